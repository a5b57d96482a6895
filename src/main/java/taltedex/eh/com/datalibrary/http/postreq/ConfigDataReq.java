/*
 * Wraps a list of configuration parameter strings; the constructor and setter keep the caller's
 * list itself, so later changes to it show through.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

public class ConfigDataReq {
    private List<String> configParam;

    public ConfigDataReq(List<String> configParam) {
        this.configParam = configParam;
    }

    public List<String> getConfigParam() {
        return configParam;
    }

    public void setConfigParam(List<String> configParam) {
        this.configParam = configParam;
    }
}

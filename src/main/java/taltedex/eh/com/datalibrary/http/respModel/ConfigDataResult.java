package taltedex.eh.com.datalibrary.http.respModel;

import java.util.Map;

/**
 * Response of getConfigData: configuration values by key.
 */
public class ConfigDataResult extends BaseModel {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}

/*
 * Carries either a params map or a code with a precache flag; the map constructor leaves code null
 * and sets isPrecache false, and the other leaves params null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.Map;

public class MatchDynamicFlowMsg {

    public String code;
    public boolean isPrecache;
    public Map<String, String> params;

    public MatchDynamicFlowMsg(Map<String, String> params){
        this.params = params;
        this.isPrecache = false;
    }

    public MatchDynamicFlowMsg(String code, boolean isPrecache) {
        this.code = code;
        this.isPrecache = isPrecache;
    }
}

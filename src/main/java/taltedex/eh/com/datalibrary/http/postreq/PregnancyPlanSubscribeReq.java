/*
 * Wraps a free-form parameter map for a subscribe request and hands out a fresh copy of it through
 * toMap.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.HashMap;
import java.util.Map;

public class PregnancyPlanSubscribeReq {

    /**
     * {
     * "activityType":"FreeTest",
     * "data":" ... ..."
     * }
     */

    public static final String ACTIVITY_TYPE_FREE_TESTS = "FreeTest";
    public static final String ACTIVITY_TYPE_INVITE_FRIENDS = "GuaranteeInviteFriend";

    /**
     * 其余参数
     */
    public Map<String, Object> params;

    public PregnancyPlanSubscribeReq() {
    }

    public PregnancyPlanSubscribeReq(Map<String, Object> finalParams) {
        params = finalParams;
    }

    /**
     * Returns a new HashMap. Null or empty params give an empty map; otherwise it is a shallow
     * copy, so adding keys to the result leaves params unchanged.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            map.putAll(params);
        }
        return map;
    }
}

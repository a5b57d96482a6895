/*
 * Describes a dynamic page: a url, a progress bar maximum, views that each carry their own
 * resource urls, named and typed context values, and an open map of action preconditions.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;
import java.util.Map;

public class DynamicJsonResp {
    public String url;
    /**
     * Starts at 0 unless assigned.
     */
    public int maxProgressBar = 0;
    public List<DynamicViewResp> views;
    public List<BaseContextTag> contexts;
    public Map<String, Object> actionPreConditions;


    public static class BaseContextTag {
        public String name;
        public String type;
        /**
         * Typed as Object; the type string travels alongside it.
         */
        public Object value;

        /**
         * Leaves every field null.
         */
        public BaseContextTag() {
        }

        public BaseContextTag(String name, String type, Object value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }
    }

    public static class DynamicViewResp {
        public String url;
        public String id;
        public String name;
        public List<String> resourceUrls;
    }
}

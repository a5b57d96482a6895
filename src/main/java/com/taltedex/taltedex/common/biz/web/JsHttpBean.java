/*
 * Holds a request's URL, method string, headers and parameters. Its getters return new maps with
 * null headers removed and whole-number values normalized.
 */
package com.taltedex.taltedex.common.biz.web;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsHttpBean {

    private Map<String, String> headers;

    public String methods;

    private Map<String, Object> parameters;

    public String requestUrl;

    /**
     * Returns a new HashMap on each call. Null or empty headers give an empty map, and entries
     * with null values are left out.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> retMap = new HashMap<>();
        if (headers == null || headers.isEmpty()) {
            return retMap;
        }
        Set<Map.Entry<String, String>> sets = headers.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            String value = entry.getValue();
            if (value != null) {
                retMap.put(entry.getKey(), value);
            }
        }
        return retMap;
    }

    public Map<String, Object> getParameters() {
        Map<String, Object> retMap = new HashMap<>();
        if (parameters == null || parameters.isEmpty()) {
            return retMap;
        }
        Set<Map.Entry<String, Object>> sets = parameters.entrySet();
        for (Map.Entry<String, Object> entry : sets) {
            Object value = entry.getValue();
            // Whole-valued Doubles become Longs, e.g. 3.0 gives 3L while 2.5 stays a Double. Null
            // values are kept.
            if (value instanceof Double) {
                double da = (double) value;
                long l = (long) da;
                boolean isint = (da == l);
                if (isint) {
                    retMap.put(entry.getKey(), l);
                } else {
                    retMap.put(entry.getKey(), value);
                }
            } else {
                retMap.put(entry.getKey(), value);
            }
        }
        return retMap;
    }
}

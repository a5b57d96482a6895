/*
 * Holds a single type string; toString prints it in quotes, giving type='null' when unset.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class WeReportResponse {
    public String type;

    public String toString() {
        return "WeReportResponse{type='" + this.type + "'}";
    }
}

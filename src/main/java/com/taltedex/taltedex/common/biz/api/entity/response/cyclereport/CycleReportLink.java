/*
 * Pairs a url with an expired value kept as a nullable Long, so a missing expiry stays null rather
 * than zero.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport;

public class CycleReportLink {
    private Long expired;
    private String url;

    public Long getExpired() {
        return expired;
    }

    public String getUrl() {
        return url;
    }

    public void setExpired(Long expired) {
        this.expired = expired;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

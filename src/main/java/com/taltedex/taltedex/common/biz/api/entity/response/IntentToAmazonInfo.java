package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * Where a coupon's product opens in the store; url is null when there is none.
 */
public class IntentToAmazonInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}

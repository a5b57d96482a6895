/*
 * Three url strings for account, login and product detail pages, held as given through getters and
 * setters, with no validation or null handling.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class IntentToShopInfo {
    private String accountUrl;
    private String loginUrl;
    private String productDetailUrl;

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }
}

/*
 * Collects purchased product ids with their purchase tokens for one request. It also carries a
 * platform tag preset to "GoogleStore", a checkLimit flag that starts true, and an optional
 * bindData string.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import java.util.List;

public class HisOrderMembership {
    public String platform = "GoogleStore";

    /**
     * Pairs one product id with the purchase token it came with. Both are public and set only by
     * the constructor here.
     */
    public static class ProductInfos {
        public String productId;
        public String purchaseToken;

        public ProductInfos(String productId, String purchaseToken) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }
    }

    public List<ProductInfos> productInfos;
    private boolean checkLimit = true;

    private String bindData;

    public HisOrderMembership(List<ProductInfos> productInfos) {
        this.productInfos = productInfos;
    }

    public HisOrderMembership() {}

    public String getBindData() {
        return bindData;
    }

    public boolean isCheckLimit() {
        return checkLimit;
    }

    /**
     * True when productInfos is null or holds no entries. The no-argument constructor leaves the
     * list null, so such an object counts as empty until a list is assigned.
     */
    public boolean isEmpty() {
        return productInfos == null || productInfos.isEmpty();
    }

    public void setBindData(String bindData) {
        this.bindData = bindData;
    }

    public void setCheckLimit(boolean checkLimit) {
        this.checkLimit = checkLimit;
    }
}

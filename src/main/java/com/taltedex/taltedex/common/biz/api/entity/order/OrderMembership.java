/*
 * Carries four strings for one subscription purchase: order id, package name, subscription id and
 * token. The empty constructor leaves all of them null.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class OrderMembership {
    public String orderId;
    public String packageName;
    public String subscriptionId;
    public String token;

    public OrderMembership(String orderId, String packageName, String subscriptionId, String token) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.subscriptionId = subscriptionId;
        this.token = token;
    }

    public OrderMembership() {}
}

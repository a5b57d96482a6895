/*
 * Holds three string lists for a refund request, set together in the single constructor or one by
 * one through the setters.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

public class RefundReq {

    private List<String> productType;
    private List<String> purchasedFrom;
    private List<String> orderIds;

    /**
     * Stores the given list references as they are, without copying, so later changes to a
     * caller's list, or to a list returned by a getter, show up in this request.
     */
    public RefundReq(List<String> productType, List<String> purchasedFrom, List<String> orderIds) {
        this.productType = productType;
        this.purchasedFrom = purchasedFrom;
        this.orderIds = orderIds;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public List<String> getProductType() {
        return productType;
    }

    public List<String> getPurchasedFrom() {
        return purchasedFrom;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public void setProductType(List<String> productType) {
        this.productType = productType;
    }

    public void setPurchasedFrom(List<String> purchasedFrom) {
        this.purchasedFrom = purchasedFrom;
    }
}

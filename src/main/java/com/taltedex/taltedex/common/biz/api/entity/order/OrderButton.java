/*
 * Pairs a title with an OrderButtonType, forming one entry of the button lists held by Order and
 * OrderDetail.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class OrderButton {
    private String title;
    private OrderButtonType type;

    public String getTitle() {
        return title;
    }

    public OrderButtonType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(OrderButtonType type) {
        this.type = type;
    }
}

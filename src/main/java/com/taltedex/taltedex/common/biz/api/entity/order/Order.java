/*
 * Holds one entry of an order list as plain fields with getters and setters. It keeps enum values
 * for currency, status and type next to separate display strings for status and type. Dates and
 * the time zone are unparsed strings, and the action buttons come as a list of OrderButton.
 * Nothing in the class checks or links these fields, so each must be read as it was set.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import java.util.List;

public class Order {
    /**
     * Held as a float, so a value with cents is stored as the nearest binary fraction and may
     * print with extra digits unless formatted.
     */
    private float amount;
    /**
     * Each entry pairs a title with an OrderButtonType. The list is returned as held, so it may be
     * null or empty.
     */
    private List<OrderButton> buttons;
    private long countDown;
    private String createTime;
    /**
     * OrderCurrency defines only USD, so no other currency code has a matching constant.
     */
    private OrderCurrency currency;
    private String description;
    private String id;
    /**
     * status and statusText are set independently; nothing here keeps the text in step with the
     * enum.
     */
    private OrderStatus status;
    private String statusText;
    /**
     * createTime, timeZone and validDate are all kept as raw strings; no parsing or conversion
     * happens in this class.
     */
    private String timeZone;
    /**
     * type and typeText are likewise independent: the enum comes from OrderType and the text is a
     * separate string.
     */
    private OrderType type;
    private String typeText;
    private String userAvatar;
    private String userId;
    private String userName;
    private String validDate;

    public float getAmount() {
        return amount;
    }

    public List<OrderButton> getButtons() {
        return buttons;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderCurrency getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public OrderType getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setButtons(List<OrderButton> buttons) {
        this.buttons = buttons;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(OrderCurrency currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(OrderType type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}

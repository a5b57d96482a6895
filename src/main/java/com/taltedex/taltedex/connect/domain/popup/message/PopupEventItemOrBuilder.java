/*
 * Read-only accessors for one popup event item, shared by the message and its builder through
 * MessageLiteOrBuilder. Each of its thirteen fields is text and has a String getter paired with a
 * ByteString getter. This includes months, page discount, close seconds and both original total
 * prices, so callers must parse any numbers from them.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public interface PopupEventItemOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getId();

    com.google.protobuf.ByteString
    getIdBytes();

    java.lang.String getPicture();

    com.google.protobuf.ByteString
    getPictureBytes();

    java.lang.String getShadeColor();

    com.google.protobuf.ByteString
    getShadeColorBytes();

    java.lang.String getMonths();

    com.google.protobuf.ByteString
    getMonthsBytes();

    java.lang.String getPageDiscount();

    com.google.protobuf.ByteString
    getPageDiscountBytes();

    java.lang.String getCloseSeconds();

    com.google.protobuf.ByteString
    getCloseSecondsBytes();

    java.lang.String getButtonTitle();

    com.google.protobuf.ByteString
    getButtonTitleBytes();

    java.lang.String getButtonSubTitle();

    com.google.protobuf.ByteString
    getButtonSubTitleBytes();

    java.lang.String getButtonColor();

    com.google.protobuf.ByteString
    getButtonColorBytes();

    java.lang.String getGooglePlayOriginTotalPrice();

    com.google.protobuf.ByteString
    getGooglePlayOriginTotalPriceBytes();

    java.lang.String getAppStoreOriginTotalPrice();

    com.google.protobuf.ByteString
    getAppStoreOriginTotalPriceBytes();

    java.lang.String getCampaignId();

    com.google.protobuf.ByteString
    getCampaignIdBytes();

    java.lang.String getProductId();

    com.google.protobuf.ByteString
    getProductIdBytes();
}

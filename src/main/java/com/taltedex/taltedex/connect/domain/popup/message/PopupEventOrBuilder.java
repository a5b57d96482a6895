/*
 * Read access shared by a popup event message and its builder. It covers an id, a review popup
 * number, an event type, and six nested parts, each with a has-method that tells a set part from
 * an absent one.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public interface PopupEventOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getId();

    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * @return The enum numeric value on the wire for eventType.
     */
    int getEventTypeValue();

    /**
     * Typed form of getEventTypeValue. A raw number that PopupEventType.forNumber does not know
     * has no named constant, so read the int form when the exact value must be kept.
     */
    PopupEventType getEventType();

    String getReviewPopupNum();

    com.google.protobuf.ByteString
    getReviewPopupNumBytes();

    boolean hasMembershipData();

    PopupEventItem getMembershipData();

    boolean hasAchievePopup();

    AchievePopupItem getAchievePopup();

    boolean hasEducationPopup();

    EducationPopupItem getEducationPopup();

    boolean hasPopupSlide();

    PopupSlideItem getPopupSlide();

    boolean hasServerTime();

    com.google.protobuf.Timestamp getServerTime();

    boolean hasCustomPage();

    CustomPageItem getCustomPage();
}

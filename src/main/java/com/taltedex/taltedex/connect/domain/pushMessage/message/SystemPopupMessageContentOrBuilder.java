package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * Read-only view shared by the message and its Builder. Each string field has a String getter and
 * a UTF-8 ByteString getter, and unset strings read as "". getTypeValue returns the raw wire
 * number. getType maps numbers with no constant to UNRECOGNIZED, so an unknown value can still be
 * read through getTypeValue.
 */
public interface SystemPopupMessageContentOrBuilder extends
        // @@protoc_insertion_point(interface_extends:SystemPopupMessageContent)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The messageId.
     */
    java.lang.String getMessageId();

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The bytes for messageId.
     */
    com.google.protobuf.ByteString
    getMessageIdBytes();

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     * @return The type.
     */
    SystemPopupSourceType getType();

    /**
     * <code>string data = 3;</code>
     *
     * @return The data.
     */
    java.lang.String getData();

    /**
     * <code>string data = 3;</code>
     *
     * @return The bytes for data.
     */
    com.google.protobuf.ByteString
    getDataBytes();

    /**
     * <code>int32 priority = 4;</code>
     *
     * @return The priority.
     */
    int getPriority();

    /**
     * <code>string popup_key = 5;</code>
     *
     * @return The popupKey.
     */
    java.lang.String getPopupKey();

    /**
     * <code>string popup_key = 5;</code>
     *
     * @return The bytes for popupKey.
     */
    com.google.protobuf.ByteString
    getPopupKeyBytes();

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @return The lastPushTime.
     */
    java.lang.String getLastPushTime();

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @return The bytes for lastPushTime.
     */
    com.google.protobuf.ByteString
    getLastPushTimeBytes();

    /**
     * <code>string event_id = 7;</code>
     *
     * @return The eventId.
     */
    java.lang.String getEventId();

    /**
     * <code>string event_id = 7;</code>
     *
     * @return The bytes for eventId.
     */
    com.google.protobuf.ByteString
    getEventIdBytes();
}

package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Read access to a chat item. Text, image and persistent event form one oneof, so at most one of
 * hasText, hasImage and hasPersistentEvent is true at a time; the get methods of an unset member
 * return its default instance.
 */
public interface UserChatItemOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 本地生成的ID
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    String getClientMsgId();
    /**
     * <pre>
     * 本地生成的ID
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    com.google.protobuf.ByteString
    getClientMsgIdBytes();

    /**
     * <pre>
     * 服务器返回的ID
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    String getServerMsgId();
    /**
     * <pre>
     * 服务器返回的ID
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    com.google.protobuf.ByteString
    getServerMsgIdBytes();

    /**
     * <code>UserChatItemType type = 3;</code>
     */
    int getTypeValue();
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    UserChatItemType getType();

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    boolean hasText();
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    TextContent getText();

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    boolean hasImage();
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    ImageContent getImage();

    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    boolean hasPersistentEvent();
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    ChatPersistentEvent getPersistentEvent();

    /**
     * Says which oneof member is set, or USERCHATITEMONEOF_NOT_SET; setting one member replaces
     * any other.
     */
    UserChatItem.UserChatItemOneofCase getUserChatItemOneofCase();
}

package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Read access to one chat record: sender and receiver chat IDs, client and server message IDs, its
 * list of items and the client and server times.
 */
public interface UserChatOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 发送者的聊天ID
     * </pre>
     */
    String getSenderChatId();
    /**
     * <pre>
     * 发送者的聊天ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getSenderChatIdBytes();

    /**
     * <pre>
     * 接收者的聊天ID
     * </pre>
     */
    String getReceiverChatId();
    /**
     * <pre>
     * 接收者的聊天ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getReceiverChatIdBytes();

    /**
     * <pre>
     * 客户端ID
     * </pre>
     */
    String getClientMsgId();
    /**
     * <pre>
     * 客户端ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getClientMsgIdBytes();

    /**
     * <pre>
     * 服务器的消息ID
     * </pre>
     */
    String getServerMsgId();
    /**
     * <pre>
     * 服务器的消息ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getServerMsgIdBytes();

    /**
     * <pre>
     * 一个聊天记录的内容
     * </pre>
     */
    java.util.List<UserChatItem>
    getUserChatItemsList();
    /**
     * <pre>
     * 一个聊天记录的内容
     * </pre>
     */
    UserChatItem getUserChatItems(int index);
    /**
     * <pre>
     * 一个聊天记录的内容
     * </pre>
     */
    int getUserChatItemsCount();

    /**
     * <pre>
     * 客户端时间
     * </pre>
     */
    boolean hasClientTime();
    /**
     * <pre>
     * 客户端时间
     * </pre>
     */
    com.google.protobuf.Timestamp getClientTime();

    /**
     * <pre>
     * 服务器时间
     * </pre>
     */
    boolean hasServerTime();
    /**
     * <pre>
     * 服务器时间
     * </pre>
     */
    com.google.protobuf.Timestamp getServerTime();

    /**
     * Raw status number, readable even when it has no UserChatStatus constant.
     */
    int getStatusValue();

    /**
     * Prefer getStatusValue when the number may be one this enum lacks.
     */
    UserChatStatus getStatus();
}

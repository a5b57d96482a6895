package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its Builder, so either can be read without building. Both
 * strings start empty and their setters reject null.
 */
public interface ClientGroupChatEventMessageReadOrBuilder extends
        // @@protoc_insertion_point(interface_extends:ClientGroupChatEventMessageRead)
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    String getClientMsgId();

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    ByteString
    getClientMsgIdBytes();

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    String getServerMsgId();

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    ByteString
    getServerMsgIdBytes();
}

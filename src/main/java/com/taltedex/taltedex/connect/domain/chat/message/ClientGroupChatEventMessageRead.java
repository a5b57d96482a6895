package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 客户端群消息已读事件数据
 * </pre>
 *
 * Protobuf type {@code ClientGroupChatEventMessageRead}
 */
public final class ClientGroupChatEventMessageRead extends
        GeneratedMessageLite<
        ClientGroupChatEventMessageRead, ClientGroupChatEventMessageRead.Builder> implements
        // @@protoc_insertion_point(message_implements:ClientGroupChatEventMessageRead)
        ClientGroupChatEventMessageReadOrBuilder {
    private ClientGroupChatEventMessageRead() {
        clientMsgId_ = "";
        serverMsgId_ = "";
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_;

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    public String getClientMsgId() {
        return clientMsgId_;
    }

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    public ByteString
    getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(clientMsgId_);
    }

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    private void setClientMsgId(
            String value) {
        value.getClass();

        clientMsgId_ = value;
    }

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    private void clearClientMsgId() {

        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    /**
     * <pre>
     * 客户端消息 id
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    private void setClientMsgIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    private String serverMsgId_;

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    public String getServerMsgId() {
        return serverMsgId_;
    }

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    public ByteString
    getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(serverMsgId_);
    }

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    private void setServerMsgId(
            String value) {
        value.getClass();

        serverMsgId_ = value;
    }

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    private void clearServerMsgId() {

        serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    /**
     * <pre>
     * 服务端消息 id
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    private void setServerMsgIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        serverMsgId_ = value.toStringUtf8();

    }

    public static ClientGroupChatEventMessageRead parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientGroupChatEventMessageRead parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientGroupChatEventMessageRead parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientGroupChatEventMessageRead parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientGroupChatEventMessageRead parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ClientGroupChatEventMessageRead parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ClientGroupChatEventMessageRead prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ClientGroupChatEventMessageRead> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ClientGroupChatEventMessageRead();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "clientMsgId_",
                        "serverMsgId_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ClientGroupChatEventMessageRead> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientGroupChatEventMessageRead.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ClientGroupChatEventMessageRead>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    // @@protoc_insertion_point(class_scope:ClientGroupChatEventMessageRead)
    private static final ClientGroupChatEventMessageRead DEFAULT_INSTANCE;

    static {
        ClientGroupChatEventMessageRead defaultInstance =
                new ClientGroupChatEventMessageRead();


        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ClientGroupChatEventMessageRead.class, defaultInstance);
    }

    public static ClientGroupChatEventMessageRead getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ClientGroupChatEventMessageRead> PARSER;

    /**
     * <pre>
     * 客户端群消息已读事件数据
     * </pre>
     * <p>
     * Protobuf type {@code ClientGroupChatEventMessageRead}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ClientGroupChatEventMessageRead, Builder> implements
            // @@protoc_insertion_point(builder_implements:ClientGroupChatEventMessageRead)
            ClientGroupChatEventMessageReadOrBuilder {
        // Construct using ClientGroupChatEventMessageRead.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 客户端消息 id
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        @Override
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }

        /**
         * <pre>
         * 客户端消息 id
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        @Override
        public ByteString
        getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }

        /**
         * <pre>
         * 客户端消息 id
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            instance.setClientMsgId(value);
            return this;
        }

        /**
         * <pre>
         * 客户端消息 id
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            instance.clearClientMsgId();
            return this;
        }

        /**
         * <pre>
         * 客户端消息 id
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder setClientMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setClientMsgIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 服务端消息 id
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public String getServerMsgId() {
            return instance.getServerMsgId();
        }

        /**
         * <pre>
         * 服务端消息 id
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public ByteString
        getServerMsgIdBytes() {
            return instance.getServerMsgIdBytes();
        }

        /**
         * <pre>
         * 服务端消息 id
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder setServerMsgId(
                String value) {
            copyOnWrite();
            instance.setServerMsgId(value);
            return this;
        }

        /**
         * <pre>
         * 服务端消息 id
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder clearServerMsgId() {
            copyOnWrite();
            instance.clearServerMsgId();
            return this;
        }

        /**
         * <pre>
         * 服务端消息 id
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder setServerMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setServerMsgIdBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:ClientGroupChatEventMessageRead)
    }
}

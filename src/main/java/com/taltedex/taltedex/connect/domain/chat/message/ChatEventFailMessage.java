package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ChatEventFailMessage extends
        GeneratedMessageLite<ChatEventFailMessage, ChatEventFailMessage.Builder> implements
        ChatEventFailMessageOrBuilder {
    private ChatEventFailMessage() {
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_ = "";

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The clientMsgId.
     */
    @Override
    public String getClientMsgId() {
        return clientMsgId_;
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The bytes for clientMsgId.
     */
    @Override
    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(clientMsgId_);
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @param value The clientMsgId to set.
     */
    private void setClientMsgId(String value) {
        value.getClass();
        clientMsgId_ = value;
    }

    /**
     * <code>string client_msg_id = 1;</code>
     */
    private void clearClientMsgId() {
        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @param value The bytes for clientMsgId to set.
     */
    private void setClientMsgIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int FAIL_MSG_FIELD_NUMBER = 2;
    private String failMsg_ = "";

    /**
     * <code>string fail_msg = 2;</code>
     *
     * @return The failMsg.
     */
    @Override
    public String getFailMsg() {
        return failMsg_;
    }

    /**
     * <code>string fail_msg = 2;</code>
     *
     * @return The bytes for failMsg.
     */
    @Override
    public ByteString getFailMsgBytes() {
        return ByteString.copyFromUtf8(failMsg_);
    }

    /**
     * <code>string fail_msg = 2;</code>
     *
     * @param value The failMsg to set.
     */
    private void setFailMsg(String value) {
        value.getClass();
        failMsg_ = value;
    }

    /**
     * <code>string fail_msg = 2;</code>
     */
    private void clearFailMsg() {
        failMsg_ = getDefaultInstance().getFailMsg();
    }

    /**
     * <code>string fail_msg = 2;</code>
     *
     * @param value The bytes for failMsg to set.
     */
    private void setFailMsgBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        failMsg_ = value.toStringUtf8();

    }

    public static ChatEventFailMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventFailMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventFailMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventFailMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventFailMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventFailMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventFailMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventFailMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatEventFailMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventFailMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatEventFailMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventFailMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ChatEventFailMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ChatEventFailMessage, Builder> implements
            ChatEventFailMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return The clientMsgId.
         */
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return The bytes for clientMsgId.
         */
        public ByteString getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @param value The clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            instance.setClientMsgId(value);
            return this;
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            instance.clearClientMsgId();
            return this;
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @param value The bytes for clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setClientMsgIdBytes(value);
            return this;
        }

        /**
         * <code>string fail_msg = 2;</code>
         *
         * @return The failMsg.
         */
        public String getFailMsg() {
            return instance.getFailMsg();
        }

        /**
         * <code>string fail_msg = 2;</code>
         *
         * @return The bytes for failMsg.
         */
        public ByteString getFailMsgBytes() {
            return instance.getFailMsgBytes();
        }

        /**
         * <code>string fail_msg = 2;</code>
         *
         * @param value The failMsg to set.
         * @return This builder for chaining.
         */
        public Builder setFailMsg(
                String value) {
            copyOnWrite();
            instance.setFailMsg(value);
            return this;
        }

        /**
         * <code>string fail_msg = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFailMsg() {
            copyOnWrite();
            instance.clearFailMsg();
            return this;
        }

        /**
         * <code>string fail_msg = 2;</code>
         *
         * @param value The bytes for failMsg to set.
         * @return This builder for chaining.
         */
        public Builder setFailMsgBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFailMsgBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ChatEventFailMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "clientMsgId_",
                        "failMsg_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ChatEventFailMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatEventFailMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatEventFailMessage>(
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
        }
        throw new UnsupportedOperationException();
    }


    private static final ChatEventFailMessage DEFAULT_INSTANCE;

    static {
        ChatEventFailMessage defaultInstance = new ChatEventFailMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ChatEventFailMessage.class, defaultInstance);
    }

    public static ChatEventFailMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ChatEventFailMessage> PARSER;

}

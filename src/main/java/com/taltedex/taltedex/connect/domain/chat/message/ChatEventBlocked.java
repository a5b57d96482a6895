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

public final class ChatEventBlocked extends
        GeneratedMessageLite<ChatEventBlocked, ChatEventBlocked.Builder> implements
        ChatEventBlockedOrBuilder {
    private ChatEventBlocked() {
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_ = "";

    @Override
    public String getClientMsgId() {
        return clientMsgId_;
    }

    @Override
    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(clientMsgId_);
    }

    private void setClientMsgId(String value) {
        value.getClass();
        clientMsgId_ = value;
    }

    private void clearClientMsgId() {
        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    /**
     * <code>string client_msg_id = 1;</code>
     */
    private void setClientMsgIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int BLOCKING_FIELD_NUMBER = 2;
    private boolean blocking_;

    /**
     * <code>bool blocking = 2;</code>
     *
     * @return The blocking.
     */
    @Override
    public boolean getBlocking() {
        return blocking_;
    }

    /**
     * <code>bool blocking = 2;</code>
     *
     * @param value The blocking to set.
     */
    private void setBlocking(boolean value) {

        blocking_ = value;
    }

    /**
     * <code>bool blocking = 2;</code>
     */
    private void clearBlocking() {

        blocking_ = false;
    }

    public static final int BLOCKED_FIELD_NUMBER = 3;
    private boolean blocked_;

    /**
     * <code>bool blocked = 3;</code>
     *
     * @return The blocked.
     */
    @Override
    public boolean getBlocked() {
        return blocked_;
    }

    /**
     * <code>bool blocked = 3;</code>
     *
     * @param value The blocked to set.
     */
    private void setBlocked(boolean value) {

        blocked_ = value;
    }

    /**
     * <code>bool blocked = 3;</code>
     */
    private void clearBlocked() {

        blocked_ = false;
    }

    public static ChatEventBlocked parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventBlocked parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventBlocked parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventBlocked parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventBlocked parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventBlocked parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatEventBlocked parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventBlocked parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatEventBlocked parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventBlocked parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatEventBlocked parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatEventBlocked parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ChatEventBlocked prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ChatEventBlocked, Builder> implements
            ChatEventBlockedOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string client_msg_id = 1;</code>
         */
        @Override
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }

        /**
         * <code>string client_msg_id = 1;</code>
         */
        @Override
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
         * <code>bool blocking = 2;</code>
         *
         * @return The blocking.
         */
        public boolean getBlocking() {
            return instance.getBlocking();
        }

        /**
         * <code>bool blocking = 2;</code>
         *
         * @param value The blocking to set.
         * @return This builder for chaining.
         */
        public Builder setBlocking(boolean value) {
            copyOnWrite();
            instance.setBlocking(value);
            return this;
        }

        /**
         * <code>bool blocking = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBlocking() {
            copyOnWrite();
            instance.clearBlocking();
            return this;
        }

        /**
         * <code>bool blocked = 3;</code>
         *
         * @return The blocked.
         */
        public boolean getBlocked() {
            return instance.getBlocked();
        }

        /**
         * <code>bool blocked = 3;</code>
         *
         * @param value The blocked to set.
         * @return This builder for chaining.
         */
        public Builder setBlocked(boolean value) {
            copyOnWrite();
            instance.setBlocked(value);
            return this;
        }

        /**
         * <code>bool blocked = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBlocked() {
            copyOnWrite();
            instance.clearBlocked();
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
                return new ChatEventBlocked();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "clientMsgId_",
                        "blocking_",
                        "blocked_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0007\u0003\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ChatEventBlocked> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatEventBlocked.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatEventBlocked>(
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


    private static final ChatEventBlocked DEFAULT_INSTANCE;

    static {
        ChatEventBlocked defaultInstance = new ChatEventBlocked();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ChatEventBlocked.class, defaultInstance);
    }

    public static ChatEventBlocked getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ChatEventBlocked> PARSER;

}

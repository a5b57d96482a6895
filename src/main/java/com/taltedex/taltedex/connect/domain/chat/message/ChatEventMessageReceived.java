package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ChatEventMessageReceived extends
        com.google.protobuf.GeneratedMessageLite<
                ChatEventMessageReceived, ChatEventMessageReceived.Builder> implements
        ChatEventMessageReceivedOrBuilder {
    private ChatEventMessageReceived() {
        clientMsgId_ = "";
        serverMsgId_ = "";
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private static volatile Parser<ChatEventMessageReceived> PARSER;
    private String clientMsgId_;

    /**
     * @return The clientMsgId.
     */
    @Override
    public String getClientMsgId() {
        return clientMsgId_;
    }

    /**
     * @return The bytes for clientMsgId.
     */
    @Override
    public com.google.protobuf.ByteString
            getClientMsgIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientMsgId_);
    }

    /**
     * @param value The clientMsgId to set.
     */
    private void setClientMsgId(
            String value) {
        value.getClass();

        clientMsgId_ = value;
    }

    private void clearClientMsgId() {

        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    /**
     * @param value The bytes for clientMsgId to set.
     */
    private void setClientMsgIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    private String serverMsgId_;

    /**
     * @return The serverMsgId.
     */
    @Override
    public String getServerMsgId() {
        return serverMsgId_;
    }

    /**
     * @return The bytes for serverMsgId.
     */
    @Override
    public com.google.protobuf.ByteString
            getServerMsgIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(serverMsgId_);
    }

    /**
     * @param value The serverMsgId to set.
     */
    private void setServerMsgId(
            String value) {
        value.getClass();

        serverMsgId_ = value;
    }

    private void clearServerMsgId() {

        serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    /**
     * @param value The bytes for serverMsgId to set.
     */
    private void setServerMsgIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        serverMsgId_ = value.toStringUtf8();

    }

    public static ChatEventMessageReceived parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ChatEventMessageReceived> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ChatEventMessageReceived();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "clientMsgId_",
                        "serverMsgId_",
                };
                // Field layout: two UTF-8 checked string fields, numbers 1 and 2
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                        "\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ChatEventMessageReceived> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatEventMessageReceived.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatEventMessageReceived>(DEFAULT_INSTANCE);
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


    // Static accessors used by the Builder to reach the private mutators.

    /**
     * @param value The clientMsgId to set.
     */
    static void assignClientMsgId(ChatEventMessageReceived instance, String value) {
        instance.setClientMsgId(value);
    }

    static void resetClientMsgId(ChatEventMessageReceived instance) {
        instance.clearClientMsgId();
    }

    /**
     * @param value The bytes for clientMsgId to set.
     */
    static void assignClientMsgIdBytes(ChatEventMessageReceived instance, com.google.protobuf.ByteString value) {
        instance.setClientMsgIdBytes(value);
    }

    /**
     * @param value The serverMsgId to set.
     */
    static void assignServerMsgId(ChatEventMessageReceived instance, String value) {
        instance.setServerMsgId(value);
    }

    static void resetServerMsgId(ChatEventMessageReceived instance) {
        instance.clearServerMsgId();
    }

    /**
     * @param value The bytes for serverMsgId to set.
     */
    static void assignServerMsgIdBytes(ChatEventMessageReceived instance, com.google.protobuf.ByteString value) {
        instance.setServerMsgIdBytes(value);
    }

    private static final ChatEventMessageReceived DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ChatEventMessageReceived();
        GeneratedMessageLite.registerDefaultInstance(
                ChatEventMessageReceived.class, DEFAULT_INSTANCE);
    }

    static ChatEventMessageReceived defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ChatEventMessageReceived getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChatEventMessageReceived parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventMessageReceived parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatEventMessageReceived parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChatEventMessageReceived parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatEventMessageReceived parseFrom(java.io.InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventMessageReceived parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatEventMessageReceived parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventMessageReceived parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatEventMessageReceived parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventMessageReceived parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChatEventMessageReceived prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ChatEventMessageReceived, Builder> implements
            ChatEventMessageReceivedOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.chat.message.ChatEventMessageReceived.newBuilder()
        private Builder() {
            super(defaultInstanceForBuilder());
        }


        /**
         * @return The clientMsgId.
         */
        @Override
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }
        /**
         * @return The bytes for clientMsgId.
         */
        @Override
        public com.google.protobuf.ByteString
                getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }
        /**
         * @param value The clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            assignClientMsgId(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            resetClientMsgId(instance);
            return this;
        }
        /**
         * @param value The bytes for clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            assignClientMsgIdBytes(instance, value);
            return this;
        }

        /**
         * @return The serverMsgId.
         */
        @Override
        public String getServerMsgId() {
            return instance.getServerMsgId();
        }
        /**
         * @return The bytes for serverMsgId.
         */
        @Override
        public com.google.protobuf.ByteString
                getServerMsgIdBytes() {
            return instance.getServerMsgIdBytes();
        }
        /**
         * @param value The serverMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgId(
                String value) {
            copyOnWrite();
            assignServerMsgId(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServerMsgId() {
            copyOnWrite();
            resetServerMsgId(instance);
            return this;
        }
        /**
         * @param value The bytes for serverMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            assignServerMsgIdBytes(instance, value);
            return this;
        }
    }

}

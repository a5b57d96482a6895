package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ChatEventNotMember extends
        com.google.protobuf.GeneratedMessageLite<
                ChatEventNotMember, ChatEventNotMember.Builder> implements
        ChatEventNotMemberOrBuilder {
    private ChatEventNotMember() {
        clientMsgId_ = "";
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private static volatile Parser<ChatEventNotMember> PARSER;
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

    public static final int SENDER_NOT_MEMBER_FIELD_NUMBER = 2;
    private boolean senderNotMember_;

    /**
     * @return The senderNotMember.
     */
    @Override
    public boolean getSenderNotMember() {
        return senderNotMember_;
    }

    /**
     * @param value The senderNotMember to set.
     */
    private void setSenderNotMember(boolean value) {

        senderNotMember_ = value;
    }

    private void clearSenderNotMember() {

        senderNotMember_ = false;
    }

    public static final int RECEIVER_NOT_MEMBER_FIELD_NUMBER = 3;
    private boolean receiverNotMember_;

    /**
     * @return The receiverNotMember.
     */
    @Override
    public boolean getReceiverNotMember() {
        return receiverNotMember_;
    }

    /**
     * @param value The receiverNotMember to set.
     */
    private void setReceiverNotMember(boolean value) {

        receiverNotMember_ = value;
    }

    private void clearReceiverNotMember() {

        receiverNotMember_ = false;
    }

    public static ChatEventNotMember parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ChatEventNotMember> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ChatEventNotMember();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "clientMsgId_",
                        "senderNotMember_",
                        "receiverNotMember_",
                };
                // Field layout: a UTF-8 checked string (1) and two bools (2, 3)
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208" +
                        "\u0002\u0007\u0003\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ChatEventNotMember> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatEventNotMember.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatEventNotMember>(DEFAULT_INSTANCE);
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
    static void assignClientMsgId(ChatEventNotMember instance, String value) {
        instance.setClientMsgId(value);
    }

    static void resetClientMsgId(ChatEventNotMember instance) {
        instance.clearClientMsgId();
    }

    /**
     * @param value The bytes for clientMsgId to set.
     */
    static void assignClientMsgIdBytes(ChatEventNotMember instance, com.google.protobuf.ByteString value) {
        instance.setClientMsgIdBytes(value);
    }

    static void resetReceiverNotMember(ChatEventNotMember instance) {
        instance.clearReceiverNotMember();
    }

    static void resetSenderNotMember(ChatEventNotMember instance) {
        instance.clearSenderNotMember();
    }

    /**
     * @param value The receiverNotMember to set.
     */
    static void assignReceiverNotMember(ChatEventNotMember instance, boolean value) {
        instance.setReceiverNotMember(value);
    }

    /**
     * @param value The senderNotMember to set.
     */
    static void assignSenderNotMember(ChatEventNotMember instance, boolean value) {
        instance.setSenderNotMember(value);
    }

    private static final ChatEventNotMember DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ChatEventNotMember();
        GeneratedMessageLite.registerDefaultInstance(
                ChatEventNotMember.class, DEFAULT_INSTANCE);
    }

    static ChatEventNotMember defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ChatEventNotMember getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChatEventNotMember parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatEventNotMember parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatEventNotMember parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChatEventNotMember parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatEventNotMember parseFrom(java.io.InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventNotMember parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatEventNotMember parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventNotMember parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatEventNotMember parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatEventNotMember parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChatEventNotMember prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ChatEventNotMember, Builder> implements
            ChatEventNotMemberOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.chat.message.ChatEventNotMember.newBuilder()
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
         * @return The senderNotMember.
         */
        @Override
        public boolean getSenderNotMember() {
            return instance.getSenderNotMember();
        }
        /**
         * @param value The senderNotMember to set.
         * @return This builder for chaining.
         */
        public Builder setSenderNotMember(boolean value) {
            copyOnWrite();
            assignSenderNotMember(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearSenderNotMember() {
            copyOnWrite();
            resetSenderNotMember(instance);
            return this;
        }

        /**
         * @return The receiverNotMember.
         */
        @Override
        public boolean getReceiverNotMember() {
            return instance.getReceiverNotMember();
        }
        /**
         * @param value The receiverNotMember to set.
         * @return This builder for chaining.
         */
        public Builder setReceiverNotMember(boolean value) {
            copyOnWrite();
            assignReceiverNotMember(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearReceiverNotMember() {
            copyOnWrite();
            resetReceiverNotMember(instance);
            return this;
        }
    }

}

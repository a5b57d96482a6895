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

public final class GroupChatEventMessageReceived extends GeneratedMessageLite<GroupChatEventMessageReceived, GroupChatEventMessageReceived.Builder> implements GroupChatEventMessageReceivedOrBuilder {
    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private static final GroupChatEventMessageReceived DEFAULT_INSTANCE = new GroupChatEventMessageReceived();
    private static volatile Parser<GroupChatEventMessageReceived> PARSER = null;
    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    private String clientMsgId_ = "";
    private String serverMsgId_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GroupChatEventMessageReceived, Builder> implements GroupChatEventMessageReceivedOrBuilder {
        private Builder() {
            super(GroupChatEventMessageReceived.DEFAULT_INSTANCE);
        }

        @Override
        public String getClientMsgId() {
            return this.instance.getClientMsgId();
        }

        @Override
        public ByteString getClientMsgIdBytes() {
            return this.instance.getClientMsgIdBytes();
        }

        public Builder setClientMsgId(String value) {
            copyOnWrite();
            this.instance.setClientMsgId(value);
            return this;
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setClientMsgIdBytes(value);
            return this;
        }

        public Builder clearClientMsgId() {
            copyOnWrite();
            this.instance.clearClientMsgId();
            return this;
        }

        @Override
        public String getServerMsgId() {
            return this.instance.getServerMsgId();
        }

        @Override
        public ByteString getServerMsgIdBytes() {
            return this.instance.getServerMsgIdBytes();
        }

        public Builder setServerMsgId(String value) {
            copyOnWrite();
            this.instance.setServerMsgId(value);
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setServerMsgIdBytes(value);
            return this;
        }

        public Builder clearServerMsgId() {
            copyOnWrite();
            this.instance.clearServerMsgId();
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GroupChatEventMessageReceived.class, DEFAULT_INSTANCE);
    }

    private GroupChatEventMessageReceived() {
    }

    @Override
    public String getClientMsgId() {
        return this.clientMsgId_;
    }

    @Override
    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(this.clientMsgId_);
    }

    private void setClientMsgId(String value) {
        if (value != null) {
            this.clientMsgId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientMsgIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.clientMsgId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearClientMsgId() {
        this.clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    @Override
    public String getServerMsgId() {
        return this.serverMsgId_;
    }

    @Override
    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(this.serverMsgId_);
    }

    private void setServerMsgId(String value) {
        if (value != null) {
            this.serverMsgId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setServerMsgIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.serverMsgId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearServerMsgId() {
        this.serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    public static GroupChatEventMessageReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventMessageReceived parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventMessageReceived parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventMessageReceived parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventMessageReceived parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventMessageReceived parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventMessageReceived parseFrom(InputStream input) throws IOException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventMessageReceived parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatEventMessageReceived parseDelimitedFrom(InputStream input) throws IOException {
        return (GroupChatEventMessageReceived) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventMessageReceived parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventMessageReceived) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatEventMessageReceived parseFrom(CodedInputStream input) throws IOException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventMessageReceived parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventMessageReceived) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupChatEventMessageReceived prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupChatEventMessageReceived();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"clientMsgId_", "serverMsgId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GroupChatEventMessageReceived.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static GroupChatEventMessageReceived getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GroupChatEventMessageReceived> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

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

public final class GroupChatEventFailMessage extends com.google.protobuf.GeneratedMessageLite<GroupChatEventFailMessage, GroupChatEventFailMessage.Builder> implements GroupChatEventFailMessageOrBuilder {
    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private static final GroupChatEventFailMessage DEFAULT_INSTANCE = new GroupChatEventFailMessage();
    public static final int FAIL_MSG_FIELD_NUMBER = 2;
    private static volatile Parser<GroupChatEventFailMessage> PARSER;
    private String clientMsgId_ = "";
    private String failMsg_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GroupChatEventFailMessage, Builder> implements GroupChatEventFailMessageOrBuilder {
        private Builder() {
            super(GroupChatEventFailMessage.DEFAULT_INSTANCE);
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
        public String getFailMsg() {
            return this.instance.getFailMsg();
        }

        @Override
        public ByteString getFailMsgBytes() {
            return this.instance.getFailMsgBytes();
        }

        public Builder setFailMsg(String value) {
            copyOnWrite();
            this.instance.setFailMsg(value);
            return this;
        }

        public Builder setFailMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setFailMsgBytes(value);
            return this;
        }

        public Builder clearFailMsg() {
            copyOnWrite();
            this.instance.clearFailMsg();
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GroupChatEventFailMessage.class, DEFAULT_INSTANCE);
    }

    private GroupChatEventFailMessage() {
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
    public String getFailMsg() {
        return this.failMsg_;
    }

    @Override
    public ByteString getFailMsgBytes() {
        return ByteString.copyFromUtf8(this.failMsg_);
    }

    private void setFailMsg(String value) {
        if (value != null) {
            this.failMsg_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFailMsgBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.failMsg_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearFailMsg() {
        this.failMsg_ = getDefaultInstance().getFailMsg();
    }

    public static GroupChatEventFailMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventFailMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventFailMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventFailMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventFailMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatEventFailMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatEventFailMessage parseFrom(InputStream input) throws IOException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventFailMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatEventFailMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (GroupChatEventFailMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventFailMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventFailMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatEventFailMessage parseFrom(CodedInputStream input) throws IOException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatEventFailMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GroupChatEventFailMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupChatEventFailMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupChatEventFailMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"clientMsgId_", "failMsg_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GroupChatEventFailMessage.class) {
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

    public static GroupChatEventFailMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GroupChatEventFailMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

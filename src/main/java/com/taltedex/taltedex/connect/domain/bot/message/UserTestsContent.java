package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserTestsContent extends GeneratedMessageLite<UserTestsContent, UserTestsContent.Builder> implements UserTestsContentOrBuilder {
    public static final int CYCLE_NUMBER_FIELD_NUMBER = 1;
    private static final UserTestsContent DEFAULT_INSTANCE;
    private static volatile Parser<UserTestsContent> PARSER;
    private String cycleNumber_ = "";

    private UserTestsContent() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UserTestsContent, Builder> implements UserTestsContentOrBuilder {
        @Override
        public String getCycleNumber() {
            return this.instance.getCycleNumber();
        }

        @Override
        public ByteString getCycleNumberBytes() {
            return this.instance.getCycleNumberBytes();
        }

        private Builder() {
            super(UserTestsContent.DEFAULT_INSTANCE);
        }

        public Builder setCycleNumber(String value) {
            copyOnWrite();
            this.instance.setCycleNumber(value);
            return this;
        }

        public Builder clearCycleNumber() {
            copyOnWrite();
            this.instance.clearCycleNumber();
            return this;
        }

        public Builder setCycleNumberBytes(ByteString value) {
            copyOnWrite();
            this.instance.setCycleNumberBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserTestsContent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"cycleNumber_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserTestsContent> parser = PARSER;
                if (parser == null) {
                    synchronized (UserTestsContent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UserTestsContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserTestsContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        UserTestsContent defaultInstance = new UserTestsContent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserTestsContent.class, defaultInstance);
    }

    @Override
    public String getCycleNumber() {
        return this.cycleNumber_;
    }

    @Override
    public ByteString getCycleNumberBytes() {
        return ByteString.copyFromUtf8(this.cycleNumber_);
    }

    private void setCycleNumber(String value) {
        value.getClass();
        this.cycleNumber_ = value;
    }

    private void clearCycleNumber() {
        this.cycleNumber_ = getDefaultInstance().getCycleNumber();
    }

    private void setCycleNumberBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cycleNumber_ = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserTestsContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserTestsContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTestsContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTestsContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTestsContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTestsContent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTestsContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTestsContent parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTestsContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTestsContent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTestsContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTestsContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTestsContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}

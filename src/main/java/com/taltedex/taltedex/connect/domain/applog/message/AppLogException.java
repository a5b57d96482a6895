package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppLogException extends GeneratedMessageLite<AppLogException, AppLogException.Builder> implements AppLogExceptionOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int CONTENT_FIELD_NUMBER = 3;
    private static final AppLogException DEFAULT_INSTANCE;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private static volatile Parser<AppLogException> PARSER;
    private String code_ = "";
    private String content_ = "";
    private String message_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AppLogException, Builder> implements AppLogExceptionOrBuilder {
        public Builder clearCode() {
            copyOnWrite();
            AppLogException.clearCodeOf(this.instance);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            AppLogException.clearContentOf(this.instance);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            AppLogException.clearMessageOf(this.instance);
            return this;
        }

        @Override
        public String getCode() {
            return this.instance.getCode();
        }

        @Override
        public ByteString getCodeBytes() {
            return this.instance.getCodeBytes();
        }

        @Override
        public String getContent() {
            return this.instance.getContent();
        }

        @Override
        public ByteString getContentBytes() {
            return this.instance.getContentBytes();
        }

        @Override
        public String getMessage() {
            return this.instance.getMessage();
        }

        @Override
        public ByteString getMessageBytes() {
            return this.instance.getMessageBytes();
        }

        public Builder setCode(String str) {
            copyOnWrite();
            AppLogException.setCodeOf(this.instance, str);
            return this;
        }

        public Builder setCodeBytes(ByteString byteString) {
            copyOnWrite();
            AppLogException.setCodeBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setContent(String str) {
            copyOnWrite();
            AppLogException.setContentOf(this.instance, str);
            return this;
        }

        public Builder setContentBytes(ByteString byteString) {
            copyOnWrite();
            AppLogException.setContentBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setMessage(String str) {
            copyOnWrite();
            AppLogException.setMessageOf(this.instance, str);
            return this;
        }

        public Builder setMessageBytes(ByteString byteString) {
            copyOnWrite();
            AppLogException.setMessageBytesOf(this.instance, byteString);
            return this;
        }

        private Builder() {
            super(AppLogException.defaultInstance());
        }
    }

    private AppLogException() {
    }

    static void clearCodeOf(AppLogException appLogException) {
        appLogException.clearCode();
    }

    static void clearContentOf(AppLogException appLogException) {
        appLogException.clearContent();
    }

    static void clearMessageOf(AppLogException appLogException) {
        appLogException.clearMessage();
    }

    static void setCodeBytesOf(AppLogException appLogException, ByteString byteString) {
        appLogException.setCodeBytes(byteString);
    }

    static void setCodeOf(AppLogException appLogException, String str) {
        appLogException.setCode(str);
    }

    static void setContentBytesOf(AppLogException appLogException, ByteString byteString) {
        appLogException.setContentBytes(byteString);
    }

    static void setContentOf(AppLogException appLogException, String str) {
        appLogException.setContent(str);
    }

    static void setMessageBytesOf(AppLogException appLogException, ByteString byteString) {
        appLogException.setMessageBytes(byteString);
    }

    static void setMessageOf(AppLogException appLogException, String str) {
        appLogException.setMessage(str);
    }

    public static AppLogException getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<AppLogException> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode(String str) {
        str.getClass();
        this.code_ = str;
    }

    private void setCodeBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.code_ = byteString.toStringUtf8();
    }

    private void setContent(String str) {
        str.getClass();
        this.content_ = str;
    }

    private void setContentBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.content_ = byteString.toStringUtf8();
    }

    private void setMessage(String str) {
        str.getClass();
        this.message_ = str;
    }

    private void setMessageBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.message_ = byteString.toStringUtf8();
    }

    private void clearCode() {
        this.code_ = getDefaultInstance().getCode();
    }

    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    static AppLogException defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppLogException parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLogException parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppLogException();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ", new Object[]{"code_", "message_", "content_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AppLogException.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    @Override
    public String getCode() {
        return this.code_;
    }

    @Override
    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    @Override
    public String getContent() {
        return this.content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    @Override
    public String getMessage() {
        return this.message_;
    }

    @Override
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public static Builder newBuilder(AppLogException appLogException) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appLogException);
    }

    public static AppLogException parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLogException parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AppLogException parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppLogException parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AppLogException parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AppLogException parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static AppLogException parseFrom(InputStream inputStream) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLogException parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLogException parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AppLogException parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogException) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        AppLogException appLogException = new AppLogException();
        DEFAULT_INSTANCE = appLogException;
        GeneratedMessageLite.registerDefaultInstance(AppLogException.class, appLogException);
    }
}

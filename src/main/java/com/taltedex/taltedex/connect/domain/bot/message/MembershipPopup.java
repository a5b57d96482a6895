package com.taltedex.taltedex.connect.domain.bot.message;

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

public final class MembershipPopup extends GeneratedMessageLite<MembershipPopup, MembershipPopup.Builder> implements MembershipPopupOrBuilder {
    private static final MembershipPopup DEFAULT_INSTANCE;
    public static final int FREE_MODULE_ID_FIELD_NUMBER = 4;
    private static volatile Parser<MembershipPopup> PARSER = null;
    public static final int REGULAR_MODULE_ID_FIELD_NUMBER = 3;
    public static final int TIPS_CONTENT_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;
    private String freeModuleId_ = "";
    private String regularModuleId_ = "";
    private String tipsContent_ = "";
    private String title_ = "";

    private MembershipPopup() {
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override
    public String getTipsContent() {
        return this.tipsContent_;
    }

    @Override
    public ByteString getTipsContentBytes() {
        return ByteString.copyFromUtf8(this.tipsContent_);
    }

    private void setTipsContent(String value) {
        value.getClass();
        this.tipsContent_ = value;
    }

    private void setTipsContentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tipsContent_ = value.toStringUtf8();
    }

    private void clearTipsContent() {
        this.tipsContent_ = getDefaultInstance().getTipsContent();
    }

    @Override
    public String getRegularModuleId() {
        return this.regularModuleId_;
    }

    @Override
    public ByteString getRegularModuleIdBytes() {
        return ByteString.copyFromUtf8(this.regularModuleId_);
    }

    private void setRegularModuleId(String value) {
        value.getClass();
        this.regularModuleId_ = value;
    }

    private void setRegularModuleIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.regularModuleId_ = value.toStringUtf8();
    }

    private void clearRegularModuleId() {
        this.regularModuleId_ = getDefaultInstance().getRegularModuleId();
    }

    @Override
    public String getFreeModuleId() {
        return this.freeModuleId_;
    }

    @Override
    public ByteString getFreeModuleIdBytes() {
        return ByteString.copyFromUtf8(this.freeModuleId_);
    }

    private void setFreeModuleId(String value) {
        value.getClass();
        this.freeModuleId_ = value;
    }

    private void setFreeModuleIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.freeModuleId_ = value.toStringUtf8();
    }

    private void clearFreeModuleId() {
        this.freeModuleId_ = getDefaultInstance().getFreeModuleId();
    }

    public static MembershipPopup parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MembershipPopup parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MembershipPopup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MembershipPopup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MembershipPopup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MembershipPopup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MembershipPopup parseFrom(InputStream input) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MembershipPopup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MembershipPopup parseDelimitedFrom(InputStream input) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MembershipPopup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MembershipPopup parseFrom(CodedInputStream input) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MembershipPopup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MembershipPopup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MembershipPopup prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<MembershipPopup> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MembershipPopup();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ", new Object[]{"title_", "tipsContent_", "regularModuleId_", "freeModuleId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MembershipPopup> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (MembershipPopup.class) {
                    parser = PARSER;
                    if (parser == null) {
                        Parser<MembershipPopup> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        parser = defaultInstanceBasedParser;
                        PARSER = defaultInstanceBasedParser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        MembershipPopup defaultInstance = new MembershipPopup();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MembershipPopup.class, defaultInstance);
    }

    public static MembershipPopup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MembershipPopup, Builder> implements MembershipPopupOrBuilder {
        private Builder() {
            super(MembershipPopup.DEFAULT_INSTANCE);
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        @Override
        public String getTipsContent() {
            return this.instance.getTipsContent();
        }

        @Override
        public ByteString getTipsContentBytes() {
            return this.instance.getTipsContentBytes();
        }

        public Builder setTipsContent(String value) {
            copyOnWrite();
            this.instance.setTipsContent(value);
            return this;
        }

        public Builder setTipsContentBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTipsContentBytes(value);
            return this;
        }

        public Builder clearTipsContent() {
            copyOnWrite();
            this.instance.clearTipsContent();
            return this;
        }

        @Override
        public String getRegularModuleId() {
            return this.instance.getRegularModuleId();
        }

        @Override
        public ByteString getRegularModuleIdBytes() {
            return this.instance.getRegularModuleIdBytes();
        }

        public Builder setRegularModuleId(String value) {
            copyOnWrite();
            this.instance.setRegularModuleId(value);
            return this;
        }

        public Builder setRegularModuleIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRegularModuleIdBytes(value);
            return this;
        }

        public Builder clearRegularModuleId() {
            copyOnWrite();
            this.instance.clearRegularModuleId();
            return this;
        }

        @Override
        public String getFreeModuleId() {
            return this.instance.getFreeModuleId();
        }

        @Override
        public ByteString getFreeModuleIdBytes() {
            return this.instance.getFreeModuleIdBytes();
        }

        public Builder setFreeModuleId(String value) {
            copyOnWrite();
            this.instance.setFreeModuleId(value);
            return this;
        }

        public Builder setFreeModuleIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setFreeModuleIdBytes(value);
            return this;
        }

        public Builder clearFreeModuleId() {
            copyOnWrite();
            this.instance.clearFreeModuleId();
            return this;
        }
    }

    public static Parser<MembershipPopup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

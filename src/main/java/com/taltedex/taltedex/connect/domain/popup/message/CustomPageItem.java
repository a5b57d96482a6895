package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CustomPageItem extends GeneratedMessageLite<CustomPageItem, CustomPageItem.Builder> implements CustomPageItemOrBuilder {
    public static final int BANNER_LINK_TYPE_FIELD_NUMBER = 3;
    public static final int CAMPAIGN_ID_FIELD_NUMBER = 2;
    private static final CustomPageItem DEFAULT_INSTANCE = new CustomPageItem();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANDING_PAGE_FIELD_NUMBER = 5;
    public static final int LINK_FIELD_NUMBER = 4;
    private static volatile Parser<CustomPageItem> PARSER = null;
    public static final int TEMPLATE_ID_FIELD_NUMBER = 6;
    private String id_ = "";
    private String campaignId_ = "";
    private String bannerLinkType_ = "";
    private String link_ = "";
    private String landingPage_ = "";
    private String templateId_ = "";

    private CustomPageItem() {}

    public static final class Builder extends GeneratedMessageLite.Builder<CustomPageItem, Builder> implements CustomPageItemOrBuilder {
        public String getId() {
            return this.instance.getId();
        }

        public ByteString getIdBytes() {
            return this.instance.getIdBytes();
        }

        public Builder setId(String value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setIdBytes(value);
            return this;
        }

        public String getCampaignId() {
            return this.instance.getCampaignId();
        }

        public ByteString getCampaignIdBytes() {
            return this.instance.getCampaignIdBytes();
        }

        public Builder setCampaignId(String value) {
            copyOnWrite();
            this.instance.setCampaignId(value);
            return this;
        }

        public Builder clearCampaignId() {
            copyOnWrite();
            this.instance.clearCampaignId();
            return this;
        }

        public Builder setCampaignIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setCampaignIdBytes(value);
            return this;
        }

        public String getBannerLinkType() {
            return this.instance.getBannerLinkType();
        }

        public ByteString getBannerLinkTypeBytes() {
            return this.instance.getBannerLinkTypeBytes();
        }

        public Builder setBannerLinkType(String value) {
            copyOnWrite();
            this.instance.setBannerLinkType(value);
            return this;
        }

        public Builder clearBannerLinkType() {
            copyOnWrite();
            this.instance.clearBannerLinkType();
            return this;
        }

        public Builder setBannerLinkTypeBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBannerLinkTypeBytes(value);
            return this;
        }

        public String getLink() {
            return this.instance.getLink();
        }

        public ByteString getLinkBytes() {
            return this.instance.getLinkBytes();
        }

        public Builder setLink(String value) {
            copyOnWrite();
            this.instance.setLink(value);
            return this;
        }

        public Builder clearLink() {
            copyOnWrite();
            this.instance.clearLink();
            return this;
        }

        public Builder setLinkBytes(ByteString value) {
            copyOnWrite();
            this.instance.setLinkBytes(value);
            return this;
        }

        public String getLandingPage() {
            return this.instance.getLandingPage();
        }

        public ByteString getLandingPageBytes() {
            return this.instance.getLandingPageBytes();
        }

        public Builder setLandingPage(String value) {
            copyOnWrite();
            this.instance.setLandingPage(value);
            return this;
        }

        public Builder clearLandingPage() {
            copyOnWrite();
            this.instance.clearLandingPage();
            return this;
        }

        public Builder setLandingPageBytes(ByteString value) {
            copyOnWrite();
            this.instance.setLandingPageBytes(value);
            return this;
        }

        public String getTemplateId() {
            return this.instance.getTemplateId();
        }

        public ByteString getTemplateIdBytes() {
            return this.instance.getTemplateIdBytes();
        }

        public Builder setTemplateId(String value) {
            copyOnWrite();
            this.instance.setTemplateId(value);
            return this;
        }

        public Builder clearTemplateId() {
            copyOnWrite();
            this.instance.clearTemplateId();
            return this;
        }

        public Builder setTemplateIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTemplateIdBytes(value);
            return this;
        }

        private Builder() {
            super(CustomPageItem.DEFAULT_INSTANCE);
        }
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String value) {
        if (value != null) {
            this.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getCampaignId() {
        return this.campaignId_;
    }

    public ByteString getCampaignIdBytes() {
        return ByteString.copyFromUtf8(this.campaignId_);
    }

    private void setCampaignId(String value) {
        if (value != null) {
            this.campaignId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCampaignId() {
        this.campaignId_ = getDefaultInstance().getCampaignId();
    }

    private void setCampaignIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.campaignId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getBannerLinkType() {
        return this.bannerLinkType_;
    }

    public ByteString getBannerLinkTypeBytes() {
        return ByteString.copyFromUtf8(this.bannerLinkType_);
    }

    private void setBannerLinkType(String value) {
        if (value != null) {
            this.bannerLinkType_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBannerLinkType() {
        this.bannerLinkType_ = getDefaultInstance().getBannerLinkType();
    }

    private void setBannerLinkTypeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.bannerLinkType_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getLink() {
        return this.link_;
    }

    public ByteString getLinkBytes() {
        return ByteString.copyFromUtf8(this.link_);
    }

    private void setLink(String value) {
        if (value != null) {
            this.link_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearLink() {
        this.link_ = getDefaultInstance().getLink();
    }

    private void setLinkBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.link_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getLandingPage() {
        return this.landingPage_;
    }

    public ByteString getLandingPageBytes() {
        return ByteString.copyFromUtf8(this.landingPage_);
    }

    private void setLandingPage(String value) {
        if (value != null) {
            this.landingPage_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearLandingPage() {
        this.landingPage_ = getDefaultInstance().getLandingPage();
    }

    private void setLandingPageBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.landingPage_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getTemplateId() {
        return this.templateId_;
    }

    public ByteString getTemplateIdBytes() {
        return ByteString.copyFromUtf8(this.templateId_);
    }

    private void setTemplateId(String value) {
        if (value != null) {
            this.templateId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTemplateId() {
        this.templateId_ = getDefaultInstance().getTemplateId();
    }

    private void setTemplateIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.templateId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public static CustomPageItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomPageItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomPageItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomPageItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomPageItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomPageItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomPageItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomPageItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CustomPageItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomPageItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CustomPageItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomPageItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CustomPageItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomPageItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ", new Object[]{"id_", "campaignId_", "bannerLinkType_", "link_", "landingPage_", "templateId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CustomPageItem> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomPageItem.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(CustomPageItem.class, DEFAULT_INSTANCE);
    }

    public static CustomPageItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CustomPageItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

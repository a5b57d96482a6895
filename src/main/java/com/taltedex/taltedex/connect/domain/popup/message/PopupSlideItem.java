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

public final class PopupSlideItem extends
        GeneratedMessageLite<PopupSlideItem, PopupSlideItem.Builder> implements
        PopupSlideItemOrBuilder {
    private PopupSlideItem() {
        id_ = "";
        picture_ = "";
        content_ = "";
        link_ = "";
        campaignId_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    @Override
    public String getId() {
        return id_;
    }
    @Override
    public ByteString
            getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }
    private void setId(
            String value) {
        value.getClass();

        id_ = value;
    }
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public static final int PICTURE_FIELD_NUMBER = 2;
    private String picture_;
    @Override
    public String getPicture() {
        return picture_;
    }
    @Override
    public ByteString
            getPictureBytes() {
        return ByteString.copyFromUtf8(picture_);
    }
    private void setPicture(
            String value) {
        value.getClass();

        picture_ = value;
    }
    private void clearPicture() {

        picture_ = getDefaultInstance().getPicture();
    }
    private void setPictureBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        picture_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private String content_;
    @Override
    public String getContent() {
        return content_;
    }
    @Override
    public ByteString
            getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }
    private void setContent(
            String value) {
        value.getClass();

        content_ = value;
    }
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
    }

    public static final int SLIDE_DIRECTION_FIELD_NUMBER = 4;
    private int slideDirection_;
    @Override
    public int getSlideDirectionValue() {
        return slideDirection_;
    }
    @Override
    public SlideDirectionType getSlideDirection() {
        SlideDirectionType result = SlideDirectionType.forNumber(slideDirection_);
        return result == null ? SlideDirectionType.UNRECOGNIZED : result;
    }
    private void setSlideDirectionValue(int value) {
        slideDirection_ = value;
    }
    private void setSlideDirection(SlideDirectionType value) {
        slideDirection_ = value.getNumber();

    }
    private void clearSlideDirection() {

        slideDirection_ = 0;
    }

    public static final int CLOSE_SECONDS_FIELD_NUMBER = 5;
    private int closeSeconds_;
    @Override
    public int getCloseSeconds() {
        return closeSeconds_;
    }
    private void setCloseSeconds(int value) {

        closeSeconds_ = value;
    }
    private void clearCloseSeconds() {

        closeSeconds_ = 0;
    }

    public static final int LINK_FIELD_NUMBER = 6;
    private String link_;
    @Override
    public String getLink() {
        return link_;
    }
    @Override
    public ByteString
            getLinkBytes() {
        return ByteString.copyFromUtf8(link_);
    }
    private void setLink(
            String value) {
        value.getClass();

        link_ = value;
    }
    private void clearLink() {

        link_ = getDefaultInstance().getLink();
    }
    private void setLinkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        link_ = value.toStringUtf8();
    }

    public static final int LINKTYPE_FIELD_NUMBER = 7;
    private int linkType_;
    @Override
    public int getLinkTypeValue() {
        return linkType_;
    }
    @Override
    public LinkType getLinkType() {
        LinkType result = LinkType.forNumber(linkType_);
        return result == null ? LinkType.UNRECOGNIZED : result;
    }
    private void setLinkTypeValue(int value) {
        linkType_ = value;
    }
    private void setLinkType(LinkType value) {
        linkType_ = value.getNumber();

    }
    private void clearLinkType() {

        linkType_ = 0;
    }

    public static final int CAMPAIGN_ID_FIELD_NUMBER = 8;
    private String campaignId_;
    @Override
    public String getCampaignId() {
        return campaignId_;
    }
    @Override
    public ByteString
            getCampaignIdBytes() {
        return ByteString.copyFromUtf8(campaignId_);
    }
    private void setCampaignId(
            String value) {
        value.getClass();

        campaignId_ = value;
    }
    private void clearCampaignId() {

        campaignId_ = getDefaultInstance().getCampaignId();
    }
    private void setCampaignIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        campaignId_ = value.toStringUtf8();
    }

    public static PopupSlideItem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PopupSlideItem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSlideItem
    parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PopupSlideItem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSlideItem parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PopupSlideItem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSlideItem parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PopupSlideItem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PopupSlideItem parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PopupSlideItem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PopupSlideItem parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PopupSlideItem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PopupSlideItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PopupSlideItem, Builder> implements
            PopupSlideItemOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.popup.message.PopupSlideItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @Override
        public String getId() {
            return instance.getId();
        }
        @Override
        public ByteString
                getIdBytes() {
            return instance.getIdBytes();
        }

        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        public Builder setIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        @Override
        public String getPicture() {
            return instance.getPicture();
        }
        @Override
        public ByteString
                getPictureBytes() {
            return instance.getPictureBytes();
        }

        public Builder setPicture(
                String value) {
            copyOnWrite();
            instance.setPicture(value);
            return this;
        }

        public Builder clearPicture() {
            copyOnWrite();
            instance.clearPicture();
            return this;
        }

        public Builder setPictureBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPictureBytes(value);
            return this;
        }

        @Override
        public String getContent() {
            return instance.getContent();
        }
        @Override
        public ByteString
                getContentBytes() {
            return instance.getContentBytes();
        }

        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        public Builder setContentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        @Override
        public int getSlideDirectionValue() {
            return instance.getSlideDirectionValue();
        }
        public Builder setSlideDirectionValue(int value) {
            copyOnWrite();
            instance.setSlideDirectionValue(value);
            return this;
        }
        @Override
        public SlideDirectionType getSlideDirection() {
            return instance.getSlideDirection();
        }
        public Builder setSlideDirection(SlideDirectionType value) {
            copyOnWrite();
            instance.setSlideDirection(value);
            return this;
        }
        public Builder clearSlideDirection() {
            copyOnWrite();
            instance.clearSlideDirection();
            return this;
        }

        @Override
        public int getCloseSeconds() {
            return instance.getCloseSeconds();
        }
        public Builder setCloseSeconds(int value) {
            copyOnWrite();
            instance.setCloseSeconds(value);
            return this;
        }
        public Builder clearCloseSeconds() {
            copyOnWrite();
            instance.clearCloseSeconds();
            return this;
        }

        @Override
        public String getLink() {
            return instance.getLink();
        }
        @Override
        public ByteString
                getLinkBytes() {
            return instance.getLinkBytes();
        }

        public Builder setLink(
                String value) {
            copyOnWrite();
            instance.setLink(value);
            return this;
        }

        public Builder clearLink() {
            copyOnWrite();
            instance.clearLink();
            return this;
        }

        public Builder setLinkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLinkBytes(value);
            return this;
        }

        @Override
        public int getLinkTypeValue() {
            return instance.getLinkTypeValue();
        }
        public Builder setLinkTypeValue(int value) {
            copyOnWrite();
            instance.setLinkTypeValue(value);
            return this;
        }
        @Override
        public LinkType getLinkType() {
            return instance.getLinkType();
        }
        public Builder setLinkType(LinkType value) {
            copyOnWrite();
            instance.setLinkType(value);
            return this;
        }
        public Builder clearLinkType() {
            copyOnWrite();
            instance.clearLinkType();
            return this;
        }

        @Override
        public String getCampaignId() {
            return instance.getCampaignId();
        }
        @Override
        public ByteString
                getCampaignIdBytes() {
            return instance.getCampaignIdBytes();
        }

        public Builder setCampaignId(
                String value) {
            copyOnWrite();
            instance.setCampaignId(value);
            return this;
        }

        public Builder clearCampaignId() {
            copyOnWrite();
            instance.clearCampaignId();
            return this;
        }

        public Builder setCampaignIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCampaignIdBytes(value);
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
                return new PopupSlideItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "picture_",
                        "content_",
                        "slideDirection_",
                        "closeSeconds_",
                        "link_",
                        "linkType_",
                        "campaignId_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\f\u0005\u0004\u0006Ȉ\u0007\f\bȈ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PopupSlideItem> parser = PARSER;
                if (parser == null) {
                    synchronized (PopupSlideItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PopupSlideItem>(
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


    private static final PopupSlideItem DEFAULT_INSTANCE;
    static {
        PopupSlideItem defaultInstance = new PopupSlideItem();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PopupSlideItem.class, defaultInstance);
    }

    public static PopupSlideItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PopupSlideItem> PARSER;

    public static com.google.protobuf.Parser<PopupSlideItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

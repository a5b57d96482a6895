package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * User reply button content.
 */
public final class UserReplyButtonContent extends GeneratedMessageLite<UserReplyButtonContent, UserReplyButtonContent.Builder> implements UserReplyButtonContentOrBuilder {
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int ACTION_TYPE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 3;
    public static final int NEXT_NODE_ID_FIELD_NUMBER = 4;
    public static final int STICKER_PAGE_EFFECTS_ITEMS_FIELD_NUMBER = 5;
    private static final UserReplyButtonContent DEFAULT_INSTANCE;
    private static volatile Parser<UserReplyButtonContent> PARSER;
    private int actionType_;
    private String title_ = "";
    private int userReplyButtonOneofCase_ = 0;
    private Object userReplyButtonOneof_;
    private Internal.ProtobufList<String> stickerPageEffectsItems_ = emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new UserReplyButtonContent();
        GeneratedMessageLite.registerDefaultInstance(UserReplyButtonContent.class, DEFAULT_INSTANCE);
    }

    private UserReplyButtonContent() {
    }

    private void addAllStickerPageEffectsItems(Iterable<String> values) {
        this.ensureStickerPageEffectsItemsIsMutable();
        AbstractMessageLite.addAll(values, this.stickerPageEffectsItems_);
    }

    private void addStickerPageEffectsItems(String value) {
        value.getClass();
        this.ensureStickerPageEffectsItemsIsMutable();
        this.stickerPageEffectsItems_.add(value);
    }

    private void addStickerPageEffectsItemsBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.ensureStickerPageEffectsItemsIsMutable();
        this.stickerPageEffectsItems_.add(value.toStringUtf8());
    }

    private void clearActionType() {
        this.actionType_ = 0;
    }

    private void clearNextNodeId() {
        if (this.userReplyButtonOneofCase_ == 4) {
            this.userReplyButtonOneofCase_ = 0;
            this.userReplyButtonOneof_ = null;
        }

    }

    private void clearStickerPageEffectsItems() {
        this.stickerPageEffectsItems_ = emptyProtobufList();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearUrl() {
        if (this.userReplyButtonOneofCase_ == 3) {
            this.userReplyButtonOneofCase_ = 0;
            this.userReplyButtonOneof_ = null;
        }

    }

    private void clearUserReplyButtonOneof() {
        this.userReplyButtonOneofCase_ = 0;
        this.userReplyButtonOneof_ = null;
    }

    private void ensureStickerPageEffectsItemsIsMutable() {
        Internal.ProtobufList<String> items = this.stickerPageEffectsItems_;
        if (!items.isModifiable()) {
            this.stickerPageEffectsItems_ = GeneratedMessageLite.mutableCopy(items);
        }

    }

    public static UserReplyButtonContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserReplyButtonContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserReplyButtonContent parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyButtonContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserReplyButtonContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyButtonContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserReplyButtonContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyButtonContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserReplyButtonContent parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyButtonContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserReplyButtonContent parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyButtonContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserReplyButtonContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyButtonContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<UserReplyButtonContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setActionType(UserReplyActionType value) {
        this.actionType_ = value.getNumber();
    }

    private void setActionTypeValue(int value) {
        this.actionType_ = value;
    }

    private void setNextNodeId(String value) {
        value.getClass();
        this.userReplyButtonOneofCase_ = 4;
        this.userReplyButtonOneof_ = value;
    }

    private void setNextNodeIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.userReplyButtonOneof_ = value.toStringUtf8();
        this.userReplyButtonOneofCase_ = 4;
    }

    private void setStickerPageEffectsItems(int index, String value) {
        value.getClass();
        this.ensureStickerPageEffectsItemsIsMutable();
        this.stickerPageEffectsItems_.set(index, value);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.userReplyButtonOneofCase_ = 3;
        this.userReplyButtonOneof_ = value;
    }

    private void setUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.userReplyButtonOneof_ = value.toStringUtf8();
        this.userReplyButtonOneofCase_ = 3;
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserReplyButtonContent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"userReplyButtonOneof_", "userReplyButtonOneofCase_", "title_", "actionType_", "stickerPageEffectsItems_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\u0001\0\u0001\u0005\u0005\0\u0001\0\u0001\u0208\u0002\f\u0003\u023b\0\u0004\u023b\0\u0005\u021a", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserReplyButtonContent> parser = PARSER;
                Parser<UserReplyButtonContent> result = parser;
                if (parser == null) {
                    synchronized (UserReplyButtonContent.class) {
                        Parser<UserReplyButtonContent> lockedParser = PARSER;
                        result = lockedParser;
                        if (lockedParser == null) {
                            DefaultInstanceBasedParser<UserReplyButtonContent> newParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            result = newParser;
                        }
                    }
                }

                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     */
    public UserReplyActionType getActionType() {
        UserReplyActionType type = UserReplyActionType.forNumber(this.actionType_);
        UserReplyActionType result = type;
        if (type == null) {
            result = UserReplyActionType.UNRECOGNIZED;
        }

        return result;
    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     */
    public int getActionTypeValue() {
        return this.actionType_;
    }

    /**
     * <code>string next_node_id = 4;</code>
     */
    public String getNextNodeId() {
        String result;
        if (this.userReplyButtonOneofCase_ == 4) {
            result = (String) this.userReplyButtonOneof_;
        } else {
            result = "";
        }

        return result;
    }

    /**
     * <code>string next_node_id = 4;</code>
     */
    public ByteString getNextNodeIdBytes() {
        String result;
        if (this.userReplyButtonOneofCase_ == 4) {
            result = (String) this.userReplyButtonOneof_;
        } else {
            result = "";
        }

        return ByteString.copyFromUtf8(result);
    }

    /**
     * <code>repeated string sticker_page_effects_items = 5;</code>
     */
    public String getStickerPageEffectsItems(int index) {
        return this.stickerPageEffectsItems_.get(index);
    }

    /**
     * <code>repeated string sticker_page_effects_items = 5;</code>
     */
    public ByteString getStickerPageEffectsItemsBytes(int index) {
        return ByteString.copyFromUtf8(this.stickerPageEffectsItems_.get(index));
    }

    /**
     * <code>repeated string sticker_page_effects_items = 5;</code>
     */
    public int getStickerPageEffectsItemsCount() {
        return this.stickerPageEffectsItems_.size();
    }

    /**
     * <code>repeated string sticker_page_effects_items = 5;</code>
     */
    public List<String> getStickerPageEffectsItemsList() {
        return this.stickerPageEffectsItems_;
    }

    /**
     * <code>string title = 1;</code>
     */
    public String getTitle() {
        return this.title_;
    }

    /**
     * <code>string title = 1;</code>
     */
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    /**
     * <code>string url = 3;</code>
     */
    public String getUrl() {
        String result;
        if (this.userReplyButtonOneofCase_ == 3) {
            result = (String) this.userReplyButtonOneof_;
        } else {
            result = "";
        }

        return result;
    }

    /**
     * <code>string url = 3;</code>
     */
    public ByteString getUrlBytes() {
        String result;
        if (this.userReplyButtonOneofCase_ == 3) {
            result = (String) this.userReplyButtonOneof_;
        } else {
            result = "";
        }

        return ByteString.copyFromUtf8(result);
    }

    public UserReplyButtonOneofCase getUserReplyButtonOneofCase() {
        return UserReplyButtonOneofCase.forNumber(this.userReplyButtonOneofCase_);
    }

    /**
     * <code>string next_node_id = 4;</code>
     */
    public boolean hasNextNodeId() {
        boolean result;
        if (this.userReplyButtonOneofCase_ == 4) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * <code>string url = 3;</code>
     */
    public boolean hasUrl() {
        boolean result;
        if (this.userReplyButtonOneofCase_ == 3) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public enum UserReplyButtonOneofCase {
        URL(3),
        NEXT_NODE_ID(4),
        USERREPLYBUTTONONEOF_NOT_SET(0);

        private final int value;

        private UserReplyButtonOneofCase(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static UserReplyButtonOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static UserReplyButtonOneofCase forNumber(int value) {
            UserReplyButtonOneofCase result;
            switch (value) {
                case 0:
                    result = USERREPLYBUTTONONEOF_NOT_SET;
                    break;
                case 1:
                case 2:
                default:
                    result = null;
                    break;
                case 3:
                    result = URL;
                    break;
                case 4:
                    result = NEXT_NODE_ID;
            }

            return result;
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserReplyButtonContent, Builder> implements UserReplyButtonContentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllStickerPageEffectsItems(Iterable<String> values) {
            this.copyOnWrite();
            this.instance.addAllStickerPageEffectsItems(values);
            return this;
        }

        public Builder addStickerPageEffectsItems(String value) {
            this.copyOnWrite();
            this.instance.addStickerPageEffectsItems(value);
            return this;
        }

        public Builder addStickerPageEffectsItemsBytes(ByteString value) {
            this.copyOnWrite();
            this.instance.addStickerPageEffectsItemsBytes(value);
            return this;
        }

        public Builder clearActionType() {
            this.copyOnWrite();
            this.instance.clearActionType();
            return this;
        }

        public Builder clearNextNodeId() {
            this.copyOnWrite();
            this.instance.clearNextNodeId();
            return this;
        }

        public Builder clearStickerPageEffectsItems() {
            this.copyOnWrite();
            this.instance.clearStickerPageEffectsItems();
            return this;
        }

        public Builder clearTitle() {
            this.copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        public Builder clearUrl() {
            this.copyOnWrite();
            this.instance.clearUrl();
            return this;
        }

        public Builder clearUserReplyButtonOneof() {
            this.copyOnWrite();
            this.instance.clearUserReplyButtonOneof();
            return this;
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         */
        public UserReplyActionType getActionType() {
            return this.instance.getActionType();
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         */
        public int getActionTypeValue() {
            return this.instance.getActionTypeValue();
        }

        /**
         * <code>string next_node_id = 4;</code>
         */
        public String getNextNodeId() {
            return this.instance.getNextNodeId();
        }

        /**
         * <code>string next_node_id = 4;</code>
         */
        public ByteString getNextNodeIdBytes() {
            return this.instance.getNextNodeIdBytes();
        }

        /**
         * <code>repeated string sticker_page_effects_items = 5;</code>
         */
        public String getStickerPageEffectsItems(int index) {
            return this.instance.getStickerPageEffectsItems(index);
        }

        /**
         * <code>repeated string sticker_page_effects_items = 5;</code>
         */
        public ByteString getStickerPageEffectsItemsBytes(int index) {
            return this.instance.getStickerPageEffectsItemsBytes(index);
        }

        /**
         * <code>repeated string sticker_page_effects_items = 5;</code>
         */
        public int getStickerPageEffectsItemsCount() {
            return this.instance.getStickerPageEffectsItemsCount();
        }

        /**
         * <code>repeated string sticker_page_effects_items = 5;</code>
         */
        public List<String> getStickerPageEffectsItemsList() {
            return Collections.unmodifiableList(this.instance.getStickerPageEffectsItemsList());
        }

        /**
         * <code>string title = 1;</code>
         */
        public String getTitle() {
            return this.instance.getTitle();
        }

        /**
         * <code>string title = 1;</code>
         */
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        /**
         * <code>string url = 3;</code>
         */
        public String getUrl() {
            return this.instance.getUrl();
        }

        /**
         * <code>string url = 3;</code>
         */
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public UserReplyButtonOneofCase getUserReplyButtonOneofCase() {
            return this.instance.getUserReplyButtonOneofCase();
        }

        /**
         * <code>string next_node_id = 4;</code>
         */
        public boolean hasNextNodeId() {
            return this.instance.hasNextNodeId();
        }

        /**
         * <code>string url = 3;</code>
         */
        public boolean hasUrl() {
            return this.instance.hasUrl();
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         */
        public Builder setActionType(UserReplyActionType value) {
            this.copyOnWrite();
            this.instance.setActionType(value);
            return this;
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         */
        public Builder setActionTypeValue(int value) {
            this.copyOnWrite();
            this.instance.setActionTypeValue(value);
            return this;
        }

        /**
         * <code>string next_node_id = 4;</code>
         */
        public Builder setNextNodeId(String value) {
            this.copyOnWrite();
            this.instance.setNextNodeId(value);
            return this;
        }

        /**
         * <code>string next_node_id = 4;</code>
         */
        public Builder setNextNodeIdBytes(ByteString value) {
            this.copyOnWrite();
            this.instance.setNextNodeIdBytes(value);
            return this;
        }

        /**
         * <code>repeated string sticker_page_effects_items = 5;</code>
         */
        public Builder setStickerPageEffectsItems(int index, String value) {
            this.copyOnWrite();
            this.instance.setStickerPageEffectsItems(index, value);
            return this;
        }

        /**
         * <code>string title = 1;</code>
         */
        public Builder setTitle(String value) {
            this.copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        /**
         * <code>string title = 1;</code>
         */
        public Builder setTitleBytes(ByteString value) {
            this.copyOnWrite();
            this.instance.setTitleBytes(value);
            return this;
        }

        /**
         * <code>string url = 3;</code>
         */
        public Builder setUrl(String value) {
            this.copyOnWrite();
            this.instance.setUrl(value);
            return this;
        }

        /**
         * <code>string url = 3;</code>
         */
        public Builder setUrlBytes(ByteString value) {
            this.copyOnWrite();
            this.instance.setUrlBytes(value);
            return this;
        }
    }
}

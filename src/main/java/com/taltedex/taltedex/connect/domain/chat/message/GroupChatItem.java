package com.taltedex.taltedex.connect.domain.chat.message;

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

public final class GroupChatItem extends GeneratedMessageLite<GroupChatItem, GroupChatItem.Builder> implements GroupChatItemOrBuilder {
    /**
     * <pre>
     * 메시지 대한 클라이언트 기준의 식별자
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private static final GroupChatItem DEFAULT_INSTANCE;
    /**
     * <pre>
     * 메시지 대한 서버 기준의 식별자
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 일반(사용자) 메시지
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.chat.message.TextContent text = 4;</code>
     */
    public static final int TEXT_FIELD_NUMBER = 4;
    /**
     * <pre>
     * 이미지 메시지
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.chat.message.ImageContent image = 5;</code>
     */
    public static final int IMAGE_FIELD_NUMBER = 5;
    /**
     * <pre>
     * 이벤트 메시지 (기존)
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.chat.message.GroupChatPersistentEvent persistent_event = 6;</code>
     */
    public static final int PERSISTENT_EVENT_FIELD_NUMBER = 6;
    /**
     * <pre>
     * 이벤트 메시지 (신규)
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.chat.message.GroupChatPersistentNewEvent persistent_new_event = 7;</code>
     */
    public static final int PERSISTENT_NEW_EVENT_FIELD_NUMBER = 7;
    private static volatile Parser<GroupChatItem> PARSER;
    /**
     * <pre>
     * 메시지 타입
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.chat.message.GroupChatItemType type = 3;</code>
     */
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    private Object userChatItemOneof_;
    private int userChatItemOneofCase_ = 0;
    private String clientMsgId_ = "";
    private String serverMsgId_ = "";

    static {
        DEFAULT_INSTANCE = new GroupChatItem();
        GeneratedMessageLite.registerDefaultInstance(GroupChatItem.class, DEFAULT_INSTANCE);
    }

    private GroupChatItem() {
    }

    static void applyClearClientMsgId(GroupChatItem message) {
        message.clearClientMsgId();
    }

    static void applyClearImage(GroupChatItem message) {
        message.clearImage();
    }

    static void applyClearPersistentEvent(GroupChatItem message) {
        message.clearPersistentEvent();
    }

    private void clearClientMsgId() {
        this.clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    private void clearImage() {
        if (this.userChatItemOneofCase_ == 5) {
            this.userChatItemOneofCase_ = 0;
            this.userChatItemOneof_ = null;
        }
    }

    private void clearPersistentEvent() {
        if (this.userChatItemOneofCase_ == 6) {
            this.userChatItemOneofCase_ = 0;
            this.userChatItemOneof_ = null;
        }
    }

    private void clearPersistentNewEvent() {
        if (this.userChatItemOneofCase_ == 7) {
            this.userChatItemOneofCase_ = 0;
            this.userChatItemOneof_ = null;
        }
    }

    private void clearServerMsgId() {
        this.serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    private void clearText() {
        if (this.userChatItemOneofCase_ == 4) {
            this.userChatItemOneofCase_ = 0;
            this.userChatItemOneof_ = null;
        }
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void clearUserChatItemOneof() {
        this.userChatItemOneofCase_ = 0;
        this.userChatItemOneof_ = null;
    }

    static void applyClearPersistentNewEvent(GroupChatItem message) {
        message.clearPersistentNewEvent();
    }

    static void applyClearServerMsgId(GroupChatItem message) {
        message.clearServerMsgId();
    }

    static void applyClearText(GroupChatItem message) {
        message.clearText();
    }

    static void applyClearType(GroupChatItem message) {
        message.clearType();
    }

    public static GroupChatItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void applyClearUserChatItemOneof(GroupChatItem message) {
        message.clearUserChatItemOneof();
    }

    static void applyMergeImage(GroupChatItem message, ImageContent value) {
        message.mergeImage(value);
    }

    static void applyMergePersistentEvent(GroupChatItem message, GroupChatPersistentEvent value) {
        message.mergePersistentEvent(value);
    }

    static void applyMergePersistentNewEvent(GroupChatItem message, GroupChatPersistentNewEvent value) {
        message.mergePersistentNewEvent(value);
    }

    static void applyMergeText(GroupChatItem message, TextContent value) {
        message.mergeText(value);
    }

    static void applySetClientMsgId(GroupChatItem message, String value) {
        message.setClientMsgId(value);
    }

    private void mergeImage(ImageContent value) {
        value.getClass();
        if (this.userChatItemOneofCase_ == 5 && this.userChatItemOneof_ != ImageContent.getDefaultInstance()) {
            this.userChatItemOneof_ = ((ImageContent.Builder) ImageContent.newBuilder((ImageContent) this.userChatItemOneof_).mergeFrom(value)).buildPartial();
        } else {
            this.userChatItemOneof_ = value;
        }
        this.userChatItemOneofCase_ = 5;
    }

    private void mergePersistentEvent(GroupChatPersistentEvent value) {
        value.getClass();
        if (this.userChatItemOneofCase_ == 6 && this.userChatItemOneof_ != GroupChatPersistentEvent.getDefaultInstance()) {
            this.userChatItemOneof_ = ((GroupChatPersistentEvent.Builder) GroupChatPersistentEvent.newBuilder((GroupChatPersistentEvent) this.userChatItemOneof_).mergeFrom(value)).buildPartial();
        } else {
            this.userChatItemOneof_ = value;
        }
        this.userChatItemOneofCase_ = 6;
    }

    private void mergePersistentNewEvent(GroupChatPersistentNewEvent value) {
        value.getClass();
        if (this.userChatItemOneofCase_ == 7 && this.userChatItemOneof_ != GroupChatPersistentNewEvent.getDefaultInstance()) {
            this.userChatItemOneof_ = ((GroupChatPersistentNewEvent.Builder) GroupChatPersistentNewEvent.newBuilder((GroupChatPersistentNewEvent) this.userChatItemOneof_).mergeFrom(value)).buildPartial();
        } else {
            this.userChatItemOneof_ = value;
        }
        this.userChatItemOneofCase_ = 7;
    }

    private void mergeText(TextContent value) {
        value.getClass();
        if (this.userChatItemOneofCase_ == 4 && this.userChatItemOneof_ != TextContent.getDefaultInstance()) {
            this.userChatItemOneof_ = ((TextContent.Builder) TextContent.newBuilder((TextContent) this.userChatItemOneof_).mergeFrom(value)).buildPartial();
        } else {
            this.userChatItemOneof_ = value;
        }
        this.userChatItemOneofCase_ = 4;
    }

    static void applySetClientMsgIdBytes(GroupChatItem message, ByteString value) {
        message.setClientMsgIdBytes(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static void applySetImage(GroupChatItem message, ImageContent value) {
        message.setImage(value);
    }

    static void applySetPersistentEvent(GroupChatItem message, GroupChatPersistentEvent value) {
        message.setPersistentEvent(value);
    }

    public static GroupChatItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<GroupChatItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static void applySetPersistentNewEvent(GroupChatItem message, GroupChatPersistentNewEvent value) {
        message.setPersistentNewEvent(value);
    }

    static void applySetServerMsgId(GroupChatItem message, String value) {
        message.setServerMsgId(value);
    }

    static void applySetServerMsgIdBytes(GroupChatItem message, ByteString value) {
        message.setServerMsgIdBytes(value);
    }

    private void setClientMsgId(String value) {
        value.getClass();
        this.clientMsgId_ = value;
    }

    private void setClientMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.clientMsgId_ = value.toStringUtf8();
    }

    private void setImage(ImageContent value) {
        value.getClass();
        this.userChatItemOneof_ = value;
        this.userChatItemOneofCase_ = 5;
    }

    private void setPersistentEvent(GroupChatPersistentEvent value) {
        value.getClass();
        this.userChatItemOneof_ = value;
        this.userChatItemOneofCase_ = 6;
    }

    private void setPersistentNewEvent(GroupChatPersistentNewEvent value) {
        value.getClass();
        this.userChatItemOneof_ = value;
        this.userChatItemOneofCase_ = 7;
    }

    private void setServerMsgId(String value) {
        value.getClass();
        this.serverMsgId_ = value;
    }

    private void setServerMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.serverMsgId_ = value.toStringUtf8();
    }

    private void setText(TextContent value) {
        value.getClass();
        this.userChatItemOneof_ = value;
        this.userChatItemOneofCase_ = 4;
    }

    private void setType(GroupChatItemType value) {
        this.type_ = value.getNumber();
    }

    private void setTypeValue(int value) {
        this.type_ = value;
    }

    static void applySetText(GroupChatItem message, TextContent value) {
        message.setText(value);
    }

    static void applySetType(GroupChatItem message, GroupChatItemType value) {
        message.setType(value);
    }

    static void applySetTypeValue(GroupChatItem message, int value) {
        message.setTypeValue(value);
    }

    static GroupChatItem instanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupChatItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\f\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000", new Object[]{"userChatItemOneof_", "userChatItemOneofCase_", "clientMsgId_", "serverMsgId_", "type_", TextContent.class, ImageContent.class, GroupChatPersistentEvent.class, GroupChatPersistentNewEvent.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GroupChatItem> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupChatItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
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

    public String getClientMsgId() {
        return this.clientMsgId_;
    }

    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(this.clientMsgId_);
    }

    public ImageContent getImage() {
        if (this.userChatItemOneofCase_ == 5) {
            return (ImageContent) this.userChatItemOneof_;
        }
        return ImageContent.getDefaultInstance();
    }

    public GroupChatPersistentEvent getPersistentEvent() {
        if (this.userChatItemOneofCase_ == 6) {
            return (GroupChatPersistentEvent) this.userChatItemOneof_;
        }
        return GroupChatPersistentEvent.getDefaultInstance();
    }

    public GroupChatPersistentNewEvent getPersistentNewEvent() {
        if (this.userChatItemOneofCase_ == 7) {
            return (GroupChatPersistentNewEvent) this.userChatItemOneof_;
        }
        return GroupChatPersistentNewEvent.getDefaultInstance();
    }

    public String getServerMsgId() {
        return this.serverMsgId_;
    }

    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(this.serverMsgId_);
    }

    public TextContent getText() {
        if (this.userChatItemOneofCase_ == 4) {
            return (TextContent) this.userChatItemOneof_;
        }
        return TextContent.getDefaultInstance();
    }

    public GroupChatItemType getType() {
        GroupChatItemType result = GroupChatItemType.forNumber(this.type_);
        return result == null ? GroupChatItemType.UNRECOGNIZED : result;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public UserChatItemOneofCase getUserChatItemOneofCase() {
        return UserChatItemOneofCase.forNumber(this.userChatItemOneofCase_);
    }

    public boolean hasImage() {
        return this.userChatItemOneofCase_ == 5;
    }

    public boolean hasPersistentEvent() {
        return this.userChatItemOneofCase_ == 6;
    }

    public boolean hasPersistentNewEvent() {
        return this.userChatItemOneofCase_ == 7;
    }

    public boolean hasText() {
        return this.userChatItemOneofCase_ == 4;
    }

    public static Builder newBuilder(GroupChatItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GroupChatItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChatItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupChatItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChatItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChatItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChatItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public enum UserChatItemOneofCase {
        TEXT(4),
        IMAGE(5),
        PERSISTENT_EVENT(6),
        PERSISTENT_NEW_EVENT(7),
        USERCHATITEMONEOF_NOT_SET(0);

        private final int value;

        private UserChatItemOneofCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static UserChatItemOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static UserChatItemOneofCase forNumber(int value) {
            if (value == 0) {
                return USERCHATITEMONEOF_NOT_SET;
            }
            if (value == 4) {
                return TEXT;
            }
            if (value == 5) {
                return IMAGE;
            }
            if (value == 6) {
                return PERSISTENT_EVENT;
            }
            if (value != 7) {
                return null;
            }
            return PERSISTENT_NEW_EVENT;
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GroupChatItem, Builder> implements GroupChatItemOrBuilder {
        public Builder clearClientMsgId() {
            copyOnWrite();
            GroupChatItem.applyClearClientMsgId(this.instance);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            GroupChatItem.applyClearImage(this.instance);
            return this;
        }

        public Builder clearPersistentEvent() {
            copyOnWrite();
            GroupChatItem.applyClearPersistentEvent(this.instance);
            return this;
        }

        public Builder clearPersistentNewEvent() {
            copyOnWrite();
            GroupChatItem.applyClearPersistentNewEvent(this.instance);
            return this;
        }

        public Builder clearServerMsgId() {
            copyOnWrite();
            GroupChatItem.applyClearServerMsgId(this.instance);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            GroupChatItem.applyClearText(this.instance);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            GroupChatItem.applyClearType(this.instance);
            return this;
        }

        public Builder clearUserChatItemOneof() {
            copyOnWrite();
            GroupChatItem.applyClearUserChatItemOneof(this.instance);
            return this;
        }

        public String getClientMsgId() {
            return this.instance.getClientMsgId();
        }

        public ByteString getClientMsgIdBytes() {
            return this.instance.getClientMsgIdBytes();
        }

        public ImageContent getImage() {
            return this.instance.getImage();
        }

        public GroupChatPersistentEvent getPersistentEvent() {
            return this.instance.getPersistentEvent();
        }

        public GroupChatPersistentNewEvent getPersistentNewEvent() {
            return this.instance.getPersistentNewEvent();
        }

        public String getServerMsgId() {
            return this.instance.getServerMsgId();
        }

        public ByteString getServerMsgIdBytes() {
            return this.instance.getServerMsgIdBytes();
        }

        public TextContent getText() {
            return this.instance.getText();
        }

        public GroupChatItemType getType() {
            return this.instance.getType();
        }

        public int getTypeValue() {
            return this.instance.getTypeValue();
        }

        public UserChatItemOneofCase getUserChatItemOneofCase() {
            return this.instance.getUserChatItemOneofCase();
        }

        public boolean hasImage() {
            return this.instance.hasImage();
        }

        public boolean hasPersistentEvent() {
            return this.instance.hasPersistentEvent();
        }

        public boolean hasPersistentNewEvent() {
            return this.instance.hasPersistentNewEvent();
        }

        public boolean hasText() {
            return this.instance.hasText();
        }

        public Builder mergeImage(ImageContent value) {
            copyOnWrite();
            GroupChatItem.applyMergeImage(this.instance, value);
            return this;
        }

        public Builder mergePersistentEvent(GroupChatPersistentEvent value) {
            copyOnWrite();
            GroupChatItem.applyMergePersistentEvent(this.instance, value);
            return this;
        }

        public Builder mergePersistentNewEvent(GroupChatPersistentNewEvent value) {
            copyOnWrite();
            GroupChatItem.applyMergePersistentNewEvent(this.instance, value);
            return this;
        }

        public Builder mergeText(TextContent value) {
            copyOnWrite();
            GroupChatItem.applyMergeText(this.instance, value);
            return this;
        }

        public Builder setClientMsgId(String value) {
            copyOnWrite();
            GroupChatItem.applySetClientMsgId(this.instance, value);
            return this;
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            copyOnWrite();
            GroupChatItem.applySetClientMsgIdBytes(this.instance, value);
            return this;
        }

        public Builder setImage(ImageContent.Builder builderForValue) {
            copyOnWrite();
            GroupChatItem.applySetImage(this.instance, builderForValue.build());
            return this;
        }

        public Builder setImage(ImageContent value) {
            copyOnWrite();
            GroupChatItem.applySetImage(this.instance, value);
            return this;
        }

        public Builder setPersistentEvent(GroupChatPersistentEvent.Builder builderForValue) {
            copyOnWrite();
            GroupChatItem.applySetPersistentEvent(this.instance, builderForValue.build());
            return this;
        }

        public Builder setPersistentEvent(GroupChatPersistentEvent value) {
            copyOnWrite();
            GroupChatItem.applySetPersistentEvent(this.instance, value);
            return this;
        }

        public Builder setPersistentNewEvent(GroupChatPersistentNewEvent.Builder builderForValue) {
            copyOnWrite();
            GroupChatItem.applySetPersistentNewEvent(this.instance, builderForValue.build());
            return this;
        }

        public Builder setPersistentNewEvent(GroupChatPersistentNewEvent value) {
            copyOnWrite();
            GroupChatItem.applySetPersistentNewEvent(this.instance, value);
            return this;
        }

        public Builder setServerMsgId(String value) {
            copyOnWrite();
            GroupChatItem.applySetServerMsgId(this.instance, value);
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            copyOnWrite();
            GroupChatItem.applySetServerMsgIdBytes(this.instance, value);
            return this;
        }

        public Builder setText(com.taltedex.taltedex.connect.domain.chat.message.TextContent.Builder builderForValue) {
            copyOnWrite();
            GroupChatItem.applySetText(this.instance, builderForValue.build());
            return this;
        }

        public Builder setText(TextContent value) {
            copyOnWrite();
            GroupChatItem.applySetText(this.instance, value);
            return this;
        }

        public Builder setType(GroupChatItemType value) {
            copyOnWrite();
            GroupChatItem.applySetType(this.instance, value);
            return this;
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            GroupChatItem.applySetTypeValue(this.instance, value);
            return this;
        }

        private Builder() {
            super(GroupChatItem.instanceForBuilder());
        }
    }
}

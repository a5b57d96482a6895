package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * 每个聊天记录中数据部分的内容
 *
 * 用于具体的数据传输
 * </pre>
 */
public final class UserChatItem extends
        GeneratedMessageLite<UserChatItem, UserChatItem.Builder> implements
        UserChatItemOrBuilder {
    private UserChatItem() {
        clientMsgId_ = "";
        serverMsgId_ = "";
    }
    private int userChatItemOneofCase_ = 0;
    private Object userChatItemOneof_;
    public enum UserChatItemOneofCase {
        TEXT(4),
        IMAGE(5),
        PERSISTENT_EVENT(6),
        USERCHATITEMONEOF_NOT_SET(0);
        private final int value;
        private UserChatItemOneofCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static UserChatItemOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static UserChatItemOneofCase forNumber(int value) {
            switch (value) {
                case 4: return TEXT;
                case 5: return IMAGE;
                case 6: return PERSISTENT_EVENT;
                case 0: return USERCHATITEMONEOF_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    public UserChatItemOneofCase
    getUserChatItemOneofCase() {
        return UserChatItemOneofCase.forNumber(
                userChatItemOneofCase_);
    }

    private void clearUserChatItemOneof() {
        userChatItemOneofCase_ = 0;
        userChatItemOneof_ = null;
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_;
    /**
     * <pre>
     * 本地生成的ID
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    public String getClientMsgId() {
        return clientMsgId_;
    }
    /**
     * <pre>
     * 本地生成的ID
     * </pre>
     *
     * <code>string client_msg_id = 1;</code>
     */
    public com.google.protobuf.ByteString
    getClientMsgIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientMsgId_);
    }
    private void setClientMsgId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        clientMsgId_ = value;
    }
    private void clearClientMsgId() {

        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }
    private void setClientMsgIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    private String serverMsgId_;
    /**
     * <pre>
     * 服务器返回的ID
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    public String getServerMsgId() {
        return serverMsgId_;
    }
    /**
     * <pre>
     * 服务器返回的ID
     * </pre>
     *
     * <code>string server_msg_id = 2;</code>
     */
    public com.google.protobuf.ByteString
    getServerMsgIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(serverMsgId_);
    }
    private void setServerMsgId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        serverMsgId_ = value;
    }
    private void clearServerMsgId() {

        serverMsgId_ = getDefaultInstance().getServerMsgId();
    }
    private void setServerMsgIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        serverMsgId_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    public UserChatItemType getType() {
        UserChatItemType result = UserChatItemType.forNumber(type_);
        return result == null ? UserChatItemType.UNRECOGNIZED : result;
    }
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    private void setType(UserChatItemType value) {
        type_ = value.getNumber();

    }
    /**
     * <code>UserChatItemType type = 3;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 4;
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    public boolean hasText() {
        return userChatItemOneofCase_ == 4;
    }
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    public TextContent getText() {
        if (userChatItemOneofCase_ == 4) {
            return (TextContent) userChatItemOneof_;
        }
        return TextContent.getDefaultInstance();
    }
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    private void setText(TextContent value) {
        value.getClass();
        userChatItemOneof_ = value;
        userChatItemOneofCase_ = 4;
    }
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    private void mergeText(TextContent value) {
        value.getClass();
        if (userChatItemOneofCase_ == 4 &&
                userChatItemOneof_ != TextContent.getDefaultInstance()) {
            userChatItemOneof_ = TextContent.newBuilder((TextContent) userChatItemOneof_).mergeFrom(value).buildPartial();
        } else {
            userChatItemOneof_ = value;
        }
        userChatItemOneofCase_ = 4;
    }
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>TextContent text = 4;</code>
     */
    private void clearText() {
        if (userChatItemOneofCase_ == 4) {
            userChatItemOneofCase_ = 0;
            userChatItemOneof_ = null;
        }
    }

    public static final int IMAGE_FIELD_NUMBER = 5;
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    public boolean hasImage() {
        return userChatItemOneofCase_ == 5;
    }
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    public ImageContent getImage() {
        if (userChatItemOneofCase_ == 5) {
            return (ImageContent) userChatItemOneof_;
        }
        return ImageContent.getDefaultInstance();
    }
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    private void setImage(ImageContent value) {
        value.getClass();
        userChatItemOneof_ = value;
        userChatItemOneofCase_ = 5;
    }
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    private void mergeImage(ImageContent value) {
        value.getClass();
        if (userChatItemOneofCase_ == 5 &&
                userChatItemOneof_ != ImageContent.getDefaultInstance()) {
            userChatItemOneof_ = ImageContent.newBuilder((ImageContent) userChatItemOneof_).mergeFrom(value).buildPartial();
        } else {
            userChatItemOneof_ = value;
        }
        userChatItemOneofCase_ = 5;
    }
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>ImageContent image = 5;</code>
     */
    private void clearImage() {
        if (userChatItemOneofCase_ == 5) {
            userChatItemOneofCase_ = 0;
            userChatItemOneof_ = null;
        }
    }

    public static final int PERSISTENT_EVENT_FIELD_NUMBER = 6;
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    public boolean hasPersistentEvent() {
        return userChatItemOneofCase_ == 6;
    }
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    public ChatPersistentEvent getPersistentEvent() {
        if (userChatItemOneofCase_ == 6) {
            return (ChatPersistentEvent) userChatItemOneof_;
        }
        return ChatPersistentEvent.getDefaultInstance();
    }
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    private void setPersistentEvent(ChatPersistentEvent value) {
        value.getClass();
        userChatItemOneof_ = value;
        userChatItemOneofCase_ = 6;
    }
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    private void mergePersistentEvent(ChatPersistentEvent value) {
        value.getClass();
        if (userChatItemOneofCase_ == 6 &&
                userChatItemOneof_ != ChatPersistentEvent.getDefaultInstance()) {
            userChatItemOneof_ = ChatPersistentEvent.newBuilder((ChatPersistentEvent) userChatItemOneof_).mergeFrom(value).buildPartial();
        } else {
            userChatItemOneof_ = value;
        }
        userChatItemOneofCase_ = 6;
    }
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>ChatPersistentEvent persistent_event = 6;</code>
     */
    private void clearPersistentEvent() {
        if (userChatItemOneofCase_ == 6) {
            userChatItemOneofCase_ = 0;
            userChatItemOneof_ = null;
        }
    }

    public static UserChatItem parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UserChatItem parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserChatItem parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UserChatItem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserChatItem parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UserChatItem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserChatItem parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UserChatItem parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserChatItem parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserChatItem parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserChatItem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UserChatItem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserChatItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 每个聊天记录中数据部分的内容
     *
     * 用于具体的数据传输
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UserChatItem, Builder> implements
            UserChatItemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public UserChatItemOneofCase
        getUserChatItemOneofCase() {
            return instance.getUserChatItemOneofCase();
        }

        public Builder clearUserChatItemOneof() {
            copyOnWrite();
            instance.clearUserChatItemOneof();
            return this;
        }


        /**
         * <pre>
         * 本地生成的ID
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }
        /**
         * <pre>
         * 本地生成的ID
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public com.google.protobuf.ByteString
        getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }
        /**
         * <pre>
         * 本地生成的ID
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            instance.setClientMsgId(value);
            return this;
        }
        /**
         * <pre>
         * 本地生成的ID
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            instance.clearClientMsgId();
            return this;
        }
        /**
         * <pre>
         * 本地生成的ID
         * </pre>
         *
         * <code>string client_msg_id = 1;</code>
         */
        public Builder setClientMsgIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClientMsgIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 服务器返回的ID
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public String getServerMsgId() {
            return instance.getServerMsgId();
        }
        /**
         * <pre>
         * 服务器返回的ID
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public com.google.protobuf.ByteString
        getServerMsgIdBytes() {
            return instance.getServerMsgIdBytes();
        }
        /**
         * <pre>
         * 服务器返回的ID
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder setServerMsgId(
                String value) {
            copyOnWrite();
            instance.setServerMsgId(value);
            return this;
        }
        /**
         * <pre>
         * 服务器返回的ID
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder clearServerMsgId() {
            copyOnWrite();
            instance.clearServerMsgId();
            return this;
        }
        /**
         * <pre>
         * 服务器返回的ID
         * </pre>
         *
         * <code>string server_msg_id = 2;</code>
         */
        public Builder setServerMsgIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setServerMsgIdBytes(value);
            return this;
        }

        /**
         * <code>UserChatItemType type = 3;</code>
         */
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <code>UserChatItemType type = 3;</code>
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <code>UserChatItemType type = 3;</code>
         */
        public UserChatItemType getType() {
            return instance.getType();
        }
        /**
         * <code>UserChatItemType type = 3;</code>
         */
        public Builder setType(UserChatItemType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>UserChatItemType type = 3;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public boolean hasText() {
            return instance.hasText();
        }
        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public TextContent getText() {
            return instance.getText();
        }
        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public Builder setText(TextContent value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public Builder setText(
                TextContent.Builder builderForValue) {
            copyOnWrite();
            instance.setText(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public Builder mergeText(TextContent value) {
            copyOnWrite();
            instance.mergeText(value);
            return this;
        }
        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>TextContent text = 4;</code>
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public boolean hasImage() {
            return instance.hasImage();
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public ImageContent getImage() {
            return instance.getImage();
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public Builder setImage(ImageContent value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public Builder setImage(
                ImageContent.Builder builderForValue) {
            copyOnWrite();
            instance.setImage(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public Builder mergeImage(ImageContent value) {
            copyOnWrite();
            instance.mergeImage(value);
            return this;
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>ImageContent image = 5;</code>
         */
        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public boolean hasPersistentEvent() {
            return instance.hasPersistentEvent();
        }
        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public ChatPersistentEvent getPersistentEvent() {
            return instance.getPersistentEvent();
        }
        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public Builder setPersistentEvent(ChatPersistentEvent value) {
            copyOnWrite();
            instance.setPersistentEvent(value);
            return this;
        }
        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public Builder setPersistentEvent(
                ChatPersistentEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setPersistentEvent(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public Builder mergePersistentEvent(ChatPersistentEvent value) {
            copyOnWrite();
            instance.mergePersistentEvent(value);
            return this;
        }
        /**
         * <pre>
         * 持久化事件
         * </pre>
         *
         * <code>ChatPersistentEvent persistent_event = 6;</code>
         */
        public Builder clearPersistentEvent() {
            copyOnWrite();
            instance.clearPersistentEvent();
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserChatItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userChatItemOneof_",
                        "userChatItemOneofCase_",
                        "clientMsgId_",
                        "serverMsgId_",
                        "type_",
                        TextContent.class,
                        ImageContent.class,
                        ChatPersistentEvent.class,
                };
                String info =
                        "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\f\u0004<\u0000\u0005<\u0000\u0006<\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserChatItem> parser = PARSER;
                if (parser == null) {
                    synchronized (UserChatItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserChatItem>(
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


    private static final UserChatItem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new UserChatItem();
        GeneratedMessageLite.registerDefaultInstance(
                UserChatItem.class, DEFAULT_INSTANCE);
    }

    public static UserChatItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserChatItem> PARSER;

    public static com.google.protobuf.Parser<UserChatItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf type {@code ChatPersistentEvent}
 */
public final class ChatPersistentEvent extends
        com.google.protobuf.GeneratedMessageLite<
                ChatPersistentEvent, ChatPersistentEvent.Builder> implements
        // @@protoc_insertion_point(message_implements:ChatPersistentEvent)
        ChatPersistentEventOrBuilder {
    private ChatPersistentEvent() {
        id_ = "";
    }
    private int chatEventItemOneofCase_ = 0;
    private Object chatEventItemOneof_;

    public enum ChatEventItemOneofCase {
        MESSAGE_LIMIT(4),
        CHATEVENTITEMONEOF_NOT_SET(0);
        private final int value;
        private ChatEventItemOneofCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ChatEventItemOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static ChatEventItemOneofCase forNumber(int value) {
            switch (value) {
                case 4: return MESSAGE_LIMIT;
                case 0: return CHATEVENTITEMONEOF_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    public ChatEventItemOneofCase
    getChatEventItemOneofCase() {
        return ChatEventItemOneofCase.forNumber(
                chatEventItemOneofCase_);
    }

    private void clearChatEventItemOneof() {
        chatEventItemOneofCase_ = 0;
        chatEventItemOneof_ = null;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <code>string id = 1;</code>
     */
    @Override
    public String getId() {
        return id_;
    }
    /**
     * <code>string id = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     */
    private void setId(
            String value) {
        value.getClass();
        id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>.ChatPersistentEventType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>.ChatPersistentEventType type = 2;</code>
     * @return The type.
     */
    @Override
    public ChatPersistentEventType getType() {
        ChatPersistentEventType result = ChatPersistentEventType.forNumber(type_);
        return result == null ? ChatPersistentEventType.UNRECOGNIZED : result;
    }
    /**
     * <code>.ChatPersistentEventType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>.ChatPersistentEventType type = 2;</code>
     * @param value The type to set.
     */
    private void setType(ChatPersistentEventType value) {
        type_ =  value.getNumber();;
    }
    /**
     * <code>.ChatPersistentEventType type = 2;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int SERVER_TIME_FIELD_NUMBER = 3;
    private com.google.protobuf.Timestamp serverTime_;
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public boolean hasServerTime() {
        return serverTime_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public com.google.protobuf.Timestamp getServerTime() {
        return serverTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverTime_;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    private void setServerTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        serverTime_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    private void clearServerTime() {  serverTime_ = null;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    private void mergeServerTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (serverTime_ != null &&
                serverTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            serverTime_ =
                    com.google.protobuf.Timestamp.newBuilder(serverTime_).mergeFrom(value).buildPartial();
        } else {
            serverTime_ = value;
        }
    }

    public static final int MESSAGE_LIMIT_FIELD_NUMBER = 4;
    /**
     * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
     */
    @Override
    public boolean hasMessageLimit() {
        return chatEventItemOneofCase_ == 4;
    }
    /**
     * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
     */
    @Override
    public ChatPersistentEventMessageLimit getMessageLimit() {
        if (chatEventItemOneofCase_ == 4) {
            return (ChatPersistentEventMessageLimit) chatEventItemOneof_;
        }
        return ChatPersistentEventMessageLimit.getDefaultInstance();
    }
    /**
     * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
     */
    private void setMessageLimit(ChatPersistentEventMessageLimit value) {
        value.getClass();
        chatEventItemOneof_ = value;
        chatEventItemOneofCase_ = 4;
    }
    /**
     * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
     */
    private void clearMessageLimit() {
        if (chatEventItemOneofCase_ == 4) {
            chatEventItemOneofCase_ = 0;
            chatEventItemOneof_ = null;
        }
    }
    /**
     * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
     */
    private void mergeMessageLimit(ChatPersistentEventMessageLimit value) {
        value.getClass();
        if (chatEventItemOneofCase_ == 4 &&
                chatEventItemOneof_ != ChatPersistentEventMessageLimit.getDefaultInstance()) {
            chatEventItemOneof_ = ChatPersistentEventMessageLimit.newBuilder((ChatPersistentEventMessageLimit) chatEventItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            chatEventItemOneof_ = value;
        }
        chatEventItemOneofCase_ = 4;
    }

    public static ChatPersistentEvent parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ChatPersistentEvent parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatPersistentEvent parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ChatPersistentEvent parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatPersistentEvent parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ChatPersistentEvent parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatPersistentEvent parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ChatPersistentEvent parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatPersistentEvent parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatPersistentEvent parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatPersistentEvent parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ChatPersistentEvent parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChatPersistentEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ChatPersistentEvent}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ChatPersistentEvent, Builder> implements
            // @@protoc_insertion_point(builder_implements:ChatPersistentEvent)
            ChatPersistentEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public ChatEventItemOneofCase
        getChatEventItemOneofCase() {
            return instance.getChatEventItemOneofCase();
        }

        public Builder clearChatEventItemOneof() {
            copyOnWrite();
            instance.clearChatEventItemOneof();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return instance.getId();
        }
        /**
         * <code>string id = 1;</code>
         */
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }
        /**
         * <code>string id = 1;</code>
         */
        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * <code>string id = 1;</code>
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }
        /**
         * <code>string id = 1;</code>
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <code>.ChatPersistentEventType type = 2;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <code>.ChatPersistentEventType type = 2;</code>
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <code>.ChatPersistentEventType type = 2;</code>
         * @return The type.
         */
        @Override
        public ChatPersistentEventType getType() {
            return instance.getType();
        }
        /**
         * <code>.ChatPersistentEventType type = 2;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(ChatPersistentEventType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>.ChatPersistentEventType type = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        @Override
        public boolean hasServerTime() {
            return instance.hasServerTime();
        }
        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        @Override
        public com.google.protobuf.Timestamp getServerTime() {
            return instance.getServerTime();
        }
        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        public Builder setServerTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        public Builder setServerTime(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setServerTime(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        public Builder mergeServerTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeServerTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp server_time = 3;</code>
         */
        public Builder clearServerTime() {  copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        @Override
        public boolean hasMessageLimit() {
            return instance.hasMessageLimit();
        }
        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        @Override
        public ChatPersistentEventMessageLimit getMessageLimit() {
            return instance.getMessageLimit();
        }
        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        public Builder setMessageLimit(ChatPersistentEventMessageLimit value) {
            copyOnWrite();
            instance.setMessageLimit(value);
            return this;
        }
        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        public Builder setMessageLimit(
                ChatPersistentEventMessageLimit.Builder builderForValue) {
            copyOnWrite();
            instance.setMessageLimit(builderForValue.build());
            return this;
        }
        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        public Builder mergeMessageLimit(ChatPersistentEventMessageLimit value) {
            copyOnWrite();
            instance.mergeMessageLimit(value);
            return this;
        }
        /**
         * <code>.ChatPersistentEventMessageLimit message_limit = 4;</code>
         */
        public Builder clearMessageLimit() {
            copyOnWrite();
            instance.clearMessageLimit();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:ChatPersistentEvent)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ChatPersistentEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "chatEventItemOneof_",
                        "chatEventItemOneofCase_",
                        "id_",
                        "type_",
                        "serverTime_",
                        ChatPersistentEventMessageLimit.class,
                };
                String info =
                        "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\f\u0003\t\u0004<\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ChatPersistentEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatPersistentEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatPersistentEvent>(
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


    // @@protoc_insertion_point(class_scope:ChatPersistentEvent)
    private static final ChatPersistentEvent DEFAULT_INSTANCE;
    static {
        ChatPersistentEvent defaultInstance = new ChatPersistentEvent();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ChatPersistentEvent.class, defaultInstance);
    }

    public static ChatPersistentEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChatPersistentEvent> PARSER;

    public static com.google.protobuf.Parser<ChatPersistentEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * Protobuf type {@code SystemPopupMessageContent}
 */
public final class SystemPopupMessageContent extends
        com.google.protobuf.GeneratedMessageLite<
                SystemPopupMessageContent, SystemPopupMessageContent.Builder> implements
        // @@protoc_insertion_point(message_implements:SystemPopupMessageContent)
        SystemPopupMessageContentOrBuilder {
    private SystemPopupMessageContent() {
        messageId_ = "";
        data_ = "";
        popupKey_ = "";
        lastPushTime_ = "";
        eventId_ = "";
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    private java.lang.String messageId_;

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The messageId.
     */
    @java.lang.Override
    public java.lang.String getMessageId() {
        return messageId_;
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The bytes for messageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getMessageIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(messageId_);
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @param value The messageId to set.
     */
    private void setMessageId(
            java.lang.String value) {
        value.getClass();

        messageId_ = value;
    }

    /**
     * <code>string message_id = 1;</code>
     */
    private void clearMessageId() {

        messageId_ = getDefaultInstance().getMessageId();
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @param value The bytes for messageId to set.
     */
    private void setMessageIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        messageId_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     *
     * @return The type.
     */
    @java.lang.Override
    public SystemPopupSourceType getType() {
        SystemPopupSourceType result = SystemPopupSourceType.forNumber(type_);
        return result == null ? SystemPopupSourceType.UNRECOGNIZED : result;
    }

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     *
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     *
     * @param value The type to set.
     */
    private void setType(SystemPopupSourceType value) {
        type_ = value.getNumber();

    }

    /**
     * <code>.SystemPopupSourceType type = 2;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private java.lang.String data_;

    /**
     * <code>string data = 3;</code>
     *
     * @return The data.
     */
    @java.lang.Override
    public java.lang.String getData() {
        return data_;
    }

    /**
     * <code>string data = 3;</code>
     *
     * @return The bytes for data.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(data_);
    }

    /**
     * <code>string data = 3;</code>
     *
     * @param value The data to set.
     */
    private void setData(
            java.lang.String value) {
        value.getClass();

        data_ = value;
    }

    /**
     * <code>string data = 3;</code>
     */
    private void clearData() {

        data_ = getDefaultInstance().getData();
    }

    /**
     * <code>string data = 3;</code>
     *
     * @param value The bytes for data to set.
     */
    private void setDataBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        data_ = value.toStringUtf8();

    }

    public static final int PRIORITY_FIELD_NUMBER = 4;
    private int priority_;

    /**
     * <code>int32 priority = 4;</code>
     *
     * @return The priority.
     */
    @java.lang.Override
    public int getPriority() {
        return priority_;
    }

    /**
     * <code>int32 priority = 4;</code>
     *
     * @param value The priority to set.
     */
    private void setPriority(int value) {

        priority_ = value;
    }

    /**
     * <code>int32 priority = 4;</code>
     */
    private void clearPriority() {

        priority_ = 0;
    }

    public static final int POPUP_KEY_FIELD_NUMBER = 5;
    private java.lang.String popupKey_;

    /**
     * <code>string popup_key = 5;</code>
     *
     * @return The popupKey.
     */
    @java.lang.Override
    public java.lang.String getPopupKey() {
        return popupKey_;
    }

    /**
     * <code>string popup_key = 5;</code>
     *
     * @return The bytes for popupKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPopupKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(popupKey_);
    }

    /**
     * <code>string popup_key = 5;</code>
     *
     * @param value The popupKey to set.
     */
    private void setPopupKey(
            java.lang.String value) {
        value.getClass();

        popupKey_ = value;
    }

    /**
     * <code>string popup_key = 5;</code>
     */
    private void clearPopupKey() {

        popupKey_ = getDefaultInstance().getPopupKey();
    }

    /**
     * <code>string popup_key = 5;</code>
     *
     * @param value The bytes for popupKey to set.
     */
    private void setPopupKeyBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        popupKey_ = value.toStringUtf8();

    }

    public static final int LAST_PUSH_TIME_FIELD_NUMBER = 6;
    private java.lang.String lastPushTime_;

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @return The lastPushTime.
     */
    @java.lang.Override
    public java.lang.String getLastPushTime() {
        return lastPushTime_;
    }

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @return The bytes for lastPushTime.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getLastPushTimeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lastPushTime_);
    }

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @param value The lastPushTime to set.
     */
    private void setLastPushTime(
            java.lang.String value) {
        value.getClass();

        lastPushTime_ = value;
    }

    /**
     * <code>string last_push_time = 6;</code>
     */
    private void clearLastPushTime() {

        lastPushTime_ = getDefaultInstance().getLastPushTime();
    }

    /**
     * <code>string last_push_time = 6;</code>
     *
     * @param value The bytes for lastPushTime to set.
     */
    private void setLastPushTimeBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        lastPushTime_ = value.toStringUtf8();

    }

    public static final int EVENT_ID_FIELD_NUMBER = 7;
    private java.lang.String eventId_;

    /**
     * <code>string event_id = 7;</code>
     *
     * @return The eventId.
     */
    @java.lang.Override
    public java.lang.String getEventId() {
        return eventId_;
    }

    /**
     * <code>string event_id = 7;</code>
     *
     * @return The bytes for eventId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getEventIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
    }

    /**
     * <code>string event_id = 7;</code>
     *
     * @param value The eventId to set.
     */
    private void setEventId(
            java.lang.String value) {
        value.getClass();

        eventId_ = value;
    }

    /**
     * <code>string event_id = 7;</code>
     */
    private void clearEventId() {

        eventId_ = getDefaultInstance().getEventId();
    }

    /**
     * <code>string event_id = 7;</code>
     *
     * @param value The bytes for eventId to set.
     */
    private void setEventIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        eventId_ = value.toStringUtf8();

    }

    public static SystemPopupMessageContent parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SystemPopupMessageContent parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemPopupMessageContent parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SystemPopupMessageContent parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemPopupMessageContent parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SystemPopupMessageContent parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemPopupMessageContent parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SystemPopupMessageContent parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemPopupMessageContent parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemPopupMessageContent parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemPopupMessageContent parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SystemPopupMessageContent parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SystemPopupMessageContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SystemPopupMessageContent}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SystemPopupMessageContent, Builder> implements
            // @@protoc_insertion_point(builder_implements:SystemPopupMessageContent)
            SystemPopupMessageContentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string message_id = 1;</code>
         *
         * @return The messageId.
         */
        @java.lang.Override
        public java.lang.String getMessageId() {
            return instance.getMessageId();
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @return The bytes for messageId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMessageIdBytes() {
            return instance.getMessageIdBytes();
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @param value The messageId to set.
         * @return This builder for chaining.
         */
        public Builder setMessageId(
                java.lang.String value) {
            copyOnWrite();
            instance.setMessageId(value);
            return this;
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMessageId() {
            copyOnWrite();
            instance.clearMessageId();
            return this;
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @param value The bytes for messageId to set.
         * @return This builder for chaining.
         */
        public Builder setMessageIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMessageIdBytes(value);
            return this;
        }

        /**
         * <code>.SystemPopupSourceType type = 2;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @java.lang.Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        /**
         * <code>.SystemPopupSourceType type = 2;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        /**
         * <code>.SystemPopupSourceType type = 2;</code>
         *
         * @return The type.
         */
        @java.lang.Override
        public SystemPopupSourceType getType() {
            return instance.getType();
        }

        /**
         * <code>.SystemPopupSourceType type = 2;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(SystemPopupSourceType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>.SystemPopupSourceType type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string data = 3;</code>
         *
         * @return The data.
         */
        @java.lang.Override
        public java.lang.String getData() {
            return instance.getData();
        }

        /**
         * <code>string data = 3;</code>
         *
         * @return The bytes for data.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDataBytes() {
            return instance.getDataBytes();
        }

        /**
         * <code>string data = 3;</code>
         *
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(
                java.lang.String value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        /**
         * <code>string data = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }

        /**
         * <code>string data = 3;</code>
         *
         * @param value The bytes for data to set.
         * @return This builder for chaining.
         */
        public Builder setDataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDataBytes(value);
            return this;
        }

        /**
         * <code>int32 priority = 4;</code>
         *
         * @return The priority.
         */
        @java.lang.Override
        public int getPriority() {
            return instance.getPriority();
        }

        /**
         * <code>int32 priority = 4;</code>
         *
         * @param value The priority to set.
         * @return This builder for chaining.
         */
        public Builder setPriority(int value) {
            copyOnWrite();
            instance.setPriority(value);
            return this;
        }

        /**
         * <code>int32 priority = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPriority() {
            copyOnWrite();
            instance.clearPriority();
            return this;
        }

        /**
         * <code>string popup_key = 5;</code>
         *
         * @return The popupKey.
         */
        @java.lang.Override
        public java.lang.String getPopupKey() {
            return instance.getPopupKey();
        }

        /**
         * <code>string popup_key = 5;</code>
         *
         * @return The bytes for popupKey.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPopupKeyBytes() {
            return instance.getPopupKeyBytes();
        }

        /**
         * <code>string popup_key = 5;</code>
         *
         * @param value The popupKey to set.
         * @return This builder for chaining.
         */
        public Builder setPopupKey(
                java.lang.String value) {
            copyOnWrite();
            instance.setPopupKey(value);
            return this;
        }

        /**
         * <code>string popup_key = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPopupKey() {
            copyOnWrite();
            instance.clearPopupKey();
            return this;
        }

        /**
         * <code>string popup_key = 5;</code>
         *
         * @param value The bytes for popupKey to set.
         * @return This builder for chaining.
         */
        public Builder setPopupKeyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPopupKeyBytes(value);
            return this;
        }

        /**
         * <code>string last_push_time = 6;</code>
         *
         * @return The lastPushTime.
         */
        @java.lang.Override
        public java.lang.String getLastPushTime() {
            return instance.getLastPushTime();
        }

        /**
         * <code>string last_push_time = 6;</code>
         *
         * @return The bytes for lastPushTime.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLastPushTimeBytes() {
            return instance.getLastPushTimeBytes();
        }

        /**
         * <code>string last_push_time = 6;</code>
         *
         * @param value The lastPushTime to set.
         * @return This builder for chaining.
         */
        public Builder setLastPushTime(
                java.lang.String value) {
            copyOnWrite();
            instance.setLastPushTime(value);
            return this;
        }

        /**
         * <code>string last_push_time = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLastPushTime() {
            copyOnWrite();
            instance.clearLastPushTime();
            return this;
        }

        /**
         * <code>string last_push_time = 6;</code>
         *
         * @param value The bytes for lastPushTime to set.
         * @return This builder for chaining.
         */
        public Builder setLastPushTimeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLastPushTimeBytes(value);
            return this;
        }

        /**
         * <code>string event_id = 7;</code>
         *
         * @return The eventId.
         */
        @java.lang.Override
        public java.lang.String getEventId() {
            return instance.getEventId();
        }

        /**
         * <code>string event_id = 7;</code>
         *
         * @return The bytes for eventId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getEventIdBytes() {
            return instance.getEventIdBytes();
        }

        /**
         * <code>string event_id = 7;</code>
         *
         * @param value The eventId to set.
         * @return This builder for chaining.
         */
        public Builder setEventId(
                java.lang.String value) {
            copyOnWrite();
            instance.setEventId(value);
            return this;
        }

        /**
         * <code>string event_id = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEventId() {
            copyOnWrite();
            instance.clearEventId();
            return this;
        }

        /**
         * <code>string event_id = 7;</code>
         *
         * @param value The bytes for eventId to set.
         * @return This builder for chaining.
         */
        public Builder setEventIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEventIdBytes(value);
            return this;
        }
        // @@protoc_insertion_point(builder_scope:SystemPopupMessageContent)
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SystemPopupMessageContent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "messageId_",
                        "type_",
                        "data_",
                        "priority_",
                        "popupKey_",
                        "lastPushTime_",
                        "eventId_",
                };
                java.lang.String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002\f" +
                                "\u0003Ȉ\u0004\u0004\u0005Ȉ\u0006Ȉ\u0007Ȉ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SystemPopupMessageContent> parser = PARSER;
                if (parser == null) {
                    synchronized (SystemPopupMessageContent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SystemPopupMessageContent>(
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


    // @@protoc_insertion_point(class_scope:SystemPopupMessageContent)
    private static final SystemPopupMessageContent DEFAULT_INSTANCE;

    static {
        SystemPopupMessageContent defaultInstance = new SystemPopupMessageContent();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SystemPopupMessageContent.class, defaultInstance);
    }

    public static SystemPopupMessageContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SystemPopupMessageContent> PARSER;

    public static com.google.protobuf.Parser<SystemPopupMessageContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

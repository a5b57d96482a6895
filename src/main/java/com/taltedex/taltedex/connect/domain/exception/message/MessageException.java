package com.taltedex.taltedex.connect.domain.exception.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageException extends
        GeneratedMessageLite<
                MessageException, MessageException.Builder> implements
        MessageExceptionOrBuilder {
    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    public static final int CODE_FIELD_NUMBER = 2;
    public static final int MESSAGE_FIELD_NUMBER = 3;
    private static final MessageException DEFAULT_INSTANCE;
    private static volatile Parser<MessageException> PARSER;

    static {
        MessageException defaultInstance = new MessageException();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MessageException.class, defaultInstance);
    }

    /**
     * <code>string message_id = 1;</code>
     */
    private String messageId_;
    /**
     * <code>string code = 2;</code>
     */
    private String code_;
    /**
     * <code>string message = 3;</code>
     */
    private String message_;

    private MessageException() {
        messageId_ = "";
        code_ = "";
        message_ = "";
    }

    static void clearCodeOf(MessageException messageException) {
        messageException.clearCode();
    }

    static void clearMessageOf(MessageException messageException) {
        messageException.clearMessage();
    }

    static void clearMessageIdOf(MessageException messageException) {
        messageException.clearMessageId();
    }

    private void clearCode() {

        code_ = getDefaultInstance().getCode();
    }

    private void clearMessage() {

        message_ = getDefaultInstance().getMessage();
    }

    private void clearMessageId() {

        messageId_ = getDefaultInstance().getMessageId();
    }

    static void setCodeOf(
            MessageException messageException,
            String value) {
        messageException.setCode(value);
    }

    static void setCodeBytesOf(
            MessageException messageException,
            com.google.protobuf.ByteString value) {
        messageException.setCodeBytes(value);
    }

    static void setMessageOf(
            MessageException messageException,
            String value) {
        messageException.setMessage(value);
    }

    static void setMessageBytesOf(
            MessageException messageException,
            com.google.protobuf.ByteString value) {
        messageException.setMessageBytes(value);
    }

    public static MessageException getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void setMessageIdOf(
            MessageException messageException,
            String value) {
        messageException.setMessageId(value);
    }

    static void setMessageIdBytesOf(
            MessageException messageException,
            com.google.protobuf.ByteString value) {
        messageException.setMessageIdBytes(value);
    }

    static MessageException defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)
                DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageException parseDelimitedFrom(
            InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageException parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static com.google.protobuf.Parser<MessageException> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <code>string code = 2;</code>
     *
     * @param value
     *            The code to set.
     */
    private void setCode(
            String value) {
        value.getClass();
        this.code_ = value;
    }

    /**
     * <code>string code = 2;</code>
     *
     * @param value
     *            The bytes for code to set.
     */
    private void setCodeBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        code_ = value.toStringUtf8();
    }

    /**
     * <code>string message = 3;</code>
     *
     * @param value
     *            The message to set.
     */
    private void setMessage(
            String value) {
        value.getClass();
        this.message_ = value;
    }

    /**
     * <code>string message = 3;</code>
     *
     * @param value
     *            The bytes for message to set.
     */
    private void setMessageBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        message_ = value.toStringUtf8();
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @param value
     *            The messageId to set.
     */
    private void setMessageId(
            String value) {
        value.getClass();
        this.messageId_ = value;
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @param value
     *            The bytes for messageId to set.
     */
    private void setMessageIdBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        messageId_ = value.toStringUtf8();
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessageException();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "messageId_",
                        "code_",
                        "message_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MessageException> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageException.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessageException>(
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

    /**
     * <code>string code = 2;</code>
     *
     * @return The code.
     */
    @Override
    public String getCode() {
        return code_;
    }

    /**
     * <code>string code = 2;</code>
     *
     * @return The bytes for code.
     */
    @Override
    public com.google.protobuf.ByteString
    getCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(code_);
    }

    /**
     * <code>string message = 3;</code>
     *
     * @return The message.
     */
    @Override
    public String getMessage() {
        return message_;
    }

    /**
     * <code>string message = 3;</code>
     *
     * @return The bytes for message.
     */
    @Override
    public com.google.protobuf.ByteString
    getMessageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The messageId.
     */
    @Override
    public String getMessageId() {
        return messageId_;
    }

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The bytes for messageId.
     */
    @Override
    public com.google.protobuf.ByteString
    getMessageIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(messageId_);
    }

    public static Builder newBuilder(
            MessageException prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MessageException parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageException parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageException parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageException parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageException parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageException parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageException parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageException parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageException parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageException parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MessageException, Builder> implements
            MessageExceptionOrBuilder {
        private Builder() {
            super(defaultInstanceForBuilder());
        }

        public Builder clearCode() {
            copyOnWrite();
            clearCodeOf(instance);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            clearMessageOf(instance);
            return this;
        }

        public Builder clearMessageId() {
            copyOnWrite();
            clearMessageIdOf(instance);
            return this;
        }

        /**
         * <code>string code = 2;</code>
         *
         * @return The code.
         */
        @Override
        public String getCode() {
            return instance.getCode();
        }

        /**
         * <code>string code = 2;</code>
         *
         * @return The bytes for code.
         */
        @Override
        public com.google.protobuf.ByteString
        getCodeBytes() {
            return instance.getCodeBytes();
        }

        /**
         * <code>string message = 3;</code>
         *
         * @return The message.
         */
        @Override
        public String getMessage() {
            return instance.getMessage();
        }

        /**
         * <code>string message = 3;</code>
         *
         * @return The bytes for message.
         */
        @Override
        public com.google.protobuf.ByteString
        getMessageBytes() {
            return instance.getMessageBytes();
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @return The messageId.
         */
        @Override
        public String getMessageId() {
            return instance.getMessageId();
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @return The bytes for messageId.
         */
        @Override
        public com.google.protobuf.ByteString
        getMessageIdBytes() {
            return instance.getMessageIdBytes();
        }

        /**
         * <code>string code = 2;</code>
         *
         * @param value The code to set.
         */
        public Builder setCode(
                String value) {
            copyOnWrite();
            setCodeOf(instance, value);
            return this;
        }

        /**
         * <code>string code = 2;</code>
         *
         * @param value The bytes for code to set.
         */
        public Builder setCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            setCodeBytesOf(instance, value);
            return this;
        }

        /**
         * <code>string message = 3;</code>
         *
         * @param value The message to set.
         */
        public Builder setMessage(
                String value) {
            copyOnWrite();
            setMessageOf(instance, value);
            return this;
        }

        /**
         * <code>string message = 3;</code>
         *
         * @param value The bytes for message to set.
         */
        public Builder setMessageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            setMessageBytesOf(instance, value);
            return this;
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @param value The messageId to set.
         */
        public Builder setMessageId(
                String value) {
            copyOnWrite();
            setMessageIdOf(instance, value);
            return this;
        }

        /**
         * <code>string message_id = 1;</code>
         *
         * @param value The bytes for messageId to set.
         */
        public Builder setMessageIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            setMessageIdBytesOf(instance, value);
            return this;
        }
    }
}

package com.taltedex.taltedex.connect.domain.chat.message;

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
 * <pre>
 *敏感词处理（群内）
 * </pre>
 */
public final class GroupChatEventSensitiveWords extends GeneratedMessageLite<GroupChatEventSensitiveWords, GroupChatEventSensitiveWords.Builder> implements GroupChatEventSensitiveWordsOrBuilder {
    private GroupChatEventSensitiveWords() {}
    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_ = "";
    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    public String getClientMsgId() {
        return clientMsgId_;
    }
    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    public ByteString
    getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(clientMsgId_);
    }
    private void setClientMsgId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        clientMsgId_ = value;
    }
    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    private void clearClientMsgId() {

        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }
    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    private void setClientMsgIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        clientMsgId_ = value.toStringUtf8();
    }

    public static final int SENSITIVE_WORD_ITEMS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> sensitiveWordItems_ = emptyProtobufList();
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    public List<String>
    getSensitiveWordItemsList() {
        return sensitiveWordItems_;
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    public int getSensitiveWordItemsCount() {
        return sensitiveWordItems_.size();
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    public String getSensitiveWordItems(int index) {
        return sensitiveWordItems_.get(index);
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    public ByteString
    getSensitiveWordItemsBytes(int index) {
        return ByteString.copyFromUtf8(
                sensitiveWordItems_.get(index));
    }
    private void ensureSensitiveWordItemsIsMutable() {
        if (!sensitiveWordItems_.isModifiable()) {
            sensitiveWordItems_ =
                    GeneratedMessageLite.mutableCopy(sensitiveWordItems_);
        }
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    private void setSensitiveWordItems(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSensitiveWordItemsIsMutable();
        sensitiveWordItems_.set(index, value);
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    private void addSensitiveWordItems(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSensitiveWordItemsIsMutable();
        sensitiveWordItems_.add(value);
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    private void addAllSensitiveWordItems(
            Iterable<String> values) {
        ensureSensitiveWordItemsIsMutable();
        AbstractMessageLite.addAll(
                values, sensitiveWordItems_);
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    private void clearSensitiveWordItems() {
        sensitiveWordItems_ = emptyProtobufList();
    }
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    private void addSensitiveWordItemsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureSensitiveWordItemsIsMutable();
        sensitiveWordItems_.add(value.toStringUtf8());
    }

    public static GroupChatEventSensitiveWords parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupChatEventSensitiveWords parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupChatEventSensitiveWords parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupChatEventSensitiveWords parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupChatEventSensitiveWords parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupChatEventSensitiveWords parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GroupChatEventSensitiveWords parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GroupChatEventSensitiveWords prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *敏感词处理（群内）
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GroupChatEventSensitiveWords, Builder> implements
            GroupChatEventSensitiveWordsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *客户端消息id
         * </pre>
         *
         */
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }
        /**
         * <pre>
         *客户端消息id
         * </pre>
         *
         */
        public ByteString
        getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }
        /**
         * <pre>
         *客户端消息id
         * </pre>
         *
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            instance.setClientMsgId(value);
            return this;
        }
        /**
         * <pre>
         *客户端消息id
         * </pre>
         *
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            instance.clearClientMsgId();
            return this;
        }
        /**
         * <pre>
         *客户端消息id
         * </pre>
         *
         */
        public Builder setClientMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setClientMsgIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public List<String>
        getSensitiveWordItemsList() {
            return Collections.unmodifiableList(
                    instance.getSensitiveWordItemsList());
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public int getSensitiveWordItemsCount() {
            return instance.getSensitiveWordItemsCount();}
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public String getSensitiveWordItems(int index) {
            return instance.getSensitiveWordItems(index);
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public ByteString
        getSensitiveWordItemsBytes(int index) {
            return instance.getSensitiveWordItemsBytes(index);
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public Builder setSensitiveWordItems(
                int index, String value) {
            copyOnWrite();
            instance.setSensitiveWordItems(index, value);
            return this;
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public Builder addSensitiveWordItems(
                String value) {
            copyOnWrite();
            instance.addSensitiveWordItems(value);
            return this;
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public Builder addAllSensitiveWordItems(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllSensitiveWordItems(values);
            return this;
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public Builder clearSensitiveWordItems() {
            copyOnWrite();
            instance.clearSensitiveWordItems();
            return this;
        }
        /**
         * <pre>
         *消息存在的敏感词列表
         * </pre>
         *
         */
        public Builder addSensitiveWordItemsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addSensitiveWordItemsBytes(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupChatEventSensitiveWords();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "clientMsgId_",
                        "sensitiveWordItems_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208" +
                                "\u0002\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<GroupChatEventSensitiveWords> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupChatEventSensitiveWords.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GroupChatEventSensitiveWords>(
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


    private static final GroupChatEventSensitiveWords DEFAULT_INSTANCE;
    static {
        GroupChatEventSensitiveWords defaultInstance = new GroupChatEventSensitiveWords();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GroupChatEventSensitiveWords.class, defaultInstance);
    }

    public static GroupChatEventSensitiveWords getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GroupChatEventSensitiveWords> PARSER;

    public static com.google.protobuf.Parser<GroupChatEventSensitiveWords> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

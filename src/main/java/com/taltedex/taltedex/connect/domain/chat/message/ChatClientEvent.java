package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChatClientEvent extends GeneratedMessageLite<ChatClientEvent, ChatClientEvent.Builder> implements ChatClientEventOrBuilder {
    public static final int CLIENT_ID_FIELD_NUMBER = 1;
    private static final ChatClientEvent DEFAULT_INSTANCE;
    public static final int CLIENT_TIME_FIELD_NUMBER = 3;
    public static final int MSG_READ_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 2;
    private static volatile Parser<ChatClientEvent> PARSER;
    private Object chatEventItemOneof_;
    private int chatEventItemOneofCase_ = 0;
    private Timestamp clientTime_;
    private String clientId_ = "";
    private int type_;

    public enum ChatEventItemOneofCase {
        MSG_READ(4),
        CHATEVENTITEMONEOF_NOT_SET(0);

        private final int value;

        private ChatEventItemOneofCase(int value2) {
            this.value = value2;
        }

        public static ChatEventItemOneofCase forNumber(int value2) {
            if (value2 == 0) {
                return CHATEVENTITEMONEOF_NOT_SET;
            }
            if (value2 != 4) {
                return null;
            }
            return MSG_READ;
        }

        @Deprecated
        public static ChatEventItemOneofCase valueOf(int value2) {
            return forNumber(value2);
        }

        public int getNumber() {
            return this.value;
        }
    }

    private ChatClientEvent() {
    }

    private void clearChatEventItemOneof() {
        this.chatEventItemOneofCase_ = 0;
        this.chatEventItemOneof_ = null;
    }

    static void clearChatEventItemOneofOf(ChatClientEvent instance) {
        instance.clearChatEventItemOneof();
    }

    private void clearClientId() {
        this.clientId_ = getDefaultInstance().getClientId();
    }

    static void clearClientIdOf(ChatClientEvent instance) {
        instance.clearClientId();
    }

    private void clearClientTime() {
        this.clientTime_ = null;
    }

    static void clearClientTimeOf(ChatClientEvent instance) {
        instance.clearClientTime();
    }

    private void clearMsgRead() {
        if (this.chatEventItemOneofCase_ == 4) {
            this.chatEventItemOneofCase_ = 0;
            this.chatEventItemOneof_ = null;
        }
    }

    static void clearMsgReadOf(ChatClientEvent instance) {
        instance.clearMsgRead();
    }

    private void clearType() {
        this.type_ = 0;
    }

    static void clearTypeOf(ChatClientEvent instance) {
        instance.clearType();
    }

    static void mergeClientTimeOf(ChatClientEvent instance, Timestamp value) {
        instance.mergeClientTime(value);
    }

    static void mergeMsgReadOf(ChatClientEvent instance, ClientChatEventMessageRead value) {
        instance.mergeMsgRead(value);
    }

    public static ChatClientEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void setClientIdOf(ChatClientEvent instance, String value) {
        instance.setClientId(value);
    }

    static void setClientIdBytesOf(ChatClientEvent instance, ByteString value) {
        instance.setClientIdBytes(value);
    }

    static void setClientTimeOf(ChatClientEvent instance, Timestamp value) {
        instance.setClientTime(value);
    }

    static void setMsgReadOf(ChatClientEvent instance, ClientChatEventMessageRead value) {
        instance.setMsgRead(value);
    }

    static void setTypeOf(ChatClientEvent instance, ClientChatEventType value) {
        instance.setType(value);
    }

    static void setTypeValueOf(ChatClientEvent instance, int value) {
        instance.setTypeValue(value);
    }

    private void mergeClientTime(Timestamp value) {
        Objects.requireNonNull(value);
        Timestamp timestamp = this.clientTime_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.clientTime_ = value;
        } else {
            this.clientTime_ = Timestamp.newBuilder(this.clientTime_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeMsgRead(ClientChatEventMessageRead value) {
        Objects.requireNonNull(value);
        if (this.chatEventItemOneofCase_ == 4 && this.chatEventItemOneof_ != ClientChatEventMessageRead.getDefaultInstance()) {
            this.chatEventItemOneof_ = ClientChatEventMessageRead.newBuilder((ClientChatEventMessageRead) this.chatEventItemOneof_).mergeFrom(value).buildPartial();
        } else {
            this.chatEventItemOneof_ = value;
        }
        this.chatEventItemOneofCase_ = 4;
    }

    static ChatClientEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatClientEvent parseDelimitedFrom(InputStream input) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatClientEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ChatClientEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setClientId(String value) {
        Objects.requireNonNull(value);
        this.clientId_ = value;
    }

    private void setClientIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.clientId_ = value.toStringUtf8();
    }

    private void setClientTime(Timestamp value) {
        Objects.requireNonNull(value);
        this.clientTime_ = value;
    }

    private void setMsgRead(ClientChatEventMessageRead value) {
        Objects.requireNonNull(value);
        this.chatEventItemOneof_ = value;
        this.chatEventItemOneofCase_ = 4;
    }

    private void setType(ClientChatEventType value) {
        this.type_ = value.getNumber();
    }

    private void setTypeValue(int value) {
        this.type_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChatClientEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\t\u0004<\u0000", new Object[]{"chatEventItemOneof_", "chatEventItemOneofCase_", "clientId_", "type_", "clientTime_", ClientChatEventMessageRead.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ChatClientEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatClientEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public ChatEventItemOneofCase getChatEventItemOneofCase() {
        return ChatEventItemOneofCase.forNumber(this.chatEventItemOneofCase_);
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public String getClientId() {
        return this.clientId_;
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public ByteString getClientIdBytes() {
        return ByteString.copyFromUtf8(this.clientId_);
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public Timestamp getClientTime() {
        Timestamp timestamp = this.clientTime_;
        if (timestamp == null) {
            return Timestamp.getDefaultInstance();
        }
        return timestamp;
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public ClientChatEventMessageRead getMsgRead() {
        if (this.chatEventItemOneofCase_ == 4) {
            return (ClientChatEventMessageRead) this.chatEventItemOneof_;
        }
        return ClientChatEventMessageRead.getDefaultInstance();
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public ClientChatEventType getType() {
        ClientChatEventType result = ClientChatEventType.forNumber(this.type_);
        return result == null ? ClientChatEventType.UNRECOGNIZED : result;
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public int getTypeValue() {
        return this.type_;
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public boolean hasClientTime() {
        return this.clientTime_ != null;
    }

    @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
    public boolean hasMsgRead() {
        return this.chatEventItemOneofCase_ == 4;
    }

    public static Builder newBuilder(ChatClientEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ChatClientEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatClientEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatClientEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatClientEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatClientEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatClientEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatClientEvent parseFrom(InputStream input) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatClientEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatClientEvent parseFrom(CodedInputStream input) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatClientEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ChatClientEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        ChatClientEvent defaultInstance = new ChatClientEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ChatClientEvent.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ChatClientEvent, Builder> implements ChatClientEventOrBuilder {
        private Builder() {
            super(ChatClientEvent.defaultInstance());
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public ChatEventItemOneofCase getChatEventItemOneofCase() {
            return this.instance.getChatEventItemOneofCase();
        }

        public Builder clearChatEventItemOneof() {
            copyOnWrite();
            ChatClientEvent.clearChatEventItemOneofOf(this.instance);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public String getClientId() {
            return this.instance.getClientId();
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public ByteString getClientIdBytes() {
            return this.instance.getClientIdBytes();
        }

        public Builder setClientId(String value) {
            copyOnWrite();
            ChatClientEvent.setClientIdOf(this.instance, value);
            return this;
        }

        public Builder clearClientId() {
            copyOnWrite();
            ChatClientEvent.clearClientIdOf(this.instance);
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            copyOnWrite();
            ChatClientEvent.setClientIdBytesOf(this.instance, value);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public ClientChatEventType getType() {
            return this.instance.getType();
        }

        public Builder setType(ClientChatEventType value) {
            copyOnWrite();
            ChatClientEvent.setTypeOf(this.instance, value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ChatClientEvent.clearTypeOf(this.instance);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public int getTypeValue() {
            return this.instance.getTypeValue();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            ChatClientEvent.setTypeValueOf(this.instance, value);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public boolean hasClientTime() {
            return this.instance.hasClientTime();
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public Timestamp getClientTime() {
            return this.instance.getClientTime();
        }

        public Builder setClientTime(Timestamp value) {
            copyOnWrite();
            ChatClientEvent.setClientTimeOf(this.instance, value);
            return this;
        }

        public Builder setClientTime(Timestamp.Builder builderForValue) {
            copyOnWrite();
            ChatClientEvent.setClientTimeOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeClientTime(Timestamp value) {
            copyOnWrite();
            ChatClientEvent.mergeClientTimeOf(this.instance, value);
            return this;
        }

        public Builder clearClientTime() {
            copyOnWrite();
            ChatClientEvent.clearClientTimeOf(this.instance);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public boolean hasMsgRead() {
            return this.instance.hasMsgRead();
        }

        @Override // com.taltedex.taltedex.connect.domain.chat.message.ChatClientEventOrBuilder
        public ClientChatEventMessageRead getMsgRead() {
            return this.instance.getMsgRead();
        }

        public Builder setMsgRead(ClientChatEventMessageRead value) {
            copyOnWrite();
            ChatClientEvent.setMsgReadOf(this.instance, value);
            return this;
        }

        public Builder setMsgRead(ClientChatEventMessageRead.Builder builderForValue) {
            copyOnWrite();
            ChatClientEvent.setMsgReadOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeMsgRead(ClientChatEventMessageRead value) {
            copyOnWrite();
            ChatClientEvent.mergeMsgReadOf(this.instance, value);
            return this;
        }

        public Builder clearMsgRead() {
            copyOnWrite();
            ChatClientEvent.clearMsgReadOf(this.instance);
            return this;
        }
    }
}

package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GroupChat extends GeneratedMessageLite<GroupChat, GroupChat.Builder> implements GroupChatOrBuilder {
    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    public static final int CLIENT_TIME_FIELD_NUMBER = 3;
    public static final int GROUP_CHAT_ID_FIELD_NUMBER = 6;
    public static final int SENDER_CHAT_ID_FIELD_NUMBER = 5;
    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    public static final int SERVER_TIME_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 7;
    public static final int USER_CHAT_ITEMS_FIELD_NUMBER = 8;

    private final static GroupChat DEFAULT_INSTANCE;
    private static volatile Parser<GroupChat> PARSER;
    private String clientMsgId_ = "";
    private Timestamp clientTime_;
    private String groupChatId_ = "";
    private String senderChatId_ = "";
    private String serverMsgId_ = "";
    private Timestamp serverTime_;
    private int status_;
    private Internal.ProtobufList<GroupChatItem> userChatItems_ = emptyProtobufList();

    static {
        GroupChat defaultInstance = new GroupChat();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GroupChat.class, defaultInstance);
    }

    private GroupChat() {
    }

    private void ensureUserChatItemsIsMutable() {
        Internal.ProtobufList<GroupChatItem> tmp = this.userChatItems_;
        if (!tmp.isModifiable()) {
            this.userChatItems_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void clearClientMsgId() {
        this.clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    private void clearClientTime() {
        this.clientTime_ = null;
    }

    private void clearGroupChatId() {
        this.groupChatId_ = getDefaultInstance().getGroupChatId();
    }

    private void clearSenderChatId() {
        this.senderChatId_ = getDefaultInstance().getSenderChatId();
    }

    private void clearServerMsgId() {
        this.serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    private void clearServerTime() {
        this.serverTime_ = null;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearUserChatItems() {
        this.userChatItems_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static GroupChat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeClientTime(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.clientTime_;
        if (timestamp != null && timestamp != Timestamp.getDefaultInstance()) {
            this.clientTime_ = Timestamp.newBuilder(this.clientTime_).mergeFrom(value).buildPartial();
        } else {
            this.clientTime_ = value;
        }
    }

    private void mergeServerTime(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.serverTime_;
        if (timestamp != null && timestamp != Timestamp.getDefaultInstance()) {
            this.serverTime_ = Timestamp.newBuilder(this.serverTime_).mergeFrom(value).buildPartial();
        } else {
            this.serverTime_ = value;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GroupChat parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<GroupChat> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeUserChatItems(int index) {
        ensureUserChatItemsIsMutable();
        this.userChatItems_.remove(index);
    }

    private void setClientMsgId(String value) {
        value.getClass();
        this.clientMsgId_ = value;
    }

    private void setClientMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.clientMsgId_ = value.toStringUtf8();
    }

    private void setClientTime(Timestamp value) {
        value.getClass();
        this.clientTime_ = value;
    }

    private void setGroupChatId(String value) {
        value.getClass();
        this.groupChatId_ = value;
    }

    private void setGroupChatIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.groupChatId_ = value.toStringUtf8();
    }

    private void setSenderChatId(String value) {
        value.getClass();
        this.senderChatId_ = value;
    }

    private void setSenderChatIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.senderChatId_ = value.toStringUtf8();
    }

    private void setServerMsgId(String value) {
        value.getClass();
        this.serverMsgId_ = value;
    }

    private void setServerMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.serverMsgId_ = value.toStringUtf8();
    }

    private void setServerTime(Timestamp value) {
        value.getClass();
        this.serverTime_ = value;
    }

    private void setStatus(GroupChatStatus value) {
        this.status_ = value.getNumber();
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    private void setUserChatItems(int index, GroupChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        this.userChatItems_.set(index, value);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupChat();
            }
            case NEW_BUILDER: {
                return new GroupChat.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"clientMsgId_", "serverMsgId_", "clientTime_", "serverTime_", "senderChatId_", "groupChatId_", "status_", "userChatItems_", GroupChatItem.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\t\u0004\t\u0005\u0208\u0006\u0208\u0007\f\b\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupChat> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (GroupChat.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new DefaultInstanceBasedParser<GroupChat>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The clientMsgId.
     */
    public String getClientMsgId() {
        return this.clientMsgId_;
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The bytes for clientMsgId.
     */
    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(this.clientMsgId_);
    }

    public Timestamp getClientTime() {
        Timestamp timestamp = this.clientTime_;
        if (timestamp == null) {
            timestamp = Timestamp.getDefaultInstance();
        }
        return timestamp;
    }

    /**
     * <code>string group_chat_id = 6;</code>
     *
     * @return The groupChatId.
     */
    public String getGroupChatId() {
        return this.groupChatId_;
    }

    /**
     * <code>string group_chat_id = 6;</code>
     *
     * @return The bytes for groupChatId.
     */
    public ByteString getGroupChatIdBytes() {
        return ByteString.copyFromUtf8(this.groupChatId_);
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @return The senderChatId.
     */
    public String getSenderChatId() {
        return this.senderChatId_;
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @return The bytes for senderChatId.
     */
    public ByteString getSenderChatIdBytes() {
        return ByteString.copyFromUtf8(this.senderChatId_);
    }

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @return The serverMsgId.
     */
    public String getServerMsgId() {
        return this.serverMsgId_;
    }

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @return The bytes for serverMsgId.
     */
    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(this.serverMsgId_);
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    public Timestamp getServerTime() {
        Timestamp timestamp = this.serverTime_;
        if (timestamp == null) {
            timestamp = Timestamp.getDefaultInstance();
        }
        return timestamp;
    }

    /**
     * <code>GroupChatStatus status = 7;</code>
     *
     * @return The status.
     */
    public GroupChatStatus getStatus() {
        GroupChatStatus result = GroupChatStatus.forNumber(this.status_);
        return result == null ? GroupChatStatus.UNRECOGNIZED : result;
    }

    /**
     * <code>GroupChatStatus status = 7;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    public int getStatusValue() {
        return this.status_;
    }

    public GroupChatItem getUserChatItems(int index) {
        return this.userChatItems_.get(index);
    }

    public int getUserChatItemsCount() {
        return this.userChatItems_.size();
    }

    /**
     * <code>repeated GroupChatItem user_chat_items = 8;</code>
     */
    public List<GroupChatItem> getUserChatItemsList() {
        return this.userChatItems_;
    }

    /**
     * <code>repeated GroupChatItem user_chat_items = 8;</code>
     */
    public GroupChatItemOrBuilder getUserChatItemsOrBuilder(int index) {
        return this.userChatItems_.get(index);
    }

    /**
     * <code>repeated GroupChatItem user_chat_items = 8;</code>
     */
    public List<? extends GroupChatItemOrBuilder> getUserChatItemsOrBuilderList() {
        return this.userChatItems_;
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     *
     * @return Whether the clientTime field is set.
     */
    public boolean hasClientTime() {
        return this.clientTime_ != null;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     *
     * @return Whether the serverTime field is set.
     */
    public boolean hasServerTime() {
        return this.serverTime_ != null;
    }

    public static GroupChat.Builder newBuilder(GroupChat prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GroupChat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChat parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChat parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addAllUserChatItems(Iterable<? extends GroupChatItem> values) {
        ensureUserChatItemsIsMutable();
        AbstractMessageLite.addAll(values, this.userChatItems_);
    }

    private void addUserChatItems(GroupChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        this.userChatItems_.add(value);
    }

    public static GroupChat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void addUserChatItems(int index, GroupChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        this.userChatItems_.add(index, value);
    }

    public static GroupChat parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupChat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupChat parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupChat parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupChat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GroupChat, GroupChat.Builder> implements GroupChatOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public GroupChat.Builder addAllUserChatItems(Iterable<? extends GroupChatItem> values) {
            copyOnWrite();
            this.instance.addAllUserChatItems(values);
            return this;
        }

        public GroupChat.Builder addUserChatItems(GroupChatItem values) {
            copyOnWrite();
            this.instance.addUserChatItems(values);
            return this;
        }

        public GroupChat.Builder clearClientMsgId() {
            copyOnWrite();
            this.instance.clearClientMsgId();
            return this;
        }

        public GroupChat.Builder clearClientTime() {
            copyOnWrite();
            this.instance.clearClientTime();
            return this;
        }

        public GroupChat.Builder clearGroupChatId() {
            copyOnWrite();
            this.instance.clearGroupChatId();
            return this;
        }

        public GroupChat.Builder clearSenderChatId() {
            copyOnWrite();
            this.instance.clearSenderChatId();
            return this;
        }

        public GroupChat.Builder clearServerMsgId() {
            copyOnWrite();
            this.instance.clearServerMsgId();
            return this;
        }

        public GroupChat.Builder clearServerTime() {
            copyOnWrite();
            this.instance.clearServerTime();
            return this;
        }

        public GroupChat.Builder clearStatus() {
            copyOnWrite();
            this.instance.clearStatus();
            return this;
        }

        public GroupChat.Builder clearUserChatItems() {
            copyOnWrite();
            this.instance.clearUserChatItems();
            return this;
        }

        public String getClientMsgId() {
            return this.instance.getClientMsgId();
        }

        public ByteString getClientMsgIdBytes() {
            return this.instance.getClientMsgIdBytes();
        }

        public Timestamp getClientTime() {
            return this.instance.getClientTime();
        }

        public String getGroupChatId() {
            return this.instance.getGroupChatId();
        }

        public ByteString getGroupChatIdBytes() {
            return this.instance.getGroupChatIdBytes();
        }

        public String getSenderChatId() {
            return this.instance.getSenderChatId();
        }

        public ByteString getSenderChatIdBytes() {
            return this.instance.getSenderChatIdBytes();
        }

        public String getServerMsgId() {
            return this.instance.getServerMsgId();
        }

        public ByteString getServerMsgIdBytes() {
            return this.instance.getServerMsgIdBytes();
        }

        public Timestamp getServerTime() {
            return this.instance.getServerTime();
        }

        public GroupChatStatus getStatus() {
            return this.instance.getStatus();
        }

        public int getStatusValue() {
            return this.instance.getStatusValue();
        }

        public GroupChatItem getUserChatItems(int index) {
            return this.instance.getUserChatItems(index);
        }

        public int getUserChatItemsCount() {
            return this.instance.getUserChatItemsCount();
        }

        public List<GroupChatItem> getUserChatItemsList() {
            return Collections.unmodifiableList(this.instance.getUserChatItemsList());
        }

        public boolean hasClientTime() {
            return this.instance.hasClientTime();
        }

        public boolean hasServerTime() {
            return this.instance.hasServerTime();
        }

        public GroupChat.Builder mergeClientTime(Timestamp value) {
            copyOnWrite();
            this.instance.mergeClientTime(value);
            return this;
        }

        public GroupChat.Builder mergeServerTime(Timestamp value) {
            copyOnWrite();
            this.instance.mergeServerTime(value);
            return this;
        }

        public GroupChat.Builder removeUserChatItems(int index) {
            copyOnWrite();
            this.instance.removeUserChatItems(index);
            return this;
        }

        public GroupChat.Builder setClientMsgId(String value) {
            copyOnWrite();
            this.instance.setClientMsgId(value);
            return this;
        }

        public GroupChat.Builder setClientMsgIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setClientMsgIdBytes(value);
            return this;
        }

        public GroupChat.Builder setClientTime(Timestamp value) {
            copyOnWrite();
            this.instance.setClientTime(value);
            return this;
        }

        public GroupChat.Builder setGroupChatId(String value) {
            copyOnWrite();
            this.instance.setGroupChatId(value);
            return this;
        }

        public GroupChat.Builder setGroupChatIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setGroupChatIdBytes(value);
            return this;
        }

        public GroupChat.Builder setSenderChatId(String value) {
            copyOnWrite();
            this.instance.setSenderChatId(value);
            return this;
        }

        public GroupChat.Builder setSenderChatIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSenderChatIdBytes(value);
            return this;
        }

        public GroupChat.Builder setServerMsgId(String value) {
            copyOnWrite();
            this.instance.setServerMsgId(value);
            return this;
        }

        public GroupChat.Builder setServerMsgIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setServerMsgIdBytes(value);
            return this;
        }

        public GroupChat.Builder setServerTime(Timestamp value) {
            copyOnWrite();
            this.instance.setServerTime(value);
            return this;
        }

        public GroupChat.Builder setStatus(GroupChatStatus value) {
            copyOnWrite();
            this.instance.setStatus(value);
            return this;
        }

        public GroupChat.Builder setStatusValue(int value) {
            copyOnWrite();
            this.instance.setStatusValue(value);
            return this;
        }

        public GroupChat.Builder setUserChatItems(int index, GroupChatItem value) {
            copyOnWrite();
            this.instance.setUserChatItems(index, value);
            return this;
        }

        public GroupChat.Builder addUserChatItems(int index, GroupChatItem value) {
            copyOnWrite();
            this.instance.addUserChatItems(index, value);
            return this;
        }

        public GroupChat.Builder setClientTime(Timestamp.Builder builderForValue) {
            copyOnWrite();
            this.instance.setClientTime(builderForValue.build());
            return this;
        }

        public GroupChat.Builder setServerTime(Timestamp.Builder builderForValue) {
            copyOnWrite();
            this.instance.setServerTime(builderForValue.build());
            return this;
        }

        public GroupChat.Builder setUserChatItems(int index, GroupChatItem.Builder builderForValue) {
            copyOnWrite();
            this.instance.setUserChatItems(index, builderForValue.build());
            return this;
        }

        public GroupChat.Builder addUserChatItems(GroupChatItem.Builder builderForValue) {
            copyOnWrite();
            this.instance.addUserChatItems(builderForValue.build());
            return this;
        }

        public GroupChat.Builder addUserChatItems(int index, GroupChatItem.Builder builderForValue) {
            copyOnWrite();
            this.instance.addUserChatItems(index, builderForValue.build());
            return this;
        }
    }
}

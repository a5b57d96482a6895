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

/**
 * Protobuf type {@code UserChat}
 */
public final class UserChat extends
        GeneratedMessageLite<UserChat, UserChat.Builder> implements
        // @@protoc_insertion_point(message_implements:UserChat)
        UserChatOrBuilder {
    private UserChat() {
        clientMsgId_ = "";
        serverMsgId_ = "";
        senderChatId_ = "";
        receiverChatId_ = "";
        userChatItems_ = emptyProtobufList();
    }

    public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
    private String clientMsgId_;

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The clientMsgId.
     */
    @Override
    public String getClientMsgId() {
        return clientMsgId_;
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The bytes for clientMsgId.
     */
    @Override
    public ByteString
    getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(clientMsgId_);
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @param value The clientMsgId to set.
     */
    private void setClientMsgId(
            String value) {
        value.getClass();

        clientMsgId_ = value;
    }

    /**
     * <code>string client_msg_id = 1;</code>
     */
    private void clearClientMsgId() {

        clientMsgId_ = getDefaultInstance().getClientMsgId();
    }

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @param value The bytes for clientMsgId to set.
     */
    private void setClientMsgIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        clientMsgId_ = value.toStringUtf8();

    }

    public static final int SERVER_MSG_ID_FIELD_NUMBER = 2;
    private String serverMsgId_;

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @return The serverMsgId.
     */
    @Override
    public String getServerMsgId() {
        return serverMsgId_;
    }

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @return The bytes for serverMsgId.
     */
    @Override
    public ByteString
    getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(serverMsgId_);
    }

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @param value The serverMsgId to set.
     */
    private void setServerMsgId(
            String value) {
        value.getClass();

        serverMsgId_ = value;
    }

    /**
     * <code>string server_msg_id = 2;</code>
     */
    private void clearServerMsgId() {

        serverMsgId_ = getDefaultInstance().getServerMsgId();
    }

    /**
     * <code>string server_msg_id = 2;</code>
     *
     * @param value The bytes for serverMsgId to set.
     */
    private void setServerMsgIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        serverMsgId_ = value.toStringUtf8();

    }

    public static final int CLIENT_TIME_FIELD_NUMBER = 3;
    private Timestamp clientTime_;

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    @Override
    public boolean hasClientTime() {
        return clientTime_ != null;
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    @Override
    public Timestamp getClientTime() {
        return clientTime_ == null ? Timestamp.getDefaultInstance() : clientTime_;
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    private void setClientTime(Timestamp value) {
        value.getClass();
        clientTime_ = value;
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    private void mergeClientTime(Timestamp value) {
        value.getClass();
        if (clientTime_ != null &&
                clientTime_ != Timestamp.getDefaultInstance()) {
            clientTime_ =
                    Timestamp.newBuilder(clientTime_).mergeFrom(value).buildPartial();
        } else {
            clientTime_ = value;
        }
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    private void clearClientTime() {
        clientTime_ = null;
    }

    public static final int SERVER_TIME_FIELD_NUMBER = 4;
    private Timestamp serverTime_;

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    @Override
    public boolean hasServerTime() {
        return serverTime_ != null;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    @Override
    public Timestamp getServerTime() {
        return serverTime_ == null ? Timestamp.getDefaultInstance() : serverTime_;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    private void setServerTime(Timestamp value) {
        value.getClass();
        serverTime_ = value;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    private void mergeServerTime(Timestamp value) {
        value.getClass();
        if (serverTime_ != null &&
                serverTime_ != Timestamp.getDefaultInstance()) {
            serverTime_ =
                    Timestamp.newBuilder(serverTime_).mergeFrom(value).buildPartial();
        } else {
            serverTime_ = value;
        }
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    private void clearServerTime() {
        serverTime_ = null;
    }

    public static final int SENDER_CHAT_ID_FIELD_NUMBER = 5;
    private String senderChatId_;

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @return The senderChatId.
     */
    @Override
    public String getSenderChatId() {
        return senderChatId_;
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @return The bytes for senderChatId.
     */
    @Override
    public ByteString
    getSenderChatIdBytes() {
        return ByteString.copyFromUtf8(senderChatId_);
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @param value The senderChatId to set.
     */
    private void setSenderChatId(
            String value) {
        value.getClass();

        senderChatId_ = value;
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     */
    private void clearSenderChatId() {

        senderChatId_ = getDefaultInstance().getSenderChatId();
    }

    /**
     * <code>string sender_chat_id = 5;</code>
     *
     * @param value The bytes for senderChatId to set.
     */
    private void setSenderChatIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        senderChatId_ = value.toStringUtf8();

    }

    public static final int RECEIVER_CHAT_ID_FIELD_NUMBER = 6;
    private String receiverChatId_;

    /**
     * <code>string receiver_chat_id = 6;</code>
     *
     * @return The receiverChatId.
     */
    @Override
    public String getReceiverChatId() {
        return receiverChatId_;
    }

    /**
     * <code>string receiver_chat_id = 6;</code>
     *
     * @return The bytes for receiverChatId.
     */
    @Override
    public ByteString
    getReceiverChatIdBytes() {
        return ByteString.copyFromUtf8(receiverChatId_);
    }

    /**
     * <code>string receiver_chat_id = 6;</code>
     *
     * @param value The receiverChatId to set.
     */
    private void setReceiverChatId(
            String value) {
        value.getClass();

        receiverChatId_ = value;
    }

    /**
     * <code>string receiver_chat_id = 6;</code>
     */
    private void clearReceiverChatId() {

        receiverChatId_ = getDefaultInstance().getReceiverChatId();
    }

    /**
     * <code>string receiver_chat_id = 6;</code>
     *
     * @param value The bytes for receiverChatId to set.
     */
    private void setReceiverChatIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        receiverChatId_ = value.toStringUtf8();

    }

    public static final int STATUS_FIELD_NUMBER = 7;
    private int status_;

    /**
     * <code>.UserChatStatus status = 7;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
        return status_;
    }

    /**
     * <code>.UserChatStatus status = 7;</code>
     *
     * @return The status.
     */
    @Override
    public UserChatStatus getStatus() {
        UserChatStatus result = UserChatStatus.forNumber(status_);
        return result == null ? UserChatStatus.UNRECOGNIZED : result;
    }

    /**
     * <code>.UserChatStatus status = 7;</code>
     *
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }

    /**
     * <code>.UserChatStatus status = 7;</code>
     *
     * @param value The status to set.
     */
    private void setStatus(UserChatStatus value) {
        status_ = value.getNumber();

    }

    /**
     * <code>.UserChatStatus status = 7;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    public static final int USER_CHAT_ITEMS_FIELD_NUMBER = 8;
    private Internal.ProtobufList<UserChatItem> userChatItems_;

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    @Override
    public List<UserChatItem> getUserChatItemsList() {
        return userChatItems_;
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    public List<? extends UserChatItemOrBuilder>
    getUserChatItemsOrBuilderList() {
        return userChatItems_;
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    @Override
    public int getUserChatItemsCount() {
        return userChatItems_.size();
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    @Override
    public UserChatItem getUserChatItems(int index) {
        return userChatItems_.get(index);
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    public UserChatItemOrBuilder getUserChatItemsOrBuilder(
            int index) {
        return userChatItems_.get(index);
    }

    private void ensureUserChatItemsIsMutable() {
        Internal.ProtobufList<UserChatItem> tmp = userChatItems_;
        if (!tmp.isModifiable()) {
            userChatItems_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void setUserChatItems(
            int index, UserChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        userChatItems_.set(index, value);
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void addUserChatItems(UserChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        userChatItems_.add(value);
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void addUserChatItems(
            int index, UserChatItem value) {
        value.getClass();
        ensureUserChatItemsIsMutable();
        userChatItems_.add(index, value);
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void addAllUserChatItems(
            Iterable<? extends UserChatItem> values) {
        ensureUserChatItemsIsMutable();
        AbstractMessageLite.addAll(
                values, userChatItems_);
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void clearUserChatItems() {
        userChatItems_ = emptyProtobufList();
    }

    /**
     * <code>repeated .UserChatItem user_chat_items = 8;</code>
     */
    private void removeUserChatItems(int index) {
        ensureUserChatItemsIsMutable();
        userChatItems_.remove(index);
    }

    public static UserChat parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserChat parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserChat parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserChat parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserChat parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserChat parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserChat parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserChat parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserChat parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserChat parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserChat parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserChat parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserChat prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code UserChat}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserChat, Builder> implements
            // @@protoc_insertion_point(builder_implements:UserChat)
            UserChatOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.chat.message.UserChat.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return The clientMsgId.
         */
        @Override
        public String getClientMsgId() {
            return instance.getClientMsgId();
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return The bytes for clientMsgId.
         */
        @Override
        public ByteString
        getClientMsgIdBytes() {
            return instance.getClientMsgIdBytes();
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @param value The clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgId(
                String value) {
            copyOnWrite();
            instance.setClientMsgId(value);
            return this;
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientMsgId() {
            copyOnWrite();
            instance.clearClientMsgId();
            return this;
        }

        /**
         * <code>string client_msg_id = 1;</code>
         *
         * @param value The bytes for clientMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setClientMsgIdBytes(value);
            return this;
        }


        /**
         * <code>string server_msg_id = 2;</code>
         *
         * @return The serverMsgId.
         */
        @Override
        public String getServerMsgId() {
            return instance.getServerMsgId();
        }

        /**
         * <code>string server_msg_id = 2;</code>
         *
         * @return The bytes for serverMsgId.
         */
        @Override
        public ByteString
        getServerMsgIdBytes() {
            return instance.getServerMsgIdBytes();
        }

        /**
         * <code>string server_msg_id = 2;</code>
         *
         * @param value The serverMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgId(
                String value) {
            copyOnWrite();
            instance.setServerMsgId(value);
            return this;
        }

        /**
         * <code>string server_msg_id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearServerMsgId() {
            copyOnWrite();
            instance.clearServerMsgId();
            return this;
        }

        /**
         * <code>string server_msg_id = 2;</code>
         *
         * @param value The bytes for serverMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setServerMsgIdBytes(value);
            return this;
        }


        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        @Override
        public boolean hasClientTime() {
            return instance.hasClientTime();
        }

        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        @Override
        public Timestamp getClientTime() {
            return instance.getClientTime();
        }

        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        public Builder setClientTime(Timestamp value) {
            copyOnWrite();
            instance.setClientTime(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        public Builder setClientTime(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setClientTime(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        public Builder mergeClientTime(Timestamp value) {
            copyOnWrite();
            instance.mergeClientTime(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp client_time = 3;</code>
         */
        public Builder clearClientTime() {
            copyOnWrite();
            instance.clearClientTime();
            return this;
        }


        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        @Override
        public boolean hasServerTime() {
            return instance.hasServerTime();
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        @Override
        public Timestamp getServerTime() {
            return instance.getServerTime();
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        public Builder setServerTime(Timestamp value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        public Builder setServerTime(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setServerTime(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        public Builder mergeServerTime(Timestamp value) {
            copyOnWrite();
            instance.mergeServerTime(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_time = 4;</code>
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }


        /**
         * <code>string sender_chat_id = 5;</code>
         *
         * @return The senderChatId.
         */
        @Override
        public String getSenderChatId() {
            return instance.getSenderChatId();
        }

        /**
         * <code>string sender_chat_id = 5;</code>
         *
         * @return The bytes for senderChatId.
         */
        @Override
        public ByteString
        getSenderChatIdBytes() {
            return instance.getSenderChatIdBytes();
        }

        /**
         * <code>string sender_chat_id = 5;</code>
         *
         * @param value The senderChatId to set.
         * @return This builder for chaining.
         */
        public Builder setSenderChatId(
                String value) {
            copyOnWrite();
            instance.setSenderChatId(value);
            return this;
        }

        /**
         * <code>string sender_chat_id = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderChatId() {
            copyOnWrite();
            instance.clearSenderChatId();
            return this;
        }

        /**
         * <code>string sender_chat_id = 5;</code>
         *
         * @param value The bytes for senderChatId to set.
         * @return This builder for chaining.
         */
        public Builder setSenderChatIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSenderChatIdBytes(value);
            return this;
        }


        /**
         * <code>string receiver_chat_id = 6;</code>
         *
         * @return The receiverChatId.
         */
        @Override
        public String getReceiverChatId() {
            return instance.getReceiverChatId();
        }

        /**
         * <code>string receiver_chat_id = 6;</code>
         *
         * @return The bytes for receiverChatId.
         */
        @Override
        public ByteString
        getReceiverChatIdBytes() {
            return instance.getReceiverChatIdBytes();
        }

        /**
         * <code>string receiver_chat_id = 6;</code>
         *
         * @param value The receiverChatId to set.
         * @return This builder for chaining.
         */
        public Builder setReceiverChatId(
                String value) {
            copyOnWrite();
            instance.setReceiverChatId(value);
            return this;
        }

        /**
         * <code>string receiver_chat_id = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReceiverChatId() {
            copyOnWrite();
            instance.clearReceiverChatId();
            return this;
        }

        /**
         * <code>string receiver_chat_id = 6;</code>
         *
         * @param value The bytes for receiverChatId to set.
         * @return This builder for chaining.
         */
        public Builder setReceiverChatIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setReceiverChatIdBytes(value);
            return this;
        }


        /**
         * <code>.UserChatStatus status = 7;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return instance.getStatusValue();
        }

        /**
         * <code>.UserChatStatus status = 7;</code>
         *
         * @param value The enum numeric value on the wire for status to set.
         * @return This builder for chaining.
         */
        public Builder setStatusValue(int value) {
            copyOnWrite();
            instance.setStatusValue(value);
            return this;
        }

        /**
         * <code>.UserChatStatus status = 7;</code>
         *
         * @return The status.
         */
        @Override
        public UserChatStatus getStatus() {
            return instance.getStatus();
        }

        /**
         * <code>.UserChatStatus status = 7;</code>
         *
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(UserChatStatus value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <code>.UserChatStatus status = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }


        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        @Override
        public List<UserChatItem> getUserChatItemsList() {
            return Collections.unmodifiableList(
                    instance.getUserChatItemsList());
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        @Override
        public int getUserChatItemsCount() {
            return instance.getUserChatItemsCount();
        }
        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        @Override
        public UserChatItem getUserChatItems(int index) {
            return instance.getUserChatItems(index);
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder setUserChatItems(
                int index, UserChatItem value) {
            copyOnWrite();
            instance.setUserChatItems(index, value);
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder setUserChatItems(
                int index, UserChatItem.Builder builderForValue) {
            copyOnWrite();
            instance.setUserChatItems(index,
                    builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder addUserChatItems(UserChatItem value) {
            copyOnWrite();
            instance.addUserChatItems(value);
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder addUserChatItems(
                int index, UserChatItem value) {
            copyOnWrite();
            instance.addUserChatItems(index, value);
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder addUserChatItems(
                UserChatItem.Builder builderForValue) {
            copyOnWrite();
            instance.addUserChatItems(builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder addUserChatItems(
                int index, UserChatItem.Builder builderForValue) {
            copyOnWrite();
            instance.addUserChatItems(index,
                    builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder addAllUserChatItems(
                Iterable<? extends UserChatItem> values) {
            copyOnWrite();
            instance.addAllUserChatItems(values);
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder clearUserChatItems() {
            copyOnWrite();
            instance.clearUserChatItems();
            return this;
        }

        /**
         * <code>repeated .UserChatItem user_chat_items = 8;</code>
         */
        public Builder removeUserChatItems(int index) {
            copyOnWrite();
            instance.removeUserChatItems(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:UserChat)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserChat();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "clientMsgId_",
                        "serverMsgId_",
                        "clientTime_",
                        "serverTime_",
                        "senderChatId_",
                        "receiverChatId_",
                        "status_",
                        "userChatItems_",
                        UserChatItem.class,
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\t\u0004\t\u0005" +
                                "Ȉ\u0006Ȉ\u0007\f\b\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserChat> parser = PARSER;
                if (parser == null) {
                    synchronized (UserChat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserChat>(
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


    // @@protoc_insertion_point(class_scope:UserChat)
    private static final UserChat DEFAULT_INSTANCE;
    static {
        UserChat defaultInstance = new UserChat();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserChat.class, defaultInstance);
    }

    public static UserChat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserChat> PARSER;

    public static Parser<UserChat> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

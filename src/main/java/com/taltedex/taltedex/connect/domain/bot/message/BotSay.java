package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.GeneratedMessageLite;

public final class BotSay extends
        GeneratedMessageLite<BotSay, BotSay.Builder> implements
        BotSayOrBuilder {
    private BotSay() {
        id_ = "";
        botSayItems_ = emptyProtobufList();
        userReplyItems_ = emptyProtobufList();
        nodeId_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    @java.lang.Override
    public java.lang.String getId() {
        return id_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
            getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    private void setId(java.lang.String value) {
        value.getClass();
        id_ = value;
    }
    private void clearId() {
        id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public static final int SERVER_TIME_FIELD_NUMBER = 2;
    private com.google.protobuf.Timestamp serverTime_;
    @java.lang.Override
    public boolean hasServerTime() {
        return serverTime_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.Timestamp getServerTime() {
        return serverTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverTime_;
    }
    private void setServerTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        serverTime_ = value;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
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
    private void clearServerTime() {  serverTime_ = null;
    }

    public static final int BOT_SAY_ITEMS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<BotSayItem> botSayItems_;
    @java.lang.Override
    public java.util.List<BotSayItem> getBotSayItemsList() {
        return botSayItems_;
    }
    public java.util.List<? extends BotSayItemOrBuilder>
    getBotSayItemsOrBuilderList() {
        return botSayItems_;
    }
    @java.lang.Override
    public int getBotSayItemsCount() {
        return botSayItems_.size();
    }
    @java.lang.Override
    public BotSayItem getBotSayItems(int index) {
        return botSayItems_.get(index);
    }
    public BotSayItemOrBuilder getBotSayItemsOrBuilder(
            int index) {
        return botSayItems_.get(index);
    }
    private void ensureBotSayItemsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<BotSayItem> tmp = botSayItems_;
        if (!tmp.isModifiable()) {
            botSayItems_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setBotSayItems(
            int index, BotSayItem value) {
        value.getClass();
        ensureBotSayItemsIsMutable();
        botSayItems_.set(index, value);
    }
    private void addBotSayItems(BotSayItem value) {
        value.getClass();
        ensureBotSayItemsIsMutable();
        botSayItems_.add(value);
    }
    private void addBotSayItems(
            int index, BotSayItem value) {
        value.getClass();
        ensureBotSayItemsIsMutable();
        botSayItems_.add(index, value);
    }
    private void addAllBotSayItems(
            Iterable<? extends BotSayItem> values) {
        ensureBotSayItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, botSayItems_);
    }
    private void clearBotSayItems() {
        botSayItems_ = emptyProtobufList();
    }
    private void removeBotSayItems(int index) {
        ensureBotSayItemsIsMutable();
        botSayItems_.remove(index);
    }

    public static final int USER_REPLY_ITEMS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<UserReplyItem> userReplyItems_;
    @java.lang.Override
    public java.util.List<UserReplyItem> getUserReplyItemsList() {
        return userReplyItems_;
    }
    public java.util.List<? extends UserReplyItemOrBuilder>
    getUserReplyItemsOrBuilderList() {
        return userReplyItems_;
    }
    @java.lang.Override
    public int getUserReplyItemsCount() {
        return userReplyItems_.size();
    }
    @java.lang.Override
    public UserReplyItem getUserReplyItems(int index) {
        return userReplyItems_.get(index);
    }
    public UserReplyItemOrBuilder getUserReplyItemsOrBuilder(
            int index) {
        return userReplyItems_.get(index);
    }
    private void ensureUserReplyItemsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<UserReplyItem> tmp = userReplyItems_;
        if (!tmp.isModifiable()) {
            userReplyItems_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setUserReplyItems(
            int index, UserReplyItem value) {
        value.getClass();
        ensureUserReplyItemsIsMutable();
        userReplyItems_.set(index, value);
    }
    private void addUserReplyItems(UserReplyItem value) {
        value.getClass();
        ensureUserReplyItemsIsMutable();
        userReplyItems_.add(value);
    }
    private void addUserReplyItems(
            int index, UserReplyItem value) {
        value.getClass();
        ensureUserReplyItemsIsMutable();
        userReplyItems_.add(index, value);
    }
    private void addAllUserReplyItems(
            Iterable<? extends UserReplyItem> values) {
        ensureUserReplyItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, userReplyItems_);
    }
    private void clearUserReplyItems() {
        userReplyItems_ = emptyProtobufList();
    }
    private void removeUserReplyItems(int index) {
        ensureUserReplyItemsIsMutable();
        userReplyItems_.remove(index);
    }

    public static final int NODE_ID_FIELD_NUMBER = 5;
    private java.lang.String nodeId_;
    @java.lang.Override
    public java.lang.String getNodeId() {
        return nodeId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
            getNodeIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nodeId_);
    }
    private void setNodeId(java.lang.String value) {
        value.getClass();
        nodeId_ = value;
    }
    private void clearNodeId() {
        nodeId_ = getDefaultInstance().getNodeId();
    }
    private void setNodeIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        nodeId_ = value.toStringUtf8();
    }

    public static final int TRANSLATE_FIELD_NUMBER = 6;
    private boolean translate_;
    @java.lang.Override
    public boolean getTranslate() {
        return translate_;
    }
    private void setTranslate(boolean value) {
        
        translate_ = value;
    }
    private void clearTranslate() {
        
        translate_ = false;
    }

    public static BotSay parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BotSay parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BotSay parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BotSay parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BotSay parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BotSay parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BotSay parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BotSay parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BotSay parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BotSay parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BotSay parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BotSay parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BotSay prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    BotSay, BotSay.Builder> implements
            BotSayOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.bot.message.BotSay.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public java.lang.String getId() {
            return instance.getId();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
                getIdBytes() {
            return instance.getIdBytes();
        }
        public Builder setId(
                java.lang.String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }


        @java.lang.Override
        public boolean hasServerTime() {
            return instance.hasServerTime();
        }
        @java.lang.Override
        public com.google.protobuf.Timestamp getServerTime() {
            return instance.getServerTime();
        }
        public Builder setServerTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
            }
        public Builder setServerTime(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setServerTime(builderForValue.build());
            return this;
        }
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        public Builder mergeServerTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeServerTime(value);
            return this;
        }
        public Builder clearServerTime() {  copyOnWrite();
            instance.clearServerTime();
            return this;
        }


        @java.lang.Override
        public java.util.List<BotSayItem> getBotSayItemsList() {
            return java.util.Collections.unmodifiableList(
                    ((BotSay) instance).getBotSayItemsList());
        }
        @java.lang.Override
        public int getBotSayItemsCount() {
            return ((BotSay) instance).getBotSayItemsCount();
        }
        @java.lang.Override
        public BotSayItem getBotSayItems(int index) {
            return instance.getBotSayItems(index);
        }
        public Builder setBotSayItems(
                int index, BotSayItem value) {
            copyOnWrite();
            instance.setBotSayItems(index, value);
            return this;
        }
        public Builder setBotSayItems(
                int index, BotSayItem.Builder builderForValue) {
            copyOnWrite();
            instance.setBotSayItems(index, builderForValue.build());
            return this;
        }
        public Builder addBotSayItems(BotSayItem value) {
            copyOnWrite();
            instance.addBotSayItems(value);
            return this;
            }
        public Builder addBotSayItems(
                int index, BotSayItem value) {
            copyOnWrite();
            instance.addBotSayItems(index, value);
            return this;
            }
        public Builder addBotSayItems(
                BotSayItem.Builder builderForValue) {
            copyOnWrite();
            instance.addBotSayItems(builderForValue.build());
            return this;
        }
        public Builder addBotSayItems(
                int index, BotSayItem.Builder builderForValue) {
            copyOnWrite();
            instance.addBotSayItems(index, builderForValue.build());
            return this;
        }
        public Builder addAllBotSayItems(
                Iterable<? extends BotSayItem> values) {
            copyOnWrite();
            instance.addAllBotSayItems(values);
            return this;
        }
        public Builder clearBotSayItems() {
            copyOnWrite();
            instance.clearBotSayItems();
            return this;
        }
        public Builder removeBotSayItems(int index) {
            copyOnWrite();
            instance.removeBotSayItems(index);
            return this;
        }


        @java.lang.Override
        public java.util.List<UserReplyItem> getUserReplyItemsList() {
            return java.util.Collections.unmodifiableList(
                    ((BotSay) instance).getUserReplyItemsList());
        }
        @java.lang.Override
        public int getUserReplyItemsCount() {
            return ((BotSay) instance).getUserReplyItemsCount();
        }
        @java.lang.Override
        public UserReplyItem getUserReplyItems(int index) {
            return instance.getUserReplyItems(index);
        }
        public Builder setUserReplyItems(
                int index, UserReplyItem value) {
            copyOnWrite();
            instance.setUserReplyItems(index, value);
            return this;
        }
        public Builder setUserReplyItems(
                int index, UserReplyItem.Builder builderForValue) {
            copyOnWrite();
            instance.setUserReplyItems(index, builderForValue.build());
            return this;
        }
        public Builder addUserReplyItems(UserReplyItem value) {
            copyOnWrite();
            instance.addUserReplyItems(value);
            return this;
            }
        public Builder addUserReplyItems(
                int index, UserReplyItem value) {
            copyOnWrite();
            instance.addUserReplyItems(index, value);
            return this;
            }
        public Builder addUserReplyItems(
                UserReplyItem.Builder builderForValue) {
            copyOnWrite();
            instance.addUserReplyItems(builderForValue.build());
            return this;
        }
        public Builder addUserReplyItems(
                int index, UserReplyItem.Builder builderForValue) {
            copyOnWrite();
            instance.addUserReplyItems(index, builderForValue.build());
            return this;
        }
        public Builder addAllUserReplyItems(
                Iterable<? extends UserReplyItem> values) {
            copyOnWrite();
            instance.addAllUserReplyItems(values);
            return this;
        }
        public Builder clearUserReplyItems() {
            copyOnWrite();
            instance.clearUserReplyItems();
            return this;
        }
        public Builder removeUserReplyItems(int index) {
            copyOnWrite();
            instance.removeUserReplyItems(index);
            return this;
        }


        @java.lang.Override
        public java.lang.String getNodeId() {
            return instance.getNodeId();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
                getNodeIdBytes() {
            return instance.getNodeIdBytes();
        }
        public Builder setNodeId(
                java.lang.String value) {
            copyOnWrite();
            instance.setNodeId(value);
            return this;
        }
        public Builder clearNodeId() {
            copyOnWrite();
            instance.clearNodeId();
            return this;
        }
        public Builder setNodeIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNodeIdBytes(value);
            return this;
        }


        @java.lang.Override
        public boolean getTranslate() {
            return instance.getTranslate();
        }
        public Builder setTranslate(boolean value) {
            copyOnWrite();
            instance.setTranslate(value);
            return this;
        }
        public Builder clearTranslate() {
            copyOnWrite();
            instance.clearTranslate();
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BotSay();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                    "id_",
                    "serverTime_",
                    "botSayItems_",
                    BotSayItem.class,
                    "userReplyItems_",
                    UserReplyItem.class,
                    "nodeId_",
                    "translate_",
                };
                java.lang.String info =
                    "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u0208\u0002\t" +
                    "\u0003\u001b\u0004\u001b\u0005\u0208\u0006\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BotSay> parser = PARSER;
                if (parser == null) {
                    synchronized (BotSay.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BotSay>(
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


    private static final BotSay DEFAULT_INSTANCE;
    static {
        BotSay defaultInstance = new BotSay();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            BotSay.class, defaultInstance);
    }

    public static BotSay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BotSay> PARSER;

    public static com.google.protobuf.Parser<BotSay> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

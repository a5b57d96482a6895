package com.taltedex.taltedex.connect.domain.popup.message;

import java.nio.ByteBuffer;

public final class PopupSay extends
        com.google.protobuf.GeneratedMessageLite<
            PopupSay, PopupSay.Builder> implements
        PopupSayOrBuilder {
    private PopupSay() {
        id_ = "";
        popupData_ = emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    @Override
    public String getId() {
        return id_;
    }
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    private void setId(
            String value) {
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
    @Override
    public boolean hasServerTime() {
        return serverTime_ != null;
    }
    @Override
    public com.google.protobuf.Timestamp getServerTime() {
        return serverTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverTime_;
    }
    private void setServerTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        serverTime_ = value;

    }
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

    public static final int POPUP_DATA_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<PopupDataItem> popupData_;
    @Override
    public java.util.List<PopupDataItem> getPopupDataList() {
        return popupData_;
    }
    public java.util.List<? extends PopupDataItemOrBuilder>
    getPopupDataOrBuilderList() {
        return popupData_;
    }
    @Override
    public int getPopupDataCount() {
        return popupData_.size();
    }
    @Override
    public PopupDataItem getPopupData(int index) {
        return popupData_.get(index);
    }
    public PopupDataItemOrBuilder getPopupDataOrBuilder(
            int index) {
        return popupData_.get(index);
    }
    private void ensurePopupDataIsMutable() {
        com.google.protobuf.Internal.ProtobufList<PopupDataItem> tmp = popupData_;
        if (!tmp.isModifiable()) {
            popupData_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setPopupData(
            int index, PopupDataItem value) {
        value.getClass();
        ensurePopupDataIsMutable();
        popupData_.set(index, value);
    }
    private void addPopupData(PopupDataItem value) {
        value.getClass();
        ensurePopupDataIsMutable();
        popupData_.add(value);
    }
    private void addPopupData(
            int index, PopupDataItem value) {
        value.getClass();
        ensurePopupDataIsMutable();
        popupData_.add(index, value);
    }
    private void addAllPopupData(
            Iterable<? extends PopupDataItem> values) {
        ensurePopupDataIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, popupData_);
    }
    private void clearPopupData() {
        popupData_ = emptyProtobufList();
    }
    private void removePopupData(int index) {
        ensurePopupDataIsMutable();
        popupData_.remove(index);
    }

    public static PopupSay parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PopupSay parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSay parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PopupSay parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSay parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PopupSay parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PopupSay parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PopupSay parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PopupSay parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PopupSay parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PopupSay parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PopupSay parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PopupSay prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PopupSay, Builder> implements
            PopupSayOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getId() {
            return instance.getId();
        }
        @Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }
        public Builder setId(
                String value) {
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

        @Override
        public boolean hasServerTime() {
            return instance.hasServerTime();
        }
        @Override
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
        public Builder mergeServerTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeServerTime(value);
            return this;
        }
        public Builder clearServerTime() {  copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        @Override
        public java.util.List<PopupDataItem> getPopupDataList() {
            return java.util.Collections.unmodifiableList(
                    instance.getPopupDataList());
        }
        @Override
        public int getPopupDataCount() {
            return instance.getPopupDataCount();
        }
        @Override
        public PopupDataItem getPopupData(int index) {
            return instance.getPopupData(index);
        }
        public Builder setPopupData(
                int index, PopupDataItem value) {
            copyOnWrite();
            instance.setPopupData(index, value);
            return this;
        }
        public Builder setPopupData(
                int index, PopupDataItem.Builder builderForValue) {
            copyOnWrite();
            instance.setPopupData(index, builderForValue.build());
            return this;
        }
        public Builder addPopupData(PopupDataItem value) {
            copyOnWrite();
            instance.addPopupData(value);
            return this;
        }
        public Builder addPopupData(
                int index, PopupDataItem value) {
            copyOnWrite();
            instance.addPopupData(index, value);
            return this;
        }
        public Builder addPopupData(
                PopupDataItem.Builder builderForValue) {
            copyOnWrite();
            instance.addPopupData(builderForValue.build());
            return this;
        }
        public Builder addPopupData(
                int index, PopupDataItem.Builder builderForValue) {
            copyOnWrite();
            instance.addPopupData(index, builderForValue.build());
            return this;
        }
        public Builder addAllPopupData(
                Iterable<? extends PopupDataItem> values) {
            copyOnWrite();
            instance.addAllPopupData(values);
            return this;
        }
        public Builder clearPopupData() {
            copyOnWrite();
            instance.clearPopupData();
            return this;
        }
        public Builder removePopupData(int index) {
            copyOnWrite();
            instance.removePopupData(index);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PopupSay();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "serverTime_",
                        "popupData_",
                        PopupDataItem.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\t" +
                                "\u0003\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PopupSay> parser = PARSER;
                if (parser == null) {
                    synchronized (PopupSay.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PopupSay>(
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

    private static final PopupSay DEFAULT_INSTANCE;
    static {
        PopupSay defaultInstance = new PopupSay();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                PopupSay.class, defaultInstance);
    }

    public static PopupSay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PopupSay> PARSER;

    public static com.google.protobuf.Parser<PopupSay> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

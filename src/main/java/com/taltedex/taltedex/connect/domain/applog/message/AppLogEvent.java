package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class AppLogEvent extends GeneratedMessageLite<AppLogEvent, AppLogEvent.Builder> implements AppLogEventOrBuilder {
    public static final int ATTRIBUTES_FIELD_NUMBER = 2;
    private static final AppLogEvent DEFAULT_INSTANCE;
    public static final int EVENT_FIELD_NUMBER = 1;
    private static volatile Parser<AppLogEvent> PARSER;
    private MapFieldLite<String, String> attributes_ = MapFieldLite.emptyMapField();
    private String event_ = "";

    private static final class AttributesDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AppLogEvent, Builder> implements AppLogEventOrBuilder {
        public Builder clearAttributes() {
            copyOnWrite();
            AppLogEvent.mutableAttributesOf(this.instance).clear();
            return this;
        }

        public Builder clearEvent() {
            copyOnWrite();
            AppLogEvent.clearEventOf(this.instance);
            return this;
        }

        @Override
        public boolean containsAttributes(String str) {
            str.getClass();
            return this.instance.getAttributesMap().containsKey(str);
        }

        @Override
        @Deprecated
        public java.util.Map<String, String> getAttributes() {
            return getAttributesMap();
        }

        @Override
        public int getAttributesCount() {
            return this.instance.getAttributesMap().size();
        }

        @Override
        public java.util.Map<String, String> getAttributesMap() {
            return Collections.unmodifiableMap(this.instance.getAttributesMap());
        }

        @Override
        public String getAttributesOrDefault(String str, String str2) {
            str.getClass();
            java.util.Map attributesMap = this.instance.getAttributesMap();
            if (attributesMap.containsKey(str)) {
                str2 = (String) attributesMap.get(str);
            }
            return str2;
        }

        @Override
        public String getAttributesOrThrow(String str) {
            str.getClass();
            java.util.Map attributesMap = this.instance.getAttributesMap();
            if (attributesMap.containsKey(str)) {
                return (String) attributesMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public String getEvent() {
            return this.instance.getEvent();
        }

        @Override
        public ByteString getEventBytes() {
            return this.instance.getEventBytes();
        }

        public Builder putAllAttributes(java.util.Map<String, String> map) {
            copyOnWrite();
            AppLogEvent.mutableAttributesOf(this.instance).putAll(map);
            return this;
        }

        public Builder putAttributes(String str, String str2) {
            str.getClass();
            str2.getClass();
            copyOnWrite();
            AppLogEvent.mutableAttributesOf(this.instance).put(str, str2);
            return this;
        }

        public Builder removeAttributes(String str) {
            str.getClass();
            copyOnWrite();
            AppLogEvent.mutableAttributesOf(this.instance).remove(str);
            return this;
        }

        public Builder setEvent(String str) {
            copyOnWrite();
            AppLogEvent.setEventOf(this.instance, str);
            return this;
        }

        public Builder setEventBytes(ByteString byteString) {
            copyOnWrite();
            AppLogEvent.setEventBytesOf(this.instance, byteString);
            return this;
        }

        private Builder() {
            super(AppLogEvent.defaultInstance());
        }
    }

    private AppLogEvent() {
    }

    static void clearEventOf(AppLogEvent appLogEvent) {
        appLogEvent.clearEvent();
    }

    static Map mutableAttributesOf(AppLogEvent appLogEvent) {
        return appLogEvent.getMutableAttributesMap();
    }

    static void setEventBytesOf(AppLogEvent appLogEvent, ByteString byteString) {
        appLogEvent.setEventBytes(byteString);
    }

    static void setEventOf(AppLogEvent appLogEvent, String str) {
        appLogEvent.setEvent(str);
    }

    static {
        AppLogEvent appLogEvent = new AppLogEvent();
        DEFAULT_INSTANCE = appLogEvent;
        GeneratedMessageLite.registerDefaultInstance(AppLogEvent.class, appLogEvent);
    }

    private void clearEvent() {
        this.event_ = getDefaultInstance().getEvent();
    }

    static AppLogEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppLogEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private java.util.Map<String, String> getMutableAttributesMap() {
        return internalGetMutableAttributes();
    }

    private MapFieldLite<String, String> internalGetAttributes() {
        return this.attributes_;
    }

    private MapFieldLite<String, String> internalGetMutableAttributes() {
        if (!this.attributes_.isMutable()) {
            this.attributes_ = this.attributes_.mutableCopy();
        }
        return this.attributes_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AppLogEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLogEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<AppLogEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEvent(String str) {
        str.getClass();
        this.event_ = str;
    }

    private void setEventBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.event_ = byteString.toStringUtf8();
    }

    @Override
    public boolean containsAttributes(String str) {
        str.getClass();
        return internalGetAttributes().containsKey(str);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppLogEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001Ȉ\u00022", new Object[]{"event_", "attributes_", AttributesDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AppLogEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    @Deprecated
    public java.util.Map<String, String> getAttributes() {
        return getAttributesMap();
    }

    @Override
    public int getAttributesCount() {
        return internalGetAttributes().size();
    }

    @Override
    public java.util.Map<String, String> getAttributesMap() {
        return Collections.unmodifiableMap(internalGetAttributes());
    }

    @Override
    public String getAttributesOrDefault(String str, String str2) {
        str.getClass();
        java.util.Map internalGetAttributes = internalGetAttributes();
        if (internalGetAttributes.containsKey(str)) {
            str2 = (String) internalGetAttributes.get(str);
        }
        return str2;
    }

    @Override
    public String getAttributesOrThrow(String str) {
        str.getClass();
        java.util.Map internalGetAttributes = internalGetAttributes();
        if (internalGetAttributes.containsKey(str)) {
            return (String) internalGetAttributes.get(str);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public String getEvent() {
        return this.event_;
    }

    @Override
    public ByteString getEventBytes() {
        return ByteString.copyFromUtf8(this.event_);
    }

    public static Builder newBuilder(AppLogEvent appLogEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appLogEvent);
    }

    public static AppLogEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLogEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AppLogEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppLogEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AppLogEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AppLogEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static AppLogEvent parseFrom(InputStream inputStream) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLogEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLogEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AppLogEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLogEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}

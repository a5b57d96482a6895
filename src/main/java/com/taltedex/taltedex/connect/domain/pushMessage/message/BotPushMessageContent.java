package com.taltedex.taltedex.connect.domain.pushMessage.message;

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
import java.util.Objects;

public final class BotPushMessageContent extends GeneratedMessageLite<BotPushMessageContent, BotPushMessageContent.Builder> implements BotPushMessageContentOrBuilder {
    public static final int ACTION_TYPE_FIELD_NUMBER = 2;
    private static final BotPushMessageContent DEFAULT_INSTANCE = new BotPushMessageContent();
    public static final int DISPLAY_PAGE_ITEMS_FIELD_NUMBER = 8;
    public static final int DISPLAY_TIMES_FIELD_NUMBER = 7;
    public static final int EVENT_ID_FIELD_NUMBER = 9;
    public static final int MESSAGE_FIELD_NUMBER = 1;
    public static final int MESSAGE_ITEMS_FIELD_NUMBER = 4;
    private static volatile Parser<BotPushMessageContent> PARSER = null;
    public static final int PROMPT_BUTTON_FIELD_NUMBER = 5;
    public static final int TITLE_FIELD_NUMBER = 6;
    public static final int URL_FIELD_NUMBER = 3;
    private int actionType_;
    private int botPushMessageActionWrapperCase_ = 0;
    private Object botPushMessageActionWrapper_;
    private int displayTimes_;
    private Internal.ProtobufList<String> displayPageItems_ = GeneratedMessageLite.emptyProtobufList();
    private String eventId_ = "";
    private String message_ = "";
    private Internal.ProtobufList<String> messageItems_ = GeneratedMessageLite.emptyProtobufList();
    private String promptButton_ = "";
    private String title_ = "";

    public enum BotPushMessageActionWrapperCase {
        URL(3),
        BOTPUSHMESSAGEACTIONWRAPPER_NOT_SET(0);
        
        private final int value;

        private BotPushMessageActionWrapperCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static BotPushMessageActionWrapperCase valueOf(int value) {
            return forNumber(value);
        }

        public static BotPushMessageActionWrapperCase forNumber(int value) {
            if (value == 0) {
                return BOTPUSHMESSAGEACTIONWRAPPER_NOT_SET;
            }
            if (value != 3) {
                return null;
            }
            return URL;
        }

        public int getNumber() {
            return this.value;
        }
    }

    private void clearBotPushMessageActionWrapper() {
        this.botPushMessageActionWrapperCase_ = 0;
        this.botPushMessageActionWrapper_ = null;
    }

    private void clearUrl() {
        if (this.botPushMessageActionWrapperCase_ == 3) {
            this.botPushMessageActionWrapperCase_ = 0;
            this.botPushMessageActionWrapper_ = null;
        }
    }

    @Override
    public BotPushMessageActionWrapperCase getBotPushMessageActionWrapperCase() {
        return BotPushMessageActionWrapperCase.forNumber(this.botPushMessageActionWrapperCase_);
    }

    private BotPushMessageContent() {
    }

    @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
    public String getUrl() {
        return this.botPushMessageActionWrapperCase_ == 3 ? (String) this.botPushMessageActionWrapper_ : "";
    }

    @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.botPushMessageActionWrapperCase_ == 3 ? (String) this.botPushMessageActionWrapper_ : "");
    }

    private void setUrl(String value) {
        Objects.requireNonNull(value);
        this.botPushMessageActionWrapperCase_ = 3;
        this.botPushMessageActionWrapper_ = value;
    }

    private void setUrlBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.botPushMessageActionWrapper_ = value.toStringUtf8();
        this.botPushMessageActionWrapperCase_ = 3;
    }

    @Override
    public String getMessage() {
        return this.message_;
    }

    @Override
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    private void setMessage(String value) {
        Objects.requireNonNull(value);
        this.message_ = value;
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void setMessageBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.message_ = value.toStringUtf8();
    }

    @Override
    public List<String> getMessageItemsList() {
        return this.messageItems_;
    }

    @Override
    public int getMessageItemsCount() {
        return this.messageItems_.size();
    }

    @Override
    public String getMessageItems(int index) {
        return this.messageItems_.get(index);
    }

    @Override
    public ByteString getMessageItemsBytes(int index) {
        return ByteString.copyFromUtf8(this.messageItems_.get(index));
    }

    private void ensureMessageItemsIsMutable() {
        Internal.ProtobufList<String> tmp = this.messageItems_;
        if (!tmp.isModifiable()) {
            this.messageItems_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMessageItems(int index, String value) {
        Objects.requireNonNull(value);
        ensureMessageItemsIsMutable();
        this.messageItems_.set(index, value);
    }

    private void addMessageItems(String value) {
        Objects.requireNonNull(value);
        ensureMessageItemsIsMutable();
        this.messageItems_.add(value);
    }

    private void addAllMessageItems(Iterable<String> values) {
        ensureMessageItemsIsMutable();
        AbstractMessageLite.addAll(values, this.messageItems_);
    }

    private void clearMessageItems() {
        this.messageItems_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addMessageItemsBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        ensureMessageItemsIsMutable();
        this.messageItems_.add(value.toStringUtf8());
    }

    @Override
    public String getPromptButton() {
        return this.promptButton_;
    }

    @Override
    public ByteString getPromptButtonBytes() {
        return ByteString.copyFromUtf8(this.promptButton_);
    }

    private void setPromptButton(String value) {
        Objects.requireNonNull(value);
        this.promptButton_ = value;
    }

    private void clearPromptButton() {
        this.promptButton_ = getDefaultInstance().getPromptButton();
    }

    private void setPromptButtonBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.promptButton_ = value.toStringUtf8();
    }

    @Override
    public int getActionTypeValue() {
        return this.actionType_;
    }

    @Override
    public PushMessageActionType getActionType() {
        PushMessageActionType result = PushMessageActionType.forNumber(this.actionType_);
        return result == null ? PushMessageActionType.UNRECOGNIZED : result;
    }

    private void setActionTypeValue(int value) {
        this.actionType_ = value;
    }

    private void setActionType(PushMessageActionType value) {
        this.actionType_ = value.getNumber();
    }

    private void clearActionType() {
        this.actionType_ = 0;
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override
    public int getDisplayTimes() {
        return this.displayTimes_;
    }

    private void setDisplayTimes(int value) {
        this.displayTimes_ = value;
    }

    private void clearDisplayTimes() {
        this.displayTimes_ = 0;
    }

    @Override
    public List<String> getDisplayPageItemsList() {
        return this.displayPageItems_;
    }

    @Override
    public int getDisplayPageItemsCount() {
        return this.displayPageItems_.size();
    }

    @Override
    public String getDisplayPageItems(int index) {
        return this.displayPageItems_.get(index);
    }

    @Override
    public ByteString getDisplayPageItemsBytes(int index) {
        return ByteString.copyFromUtf8(this.displayPageItems_.get(index));
    }

    private void ensureDisplayPageItemsIsMutable() {
        Internal.ProtobufList<String> tmp = this.displayPageItems_;
        if (!tmp.isModifiable()) {
            this.displayPageItems_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setDisplayPageItems(int index, String value) {
        Objects.requireNonNull(value);
        ensureDisplayPageItemsIsMutable();
        this.displayPageItems_.set(index, value);
    }

    private void addDisplayPageItems(String value) {
        Objects.requireNonNull(value);
        ensureDisplayPageItemsIsMutable();
        this.displayPageItems_.add(value);
    }

    private void addAllDisplayPageItems(Iterable<String> values) {
        ensureDisplayPageItemsIsMutable();
        AbstractMessageLite.addAll(values, this.displayPageItems_);
    }

    private void clearDisplayPageItems() {
        this.displayPageItems_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addDisplayPageItemsBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        ensureDisplayPageItemsIsMutable();
        this.displayPageItems_.add(value.toStringUtf8());
    }

    @Override
    public String getEventId() {
        return this.eventId_;
    }

    @Override
    public ByteString getEventIdBytes() {
        return ByteString.copyFromUtf8(this.eventId_);
    }

    private void setEventId(String value) {
        Objects.requireNonNull(value);
        this.eventId_ = value;
    }

    private void clearEventId() {
        this.eventId_ = getDefaultInstance().getEventId();
    }

    private void setEventIdBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.eventId_ = value.toStringUtf8();
    }

    // Package-level entry points that let the Builder reach the private mutators.

    static void appendAllDisplayPageItems(BotPushMessageContent content, Iterable<String> values) {
        content.addAllDisplayPageItems(values);
    }

    static void appendAllMessageItems(BotPushMessageContent content, Iterable<String> values) {
        content.addAllMessageItems(values);
    }

    static void appendDisplayPageItem(BotPushMessageContent content, String value) {
        content.addDisplayPageItems(value);
    }

    static void appendDisplayPageItemBytes(BotPushMessageContent content, ByteString value) {
        content.addDisplayPageItemsBytes(value);
    }

    static void appendMessageItem(BotPushMessageContent content, String value) {
        content.addMessageItems(value);
    }

    static void appendMessageItemBytes(BotPushMessageContent content, ByteString value) {
        content.addMessageItemsBytes(value);
    }

    static void resetActionType(BotPushMessageContent content) {
        content.clearActionType();
    }

    static void resetActionWrapper(BotPushMessageContent content) {
        content.clearBotPushMessageActionWrapper();
    }

    static void resetDisplayPageItems(BotPushMessageContent content) {
        content.clearDisplayPageItems();
    }

    static void resetDisplayTimes(BotPushMessageContent content) {
        content.clearDisplayTimes();
    }

    static void resetEventId(BotPushMessageContent content) {
        content.clearEventId();
    }

    static void resetMessage(BotPushMessageContent content) {
        content.clearMessage();
    }

    static void resetMessageItems(BotPushMessageContent content) {
        content.clearMessageItems();
    }

    static void resetPromptButton(BotPushMessageContent content) {
        content.clearPromptButton();
    }

    static void resetTitle(BotPushMessageContent content) {
        content.clearTitle();
    }

    static void resetUrl(BotPushMessageContent content) {
        content.clearUrl();
    }

    static void assignActionType(BotPushMessageContent content, PushMessageActionType value) {
        content.setActionType(value);
    }

    static void assignActionTypeValue(BotPushMessageContent content, int value) {
        content.setActionTypeValue(value);
    }

    static void assignDisplayPageItem(BotPushMessageContent content, int index, String value) {
        content.setDisplayPageItems(index, value);
    }

    static void assignDisplayTimes(BotPushMessageContent content, int value) {
        content.setDisplayTimes(value);
    }

    static void assignEventId(BotPushMessageContent content, String value) {
        content.setEventId(value);
    }

    static void assignEventIdBytes(BotPushMessageContent content, ByteString value) {
        content.setEventIdBytes(value);
    }

    static void assignMessage(BotPushMessageContent content, String value) {
        content.setMessage(value);
    }

    static void assignMessageBytes(BotPushMessageContent content, ByteString value) {
        content.setMessageBytes(value);
    }

    static void assignMessageItem(BotPushMessageContent content, int index, String value) {
        content.setMessageItems(index, value);
    }

    static void assignPromptButton(BotPushMessageContent content, String value) {
        content.setPromptButton(value);
    }

    static void assignPromptButtonBytes(BotPushMessageContent content, ByteString value) {
        content.setPromptButtonBytes(value);
    }

    static void assignTitle(BotPushMessageContent content, String value) {
        content.setTitle(value);
    }

    static void assignTitleBytes(BotPushMessageContent content, ByteString value) {
        content.setTitleBytes(value);
    }

    static void assignUrl(BotPushMessageContent content, String value) {
        content.setUrl(value);
    }

    static void assignUrlBytes(BotPushMessageContent content, ByteString value) {
        content.setUrlBytes(value);
    }

    public static BotPushMessageContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BotPushMessageContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotPushMessageContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BotPushMessageContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotPushMessageContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BotPushMessageContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotPushMessageContent parseFrom(InputStream input) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BotPushMessageContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BotPushMessageContent parseDelimitedFrom(InputStream input) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BotPushMessageContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BotPushMessageContent parseFrom(CodedInputStream input) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BotPushMessageContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BotPushMessageContent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BotPushMessageContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<BotPushMessageContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BotPushMessageContent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\u0001\0\u0001\t\t\0\u0002\0\u0001\u0208\u0002\f\u0003\u023b\0\u0004\u021a\u0005\u0208\u0006\u0208\u0007\u0004\b\u021a\t\u0208", new Object[]{"botPushMessageActionWrapper_", "botPushMessageActionWrapperCase_", "message_", "actionType_", "messageItems_", "promptButton_", "title_", "displayTimes_", "displayPageItems_", "eventId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BotPushMessageContent> parser = PARSER;
                if (parser == null) {
                    synchronized (BotPushMessageContent.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(BotPushMessageContent.class, DEFAULT_INSTANCE);
    }

    public static BotPushMessageContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BotPushMessageContent, Builder> implements BotPushMessageContentOrBuilder {
        private Builder() {
            super(BotPushMessageContent.DEFAULT_INSTANCE);
        }

        @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
        public BotPushMessageActionWrapperCase getBotPushMessageActionWrapperCase() {
            return this.instance.getBotPushMessageActionWrapperCase();
        }

        public Builder clearBotPushMessageActionWrapper() {
            copyOnWrite();
            BotPushMessageContent.resetActionWrapper(this.instance);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
        public boolean hasUrl() {
            return this.instance.hasUrl();
        }

        @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            BotPushMessageContent.assignUrl(this.instance, value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.assignUrlBytes(this.instance, value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            BotPushMessageContent.resetUrl(this.instance);
            return this;
        }

        @Override
        public String getMessage() {
            return this.instance.getMessage();
        }

        @Override
        public ByteString getMessageBytes() {
            return this.instance.getMessageBytes();
        }

        public Builder setMessage(String value) {
            copyOnWrite();
            BotPushMessageContent.assignMessage(this.instance, value);
            return this;
        }

        public Builder setMessageBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.assignMessageBytes(this.instance, value);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            BotPushMessageContent.resetMessage(this.instance);
            return this;
        }

        @Override
        public List<String> getMessageItemsList() {
            return Collections.unmodifiableList(this.instance.getMessageItemsList());
        }

        @Override
        public int getMessageItemsCount() {
            return this.instance.getMessageItemsCount();
        }

        @Override
        public String getMessageItems(int index) {
            return this.instance.getMessageItems(index);
        }

        @Override
        public ByteString getMessageItemsBytes(int index) {
            return this.instance.getMessageItemsBytes(index);
        }

        public Builder setMessageItems(int index, String value) {
            copyOnWrite();
            BotPushMessageContent.assignMessageItem(this.instance, index, value);
            return this;
        }

        public Builder addMessageItems(String value) {
            copyOnWrite();
            BotPushMessageContent.appendMessageItem(this.instance, value);
            return this;
        }

        public Builder addAllMessageItems(Iterable<String> values) {
            copyOnWrite();
            BotPushMessageContent.appendAllMessageItems(this.instance, values);
            return this;
        }

        public Builder clearMessageItems() {
            copyOnWrite();
            BotPushMessageContent.resetMessageItems(this.instance);
            return this;
        }

        public Builder addMessageItemsBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.appendMessageItemBytes(this.instance, value);
            return this;
        }

        @Override
        public String getPromptButton() {
            return this.instance.getPromptButton();
        }

        @Override
        public ByteString getPromptButtonBytes() {
            return this.instance.getPromptButtonBytes();
        }

        public Builder setPromptButton(String value) {
            copyOnWrite();
            BotPushMessageContent.assignPromptButton(this.instance, value);
            return this;
        }

        public Builder setPromptButtonBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.assignPromptButtonBytes(this.instance, value);
            return this;
        }

        public Builder clearPromptButton() {
            copyOnWrite();
            BotPushMessageContent.resetPromptButton(this.instance);
            return this;
        }

        @Override
        public int getActionTypeValue() {
            return this.instance.getActionTypeValue();
        }

        public Builder setActionTypeValue(int value) {
            copyOnWrite();
            BotPushMessageContent.assignActionTypeValue(this.instance, value);
            return this;
        }

        @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
        public PushMessageActionType getActionType() {
            return this.instance.getActionType();
        }

        public Builder setActionType(PushMessageActionType value) {
            copyOnWrite();
            BotPushMessageContent.assignActionType(this.instance, value);
            return this;
        }

        public Builder clearActionType() {
            copyOnWrite();
            BotPushMessageContent.resetActionType(this.instance);
            return this;
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            BotPushMessageContent.assignTitle(this.instance, value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.assignTitleBytes(this.instance, value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            BotPushMessageContent.resetTitle(this.instance);
            return this;
        }

        @Override
        public int getDisplayTimes() {
            return this.instance.getDisplayTimes();
        }

        public Builder setDisplayTimes(int value) {
            copyOnWrite();
            BotPushMessageContent.assignDisplayTimes(this.instance, value);
            return this;
        }

        public Builder clearDisplayTimes() {
            copyOnWrite();
            BotPushMessageContent.resetDisplayTimes(this.instance);
            return this;
        }

        @Override
        public List<String> getDisplayPageItemsList() {
            return Collections.unmodifiableList(this.instance.getDisplayPageItemsList());
        }

        @Override
        public int getDisplayPageItemsCount() {
            return this.instance.getDisplayPageItemsCount();
        }

        @Override
        public String getDisplayPageItems(int index) {
            return this.instance.getDisplayPageItems(index);
        }

        @Override
        public ByteString getDisplayPageItemsBytes(int index) {
            return this.instance.getDisplayPageItemsBytes(index);
        }

        public Builder setDisplayPageItems(int index, String value) {
            copyOnWrite();
            BotPushMessageContent.assignDisplayPageItem(this.instance, index, value);
            return this;
        }

        public Builder addDisplayPageItems(String value) {
            copyOnWrite();
            BotPushMessageContent.appendDisplayPageItem(this.instance, value);
            return this;
        }

        public Builder addAllDisplayPageItems(Iterable<String> values) {
            copyOnWrite();
            BotPushMessageContent.appendAllDisplayPageItems(this.instance, values);
            return this;
        }

        public Builder clearDisplayPageItems() {
            copyOnWrite();
            BotPushMessageContent.resetDisplayPageItems(this.instance);
            return this;
        }

        public Builder addDisplayPageItemsBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.appendDisplayPageItemBytes(this.instance, value);
            return this;
        }

        @Override
        public String getEventId() {
            return this.instance.getEventId();
        }

        @Override
        public ByteString getEventIdBytes() {
            return this.instance.getEventIdBytes();
        }

        public Builder setEventId(String value) {
            copyOnWrite();
            BotPushMessageContent.assignEventId(this.instance, value);
            return this;
        }

        public Builder setEventIdBytes(ByteString value) {
            copyOnWrite();
            BotPushMessageContent.assignEventIdBytes(this.instance, value);
            return this;
        }

        public Builder clearEventId() {
            copyOnWrite();
            BotPushMessageContent.resetEventId(this.instance);
            return this;
        }
    }

    @Override // com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContentOrBuilder
    public boolean hasUrl() {
        return this.botPushMessageActionWrapperCase_ == 3;
    }
}

package com.taltedex.taltedex.connect.domain.popup.message;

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

public final class PopupEvent extends GeneratedMessageLite<PopupEvent, PopupEvent.Builder>
        implements PopupEventOrBuilder {
    public static final int ACHIEVE_POPUP_FIELD_NUMBER = 7;
    private static final PopupEvent DEFAULT_INSTANCE = new PopupEvent();
    public static final int CUSTOM_PAGE_FIELD_NUMBER = 9;
    public static final int EDUCATION_POPUP_FIELD_NUMBER = 8;
    public static final int EVENTTYPE_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MEMBERSHIP_DATA_FIELD_NUMBER = 4;
    private static volatile Parser<PopupEvent> PARSER = null;
    public static final int POPUP_SLIDE_FIELD_NUMBER = 6;
    public static final int REVIEWPOPUPNUM_FIELD_NUMBER = 5;
    public static final int SERVER_TIME_FIELD_NUMBER = 2;
    private AchievePopupItem achievePopup_;
    private CustomPageItem customPage_;
    private EducationPopupItem educationPopup_;
    private int eventType_;
    private String id_ = "";
    private PopupEventItem membershipData_;
    private PopupSlideItem popupSlide_;
    private String reviewPopupNum_ = "";
    private Timestamp serverTime_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PopupEvent, Builder>
            implements PopupEventOrBuilder {
        private Builder() {
            super(PopupEvent.DEFAULT_INSTANCE);
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        @Override
        public String getId() {
            return instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        @Override
        public boolean hasServerTime() {
            return instance.hasServerTime();
        }

        @Override
        public Timestamp getServerTime() {
            return instance.getServerTime();
        }

        public Builder setServerTime(Timestamp value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }

        public Builder setServerTime(com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setServerTime(builderForValue.build());
            return this;
        }

        public Builder mergeServerTime(Timestamp value) {
            copyOnWrite();
            instance.mergeServerTime(value);
            return this;
        }

        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        @Override
        public int getEventTypeValue() {
            return instance.getEventTypeValue();
        }

        public Builder setEventTypeValue(int value) {
            copyOnWrite();
            instance.setEventTypeValue(value);
            return this;
        }

        @Override
        public PopupEventType getEventType() {
            return instance.getEventType();
        }

        public Builder setEventType(PopupEventType value) {
            copyOnWrite();
            instance.setEventType(value);
            return this;
        }

        public Builder clearEventType() {
            copyOnWrite();
            instance.clearEventType();
            return this;
        }

        @Override
        public boolean hasMembershipData() {
            return instance.hasMembershipData();
        }

        @Override
        public PopupEventItem getMembershipData() {
            return instance.getMembershipData();
        }

        public Builder setMembershipData(PopupEventItem value) {
            copyOnWrite();
            instance.setMembershipData(value);
            return this;
        }

        public Builder setMembershipData(com.taltedex.taltedex.connect.domain.popup.message.PopupEventItem.Builder builderForValue) {
            copyOnWrite();
            instance.setMembershipData(builderForValue.build());
            return this;
        }

        public Builder mergeMembershipData(PopupEventItem value) {
            copyOnWrite();
            instance.mergeMembershipData(value);
            return this;
        }

        public Builder clearMembershipData() {
            copyOnWrite();
            instance.clearMembershipData();
            return this;
        }

        @Override
        public String getReviewPopupNum() {
            return instance.getReviewPopupNum();
        }

        @Override
        public ByteString getReviewPopupNumBytes() {
            return instance.getReviewPopupNumBytes();
        }

        public Builder setReviewPopupNum(String value) {
            copyOnWrite();
            instance.setReviewPopupNum(value);
            return this;
        }

        public Builder clearReviewPopupNum() {
            copyOnWrite();
            instance.clearReviewPopupNum();
            return this;
        }

        public Builder setReviewPopupNumBytes(ByteString value) {
            copyOnWrite();
            instance.setReviewPopupNumBytes(value);
            return this;
        }

        @Override
        public boolean hasPopupSlide() {
            return instance.hasPopupSlide();
        }

        @Override
        public PopupSlideItem getPopupSlide() {
            return instance.getPopupSlide();
        }

        public Builder setPopupSlide(PopupSlideItem value) {
            copyOnWrite();
            instance.setPopupSlide(value);
            return this;
        }

        public Builder setPopupSlide(com.taltedex.taltedex.connect.domain.popup.message.PopupSlideItem.Builder builderForValue) {
            copyOnWrite();
            instance.setPopupSlide(builderForValue.build());
            return this;
        }

        public Builder mergePopupSlide(PopupSlideItem value) {
            copyOnWrite();
            instance.mergePopupSlide(value);
            return this;
        }

        public Builder clearPopupSlide() {
            copyOnWrite();
            instance.clearPopupSlide();
            return this;
        }

        @Override
        public boolean hasAchievePopup() {
            return instance.hasAchievePopup();
        }

        @Override
        public AchievePopupItem getAchievePopup() {
            return instance.getAchievePopup();
        }

        public Builder setAchievePopup(AchievePopupItem value) {
            copyOnWrite();
            instance.setAchievePopup(value);
            return this;
        }

        public Builder setAchievePopup(com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem.Builder builderForValue) {
            copyOnWrite();
            instance.setAchievePopup(builderForValue.build());
            return this;
        }

        public Builder mergeAchievePopup(AchievePopupItem value) {
            copyOnWrite();
            instance.mergeAchievePopup(value);
            return this;
        }

        public Builder clearAchievePopup() {
            copyOnWrite();
            instance.clearAchievePopup();
            return this;
        }

        @Override
        public boolean hasEducationPopup() {
            return instance.hasEducationPopup();
        }

        @Override
        public EducationPopupItem getEducationPopup() {
            return instance.getEducationPopup();
        }

        public Builder setEducationPopup(EducationPopupItem value) {
            copyOnWrite();
            instance.setEducationPopup(value);
            return this;
        }

        public Builder setEducationPopup(com.taltedex.taltedex.connect.domain.popup.message.EducationPopupItem.Builder builderForValue) {
            copyOnWrite();
            instance.setEducationPopup(builderForValue.build());
            return this;
        }

        public Builder mergeEducationPopup(EducationPopupItem value) {
            copyOnWrite();
            instance.mergeEducationPopup(value);
            return this;
        }

        public Builder clearEducationPopup() {
            copyOnWrite();
            instance.clearEducationPopup();
            return this;
        }

        @Override
        public boolean hasCustomPage() {
            return instance.hasCustomPage();
        }

        @Override
        public CustomPageItem getCustomPage() {
            return instance.getCustomPage();
        }

        public Builder setCustomPage(CustomPageItem value) {
            copyOnWrite();
            instance.setCustomPage(value);
            return this;
        }

        public Builder setCustomPage(com.taltedex.taltedex.connect.domain.popup.message.CustomPageItem.Builder builderForValue) {
            copyOnWrite();
            instance.setCustomPage(builderForValue.build());
            return this;
        }

        public Builder mergeCustomPage(CustomPageItem value) {
            copyOnWrite();
            instance.mergeCustomPage(value);
            return this;
        }

        public Builder clearCustomPage() {
            copyOnWrite();
            instance.clearCustomPage();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PopupEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001Ȉ\u0002\t\u0003\f\u0004\t\u0005Ȉ\u0006\t\u0007\t\b\t\t\t", new Object[]{"id_", "serverTime_", "eventType_", "membershipData_", "reviewPopupNum_", "popupSlide_", "achievePopup_", "educationPopup_", "customPage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PopupEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (PopupEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(PopupEvent.class, DEFAULT_INSTANCE);
    }

    private PopupEvent() {
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String value) {
        if (value != null) {
            this.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    @Override
    public boolean hasServerTime() {
        return this.serverTime_ != null;
    }

    @Override
    public Timestamp getServerTime() {
        Timestamp timestamp = this.serverTime_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setServerTime(Timestamp value) {
        if (value != null) {
            this.serverTime_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeServerTime(Timestamp value) {
        if (value != null) {
            Timestamp timestamp = this.serverTime_;
            if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
                this.serverTime_ = value;
                return;
            } else {
                this.serverTime_ = Timestamp.newBuilder(this.serverTime_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearServerTime() {
        this.serverTime_ = null;
    }

    @Override
    public int getEventTypeValue() {
        return this.eventType_;
    }

    @Override
    public PopupEventType getEventType() {
        PopupEventType result = PopupEventType.forNumber(this.eventType_);
        return result == null ? PopupEventType.UNRECOGNIZED : result;
    }

    private void setEventTypeValue(int value) {
        this.eventType_ = value;
    }

    private void setEventType(PopupEventType value) {
        this.eventType_ = value.getNumber();
    }

    private void clearEventType() {
        this.eventType_ = 0;
    }

    @Override
    public boolean hasMembershipData() {
        return this.membershipData_ != null;
    }

    @Override
    public PopupEventItem getMembershipData() {
        PopupEventItem popupEventItem = this.membershipData_;
        return popupEventItem == null ? PopupEventItem.getDefaultInstance() : popupEventItem;
    }

    private void setMembershipData(PopupEventItem value) {
        if (value != null) {
            this.membershipData_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeMembershipData(PopupEventItem value) {
        if (value != null) {
            PopupEventItem popupEventItem = this.membershipData_;
            if (popupEventItem == null || popupEventItem == PopupEventItem.getDefaultInstance()) {
                this.membershipData_ = value;
                return;
            } else {
                this.membershipData_ = PopupEventItem.newBuilder(this.membershipData_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearMembershipData() {
        this.membershipData_ = null;
    }

    @Override
    public String getReviewPopupNum() {
        return this.reviewPopupNum_;
    }

    @Override
    public ByteString getReviewPopupNumBytes() {
        return ByteString.copyFromUtf8(this.reviewPopupNum_);
    }

    private void setReviewPopupNum(String value) {
        if (value != null) {
            this.reviewPopupNum_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearReviewPopupNum() {
        this.reviewPopupNum_ = getDefaultInstance().getReviewPopupNum();
    }

    private void setReviewPopupNumBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.reviewPopupNum_ = value.toStringUtf8();
    }

    @Override
    public boolean hasPopupSlide() {
        return this.popupSlide_ != null;
    }

    @Override
    public PopupSlideItem getPopupSlide() {
        PopupSlideItem popupSlideItem = this.popupSlide_;
        return popupSlideItem == null ? PopupSlideItem.getDefaultInstance() : popupSlideItem;
    }

    private void setPopupSlide(PopupSlideItem value) {
        if (value != null) {
            this.popupSlide_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergePopupSlide(PopupSlideItem value) {
        if (value != null) {
            PopupSlideItem popupSlideItem = this.popupSlide_;
            if (popupSlideItem == null || popupSlideItem == PopupSlideItem.getDefaultInstance()) {
                this.popupSlide_ = value;
                return;
            } else {
                this.popupSlide_ = PopupSlideItem.newBuilder(this.popupSlide_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearPopupSlide() {
        this.popupSlide_ = null;
    }

    @Override
    public boolean hasAchievePopup() {
        return this.achievePopup_ != null;
    }

    @Override
    public AchievePopupItem getAchievePopup() {
        AchievePopupItem achievePopupItem = this.achievePopup_;
        return achievePopupItem == null ? AchievePopupItem.getDefaultInstance() : achievePopupItem;
    }

    private void setAchievePopup(AchievePopupItem value) {
        if (value != null) {
            this.achievePopup_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeAchievePopup(AchievePopupItem value) {
        if (value != null) {
            AchievePopupItem achievePopupItem = this.achievePopup_;
            if (achievePopupItem == null || achievePopupItem == AchievePopupItem.getDefaultInstance()) {
                this.achievePopup_ = value;
                return;
            } else {
                this.achievePopup_ = AchievePopupItem.newBuilder(this.achievePopup_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearAchievePopup() {
        this.achievePopup_ = null;
    }

    @Override
    public boolean hasEducationPopup() {
        return this.educationPopup_ != null;
    }

    @Override
    public EducationPopupItem getEducationPopup() {
        EducationPopupItem educationPopupItem = this.educationPopup_;
        return educationPopupItem == null ? EducationPopupItem.getDefaultInstance() : educationPopupItem;
    }

    private void setEducationPopup(EducationPopupItem value) {
        if (value != null) {
            this.educationPopup_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeEducationPopup(EducationPopupItem value) {
        if (value != null) {
            EducationPopupItem educationPopupItem = this.educationPopup_;
            if (educationPopupItem == null || educationPopupItem == EducationPopupItem.getDefaultInstance()) {
                this.educationPopup_ = value;
                return;
            } else {
                this.educationPopup_ = EducationPopupItem.newBuilder(this.educationPopup_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearEducationPopup() {
        this.educationPopup_ = null;
    }

    @Override
    public boolean hasCustomPage() {
        return this.customPage_ != null;
    }

    @Override
    public CustomPageItem getCustomPage() {
        CustomPageItem customPageItem = this.customPage_;
        return customPageItem == null ? CustomPageItem.getDefaultInstance() : customPageItem;
    }

    private void setCustomPage(CustomPageItem value) {
        if (value != null) {
            this.customPage_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeCustomPage(CustomPageItem value) {
        if (value != null) {
            CustomPageItem customPageItem = this.customPage_;
            if (customPageItem == null || customPageItem == CustomPageItem.getDefaultInstance()) {
                this.customPage_ = value;
                return;
            } else {
                this.customPage_ = CustomPageItem.newBuilder(this.customPage_).mergeFrom(value).buildPartial();
                return;
            }
        }
        throw new NullPointerException();
    }

    private void clearCustomPage() {
        this.customPage_ = null;
    }

    public static PopupEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PopupEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PopupEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PopupEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PopupEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PopupEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PopupEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PopupEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PopupEvent parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PopupEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PopupEvent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PopupEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PopupEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PopupEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PopupEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VideoContent extends GeneratedMessageLite<VideoContent, VideoContent.Builder> implements VideoContentOrBuilder {
    public static final int COVER_URL_FIELD_NUMBER = 5;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    public static final int HORIZONTAL_SCREEN_FIELD_NUMBER = 6;
    private static final VideoContent DEFAULT_INSTANCE;
    private static volatile Parser<VideoContent> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 7;
    public static final int VIDEO_ID_FIELD_NUMBER = 1;
    public static final int VIDEO_URL_FIELD_NUMBER = 2;
    public static final int WIDTH_FIELD_NUMBER = 3;
    private int height_;
    private boolean horizontalScreen_;
    private int width_;
    private String videoId_ = "";
    private String videoUrl_ = "";
    private String coverUrl_ = "";
    private String title_ = "";

    private VideoContent() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VideoContent, Builder> implements VideoContentOrBuilder {
        @Override
        public String getVideoId() {
            return this.instance.getVideoId();
        }

        @Override
        public ByteString getVideoIdBytes() {
            return this.instance.getVideoIdBytes();
        }

        @Override
        public String getVideoUrl() {
            return this.instance.getVideoUrl();
        }

        @Override
        public ByteString getVideoUrlBytes() {
            return this.instance.getVideoUrlBytes();
        }

        @Override
        public int getWidth() {
            return this.instance.getWidth();
        }

        @Override
        public int getHeight() {
            return this.instance.getHeight();
        }

        @Override
        public String getCoverUrl() {
            return this.instance.getCoverUrl();
        }

        @Override
        public ByteString getCoverUrlBytes() {
            return this.instance.getCoverUrlBytes();
        }

        @Override
        public boolean getHorizontalScreen() {
            return this.instance.getHorizontalScreen();
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        private Builder() {
            super(VideoContent.DEFAULT_INSTANCE);
        }

        public Builder setVideoId(String value) {
            copyOnWrite();
            this.instance.setVideoId(value);
            return this;
        }

        public Builder clearVideoId() {
            copyOnWrite();
            this.instance.clearVideoId();
            return this;
        }

        public Builder setVideoIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setVideoIdBytes(value);
            return this;
        }

        public Builder setVideoUrl(String value) {
            copyOnWrite();
            this.instance.setVideoUrl(value);
            return this;
        }

        public Builder clearVideoUrl() {
            copyOnWrite();
            this.instance.clearVideoUrl();
            return this;
        }

        public Builder setVideoUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setVideoUrlBytes(value);
            return this;
        }

        public Builder setWidth(int value) {
            copyOnWrite();
            this.instance.setWidth(value);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            this.instance.clearWidth();
            return this;
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            this.instance.setHeight(value);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            this.instance.clearHeight();
            return this;
        }

        public Builder setCoverUrl(String value) {
            copyOnWrite();
            this.instance.setCoverUrl(value);
            return this;
        }

        public Builder clearCoverUrl() {
            copyOnWrite();
            this.instance.clearCoverUrl();
            return this;
        }

        public Builder setCoverUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setCoverUrlBytes(value);
            return this;
        }

        public Builder setHorizontalScreen(boolean value) {
            copyOnWrite();
            this.instance.setHorizontalScreen(value);
            return this;
        }

        public Builder clearHorizontalScreen() {
            copyOnWrite();
            this.instance.clearHorizontalScreen();
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTitleBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoContent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u0007\u0007\u0208", new Object[]{"videoId_", "videoUrl_", "width_", "height_", "coverUrl_", "horizontalScreen_", "title_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VideoContent> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoContent.class) {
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

    public static VideoContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        VideoContent defaultInstance = new VideoContent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoContent.class, defaultInstance);
    }

    @Override
    public String getVideoId() {
        return this.videoId_;
    }

    @Override
    public ByteString getVideoIdBytes() {
        return ByteString.copyFromUtf8(this.videoId_);
    }

    private void setVideoId(String value) {
        value.getClass();
        this.videoId_ = value;
    }

    private void clearVideoId() {
        this.videoId_ = getDefaultInstance().getVideoId();
    }

    private void setVideoIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.videoId_ = value.toStringUtf8();
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl_;
    }

    @Override
    public ByteString getVideoUrlBytes() {
        return ByteString.copyFromUtf8(this.videoUrl_);
    }

    private void setVideoUrl(String value) {
        value.getClass();
        this.videoUrl_ = value;
    }

    private void clearVideoUrl() {
        this.videoUrl_ = getDefaultInstance().getVideoUrl();
    }

    private void setVideoUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.videoUrl_ = value.toStringUtf8();
    }

    @Override
    public int getWidth() {
        return this.width_;
    }

    private void setWidth(int value) {
        this.width_ = value;
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    @Override
    public int getHeight() {
        return this.height_;
    }

    private void setHeight(int value) {
        this.height_ = value;
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    @Override
    public String getCoverUrl() {
        return this.coverUrl_;
    }

    @Override
    public ByteString getCoverUrlBytes() {
        return ByteString.copyFromUtf8(this.coverUrl_);
    }

    private void setCoverUrl(String value) {
        value.getClass();
        this.coverUrl_ = value;
    }

    private void clearCoverUrl() {
        this.coverUrl_ = getDefaultInstance().getCoverUrl();
    }

    private void setCoverUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.coverUrl_ = value.toStringUtf8();
    }

    @Override
    public boolean getHorizontalScreen() {
        return this.horizontalScreen_;
    }

    private void setHorizontalScreen(boolean value) {
        this.horizontalScreen_ = value;
    }

    private void clearHorizontalScreen() {
        this.horizontalScreen_ = false;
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
        value.getClass();
        this.title_ = value;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoContent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoContent parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoContent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}

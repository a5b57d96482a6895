package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.BotSayItem}
 */
public final class BotSayItem extends
        com.google.protobuf.GeneratedMessageLite<
                BotSayItem, BotSayItem.Builder> implements
        // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.bot.message.BotSayItem)
        BotSayItemOrBuilder {
    private BotSayItem() {
        id_ = "";
    }

    private int botSayItemOneofCase_ = 0;
    private Object botSayItemOneof_;

    public enum BotSayItemOneofCase {
        TEXT(3),
        IMAGE(4),
        USER_CHARTS(5),
        USER_TESTS(6),
        YOU_TUBE_VIDEO(7),
        VIDEO(8),
        BLOG(9),
        COMMUNITY_POST(10),
        PRODUCT(11),
        MEMBERSHIP_POPUP(12),
        BOTSAYITEMONEOF_NOT_SET(0);
        private final int value;

        private BotSayItemOneofCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BotSayItemOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static BotSayItemOneofCase forNumber(int value) {
            switch (value) {
                case 3:
                    return TEXT;
                case 4:
                    return IMAGE;
                case 5:
                    return USER_CHARTS;
                case 6:
                    return USER_TESTS;
                case 7:
                    return YOU_TUBE_VIDEO;
                case 8:
                    return VIDEO;
                case 9:
                    return BLOG;
                case 10:
                    return COMMUNITY_POST;
                case 11:
                    return PRODUCT;
                case 12:
                    return MEMBERSHIP_POPUP;
                case 0:
                    return BOTSAYITEMONEOF_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public BotSayItemOneofCase getBotSayItemOneofCase() {
        return BotSayItemOneofCase.forNumber(
                botSayItemOneofCase_);
    }

    private void clearBotSayItemOneof() {
        botSayItemOneofCase_ = 0;
        botSayItemOneof_ = null;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_;

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public String getId() {
        return id_;
    }

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }

    /**
     * <code>string id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(
            String value) {
        value.getClass();
        id_ = value;
    }

    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {
        id_ = getDefaultInstance().getId();
    }

    /**
     * <code>string id = 1;</code>
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
     *
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
     *
     * @return The type.
     */
    @Override
    public BotSayItemType getType() {
        BotSayItemType result = BotSayItemType.forNumber(type_);
        return result == null ? BotSayItemType.UNRECOGNIZED : result;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
     *
     * @param value The type to set.
     */
    private void setType(BotSayItemType value) {
        type_ = value.getNumber();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
     */
    private void clearType() {
        type_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 3;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
     *
     * @return Whether the text field is set.
     */
    @Override
    public boolean hasText() {
        return botSayItemOneofCase_ == 3;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
     *
     * @return The text.
     */
    @Override
    public TextContent getText() {
        if (botSayItemOneofCase_ == 3) {
            return (TextContent) botSayItemOneof_;
        }
        return TextContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
     */
    private void setText(TextContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 3;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
     */
    private void mergeText(TextContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 3 &&
                botSayItemOneof_ != TextContent.getDefaultInstance()) {
            botSayItemOneof_ = TextContent.newBuilder((TextContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 3;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
     */
    private void clearText() {
        if (botSayItemOneofCase_ == 3) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int IMAGE_FIELD_NUMBER = 4;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
     *
     * @return Whether the image field is set.
     */
    @Override
    public boolean hasImage() {
        return botSayItemOneofCase_ == 4;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
     *
     * @return The image.
     */
    @Override
    public ImageContent getImage() {
        if (botSayItemOneofCase_ == 4) {
            return (ImageContent) botSayItemOneof_;
        }
        return ImageContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
     */
    private void setImage(ImageContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 4;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
     */
    private void mergeImage(ImageContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 4 &&
                botSayItemOneof_ != ImageContent.getDefaultInstance()) {
            botSayItemOneof_ = ImageContent.newBuilder((ImageContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 4;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
     */
    private void clearImage() {
        if (botSayItemOneofCase_ == 4) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int USER_CHARTS_FIELD_NUMBER = 5;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
     *
     * @return Whether the userCharts field is set.
     */
    @Override
    public boolean hasUserCharts() {
        return botSayItemOneofCase_ == 5;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
     *
     * @return The userCharts.
     */
    @Override
    public UserChartsContent getUserCharts() {
        if (botSayItemOneofCase_ == 5) {
            return (UserChartsContent) botSayItemOneof_;
        }
        return UserChartsContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
     */
    private void setUserCharts(UserChartsContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 5;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
     */
    private void mergeUserCharts(UserChartsContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 5 &&
                botSayItemOneof_ != UserChartsContent.getDefaultInstance()) {
            botSayItemOneof_ = UserChartsContent.newBuilder((UserChartsContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 5;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
     */
    private void clearUserCharts() {
        if (botSayItemOneofCase_ == 5) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int USER_TESTS_FIELD_NUMBER = 6;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
     *
     * @return Whether the userTests field is set.
     */
    @Override
    public boolean hasUserTests() {
        return botSayItemOneofCase_ == 6;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
     *
     * @return The userTests.
     */
    @Override
    public UserTestsContent getUserTests() {
        if (botSayItemOneofCase_ == 6) {
            return (UserTestsContent) botSayItemOneof_;
        }
        return UserTestsContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
     */
    private void setUserTests(UserTestsContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 6;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
     */
    private void mergeUserTests(UserTestsContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 6 &&
                botSayItemOneof_ != UserTestsContent.getDefaultInstance()) {
            botSayItemOneof_ = UserTestsContent.newBuilder((UserTestsContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 6;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
     */
    private void clearUserTests() {
        if (botSayItemOneofCase_ == 6) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int YOU_TUBE_VIDEO_FIELD_NUMBER = 7;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
     *
     * @return Whether the youTubeVideo field is set.
     */
    @Override
    public boolean hasYouTubeVideo() {
        return botSayItemOneofCase_ == 7;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
     *
     * @return The youTubeVideo.
     */
    @Override
    public YouTubeVideoContent getYouTubeVideo() {
        if (botSayItemOneofCase_ == 7) {
            return (YouTubeVideoContent) botSayItemOneof_;
        }
        return YouTubeVideoContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
     */
    private void setYouTubeVideo(YouTubeVideoContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 7;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
     */
    private void mergeYouTubeVideo(YouTubeVideoContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 7 &&
                botSayItemOneof_ != YouTubeVideoContent.getDefaultInstance()) {
            botSayItemOneof_ = YouTubeVideoContent.newBuilder((YouTubeVideoContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 7;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
     */
    private void clearYouTubeVideo() {
        if (botSayItemOneofCase_ == 7) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int VIDEO_FIELD_NUMBER = 8;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
     *
     * @return Whether the video field is set.
     */
    @Override
    public boolean hasVideo() {
        return botSayItemOneofCase_ == 8;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
     *
     * @return The video.
     */
    @Override
    public VideoContent getVideo() {
        if (botSayItemOneofCase_ == 8) {
            return (VideoContent) botSayItemOneof_;
        }
        return VideoContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
     */
    private void setVideo(VideoContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 8;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
     */
    private void mergeVideo(VideoContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 8 &&
                botSayItemOneof_ != VideoContent.getDefaultInstance()) {
            botSayItemOneof_ = VideoContent.newBuilder((VideoContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 8;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
     */
    private void clearVideo() {
        if (botSayItemOneofCase_ == 8) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int BLOG_FIELD_NUMBER = 9;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
     *
     * @return Whether the blog field is set.
     */
    @Override
    public boolean hasBlog() {
        return botSayItemOneofCase_ == 9;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
     *
     * @return The blog.
     */
    @Override
    public BlogContent getBlog() {
        if (botSayItemOneofCase_ == 9) {
            return (BlogContent) botSayItemOneof_;
        }
        return BlogContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
     */
    private void setBlog(BlogContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 9;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
     */
    private void mergeBlog(BlogContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 9 &&
                botSayItemOneof_ != BlogContent.getDefaultInstance()) {
            botSayItemOneof_ = BlogContent.newBuilder((BlogContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 9;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
     */
    private void clearBlog() {
        if (botSayItemOneofCase_ == 9) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int COMMUNITY_POST_FIELD_NUMBER = 10;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
     *
     * @return Whether the communityPost field is set.
     */
    @Override
    public boolean hasCommunityPost() {
        return botSayItemOneofCase_ == 10;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
     *
     * @return The communityPost.
     */
    @Override
    public CommunityPostContent getCommunityPost() {
        if (botSayItemOneofCase_ == 10) {
            return (CommunityPostContent) botSayItemOneof_;
        }
        return CommunityPostContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
     */
    private void setCommunityPost(CommunityPostContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 10;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
     */
    private void mergeCommunityPost(CommunityPostContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 10 &&
                botSayItemOneof_ != CommunityPostContent.getDefaultInstance()) {
            botSayItemOneof_ = CommunityPostContent.newBuilder((CommunityPostContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 10;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
     */
    private void clearCommunityPost() {
        if (botSayItemOneofCase_ == 10) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int PRODUCT_FIELD_NUMBER = 11;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
     *
     * @return Whether the product field is set.
     */
    @Override
    public boolean hasProduct() {
        return botSayItemOneofCase_ == 11;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
     *
     * @return The product.
     */
    @Override
    public ProductContent getProduct() {
        if (botSayItemOneofCase_ == 11) {
            return (ProductContent) botSayItemOneof_;
        }
        return ProductContent.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
     */
    private void setProduct(ProductContent value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 11;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
     */
    private void mergeProduct(ProductContent value) {
        value.getClass();
        if (botSayItemOneofCase_ == 11 &&
                botSayItemOneof_ != ProductContent.getDefaultInstance()) {
            botSayItemOneof_ = ProductContent.newBuilder((ProductContent) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 11;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
     */
    private void clearProduct() {
        if (botSayItemOneofCase_ == 11) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int MEMBERSHIP_POPUP_FIELD_NUMBER = 12;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
     *
     * @return Whether the membershipPopup field is set.
     */
    @Override
    public boolean hasMembershipPopup() {
        return botSayItemOneofCase_ == 12;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
     *
     * @return The membershipPopup.
     */
    @Override
    public MembershipPopup getMembershipPopup() {
        if (botSayItemOneofCase_ == 12) {
            return (MembershipPopup) botSayItemOneof_;
        }
        return MembershipPopup.getDefaultInstance();
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
     */
    private void setMembershipPopup(MembershipPopup value) {
        value.getClass();
        botSayItemOneof_ = value;
        botSayItemOneofCase_ = 12;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
     */
    private void mergeMembershipPopup(MembershipPopup value) {
        value.getClass();
        if (botSayItemOneofCase_ == 12 &&
                botSayItemOneof_ != MembershipPopup.getDefaultInstance()) {
            botSayItemOneof_ = MembershipPopup.newBuilder((MembershipPopup) botSayItemOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            botSayItemOneof_ = value;
        }
        botSayItemOneofCase_ = 12;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
     */
    private void clearMembershipPopup() {
        if (botSayItemOneofCase_ == 12) {
            botSayItemOneofCase_ = 0;
            botSayItemOneof_ = null;
        }
    }

    public static final int BRAZE_EVENT_FIELD_NUMBER = 13;
    private BrazeEvent brazeEvent_;

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
     *
     * @return Whether the brazeEvent field is set.
     */
    @Override
    public boolean hasBrazeEvent() {
        return brazeEvent_ != null;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
     *
     * @return The brazeEvent.
     */
    @Override
    public BrazeEvent getBrazeEvent() {
        return brazeEvent_ == null ? BrazeEvent.getDefaultInstance() : brazeEvent_;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
     */
    private void setBrazeEvent(BrazeEvent value) {
        value.getClass();
        brazeEvent_ = value;
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
     */
    private void mergeBrazeEvent(BrazeEvent value) {
        value.getClass();
        if (brazeEvent_ != null &&
                brazeEvent_ != BrazeEvent.getDefaultInstance()) {
            brazeEvent_ =
                    BrazeEvent.newBuilder(brazeEvent_).mergeFrom(value).buildPartial();
        } else {
            brazeEvent_ = value;
        }
    }

    /**
     * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
     */
    private void clearBrazeEvent() {
        brazeEvent_ = null;
    }

    public static final int LOCK_CONTENT_FIELD_NUMBER = 14;
    private boolean lockContent_;

    /**
     * <code>bool lock_content = 14;</code>
     *
     * @return The lockContent.
     */
    @Override
    public boolean getLockContent() {
        return lockContent_;
    }

    /**
     * <code>bool lock_content = 14;</code>
     *
     * @param value The lockContent to set.
     */
    private void setLockContent(boolean value) {

        lockContent_ = value;
    }

    /**
     * <code>bool lock_content = 14;</code>
     */
    private void clearLockContent() {

        lockContent_ = false;
    }

    public static BotSayItem parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static BotSayItem parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotSayItem parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static BotSayItem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotSayItem parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static BotSayItem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BotSayItem parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static BotSayItem parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BotSayItem parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BotSayItem parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BotSayItem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static BotSayItem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BotSayItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BotSayItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "botSayItemOneof_",
                        "botSayItemOneofCase_",
                        "id_",
                        "type_",
                        TextContent.class,
                        ImageContent.class,
                        UserChartsContent.class,
                        UserTestsContent.class,
                        YouTubeVideoContent.class,
                        VideoContent.class,
                        BlogContent.class,
                        CommunityPostContent.class,
                        ProductContent.class,
                        MembershipPopup.class,
                        "brazeEvent_",
                        "lockContent_",
                };
                String info =
                        "\u0000\u000e\u0001\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\f\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<" +
                                "\u0000\n<\u0000\u000b<\u0000\f<\u0000\r\t\u000e\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<BotSayItem> parser = PARSER;
                if (parser == null) {
                    synchronized (BotSayItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<BotSayItem>(DEFAULT_INSTANCE);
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

    private static final BotSayItem DEFAULT_INSTANCE;

    static {
        BotSayItem defaultInstance = new BotSayItem();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                BotSayItem.class, defaultInstance);
    }

    public static BotSayItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BotSayItem> PARSER;

    public static Parser<BotSayItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.BotSayItem}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BotSayItem, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.bot.message.BotSayItem)
            BotSayItemOrBuilder {
        // Construct using com.taltedex.taltedex.connect.domain.bot.message.BotSayItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public BotSayItemOneofCase
        getBotSayItemOneofCase() {
            return instance.getBotSayItemOneofCase();
        }

        public Builder clearBotSayItemOneof() {
            copyOnWrite();
            instance.clearBotSayItemOneof();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public String getId() {
            return instance.getId();
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        @Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public BotSayItemType getType() {
            return instance.getType();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(BotSayItemType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BotSayItemType type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         *
         * @return Whether the text field is set.
         */
        @Override
        public boolean hasText() {
            return instance.hasText();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         *
         * @return The text.
         */
        @Override
        public TextContent getText() {
            return instance.getText();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         */
        public Builder setText(TextContent value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         */
        public Builder setText(
                TextContent.Builder builderForValue) {
            copyOnWrite();
            instance.setText(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         */
        public Builder mergeText(TextContent value) {
            copyOnWrite();
            instance.mergeText(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         *
         * @return Whether the image field is set.
         */
        @Override
        public boolean hasImage() {
            return instance.hasImage();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         *
         * @return The image.
         */
        @Override
        public ImageContent getImage() {
            return instance.getImage();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         */
        public Builder setImage(ImageContent value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         */
        public Builder setImage(
                ImageContent.Builder builderForValue) {
            copyOnWrite();
            instance.setImage(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         */
        public Builder mergeImage(ImageContent value) {
            copyOnWrite();
            instance.mergeImage(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
         */
        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         *
         * @return Whether the userCharts field is set.
         */
        @Override
        public boolean hasUserCharts() {
            return instance.hasUserCharts();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         *
         * @return The userCharts.
         */
        @Override
        public UserChartsContent getUserCharts() {
            return instance.getUserCharts();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         */
        public Builder setUserCharts(UserChartsContent value) {
            copyOnWrite();
            instance.setUserCharts(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         */
        public Builder setUserCharts(
                UserChartsContent.Builder builderForValue) {
            copyOnWrite();
            instance.setUserCharts(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         */
        public Builder mergeUserCharts(UserChartsContent value) {
            copyOnWrite();
            instance.mergeUserCharts(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent user_charts = 5;</code>
         */
        public Builder clearUserCharts() {
            copyOnWrite();
            instance.clearUserCharts();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         *
         * @return Whether the userTests field is set.
         */
        @Override
        public boolean hasUserTests() {
            return instance.hasUserTests();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         *
         * @return The userTests.
         */
        @Override
        public UserTestsContent getUserTests() {
            return instance.getUserTests();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         */
        public Builder setUserTests(UserTestsContent value) {
            copyOnWrite();
            instance.setUserTests(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         */
        public Builder setUserTests(
                UserTestsContent.Builder builderForValue) {
            copyOnWrite();
            instance.setUserTests(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         */
        public Builder mergeUserTests(UserTestsContent value) {
            copyOnWrite();
            instance.mergeUserTests(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserTestsContent user_tests = 6;</code>
         */
        public Builder clearUserTests() {
            copyOnWrite();
            instance.clearUserTests();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         *
         * @return Whether the youTubeVideo field is set.
         */
        @Override
        public boolean hasYouTubeVideo() {
            return instance.hasYouTubeVideo();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         *
         * @return The youTubeVideo.
         */
        @Override
        public YouTubeVideoContent getYouTubeVideo() {
            return instance.getYouTubeVideo();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         */
        public Builder setYouTubeVideo(YouTubeVideoContent value) {
            copyOnWrite();
            instance.setYouTubeVideo(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         */
        public Builder setYouTubeVideo(
                YouTubeVideoContent.Builder builderForValue) {
            copyOnWrite();
            instance.setYouTubeVideo(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         */
        public Builder mergeYouTubeVideo(YouTubeVideoContent value) {
            copyOnWrite();
            instance.mergeYouTubeVideo(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent you_tube_video = 7;</code>
         */
        public Builder clearYouTubeVideo() {
            copyOnWrite();
            instance.clearYouTubeVideo();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         *
         * @return Whether the video field is set.
         */
        @Override
        public boolean hasVideo() {
            return instance.hasVideo();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         *
         * @return The video.
         */
        @Override
        public VideoContent getVideo() {
            return instance.getVideo();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         */
        public Builder setVideo(VideoContent value) {
            copyOnWrite();
            instance.setVideo(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         */
        public Builder setVideo(
                VideoContent.Builder builderForValue) {
            copyOnWrite();
            instance.setVideo(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         */
        public Builder mergeVideo(VideoContent value) {
            copyOnWrite();
            instance.mergeVideo(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.VideoContent video = 8;</code>
         */
        public Builder clearVideo() {
            copyOnWrite();
            instance.clearVideo();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         *
         * @return Whether the blog field is set.
         */
        @Override
        public boolean hasBlog() {
            return instance.hasBlog();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         *
         * @return The blog.
         */
        @Override
        public BlogContent getBlog() {
            return instance.getBlog();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         */
        public Builder setBlog(BlogContent value) {
            copyOnWrite();
            instance.setBlog(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         */
        public Builder setBlog(
                BlogContent.Builder builderForValue) {
            copyOnWrite();
            instance.setBlog(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         */
        public Builder mergeBlog(BlogContent value) {
            copyOnWrite();
            instance.mergeBlog(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BlogContent blog = 9;</code>
         */
        public Builder clearBlog() {
            copyOnWrite();
            instance.clearBlog();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         *
         * @return Whether the communityPost field is set.
         */
        @Override
        public boolean hasCommunityPost() {
            return instance.hasCommunityPost();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         *
         * @return The communityPost.
         */
        @Override
        public CommunityPostContent getCommunityPost() {
            return instance.getCommunityPost();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         */
        public Builder setCommunityPost(CommunityPostContent value) {
            copyOnWrite();
            instance.setCommunityPost(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         */
        public Builder setCommunityPost(
                CommunityPostContent.Builder builderForValue) {
            copyOnWrite();
            instance.setCommunityPost(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         */
        public Builder mergeCommunityPost(CommunityPostContent value) {
            copyOnWrite();
            instance.mergeCommunityPost(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent community_post = 10;</code>
         */
        public Builder clearCommunityPost() {
            copyOnWrite();
            instance.clearCommunityPost();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         *
         * @return Whether the product field is set.
         */
        @Override
        public boolean hasProduct() {
            return instance.hasProduct();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         *
         * @return The product.
         */
        @Override
        public ProductContent getProduct() {
            return instance.getProduct();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         */
        public Builder setProduct(ProductContent value) {
            copyOnWrite();
            instance.setProduct(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         */
        public Builder setProduct(
                ProductContent.Builder builderForValue) {
            copyOnWrite();
            instance.setProduct(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         */
        public Builder mergeProduct(ProductContent value) {
            copyOnWrite();
            instance.mergeProduct(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.ProductContent product = 11;</code>
         */
        public Builder clearProduct() {
            copyOnWrite();
            instance.clearProduct();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         *
         * @return Whether the membershipPopup field is set.
         */
        @Override
        public boolean hasMembershipPopup() {
            return instance.hasMembershipPopup();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         *
         * @return The membershipPopup.
         */
        @Override
        public MembershipPopup getMembershipPopup() {
            return instance.getMembershipPopup();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         */
        public Builder setMembershipPopup(MembershipPopup value) {
            copyOnWrite();
            instance.setMembershipPopup(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         */
        public Builder setMembershipPopup(
                MembershipPopup.Builder builderForValue) {
            copyOnWrite();
            instance.setMembershipPopup(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         */
        public Builder mergeMembershipPopup(MembershipPopup value) {
            copyOnWrite();
            instance.mergeMembershipPopup(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.MembershipPopup membership_popup = 12;</code>
         */
        public Builder clearMembershipPopup() {
            copyOnWrite();
            instance.clearMembershipPopup();
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         *
         * @return Whether the brazeEvent field is set.
         */
        @Override
        public boolean hasBrazeEvent() {
            return instance.hasBrazeEvent();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         *
         * @return The brazeEvent.
         */
        @Override
        public BrazeEvent getBrazeEvent() {
            return instance.getBrazeEvent();
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         */
        public Builder setBrazeEvent(BrazeEvent value) {
            copyOnWrite();
            instance.setBrazeEvent(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         */
        public Builder setBrazeEvent(
                BrazeEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setBrazeEvent(builderForValue.build());
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         */
        public Builder mergeBrazeEvent(BrazeEvent value) {
            copyOnWrite();
            instance.mergeBrazeEvent(value);
            return this;
        }

        /**
         * <code>.com.taltedex.taltedex.connect.domain.bot.message.BrazeEvent braze_event = 13;</code>
         */
        public Builder clearBrazeEvent() {
            copyOnWrite();
            instance.clearBrazeEvent();
            return this;
        }

        /**
         * <code>bool lock_content = 14;</code>
         *
         * @return The lockContent.
         */
        @Override
        public boolean getLockContent() {
            return instance.getLockContent();
        }

        /**
         * <code>bool lock_content = 14;</code>
         *
         * @param value The lockContent to set.
         * @return This builder for chaining.
         */
        public Builder setLockContent(boolean value) {
            copyOnWrite();
            instance.setLockContent(value);
            return this;
        }

        /**
         * <code>bool lock_content = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLockContent() {
            copyOnWrite();
            instance.clearLockContent();
            return this;
        }

    }

}

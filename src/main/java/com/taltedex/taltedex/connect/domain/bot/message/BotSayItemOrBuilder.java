package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Read-only view shared by BotSayItem and its builder. BotSay hands out its stored items through
 * this type. getTypeValue keeps the raw wire number even when getType can't map it to a known
 * constant, so read the number when an unknown type must be preserved.
 */
public interface BotSayItemOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * @return The type.
     */
    BotSayItemType getType();

    /**
     * @return Whether the text field is set.
     */
    boolean hasText();
    /**
     * @return The text.
     */
    TextContent getText();

    /**
     * @return Whether the blog field is set.
     */
    boolean hasBlog();
    /**
     * @return The blog.
     */
    BlogContent getBlog();

    /**
     * @return Whether the image field is set.
     */
    boolean hasImage();
    /**
     * @return The image.
     */
    ImageContent getImage();

    /**
     * @return Whether the video field is set.
     */
    boolean hasVideo();
    /**
     * @return The video.
     */
    VideoContent getVideo();

    /**
     * @return Whether the communityPost field is set.
     */
    boolean hasCommunityPost();
    /**
     * @return The communityPost.
     */
    CommunityPostContent getCommunityPost();

    /**
     * @return Whether the product field is set.
     */
    boolean hasProduct();
    /**
     * @return The product.
     */
    ProductContent getProduct();

    /**
     * @return Whether the userCharts field is set.
     */
    boolean hasUserCharts();
    /**
     * @return The userCharts.
     */
    UserChartsContent getUserCharts();

    /**
     * @return Whether the userTests field is set.
     */
    boolean hasUserTests();
    /**
     * @return The userTests.
     */
    UserTestsContent getUserTests();

    /**
     * @return The lockContent.
     */
    boolean getLockContent();

    /**
     * @return Whether the youTubeVideo field is set.
     */
    boolean hasYouTubeVideo();
    /**
     * @return The youTubeVideo.
     */
    YouTubeVideoContent getYouTubeVideo();

    /**
     * @return Whether the brazeEvent field is set.
     */
    boolean hasBrazeEvent();
    /**
     * @return The brazeEvent.
     */
    BrazeEvent getBrazeEvent();

    /**
     * @return Whether the membershipPopup field is set.
     */
    boolean hasMembershipPopup();
    /**
     * @return The membershipPopup.
     */
    MembershipPopup getMembershipPopup();

    /**
     * @return The id.
     */
    java.lang.String getId();
    /**
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
            getIdBytes();

    /**
     * Reports which content field of the oneof is set. Call it before a content getter, because a
     * getter for an unset message field returns a default instance rather than null.
     */
    public BotSayItem.BotSayItemOneofCase getBotSayItemOneofCase();
}

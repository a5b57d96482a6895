package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view that both PopupSlideItem and its Builder implement, so code can read fields
 * without caring which it holds. Unset string fields read as "" rather than null. Each enum field
 * has two getters: the Value form returns the raw wire number unchanged. The typed form maps any
 * number without a constant to UNRECOGNIZED, so the raw value survives a read and re-send.
 */
public interface PopupSlideItemOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
            getIdBytes();

    /**
     * <code>string picture = 2;</code>
     * @return The picture.
     */
    String getPicture();
    /**
     * <code>string picture = 2;</code>
     * @return The bytes for picture.
     */
    ByteString
            getPictureBytes();

    /**
     * <code>string content = 3;</code>
     * @return The content.
     */
    String getContent();
    /**
     * <code>string content = 3;</code>
     * @return The bytes for content.
     */
    ByteString
            getContentBytes();

    /**
     * <code>.SlideDirectionType slide_direction = 4;</code>
     * @return The enum numeric value on the wire for slideDirection.
     */
    int getSlideDirectionValue();
    /**
     * <code>.SlideDirectionType slide_direction = 4;</code>
     * @return The slideDirection.
     */
    SlideDirectionType getSlideDirection();

    /**
     * <code>int32 close_seconds = 5;</code>
     * @return The closeSeconds.
     */
    int getCloseSeconds();

    /**
     * <code>string link = 6;</code>
     * @return The link.
     */
    String getLink();
    /**
     * <code>string link = 6;</code>
     * @return The bytes for link.
     */
    ByteString
            getLinkBytes();

    /**
     * <code>.LinkType linkType = 7;</code>
     * @return The enum numeric value on the wire for linkType.
     */
    int getLinkTypeValue();
    /**
     * <code>.LinkType linkType = 7;</code>
     * @return The linkType.
     */
    LinkType getLinkType();

    /**
     * <code>string campaign_id = 8;</code>
     * @return The campaignId.
     */
    String getCampaignId();
    /**
     * <code>string campaign_id = 8;</code>
     * @return The bytes for campaignId.
     */
    ByteString
            getCampaignIdBytes();
}

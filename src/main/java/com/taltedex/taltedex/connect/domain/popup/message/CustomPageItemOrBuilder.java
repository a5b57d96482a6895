/*
 * Read-only accessors shared by the CustomPageItem message and its Builder, so callers can read
 * any of its six string fields before or after building.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CustomPageItemOrBuilder extends MessageLiteOrBuilder {
    String getBannerLinkType();

    /**
     * Each Bytes getter gives the UTF-8 encoding of the matching string getter's value.
     */
    ByteString getBannerLinkTypeBytes();

    String getCampaignId();

    ByteString getCampaignIdBytes();

    String getId();

    ByteString getIdBytes();

    String getLandingPage();

    ByteString getLandingPageBytes();

    String getLink();

    ByteString getLinkBytes();

    String getTemplateId();

    ByteString getTemplateIdBytes();
}

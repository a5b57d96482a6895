/*
 * Read-only accessors shared by GroupChatItem and its Builder, whose methods forward to the
 * instance it wraps. Text, image and both event fields share one slot, so at most one hasX returns
 * true at a time.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupChatItemOrBuilder extends MessageLiteOrBuilder {
    String getClientMsgId();

    ByteString getClientMsgIdBytes();

    /**
     * When the slot holds another case or nothing, this returns the default ImageContent instance,
     * never null; the other slot getters behave the same way.
     */
    ImageContent getImage();

    GroupChatPersistentEvent getPersistentEvent();

    GroupChatPersistentNewEvent getPersistentNewEvent();

    String getServerMsgId();

    ByteString getServerMsgIdBytes();

    TextContent getText();

    /**
     * An unknown stored number comes back as UNRECOGNIZED, while getTypeValue returns the raw
     * number unchanged.
     */
    GroupChatItemType getType();

    int getTypeValue();

    GroupChatItem.UserChatItemOneofCase getUserChatItemOneofCase();

    boolean hasImage();

    boolean hasPersistentEvent();

    boolean hasPersistentNewEvent();

    boolean hasText();
}

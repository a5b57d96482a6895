/*
 * Read-only accessors shared by the message and its builder, so code can read a button from
 * either; on the builder each getter reads its current instance.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface UserReplyButtonContentOrBuilder extends MessageLiteOrBuilder {
    /**
     * Returns UNRECOGNIZED when the stored number has no constant; getActionTypeValue gives the
     * raw number.
     */
    UserReplyActionType getActionType();

    int getActionTypeValue();

    String getNextNodeId();

    ByteString getNextNodeIdBytes();

    String getStickerPageEffectsItems(int index);

    ByteString getStickerPageEffectsItemsBytes(int index);

    int getStickerPageEffectsItemsCount();

    List<String> getStickerPageEffectsItemsList();

    String getTitle();

    ByteString getTitleBytes();

    /**
     * Url and next node id share one slot, so setting either clears the other, and the unset one
     * reads as an empty string.
     */
    String getUrl();

    ByteString getUrlBytes();

    UserReplyButtonContent.UserReplyButtonOneofCase getUserReplyButtonOneofCase();

    boolean hasNextNodeId();

    boolean hasUrl();
}

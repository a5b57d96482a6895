/*
 * Read-only getters implemented by both VideoContent and its Builder, so either can be read the
 * same way.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoContentOrBuilder extends MessageLiteOrBuilder {
    String getCoverUrl();

    /**
     * Same text as getCoverUrl, encoded as UTF-8 bytes.
     */
    ByteString getCoverUrlBytes();

    int getHeight();

    boolean getHorizontalScreen();

    String getTitle();

    ByteString getTitleBytes();

    String getVideoId();

    ByteString getVideoIdBytes();

    String getVideoUrl();

    ByteString getVideoUrlBytes();

    int getWidth();
}

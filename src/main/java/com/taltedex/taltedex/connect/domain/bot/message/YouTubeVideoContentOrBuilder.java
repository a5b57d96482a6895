package com.taltedex.taltedex.connect.domain.bot.message;

public interface YouTubeVideoContentOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string video_id = 1;</code>
   * @return The videoId.
   */
  java.lang.String getVideoId();
  /**
   * <code>string video_id = 1;</code>
   * @return The bytes for videoId.
   */
  com.google.protobuf.ByteString
      getVideoIdBytes();
}

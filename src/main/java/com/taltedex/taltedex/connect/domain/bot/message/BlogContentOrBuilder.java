package com.taltedex.taltedex.connect.domain.bot.message;

public interface BlogContentOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.bot.message.BlogContent)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string blog_id = 1;</code>
   * @return The blogId.
   */
  java.lang.String getBlogId();
  /**
   * <code>string blog_id = 1;</code>
   * @return The bytes for blogId.
   */
  com.google.protobuf.ByteString
      getBlogIdBytes();
}

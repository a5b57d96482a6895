package com.taltedex.taltedex.connect.domain.bot.message;

public interface UserSayReplyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.bot.message.UserSayReply)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string src_id = 1;</code>
   * @return The srcId.
   */
  java.lang.String getSrcId();
  /**
   * <code>string src_id = 1;</code>
   * @return The bytes for srcId.
   */
  com.google.protobuf.ByteString
      getSrcIdBytes();
}

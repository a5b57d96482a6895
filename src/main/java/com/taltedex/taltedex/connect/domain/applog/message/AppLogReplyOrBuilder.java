package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogReplyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLogReply)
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

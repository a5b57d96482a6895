package com.taltedex.taltedex.connect.domain.chat.message;

public interface ChatEventOtherAnonymousOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string client_msg_id = 1;</code>
   * @return The clientMsgId.
   */
  java.lang.String getClientMsgId();
  /**
   * <code>string client_msg_id = 1;</code>
   * @return The bytes for clientMsgId.
   */
  com.google.protobuf.ByteString
      getClientMsgIdBytes();
}

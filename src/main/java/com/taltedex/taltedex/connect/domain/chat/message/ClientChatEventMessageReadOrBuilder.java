package com.taltedex.taltedex.connect.domain.chat.message;

public interface ClientChatEventMessageReadOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ClientChatEventMessageRead)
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

  /**
   * <code>string server_msg_id = 2;</code>
   * @return The serverMsgId.
   */
  java.lang.String getServerMsgId();
  /**
   * <code>string server_msg_id = 2;</code>
   * @return The bytes for serverMsgId.
   */
  com.google.protobuf.ByteString
      getServerMsgIdBytes();
}

package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Read view shared by GroupChatClientEvent and its Builder, so callers can read fields from
 * either; the Builder answers by delegating to the message it is building.
 */
public interface GroupChatClientEventOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Yields MSG_READ only while msg_read is set, and CHATEVENTITEMONEOF_NOT_SET after it is cleared
   * or never set.
   */
  GroupChatClientEvent.ChatEventItemOneofCase getChatEventItemOneofCase();

  /**
   * <code>string client_id = 1;</code>
   * @return The clientId.
   */
  String getClientId();
  /**
   * <code>string client_id = 1;</code>
   * @return The bytes for clientId.
   */
  com.google.protobuf.ByteString
      getClientIdBytes();

  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @return The type.
   */
  ClientGroupChatEventType getType();

  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   */
  boolean hasClientTime();
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   * @return The clientTime.
   */
  com.google.protobuf.Timestamp getClientTime();

  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   * @return Whether the msgRead field is set.
   */
  boolean hasMsgRead();
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   * @return The msgRead.
   */
  ClientGroupChatEventMessageRead getMsgRead();
}

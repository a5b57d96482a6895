package com.taltedex.taltedex.connect.domain.chat.message;

public interface ChatPersistentEventOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEvent)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  java.lang.String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventType type = 2;</code>
   * @return The type.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventType getType();

  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   * @return Whether the serverTime field is set.
   */
  boolean hasServerTime();
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   * @return The serverTime.
   */
  com.google.protobuf.Timestamp getServerTime();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventMessageLimit message_limit = 4;</code>
   * @return Whether the messageLimit field is set.
   */
  boolean hasMessageLimit();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventMessageLimit message_limit = 4;</code>
   * @return The messageLimit.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventMessageLimit getMessageLimit();

  public com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEvent.ChatEventItemOneofCase getChatEventItemOneofCase();
}

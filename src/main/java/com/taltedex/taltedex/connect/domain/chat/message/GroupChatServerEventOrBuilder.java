package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Read-only view shared by GroupChatServerEvent and its Builder, so code that only reads fields
 * can accept either one.
 */
public interface GroupChatServerEventOrBuilder extends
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
   * <code>.GroupChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.GroupChatEventType type = 2;</code>
   * @return The type.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType getType();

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
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   * @return Whether the msgReceived field is set.
   */
  boolean hasMsgReceived();
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   * @return The msgReceived.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived getMsgReceived();

  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   * @return Whether the sensitiveWords field is set.
   */
  boolean hasSensitiveWords();
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   * @return The sensitiveWords.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords getSensitiveWords();

  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   * @return Whether the failMessage field is set.
   */
  boolean hasFailMessage();
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   * @return The failMessage.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage getFailMessage();

  /**
   * Reports which of msg_received, sensitive_words or fail_message holds the value. They share one
   * slot, so setting one drops any other, and CHATEVENTITEMONEOF_NOT_SET means none is set.
   * Getters for an unset member return its default instance, never null.
   */
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.ChatEventItemOneofCase getChatEventItemOneofCase();
}

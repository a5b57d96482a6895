package com.taltedex.taltedex.connect.domain.chat.message;

public interface ChatServerEventOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent)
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
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventType type = 2;</code>
   * @return The type.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventType getType();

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
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventMessageReceived msg_received = 4;</code>
   * @return Whether the msgReceived field is set.
   */
  boolean hasMsgReceived();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventMessageReceived msg_received = 4;</code>
   * @return The msgReceived.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventMessageReceived getMsgReceived();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventNotMember not_member = 5;</code>
   * @return Whether the notMember field is set.
   */
  boolean hasNotMember();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventNotMember not_member = 5;</code>
   * @return The notMember.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventNotMember getNotMember();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords sensitive_words = 6;</code>
   * @return Whether the sensitiveWords field is set.
   */
  boolean hasSensitiveWords();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords sensitive_words = 6;</code>
   * @return The sensitiveWords.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords getSensitiveWords();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventFailMessage fail_message = 7;</code>
   * @return Whether the failMessage field is set.
   */
  boolean hasFailMessage();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventFailMessage fail_message = 7;</code>
   * @return The failMessage.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventFailMessage getFailMessage();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventBlocked blocked = 8;</code>
   * @return Whether the blocked field is set.
   */
  boolean hasBlocked();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventBlocked blocked = 8;</code>
   * @return The blocked.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventBlocked getBlocked();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous otherAnonymous = 9;</code>
   * @return Whether the otherAnonymous field is set.
   */
  boolean hasOtherAnonymous();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous otherAnonymous = 9;</code>
   * @return The otherAnonymous.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous getOtherAnonymous();

  public com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.ChatEventItemOneofCase getChatEventItemOneofCase();
}

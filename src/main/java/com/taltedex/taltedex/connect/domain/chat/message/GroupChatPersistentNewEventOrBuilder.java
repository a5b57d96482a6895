package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/**
 * Read-only view shared by the message and its Builder. The has methods tell an unset nested
 * message from one equal to its default, since the getters return the default instance when unset.
 */
public interface GroupChatPersistentNewEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  ByteString
      getIdBytes();

  /**
   * <code>TextContent text = 2;</code>
   */
  boolean hasText();
  /**
   * <code>TextContent text = 2;</code>
   */
  TextContent getText();

  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @return The type.
   */
  GroupChatPersistentEventNewType getType();

  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  boolean hasServerTime();
  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  Timestamp getServerTime();

  /**
   * <code>string mute_days = 5;</code>
   * @return The muteDays.
   */
  String getMuteDays();
  /**
   * <code>string mute_days = 5;</code>
   * @return The bytes for muteDays.
   */
  ByteString
      getMuteDaysBytes();
}

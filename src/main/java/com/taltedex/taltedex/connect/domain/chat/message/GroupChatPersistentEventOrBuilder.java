package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Timestamp;

/**
 * Read side shared by the message and its Builder. getServerTime and getAddMemberInfo return a
 * default instance when the field is unset, so use the has methods to tell an unset field from an
 * empty one.
 */
public interface GroupChatPersistentEventOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @return The type.
   */
  GroupChatPersistentEventType getType();

  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  boolean hasServerTime();
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  Timestamp getServerTime();

  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  boolean hasAddMemberInfo();
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  GroupChatPersistentAddMember getAddMemberInfo();
}

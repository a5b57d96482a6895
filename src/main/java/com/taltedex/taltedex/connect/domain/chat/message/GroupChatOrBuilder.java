package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

/**
 * Read-only accessors. Each string field is offered both as a String and as its bytes.
 * hasServerTime and hasClientTime tell an unset timestamp apart from one that is set.
 */
public interface GroupChatOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The serverMsgId.
   */
  java.lang.String getServerMsgId();
  /**
   * @return The bytes for serverMsgId.
   */
  ByteString
      getServerMsgIdBytes();

  /**
   * @return The clientMsgId.
   */
  java.lang.String getClientMsgId();
  /**
   * @return The bytes for clientMsgId.
   */
  ByteString
      getClientMsgIdBytes();

  /**
   * @return Whether the serverTime field is set.
   */
  boolean hasServerTime();
  /**
   * @return The serverTime.
   */
  Timestamp getServerTime();

  /**
   * @return Whether the clientTime field is set.
   */
  boolean hasClientTime();
  /**
   * @return The clientTime.
   */
  Timestamp getClientTime();

  /**
   * @return The senderChatId.
   */
  java.lang.String getSenderChatId();
  /**
   * @return The bytes for senderChatId.
   */
  ByteString
      getSenderChatIdBytes();

  /**
   * @return The groupChatId.
   */
  java.lang.String getGroupChatId();
  /**
   * @return The bytes for groupChatId.
   */
  ByteString
      getGroupChatIdBytes();

  List<GroupChatItem> 
      getUserChatItemsList();
  /**
   * The index runs from 0 to getUserChatItemsCount() minus one, over the same items
   * getUserChatItemsList returns.
   */
  GroupChatItem getUserChatItems(int index);
  int getUserChatItemsCount();

  /**
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * @return The status.
   */
  GroupChatStatus getStatus();
}

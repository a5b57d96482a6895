package com.taltedex.taltedex.connect.domain.chat.message;

public interface ChatEventSensitiveWordsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords)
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
   * <code>repeated string sensitive_word_items = 2;</code>
   * @return A list containing the sensitiveWordItems.
   */
  java.util.List<java.lang.String>
      getSensitiveWordItemsList();
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @return The count of sensitiveWordItems.
   */
  int getSensitiveWordItemsCount();
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param index The index of the element to return.
   * @return The sensitiveWordItems at the given index.
   */
  java.lang.String getSensitiveWordItems(int index);
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param index The index of the element to return.
   * @return The sensitiveWordItems at the given index.
   */
  com.google.protobuf.ByteString
      getSensitiveWordItemsBytes(int index);
}

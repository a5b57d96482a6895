package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * Read-only view of a BotPushMessageContent's fields. Url is the only field with a has-method,
 * because getUrl alone cannot tell an unset url from an empty one. getActionTypeValue gives the
 * raw number behind getActionType. The list getters index from zero, up to the matching count
 * minus one.
 */
public interface BotPushMessageContentOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * <pre>
   *BotPushMessageContent的Title
   * </pre>
   */
  java.lang.String getTitle();
  /**
   * <pre>
   *BotPushMessageContent的Title
   * </pre>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   *BotPushMessageContent的MessageList
   * </pre>
   */
  java.util.List<java.lang.String>
      getMessageItemsList();
  /**
   * <pre>
   *BotPushMessageContent的MessageList
   * </pre>
   */
  int getMessageItemsCount();
  /**
   * <pre>
   *BotPushMessageContent的MessageList
   * </pre>
   */
  java.lang.String getMessageItems(int index);
  /**
   * <pre>
   *BotPushMessageContent的MessageList
   * </pre>
   */
  com.google.protobuf.ByteString
      getMessageItemsBytes(int index);

  /**
   * <pre>
   *BotPushMessageContent的PromptButton
   * </pre>
   */
  java.lang.String getPromptButton();
  /**
   * <pre>
   *BotPushMessageContent的PromptButton
   * </pre>
   */
  com.google.protobuf.ByteString
      getPromptButtonBytes();

  /**
   * <pre>
   *BotPushMessageContent的DisplayPageItems
   * </pre>
   */
  java.util.List<java.lang.String>
      getDisplayPageItemsList();
  /**
   * <pre>
   *BotPushMessageContent的DisplayPageItems
   * </pre>
   */
  int getDisplayPageItemsCount();
  /**
   * <pre>
   *BotPushMessageContent的DisplayPageItems
   * </pre>
   */
  java.lang.String getDisplayPageItems(int index);
  /**
   * <pre>
   *BotPushMessageContent的DisplayPageItems
   * </pre>
   */
  com.google.protobuf.ByteString
      getDisplayPageItemsBytes(int index);

  /**
   * <pre>
   *BotPushMessageContent的DisplayTimes
   * </pre>
   */
  int getDisplayTimes();

  /**
   * <pre>
   *BotPushMessageContent的ActionType
   * </pre>
   */
  int getActionTypeValue();
  /**
   * <pre>
   *BotPushMessageContent的ActionType
   * </pre>
   */
  PushMessageActionType getActionType();

  /**
   * <pre>
   *BotPushMessageContent的URL
   * </pre>
   */
  java.lang.String getUrl();
  /**
   * <pre>
   *BotPushMessageContent的URL
   * </pre>
   */
  com.google.protobuf.ByteString
      getUrlBytes();
  /**
   * <pre>
   *BotPushMessageContent的URL
   * </pre>
   */
  boolean hasUrl();

  /**
   * <pre>
   *BotPushMessageContent的EventId
   * </pre>
   */
  java.lang.String getEventId();
  /**
   * <pre>
   *BotPushMessageContent的EventId
   * </pre>
   */
  com.google.protobuf.ByteString
      getEventIdBytes();

  /**
   * Reports which member of the action wrapper currently holds a value, or that none does. Url is
   * read through this wrapper.
   */
  public com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent.BotPushMessageActionWrapperCase getBotPushMessageActionWrapperCase();
}

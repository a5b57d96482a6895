package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * Shared by CommonPushMessageContent and its Builder, whose getters read the builder's current
 * instance. getActionType maps numbers with no constant to UNRECOGNIZED, while getActionTypeValue
 * keeps the raw number.
 */
public interface CommonPushMessageContentOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  java.lang.String getTitle();
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  java.lang.String getMessage();
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  int getActionTypeValue();
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  PushMessageActionType getActionType();

  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  java.lang.String getUrl();
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  com.google.protobuf.ByteString
      getUrlBytes();
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  boolean hasUrl();

  /**
   * URL while url is set, otherwise COMMONPUSHMESSAGEACTIONWRAPPER_NOT_SET. When unset, getUrl
   * returns an empty string, so use hasUrl to tell unset from empty.
   */
  public com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent.CommonPushMessageActionWrapperCase getCommonPushMessageActionWrapperCase();
}

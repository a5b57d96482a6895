package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * <pre>
 * 메시지
 * </pre>
 */
public interface PushMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return Whether the common field is set.
   */
  boolean hasCommon();
  /**
   * @return The common.
   */
  CommonPushMessageContent getCommon();

  /**
   * @return Whether the bot field is set.
   */
  boolean hasBot();
  /**
   * @return The bot.
   */
  BotPushMessageContent getBot();

  /**
   * <pre>
   * 시스템 팝업 메시지
   * </pre>
   *
   * @return Whether the systemPopup field is set.
   */
  boolean hasSystemPopup();
  /**
   * <pre>
   * 시스템 팝업 메시지
   * </pre>
   *
   * @return The systemPopup.
   */
  SystemPopupMessageContent getSystemPopup();

  /**
   * <pre>
   * 레드닷 메시지
   * </pre>
   *
   * @return Whether the redDot field is set.
   */
  boolean hasRedDot();
  /**
   * <pre>
   * 레드닷 메시지
   * </pre>
   *
   * @return The redDot.
   */
  RedDotPushMessageContent getRedDot();

  /**
   * @return The messageId.
   */
  String getMessageId();
  /**
   * @return The bytes for messageId.
   */
  com.google.protobuf.ByteString
      getMessageIdBytes();

  /**
   * <pre>
   * 메시지 종류
   * </pre>
   *
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <pre>
   * 메시지 종류
   * </pre>
   *
   * @return The type.
   */
  PushMessageMessageType getType();

  /**
   * Tells which of common, bot, systemPopup or redDot holds the content. The type field is read
   * separately, and nothing here ties it to this case.
   */
  public PushMessage.PushMessageWrapperCase getPushMessageWrapperCase();
}

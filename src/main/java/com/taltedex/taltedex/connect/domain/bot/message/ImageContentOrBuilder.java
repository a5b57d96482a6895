package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Read-only view shared by ImageContent and its Builder, so callers can read fields from either.
 * Unset strings read as empty and unset numbers as 0. getLinkType returns UNRECOGNIZED for a
 * number with no matching constant, while getLinkTypeValue keeps the raw number.
 */
public interface ImageContentOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   * @return The imageUrl.
   */
  java.lang.String getImageUrl();
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   * @return The bytes for imageUrl.
   */
  com.google.protobuf.ByteString
      getImageUrlBytes();

  /**
   * <pre>
   * 이미지 가로 크기
   * </pre>
   *
   * <code>int32 width = 2;</code>
   * @return The width.
   */
  int getWidth();

  /**
   * <pre>
   * 이미지 세로 크기
   * </pre>
   *
   * <code>int32 height = 3;</code>
   * @return The height.
   */
  int getHeight();

  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   * @return The enum numeric value on the wire for linkType.
   */
  int getLinkTypeValue();
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   * @return The linkType.
   */
  com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType getLinkType();

  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   * @return The link.
   */
  java.lang.String getLink();
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   * @return The bytes for link.
   */
  com.google.protobuf.ByteString
      getLinkBytes();
}

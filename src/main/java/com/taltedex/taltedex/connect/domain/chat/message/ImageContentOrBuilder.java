package com.taltedex.taltedex.connect.domain.chat.message;

public interface ImageContentOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ImageContent)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string image_url = 1;</code>
   * @return The imageUrl.
   */
  java.lang.String getImageUrl();
  /**
   * <code>string image_url = 1;</code>
   * @return The bytes for imageUrl.
   */
  com.google.protobuf.ByteString
      getImageUrlBytes();

  /**
   * <code>int32 width = 2;</code>
   * @return The width.
   */
  int getWidth();

  /**
   * <code>int32 height = 3;</code>
   * @return The height.
   */
  int getHeight();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.UserChatImageLinkType linkType = 4;</code>
   * @return The enum numeric value on the wire for linkType.
   */
  int getLinkTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.chat.message.UserChatImageLinkType linkType = 4;</code>
   * @return The linkType.
   */
  com.taltedex.taltedex.connect.domain.chat.message.UserChatImageLinkType getLinkType();

  /**
   * <code>string link = 5;</code>
   * @return The link.
   */
  java.lang.String getLink();
  /**
   * <code>string link = 5;</code>
   * @return The bytes for link.
   */
  com.google.protobuf.ByteString
      getLinkBytes();
}

package com.taltedex.taltedex.connect.domain.bot.message;

public interface UserReplyItemOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.bot.message.UserReplyItem)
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
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyItemType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyItemType type = 2;</code>
   * @return The type.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyItemType getType();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
   * @return Whether the text field is set.
   */
  boolean hasText();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.TextContent text = 3;</code>
   * @return The text.
   */
  com.taltedex.taltedex.connect.domain.bot.message.TextContent getText();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
   * @return Whether the image field is set.
   */
  boolean hasImage();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.ImageContent image = 4;</code>
   * @return The image.
   */
  com.taltedex.taltedex.connect.domain.bot.message.ImageContent getImage();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent line = 5;</code>
   * @return Whether the line field is set.
   */
  boolean hasLine();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent line = 5;</code>
   * @return The line.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent getLine();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyButtonContent button = 6;</code>
   * @return Whether the button field is set.
   */
  boolean hasButton();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyButtonContent button = 6;</code>
   * @return The button.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyButtonContent getButton();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyReviewPopupContent review_popup = 7;</code>
   * @return Whether the reviewPopup field is set.
   */
  boolean hasReviewPopup();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyReviewPopupContent review_popup = 7;</code>
   * @return The reviewPopup.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyReviewPopupContent getReviewPopup();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyEndNode end_node = 8;</code>
   * @return Whether the endNode field is set.
   */
  boolean hasEndNode();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.bot.message.UserReplyEndNode end_node = 8;</code>
   * @return The endNode.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyEndNode getEndNode();

  public com.taltedex.taltedex.connect.domain.bot.message.UserReplyItem.UserReplyItemOneofCase getUserReplyItemOneofCase();
}

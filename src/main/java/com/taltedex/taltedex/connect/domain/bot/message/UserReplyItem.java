package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.GeneratedMessageLite;

public final class UserReplyItem extends GeneratedMessageLite<UserReplyItem, UserReplyItem.Builder> implements UserReplyItemOrBuilder {
  private UserReplyItem() {
    id_ = "";
  }

  private int userReplyItemOneofCase_ = 0;
  private Object userReplyItemOneof_;
  public enum UserReplyItemOneofCase {
    TEXT(3),
    IMAGE(4),
    LINE(5),
    BUTTON(6),
    REVIEW_POPUP(7),
    END_NODE(8),
    USERREPLYITEMONEOF_NOT_SET(0);
    private final int value;
    private UserReplyItemOneofCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UserReplyItemOneofCase valueOf(int value) {
      return forNumber(value);
    }

    public static UserReplyItemOneofCase forNumber(int value) {
      switch (value) {
        case 3: return TEXT;
        case 4: return IMAGE;
        case 5: return LINE;
        case 6: return BUTTON;
        case 7: return REVIEW_POPUP;
        case 8: return END_NODE;
        case 0: return USERREPLYITEMONEOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public UserReplyItemOneofCase
  getUserReplyItemOneofCase() {
    return UserReplyItemOneofCase.forNumber(
        userReplyItemOneofCase_);
  }

  private void clearUserReplyItemOneof() {
    userReplyItemOneofCase_ = 0;
    userReplyItemOneof_ = null;
  }

  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @Override
  public String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @Override
  public com.google.protobuf.ByteString
      getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      String value) {
    value.getClass();
  id_ = value;
  }
  /**
   * <code>string id = 1;</code>
   */
  private void clearId() {
    id_ = getDefaultInstance().getId();
  }
  /**
   * <code>string id = 1;</code>
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>.UserReplyItemType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.UserReplyItemType type = 2;</code>
   * @return The type.
   */
  @Override
  public UserReplyItemType getType() {
    UserReplyItemType result = UserReplyItemType.forNumber(type_);
    return result == null ? UserReplyItemType.UNRECOGNIZED : result;
  }
  /**
   * <code>.UserReplyItemType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>.UserReplyItemType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(UserReplyItemType value) {
    type_ = value.getNumber();

  }
  /**
   * <code>.UserReplyItemType type = 2;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  public static final int TEXT_FIELD_NUMBER = 3;
  /**
   * <code>.TextContent text = 3;</code>
   * @return Whether the text field is set.
   */
  @Override
  public boolean hasText() {
    return userReplyItemOneofCase_ == 3;
  }
  /**
   * <code>.TextContent text = 3;</code>
   * @return The text.
   */
  @Override
  public TextContent getText() {
    if (userReplyItemOneofCase_ == 3) {
       return (TextContent) userReplyItemOneof_;
    }
    return TextContent.getDefaultInstance();
  }
  /**
   * <code>.TextContent text = 3;</code>
   */
  private void setText(TextContent value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 3;
  }
  /**
   * <code>.TextContent text = 3;</code>
   */
  private void mergeText(TextContent value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 3 &&
        userReplyItemOneof_ != TextContent.getDefaultInstance()) {
      userReplyItemOneof_ = TextContent.newBuilder((TextContent) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 3;
  }
  /**
   * <code>.TextContent text = 3;</code>
   */
  private void clearText() {
    if (userReplyItemOneofCase_ == 3) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static final int IMAGE_FIELD_NUMBER = 4;
  /**
   * <code>.ImageContent image = 4;</code>
   * @return Whether the image field is set.
   */
  @Override
  public boolean hasImage() {
    return userReplyItemOneofCase_ == 4;
  }
  /**
   * <code>.ImageContent image = 4;</code>
   * @return The image.
   */
  @Override
  public ImageContent getImage() {
    if (userReplyItemOneofCase_ == 4) {
       return (ImageContent) userReplyItemOneof_;
    }
    return ImageContent.getDefaultInstance();
  }
  /**
   * <code>.ImageContent image = 4;</code>
   */
  private void setImage(ImageContent value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 4;
  }
  /**
   * <code>.ImageContent image = 4;</code>
   */
  private void mergeImage(ImageContent value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 4 &&
        userReplyItemOneof_ != ImageContent.getDefaultInstance()) {
      userReplyItemOneof_ = ImageContent.newBuilder((ImageContent) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 4;
  }
  /**
   * <code>.ImageContent image = 4;</code>
   */
  private void clearImage() {
    if (userReplyItemOneofCase_ == 4) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static final int LINE_FIELD_NUMBER = 5;
  /**
   * <code>.UserReplyLineContent line = 5;</code>
   * @return Whether the line field is set.
   */
  @Override
  public boolean hasLine() {
    return userReplyItemOneofCase_ == 5;
  }
  /**
   * <code>.UserReplyLineContent line = 5;</code>
   * @return The line.
   */
  @Override
  public UserReplyLineContent getLine() {
    if (userReplyItemOneofCase_ == 5) {
       return (UserReplyLineContent) userReplyItemOneof_;
    }
    return UserReplyLineContent.getDefaultInstance();
  }
  /**
   * <code>.UserReplyLineContent line = 5;</code>
   */
  private void setLine(UserReplyLineContent value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 5;
  }
  /**
   * <code>.UserReplyLineContent line = 5;</code>
   */
  private void mergeLine(UserReplyLineContent value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 5 &&
        userReplyItemOneof_ != UserReplyLineContent.getDefaultInstance()) {
      userReplyItemOneof_ = UserReplyLineContent.newBuilder((UserReplyLineContent) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 5;
  }
  /**
   * <code>.UserReplyLineContent line = 5;</code>
   */
  private void clearLine() {
    if (userReplyItemOneofCase_ == 5) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static final int BUTTON_FIELD_NUMBER = 6;
  /**
   * <code>.UserReplyButtonContent button = 6;</code>
   * @return Whether the button field is set.
   */
  @Override
  public boolean hasButton() {
    return userReplyItemOneofCase_ == 6;
  }
  /**
   * <code>.UserReplyButtonContent button = 6;</code>
   * @return The button.
   */
  @Override
  public UserReplyButtonContent getButton() {
    if (userReplyItemOneofCase_ == 6) {
       return (UserReplyButtonContent) userReplyItemOneof_;
    }
    return UserReplyButtonContent.getDefaultInstance();
  }
  /**
   * <code>.UserReplyButtonContent button = 6;</code>
   */
  private void setButton(UserReplyButtonContent value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 6;
  }
  /**
   * <code>.UserReplyButtonContent button = 6;</code>
   */
  private void mergeButton(UserReplyButtonContent value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 6 &&
        userReplyItemOneof_ != UserReplyButtonContent.getDefaultInstance()) {
      userReplyItemOneof_ = UserReplyButtonContent.newBuilder((UserReplyButtonContent) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 6;
  }
  /**
   * <code>.UserReplyButtonContent button = 6;</code>
   */
  private void clearButton() {
    if (userReplyItemOneofCase_ == 6) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static final int REVIEW_POPUP_FIELD_NUMBER = 7;
  /**
   * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
   * @return Whether the reviewPopup field is set.
   */
  @Override
  public boolean hasReviewPopup() {
    return userReplyItemOneofCase_ == 7;
  }
  /**
   * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
   * @return The reviewPopup.
   */
  @Override
  public UserReplyReviewPopupContent getReviewPopup() {
    if (userReplyItemOneofCase_ == 7) {
       return (UserReplyReviewPopupContent) userReplyItemOneof_;
    }
    return UserReplyReviewPopupContent.getDefaultInstance();
  }
  /**
   * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
   */
  private void setReviewPopup(UserReplyReviewPopupContent value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 7;
  }
  /**
   * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
   */
  private void mergeReviewPopup(UserReplyReviewPopupContent value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 7 &&
        userReplyItemOneof_ != UserReplyReviewPopupContent.getDefaultInstance()) {
      userReplyItemOneof_ = UserReplyReviewPopupContent.newBuilder((UserReplyReviewPopupContent) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 7;
  }
  /**
   * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
   */
  private void clearReviewPopup() {
    if (userReplyItemOneofCase_ == 7) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static final int END_NODE_FIELD_NUMBER = 8;
  /**
   * <code>.UserReplyEndNode end_node = 8;</code>
   * @return Whether the endNode field is set.
   */
  @Override
  public boolean hasEndNode() {
    return userReplyItemOneofCase_ == 8;
  }
  /**
   * <code>.UserReplyEndNode end_node = 8;</code>
   * @return The endNode.
   */
  @Override
  public UserReplyEndNode getEndNode() {
    if (userReplyItemOneofCase_ == 8) {
       return (UserReplyEndNode) userReplyItemOneof_;
    }
    return UserReplyEndNode.getDefaultInstance();
  }
  /**
   * <code>.UserReplyEndNode end_node = 8;</code>
   */
  private void setEndNode(UserReplyEndNode value) {
    value.getClass();
  userReplyItemOneof_ = value;
    userReplyItemOneofCase_ = 8;
  }
  /**
   * <code>.UserReplyEndNode end_node = 8;</code>
   */
  private void mergeEndNode(UserReplyEndNode value) {
    value.getClass();
  if (userReplyItemOneofCase_ == 8 &&
        userReplyItemOneof_ != UserReplyEndNode.getDefaultInstance()) {
      userReplyItemOneof_ = UserReplyEndNode.newBuilder((UserReplyEndNode) userReplyItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      userReplyItemOneof_ = value;
    }
    userReplyItemOneofCase_ = 8;
  }
  /**
   * <code>.UserReplyEndNode end_node = 8;</code>
   */
  private void clearEndNode() {
    if (userReplyItemOneofCase_ == 8) {
      userReplyItemOneofCase_ = 0;
      userReplyItemOneof_ = null;
    }
  }

  public static UserReplyItem parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserReplyItem parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserReplyItem parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserReplyItem parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserReplyItem parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserReplyItem parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserReplyItem parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserReplyItem parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UserReplyItem parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserReplyItem parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserReplyItem parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserReplyItem parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserReplyItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UserReplyItem, Builder> implements
      UserReplyItemOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.UserReplyItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>.UserReplyItemType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>.UserReplyItemType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>.UserReplyItemType type = 2;</code>
     * @return The type.
     */
    @Override
    public UserReplyItemType getType() {
      return instance.getType();
    }
    /**
     * <code>.UserReplyItemType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(UserReplyItemType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>.UserReplyItemType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.TextContent text = 3;</code>
     * @return Whether the text field is set.
     */
    @Override
    public boolean hasText() {
      return instance.hasText();
    }
    /**
     * <code>.TextContent text = 3;</code>
     * @return The text.
     */
    @Override
    public TextContent getText() {
      return instance.getText();
    }
    /**
     * <code>.TextContent text = 3;</code>
     */
    public Builder setText(TextContent value) {
      copyOnWrite();
      instance.setText(value);
      return this;
      }
    /**
     * <code>.TextContent text = 3;</code>
     */
    public Builder setText(
        TextContent.Builder builderForValue) {
      copyOnWrite();
      instance.setText(builderForValue.build());
      return this;
    }
    /**
     * <code>.TextContent text = 3;</code>
     */
    public Builder mergeText(TextContent value) {
      copyOnWrite();
      instance.mergeText(value);
      return this;
    }
    /**
     * <code>.TextContent text = 3;</code>
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }

    /**
     * <code>.ImageContent image = 4;</code>
     * @return Whether the image field is set.
     */
    @Override
    public boolean hasImage() {
      return instance.hasImage();
    }
    /**
     * <code>.ImageContent image = 4;</code>
     * @return The image.
     */
    @Override
    public ImageContent getImage() {
      return instance.getImage();
    }
    /**
     * <code>.ImageContent image = 4;</code>
     */
    public Builder setImage(ImageContent value) {
      copyOnWrite();
      instance.setImage(value);
      return this;
      }
    /**
     * <code>.ImageContent image = 4;</code>
     */
    public Builder setImage(
        ImageContent.Builder builderForValue) {
      copyOnWrite();
      instance.setImage(builderForValue.build());
      return this;
    }
    /**
     * <code>.ImageContent image = 4;</code>
     */
    public Builder mergeImage(ImageContent value) {
      copyOnWrite();
      instance.mergeImage(value);
      return this;
    }
    /**
     * <code>.ImageContent image = 4;</code>
     */
    public Builder clearImage() {
      copyOnWrite();
      instance.clearImage();
      return this;
    }

    /**
     * <code>.UserReplyLineContent line = 5;</code>
     * @return Whether the line field is set.
     */
    @Override
    public boolean hasLine() {
      return instance.hasLine();
    }
    /**
     * <code>.UserReplyLineContent line = 5;</code>
     * @return The line.
     */
    @Override
    public UserReplyLineContent getLine() {
      return instance.getLine();
    }
    /**
     * <code>.UserReplyLineContent line = 5;</code>
     */
    public Builder setLine(UserReplyLineContent value) {
      copyOnWrite();
      instance.setLine(value);
      return this;
      }
    /**
     * <code>.UserReplyLineContent line = 5;</code>
     */
    public Builder setLine(
        UserReplyLineContent.Builder builderForValue) {
      copyOnWrite();
      instance.setLine(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserReplyLineContent line = 5;</code>
     */
    public Builder mergeLine(UserReplyLineContent value) {
      copyOnWrite();
      instance.mergeLine(value);
      return this;
    }
    /**
     * <code>.UserReplyLineContent line = 5;</code>
     */
    public Builder clearLine() {
      copyOnWrite();
      instance.clearLine();
      return this;
    }

    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     * @return Whether the button field is set.
     */
    @Override
    public boolean hasButton() {
      return instance.hasButton();
    }
    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     * @return The button.
     */
    @Override
    public UserReplyButtonContent getButton() {
      return instance.getButton();
    }
    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     */
    public Builder setButton(UserReplyButtonContent value) {
      copyOnWrite();
      instance.setButton(value);
      return this;
      }
    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     */
    public Builder setButton(
        UserReplyButtonContent.Builder builderForValue) {
      copyOnWrite();
      instance.setButton(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     */
    public Builder mergeButton(UserReplyButtonContent value) {
      copyOnWrite();
      instance.mergeButton(value);
      return this;
    }
    /**
     * <code>.UserReplyButtonContent button = 6;</code>
     */
    public Builder clearButton() {
      copyOnWrite();
      instance.clearButton();
      return this;
    }

    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     * @return Whether the reviewPopup field is set.
     */
    @Override
    public boolean hasReviewPopup() {
      return instance.hasReviewPopup();
    }
    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     * @return The reviewPopup.
     */
    @Override
    public UserReplyReviewPopupContent getReviewPopup() {
      return instance.getReviewPopup();
    }
    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     */
    public Builder setReviewPopup(UserReplyReviewPopupContent value) {
      copyOnWrite();
      instance.setReviewPopup(value);
      return this;
      }
    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     */
    public Builder setReviewPopup(
        UserReplyReviewPopupContent.Builder builderForValue) {
      copyOnWrite();
      instance.setReviewPopup(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     */
    public Builder mergeReviewPopup(UserReplyReviewPopupContent value) {
      copyOnWrite();
      instance.mergeReviewPopup(value);
      return this;
    }
    /**
     * <code>.UserReplyReviewPopupContent review_popup = 7;</code>
     */
    public Builder clearReviewPopup() {
      copyOnWrite();
      instance.clearReviewPopup();
      return this;
    }

    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     * @return Whether the endNode field is set.
     */
    @Override
    public boolean hasEndNode() {
      return instance.hasEndNode();
    }
    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     * @return The endNode.
     */
    @Override
    public UserReplyEndNode getEndNode() {
      return instance.getEndNode();
    }
    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     */
    public Builder setEndNode(UserReplyEndNode value) {
      copyOnWrite();
      instance.setEndNode(value);
      return this;
      }
    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     */
    public Builder setEndNode(
        UserReplyEndNode.Builder builderForValue) {
      copyOnWrite();
      instance.setEndNode(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     */
    public Builder mergeEndNode(UserReplyEndNode value) {
      copyOnWrite();
      instance.mergeEndNode(value);
      return this;
    }
    /**
     * <code>.UserReplyEndNode end_node = 8;</code>
     */
    public Builder clearEndNode() {
      copyOnWrite();
      instance.clearEndNode();
      return this;
    }

    @Override
    public UserReplyItemOneofCase
        getUserReplyItemOneofCase() {
      return instance.getUserReplyItemOneofCase();
    }

    public Builder clearUserReplyItemOneof() {
      copyOnWrite();
      instance.clearUserReplyItemOneof();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserReplyItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "userReplyItemOneof_",
            "userReplyItemOneofCase_",
            "id_",
            "type_",
            TextContent.class,
            ImageContent.class,
            UserReplyLineContent.class,
            UserReplyButtonContent.class,
            UserReplyReviewPopupContent.class,
            UserReplyEndNode.class,
          };
          String info =
              "\u0000\b\u0001\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003<\u0000" +
              "\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UserReplyItem> parser = PARSER;
        if (parser == null) {
          synchronized (UserReplyItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UserReplyItem>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final UserReplyItem DEFAULT_INSTANCE;
  static {
    UserReplyItem defaultInstance = new UserReplyItem();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserReplyItem.class, defaultInstance);
  }

  public static UserReplyItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UserReplyItem> PARSER;

  public static com.google.protobuf.Parser<UserReplyItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

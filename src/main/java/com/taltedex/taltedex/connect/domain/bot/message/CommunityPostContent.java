package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.GeneratedMessageLite;

public final class CommunityPostContent extends GeneratedMessageLite<CommunityPostContent, CommunityPostContent.Builder> implements CommunityPostContentOrBuilder {
  private CommunityPostContent() {
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
      CommunityPostContent, Builder> implements
      CommunityPostContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string postId = 1;</code>
     * @return The postId.
     */
    @java.lang.Override
    public java.lang.String getPostId() {
      return instance.getPostId();
    }
    /**
     * <code>string postId = 1;</code>
     * @return The bytes for postId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPostIdBytes() {
      return instance.getPostIdBytes();
    }
    /**
     * <code>string postId = 1;</code>
     * @param value The postId to set.
     * @return This builder for chaining.
     */
    public Builder setPostId(
        java.lang.String value) {
      copyOnWrite();
      instance.setPostId(value);
      return this;
    }
    /**
     * <code>string postId = 1;</code>
     * @param value The bytes for postId to set.
     * @return This builder for chaining.
     */
    public Builder setPostIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPostIdBytes(value);
      return this;
    }
    /**
     * <code>string postId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPostId() {
      copyOnWrite();
      instance.clearPostId();
      return this;
    }

    /**
     * <code>string content = 2;</code>
     * @return The content.
     */
    @java.lang.Override
    public java.lang.String getContent() {
      return instance.getContent();
    }
    /**
     * <code>string content = 2;</code>
     * @return The bytes for content.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    /**
     * <code>string content = 2;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        java.lang.String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    /**
     * <code>string content = 2;</code>
     * @param value The bytes for content to set.
     * @return This builder for chaining.
     */
    public Builder setContentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }
    /**
     * <code>string content = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }

    /**
     * <code>repeated string imageUrl = 3;</code>
     * @return A list containing the imageUrl.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getImageUrlList() {
      return java.util.Collections.unmodifiableList(
          instance.getImageUrlList());
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @return The count of imageUrl.
     */
    @java.lang.Override
    public int getImageUrlCount() {
      return instance.getImageUrlCount();
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param index The index of the element to return.
     * @return The imageUrl at the given index.
     */
    @java.lang.Override
    public java.lang.String getImageUrl(int index) {
      return instance.getImageUrl(index);
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the imageUrl at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getImageUrlBytes(int index) {
      return instance.getImageUrlBytes(index);
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param index The index to set the value at.
     * @param value The imageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setImageUrl(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setImageUrl(index, value);
      return this;
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param value The imageUrl to add.
     * @return This builder for chaining.
     */
    public Builder addImageUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.addImageUrl(value);
      return this;
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param values The imageUrl to add.
     * @return This builder for chaining.
     */
    public Builder addAllImageUrl(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllImageUrl(values);
      return this;
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearImageUrl() {
      copyOnWrite();
      instance.clearImageUrl();
      return this;
    }
    /**
     * <code>repeated string imageUrl = 3;</code>
     * @param value The bytes of the imageUrl to add.
     * @return This builder for chaining.
     */
    public Builder addImageUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addImageUrlBytes(value);
      return this;
    }

    /**
     * <code>string userName = 4;</code>
     * @return The userName.
     */
    @java.lang.Override
    public java.lang.String getUserName() {
      return instance.getUserName();
    }
    /**
     * <code>string userName = 4;</code>
     * @return The bytes for userName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      return instance.getUserNameBytes();
    }
    /**
     * <code>string userName = 4;</code>
     * @param value The userName to set.
     * @return This builder for chaining.
     */
    public Builder setUserName(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserName(value);
      return this;
    }
    /**
     * <code>string userName = 4;</code>
     * @param value The bytes for userName to set.
     * @return This builder for chaining.
     */
    public Builder setUserNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserNameBytes(value);
      return this;
    }
    /**
     * <code>string userName = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserName() {
      copyOnWrite();
      instance.clearUserName();
      return this;
    }

    /**
     * <code>string userAvatar = 5;</code>
     * @return The userAvatar.
     */
    @java.lang.Override
    public java.lang.String getUserAvatar() {
      return instance.getUserAvatar();
    }
    /**
     * <code>string userAvatar = 5;</code>
     * @return The bytes for userAvatar.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserAvatarBytes() {
      return instance.getUserAvatarBytes();
    }
    /**
     * <code>string userAvatar = 5;</code>
     * @param value The userAvatar to set.
     * @return This builder for chaining.
     */
    public Builder setUserAvatar(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserAvatar(value);
      return this;
    }
    /**
     * <code>string userAvatar = 5;</code>
     * @param value The bytes for userAvatar to set.
     * @return This builder for chaining.
     */
    public Builder setUserAvatarBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserAvatarBytes(value);
      return this;
    }
    /**
     * <code>string userAvatar = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserAvatar() {
      copyOnWrite();
      instance.clearUserAvatar();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CommunityPostContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "postId_",
            "content_",
            "imageUrl_",
            "userName_",
            "userAvatar_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u021a\u0004\u0208\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CommunityPostContent> parser = PARSER;
        if (parser == null) {
          synchronized (CommunityPostContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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


  public static final int POST_ID_FIELD_NUMBER = 1;
  private java.lang.String postId_ = "";
  /**
   * <code>string postId = 1;</code>
   * @return The postId.
   */
  @java.lang.Override
  public java.lang.String getPostId() {
    return postId_;
  }
  /**
   * <code>string postId = 1;</code>
   * @return The bytes for postId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPostIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(postId_);
  }
  /**
   * <code>string postId = 1;</code>
   * @param value The postId to set.
   */
  private void setPostId(
      java.lang.String value) {
    value.getClass();
  
    postId_ = value;
  }
  /**
   * <code>string postId = 1;</code>
   * @param value The bytes for postId to set.
   */
  private void setPostIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    postId_ = value.toStringUtf8();
    
  }
  /**
   * <code>string postId = 1;</code>
   */
  private void clearPostId() {
    
    postId_ = getDefaultInstance().getPostId();
  }

  public static final int CONTENT_FIELD_NUMBER = 2;
  private java.lang.String content_ = "";
  /**
   * <code>string content = 2;</code>
   * @return The content.
   */
  @java.lang.Override
  public java.lang.String getContent() {
    return content_;
  }
  /**
   * <code>string content = 2;</code>
   * @return The bytes for content.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(content_);
  }
  /**
   * <code>string content = 2;</code>
   * @param value The content to set.
   */
  private void setContent(
      java.lang.String value) {
    value.getClass();
  
    content_ = value;
  }
  /**
   * <code>string content = 2;</code>
   * @param value The bytes for content to set.
   */
  private void setContentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();
    
  }
  /**
   * <code>string content = 2;</code>
   */
  private void clearContent() {
    
    content_ = getDefaultInstance().getContent();
  }

  public static final int IMAGE_URL_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> imageUrl_ =
      emptyProtobufList();
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @return A list containing the imageUrl.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getImageUrlList() {
    return imageUrl_;
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @return The count of imageUrl.
   */
  @java.lang.Override
  public int getImageUrlCount() {
    return imageUrl_.size();
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param index The index of the element to return.
   * @return The imageUrl at the given index.
   */
  @java.lang.Override
  public java.lang.String getImageUrl(int index) {
    return imageUrl_.get(index);
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the imageUrl at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getImageUrlBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        imageUrl_.get(index));
  }
  private void ensureImageUrlIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = imageUrl_;
    if (!tmp.isModifiable()) {
      imageUrl_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param index The index to set the value at.
   * @param value The imageUrl to set.
   */
  private void setImageUrl(
      int index, java.lang.String value) {
    value.getClass();
  ensureImageUrlIsMutable();
    imageUrl_.set(index, value);
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param value The imageUrl to add.
   */
  private void addImageUrl(
      java.lang.String value) {
    value.getClass();
  ensureImageUrlIsMutable();
    imageUrl_.add(value);
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param values The imageUrl to add.
   */
  private void addAllImageUrl(
      java.lang.Iterable<java.lang.String> values) {
    ensureImageUrlIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, imageUrl_);
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   */
  private void clearImageUrl() {
    imageUrl_ = emptyProtobufList();
  }
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param value The bytes of the imageUrl to add.
   */
  private void addImageUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureImageUrlIsMutable();
    imageUrl_.add(value.toStringUtf8());
  }

  public static final int USER_NAME_FIELD_NUMBER = 4;
  private java.lang.String userName_ = "";
  /**
   * <code>string userName = 4;</code>
   * @return The userName.
   */
  @java.lang.Override
  public java.lang.String getUserName() {
    return userName_;
  }
  /**
   * <code>string userName = 4;</code>
   * @return The bytes for userName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userName_);
  }
  /**
   * <code>string userName = 4;</code>
   * @param value The userName to set.
   */
  private void setUserName(
      java.lang.String value) {
    value.getClass();
  
    userName_ = value;
  }
  /**
   * <code>string userName = 4;</code>
   * @param value The bytes for userName to set.
   */
  private void setUserNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userName_ = value.toStringUtf8();
    
  }
  /**
   * <code>string userName = 4;</code>
   */
  private void clearUserName() {
    
    userName_ = getDefaultInstance().getUserName();
  }

  public static final int USER_AVATAR_FIELD_NUMBER = 5;
  private java.lang.String userAvatar_ = "";
  /**
   * <code>string userAvatar = 5;</code>
   * @return The userAvatar.
   */
  @java.lang.Override
  public java.lang.String getUserAvatar() {
    return userAvatar_;
  }
  /**
   * <code>string userAvatar = 5;</code>
   * @return The bytes for userAvatar.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserAvatarBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userAvatar_);
  }
  /**
   * <code>string userAvatar = 5;</code>
   * @param value The userAvatar to set.
   */
  private void setUserAvatar(
      java.lang.String value) {
    value.getClass();
  
    userAvatar_ = value;
  }
  /**
   * <code>string userAvatar = 5;</code>
   * @param value The bytes for userAvatar to set.
   */
  private void setUserAvatarBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userAvatar_ = value.toStringUtf8();
    
  }
  /**
   * <code>string userAvatar = 5;</code>
   */
  private void clearUserAvatar() {
    
    userAvatar_ = getDefaultInstance().getUserAvatar();
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CommunityPostContent.Builder newBuilder() {
    return (CommunityPostContent.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static CommunityPostContent.Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent prototype) {
    return (CommunityPostContent.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  private static final com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CommunityPostContent();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommunityPostContent.class, DEFAULT_INSTANCE);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.CommunityPostContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommunityPostContent> PARSER;

  public static com.google.protobuf.Parser<CommunityPostContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.BlogContent}
 */
public  final class BlogContent extends
    com.google.protobuf.GeneratedMessageLite<
        BlogContent, BlogContent.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.bot.message.BlogContent)
    BlogContentOrBuilder {
  private BlogContent() {
    blogId_ = "";
  }
  public static final int BLOG_ID_FIELD_NUMBER = 1;
  private java.lang.String blogId_;
  /**
   * <code>string blog_id = 1;</code>
   * @return The blogId.
   */
  @java.lang.Override
  public java.lang.String getBlogId() {
    return blogId_;
  }
  /**
   * <code>string blog_id = 1;</code>
   * @return The bytes for blogId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBlogIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(blogId_);
  }
  /**
   * <code>string blog_id = 1;</code>
   * @param value The blogId to set.
   */
  private void setBlogId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    blogId_ = value;
  }
  /**
   * <code>string blog_id = 1;</code>
   */
  private void clearBlogId() {
    
    blogId_ = getDefaultInstance().getBlogId();
  }
  /**
   * <code>string blog_id = 1;</code>
   * @param value The bytes for blogId to set.
   */
  private void setBlogIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    blogId_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.BlogContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.BlogContent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.bot.message.BlogContent, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.bot.message.BlogContent)
      com.taltedex.taltedex.connect.domain.bot.message.BlogContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.BlogContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string blog_id = 1;</code>
     * @return The blogId.
     */
    @java.lang.Override
    public java.lang.String getBlogId() {
      return instance.getBlogId();
    }
    /**
     * <code>string blog_id = 1;</code>
     * @return The bytes for blogId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBlogIdBytes() {
      return instance.getBlogIdBytes();
    }
    /**
     * <code>string blog_id = 1;</code>
     * @param value The blogId to set.
     * @return This builder for chaining.
     */
    public Builder setBlogId(
        java.lang.String value) {
      copyOnWrite();
      instance.setBlogId(value);
      return this;
    }
    /**
     * <code>string blog_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearBlogId() {
      copyOnWrite();
      instance.clearBlogId();
      return this;
    }
    /**
     * <code>string blog_id = 1;</code>
     * @param value The bytes for blogId to set.
     * @return This builder for chaining.
     */
    public Builder setBlogIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBlogIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.bot.message.BlogContent)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.bot.message.BlogContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "blogId_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.BlogContent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.bot.message.BlogContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.bot.message.BlogContent>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.bot.message.BlogContent)
  private static final com.taltedex.taltedex.connect.domain.bot.message.BlogContent DEFAULT_INSTANCE;
  static {
    BlogContent defaultInstance = new BlogContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BlogContent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.BlogContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BlogContent> PARSER;

  public static com.google.protobuf.Parser<BlogContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}


package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.ProductContent}
 */
public  final class ProductContent extends
    com.google.protobuf.GeneratedMessageLite<
        ProductContent, ProductContent.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.bot.message.ProductContent)
    ProductContentOrBuilder {
  private ProductContent() {
    productId_ = "";
  }
  public static final int PRODUCT_ID_FIELD_NUMBER = 1;
  private java.lang.String productId_;
  /**
   * <code>string product_id = 1;</code>
   * @return The productId.
   */
  @java.lang.Override
  public java.lang.String getProductId() {
    return productId_;
  }
  /**
   * <code>string product_id = 1;</code>
   * @return The bytes for productId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getProductIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(productId_);
  }
  /**
   * <code>string product_id = 1;</code>
   * @param value The productId to set.
   */
  private void setProductId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    productId_ = value;
  }
  /**
   * <code>string product_id = 1;</code>
   */
  private void clearProductId() {
    
    productId_ = getDefaultInstance().getProductId();
  }
  /**
   * <code>string product_id = 1;</code>
   * @param value The bytes for productId to set.
   */
  private void setProductIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    productId_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.ProductContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.ProductContent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.bot.message.ProductContent, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.bot.message.ProductContent)
      com.taltedex.taltedex.connect.domain.bot.message.ProductContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.ProductContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string product_id = 1;</code>
     * @return The productId.
     */
    @java.lang.Override
    public java.lang.String getProductId() {
      return instance.getProductId();
    }
    /**
     * <code>string product_id = 1;</code>
     * @return The bytes for productId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getProductIdBytes() {
      return instance.getProductIdBytes();
    }
    /**
     * <code>string product_id = 1;</code>
     * @param value The productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductId(
        java.lang.String value) {
      copyOnWrite();
      instance.setProductId(value);
      return this;
    }
    /**
     * <code>string product_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearProductId() {
      copyOnWrite();
      instance.clearProductId();
      return this;
    }
    /**
     * <code>string product_id = 1;</code>
     * @param value The bytes for productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProductIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.bot.message.ProductContent)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.bot.message.ProductContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "productId_",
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
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.ProductContent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.bot.message.ProductContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.bot.message.ProductContent>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.bot.message.ProductContent)
  private static final com.taltedex.taltedex.connect.domain.bot.message.ProductContent DEFAULT_INSTANCE;
  static {
    ProductContent defaultInstance = new ProductContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ProductContent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.ProductContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ProductContent> PARSER;

  public static com.google.protobuf.Parser<ProductContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}


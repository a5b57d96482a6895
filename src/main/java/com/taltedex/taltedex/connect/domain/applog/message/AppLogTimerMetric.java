package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric}
 */
public  final class AppLogTimerMetric extends
    com.google.protobuf.GeneratedMessageLite<
        AppLogTimerMetric, AppLogTimerMetric.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric)
    AppLogTimerMetricOrBuilder {
  private AppLogTimerMetric() {
    code_ = "";
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private java.lang.String code_;
  /**
   * <code>string code = 1;</code>
   * @return The code.
   */
  @java.lang.Override
  public java.lang.String getCode() {
    return code_;
  }
  /**
   * <code>string code = 1;</code>
   * @return The bytes for code.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(code_);
  }
  /**
   * <code>string code = 1;</code>
   * @param value The code to set.
   */
  private void setCode(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    code_ = value;
  }
  /**
   * <code>string code = 1;</code>
   */
  private void clearCode() {
    
    code_ = getDefaultInstance().getCode();
  }
  /**
   * <code>string code = 1;</code>
   * @param value The bytes for code to set.
   */
  private void setCodeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    code_ = value.toStringUtf8();
    
  }

  public static final int METRIC_FIELD_NUMBER = 2;
  private int metric_;
  /**
   * <code>int32 metric = 2;</code>
   * @return The metric.
   */
  @java.lang.Override
  public int getMetric() {
    return metric_;
  }
  /**
   * <code>int32 metric = 2;</code>
   * @param value The metric to set.
   */
  private void setMetric(int value) {
    
    metric_ = value;
  }
  /**
   * <code>int32 metric = 2;</code>
   */
  private void clearMetric() {
    
    metric_ = 0;
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric)
      com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetricOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public java.lang.String getCode() {
      return instance.getCode();
    }
    /**
     * <code>string code = 1;</code>
     * @return The bytes for code.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCodeBytes() {
      return instance.getCodeBytes();
    }
    /**
     * <code>string code = 1;</code>
     * @param value The code to set.
     * @return This builder for chaining.
     */
    public Builder setCode(
        java.lang.String value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    /**
     * <code>string code = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    /**
     * <code>string code = 1;</code>
     * @param value The bytes for code to set.
     * @return This builder for chaining.
     */
    public Builder setCodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCodeBytes(value);
      return this;
    }

    /**
     * <code>int32 metric = 2;</code>
     * @return The metric.
     */
    @java.lang.Override
    public int getMetric() {
      return instance.getMetric();
    }
    /**
     * <code>int32 metric = 2;</code>
     * @param value The metric to set.
     * @return This builder for chaining.
     */
    public Builder setMetric(int value) {
      copyOnWrite();
      instance.setMetric(value);
      return this;
    }
    /**
     * <code>int32 metric = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMetric() {
      copyOnWrite();
      instance.clearMetric();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "code_",
            "metric_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric)
  private static final com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric DEFAULT_INSTANCE;
  static {
    AppLogTimerMetric defaultInstance = new AppLogTimerMetric();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppLogTimerMetric.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppLogTimerMetric> PARSER;

  public static com.google.protobuf.Parser<AppLogTimerMetric> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}


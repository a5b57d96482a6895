package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo}
 */
public  final class AppEnvInfo extends
    com.google.protobuf.GeneratedMessageLite<
        AppEnvInfo, AppEnvInfo.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo)
    AppEnvInfoOrBuilder {
  private AppEnvInfo() {
    localIPv4_ = "";
  }
  public static final int WIFI_FIELD_NUMBER = 1;
  private boolean wifi_;
  /**
   * <code>bool wifi = 1;</code>
   * @return The wifi.
   */
  @java.lang.Override
  public boolean getWifi() {
    return wifi_;
  }
  /**
   * <code>bool wifi = 1;</code>
   * @param value The wifi to set.
   */
  private void setWifi(boolean value) {
    
    wifi_ = value;
  }
  /**
   * <code>bool wifi = 1;</code>
   */
  private void clearWifi() {
    
    wifi_ = false;
  }

  public static final int NETWORK_FIELD_NUMBER = 2;
  private boolean network_;
  /**
   * <code>bool network = 2;</code>
   * @return The network.
   */
  @java.lang.Override
  public boolean getNetwork() {
    return network_;
  }
  /**
   * <code>bool network = 2;</code>
   * @param value The network to set.
   */
  private void setNetwork(boolean value) {
    
    network_ = value;
  }
  /**
   * <code>bool network = 2;</code>
   */
  private void clearNetwork() {
    
    network_ = false;
  }

  public static final int LOCALIPV4_FIELD_NUMBER = 3;
  private java.lang.String localIPv4_;
  /**
   * <code>string localIPv4 = 3;</code>
   * @return The localIPv4.
   */
  @java.lang.Override
  public java.lang.String getLocalIPv4() {
    return localIPv4_;
  }
  /**
   * <code>string localIPv4 = 3;</code>
   * @return The bytes for localIPv4.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLocalIPv4Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(localIPv4_);
  }
  /**
   * <code>string localIPv4 = 3;</code>
   * @param value The localIPv4 to set.
   */
  private void setLocalIPv4(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    localIPv4_ = value;
  }
  /**
   * <code>string localIPv4 = 3;</code>
   */
  private void clearLocalIPv4() {
    
    localIPv4_ = getDefaultInstance().getLocalIPv4();
  }
  /**
   * <code>string localIPv4 = 3;</code>
   * @param value The bytes for localIPv4 to set.
   */
  private void setLocalIPv4Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    localIPv4_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo)
      com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfoOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool wifi = 1;</code>
     * @return The wifi.
     */
    @java.lang.Override
    public boolean getWifi() {
      return instance.getWifi();
    }
    /**
     * <code>bool wifi = 1;</code>
     * @param value The wifi to set.
     * @return This builder for chaining.
     */
    public Builder setWifi(boolean value) {
      copyOnWrite();
      instance.setWifi(value);
      return this;
    }
    /**
     * <code>bool wifi = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearWifi() {
      copyOnWrite();
      instance.clearWifi();
      return this;
    }

    /**
     * <code>bool network = 2;</code>
     * @return The network.
     */
    @java.lang.Override
    public boolean getNetwork() {
      return instance.getNetwork();
    }
    /**
     * <code>bool network = 2;</code>
     * @param value The network to set.
     * @return This builder for chaining.
     */
    public Builder setNetwork(boolean value) {
      copyOnWrite();
      instance.setNetwork(value);
      return this;
    }
    /**
     * <code>bool network = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNetwork() {
      copyOnWrite();
      instance.clearNetwork();
      return this;
    }

    /**
     * <code>string localIPv4 = 3;</code>
     * @return The localIPv4.
     */
    @java.lang.Override
    public java.lang.String getLocalIPv4() {
      return instance.getLocalIPv4();
    }
    /**
     * <code>string localIPv4 = 3;</code>
     * @return The bytes for localIPv4.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLocalIPv4Bytes() {
      return instance.getLocalIPv4Bytes();
    }
    /**
     * <code>string localIPv4 = 3;</code>
     * @param value The localIPv4 to set.
     * @return This builder for chaining.
     */
    public Builder setLocalIPv4(
        java.lang.String value) {
      copyOnWrite();
      instance.setLocalIPv4(value);
      return this;
    }
    /**
     * <code>string localIPv4 = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearLocalIPv4() {
      copyOnWrite();
      instance.clearLocalIPv4();
      return this;
    }
    /**
     * <code>string localIPv4 = 3;</code>
     * @param value The bytes for localIPv4 to set.
     * @return This builder for chaining.
     */
    public Builder setLocalIPv4Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLocalIPv4Bytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "wifi_",
            "network_",
            "localIPv4_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo)
  private static final com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo DEFAULT_INSTANCE;
  static {
    AppEnvInfo defaultInstance = new AppEnvInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppEnvInfo.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppEnvInfo> PARSER;

  public static com.google.protobuf.Parser<AppEnvInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}


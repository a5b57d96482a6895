package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter}
 */
public  final class AppLogViewEnter extends
    com.google.protobuf.GeneratedMessageLite<
        AppLogViewEnter, AppLogViewEnter.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter)
    AppLogViewEnterOrBuilder {
  private AppLogViewEnter() {
    fromView_ = "";
    deepLink_ = "";
  }
  public static final int FROM_VIEW_FIELD_NUMBER = 1;
  private java.lang.String fromView_;
  /**
   * <code>string from_view = 1;</code>
   * @return The fromView.
   */
  @java.lang.Override
  public java.lang.String getFromView() {
    return fromView_;
  }
  /**
   * <code>string from_view = 1;</code>
   * @return The bytes for fromView.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFromViewBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(fromView_);
  }
  /**
   * <code>string from_view = 1;</code>
   * @param value The fromView to set.
   */
  private void setFromView(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    fromView_ = value;
  }
  /**
   * <code>string from_view = 1;</code>
   */
  private void clearFromView() {
    
    fromView_ = getDefaultInstance().getFromView();
  }
  /**
   * <code>string from_view = 1;</code>
   * @param value The bytes for fromView to set.
   */
  private void setFromViewBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    fromView_ = value.toStringUtf8();
    
  }

  public static final int DEEP_LINK_FIELD_NUMBER = 2;
  private java.lang.String deepLink_;
  /**
   * <code>string deep_link = 2;</code>
   * @return The deepLink.
   */
  @java.lang.Override
  public java.lang.String getDeepLink() {
    return deepLink_;
  }
  /**
   * <code>string deep_link = 2;</code>
   * @return The bytes for deepLink.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDeepLinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deepLink_);
  }
  /**
   * <code>string deep_link = 2;</code>
   * @param value The deepLink to set.
   */
  private void setDeepLink(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    deepLink_ = value;
  }
  /**
   * <code>string deep_link = 2;</code>
   */
  private void clearDeepLink() {
    
    deepLink_ = getDefaultInstance().getDeepLink();
  }
  /**
   * <code>string deep_link = 2;</code>
   * @param value The bytes for deepLink to set.
   */
  private void setDeepLinkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    deepLink_ = value.toStringUtf8();
    
  }

  public static final int PARAMS_FIELD_NUMBER = 3;
  private static final class ParamsDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.String> params_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetParams() {
    return params_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableParams() {
    if (!params_.isMutable()) {
      params_ = params_.mutableCopy();
    }
    return params_;
  }
  @java.lang.Override

  public int getParamsCount() {
    return internalGetParams().size();
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  @java.lang.Override

  public boolean containsParams(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    return internalGetParams().containsKey(key);
  }
  /**
   * Use {@link #getParamsMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getParams() {
    return getParamsMap();
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, java.lang.String> getParamsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetParams());
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  @java.lang.Override

  public java.lang.String getParamsOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetParams();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  @java.lang.Override

  public java.lang.String getParamsOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetParams();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  private java.util.Map<java.lang.String, java.lang.String>
  getMutableParamsMap() {
    return internalGetMutableParams();
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter)
      com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnterOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string from_view = 1;</code>
     * @return The fromView.
     */
    @java.lang.Override
    public java.lang.String getFromView() {
      return instance.getFromView();
    }
    /**
     * <code>string from_view = 1;</code>
     * @return The bytes for fromView.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFromViewBytes() {
      return instance.getFromViewBytes();
    }
    /**
     * <code>string from_view = 1;</code>
     * @param value The fromView to set.
     * @return This builder for chaining.
     */
    public Builder setFromView(
        java.lang.String value) {
      copyOnWrite();
      instance.setFromView(value);
      return this;
    }
    /**
     * <code>string from_view = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFromView() {
      copyOnWrite();
      instance.clearFromView();
      return this;
    }
    /**
     * <code>string from_view = 1;</code>
     * @param value The bytes for fromView to set.
     * @return This builder for chaining.
     */
    public Builder setFromViewBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFromViewBytes(value);
      return this;
    }

    /**
     * <code>string deep_link = 2;</code>
     * @return The deepLink.
     */
    @java.lang.Override
    public java.lang.String getDeepLink() {
      return instance.getDeepLink();
    }
    /**
     * <code>string deep_link = 2;</code>
     * @return The bytes for deepLink.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeepLinkBytes() {
      return instance.getDeepLinkBytes();
    }
    /**
     * <code>string deep_link = 2;</code>
     * @param value The deepLink to set.
     * @return This builder for chaining.
     */
    public Builder setDeepLink(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeepLink(value);
      return this;
    }
    /**
     * <code>string deep_link = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeepLink() {
      copyOnWrite();
      instance.clearDeepLink();
      return this;
    }
    /**
     * <code>string deep_link = 2;</code>
     * @param value The bytes for deepLink to set.
     * @return This builder for chaining.
     */
    public Builder setDeepLinkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeepLinkBytes(value);
      return this;
    }

    @java.lang.Override

    public int getParamsCount() {
      return instance.getParamsMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    @java.lang.Override

    public boolean containsParams(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return instance.getParamsMap().containsKey(key);
    }

    public Builder clearParams() {
      copyOnWrite();
      instance.getMutableParamsMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */

    public Builder removeParams(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      copyOnWrite();
      instance.getMutableParamsMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getParamsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getParams() {
      return getParamsMap();
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.String> getParamsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getParamsMap());
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    @java.lang.Override

    public java.lang.String getParamsOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getParamsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    @java.lang.Override

    public java.lang.String getParamsOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getParamsMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    public Builder putParams(
        java.lang.String key,
        java.lang.String value) {
      java.lang.Class<?> keyClass = key.getClass();
      java.lang.Class<?> valueClass = value.getClass();
      copyOnWrite();
      instance.getMutableParamsMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    public Builder putAllParams(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      instance.getMutableParamsMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "fromView_",
            "deepLink_",
            "params_",
            ParamsDefaultEntryHolder.defaultEntry,
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0001\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u00032";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter)
  private static final com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter DEFAULT_INSTANCE;
  static {
    AppLogViewEnter defaultInstance = new AppLogViewEnter();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppLogViewEnter.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppLogViewEnter> PARSER;

  public static com.google.protobuf.Parser<AppLogViewEnter> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}


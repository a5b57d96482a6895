package com.taltedex.taltedex.connect.domain.applog.message;

public  final class AppLogAppActive extends
    com.google.protobuf.GeneratedMessageLite<
        AppLogAppActive, AppLogAppActive.Builder> implements
    AppLogAppActiveOrBuilder {
  private AppLogAppActive() {
    deepLink_ = "";
    version_ = "";
  }
  public static final int APP_ENTER_TYPE_FIELD_NUMBER = 1;
  private int appEnterType_;
  /**
   * @return The enum numeric value on the wire for appEnterType.
   */
  @java.lang.Override
  public int getAppEnterTypeValue() {
    return appEnterType_;
  }
  /**
   * @return The appEnterType.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppActiveType getAppEnterType() {
    com.taltedex.taltedex.connect.domain.applog.message.AppActiveType result = com.taltedex.taltedex.connect.domain.applog.message.AppActiveType.forNumber(appEnterType_);
    return result == null ? AppActiveType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for appEnterType to set.
   */
  private void setAppEnterTypeValue(int value) {
      appEnterType_ = value;
  }
  /**
   * @param value The appEnterType to set.
   */
  private void setAppEnterType(com.taltedex.taltedex.connect.domain.applog.message.AppActiveType value) {
    appEnterType_ = value.getNumber();

  }
  private void clearAppEnterType() {

    appEnterType_ = 0;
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
    value.getClass();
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
    key.getClass();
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
    key.getClass();
    com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String> map =
        internalGetParams();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  @java.lang.Override

  public java.lang.String getParamsOrThrow(
      java.lang.String key) {
    key.getClass();
    com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String> map =
        internalGetParams();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  private java.util.Map<java.lang.String, java.lang.String>
  getMutableParamsMap() {
    return internalGetMutableParams();
  }

  public static final int APP_LAUNCH_TYPE_FIELD_NUMBER = 4;
  private int appLaunchType_;
  /**
   * @return The enum numeric value on the wire for appLaunchType.
   */
  @java.lang.Override
  public int getAppLaunchTypeValue() {
    return appLaunchType_;
  }
  /**
   * @return The appLaunchType.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType getAppLaunchType() {
    com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType result = com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType.forNumber(appLaunchType_);
    return result == null ? com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for appLaunchType to set.
   */
  private void setAppLaunchTypeValue(int value) {
    appLaunchType_ = value;
  }
  /**
   * @param value The appLaunchType to set.
   */
  private void setAppLaunchType(com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType value) {
    appLaunchType_ = value.getNumber();

  }
  private void clearAppLaunchType() {

    appLaunchType_ = 0;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  private java.lang.String version_;
  /**
   * <code>string version = 5;</code>
   * @return The version.
   */
  @java.lang.Override
  public java.lang.String getVersion() {
    return version_;
  }
  /**
   * <code>string version = 5;</code>
   * @return The bytes for version.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(version_);
  }
  /**
   * <code>string version = 5;</code>
   * @param value The version to set.
   */
  private void setVersion(
      java.lang.String value) {
    value.getClass();
  version_ = value;
  }
  /**
   * <code>string version = 5;</code>
   */
  private void clearVersion() {

    version_ = getDefaultInstance().getVersion();
  }
  /**
   * <code>string version = 5;</code>
   * @param value The bytes for version to set.
   */
  private void setVersionBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    version_ = value.toStringUtf8();

  }

  public static final int VERSION_CODE_FIELD_NUMBER = 6;
  private int versionCode_;
  /**
   * <code>int32 version_code = 6;</code>
   * @return The versionCode.
   */
  @java.lang.Override
  public int getVersionCode() {
    return versionCode_;
  }
  /**
   * <code>int32 version_code = 6;</code>
   * @param value The versionCode to set.
   */
  private void setVersionCode(int value) {

    versionCode_ = value;
  }
  /**
   * <code>int32 version_code = 6;</code>
   */
  private void clearVersionCode() {

    versionCode_ = 0;
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive, Builder>
      implements
      com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActiveOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The enum numeric value on the wire for appEnterType.
     */
    @java.lang.Override
    public int getAppEnterTypeValue() {
      return instance.getAppEnterTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for appEnterType to set.
     * @return This builder for chaining.
     */
    public Builder setAppEnterTypeValue(int value) {
      copyOnWrite();
      instance.setAppEnterTypeValue(value);
      return this;
    }
    /**
     * @return The appEnterType.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppActiveType getAppEnterType() {
      return instance.getAppEnterType();
    }
    /**
     * @param value The appEnterType to set.
     * @return This builder for chaining.
     */
    public Builder setAppEnterType(com.taltedex.taltedex.connect.domain.applog.message.AppActiveType value) {
      copyOnWrite();
      instance.setAppEnterType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAppEnterType() {
      copyOnWrite();
      instance.clearAppEnterType();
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


    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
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
      key.getClass();
      return instance.getParamsMap().containsKey(key);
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
      key.getClass();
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
      key.getClass();
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getParamsMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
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
      key.getClass();
      copyOnWrite();
      instance.getMutableParamsMap().remove(key);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; params = 3;</code>
     */
    public Builder putParams(
        java.lang.String key,
        java.lang.String value) {
      key.getClass();
      value.getClass();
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

    /**
     * @return The enum numeric value on the wire for appLaunchType.
     */
    @java.lang.Override
    public int getAppLaunchTypeValue() {
      return instance.getAppLaunchTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for appLaunchType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLaunchTypeValue(int value) {
      copyOnWrite();
      instance.setAppLaunchTypeValue(value);
      return this;
    }
    /**
     * @return The appLaunchType.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType getAppLaunchType() {
      return instance.getAppLaunchType();
    }
    /**
     * @param value The appLaunchType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLaunchType(com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType value) {
      copyOnWrite();
      instance.setAppLaunchType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAppLaunchType() {
      copyOnWrite();
      instance.clearAppLaunchType();
      return this;
    }

    /**
     * <code>string version = 5;</code>
     * @return The version.
     */
    @java.lang.Override
    public java.lang.String getVersion() {
      return instance.getVersion();
    }
    /**
     * <code>string version = 5;</code>
     * @return The bytes for version.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    /**
     * <code>string version = 5;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>string version = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    /**
     * <code>string version = 5;</code>
     * @param value The bytes for version to set.
     * @return This builder for chaining.
     */
    public Builder setVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }

    /**
     * <code>int32 version_code = 6;</code>
     * @return The versionCode.
     */
    @java.lang.Override
    public int getVersionCode() {
      return instance.getVersionCode();
    }
    /**
     * <code>int32 version_code = 6;</code>
     * @param value The versionCode to set.
     * @return This builder for chaining.
     */
    public Builder setVersionCode(int value) {
      copyOnWrite();
      instance.setVersionCode(value);
      return this;
    }
    /**
     * <code>int32 version_code = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersionCode() {
      copyOnWrite();
      instance.clearVersionCode();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppLogAppActive();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "appEnterType_",
            "deepLink_",
            "params_",
            ParamsDefaultEntryHolder.defaultEntry,
            "appLaunchType_",
            "version_",
            "versionCode_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0001\u0000\u0000\u0001\f\u0002\u0208\u0003" +
              "2\u0004\f\u0005\u0208\u0006\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive>(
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


  private static final com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive DEFAULT_INSTANCE;
  static {
    AppLogAppActive defaultInstance = new AppLogAppActive();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppLogAppActive.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppLogAppActive> PARSER;

  public static com.google.protobuf.Parser<AppLogAppActive> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

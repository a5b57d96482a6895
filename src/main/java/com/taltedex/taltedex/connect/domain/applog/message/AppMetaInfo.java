package com.taltedex.taltedex.connect.domain.applog.message;

public final class AppMetaInfo extends com.google.protobuf.GeneratedMessageLite<
    AppMetaInfo, AppMetaInfo.Builder> implements
    AppMetaInfoOrBuilder {
  private AppMetaInfo() {
    id_ = "";
    appId_ = "";
    adsId_ = "";
    deviceId_ = "";
    userAgent_ = "";
    package_ = "";
    resourcePackageId_ = "";
    installId_ = "";
    userId_ = "";
    country_ = "";
    city_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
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

  public static final int APP_ID_FIELD_NUMBER = 2;
  private java.lang.String appId_;
  /**
   * <code>string app_id = 2;</code>
   * @return The appId.
   */
  @java.lang.Override
  public java.lang.String getAppId() {
    return appId_;
  }
  /**
   * <code>string app_id = 2;</code>
   * @return The bytes for appId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAppIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appId_);
  }
  /**
   * <code>string app_id = 2;</code>
   * @param value The appId to set.
   */
  private void setAppId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    appId_ = value;
  }
  /**
   * <code>string app_id = 2;</code>
   */
  private void clearAppId() {
    
    appId_ = getDefaultInstance().getAppId();
  }
  /**
   * <code>string app_id = 2;</code>
   * @param value The bytes for appId to set.
   */
  private void setAppIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    appId_ = value.toStringUtf8();
    
  }

  public static final int ADS_ID_FIELD_NUMBER = 3;
  private java.lang.String adsId_;
  /**
   * <code>string ads_id = 3;</code>
   * @return The adsId.
   */
  @java.lang.Override
  public java.lang.String getAdsId() {
    return adsId_;
  }
  /**
   * <code>string ads_id = 3;</code>
   * @return The bytes for adsId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAdsIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adsId_);
  }
  /**
   * <code>string ads_id = 3;</code>
   * @param value The adsId to set.
   */
  private void setAdsId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    adsId_ = value;
  }
  /**
   * <code>string ads_id = 3;</code>
   */
  private void clearAdsId() {
    
    adsId_ = getDefaultInstance().getAdsId();
  }
  /**
   * <code>string ads_id = 3;</code>
   * @param value The bytes for adsId to set.
   */
  private void setAdsIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    adsId_ = value.toStringUtf8();
    
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 4;
  private java.lang.String deviceId_;
  /**
   * <code>string device_id = 4;</code>
   * @return The deviceId.
   */
  @java.lang.Override
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>string device_id = 4;</code>
   * @return The bytes for deviceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>string device_id = 4;</code>
   * @param value The deviceId to set.
   */
  private void setDeviceId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    deviceId_ = value;
  }
  /**
   * <code>string device_id = 4;</code>
   */
  private void clearDeviceId() {
    
    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>string device_id = 4;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    deviceId_ = value.toStringUtf8();
    
  }

  public static final int USER_AGENT_FIELD_NUMBER = 5;
  private java.lang.String userAgent_;
  /**
   * <code>string user_agent = 5;</code>
   * @return The userAgent.
   */
  @java.lang.Override
  public java.lang.String getUserAgent() {
    return userAgent_;
  }
  /**
   * <code>string user_agent = 5;</code>
   * @return The bytes for userAgent.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserAgentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
  }
  /**
   * <code>string user_agent = 5;</code>
   * @param value The userAgent to set.
   */
  private void setUserAgent(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    userAgent_ = value;
  }
  /**
   * <code>string user_agent = 5;</code>
   */
  private void clearUserAgent() {
    
    userAgent_ = getDefaultInstance().getUserAgent();
  }
  /**
   * <code>string user_agent = 5;</code>
   * @param value The bytes for userAgent to set.
   */
  private void setUserAgentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userAgent_ = value.toStringUtf8();
    
  }

  public static final int PACKAGE_FIELD_NUMBER = 6;
  private java.lang.String package_;
  /**
   * <code>string package = 6;</code>
   * @return The package.
   */
  @java.lang.Override
  public java.lang.String getPackage() {
    return package_;
  }
  /**
   * <code>string package = 6;</code>
   * @return The bytes for package.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPackageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(package_);
  }
  /**
   * <code>string package = 6;</code>
   * @param value The package to set.
   */
  private void setPackage(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    package_ = value;
  }
  /**
   * <code>string package = 6;</code>
   */
  private void clearPackage() {
    
    package_ = getDefaultInstance().getPackage();
  }
  /**
   * <code>string package = 6;</code>
   * @param value The bytes for package to set.
   */
  private void setPackageBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    package_ = value.toStringUtf8();
    
  }

  public static final int SCREEN_WIDTH_FIELD_NUMBER = 7;
  private int screenWidth_;
  /**
   * <code>int32 screen_width = 7;</code>
   * @return The screenWidth.
   */
  @java.lang.Override
  public int getScreenWidth() {
    return screenWidth_;
  }
  /**
   * <code>int32 screen_width = 7;</code>
   * @param value The screenWidth to set.
   */
  private void setScreenWidth(int value) {
    
    screenWidth_ = value;
  }
  /**
   * <code>int32 screen_width = 7;</code>
   */
  private void clearScreenWidth() {
    
    screenWidth_ = 0;
  }

  public static final int SCREEN_HEIGHT_FIELD_NUMBER = 8;
  private int screenHeight_;
  /**
   * <code>int32 screen_height = 8;</code>
   * @return The screenHeight.
   */
  @java.lang.Override
  public int getScreenHeight() {
    return screenHeight_;
  }
  /**
   * <code>int32 screen_height = 8;</code>
   * @param value The screenHeight to set.
   */
  private void setScreenHeight(int value) {
    
    screenHeight_ = value;
  }
  /**
   * <code>int32 screen_height = 8;</code>
   */
  private void clearScreenHeight() {
    
    screenHeight_ = 0;
  }

  public static final int RESOURCE_PACKAGE_ID_FIELD_NUMBER = 9;
  private java.lang.String resourcePackageId_;
  /**
   * <code>string resource_package_id = 9;</code>
   * @return The resourcePackageId.
   */
  @java.lang.Override
  public java.lang.String getResourcePackageId() {
    return resourcePackageId_;
  }
  /**
   * <code>string resource_package_id = 9;</code>
   * @return The bytes for resourcePackageId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getResourcePackageIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(resourcePackageId_);
  }
  /**
   * <code>string resource_package_id = 9;</code>
   * @param value The resourcePackageId to set.
   */
  private void setResourcePackageId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    resourcePackageId_ = value;
  }
  /**
   * <code>string resource_package_id = 9;</code>
   */
  private void clearResourcePackageId() {
    
    resourcePackageId_ = getDefaultInstance().getResourcePackageId();
  }
  /**
   * <code>string resource_package_id = 9;</code>
   * @param value The bytes for resourcePackageId to set.
   */
  private void setResourcePackageIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    resourcePackageId_ = value.toStringUtf8();
    
  }

  public static final int AB_TEST_FIELD_NUMBER = 10;
  private static final class AbTestDefaultEntryHolder {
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
      java.lang.String, java.lang.String> abTest_ =
      com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetAbTest() {
    return abTest_;
  }

  @java.lang.Override
  public int getAbTestCount() {
    return internalGetAbTest().size();
  }
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */

  @java.lang.Override
  public boolean containsAbTest(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    return internalGetAbTest().containsKey(key);
  }
  /**
   * Use {@link #getAbTestMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getAbTest() {
    return getAbTestMap();
  }
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, java.lang.String> getAbTestMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetAbTest());
  }
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  @java.lang.Override

  public java.lang.String getAbTestOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetAbTest();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  @java.lang.Override

  public java.lang.String getAbTestOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetAbTest();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<java.lang.String, java.lang.String>
  getMutableAbTestMap() {
    return internalGetMutableAbTest();
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableAbTest() {
    if (!abTest_.isMutable()) {
      abTest_ = abTest_.mutableCopy();
    }
    return abTest_;
  }

  public static final int ENV_FIELD_NUMBER = 11;
  private AppEnvInfo env_;
  /**
   * <pre>
   * 环境信息
   * </pre>
   *
   * <code>.AppEnvInfo env = 11;</code>
   */
  @java.lang.Override
  public boolean hasEnv() {
    return env_ != null;
  }
  /**
   * <pre>
   * 环境信息
   * </pre>
   *
   * <code>.AppEnvInfo env = 11;</code>
   */
  @java.lang.Override
  public AppEnvInfo getEnv() {
    return env_ == null ? AppEnvInfo.getDefaultInstance() : env_;
  }
  /**
   * <pre>
   * 环境信息
   * </pre>
   *
   * <code>.AppEnvInfo env = 11;</code>
   */
  private void setEnv(AppEnvInfo value) {
    value.getClass();
  env_ = value;
    }
  /**
   * <pre>
   * 环境信息
   * </pre>
   *
   * <code>.AppEnvInfo env = 11;</code>
   */
  private void mergeEnv(AppEnvInfo value) {
    value.getClass();
  if (env_ != null &&
        env_ != AppEnvInfo.getDefaultInstance()) {
      env_ =
        AppEnvInfo.newBuilder(env_).mergeFrom(value).buildPartial();
    } else {
      env_ = value;
    }
    
  }
  /**
   * <pre>
   * 环境信息
   * </pre>
   *
   * <code>.AppEnvInfo env = 11;</code>
   */
  private void clearEnv() {  env_ = null;
    
  }

  public static final int SERVER_PROCESS_TIME_FIELD_NUMBER = 12;
  private com.google.protobuf.Timestamp serverProcessTime_;
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   */
  @java.lang.Override
  public boolean hasServerProcessTime() {
    return serverProcessTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Timestamp getServerProcessTime() {
    return serverProcessTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverProcessTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   */
  private void setServerProcessTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  serverProcessTime_ = value;
    }
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   */
  private void mergeServerProcessTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  if (serverProcessTime_ != null &&
        serverProcessTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      serverProcessTime_ =
        com.google.protobuf.Timestamp.newBuilder(serverProcessTime_).mergeFrom(value).buildPartial();
    } else {
      serverProcessTime_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   */
  private void clearServerProcessTime() {  serverProcessTime_ = null;
    
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 13;
  private java.lang.String installId_;
  /**
   * <code>string install_id = 13;</code>
   * @return The installId.
   */
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  /**
   * <code>string install_id = 13;</code>
   * @return The bytes for installId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * <code>string install_id = 13;</code>
   * @param value The installId to set.
   */
  private void setInstallId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    installId_ = value;
  }
  /**
   * <code>string install_id = 13;</code>
   */
  private void clearInstallId() {
    
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * <code>string install_id = 13;</code>
   * @param value The bytes for installId to set.
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    installId_ = value.toStringUtf8();
    
  }

  public static final int USER_ID_FIELD_NUMBER = 14;
  private java.lang.String userId_;
  /**
   * <code>string user_id = 14;</code>
   * @return The userId.
   */
  @java.lang.Override
  public java.lang.String getUserId() {
    return userId_;
  }
  /**
   * <code>string user_id = 14;</code>
   * @return The bytes for userId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userId_);
  }
  /**
   * <code>string user_id = 14;</code>
   * @param value The userId to set.
   */
  private void setUserId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    userId_ = value;
  }
  /**
   * <code>string user_id = 14;</code>
   */
  private void clearUserId() {
    
    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * <code>string user_id = 14;</code>
   * @param value The bytes for userId to set.
   */
  private void setUserIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();
    
  }

  public static final int COUNTRY_FIELD_NUMBER = 15;
  private java.lang.String country_;
  /**
   * <code>string country = 15;</code>
   * @return The country.
   */
  @java.lang.Override
  public java.lang.String getCountry() {
    return country_;
  }
  /**
   * <code>string country = 15;</code>
   * @return The bytes for country.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCountryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(country_);
  }
  /**
   * <code>string country = 15;</code>
   * @param value The country to set.
   */
  private void setCountry(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    country_ = value;
  }
  /**
   * <code>string country = 15;</code>
   */
  private void clearCountry() {
    
    country_ = getDefaultInstance().getCountry();
  }
  /**
   * <code>string country = 15;</code>
   * @param value The bytes for country to set.
   */
  private void setCountryBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    country_ = value.toStringUtf8();
    
  }

  public static final int CITY_FIELD_NUMBER = 16;
  private java.lang.String city_;
  /**
   * <code>string city = 16;</code>
   * @return The city.
   */
  @java.lang.Override
  public java.lang.String getCity() {
    return city_;
  }
  /**
   * <code>string city = 16;</code>
   * @return The bytes for city.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(city_);
  }
  /**
   * <code>string city = 16;</code>
   * @param value The city to set.
   */
  private void setCity(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    city_ = value;
  }
  /**
   * <code>string city = 16;</code>
   */
  private void clearCity() {
    
    city_ = getDefaultInstance().getCity();
  }
  /**
   * <code>string city = 16;</code>
   * @param value The bytes for city to set.
   */
  private void setCityBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    city_ = value.toStringUtf8();
    
  }

  public static AppMetaInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppMetaInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppMetaInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppMetaInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppMetaInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppMetaInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppMetaInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppMetaInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppMetaInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppMetaInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppMetaInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppMetaInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppMetaInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AppMetaInfo, Builder> implements
      AppMetaInfoOrBuilder {
    // Construct using AppMetaInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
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
        java.lang.String value) {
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
     * <code>string app_id = 2;</code>
     * @return The appId.
     */
    @java.lang.Override
    public java.lang.String getAppId() {
      return instance.getAppId();
    }
    /**
     * <code>string app_id = 2;</code>
     * @return The bytes for appId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppIdBytes() {
      return instance.getAppIdBytes();
    }
    /**
     * <code>string app_id = 2;</code>
     * @param value The appId to set.
     * @return This builder for chaining.
     */
    public Builder setAppId(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppId(value);
      return this;
    }
    /**
     * <code>string app_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppId() {
      copyOnWrite();
      instance.clearAppId();
      return this;
    }
    /**
     * <code>string app_id = 2;</code>
     * @param value The bytes for appId to set.
     * @return This builder for chaining.
     */
    public Builder setAppIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppIdBytes(value);
      return this;
    }

    /**
     * <code>string ads_id = 3;</code>
     * @return The adsId.
     */
    @java.lang.Override
    public java.lang.String getAdsId() {
      return instance.getAdsId();
    }
    /**
     * <code>string ads_id = 3;</code>
     * @return The bytes for adsId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAdsIdBytes() {
      return instance.getAdsIdBytes();
    }
    /**
     * <code>string ads_id = 3;</code>
     * @param value The adsId to set.
     * @return This builder for chaining.
     */
    public Builder setAdsId(
        java.lang.String value) {
      copyOnWrite();
      instance.setAdsId(value);
      return this;
    }
    /**
     * <code>string ads_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdsId() {
      copyOnWrite();
      instance.clearAdsId();
      return this;
    }
    /**
     * <code>string ads_id = 3;</code>
     * @param value The bytes for adsId to set.
     * @return This builder for chaining.
     */
    public Builder setAdsIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdsIdBytes(value);
      return this;
    }

    /**
     * <code>string device_id = 4;</code>
     * @return The deviceId.
     */
    @java.lang.Override
    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>string device_id = 4;</code>
     * @return The bytes for deviceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * <code>string device_id = 4;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * <code>string device_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * <code>string device_id = 4;</code>
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceIdBytes(value);
      return this;
    }

    /**
     * <code>string user_agent = 5;</code>
     * @return The userAgent.
     */
    @java.lang.Override
    public java.lang.String getUserAgent() {
      return instance.getUserAgent();
    }
    /**
     * <code>string user_agent = 5;</code>
     * @return The bytes for userAgent.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return instance.getUserAgentBytes();
    }
    /**
     * <code>string user_agent = 5;</code>
     * @param value The userAgent to set.
     * @return This builder for chaining.
     */
    public Builder setUserAgent(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserAgent(value);
      return this;
    }
    /**
     * <code>string user_agent = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserAgent() {
      copyOnWrite();
      instance.clearUserAgent();
      return this;
    }
    /**
     * <code>string user_agent = 5;</code>
     * @param value The bytes for userAgent to set.
     * @return This builder for chaining.
     */
    public Builder setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserAgentBytes(value);
      return this;
    }

    /**
     * <code>string package = 6;</code>
     * @return The package.
     */
    @java.lang.Override
    public java.lang.String getPackage() {
      return instance.getPackage();
    }
    /**
     * <code>string package = 6;</code>
     * @return The bytes for package.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPackageBytes() {
      return instance.getPackageBytes();
    }
    /**
     * <code>string package = 6;</code>
     * @param value The package to set.
     * @return This builder for chaining.
     */
    public Builder setPackage(
        java.lang.String value) {
      copyOnWrite();
      instance.setPackage(value);
      return this;
    }
    /**
     * <code>string package = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPackage() {
      copyOnWrite();
      instance.clearPackage();
      return this;
    }
    /**
     * <code>string package = 6;</code>
     * @param value The bytes for package to set.
     * @return This builder for chaining.
     */
    public Builder setPackageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPackageBytes(value);
      return this;
    }

    /**
     * <code>int32 screen_width = 7;</code>
     * @return The screenWidth.
     */
    @java.lang.Override
    public int getScreenWidth() {
      return instance.getScreenWidth();
    }
    /**
     * <code>int32 screen_width = 7;</code>
     * @param value The screenWidth to set.
     * @return This builder for chaining.
     */
    public Builder setScreenWidth(int value) {
      copyOnWrite();
      instance.setScreenWidth(value);
      return this;
    }
    /**
     * <code>int32 screen_width = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearScreenWidth() {
      copyOnWrite();
      instance.clearScreenWidth();
      return this;
    }

    /**
     * <code>int32 screen_height = 8;</code>
     * @return The screenHeight.
     */
    @java.lang.Override
    public int getScreenHeight() {
      return instance.getScreenHeight();
    }
    /**
     * <code>int32 screen_height = 8;</code>
     * @param value The screenHeight to set.
     * @return This builder for chaining.
     */
    public Builder setScreenHeight(int value) {
      copyOnWrite();
      instance.setScreenHeight(value);
      return this;
    }
    /**
     * <code>int32 screen_height = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearScreenHeight() {
      copyOnWrite();
      instance.clearScreenHeight();
      return this;
    }

    /**
     * <code>string resource_package_id = 9;</code>
     * @return The resourcePackageId.
     */
    @java.lang.Override
    public java.lang.String getResourcePackageId() {
      return instance.getResourcePackageId();
    }
    /**
     * <code>string resource_package_id = 9;</code>
     * @return The bytes for resourcePackageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getResourcePackageIdBytes() {
      return instance.getResourcePackageIdBytes();
    }
    /**
     * <code>string resource_package_id = 9;</code>
     * @param value The resourcePackageId to set.
     * @return This builder for chaining.
     */
    public Builder setResourcePackageId(
        java.lang.String value) {
      copyOnWrite();
      instance.setResourcePackageId(value);
      return this;
    }
    /**
     * <code>string resource_package_id = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearResourcePackageId() {
      copyOnWrite();
      instance.clearResourcePackageId();
      return this;
    }
    /**
     * <code>string resource_package_id = 9;</code>
     * @param value The bytes for resourcePackageId to set.
     * @return This builder for chaining.
     */
    public Builder setResourcePackageIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setResourcePackageIdBytes(value);
      return this;
    }


    @java.lang.Override
    public int getAbTestCount() {
      return instance.getAbTestMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */

    @java.lang.Override
    public boolean containsAbTest(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return instance.getAbTestMap().containsKey(key);
    }

    public Builder clearAbTest() {
      copyOnWrite();
      instance.getMutableAbTestMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */

    public Builder removeAbTest(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      copyOnWrite();
      instance.getMutableAbTestMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getAbTestMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getAbTest() {
      return getAbTestMap();
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.String> getAbTestMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getAbTestMap());
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */
    @java.lang.Override

    public java.lang.String getAbTestOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getAbTestMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */
    @java.lang.Override

    public java.lang.String getAbTestOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getAbTestMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAbTest(
        java.lang.String key,
        java.lang.String value) {
      java.lang.Class<?> keyClass = key.getClass();
      java.lang.Class<?> valueClass = value.getClass();
      copyOnWrite();
      instance.getMutableAbTestMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; ab_test = 10;</code>
     */

    public Builder putAllAbTest(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      instance.getMutableAbTestMap().putAll(values);
      return this;
    }

    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    @java.lang.Override
    public boolean hasEnv() {
      return instance.hasEnv();
    }
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    @java.lang.Override
    public AppEnvInfo getEnv() {
      return instance.getEnv();
    }
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    public Builder setEnv(AppEnvInfo value) {
      copyOnWrite();
      instance.setEnv(value);
      return this;
      }
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    public Builder setEnv(
        AppEnvInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setEnv(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    public Builder mergeEnv(AppEnvInfo value) {
      copyOnWrite();
      instance.mergeEnv(value);
      return this;
    }
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>.AppEnvInfo env = 11;</code>
     */
    public Builder clearEnv() {  copyOnWrite();
      instance.clearEnv();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    @java.lang.Override
    public boolean hasServerProcessTime() {
      return instance.hasServerProcessTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getServerProcessTime() {
      return instance.getServerProcessTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    public Builder setServerProcessTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setServerProcessTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    public Builder setServerProcessTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setServerProcessTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    public Builder mergeServerProcessTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeServerProcessTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
     */
    public Builder clearServerProcessTime() {  copyOnWrite();
      instance.clearServerProcessTime();
      return this;
    }

    /**
     * <code>string install_id = 13;</code>
     * @return The installId.
     */
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <code>string install_id = 13;</code>
     * @return The bytes for installId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <code>string install_id = 13;</code>
     * @param value The installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * <code>string install_id = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <code>string install_id = 13;</code>
     * @param value The bytes for installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * <code>string user_id = 14;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return instance.getUserId();
    }
    /**
     * <code>string user_id = 14;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    /**
     * <code>string user_id = 14;</code>
     * @param value The userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserId(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * <code>string user_id = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    /**
     * <code>string user_id = 14;</code>
     * @param value The bytes for userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }

    /**
     * <code>string country = 15;</code>
     * @return The country.
     */
    @java.lang.Override
    public java.lang.String getCountry() {
      return instance.getCountry();
    }
    /**
     * <code>string country = 15;</code>
     * @return The bytes for country.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCountryBytes() {
      return instance.getCountryBytes();
    }
    /**
     * <code>string country = 15;</code>
     * @param value The country to set.
     * @return This builder for chaining.
     */
    public Builder setCountry(
        java.lang.String value) {
      copyOnWrite();
      instance.setCountry(value);
      return this;
    }
    /**
     * <code>string country = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearCountry() {
      copyOnWrite();
      instance.clearCountry();
      return this;
    }
    /**
     * <code>string country = 15;</code>
     * @param value The bytes for country to set.
     * @return This builder for chaining.
     */
    public Builder setCountryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCountryBytes(value);
      return this;
    }

    /**
     * <code>string city = 16;</code>
     * @return The city.
     */
    @java.lang.Override
    public java.lang.String getCity() {
      return instance.getCity();
    }
    /**
     * <code>string city = 16;</code>
     * @return The bytes for city.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCityBytes() {
      return instance.getCityBytes();
    }
    /**
     * <code>string city = 16;</code>
     * @param value The city to set.
     * @return This builder for chaining.
     */
    public Builder setCity(
        java.lang.String value) {
      copyOnWrite();
      instance.setCity(value);
      return this;
    }
    /**
     * <code>string city = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearCity() {
      copyOnWrite();
      instance.clearCity();
      return this;
    }
    /**
     * <code>string city = 16;</code>
     * @param value The bytes for city to set.
     * @return This builder for chaining.
     */
    public Builder setCityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCityBytes(value);
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppMetaInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "appId_",
            "adsId_",
            "deviceId_",
            "userAgent_",
            "package_",
            "screenWidth_",
            "screenHeight_",
            "resourcePackageId_",
            "abTest_",
            AbTestDefaultEntryHolder.defaultEntry,
            "env_",
            "serverProcessTime_",
            "installId_",
            "userId_",
            "country_",
            "city_",
          };
          java.lang.String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0001\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\u0008\u0004\u0009\u0208" +
              "\n\u0032\u000b\t\u000c\t\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AppMetaInfo> parser = PARSER;
        if (parser == null) {
          synchronized (AppMetaInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppMetaInfo>(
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


  private static final AppMetaInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AppMetaInfo();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppMetaInfo.class, DEFAULT_INSTANCE);
  }

  public static AppMetaInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppMetaInfo> PARSER;

  public static com.google.protobuf.Parser<AppMetaInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

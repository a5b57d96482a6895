package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppMetaInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo)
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
   * <code>string app_id = 2;</code>
   * @return The appId.
   */
  java.lang.String getAppId();
  /**
   * <code>string app_id = 2;</code>
   * @return The bytes for appId.
   */
  com.google.protobuf.ByteString
      getAppIdBytes();

  /**
   * <code>string ads_id = 3;</code>
   * @return The adsId.
   */
  java.lang.String getAdsId();
  /**
   * <code>string ads_id = 3;</code>
   * @return The bytes for adsId.
   */
  com.google.protobuf.ByteString
      getAdsIdBytes();

  /**
   * <code>string device_id = 4;</code>
   * @return The deviceId.
   */
  java.lang.String getDeviceId();
  /**
   * <code>string device_id = 4;</code>
   * @return The bytes for deviceId.
   */
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <code>string user_agent = 5;</code>
   * @return The userAgent.
   */
  java.lang.String getUserAgent();
  /**
   * <code>string user_agent = 5;</code>
   * @return The bytes for userAgent.
   */
  com.google.protobuf.ByteString
      getUserAgentBytes();

  /**
   * <code>string package = 6;</code>
   * @return The package.
   */
  java.lang.String getPackage();
  /**
   * <code>string package = 6;</code>
   * @return The bytes for package.
   */
  com.google.protobuf.ByteString
      getPackageBytes();

  /**
   * <code>int32 screen_width = 7;</code>
   * @return The screenWidth.
   */
  int getScreenWidth();

  /**
   * <code>int32 screen_height = 8;</code>
   * @return The screenHeight.
   */
  int getScreenHeight();

  /**
   * <code>string resource_package_id = 9;</code>
   * @return The resourcePackageId.
   */
  java.lang.String getResourcePackageId();
  /**
   * <code>string resource_package_id = 9;</code>
   * @return The bytes for resourcePackageId.
   */
  com.google.protobuf.ByteString
      getResourcePackageIdBytes();

  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  int getAbTestCount();
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  boolean containsAbTest(
      java.lang.String key);
  /**
   * Use {@link #getAbTestMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getAbTest();
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getAbTestMap();
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */

  /* nullable */
java.lang.String getAbTestOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <code>map&lt;string, string&gt; ab_test = 10;</code>
   */

  java.lang.String getAbTestOrThrow(
      java.lang.String key);

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo env = 11;</code>
   * @return Whether the env field is set.
   */
  boolean hasEnv();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo env = 11;</code>
   * @return The env.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo getEnv();

  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   * @return Whether the serverProcessTime field is set.
   */
  boolean hasServerProcessTime();
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 12;</code>
   * @return The serverProcessTime.
   */
  com.google.protobuf.Timestamp getServerProcessTime();

  /**
   * <code>string install_id = 13;</code>
   * @return The installId.
   */
  java.lang.String getInstallId();
  /**
   * <code>string install_id = 13;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>string user_id = 14;</code>
   * @return The userId.
   */
  java.lang.String getUserId();
  /**
   * <code>string user_id = 14;</code>
   * @return The bytes for userId.
   */
  com.google.protobuf.ByteString
      getUserIdBytes();

  /**
   * <code>string country = 15;</code>
   * @return The country.
   */
  java.lang.String getCountry();
  /**
   * <code>string country = 15;</code>
   * @return The bytes for country.
   */
  com.google.protobuf.ByteString
      getCountryBytes();

  /**
   * <code>string city = 16;</code>
   * @return The city.
   */
  java.lang.String getCity();
  /**
   * <code>string city = 16;</code>
   * @return The bytes for city.
   */
  com.google.protobuf.ByteString
      getCityBytes();
}

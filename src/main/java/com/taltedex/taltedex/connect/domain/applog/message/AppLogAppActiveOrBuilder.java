package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Read-only view shared by the message and its Builder, so readers can take either. Enum getters
 * return UNRECOGNIZED for a wire number with no known constant, while the Value getters keep the
 * raw number. Params lookups throw on a null key, getParamsOrThrow throws IllegalArgumentException
 * for an absent key, and getParamsMap returns an unmodifiable view.
 */
public interface AppLogAppActiveOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for appEnterType.
   */
  int getAppEnterTypeValue();
  /**
   * @return The appEnterType.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppActiveType getAppEnterType();

  /**
   * <code>string deep_link = 2;</code>
   * @return The deepLink.
   */
  java.lang.String getDeepLink();
  /**
   * <code>string deep_link = 2;</code>
   * @return The bytes for deepLink.
   */
  com.google.protobuf.ByteString
      getDeepLinkBytes();

  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  int getParamsCount();
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  boolean containsParams(
      java.lang.String key);
  /**
   * Use {@link #getParamsMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getParams();
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getParamsMap();
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */

  java.lang.String getParamsOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */

  java.lang.String getParamsOrThrow(
      java.lang.String key);

  /**
   * @return The enum numeric value on the wire for appLaunchType.
   */
  int getAppLaunchTypeValue();
  /**
   * @return The appLaunchType.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType getAppLaunchType();

  /**
   * <code>string version = 5;</code>
   * @return The version.
   */
  java.lang.String getVersion();
  /**
   * <code>string version = 5;</code>
   * @return The bytes for version.
   */
  com.google.protobuf.ByteString
      getVersionBytes();

  /**
   * <code>int32 version_code = 6;</code>
   * @return The versionCode.
   */
  int getVersionCode();
}

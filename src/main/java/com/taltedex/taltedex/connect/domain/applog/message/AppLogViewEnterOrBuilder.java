package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogViewEnterOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string from_view = 1;</code>
   * @return The fromView.
   */
  java.lang.String getFromView();
  /**
   * <code>string from_view = 1;</code>
   * @return The bytes for fromView.
   */
  com.google.protobuf.ByteString
      getFromViewBytes();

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

  /* nullable */
java.lang.String getParamsOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <code>map&lt;string, string&gt; params = 3;</code>
   */

  java.lang.String getParamsOrThrow(
      java.lang.String key);
}

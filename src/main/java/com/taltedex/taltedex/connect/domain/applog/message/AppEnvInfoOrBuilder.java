package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppEnvInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>bool wifi = 1;</code>
   * @return The wifi.
   */
  boolean getWifi();

  /**
   * <code>bool network = 2;</code>
   * @return The network.
   */
  boolean getNetwork();

  /**
   * <code>string localIPv4 = 3;</code>
   * @return The localIPv4.
   */
  java.lang.String getLocalIPv4();
  /**
   * <code>string localIPv4 = 3;</code>
   * @return The bytes for localIPv4.
   */
  com.google.protobuf.ByteString
      getLocalIPv4Bytes();
}

package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogTimerMetricOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string code = 1;</code>
   * @return The code.
   */
  java.lang.String getCode();
  /**
   * <code>string code = 1;</code>
   * @return The bytes for code.
   */
  com.google.protobuf.ByteString
      getCodeBytes();

  /**
   * <code>int32 metric = 2;</code>
   * @return The metric.
   */
  int getMetric();
}

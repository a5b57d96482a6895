package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLog)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogType type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogType type = 1;</code>
   * @return The type.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogType getType();

  /**
   * <code>string device_id = 2;</code>
   * @return The deviceId.
   */
  java.lang.String getDeviceId();
  /**
   * <code>string device_id = 2;</code>
   * @return The bytes for deviceId.
   */
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <code>string id = 3;</code>
   * @return The id.
   */
  java.lang.String getId();
  /**
   * <code>string id = 3;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <code>string timezone = 4;</code>
   * @return The timezone.
   */
  java.lang.String getTimezone();
  /**
   * <code>string timezone = 4;</code>
   * @return The bytes for timezone.
   */
  com.google.protobuf.ByteString
      getTimezoneBytes();

  /**
   * <code>.google.protobuf.Timestamp log_time = 5;</code>
   * @return Whether the logTime field is set.
   */
  boolean hasLogTime();
  /**
   * <code>.google.protobuf.Timestamp log_time = 5;</code>
   * @return The logTime.
   */
  com.google.protobuf.Timestamp getLogTime();

  /**
   * <code>int32 send_count = 6;</code>
   * @return The sendCount.
   */
  int getSendCount();

  /**
   * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
   * @return Whether the serverProcessTime field is set.
   */
  boolean hasServerProcessTime();
  /**
   * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
   * @return The serverProcessTime.
   */
  com.google.protobuf.Timestamp getServerProcessTime();

  /**
   * <code>string app_version = 8;</code>
   * @return The appVersion.
   */
  java.lang.String getAppVersion();
  /**
   * <code>string app_version = 8;</code>
   * @return The bytes for appVersion.
   */
  com.google.protobuf.ByteString
      getAppVersionBytes();

  /**
   * <code>int32 app_version_code = 9;</code>
   * @return The appVersionCode.
   */
  int getAppVersionCode();

  /**
   * <code>string user_id = 10;</code>
   * @return The userId.
   */
  java.lang.String getUserId();
  /**
   * <code>string user_id = 10;</code>
   * @return The bytes for userId.
   */
  com.google.protobuf.ByteString
      getUserIdBytes();

  /**
   * <code>string app_context_id = 11;</code>
   * @return The appContextId.
   */
  java.lang.String getAppContextId();
  /**
   * <code>string app_context_id = 11;</code>
   * @return The bytes for appContextId.
   */
  com.google.protobuf.ByteString
      getAppContextIdBytes();

  /**
   * <code>string view = 12;</code>
   * @return The view.
   */
  java.lang.String getView();
  /**
   * <code>string view = 12;</code>
   * @return The bytes for view.
   */
  com.google.protobuf.ByteString
      getViewBytes();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogEvent event = 13;</code>
   * @return Whether the event field is set.
   */
  boolean hasEvent();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogEvent event = 13;</code>
   * @return The event.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogEvent getEvent();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter view_enter = 14;</code>
   * @return Whether the viewEnter field is set.
   */
  boolean hasViewEnter();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter view_enter = 14;</code>
   * @return The viewEnter.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter getViewEnter();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogViewLeave view_leave = 15;</code>
   * @return Whether the viewLeave field is set.
   */
  boolean hasViewLeave();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogViewLeave view_leave = 15;</code>
   * @return The viewLeave.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogViewLeave getViewLeave();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazePopup braze_popup = 16;</code>
   * @return Whether the brazePopup field is set.
   */
  boolean hasBrazePopup();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazePopup braze_popup = 16;</code>
   * @return The brazePopup.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazePopup getBrazePopup();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose braze_close = 17;</code>
   * @return Whether the brazeClose field is set.
   */
  boolean hasBrazeClose();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose braze_close = 17;</code>
   * @return The brazeClose.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose getBrazeClose();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive app_active = 18;</code>
   * @return Whether the appActive field is set.
   */
  boolean hasAppActive();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive app_active = 18;</code>
   * @return The appActive.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive getAppActive();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave app_leave = 19;</code>
   * @return Whether the appLeave field is set.
   */
  boolean hasAppLeave();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave app_leave = 19;</code>
   * @return The appLeave.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave getAppLeave();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBizLog biz_log = 20;</code>
   * @return Whether the bizLog field is set.
   */
  boolean hasBizLog();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogBizLog biz_log = 20;</code>
   * @return The bizLog.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogBizLog getBizLog();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogGlobalException global_exception = 21;</code>
   * @return Whether the globalException field is set.
   */
  boolean hasGlobalException();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogGlobalException global_exception = 21;</code>
   * @return The globalException.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogGlobalException getGlobalException();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogException exception = 22;</code>
   * @return Whether the exception field is set.
   */
  boolean hasException();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogException exception = 22;</code>
   * @return The exception.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogException getException();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogApiException api_exception = 23;</code>
   * @return Whether the apiException field is set.
   */
  boolean hasApiException();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogApiException api_exception = 23;</code>
   * @return The apiException.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogApiException getApiException();

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric timer_metric = 24;</code>
   * @return Whether the timerMetric field is set.
   */
  boolean hasTimerMetric();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric timer_metric = 24;</code>
   * @return The timerMetric.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric getTimerMetric();

  /**
   * <code>string app_id = 25;</code>
   * @return The appId.
   */
  java.lang.String getAppId();
  /**
   * <code>string app_id = 25;</code>
   * @return The bytes for appId.
   */
  com.google.protobuf.ByteString
      getAppIdBytes();

  /**
   * <code>string install_id = 26;</code>
   * @return The installId.
   */
  java.lang.String getInstallId();
  /**
   * <code>string install_id = 26;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>int32 seq = 27;</code>
   * @return The seq.
   */
  int getSeq();

  public com.taltedex.taltedex.connect.domain.applog.message.AppLog.AppLogOneofCase getAppLogOneofCase();
}

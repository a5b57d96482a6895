package com.taltedex.taltedex.connect.domain.applog.message;

public final class AppLog extends
        com.google.protobuf.GeneratedMessageLite<
                AppLog, AppLog.Builder> implements
        AppLogOrBuilder {
    private AppLog() {
    }

    public enum AppLogOneofCase {
        EVENT(13),
        VIEW_ENTER(14),
        VIEW_LEAVE(15),
        BRAZE_POPUP(16),
        BRAZE_CLOSE(17),
        APP_ACTIVE(18),
        APP_LEAVE(19),
        BIZ_LOG(20),
        GLOBAL_EXCEPTION(21),
        EXCEPTION(22),
        API_EXCEPTION(23),
        TIMER_METRIC(24),
        APPLOGONEOF_NOT_SET(0);
        private final int value;
        private AppLogOneofCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AppLogOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static AppLogOneofCase forNumber(int value) {
            switch (value) {
                case 13: return EVENT;
                case 14: return VIEW_ENTER;
                case 15: return VIEW_LEAVE;
                case 16: return BRAZE_POPUP;
                case 17: return BRAZE_CLOSE;
                case 18: return APP_ACTIVE;
                case 19: return APP_LEAVE;
                case 20: return BIZ_LOG;
                case 21: return GLOBAL_EXCEPTION;
                case 22: return EXCEPTION;
                case 23: return API_EXCEPTION;
                case 24: return TIMER_METRIC;
                case 0: return APPLOGONEOF_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    private int appLogOneofCase_ = 0;
    private Object appLogOneof_;
    @Override
    public AppLogOneofCase
    getAppLogOneofCase() {
        return AppLogOneofCase.forNumber(
                appLogOneofCase_);
    }

    private void clearAppLogOneof() {
        appLogOneofCase_ = 0;
        appLogOneof_ = null;
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>AppLogType type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>AppLogType type = 1;</code>
     * @return The type.
     */
    @Override
    public AppLogType getType() {
        AppLogType result = AppLogType.forNumber(type_);
        return result == null ? AppLogType.UNRECOGNIZED : result;
    }
    /**
     * <code>AppLogType type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>AppLogType type = 1;</code>
     * @param value The type to set.
     */
    private void setType(AppLogType value) {
        type_ = value.getNumber();
    }
    /**
     * <code>AppLogType type = 1;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    private String deviceId_ = "";
    /**
     * <code>string device_id = 2;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
        return deviceId_;
    }
    /**
     * <code>string device_id = 2;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
    getDeviceIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <code>string device_id = 2;</code>
     * @param value The deviceId to set.
     */
    private void setDeviceId(
            String value) {
        value.getClass();
        deviceId_ = value;
    }
    /**
     * <code>string device_id = 2;</code>
     */
    private void clearDeviceId() {

        deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <code>string device_id = 2;</code>
     * @param value The bytes for deviceId to set.
     */
    private void setDeviceIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();
    }

    public static final int ID_FIELD_NUMBER = 3;
    private String id_ = "";
    /**
     * <code>string id = 3;</code>
     * @return The id.
     */
    @Override
    public String getId() {
        return id_;
    }
    /**
     * <code>string id = 3;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 3;</code>
     * @param value The id to set.
     */
    private void setId(
            String value) {
        value.getClass();
        id_ = value;
    }
    /**
     * <code>string id = 3;</code>
     */
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 3;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public static final int TIMEZONE_FIELD_NUMBER = 4;
    private String timezone_ = "";
    /**
     * <code>string timezone = 4;</code>
     * @return The timezone.
     */
    @Override
    public String getTimezone() {
        return timezone_;
    }
    /**
     * <code>string timezone = 4;</code>
     * @return The bytes for timezone.
     */
    @Override
    public com.google.protobuf.ByteString
    getTimezoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
    }
    /**
     * <code>string timezone = 4;</code>
     * @param value The timezone to set.
     */
    private void setTimezone(
            String value) {
        value.getClass();
        timezone_ = value;
    }
    /**
     * <code>string timezone = 4;</code>
     */
    private void clearTimezone() {

        timezone_ = getDefaultInstance().getTimezone();
    }
    /**
     * <code>string timezone = 4;</code>
     * @param value The bytes for timezone to set.
     */
    private void setTimezoneBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        timezone_ = value.toStringUtf8();
    }

    public static final int LOG_TIME_FIELD_NUMBER = 5;
    private com.google.protobuf.Timestamp logTime_;
    /**
     * <code>.google.protobuf.Timestamp log_time = 5;</code>
     * @return Whether the logTime field is set.
     */
    @Override
    public boolean hasLogTime() {
        return logTime_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp log_time = 5;</code>
     * @return The logTime.
     */
    @Override
    public com.google.protobuf.Timestamp getLogTime() {
        return logTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : logTime_;
    }
    /**
     * <code>.google.protobuf.Timestamp log_time = 5;</code>
     */
    private void setLogTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        logTime_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp log_time = 5;</code>
     */
    private void clearLogTime() {  logTime_ = null;
    }
    /**
     * <code>.google.protobuf.Timestamp log_time = 5;</code>
     */
    private void mergeLogTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (logTime_ != null &&
                logTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            logTime_ =
                    com.google.protobuf.Timestamp.newBuilder(logTime_).mergeFrom(value).buildPartial();
        } else {
            logTime_ = value;
        }
    }

    public static final int SEND_COUNT_FIELD_NUMBER = 6;
    private int sendCount_;
    /**
     * <code>int32 send_count = 6;</code>
     * @return The sendCount.
     */
    @Override
    public int getSendCount() {
        return sendCount_;
    }
    /**
     * <code>int32 send_count = 6;</code>
     * @param value The sendCount to set.
     */
    private void setSendCount(int value) {

        sendCount_ = value;
    }
    /**
     * <code>int32 send_count = 6;</code>
     */
    private void clearSendCount() {

        sendCount_ = 0;
    }

    public static final int SERVER_PROCESS_TIME_FIELD_NUMBER = 7;
    private com.google.protobuf.Timestamp serverProcessTime_;
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
     * @return Whether the serverProcessTime field is set.
     */
    @Override
    public boolean hasServerProcessTime() {
        return serverProcessTime_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
     * @return The serverProcessTime.
     */
    @Override
    public com.google.protobuf.Timestamp getServerProcessTime() {
        return serverProcessTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverProcessTime_;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
     */
    private void setServerProcessTime(com.google.protobuf.Timestamp value) {
        value.getClass();
        serverProcessTime_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
     */
    private void clearServerProcessTime() {  serverProcessTime_ = null;
    }
    /**
     * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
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

    public static final int APP_VERSION_FIELD_NUMBER = 8;
    private String appVersion_ = "";
    /**
     * <code>string app_version = 8;</code>
     * @return The appVersion.
     */
    @Override
    public String getAppVersion() {
        return appVersion_;
    }
    /**
     * <code>string app_version = 8;</code>
     * @return The bytes for appVersion.
     */
    @Override
    public com.google.protobuf.ByteString
    getAppVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
    }
    /**
     * <code>string app_version = 8;</code>
     * @param value The appVersion to set.
     */
    private void setAppVersion(
            String value) {
        value.getClass();
        appVersion_ = value;
    }
    /**
     * <code>string app_version = 8;</code>
     */
    private void clearAppVersion() {

        appVersion_ = getDefaultInstance().getAppVersion();
    }
    /**
     * <code>string app_version = 8;</code>
     * @param value The bytes for appVersion to set.
     */
    private void setAppVersionBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        appVersion_ = value.toStringUtf8();
    }

    public static final int APP_VERSION_CODE_FIELD_NUMBER = 9;
    private int appVersionCode_;
    /**
     * <code>int32 app_version_code = 9;</code>
     * @return The appVersionCode.
     */
    @Override
    public int getAppVersionCode() {
        return appVersionCode_;
    }
    /**
     * <code>int32 app_version_code = 9;</code>
     * @param value The appVersionCode to set.
     */
    private void setAppVersionCode(int value) {

        appVersionCode_ = value;
    }
    /**
     * <code>int32 app_version_code = 9;</code>
     */
    private void clearAppVersionCode() {

        appVersionCode_ = 0;
    }

    public static final int USER_ID_FIELD_NUMBER = 10;
    private String userId_ = "";
    /**
     * <code>string user_id = 10;</code>
     * @return The userId.
     */
    @Override
    public String getUserId() {
        return userId_;
    }
    /**
     * <code>string user_id = 10;</code>
     * @return The bytes for userId.
     */
    @Override
    public com.google.protobuf.ByteString
    getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string user_id = 10;</code>
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        value.getClass();
        userId_ = value;
    }
    /**
     * <code>string user_id = 10;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string user_id = 10;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
    }

    public static final int APP_CONTEXT_ID_FIELD_NUMBER = 11;
    private String appContextId_ = "";
    /**
     * <code>string app_context_id = 11;</code>
     * @return The appContextId.
     */
    @Override
    public String getAppContextId() {
        return appContextId_;
    }
    /**
     * <code>string app_context_id = 11;</code>
     * @return The bytes for appContextId.
     */
    @Override
    public com.google.protobuf.ByteString
    getAppContextIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appContextId_);
    }
    /**
     * <code>string app_context_id = 11;</code>
     * @param value The appContextId to set.
     */
    private void setAppContextId(
            String value) {
        value.getClass();
        appContextId_ = value;
    }
    /**
     * <code>string app_context_id = 11;</code>
     */
    private void clearAppContextId() {

        appContextId_ = getDefaultInstance().getAppContextId();
    }
    /**
     * <code>string app_context_id = 11;</code>
     * @param value The bytes for appContextId to set.
     */
    private void setAppContextIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        appContextId_ = value.toStringUtf8();
    }

    public static final int VIEW_FIELD_NUMBER = 12;
    private String view_ = "";
    /**
     * <code>string view = 12;</code>
     * @return The view.
     */
    @Override
    public String getView() {
        return view_;
    }
    /**
     * <code>string view = 12;</code>
     * @return The bytes for view.
     */
    @Override
    public com.google.protobuf.ByteString
    getViewBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(view_);
    }
    /**
     * <code>string view = 12;</code>
     * @param value The view to set.
     */
    private void setView(
            String value) {
        value.getClass();
        view_ = value;
    }
    /**
     * <code>string view = 12;</code>
     */
    private void clearView() {

        view_ = getDefaultInstance().getView();
    }
    /**
     * <code>string view = 12;</code>
     * @param value The bytes for view to set.
     */
    private void setViewBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        view_ = value.toStringUtf8();
    }

    public static final int EVENT_FIELD_NUMBER = 13;
    /**
     * <code>AppLogEvent event = 13;</code>
     * @return Whether the event field is set.
     */
    @Override
    public boolean hasEvent() {
        return appLogOneofCase_ == 13;
    }
    /**
     * <code>AppLogEvent event = 13;</code>
     * @return The event.
     */
    @Override
    public AppLogEvent getEvent() {
        if (appLogOneofCase_ == 13) {
            return (AppLogEvent) appLogOneof_;
        }
        return AppLogEvent.getDefaultInstance();
    }
    /**
     * <code>AppLogEvent event = 13;</code>
     */
    private void setEvent(AppLogEvent value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 13;
    }
    /**
     * <code>AppLogEvent event = 13;</code>
     */
    private void mergeEvent(AppLogEvent value) {
        value.getClass();
        if (appLogOneofCase_ == 13 &&
                appLogOneof_ != AppLogEvent.getDefaultInstance()) {
            appLogOneof_ = AppLogEvent.newBuilder((AppLogEvent) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 13;
    }
    /**
     * <code>AppLogEvent event = 13;</code>
     */
    private void clearEvent() {
        if (appLogOneofCase_ == 13) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int VIEW_ENTER_FIELD_NUMBER = 14;
    /**
     * <code>AppLogViewEnter view_enter = 14;</code>
     * @return Whether the viewEnter field is set.
     */
    @Override
    public boolean hasViewEnter() {
        return appLogOneofCase_ == 14;
    }
    /**
     * <code>AppLogViewEnter view_enter = 14;</code>
     * @return The viewEnter.
     */
    @Override
    public AppLogViewEnter getViewEnter() {
        if (appLogOneofCase_ == 14) {
            return (AppLogViewEnter) appLogOneof_;
        }
        return AppLogViewEnter.getDefaultInstance();
    }
    /**
     * <code>AppLogViewEnter view_enter = 14;</code>
     */
    private void setViewEnter(AppLogViewEnter value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 14;
    }
    /**
     * <code>AppLogViewEnter view_enter = 14;</code>
     */
    private void mergeViewEnter(AppLogViewEnter value) {
        value.getClass();
        if (appLogOneofCase_ == 14 &&
                appLogOneof_ != AppLogViewEnter.getDefaultInstance()) {
            appLogOneof_ = AppLogViewEnter.newBuilder((AppLogViewEnter) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 14;
    }
    /**
     * <code>AppLogViewEnter view_enter = 14;</code>
     */
    private void clearViewEnter() {
        if (appLogOneofCase_ == 14) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int VIEW_LEAVE_FIELD_NUMBER = 15;
    /**
     * <code>AppLogViewLeave view_leave = 15;</code>
     * @return Whether the viewLeave field is set.
     */
    @Override
    public boolean hasViewLeave() {
        return appLogOneofCase_ == 15;
    }
    /**
     * <code>AppLogViewLeave view_leave = 15;</code>
     * @return The viewLeave.
     */
    @Override
    public AppLogViewLeave getViewLeave() {
        if (appLogOneofCase_ == 15) {
            return (AppLogViewLeave) appLogOneof_;
        }
        return AppLogViewLeave.getDefaultInstance();
    }
    /**
     * <code>AppLogViewLeave view_leave = 15;</code>
     */
    private void setViewLeave(AppLogViewLeave value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 15;
    }
    /**
     * <code>AppLogViewLeave view_leave = 15;</code>
     */
    private void mergeViewLeave(AppLogViewLeave value) {
        value.getClass();
        if (appLogOneofCase_ == 15 &&
                appLogOneof_ != AppLogViewLeave.getDefaultInstance()) {
            appLogOneof_ = AppLogViewLeave.newBuilder((AppLogViewLeave) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 15;
    }
    /**
     * <code>AppLogViewLeave view_leave = 15;</code>
     */
    private void clearViewLeave() {
        if (appLogOneofCase_ == 15) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int BRAZE_POPUP_FIELD_NUMBER = 16;
    /**
     * <code>AppLogBrazePopup braze_popup = 16;</code>
     * @return Whether the brazePopup field is set.
     */
    @Override
    public boolean hasBrazePopup() {
        return appLogOneofCase_ == 16;
    }
    /**
     * <code>AppLogBrazePopup braze_popup = 16;</code>
     * @return The brazePopup.
     */
    @Override
    public AppLogBrazePopup getBrazePopup() {
        if (appLogOneofCase_ == 16) {
            return (AppLogBrazePopup) appLogOneof_;
        }
        return AppLogBrazePopup.getDefaultInstance();
    }
    /**
     * <code>AppLogBrazePopup braze_popup = 16;</code>
     */
    private void setBrazePopup(AppLogBrazePopup value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 16;
    }
    /**
     * <code>AppLogBrazePopup braze_popup = 16;</code>
     */
    private void mergeBrazePopup(AppLogBrazePopup value) {
        value.getClass();
        if (appLogOneofCase_ == 16 &&
                appLogOneof_ != AppLogBrazePopup.getDefaultInstance()) {
            appLogOneof_ = AppLogBrazePopup.newBuilder((AppLogBrazePopup) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 16;
    }
    /**
     * <code>AppLogBrazePopup braze_popup = 16;</code>
     */
    private void clearBrazePopup() {
        if (appLogOneofCase_ == 16) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int BRAZE_CLOSE_FIELD_NUMBER = 17;
    /**
     * <code>AppLogBrazeClose braze_close = 17;</code>
     * @return Whether the brazeClose field is set.
     */
    @Override
    public boolean hasBrazeClose() {
        return appLogOneofCase_ == 17;
    }
    /**
     * <code>AppLogBrazeClose braze_close = 17;</code>
     * @return The brazeClose.
     */
    @Override
    public AppLogBrazeClose getBrazeClose() {
        if (appLogOneofCase_ == 17) {
            return (AppLogBrazeClose) appLogOneof_;
        }
        return AppLogBrazeClose.getDefaultInstance();
    }
    /**
     * <code>AppLogBrazeClose braze_close = 17;</code>
     */
    private void setBrazeClose(AppLogBrazeClose value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 17;
    }
    /**
     * <code>AppLogBrazeClose braze_close = 17;</code>
     */
    private void mergeBrazeClose(AppLogBrazeClose value) {
        value.getClass();
        if (appLogOneofCase_ == 17 &&
                appLogOneof_ != AppLogBrazeClose.getDefaultInstance()) {
            appLogOneof_ = AppLogBrazeClose.newBuilder((AppLogBrazeClose) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 17;
    }
    /**
     * <code>AppLogBrazeClose braze_close = 17;</code>
     */
    private void clearBrazeClose() {
        if (appLogOneofCase_ == 17) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int APP_ACTIVE_FIELD_NUMBER = 18;
    /**
     * <code>AppLogAppActive app_active = 18;</code>
     * @return Whether the appActive field is set.
     */
    @Override
    public boolean hasAppActive() {
        return appLogOneofCase_ == 18;
    }
    /**
     * <code>AppLogAppActive app_active = 18;</code>
     * @return The appActive.
     */
    @Override
    public AppLogAppActive getAppActive() {
        if (appLogOneofCase_ == 18) {
            return (AppLogAppActive) appLogOneof_;
        }
        return AppLogAppActive.getDefaultInstance();
    }
    /**
     * <code>AppLogAppActive app_active = 18;</code>
     */
    private void setAppActive(AppLogAppActive value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 18;
    }
    /**
     * <code>AppLogAppActive app_active = 18;</code>
     */
    private void mergeAppActive(AppLogAppActive value) {
        value.getClass();
        if (appLogOneofCase_ == 18 &&
                appLogOneof_ != AppLogAppActive.getDefaultInstance()) {
            appLogOneof_ = AppLogAppActive.newBuilder((AppLogAppActive) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 18;
    }
    /**
     * <code>AppLogAppActive app_active = 18;</code>
     */
    private void clearAppActive() {
        if (appLogOneofCase_ == 18) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int APP_LEAVE_FIELD_NUMBER = 19;
    /**
     * <code>AppLogAppLeave app_leave = 19;</code>
     * @return Whether the appLeave field is set.
     */
    @Override
    public boolean hasAppLeave() {
        return appLogOneofCase_ == 19;
    }
    /**
     * <code>AppLogAppLeave app_leave = 19;</code>
     * @return The appLeave.
     */
    @Override
    public AppLogAppLeave getAppLeave() {
        if (appLogOneofCase_ == 19) {
            return (AppLogAppLeave) appLogOneof_;
        }
        return AppLogAppLeave.getDefaultInstance();
    }
    /**
     * <code>AppLogAppLeave app_leave = 19;</code>
     */
    private void setAppLeave(AppLogAppLeave value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 19;
    }
    /**
     * <code>AppLogAppLeave app_leave = 19;</code>
     */
    private void mergeAppLeave(AppLogAppLeave value) {
        value.getClass();
        if (appLogOneofCase_ == 19 &&
                appLogOneof_ != AppLogAppLeave.getDefaultInstance()) {
            appLogOneof_ = AppLogAppLeave.newBuilder((AppLogAppLeave) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 19;
    }
    /**
     * <code>AppLogAppLeave app_leave = 19;</code>
     */
    private void clearAppLeave() {
        if (appLogOneofCase_ == 19) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int BIZ_LOG_FIELD_NUMBER = 20;
    /**
     * <code>AppLogBizLog biz_log = 20;</code>
     * @return Whether the bizLog field is set.
     */
    @Override
    public boolean hasBizLog() {
        return appLogOneofCase_ == 20;
    }
    /**
     * <code>AppLogBizLog biz_log = 20;</code>
     * @return The bizLog.
     */
    @Override
    public AppLogBizLog getBizLog() {
        if (appLogOneofCase_ == 20) {
            return (AppLogBizLog) appLogOneof_;
        }
        return AppLogBizLog.getDefaultInstance();
    }
    /**
     * <code>AppLogBizLog biz_log = 20;</code>
     */
    private void setBizLog(AppLogBizLog value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 20;
    }
    /**
     * <code>AppLogBizLog biz_log = 20;</code>
     */
    private void mergeBizLog(AppLogBizLog value) {
        value.getClass();
        if (appLogOneofCase_ == 20 &&
                appLogOneof_ != AppLogBizLog.getDefaultInstance()) {
            appLogOneof_ = AppLogBizLog.newBuilder((AppLogBizLog) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 20;
    }
    /**
     * <code>AppLogBizLog biz_log = 20;</code>
     */
    private void clearBizLog() {
        if (appLogOneofCase_ == 20) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int GLOBAL_EXCEPTION_FIELD_NUMBER = 21;
    /**
     * <code>AppLogGlobalException global_exception = 21;</code>
     * @return Whether the globalException field is set.
     */
    @Override
    public boolean hasGlobalException() {
        return appLogOneofCase_ == 21;
    }
    /**
     * <code>AppLogGlobalException global_exception = 21;</code>
     * @return The globalException.
     */
    @Override
    public AppLogGlobalException getGlobalException() {
        if (appLogOneofCase_ == 21) {
            return (AppLogGlobalException) appLogOneof_;
        }
        return AppLogGlobalException.getDefaultInstance();
    }
    /**
     * <code>AppLogGlobalException global_exception = 21;</code>
     */
    private void setGlobalException(AppLogGlobalException value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 21;
    }
    /**
     * <code>AppLogGlobalException global_exception = 21;</code>
     */
    private void mergeGlobalException(AppLogGlobalException value) {
        value.getClass();
        if (appLogOneofCase_ == 21 &&
                appLogOneof_ != AppLogGlobalException.getDefaultInstance()) {
            appLogOneof_ = AppLogGlobalException.newBuilder((AppLogGlobalException) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 21;
    }
    /**
     * <code>AppLogGlobalException global_exception = 21;</code>
     */
    private void clearGlobalException() {
        if (appLogOneofCase_ == 21) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int EXCEPTION_FIELD_NUMBER = 22;
    /**
     * <code>AppLogException exception = 22;</code>
     * @return Whether the exception field is set.
     */
    @Override
    public boolean hasException() {
        return appLogOneofCase_ == 22;
    }
    /**
     * <code>AppLogException exception = 22;</code>
     * @return The exception.
     */
    @Override
    public AppLogException getException() {
        if (appLogOneofCase_ == 22) {
            return (AppLogException) appLogOneof_;
        }
        return AppLogException.getDefaultInstance();
    }
    /**
     * <code>AppLogException exception = 22;</code>
     */
    private void setException(AppLogException value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 22;
    }
    /**
     * <code>AppLogException exception = 22;</code>
     */
    private void mergeException(AppLogException value) {
        value.getClass();
        if (appLogOneofCase_ == 22 &&
                appLogOneof_ != AppLogException.getDefaultInstance()) {
            appLogOneof_ = AppLogException.newBuilder((AppLogException) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 22;
    }
    /**
     * <code>AppLogException exception = 22;</code>
     */
    private void clearException() {
        if (appLogOneofCase_ == 22) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int API_EXCEPTION_FIELD_NUMBER = 23;
    /**
     * <code>AppLogApiException api_exception = 23;</code>
     * @return Whether the apiException field is set.
     */
    @Override
    public boolean hasApiException() {
        return appLogOneofCase_ == 23;
    }
    /**
     * <code>AppLogApiException api_exception = 23;</code>
     * @return The apiException.
     */
    @Override
    public AppLogApiException getApiException() {
        if (appLogOneofCase_ == 23) {
            return (AppLogApiException) appLogOneof_;
        }
        return AppLogApiException.getDefaultInstance();
    }
    /**
     * <code>AppLogApiException api_exception = 23;</code>
     */
    private void setApiException(AppLogApiException value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 23;
    }
    /**
     * <code>AppLogApiException api_exception = 23;</code>
     */
    private void mergeApiException(AppLogApiException value) {
        value.getClass();
        if (appLogOneofCase_ == 23 &&
                appLogOneof_ != AppLogApiException.getDefaultInstance()) {
            appLogOneof_ = AppLogApiException.newBuilder((AppLogApiException) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 23;
    }
    /**
     * <code>AppLogApiException api_exception = 23;</code>
     */
    private void clearApiException() {
        if (appLogOneofCase_ == 23) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int TIMER_METRIC_FIELD_NUMBER = 24;
    /**
     * <code>AppLogTimerMetric timer_metric = 24;</code>
     * @return Whether the timerMetric field is set.
     */
    @Override
    public boolean hasTimerMetric() {
        return appLogOneofCase_ == 24;
    }
    /**
     * <code>AppLogTimerMetric timer_metric = 24;</code>
     * @return The timerMetric.
     */
    @Override
    public AppLogTimerMetric getTimerMetric() {
        if (appLogOneofCase_ == 24) {
            return (AppLogTimerMetric) appLogOneof_;
        }
        return AppLogTimerMetric.getDefaultInstance();
    }
    /**
     * <code>AppLogTimerMetric timer_metric = 24;</code>
     */
    private void setTimerMetric(AppLogTimerMetric value) {
        value.getClass();
        appLogOneof_ = value;
        appLogOneofCase_ = 24;
    }
    /**
     * <code>AppLogTimerMetric timer_metric = 24;</code>
     */
    private void mergeTimerMetric(AppLogTimerMetric value) {
        value.getClass();
        if (appLogOneofCase_ == 24 &&
                appLogOneof_ != AppLogTimerMetric.getDefaultInstance()) {
            appLogOneof_ = AppLogTimerMetric.newBuilder((AppLogTimerMetric) appLogOneof_)
                    .mergeFrom(value).buildPartial();
        } else {
            appLogOneof_ = value;
        }
        appLogOneofCase_ = 24;
    }
    /**
     * <code>AppLogTimerMetric timer_metric = 24;</code>
     */
    private void clearTimerMetric() {
        if (appLogOneofCase_ == 24) {
            appLogOneofCase_ = 0;
            appLogOneof_ = null;
        }
    }

    public static final int APP_ID_FIELD_NUMBER = 25;
    private String appId_ = "";
    /**
     * <code>string app_id = 25;</code>
     * @return The appId.
     */
    @Override
    public String getAppId() {
        return appId_;
    }
    /**
     * <code>string app_id = 25;</code>
     * @return The bytes for appId.
     */
    @Override
    public com.google.protobuf.ByteString
    getAppIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }
    /**
     * <code>string app_id = 25;</code>
     * @param value The appId to set.
     */
    private void setAppId(
            String value) {
        value.getClass();
        appId_ = value;
    }
    /**
     * <code>string app_id = 25;</code>
     */
    private void clearAppId() {

        appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <code>string app_id = 25;</code>
     * @param value The bytes for appId to set.
     */
    private void setAppIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        appId_ = value.toStringUtf8();
    }

    public static final int INSTALL_ID_FIELD_NUMBER = 26;
    private String installId_ = "";
    /**
     * <code>string install_id = 26;</code>
     * @return The installId.
     */
    @Override
    public String getInstallId() {
        return installId_;
    }
    /**
     * <code>string install_id = 26;</code>
     * @return The bytes for installId.
     */
    @Override
    public com.google.protobuf.ByteString
    getInstallIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(installId_);
    }
    /**
     * <code>string install_id = 26;</code>
     * @param value The installId to set.
     */
    private void setInstallId(
            String value) {
        value.getClass();
        installId_ = value;
    }
    /**
     * <code>string install_id = 26;</code>
     */
    private void clearInstallId() {

        installId_ = getDefaultInstance().getInstallId();
    }
    /**
     * <code>string install_id = 26;</code>
     * @param value The bytes for installId to set.
     */
    private void setInstallIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        installId_ = value.toStringUtf8();
    }

    public static final int SEQ_FIELD_NUMBER = 27;
    private int seq_;
    /**
     * <code>int32 seq = 27;</code>
     * @return The seq.
     */
    @Override
    public int getSeq() {
        return seq_;
    }
    /**
     * <code>int32 seq = 27;</code>
     * @param value The seq to set.
     */
    private void setSeq(int value) {

        seq_ = value;
    }
    /**
     * <code>int32 seq = 27;</code>
     */
    private void clearSeq() {

        seq_ = 0;
    }

    public static AppLog parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AppLog parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AppLog parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AppLog parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AppLog parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AppLog parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AppLog parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AppLog parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AppLog parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AppLog parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AppLog parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AppLog parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AppLog prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AppLog, Builder> implements
            AppLogOrBuilder {
        // Construct using AppLog.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public AppLogOneofCase
        getAppLogOneofCase() {
            return instance.getAppLogOneofCase();
        }

        public Builder clearAppLogOneof() {
            copyOnWrite();
            instance.clearAppLogOneof();
            return this;
        }


        /**
         * <code>AppLogType type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <code>AppLogType type = 1;</code>
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <code>AppLogType type = 1;</code>
         * @return The type.
         */
        @Override
        public AppLogType getType() {
            return instance.getType();
        }
        /**
         * <code>AppLogType type = 1;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(AppLogType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>AppLogType type = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string device_id = 2;</code>
         * @return The deviceId.
         */
        @Override
        public String getDeviceId() {
            return instance.getDeviceId();
        }
        /**
         * <code>string device_id = 2;</code>
         * @return The bytes for deviceId.
         */
        @Override
        public com.google.protobuf.ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }
        /**
         * <code>string device_id = 2;</code>
         * @param value The deviceId to set.
         * @return This builder for chaining.
         */
        public Builder setDeviceId(
                String value) {
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }
        /**
         * <code>string device_id = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }
        /**
         * <code>string device_id = 2;</code>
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
         * <code>string id = 3;</code>
         * @return The id.
         */
        @Override
        public String getId() {
            return instance.getId();
        }
        /**
         * <code>string id = 3;</code>
         * @return The bytes for id.
         */
        @Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }
        /**
         * <code>string id = 3;</code>
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * <code>string id = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }
        /**
         * <code>string id = 3;</code>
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
         * <code>string timezone = 4;</code>
         * @return The timezone.
         */
        @Override
        public String getTimezone() {
            return instance.getTimezone();
        }
        /**
         * <code>string timezone = 4;</code>
         * @return The bytes for timezone.
         */
        @Override
        public com.google.protobuf.ByteString
        getTimezoneBytes() {
            return instance.getTimezoneBytes();
        }
        /**
         * <code>string timezone = 4;</code>
         * @param value The timezone to set.
         * @return This builder for chaining.
         */
        public Builder setTimezone(
                String value) {
            copyOnWrite();
            instance.setTimezone(value);
            return this;
        }
        /**
         * <code>string timezone = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimezone() {
            copyOnWrite();
            instance.clearTimezone();
            return this;
        }
        /**
         * <code>string timezone = 4;</code>
         * @param value The bytes for timezone to set.
         * @return This builder for chaining.
         */
        public Builder setTimezoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTimezoneBytes(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         * @return Whether the logTime field is set.
         */
        @Override
        public boolean hasLogTime() {
            return instance.hasLogTime();
        }
        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         * @return The logTime.
         */
        @Override
        public com.google.protobuf.Timestamp getLogTime() {
            return instance.getLogTime();
        }
        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         */
        public Builder setLogTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setLogTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         */
        public Builder setLogTime(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setLogTime(builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         */
        public Builder mergeLogTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeLogTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp log_time = 5;</code>
         */
        public Builder clearLogTime() {
            copyOnWrite();
            instance.clearLogTime();
            return this;
        }

        /**
         * <code>int32 send_count = 6;</code>
         * @return The sendCount.
         */
        @Override
        public int getSendCount() {
            return instance.getSendCount();
        }
        /**
         * <code>int32 send_count = 6;</code>
         * @param value The sendCount to set.
         * @return This builder for chaining.
         */
        public Builder setSendCount(int value) {
            copyOnWrite();
            instance.setSendCount(value);
            return this;
        }
        /**
         * <code>int32 send_count = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearSendCount() {
            copyOnWrite();
            instance.clearSendCount();
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         * @return Whether the serverProcessTime field is set.
         */
        @Override
        public boolean hasServerProcessTime() {
            return instance.hasServerProcessTime();
        }
        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         * @return The serverProcessTime.
         */
        @Override
        public com.google.protobuf.Timestamp getServerProcessTime() {
            return instance.getServerProcessTime();
        }
        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         */
        public Builder setServerProcessTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setServerProcessTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         */
        public Builder setServerProcessTime(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setServerProcessTime(builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         */
        public Builder mergeServerProcessTime(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeServerProcessTime(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp server_process_time = 7;</code>
         */
        public Builder clearServerProcessTime() {
            copyOnWrite();
            instance.clearServerProcessTime();
            return this;
        }

        /**
         * <code>string app_version = 8;</code>
         * @return The appVersion.
         */
        @Override
        public String getAppVersion() {
            return instance.getAppVersion();
        }
        /**
         * <code>string app_version = 8;</code>
         * @return The bytes for appVersion.
         */
        @Override
        public com.google.protobuf.ByteString
        getAppVersionBytes() {
            return instance.getAppVersionBytes();
        }
        /**
         * <code>string app_version = 8;</code>
         * @param value The appVersion to set.
         * @return This builder for chaining.
         */
        public Builder setAppVersion(
                String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }
        /**
         * <code>string app_version = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppVersion() {
            copyOnWrite();
            instance.clearAppVersion();
            return this;
        }
        /**
         * <code>string app_version = 8;</code>
         * @param value The bytes for appVersion to set.
         * @return This builder for chaining.
         */
        public Builder setAppVersionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppVersionBytes(value);
            return this;
        }

        /**
         * <code>int32 app_version_code = 9;</code>
         * @return The appVersionCode.
         */
        @Override
        public int getAppVersionCode() {
            return instance.getAppVersionCode();
        }
        /**
         * <code>int32 app_version_code = 9;</code>
         * @param value The appVersionCode to set.
         * @return This builder for chaining.
         */
        public Builder setAppVersionCode(int value) {
            copyOnWrite();
            instance.setAppVersionCode(value);
            return this;
        }
        /**
         * <code>int32 app_version_code = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppVersionCode() {
            copyOnWrite();
            instance.clearAppVersionCode();
            return this;
        }

        /**
         * <code>string user_id = 10;</code>
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return instance.getUserId();
        }
        /**
         * <code>string user_id = 10;</code>
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return instance.getUserIdBytes();
        }
        /**
         * <code>string user_id = 10;</code>
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }
        /**
         * <code>string user_id = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }
        /**
         * <code>string user_id = 10;</code>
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
         * <code>string app_context_id = 11;</code>
         * @return The appContextId.
         */
        @Override
        public String getAppContextId() {
            return instance.getAppContextId();
        }
        /**
         * <code>string app_context_id = 11;</code>
         * @return The bytes for appContextId.
         */
        @Override
        public com.google.protobuf.ByteString
        getAppContextIdBytes() {
            return instance.getAppContextIdBytes();
        }
        /**
         * <code>string app_context_id = 11;</code>
         * @param value The appContextId to set.
         * @return This builder for chaining.
         */
        public Builder setAppContextId(
                String value) {
            copyOnWrite();
            instance.setAppContextId(value);
            return this;
        }
        /**
         * <code>string app_context_id = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppContextId() {
            copyOnWrite();
            instance.clearAppContextId();
            return this;
        }
        /**
         * <code>string app_context_id = 11;</code>
         * @param value The bytes for appContextId to set.
         * @return This builder for chaining.
         */
        public Builder setAppContextIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppContextIdBytes(value);
            return this;
        }

        /**
         * <code>string view = 12;</code>
         * @return The view.
         */
        @Override
        public String getView() {
            return instance.getView();
        }
        /**
         * <code>string view = 12;</code>
         * @return The bytes for view.
         */
        @Override
        public com.google.protobuf.ByteString
        getViewBytes() {
            return instance.getViewBytes();
        }
        /**
         * <code>string view = 12;</code>
         * @param value The view to set.
         * @return This builder for chaining.
         */
        public Builder setView(
                String value) {
            copyOnWrite();
            instance.setView(value);
            return this;
        }
        /**
         * <code>string view = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearView() {
            copyOnWrite();
            instance.clearView();
            return this;
        }
        /**
         * <code>string view = 12;</code>
         * @param value The bytes for view to set.
         * @return This builder for chaining.
         */
        public Builder setViewBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setViewBytes(value);
            return this;
        }

        /**
         * <code>AppLogEvent event = 13;</code>
         * @return Whether the event field is set.
         */
        @Override
        public boolean hasEvent() {
            return instance.hasEvent();
        }
        /**
         * <code>AppLogEvent event = 13;</code>
         * @return The event.
         */
        @Override
        public AppLogEvent getEvent() {
            return instance.getEvent();
        }
        /**
         * <code>AppLogEvent event = 13;</code>
         */
        public Builder setEvent(AppLogEvent value) {
            copyOnWrite();
            instance.setEvent(value);
            return this;
        }
        /**
         * <code>AppLogEvent event = 13;</code>
         */
        public Builder setEvent(
                AppLogEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setEvent(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogEvent event = 13;</code>
         */
        public Builder mergeEvent(AppLogEvent value) {
            copyOnWrite();
            instance.mergeEvent(value);
            return this;
        }
        /**
         * <code>AppLogEvent event = 13;</code>
         */
        public Builder clearEvent() {
            copyOnWrite();
            instance.clearEvent();
            return this;
        }

        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         * @return Whether the viewEnter field is set.
         */
        @Override
        public boolean hasViewEnter() {
            return instance.hasViewEnter();
        }
        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         * @return The viewEnter.
         */
        @Override
        public AppLogViewEnter getViewEnter() {
            return instance.getViewEnter();
        }
        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         */
        public Builder setViewEnter(AppLogViewEnter value) {
            copyOnWrite();
            instance.setViewEnter(value);
            return this;
        }
        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         */
        public Builder setViewEnter(
                AppLogViewEnter.Builder builderForValue) {
            copyOnWrite();
            instance.setViewEnter(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         */
        public Builder mergeViewEnter(AppLogViewEnter value) {
            copyOnWrite();
            instance.mergeViewEnter(value);
            return this;
        }
        /**
         * <code>AppLogViewEnter view_enter = 14;</code>
         */
        public Builder clearViewEnter() {
            copyOnWrite();
            instance.clearViewEnter();
            return this;
        }

        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         * @return Whether the viewLeave field is set.
         */
        @Override
        public boolean hasViewLeave() {
            return instance.hasViewLeave();
        }
        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         * @return The viewLeave.
         */
        @Override
        public AppLogViewLeave getViewLeave() {
            return instance.getViewLeave();
        }
        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         */
        public Builder setViewLeave(AppLogViewLeave value) {
            copyOnWrite();
            instance.setViewLeave(value);
            return this;
        }
        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         */
        public Builder setViewLeave(
                AppLogViewLeave.Builder builderForValue) {
            copyOnWrite();
            instance.setViewLeave(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         */
        public Builder mergeViewLeave(AppLogViewLeave value) {
            copyOnWrite();
            instance.mergeViewLeave(value);
            return this;
        }
        /**
         * <code>AppLogViewLeave view_leave = 15;</code>
         */
        public Builder clearViewLeave() {
            copyOnWrite();
            instance.clearViewLeave();
            return this;
        }

        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         * @return Whether the brazePopup field is set.
         */
        @Override
        public boolean hasBrazePopup() {
            return instance.hasBrazePopup();
        }
        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         * @return The brazePopup.
         */
        @Override
        public AppLogBrazePopup getBrazePopup() {
            return instance.getBrazePopup();
        }
        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         */
        public Builder setBrazePopup(AppLogBrazePopup value) {
            copyOnWrite();
            instance.setBrazePopup(value);
            return this;
        }
        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         */
        public Builder setBrazePopup(
                AppLogBrazePopup.Builder builderForValue) {
            copyOnWrite();
            instance.setBrazePopup(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         */
        public Builder mergeBrazePopup(AppLogBrazePopup value) {
            copyOnWrite();
            instance.mergeBrazePopup(value);
            return this;
        }
        /**
         * <code>AppLogBrazePopup braze_popup = 16;</code>
         */
        public Builder clearBrazePopup() {
            copyOnWrite();
            instance.clearBrazePopup();
            return this;
        }

        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         * @return Whether the brazeClose field is set.
         */
        @Override
        public boolean hasBrazeClose() {
            return instance.hasBrazeClose();
        }
        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         * @return The brazeClose.
         */
        @Override
        public AppLogBrazeClose getBrazeClose() {
            return instance.getBrazeClose();
        }
        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         */
        public Builder setBrazeClose(AppLogBrazeClose value) {
            copyOnWrite();
            instance.setBrazeClose(value);
            return this;
        }
        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         */
        public Builder setBrazeClose(
                AppLogBrazeClose.Builder builderForValue) {
            copyOnWrite();
            instance.setBrazeClose(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         */
        public Builder mergeBrazeClose(AppLogBrazeClose value) {
            copyOnWrite();
            instance.mergeBrazeClose(value);
            return this;
        }
        /**
         * <code>AppLogBrazeClose braze_close = 17;</code>
         */
        public Builder clearBrazeClose() {
            copyOnWrite();
            instance.clearBrazeClose();
            return this;
        }

        /**
         * <code>AppLogAppActive app_active = 18;</code>
         * @return Whether the appActive field is set.
         */
        @Override
        public boolean hasAppActive() {
            return instance.hasAppActive();
        }
        /**
         * <code>AppLogAppActive app_active = 18;</code>
         * @return The appActive.
         */
        @Override
        public AppLogAppActive getAppActive() {
            return instance.getAppActive();
        }
        /**
         * <code>AppLogAppActive app_active = 18;</code>
         */
        public Builder setAppActive(AppLogAppActive value) {
            copyOnWrite();
            instance.setAppActive(value);
            return this;
        }
        /**
         * <code>AppLogAppActive app_active = 18;</code>
         */
        public Builder setAppActive(
                AppLogAppActive.Builder builderForValue) {
            copyOnWrite();
            instance.setAppActive(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogAppActive app_active = 18;</code>
         */
        public Builder mergeAppActive(AppLogAppActive value) {
            copyOnWrite();
            instance.mergeAppActive(value);
            return this;
        }
        /**
         * <code>AppLogAppActive app_active = 18;</code>
         */
        public Builder clearAppActive() {
            copyOnWrite();
            instance.clearAppActive();
            return this;
        }

        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         * @return Whether the appLeave field is set.
         */
        @Override
        public boolean hasAppLeave() {
            return instance.hasAppLeave();
        }
        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         * @return The appLeave.
         */
        @Override
        public AppLogAppLeave getAppLeave() {
            return instance.getAppLeave();
        }
        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         */
        public Builder setAppLeave(AppLogAppLeave value) {
            copyOnWrite();
            instance.setAppLeave(value);
            return this;
        }
        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         */
        public Builder setAppLeave(
                AppLogAppLeave.Builder builderForValue) {
            copyOnWrite();
            instance.setAppLeave(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         */
        public Builder mergeAppLeave(AppLogAppLeave value) {
            copyOnWrite();
            instance.mergeAppLeave(value);
            return this;
        }
        /**
         * <code>AppLogAppLeave app_leave = 19;</code>
         */
        public Builder clearAppLeave() {
            copyOnWrite();
            instance.clearAppLeave();
            return this;
        }

        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         * @return Whether the bizLog field is set.
         */
        @Override
        public boolean hasBizLog() {
            return instance.hasBizLog();
        }
        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         * @return The bizLog.
         */
        @Override
        public AppLogBizLog getBizLog() {
            return instance.getBizLog();
        }
        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         */
        public Builder setBizLog(AppLogBizLog value) {
            copyOnWrite();
            instance.setBizLog(value);
            return this;
        }
        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         */
        public Builder setBizLog(
                AppLogBizLog.Builder builderForValue) {
            copyOnWrite();
            instance.setBizLog(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         */
        public Builder mergeBizLog(AppLogBizLog value) {
            copyOnWrite();
            instance.mergeBizLog(value);
            return this;
        }
        /**
         * <code>AppLogBizLog biz_log = 20;</code>
         */
        public Builder clearBizLog() {
            copyOnWrite();
            instance.clearBizLog();
            return this;
        }

        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         * @return Whether the globalException field is set.
         */
        @Override
        public boolean hasGlobalException() {
            return instance.hasGlobalException();
        }
        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         * @return The globalException.
         */
        @Override
        public AppLogGlobalException getGlobalException() {
            return instance.getGlobalException();
        }
        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         */
        public Builder setGlobalException(AppLogGlobalException value) {
            copyOnWrite();
            instance.setGlobalException(value);
            return this;
        }
        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         */
        public Builder setGlobalException(
                AppLogGlobalException.Builder builderForValue) {
            copyOnWrite();
            instance.setGlobalException(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         */
        public Builder mergeGlobalException(AppLogGlobalException value) {
            copyOnWrite();
            instance.mergeGlobalException(value);
            return this;
        }
        /**
         * <code>AppLogGlobalException global_exception = 21;</code>
         */
        public Builder clearGlobalException() {
            copyOnWrite();
            instance.clearGlobalException();
            return this;
        }

        /**
         * <code>AppLogException exception = 22;</code>
         * @return Whether the exception field is set.
         */
        @Override
        public boolean hasException() {
            return instance.hasException();
        }
        /**
         * <code>AppLogException exception = 22;</code>
         * @return The exception.
         */
        @Override
        public AppLogException getException() {
            return instance.getException();
        }
        /**
         * <code>AppLogException exception = 22;</code>
         */
        public Builder setException(AppLogException value) {
            copyOnWrite();
            instance.setException(value);
            return this;
        }
        /**
         * <code>AppLogException exception = 22;</code>
         */
        public Builder setException(
                AppLogException.Builder builderForValue) {
            copyOnWrite();
            instance.setException(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogException exception = 22;</code>
         */
        public Builder mergeException(AppLogException value) {
            copyOnWrite();
            instance.mergeException(value);
            return this;
        }
        /**
         * <code>AppLogException exception = 22;</code>
         */
        public Builder clearException() {
            copyOnWrite();
            instance.clearException();
            return this;
        }

        /**
         * <code>AppLogApiException api_exception = 23;</code>
         * @return Whether the apiException field is set.
         */
        @Override
        public boolean hasApiException() {
            return instance.hasApiException();
        }
        /**
         * <code>AppLogApiException api_exception = 23;</code>
         * @return The apiException.
         */
        @Override
        public AppLogApiException getApiException() {
            return instance.getApiException();
        }
        /**
         * <code>AppLogApiException api_exception = 23;</code>
         */
        public Builder setApiException(AppLogApiException value) {
            copyOnWrite();
            instance.setApiException(value);
            return this;
        }
        /**
         * <code>AppLogApiException api_exception = 23;</code>
         */
        public Builder setApiException(
                AppLogApiException.Builder builderForValue) {
            copyOnWrite();
            instance.setApiException(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogApiException api_exception = 23;</code>
         */
        public Builder mergeApiException(AppLogApiException value) {
            copyOnWrite();
            instance.mergeApiException(value);
            return this;
        }
        /**
         * <code>AppLogApiException api_exception = 23;</code>
         */
        public Builder clearApiException() {
            copyOnWrite();
            instance.clearApiException();
            return this;
        }

        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         * @return Whether the timerMetric field is set.
         */
        @Override
        public boolean hasTimerMetric() {
            return instance.hasTimerMetric();
        }
        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         * @return The timerMetric.
         */
        @Override
        public AppLogTimerMetric getTimerMetric() {
            return instance.getTimerMetric();
        }
        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         */
        public Builder setTimerMetric(AppLogTimerMetric value) {
            copyOnWrite();
            instance.setTimerMetric(value);
            return this;
        }
        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         */
        public Builder setTimerMetric(
                AppLogTimerMetric.Builder builderForValue) {
            copyOnWrite();
            instance.setTimerMetric(builderForValue.build());
            return this;
        }
        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         */
        public Builder mergeTimerMetric(AppLogTimerMetric value) {
            copyOnWrite();
            instance.mergeTimerMetric(value);
            return this;
        }
        /**
         * <code>AppLogTimerMetric timer_metric = 24;</code>
         */
        public Builder clearTimerMetric() {
            copyOnWrite();
            instance.clearTimerMetric();
            return this;
        }

        /**
         * <code>string app_id = 25;</code>
         * @return The appId.
         */
        @Override
        public String getAppId() {
            return instance.getAppId();
        }
        /**
         * <code>string app_id = 25;</code>
         * @return The bytes for appId.
         */
        @Override
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }
        /**
         * <code>string app_id = 25;</code>
         * @param value The appId to set.
         * @return This builder for chaining.
         */
        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
        /**
         * <code>string app_id = 25;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
            return this;
        }
        /**
         * <code>string app_id = 25;</code>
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
         * <code>string install_id = 26;</code>
         * @return The installId.
         */
        @Override
        public String getInstallId() {
            return instance.getInstallId();
        }
        /**
         * <code>string install_id = 26;</code>
         * @return The bytes for installId.
         */
        @Override
        public com.google.protobuf.ByteString
        getInstallIdBytes() {
            return instance.getInstallIdBytes();
        }
        /**
         * <code>string install_id = 26;</code>
         * @param value The installId to set.
         * @return This builder for chaining.
         */
        public Builder setInstallId(
                String value) {
            copyOnWrite();
            instance.setInstallId(value);
            return this;
        }
        /**
         * <code>string install_id = 26;</code>
         * @return This builder for chaining.
         */
        public Builder clearInstallId() {
            copyOnWrite();
            instance.clearInstallId();
            return this;
        }
        /**
         * <code>string install_id = 26;</code>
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
         * <code>int32 seq = 27;</code>
         * @return The seq.
         */
        @Override
        public int getSeq() {
            return instance.getSeq();
        }
        /**
         * <code>int32 seq = 27;</code>
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(int value) {
            copyOnWrite();
            instance.setSeq(value);
            return this;
        }
        /**
         * <code>int32 seq = 27;</code>
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
            copyOnWrite();
            instance.clearSeq();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppLog();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "appLogOneof_",
                        "appLogOneofCase_",
                        "type_",
                        "deviceId_",
                        "id_",
                        "timezone_",
                        "logTime_",
                        "sendCount_",
                        "serverProcessTime_",
                        "appVersion_",
                        "appVersionCode_",
                        "userId_",
                        "appContextId_",
                        "view_",
                        AppLogEvent.class,
                        AppLogViewEnter.class,
                        AppLogViewLeave.class,
                        AppLogBrazePopup.class,
                        AppLogBrazeClose.class,
                        AppLogAppActive.class,
                        AppLogAppLeave.class,
                        AppLogBizLog.class,
                        AppLogGlobalException.class,
                        AppLogException.class,
                        AppLogApiException.class,
                        AppLogTimerMetric.class,
                        "appId_",
                        "installId_",
                        "seq_",
                };
                String info =
                        "\u0000\u001b\u0001\u0000\u0001\u001b\u001b\u0000\u0000\u0000\u0001\f\u0002"
                                + "\u0208\u0003\u0208\u0004\u0208\u0005\t\u0006\u0004\u0007\t\b\u0208"
                                + "\t\u0004\n\u0208\u000b\u0208\f\u0208\r<\u0000\u000e<\u0000\u000f<\u0000"
                                + "\u0010<\u0000\u0011<\u0000\u0012<\u0000\u0013<\u0000\u0014<\u0000\u0015<"
                                + "\u0000\u0016<\u0000\u0017<\u0000\u0018<\u0000\u0019\u0208\u001a\u0208\u001b"
                                + "\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<AppLog> parser = PARSER;
                if (parser == null) {
                    synchronized (AppLog.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AppLog>(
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


    private static final AppLog DEFAULT_INSTANCE;
    static {
        AppLog defaultInstance = new AppLog();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AppLog.class, defaultInstance);
    }

    public static AppLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AppLog> PARSER;

    public static com.google.protobuf.Parser<AppLog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

/*
 * Converts client log wrapper messages into the request objects that are uploaded over HTTP.
 * convertAppLogToRequestData stores the wrapper's type name. For CMT_APPLOG or CMT_APPMETAINFO it
 * hands the payload to the matching converter below, and for any other type the request carries
 * only the type name. Each payload converter copies the common fields and then builds at most one
 * type-specific sub-object. The copying runs inside a catch-all, so a failure leaves a partly
 * filled object instead of throwing.
 */
package com.taltedex.socket.client.biz.https;

import com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo;
import com.taltedex.taltedex.connect.domain.applog.message.AppLog;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogApiException;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogBizLog;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazePopup;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogEvent;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogException;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogGlobalException;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogTimerMetric;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogType;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogViewEnter;
import com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo;
import com.taltedex.taltedex.connect.domain.wrapper.message.ClientMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日志格式转换器
 */
public final class AppLogConverter {

    /**
     * The converter keeps no fields, so one shared instance can serve every caller.
     */
    @NotNull
    public static final AppLogConverter INSTANCE = new AppLogConverter();

    private AppLogConverter() {
    }


    /**
     * 信息包转换
     *
     * @param data 客戶端信息
     * @return 埋點信息
     */
    @Nullable
    public final AppLogRequestData convertAppLogToRequestData(@Nullable ClientWrapperMessage data) {
        // A missing wrapper gives null instead of an empty request, so callers must check before
        // uploading.
        if (data == null) {
            return null;
        }

        final AppLogRequestData retData = new AppLogRequestData();
        final ClientMessageType type = data.getType();
        // The type is stored as its enum constant name, for example "CMT_APPLOG". A null type
        // gives a null name, and the switch below is skipped.
        retData.setType(type != null ? type.name() : null);

        if (type != null) {
            switch (type) {
                case CMT_APPLOG: {
                    retData.setAppLog(convertAppLogToTrackData(data.getAppLog()));
                    break;
                }
                case CMT_APPMETAINFO: {
                    retData.setAppMetaInfo(convertAppMetaInfoToMetaInfo(data.getAppMetaInfo()));
                    break;
                }
                // Other wrapper types leave both payload fields unset, and the request holds only
                // the type name.
                default:
                    break;
            }
        }

        return retData;
    }

    /**
     * @param log 客戶端日志
     * @return 服务端日志
     */
    @Nullable
    public final TrackData convertAppLogToTrackData(@Nullable AppLog log) {
        // A missing log maps to null instead of an empty TrackData.
        if (log == null) {
            return null;
        }

        // Created before the try block, so the object can still be returned with whatever was
        // copied before an exception.
        TrackData data = new TrackData();
        try {
            final AppLogType type = log.getType();
            data.setType(type != null ? type.name() : null);
            data.setDeviceId(log.getDeviceId());
            data.setId(log.getId());
            data.setTimezone(log.getTimezone());
            // Whole seconds become milliseconds and the nanos are cut down to milliseconds by
            // integer division. For example, 12 s and 345678901 ns give 12000 + 345 = 12345 ms. If
            // getLogTime() throws or returns null, the catch below ends the copying, and every
            // later field and the payload stay unset.
            data.setLogTime(log.getLogTime().getSeconds() * 1000L + log.getLogTime().getNanos() / 1000000);
            data.setSendCount(log.getSendCount());
            data.setSeq(log.getSeq());
            // Uses the same seconds-and-nanos to milliseconds conversion as the log time, so the
            // two values can be compared directly.
            data.setServerProcessTime(log.getServerProcessTime().getSeconds() * 1000L + log.getServerProcessTime().getNanos() / 1000000);
            data.setAppVersion(log.getAppVersion());
            data.setAppVersionCode(log.getAppVersionCode());
            data.setUserId(log.getUserId());
            data.setAppContextId(log.getAppContextId());
            data.setView(log.getView());
            data.setAppId(log.getAppId());
            data.setInstallId(log.getInstallId());

            // Only the branch that matches the log type copies a payload, so payloads of any other
            // kind on the same log are never read.
            final AppLogType logType = log.getType();
            if (logType != null) {
                switch (logType) {
                    case AL_EVENT: {

                        final AppLogEvent event = log.getEvent();
                        if (event != null) {
                            // The event name and its attribute map are passed straight into
                            // TrackEvent.
                            data.setEvent(new TrackEvent(event.getEvent(), event.getAttributesMap()));
                        }

                        break;
                    }
                    case AL_VIEW_ENTER: {

                        final AppLogViewEnter enter = log.getViewEnter();

                        if (enter != null) {
                            data.setViewEnter(new TrackViewEnter(enter.getFromView(), enter.getDeepLink(), enter.getParamsMap()));
                        }

                        break;
                    }
                    case AL_VIEW_LEAVE: {
                        // Unlike the other branches, the view-leave value is passed through
                        // without being wrapped in a Track object and without a null check.
                        data.setViewLeave(log.getViewLeave());
                        break;
                    }
                    case AL_BRAZE_POPUP: {
                        final AppLogBrazePopup brazePopup = log.getBrazePopup();

                        if (brazePopup != null) {
                            data.setBrazePopup(new TrackBrazePopup(brazePopup.getUrl(), brazePopup.getCampaignName(), brazePopup.getCampaignId()));
                        }

                        break;
                    }
                    case AL_BRAZE_CLOSE: {
                        final AppLogBrazeClose brazeClose = log.getBrazeClose();

                        if (brazeClose != null) {
                            data.setBrazeClose(new TrackBrazeClose(brazeClose.getUrl(), brazeClose.getCampaignName(), brazeClose.getCampaignId()));
                        }
                        break;
                    }
                    case AL_APP_ACTIVE: {
                        final AppLogAppActive appActive = log.getAppActive();

                        if (appActive != null) {
                            // The enter type and launch type are stored as enum constant names. If
                            // either one is null, calling name() throws, the catch ends the
                            // conversion, and appActive stays unset.
                            data.setAppActive(new TrackAppActive(appActive.getAppEnterType().name(), appActive.getDeepLink(), appActive.getParamsMap(), appActive.getAppLaunchType().name(), appActive.getVersion(), appActive.getVersionCode()));
                        }
                        break;
                    }
                    case AL_APP_LEAVE: {
                        final AppLogAppLeave appLEAVE = log.getAppLeave();

                        if (appLEAVE != null) {
                            // As in the active branch, a null leave type throws here and is
                            // absorbed by the catch.
                            data.setAppLeave(new TrackAppLeave(appLEAVE.getAppLeaveType().name()));
                        }
                        break;
                    }
                    case AL_BIZ_LOG: {
                        final AppLogBizLog bizLog = log.getBizLog();

                        if (bizLog != null) {
                            data.setBizLog(new TrackBizLog(bizLog.getCode(), bizLog.getMessage(), bizLog.getAttributesMap()));
                        }
                        break;
                    }
                    case AL_GLOBAL_EXCEPTION: {
                        final AppLogGlobalException globalException = log.getGlobalException();

                        if (globalException != null) {
                            data.setGlobalException(new TrackGlobalException(globalException.getCode(), globalException.getMessage(), globalException.getContent()));
                        }
                        break;
                    }
                    case AL_EXCEPTION: {
                        final AppLogException exception = log.getException();

                        if (exception != null) {
                            data.setException(new TrackException(exception.getCode(), exception.getMessage(), exception.getContent()));
                        }
                        break;
                    }
                    case AL_API_EXCEPTION: {
                        final AppLogApiException apiException = log.getApiException();

                        if (apiException != null) {
                            // Carries the most fields of any payload: code, message, HTTP status
                            // code, URL, token and request body.
                            data.setApiException(new TrackApiException(apiException.getCode(), apiException.getMessage(), apiException.getHttpStateCode(), apiException.getUrl(), apiException.getToken(), apiException.getRequestBody()));
                        }
                        break;
                    }
                    case AL_TIMER_METRIC: {
                        final AppLogTimerMetric timerMetric = log.getTimerMetric();

                        if (timerMetric != null) {
                            data.setTimerMetric(new TrackTimerMetric(timerMetric.getCode(), timerMetric.getMetric()));
                        }
                        break;
                    }
                    // For any other log type the TrackData holds only the common fields.
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }

        // Returned even after an exception, so callers can get a TrackData whose later fields are
        // unset.
        return data;
    }


    /**
     * @param metaInfo 客戶端用戶訊息
     * @return 服务端Meta訊息
     */
    @Nullable
    public final MetaInfo convertAppMetaInfoToMetaInfo(@Nullable AppMetaInfo metaInfo) {
        // A missing meta info maps to null instead of an empty MetaInfo.
        if (metaInfo == null) {
            return null;
        }

        // Created outside the try block so that a partly copied object can still be returned.
        MetaInfo data = new MetaInfo();

        try {
            data.setId(metaInfo.getId());
            data.setAppId(metaInfo.getAppId());
            data.setAdsId(metaInfo.getAdsId());
            data.setDeviceId(metaInfo.getDeviceId());
            data.setUserAgent(metaInfo.getUserAgent());
            // The source getter is getPackage(), but the target field is packageName.
            data.setPackageName(metaInfo.getPackage());
            data.setScreenWidth(metaInfo.getScreenWidth());
            data.setScreenHeight(metaInfo.getScreenHeight());
            data.setResourcePackageId(metaInfo.getResourcePackageId());
            data.setInstallId(metaInfo.getInstallId());
            data.setUserId(metaInfo.getUserId());
            data.setCountry(metaInfo.getCountry());
            data.setCity(metaInfo.getCity());
            // The A/B test map is handed over as the getter returns it, without being copied entry
            // by entry here.
            data.setAbTest(metaInfo.getAbTestMap());

            AppEnvInfo envInfo = metaInfo.getEnv();
            if (envInfo != null) {
                // env is set only when the source has an environment block; otherwise it stays
                // unset.
                data.setEnv(new AppMetaEnv(envInfo.getWifi(), envInfo.getNetwork(), envInfo.getLocalIPv4()));
            }

        } catch (Exception e) {

        }

        // Like the track converter, this returns whatever was copied before any exception, never
        // null once past the null check.
        return data;
    }
}

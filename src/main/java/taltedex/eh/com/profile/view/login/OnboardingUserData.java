/*
 * Collects a new user's onboarding answers and registers them with the server once an auth token
 * exists. setDynamicData caches the payload in MemData, fills a lazily built RegisterUserReq and,
 * for non-pregnancy modes, the period date maps, then uploads. setDynamicPregnancyData only fills
 * a PregnancyInfo, which the next upload saves, so it must run before the upload meant to carry
 * it. Without a token the mode is kept in modeType, and sendNewRegisterUser later repeats the
 * upload and the goal reporting.
 */
package taltedex.eh.com.profile.view.login;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.biz.utils.EngagementTagUtils;
import com.taltedex.taltedex.common.biz.utils.MainUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.OnboardingCategoricalChoice;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingDynamicEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingDynamicEvent1;
import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.model.PregnancyModel;
import taltedex.eh.com.profile.model.RegisterUserModel;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OnboardingUserData {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: a thread that
     * reads a non-null instance also sees it fully constructed.
     */
    private static volatile OnboardingUserData instance;
    private RegisterUserReq registerUserReq;
    /**
     * Retry count for the current upload: 0 on the first attempt, 1 after one retry, and reset to
     * 0 by uploadResult.
     */
    private int requestNum = 0;
    private PregnancyInfo pregnancyInfo = null;
    /**
     * Starts true so upload does nothing until setDynamicData sets it false; only a successful
     * register response sets it back to true.
     */
    private boolean isUploadSuccess = true;
    /**
     * Mode kept while no auth token exists, so sendNewRegisterUser can report it later; a
     * successful upload clears it to an empty string.
     */
    private String modeType;

    private OnboardingUserData() {
    }

    public static OnboardingUserData getInstance() {
        if (instance == null) {
            synchronized (OnboardingUserData.class) {
                if (instance == null) {
                    instance = new OnboardingUserData();
                }
            }
        }
        return instance;
    }

    /**
     * Created once and reused across setDynamicData calls until a successful upload nulls it, so
     * later messages add to the same request instead of starting over.
     */
    private RegisterUserReq getRegisterUserReq() {
        if (registerUserReq == null) {
            registerUserReq = new RegisterUserReq();
            registerUserReq.setNormalReq();
        }
        return registerUserReq;
    }

    /**
     * Any mode other than the pregnancy and cycle-tracking spellings falls to goal type 1 with the
     * pregnancy flag false; for example "CYCLE_TRACKING" sends 2 and false.
     */
    private void logDataFinish(String modeType) {
        new HomeTabService().refreshHomeTabMenus();
        App.getInstance().initCrashlyticsUserId();
        App.initSdkUserId();

        boolean flag = false;
        int pregnancyGoalType = 1; // 0: pregnancy, 1: other modes, 2: cycle tracking
        if (TextUtils.equals(modeType, "Pregnancy")
                || TextUtils.equals(modeType, "PREGNANCY")) {
            flag = true;
            pregnancyGoalType = 0;
        }
        if (TextUtils.equals(modeType, "CycleTracking")
                || TextUtils.equals(modeType, "CYCLE_TRACKING")) {
            pregnancyGoalType = 2;
        }
        AppLog.d("是否是怀孕：" + flag);
        TrackCommonUtils.INSTANCE.setPregnancy(flag);
        ServerApi.putGoalStatus(pregnancyGoalType);
    }

    private void sendPregnancyInfo() {
        if (pregnancyInfo == null) {
            AppLog.d("pregnancyInfo为空");
            return;
        }
        // Both timestamps are seconds written by setDynamicPregnancyData; a record missing either
        // one is logged and not saved.
        if (pregnancyInfo.getState_datetime() > 0 && pregnancyInfo.getLast_menstrual_period_datetime() > 0) {
            MainUtils.saveNewUserSelectPregnancy(true);
            // The user id is set again at send time, replacing the value taken when the info was
            // built.
            pregnancyInfo.setUser_id(MemData.userId);
            TrackingPauseCoordinator.onPregnancyRecordSaving(
                    null,
                    pregnancyInfo.getState(),
                    pregnancyInfo.getState_datetime(),
                    pregnancyInfo.getLast_menstrual_period_datetime(),
                    pregnancyInfo.getClient_unique_id());
            new PregnancyModel().savePregnancyInfo(pregnancyInfo, 1);
            AppLog.d("add pregnancy " + DateUtil.getTimeStr(pregnancyInfo.getLast_menstrual_period_datetime())
                    + "-" + DateUtil.getTimeStr(pregnancyInfo.getState_datetime()));
        } else {
            AppLog.d("pregnancyInfo 异常");
        }
    }

    private void upload() {
        // Nothing is pending unless setDynamicData has cleared the flag, so a repeated
        // sendNewRegisterUser after a success sends nothing.
        if (isUploadSuccess) {
            return;
        }

        sendPregnancyInfo();
        EngagementTagUtils.INSTANCE.uploadTag();
        RegisterUserReq registerUserReq = getRegisterUserReq();
        // In pregnancy mode setDynamicData sets no lengths, so these come from whatever the
        // request holds after setNormalReq.
        MemData.cycleLen = registerUserReq.getCycleLen();
        MemData.periodLen = registerUserReq.getPeriodLen();

        // The manual-birthday flag goes in a separate call whose result is ignored, so it has no
        // effect on the retry or on uploadResult.
        ServerApi.execute(ServerApi.apiService().birthManual(registerUserReq.birthdayManual), new EmptyObserver());
        new RegisterUserModel().sendNewRegisterUser(registerUserReq, new RegisterUserModel.RegisterCallback() {
            @Override
            public void onSuccess() {
                uploadResult(true);
            }

            @Override
            public void onFail() {
                // requestNum is incremented before the retry call and reset by uploadResult, so the
                // first failure of each upload retries once and a later failure tracks the error and
                // gives up. A retry repeats every step of upload, including the pregnancy save and
                // the birthday call.
                if (requestNum < 1) {
                    AppLog.d("重试");
                    requestNum++;
                    upload();
                } else {
                    TrackerUtils.trackEvent("Register_User_Req_Info_Error");
                    uploadResult(false);
                }
            }

            @Override
            public void algCallback(boolean isSuc) {

            }
        }, App.context);
    }

    /**
     * A failure keeps the request, pregnancy data and pending flag, so a later sendNewRegisterUser
     * uploads everything again; only the retry count is reset.
     */
    private void uploadResult(boolean isSuccess) {
        requestNum = 0;
        if (isSuccess) {
            isUploadSuccess = true;
            registerUserReq = null;
            pregnancyInfo = null;
            modeType = "";
        }
    }

    /**
     * Without a token this does nothing. logDataFinish runs only when the deferred branch of
     * setDynamicData stored a mode.
     */
    public void sendNewRegisterUser() {
        if (!TextUtils.isEmpty(MemData.getAuthToken())) {
            upload();
            if (!TextUtils.isEmpty(modeType)) {
                logDataFinish(modeType);
            }
        }
    }

    public void setDynamicData(OnboardingDynamicEvent1 onboardingDynamicEvent) {
        long startTime = System.currentTimeMillis();
        // This local shadows the field; the field is written only in the no-token branch at the
        // end.
        String modeType = onboardingDynamicEvent.modeType;
        AppLog.d("setDynamicData modelType: " + modeType);
        MemData.markDynamicOnboardingFlowActive();

        MemData.onboardingIsQrProcess = onboardingDynamicEvent.is_qr_process;
        if (!TextUtils.isEmpty(onboardingDynamicEvent.birth_year)) {
            try {
                // Only the first four characters are parsed, so "1995-06-01" gives 1995; a
                // non-numeric prefix or a value shorter than four characters throws, which is
                // caught and stored as 0.
                MemData.onboardingBirthYear = Integer.parseInt(onboardingDynamicEvent.birth_year.substring(0, 4));
            } catch (Exception ignored) {
                MemData.onboardingBirthYear = 0;
            }
        }
        // 这两个字段只在本消息携带时再覆盖，否则保留上次缓存值
        final boolean hasCategoricalChoices = onboardingDynamicEvent.categoricalChoices != null
                && !onboardingDynamicEvent.categoricalChoices.isEmpty();
        if (hasCategoricalChoices) {
            MemData.onboardingCategoricalChoices = onboardingDynamicEvent.categoricalChoices;
        }
        final boolean hasPreferenceTagIds = onboardingDynamicEvent.preferenceTagIds != null
                && !onboardingDynamicEvent.preferenceTagIds.isEmpty();
        if (hasPreferenceTagIds) {
            MemData.onboardingPreferenceTagIds = onboardingDynamicEvent.preferenceTagIds;
        }
        AppLog.d("[LEO-4956][paywall] setDynamicData 缓存 onboarding payload."
                + " thisMsgCategorical=" + (onboardingDynamicEvent.categoricalChoices == null ? "null" : onboardingDynamicEvent.categoricalChoices.size())
                + "(" + (hasCategoricalChoices ? "已写" : "空跳过·保留旧值") + ")"
                + ", thisMsgPreference=" + (onboardingDynamicEvent.preferenceTagIds == null ? "null" : onboardingDynamicEvent.preferenceTagIds.size())
                + "(" + (hasPreferenceTagIds ? "已写" : "空跳过·保留旧值") + ")"
                + ", 当前MemData.categorical=" + (MemData.onboardingCategoricalChoices == null ? "null" : MemData.onboardingCategoricalChoices.size()));

        // The pregnancy branch sets only the birthday; lengths, the date maps and
        // ProfileApp.registerDaysList stay as they were.
        if ("PREGNANCY".equals(modeType)) {
            //怀孕
            RegisterUserReq registerUserReq = getRegisterUserReq();
            registerUserReq.setBirthday(onboardingDynamicEvent.birth_year);
            registerUserReq.birthdayManual = !TextUtils.isEmpty(onboardingDynamicEvent.birth_year);
        } else {
            //tracking
            RegisterUserReq registerUserReq = getRegisterUserReq();
            registerUserReq.setBirthday(onboardingDynamicEvent.birth_year);
            registerUserReq.birthdayManual = !TextUtils.isEmpty(onboardingDynamicEvent.birth_year);
            registerUserReq.setAlgorithmDataVersion(2);
            // A non-empty length must be a decimal integer; parseInt is not guarded here, so a
            // NumberFormatException goes to the caller.
            if (!TextUtils.isEmpty(onboardingDynamicEvent.period_length)) {
                EngagementTagUtils.INSTANCE.addTag("avgPeriodLen", Integer.parseInt(onboardingDynamicEvent.period_length));
                registerUserReq.setPeriodLen(Integer.parseInt(onboardingDynamicEvent.period_length));
            }
            if (!TextUtils.isEmpty(onboardingDynamicEvent.cycle_length)) {
                EngagementTagUtils.INSTANCE.addTag("avgCycleLen", Integer.parseInt(onboardingDynamicEvent.cycle_length));
                registerUserReq.setCycleLen(Integer.parseInt(onboardingDynamicEvent.cycle_length));
            }

            if (ProfileApp.registerDaysList != null) {
                // The old list is emptied in place before being replaced, so any holder of the old
                // reference also sees it empty.
                ProfileApp.registerDaysList.clear();
            }
            //处理pred
            MemData.periodDateStatusMap.clear();
            if (onboardingDynamicEvent.period_data != null && !onboardingDynamicEvent.period_data.isEmpty()) { //pred范围
                for (String date : onboardingDynamicEvent.period_data) {
                    DateDay dateDay = new DateDay(DateUtil.getYYMMDDDate(date));
                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                }
            }
            if (onboardingDynamicEvent.period_no_click_data != null && !onboardingDynamicEvent.period_no_click_data.isEmpty()) { //pred，但不让点
                for (String date : onboardingDynamicEvent.period_no_click_data) {
                    DateDay dateDay = new DateDay(DateUtil.getYYMMDDDate(date));
                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, false));
                }
            }

            //处理选择的日期
            List<OnboardingDynamicEvent.PeriodSelectData> periodSelectDataList = onboardingDynamicEvent.period_select_data;
            List<SelectedDays> registerDaysList = new ArrayList<>();
            if (periodSelectDataList != null && !periodSelectDataList.isEmpty()) { //Onboarding选中的日期范围(多个)
                EngagementTagUtils.INSTANCE.addTag("periodCount", periodSelectDataList.size());
                for (OnboardingDynamicEvent.PeriodSelectData periodSelectData : periodSelectDataList) {
                    // Each selected range becomes one SelectedDays from its first to its last
                    // date.
                    DateDay startDay = new DateDay(DateUtil.getYYMMDDDate(periodSelectData.first));
                    DateDay endDay = new DateDay(DateUtil.getYYMMDDDate(periodSelectData.last));
                    registerDaysList.add(new SelectedDays(startDay, endDay));
                }
            }
            ProfileApp.registerDaysList = registerDaysList;
        }
        AppLog.devLog("处理数据: " + (System.currentTimeMillis() - startTime));
        // The flag must be cleared before upload is called, or upload would return at once.
        isUploadSuccess = false;
        if (!TextUtils.isEmpty(MemData.getAuthToken())) {
            upload();
            logDataFinish(modeType);
        } else {
            // Resetting the retry count here gives the deferred upload from sendNewRegisterUser
            // its own single retry.
            uploadResult(false);
            this.modeType = modeType;
        }
    }

    public void setDynamicPregnancyData(long lastPeriodDate, long dueDate) {
        AppLog.d("MemData.userId: " + MemData.userId + " lastPeriodDate: " + lastPeriodDate + " dueDate:" + dueDate);
        MemData.markDynamicOnboardingFlowActive();
        // An existing record is reused, so a second call overwrites the earlier dates instead of
        // adding another record.
        if (pregnancyInfo == null) {
            pregnancyInfo = new PregnancyInfo();
        }
        pregnancyInfo.setUser_id(MemData.userId);
        // Millisecond input is stored as seconds, for example 1700000000000 becomes 1700000000.
        pregnancyInfo.setLast_menstrual_period_datetime(lastPeriodDate / 1000);
        // 缓存末次月经时间, 单位秒
        MemData.onboardingPregnancyLmpSec = lastPeriodDate / 1000;
        pregnancyInfo.setState_datetime(dueDate / 1000);
        // The due date in milliseconds is compared with the start of today, obtained by formatting
        // and reparsing the current date; a due date at or before that instant counts as already
        // past.
        if (dueDate <= DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())).getTime()) {
            pregnancyInfo.setState(3); //产后状态
        } else {
            pregnancyInfo.setState(1); // a new PregnancyInfo's state
        }
        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("47")); // 从onboarding获取到怀孕期数据事件触发
    }
}

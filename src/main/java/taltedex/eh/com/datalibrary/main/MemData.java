/*
 * Keeps the signed-in user's session as static state: identity and auth tokens, preferences,
 * onboarding flags, and cached per-user lists and maps read from the local database. initData
 * clears the caches and reloads them in order: user settings, then temperature records and their
 * date-keyed map, then a per-day core-data list that merges those records with algorithm info,
 * temperatures and test strips, then cover lines, medication and pregnancy data. Lazy getters call
 * refresh when their cache field is null. clear() resets session fields and caches and removes
 * WebView session cookies. Every query filters on the static userId, so userId must be set before
 * any load.
 */
package taltedex.eh.com.datalibrary.main;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.collection.ArrayMap;

import com.hjq.language.LanguagesObserver;
import com.taltedex.taltedex.common.http.client.utils.HttpClientUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayStatusBean;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.RemindersDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.entity.OnboardingCategoricalChoice;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.newalg.BtrecordPeriodTxnManager;
import taltedex.eh.com.datalibrary.util.AESUtils;
import taltedex.eh.com.datalibrary.util.PeriodUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class MemData {

    /**
     * The reminder and prediction switches start at 1 and are overwritten from the stored User row
     * by initUserData.
     */
    public static int ovReminders = 1;
    /**
     * clear() sets this back to its default of 5 days, and initUserData replaces it with the User
     * row's period_len.
     */
    public static int periodLen = 5;
    public static int periodPredition = 1;
    public static int periodReminders = 1;
    public static int physiologyStatus;
    public static String pregnantTime;
    public static String emailPhone;
    public static String facebookId;
    public static String googleId;
    public static String userName;
    public static String userPswd;
    public static String avatarLocalImageName;//用户头像本地名字
    public static String birthday;
    public static int clock24;
    public static boolean isConfirmEmail;
    public static String tempID;
    public static int bloodGlucoseUnits = 1;
    public static int tempWidth = 1920;

    public static int facebookGroupPopUp;
    public static int frameSwitch;
    public static int algorithmDataVersion;
    /**
     * The default chart type of 7 holds only until initUserData copies showTemChartType from the
     * User row.
     */
    public static int showTemChartType = 7;
    public static boolean isTimes = true;
    /**
     * setUserBaseInfo replaces this with a non-zero server unit, initUserData replaces it with
     * User.temp_unit, and clear() restores Fahrenheit.
     */
    public static int memory_preference_tempType = MemData.TEMP_UNIT_F; //温度单位
    public static final int TEMP_UNIT_F = 1, TEMP_UNIT_C = 2;//记录温度单位  1-F 2-C

    /**
     * 检测日期是否冲突
     * @return
     */
    public static boolean checkDateConflict(long stateDate, long dueDate, String clientUniqueId) {
        // Returns true as soon as any stored pregnancy other than the one whose client id equals
        // clientUniqueId overlaps the range from stateDate to dueDate. The arguments are in
        // milliseconds and the stored values are in seconds, hence the multiplication by 1000. The
        // field is read directly rather than through getPregnancyInfoList, so a null list is not
        // reloaded and gives false.
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                boolean one = TextUtils.equals(pregnancyInfo.getClient_unique_id(), clientUniqueId);//是否是当前数据

                // Adds one day of slack, since 86,400,000 ms is 24 hours. For example, a stored
                // state of 1,000 s becomes 1,000,000 ms, so any stateDate up to 87,400,000 passes.
                boolean two = stateDate <= (pregnancyInfo.getState_datetime() * 1000l) + 86_400_000;

                // This is the mirror test: the candidate due date plus one day must reach the
                // stored last-menstrual-period time, again converted from seconds.
                boolean three = dueDate + 86_400_000 >= (pregnancyInfo.getLast_menstrual_period_datetime() * 1000l);

                if (!one && two && three) {
                    return true;
                } else {
                    continue;
                }
            }
        }
        return false;
    }

    public static boolean isV4Onboarding = false;
    public static volatile boolean onboardingPaywallActive = false;
    public static long onboardingPregnancyLmpSec;
    /**
     * Holds the epoch milliseconds of the last markDynamicOnboardingFlowActive call, and 0 means
     * inactive. It is volatile so readers on other threads see the latest mark or clear.
     */
    private static volatile long dynamicOnboardingFlowActiveAtMs = 0L;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is the window in which the dynamic onboarding flow
     * still counts as active.
     */
    private static final long DYNAMIC_ONBOARDING_FLOW_TTL_MS = 30 * 60 * 1000L;
    public static String onboardingId = "";
    public static String onboardingTrackingType = "";
    public static boolean needCallActivity = false;
    public static boolean onboardingIsQrProcess = false;
    public static List<OnboardingCategoricalChoice> onboardingCategoricalChoices;
    public static List<String> onboardingPreferenceTagIds;

    //LH使用
    public static int alertLh;
    public static boolean isHaveLHLevel = false;

    public static int betweenAB;
    public static int cycleLen;

    /**
     * Fahrenheit limits exposed only through mixFahrenheit() and maxFahrenheit(). Nothing in this
     * class assigns them.
     */
    private static double mixFahrenheit = 89.59;
    private static double maxFahrenheit = 109.37;

    public static double maxRatio;
    public static boolean isMaxRatio;
    public static boolean isIncrease;
    /**
     * Cutoff string used in database queries. Record and cycle dates are compared against it as
     * strings, so all stored dates must share its format for the comparisons to order correctly.
     */
    public static String VALID_TIME_STR = "2000-01-01 12:00:00";
    public static long VALID_TIME = 946699200;
    /**
     * VALID_TIME converted to milliseconds.
     */
    public static long VALID_TIME_MILLISECOND = VALID_TIME * 1000L;
    public static final long BBT_SPIKE_EFFECTIVE_VALUE = 1262318400L;

    public static boolean isFamRequest = true;

    public static boolean isCanUseAskAI = true;
    public static List<String> askAIEnterList = new ArrayList<>();

    public static boolean calendarCardShow = false;
    public static boolean a4in1ChartFilterBubbleShown = false;
    public static final boolean isEnableExternalOffer = false;
    public static final String EXTERNAL_OFFER_STATE_UNSUPPORTED = "UNSUPPORTED";
    public static final String EXTERNAL_OFFER_STATE_SUPPORTED = "SUPPORTED";

    /**
     * Gives false for a null list or an empty entry name before the list is searched.
     */
    public static boolean checkAskAIEnter(String enter) {
        return askAIEnterList != null && !TextUtils.isEmpty(enter) && askAIEnterList.contains(enter);
    }

    /**
     * The parameter hides the static constant of the same name, so the result depends only on the
     * argument.
     */
    public static String externalOfferStateForChannel(boolean isEnableExternalOffer) {
        return isEnableExternalOffer ? EXTERNAL_OFFER_STATE_SUPPORTED : EXTERNAL_OFFER_STATE_UNSUPPORTED;
    }

    public static Map<String, DayStatusBean> dayStates = new HashMap<>();

    public static Map<String, String> lhDataStates = new HashMap<>();
    public static Map<String, String> sexDataStates = new HashMap<>();
    public static Map<String, String> iuiDataStates = new HashMap<>();
    public static Map<String, String> flowDataStates = new HashMap<>();
    public static Map<String, String> memDataStates = new HashMap<>();
    public static Map<String, String> dailyLogDataStates = new HashMap<>();

    /**
     * generateCoreDataList builds its own local map with the same name and does not fill this
     * field.
     */
    public static Map<Long, AlgInfo> algInfoMap = new HashMap<>();
    public static List<AlgInfo> algInfoList = new ArrayList<>();

    public static String lastPeriodStart;

    /**
     * Guarded by synchronizing on the list itself. Each entry is a "start,end" string written by
     * initPredictedCyclePeriodList.
     */
    public static final List<String> predictedCyclePeriodList = new ArrayList<>();

    private static UserBaseInfo userBaseInfo; //用户日常使用基本信息

    /**
     * Persisted to user prefs under the key "Autho" when changed through setAuth. getAuth reloads
     * it from there when empty.
     */
    private static String Autho = "";    //用户Auth
    private static String authToken = "";    //用户authToken
    private static String anonymousId;    // 匿名id

    public static long userId;

    private static boolean noCycle = false;

    public static String connDeviceName, connDeviceMac;  // 当前连接设备名称和mac
    /**
     * The values 1, 2 and 3 select the feature-test groups handled by the methods below, and any
     * other value counts as the default group.
     */
    private static int testListState; // 测试分组状态
    private static List<Btrecord> btrecordList = new ArrayList<>();//记录列表

    /**
     * Keyed by the normalized record date string. initTimeBtrecordMap fills it, and
     * generateCoreDataList looks days up in it.
     */
    private static Map<String, Btrecord> timeBtrecordMap = new ArrayMap();//记录(时间key,记录值value)

    private static ArrayList<UserCoreData> userCoreDataList = new ArrayList<>();

    private static List<CoverLine> coverLineList = new ArrayList<>();//画线列表

    /**
     * Keyed by Reminders type, so two rows of the same type leave only the later one.
     */
    private static Map<Integer, Reminders> remindersMap = new ArrayMap();//闹钟设置列表
    public static Map<String, DateState> forecastPeriodDateStatusMap = new HashMap<>();
    public static Map<String, DateState> periodDateStatusMap = new HashMap<>();//经期预测状态
    public static Map<String, DateState> dateStatusMap = new HashMap<>();//真实排卵、易孕状态

    private static List<String> medicineRecordDateList = new ArrayList<>();//服药记录日期列表

    private static List<MedicineInfo> medicineInfoList = new ArrayList<>();//服药列表
    private static List<MedicineInfo> medicineInfoWithDeleteList = new ArrayList<>();//服药列表

    private static List<PregnancyInfo> pregnancyInfoList = new ArrayList<>();//怀孕信息

    /**
     * These three checks together decide the UI variant: states 1 and 2 show the new UI, state 2
     * also hides feedback, and state 3 shows the feedback pop-up.
     */
    public static boolean newTestHideFeedback() {
        return testListState == 2;
    }

    public static boolean testHidePopShowFeedback() {
        return testListState == 3;
    }

    public static boolean testShowNewUI() {
        return testListState == 1 || newTestHideFeedback();
    }

    /**
     * Maps 1 to "C组", 2 to "A组" and 3 to "B组". Every other value, including the default 0, falls
     * through to "D组".
     */
    public static String getTestType() {
        switch (testListState) {
            case 1:
                return "C组";
            case 2:
                return "A组";
            case 3:
                return "B组";
        }
        return "D组";
    }


    public static void setTestListState(int testListState) {
        MemData.testListState = testListState;
    }

    /**
     * Synchronized on the class, the same lock as refresh and initData, so a reset cannot
     * interleave with a reload. setUserBaseInfo(null) still posts a MembershipMsg, and
     * setAuthToken(null) and setAuth(null) skip the pref write but still push null into
     * HttpClientUtils.
     */
    public static synchronized void clear() {
        userId = 0L;
        setUserBaseInfo(null);
        userName = null;
        userPswd = null;
        setAuthToken(null);
        setAuth(null);
        memory_preference_tempType = TEMP_UNIT_F;
        connDeviceMac = null;
        connDeviceName = null;
        emailPhone = null;
        facebookId = null;
        googleId = null;
        avatarLocalImageName = null;
        periodLen = 5;
        onboardingBirthYear = 0;
        onboardingIsQrProcess = false;
        onboardingCategoricalChoices = null;
        onboardingPreferenceTagIds = null;
        onboardingPregnancyLmpSec = 0L;
        onboardingPaywallActive = false;
        dynamicOnboardingFlowActiveAtMs = 0L;
        a4in1ChartFilterBubbleShown = false;
        algInfoList.clear();
        periodDateStatusMap.clear();

        btrecordList.clear();
        timeBtrecordMap.clear();

        userCoreDataList.clear();

        coverLineList.clear();

        remindersMap.clear();
        dateStatusMap.clear();

        medicineInfoList.clear();
        medicineRecordDateList.clear();

        pregnancyInfoList.clear();

        algInfoList.clear();

        // Cookies are cleared last, after all in-memory state, and clearCookie never throws.
        clearCookie();
    }

    /**
     * 清除webView的SessionCookies
     */
    public static void clearCookie() {
        // Any exception from the WebView cookie store is logged rather than propagated. The
        // callback only logs whether cookies were removed, and flush writes the cookie store's
        // current state to storage.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            if (null != cookieManager) {
                cookieManager.removeSessionCookies(value -> {
                    AppLog.d("清除所有SessionCookies：" + value);
                });
                cookieManager.flush();
            }
        }catch (Exception e) {
            AppLog.d("清除cookies失败：" + e.toString());
        }
    }


    /**
     * Posts MembershipMsg(0) on every call, including null, before the unit is copied. A temp unit
     * of 0 counts as unset and keeps the current memory_preference_tempType.
     */
    public static void setUserBaseInfo(UserBaseInfo userBaseInfo) {
        MemData.userBaseInfo = userBaseInfo;
        EventBus.getDefault().post(new MembershipMsg(0));
        if (userBaseInfo != null && userBaseInfo.getTempUnit() != 0) {
            memory_preference_tempType = userBaseInfo.getTempUnit();
        }
    }

    /**
     * Both unit getters return 0 when no base info has been set.
     */
    public static int getUserLengthUnit() {
        return userBaseInfo != null ? userBaseInfo.getLengthUnit() : 0;
    }

    public static int getUserWeightUnit() {
        return userBaseInfo != null ? userBaseInfo.getWeightUnit() : 0;
    }

    public static WebReportBean getWebReportType() {
        return webReportType;
    }


    public static void setWebReportType(WebReportBean webReportType) {
        MemData.webReportType = webReportType;
    }

    private static WebReportBean webReportType;

    public static UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public static boolean mIsInMotherActivity = false;
    public static boolean mIsInUSMotherActivity = false;
    public static String mLandingUrl = "";
    public static String mOpenType = "";

    public static int onboardingBirthYear = 0;

    public static void setActivityData(boolean isInMotherActivity, boolean isInUSMotherActivity, String landingUrl, String openType) {
        mIsInMotherActivity = isInMotherActivity;
        mIsInUSMotherActivity = isInUSMotherActivity;
        mLandingUrl = landingUrl;
        mOpenType = openType;
    }

    /**
     * Reads the volatile field once so both checks use the same value. If it was marked at T, it
     * is still active at T + 1,800,000 ms, because the test uses <=, and inactive one millisecond
     * later.
     */
    public static boolean isDynamicOnboardingFlowActive() {
        long activeAt = dynamicOnboardingFlowActiveAtMs;
        return activeAt > 0 && System.currentTimeMillis() - activeAt <= DYNAMIC_ONBOARDING_FLOW_TTL_MS;
    }

    public static void markDynamicOnboardingFlowActive() {
        dynamicOnboardingFlowActiveAtMs = System.currentTimeMillis();
    }

    public static void clearDynamicOnboardingFlowActive() {
        dynamicOnboardingFlowActiveAtMs = 0L;
    }

    public static boolean isNoCycle() {
        return noCycle;
    }

    public static void setNoCycle(boolean noCycle) {
        MemData.noCycle = noCycle;
    }

    /**
     * Picks the first non-empty login identity in this order: email or phone, Facebook id, Google
     * id. Otherwise it returns the anonymous id, which may be null.
     */
    public static String getUserId() {
        if (!TextUtils.isEmpty(emailPhone)) {
            return emailPhone;
        } else if (!TextUtils.isEmpty(facebookId)) {
            return facebookId;
        } else if (!TextUtils.isEmpty(googleId)) {
            return googleId;
        }
        return getAnonymousId();
    }

    /**
     * Requires a non-empty authToken and no Facebook or Google id. The email part must be either
     * empty or contain "@" with no password stored. Example: emailPhone "a@b" with an empty
     * userPswd gives true, and the same with a password gives false. It reads the field, not
     * getAuthToken, so there is no fallback to prefs.
     */
    public static boolean isAnonymousSignIn() {
        return !TextUtils.isEmpty(authToken)
                && (TextUtils.isEmpty(emailPhone) || (!TextUtils.isEmpty(emailPhone)
                && emailPhone.contains("@")
                && TextUtils.isEmpty(userPswd)))
                && TextUtils.isEmpty(facebookId)
                && TextUtils.isEmpty(googleId);
    }


    public synchronized static List<UserCoreData> getUserCoreDataList() {
        if (userCoreDataList == null) {
            // The empty list is assigned before refresh because initData calls clear() on this
            // field. The returned clone is a new list that shares the same elements.
            userCoreDataList = new ArrayList<>();
            refresh();
        }
        return (List<UserCoreData>) userCoreDataList.clone();
    }


    public static void setAuthToken(String auth) {
        // The token is persisted only when both the new and the current value are non-null and
        // differ. The in-memory field and the HTTP client are updated on every call, including
        // null.
        if (auth != null && MemData.authToken != null && !auth.equals(MemData.authToken)) {
            DataManager.saveUserPref(App.getInstance(), "authToken", auth);
        }
        MemData.authToken = auth;
        HttpClientUtils.setAuthToken(auth);
    }

    public static String getAuth() {
        // Lazy reload: when the field is empty, the stored pref is passed through setAuth. Because
        // setAuth compares against the current value, a non-null result different from the field
        // is written back under the same key.
        if (TextUtils.isEmpty(Autho)) {
            App bd = App.getInstance();
            if (bd != null) {
                //内存中为空时从本地缓存读取
                setAuth(DataManager.getStringUserPref(bd, "Autho"));
            }
        }
        return Autho;
    }

    public static void setAuth(String auth) {
        if (auth != null && Autho != null && !auth.equals(Autho)) {
            DataManager.saveUserPref(App.getInstance(), "Autho", auth);
        }
        MemData.Autho = auth;
        HttpClientUtils.setAuth(auth);
    }

    public static String getAuthToken() {
        if (TextUtils.isEmpty(authToken)) {
            App bd = App.getInstance();
            if (bd != null) {
                //内存中为空时从本地缓存读取
                setAuthToken(DataManager.getStringUserPref(bd, "authToken"));
            }
        }
        return authToken;
    }

    /**
     * Both getAuthToken and getAuth may read prefs here, so building headers can restore tokens
     * that are missing from memory.
     */
    public static Map<String, String> getHttpHeader() {
        return SysUtil.getHttpHeader(getAuthToken(), getRequestCountry(), getLocalCity(), getRestateInfoUserId(),
                getAuth());
    }

    public static String getAnonymousId() {
        return anonymousId;
    }

    public static void setAnonymousId(String anonymousId) {
        MemData.anonymousId = anonymousId;
    }

    /**
     * Unlike most getters, this returns a list of per-record clones and drops null clones, so
     * callers can edit records without touching the cache. The second null check covers
     * initBtrecordList replacing the field with the query result.
     */
    public synchronized static List<Btrecord> getBtrecordList() {
        if (btrecordList == null) {
            btrecordList = new ArrayList<>();
            refresh();
        }
        ArrayList<Btrecord> listClone = new ArrayList<>();
        if (btrecordList != null) {
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                Btrecord copy = btrecord.clone();
                if (copy != null) {
                    listClone.add(copy);
                }
            }
        }
        return listClone;
    }

    /**
     * Stores the caller's list itself, so later changes to it are visible to every reader.
     */
    public synchronized static void setBtrecordList(List<Btrecord> btrecordList) {
        MemData.btrecordList = btrecordList;
    }

    /**
     * Returns the live list, which is rebuilt in place by initMedicineRecordMap.
     */
    public static List<String> getMedicineRecordDateList() {
        return medicineRecordDateList;
    }

    /**
     * Returns the live cached list rather than a copy, so callers share it with
     * initMedicineInfoList's replacements.
     */
    public synchronized static List<MedicineInfo> getMedicineInfoList() {
        if (medicineInfoList == null) {
            medicineInfoList = new ArrayList<>();
            refresh();
        }
        return medicineInfoList;
    }

    public static List<MedicineInfo> getMedicineInfoWithDeleteList() {
        if (medicineInfoWithDeleteList == null) {
            medicineInfoWithDeleteList = new ArrayList<>();
            refresh();
        }
        return medicineInfoWithDeleteList;
    }

    public static void setMedicineInfoWithDeleteList(List<MedicineInfo> medicineInfoWithDeleteList) {
        MemData.medicineInfoWithDeleteList = medicineInfoWithDeleteList;
    }

    public static List<PregnancyInfo> getPregnancyInfoList() {

        if (pregnancyInfoList == null) {
            pregnancyInfoList = new ArrayList<>();
            refresh();
        }
        return pregnancyInfoList;
    }

    public synchronized static void setMedicineInfoList(List<MedicineInfo> medicineInfoList) {
        MemData.medicineInfoList = medicineInfoList;
    }


    public static List<CoverLine> getCoverLineList() {
        if (coverLineList == null) {
            coverLineList = new ArrayList<>();
            refresh();
        }
        return coverLineList;
    }

    public static void setCoverLineList(List<CoverLine> coverLineList) {
        MemData.coverLineList = coverLineList;
    }

    public static synchronized Map<String, Btrecord> getTimeBtrecordMap() {
        if (timeBtrecordMap == null) {
            timeBtrecordMap = new ArrayMap<>();
            refresh();
        }
        return timeBtrecordMap;
    }

    public static synchronized void setTimeBtrecordMap(Map<String, Btrecord> timeBtrecordMap) {
        MemData.timeBtrecordMap = timeBtrecordMap;
    }


    public static synchronized void setUserCoreDataList(ArrayList<UserCoreData> userCoreDataList) {
        MemData.userCoreDataList = userCoreDataList;
    }


    public static Map<Integer, Reminders> getRemindersList() {
        // The fallback map is a HashMap rather than an ArrayMap. refresh does not load reminders,
        // and only initReminders fills this map.
        if (remindersMap == null) {
            remindersMap = new HashMap<>();
            refresh();
        }
        return remindersMap;
    }


    public static void setUserName(String firstName, String lastName) {
        // String concatenation turns a null part into the text "null", so ("Ann", null) gives "Ann
        // null".
        userName = firstName + " " + lastName;
    }

    /**
     * 下一个周期的预测开始日期：取第一个未确认经期开始的周期，否则返回当天日期
     */
    public static String getNextCycle() {
        // Reads the user's non-deleted cycles in ascending cycle-number order, skipping cycle
        // number -100 and record basis "-99". The first cycle whose confirmed start parses to no
        // later than VALID_TIME_STR supplies its forecast start. If none qualifies, today's date
        // is returned.
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (cycleList != null && cycleList.size() > 0) {
            for (int i = 0; i < cycleList.size(); i++) {
                AlgCycle cycle = cycleList.get(i);
                if (cycle != null && DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm())
                        <= DateUtil.stringDateToLong(VALID_TIME_STR)) {
                    return cycle.getCyc_menstruation_start_forecast();
                }
            }
        }
        return DateUtil.getDate();
    }


    /**
     * 加密后的Premom用户ID，没有时返回空串
     *
     * @return
     */
    public static String getRestateInfoUserId() {
        // An empty or null stored id gives "". Otherwise the id is read again from UserInfoSp and
        // AES-encrypted.
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
        AppLog.devLog("TaltedexUserId: " + taltedexUserId);
        if (null != taltedexUserId && !TextUtils.isEmpty(taltedexUserId)) {
            return AESUtils.encrypt(UserInfoSp.getInstance().getTaltedexUserId());
        } else {
            return "";
        }
    }

    /**
     * Synchronized entry point for a full reload. The lazy getters call it when a cache field is
     * null.
     */
    public static synchronized void refresh() {
        initData();
    }

    public static synchronized void refreshBtrecordList() {
        initBtrecordList();
    }


    /**
     * Not synchronized itself, so callers outside initData reach initBtrecordList without the
     * class lock.
     */
    public static void initBtrecord() {

        initBtrecordList();
    }

    public static synchronized void initData() {
        AppLog.e("initData");
        // The caches are emptied first because several loaders add into existing collections
        // instead of replacing them, for example timeBtrecordMap.put and userCoreDataList.add.
        // Without this step, entries from the previous load would remain.
        btrecordList.clear();
        timeBtrecordMap.clear();
        userCoreDataList.clear();
        coverLineList.clear();
        medicineInfoList.clear();
        medicineInfoWithDeleteList.clear();
        pregnancyInfoList.clear();


        initUserData();

        // Must run before initUserCoreDataList, because generateCoreDataList reads btrecordList
        // and timeBtrecordMap to set the day range and record ids.
        initBtrecord();

        initUserCoreDataList();
        initCoverLineList();
        initMedicineInfoList();
        initMedicineInfoWithDeleteList();
        initMedicineRecordMap();
        initPregnancyInfoMap();
    }


    public static synchronized void initReminders() {
        // Adds into the existing map without clearing it, so rows of an already-present type
        // overwrite and other entries stay.
        List<Reminders> remindersList = DBManager.getDaoInstance().getRemindersDao().queryBuilder()
                .where(RemindersDao.Properties.User_id.eq(userId))
                .list();
        for (int i = 0; i < remindersList.size(); i++) {
            int type = remindersList.get(i).getType();
            remindersMap.put(type, remindersList.get(i));
        }
    }

    private static void initUserData() {
        User userData = null;
        // Only the first User row for userId is used. When there is none, every field below keeps
        // its current value, including the login identity and anonymous id.
        List<User> user = DBManager.getDaoInstance()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.User_id.eq(userId))
                .build()
                .list();
        if (user != null && user.size() > 0) {
            userData = user.get(0);
        }
        if (userData != null) {
            memory_preference_tempType = userData.getTemp_unit();
            cycleLen = userData.getCycle_len();
            periodLen = userData.getPeriod_len();
            birthday = userData.getBirthday();
            clock24 = userData.getClock_24();
            memory_preference_tempType = userData.getTemp_unit();
            periodPredition = userData.getPeriod_predition();
            periodReminders = userData.getPeriod_reminders();
            ovReminders = userData.getOv_reminders();
            physiologyStatus = userData.getPhysiology_status();
            pregnantTime = userData.getPregnantTime();
            facebookGroupPopUp = userData.getFacebookGroupPopUp();
            frameSwitch = userData.getFrameSwitch();
            algorithmDataVersion = userData.getAlgorithmDataVersion();
            showTemChartType = userData.getShowTemChartType();

            Login loginData = DBManager.getDaoInstance()
                    .getLoginDao()
                    .queryBuilder()
                    .where(LoginDao.Properties.User_id.eq(userId))
                    .unique();
            if (loginData != null) {
                // Email wins over phone number. When a Facebook id is present, the Facebook email
                // then replaces whichever was chosen.
                if (!TextUtils.isEmpty(loginData.getEmail())){
                    MemData.emailPhone = loginData.getEmail();
                }else {
                    MemData.emailPhone = loginData.getPhoneNumber();
                }
                MemData.facebookId = loginData.getFacebook_id();
                MemData.googleId = loginData.getGoogle_id();
                if (!TextUtils.isEmpty(facebookId)) {
                    MemData.emailPhone = loginData.getFacebook_email();
                }
            }
            // The anonymous id is taken from the device id, but only when a User row exists.
            MemData.anonymousId = AppSp.getInstance().getDeviceId();
        }
    }

    /**
     * 更新最近一次经期开始时间，并生成coreData列表
     */
    private static void initUserCoreDataList() {
        // Selects confirmed cycles of type 1 with a confirmed start after the cutoff, ordered by
        // that start, so the last element is the most recent period start.
        List<AlgCycle> algCycList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_confirm).list();
        if (algCycList != null && algCycList.size() > 0) {
            // The stored value is passed through DateUtil.changeErrorTimeToYYMMDDHHMMSS so it
            // matches the format used elsewhere.
            lastPeriodStart = algCycList.get(algCycList.size() - 1).getCyc_menstruation_start_confirm();
            lastPeriodStart = DateUtil.changeErrorTimeToYYMMDDHHMMSS(lastPeriodStart);
        } else {
            lastPeriodStart = null;
        }
        // A failure while loading algorithm info or building the list is printed and swallowed,
        // which can leave userCoreDataList empty or partly filled.
        try {
            List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
            generateCoreDataList(algInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化Btrecord 信息
     */
    private static void initBtrecordList() {
        // recoverPending runs before the read, and only for a positive userId, so the list
        // reflects any recovered transaction state.
        if (userId > 0L) {
            BtrecordPeriodTxnManager.recoverPending(userId);
        }
        // Records dated after the cutoff are loaded in ascending date order. generateCoreDataList
        // relies on this order to take the first and last dates as the range ends.
        btrecordList = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();
        if (btrecordList != null && btrecordList.size() > 0) {

            // Normalizes record and edit dates in place on the loaded entities, so map keys and
            // later lookups use the same format.
            for (Btrecord btrecord : btrecordList) {
                String btrecord_time = btrecord.getRecord_date();
                String date = DateUtil.changeErrorTimeToYYMMDDHHMMSS(btrecord_time);
                btrecord.setRecord_date(date);
                String editDate = DateUtil.changeErrorTimeToYYMMDDHHMMSS(btrecord.getEdit_date());
                btrecord.setEdit_date(editDate);
            }

            initTimeBtrecordMap(btrecordList);
        }
    }

    private static void initTimeBtrecordMap(List<Btrecord> btrecordList) {
        if (btrecordList != null && btrecordList.size() > 0) {
            // Records with an empty date are skipped. Records sharing a date overwrite each other,
            // so the last one in ascending order is kept.
            for (Btrecord btrecord : btrecordList) {
                if (!TextUtils.isEmpty(btrecord.getRecord_date())) {
                    timeBtrecordMap.put(btrecord.getRecord_date(), btrecord);
                }
            }
        }
    }

    private static void initCoverLineList() {

        coverLineList = CoverLine.getCoverLines();
    }

    //服药
    private static void initMedicineInfoList() {
        // Excludes rows with deleted = 1 and lists the newest id first. The next loader keeps
        // deleted rows.
        medicineInfoList = DBManager.getDaoInstance().getMedicineInfoDao()
                .queryBuilder()
                .where(MedicineInfoDao.Properties.UserId.eq(userId))
                .where(MedicineInfoDao.Properties.Deleted.notEq(1))
                .orderDesc(MedicineInfoDao.Properties.Id)
                .build()
                .list();
    }

    //服药
    private static void initMedicineInfoWithDeleteList() {

        medicineInfoWithDeleteList = DBManager.getDaoInstance().getMedicineInfoDao()
                .queryBuilder()
                .where(MedicineInfoDao.Properties.UserId.eq(userId))
                .orderDesc(MedicineInfoDao.Properties.Id)
                .build()
                .list();
    }

    private static synchronized void initMedicineRecordMap() {
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance()
                .getMedicineRecordDao()
                .queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(userId))
                .where(MedicineRecordDao.Properties.Deleted.eq(0))
                .orderAsc(MedicineRecordDao.Properties.RecordDate)
                .build()
                .list();
        // With no records, the method returns before clearing, so the date list keeps its previous
        // contents. refreshMedicineData clears it beforehand.
        if (medicineRecordList == null || medicineRecordList.size() == 0) {
            return;
        }

        medicineRecordDateList.clear();
        for (MedicineRecord medicineRecord : medicineRecordList) {
            // The contains check keeps each record date once, in ascending order. Each check scans
            // the list, so the cost grows with the square of the number of distinct dates.
            if (!medicineRecordDateList.contains(medicineRecord.getRecordDate())) {
                medicineRecordDateList.add(medicineRecord.getRecordDate());
            }
        }
    }

    public static void initPregnancyInfoMap() {
        // Newest last-menstrual-period first. checkDateConflict scans this list directly.
        pregnancyInfoList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list();
    }

    /**
     * 重新加载服药数据
     */
    public static synchronized void refreshMedicineData() {
        // Clears all three medication caches, then reloads them without touching the other caches.
        medicineInfoList.clear();
        medicineInfoWithDeleteList.clear();
        MemData.medicineRecordDateList.clear();
        initMedicineInfoList();
        initMedicineInfoWithDeleteList();
        initMedicineRecordMap();
    }

    /**
     * Builds one UserCoreData for each calendar day from the earliest to the latest date found in
     * either the temperature records or the algorithm info. It uses the first and last entry of
     * each list as its ends, so both lists must be in ascending date order.
     */
    private static void generateCoreDataList(List<AlgInfo> algInfoListRecover) {
        String recordStartDate = null;
        String recordEndDate = null;
        if (btrecordList != null && btrecordList.size() > 0) {
            recordStartDate = btrecordList.get(0).getRecord_date();
            recordEndDate = btrecordList.get(btrecordList.size() - 1).getRecord_date();
        }
        String algStartDate = null;
        String algEndDate = null;
        if (algInfoListRecover != null && algInfoListRecover.size() > 0) {
            algStartDate = algInfoListRecover.get(0).getInfo_date();
            algEndDate = algInfoListRecover.get(algInfoListRecover.size() - 1).getInfo_date();
        }

        String startDate = getStartDate(recordStartDate, algStartDate);
        String endDate = getEndDate(recordEndDate, algEndDate);
        // When neither source has data there is no range, and the list stays as initData left it,
        // empty.
        if(startDate == null || endDate == null){
            return;
        }
        Date beginDate = DateUtil.parseString(startDate);
        Date finalDate = DateUtil.parseString(endDate);


        // This local map hides the static algInfoMap. Keys are info dates, and a later entry for
        // the same date replaces an earlier one.
        Map<String, AlgInfo> algInfoMap = new ArrayMap<>();
        if (algInfoListRecover != null && algInfoListRecover.size() > 0) {
            for (AlgInfo algInfo : algInfoListRecover) {
                algInfoMap.put(algInfo.getInfo_date(), algInfo);
            }
        }

        List<Temperature> temperatureList = DBManager.getDaoInstance().getTemperatureDao()
                .queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date)
                .build()
                .list();

        // Every put overwrites the previous value, so after the loop this map holds the last
        // temperature by measure date for each record id.
        Map<String, Temperature> temperatureFirstMap = new HashMap<>();
        Map<String, List<Temperature>> temperatureListMap = new HashMap<>();
        String lastRecordId = "";
        // Groups consecutive temperatures that share a record id. Rows with an empty id are
        // skipped. For ids A, A, B the result is A → [t1, t2] and B → [t3]. If an id reappears
        // after a different one, its later run replaces the earlier list.
        if (temperatureList != null && temperatureList.size() > 0) {
            List<Temperature> temperatures = new ArrayList<>();
            for (int i = 0; i < temperatureList.size(); i++) {
                Temperature temperature = temperatureList.get(i);
                String record_id = temperature.getRecord_id();
                if (!TextUtils.isEmpty(record_id)) {
                    temperatureFirstMap.put(record_id, temperature);
                    if (TextUtils.isEmpty(lastRecordId)) {

                    } else {
                        if (!lastRecordId.equals(record_id)) {
                            if (temperatures.size() > 0) {
                                temperatureListMap.put(lastRecordId, temperatures);
                            }

                            temperatures = new ArrayList<>();
                        }
                    }
                    lastRecordId = record_id;
                    temperatures.add(temperature);
                    // The final run has no following id change to flush it, so it is stored when
                    // the last row is reached.
                    if (i == temperatureList.size() - 1) {
                        //最后一条数据
                        if (temperatures.size() > 0) {
                            temperatureListMap.put(lastRecordId, temperatures);
                        }
                    }
                }
            }
        }

        // Groups strips by day, the first ten characters of the test date, using the same
        // consecutive-run method as temperatures. Shorter dates are skipped.
        Map<String, List<TestStrip>> testStripListMap = new HashMap<>();
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        String lastStripDay = "";
        List<TestStrip> tempTestStrip = new ArrayList<>();
        for (int i = 0; i < stripList.size(); i++) {
            TestStrip testStrip = stripList.get(i);
            String testDate = testStrip.getTest_date();
            if (!TextUtils.isEmpty(testDate) && testDate.length() >= 10) {
                String date = testDate.substring(0, 10);
                if (!TextUtils.isEmpty(date)) {
                    if (TextUtils.isEmpty(lastStripDay)) {

                    } else {
                        if (!lastStripDay.equals(date)) {
                            if (tempTestStrip.size() > 0) {
                                testStripListMap.put(lastStripDay, tempTestStrip);
                            }

                            tempTestStrip = new ArrayList<>();
                        }
                    }
                    lastStripDay = date;
                    tempTestStrip.add(testStrip);
                    if (i == stripList.size() - 1) {
                        //最后一条数据
                        if (tempTestStrip.size() > 0) {
                            testStripListMap.put(date, tempTestStrip);
                        }
                    }
                }
            }
        }

        // The loop is inclusive, so a begin and end three days apart produce four entries.
        int days = DateUtil.getDayInterval(beginDate, finalDate);
        for (int i = 0; i <= days; i++) {
            UserCoreData userCoreData = new UserCoreData();
            String date = DateUtil.getDatePlusDay(beginDate, i);
            userCoreData.setRecord_date(date);

            if (timeBtrecordMap == null || timeBtrecordMap.size() == 0) {
                userCoreData.setRecord_id(null);
                userCoreData.setTemperatureList(null);
                userCoreData.setBbtTemperature(null);
            } else {
                // The lookup matches only when getDatePlusDay produces the same string format as
                // the normalized record dates that key the map.
                Btrecord btrecords = timeBtrecordMap.get(date);
                if (btrecords != null) {
                    userCoreData.setRecord_id(btrecords.getRecord_id());
                    userCoreData.setTemperatureList(temperatureListMap.get(btrecords.getRecord_id()));
                    userCoreData.setBbtTemperature(temperatureFirstMap.get(btrecords.getRecord_id()));
                } else {
                    userCoreData.setRecord_id(null);
                    userCoreData.setTemperatureList(null);
                    userCoreData.setBbtTemperature(null);
                }
            }

            // Strips are keyed by the ten-character day prefix, so the full generated date is cut
            // down before the lookup. Days without strips get an empty list rather than null.
            if (date != null && date.length() >= 10) {
                String subDate = date.substring(0, 10);
                List<TestStrip> testStrips = testStripListMap.get(subDate);
                if (testStrips != null && testStrips.size() > 0) {
                    userCoreData.setTestStripList(testStrips);
                } else {
                    userCoreData.setTestStripList(new ArrayList<>());
                }
            }

            // Days with no algorithm info get 0 for period, ovulation, menstruation end and next
            // menstruation.
            if (algInfoMap.size() == 0 || algInfoMap.get(date) == null) {
                userCoreData.setInWhichPeriod(0);
                userCoreData.setInfo_ovulation(0);
                userCoreData.setInfo_menstruation_end(0);
                userCoreData.setInfo_next_menstruation(0);
            } else {
                AlgInfo algInfo = algInfoMap.get(date);
                if (algInfo != null) {
                    // The period value comes from combining the day's confirmed and forecast
                    // achievement fields through PeriodUtil.
                    PeriodUtil periodUtil = new PeriodUtil(algInfo.getInfo_period_achieve_confirm(), algInfo.getInfo_period_achieve_forecast());
                    userCoreData.setInWhichPeriod(periodUtil.getPeriod());

                    userCoreData.setInfo_ovulation(algInfo.getInfo_ovulation());
                    userCoreData.setInfo_menstruation_end(algInfo.getInfo_menstruation_end());
                    userCoreData.setInfo_next_menstruation(algInfo.getInfo_next_menstruation());
                }
            }
            userCoreDataList.add(userCoreData);
        }

    }


    /**
     * Uses whichever start date is present, and the earlier of the two when both are. For example,
     * a record start only gives the record start, and two starts give DateUtil.getMinDate of them.
     */
    private static String getStartDate(String recordStartDate, String algStartDate) {
        if (recordStartDate == null && algStartDate == null) {
            return null;
        } else if (recordStartDate != null && algStartDate == null) {
            return recordStartDate;
        } else if (recordStartDate == null && algStartDate != null) {
            return algStartDate;
        }
        return DateUtil.getMinDate(recordStartDate, algStartDate);
    }

    /**
     * Same pattern as getStartDate, but the later of two end dates is taken through
     * DateUtil.getMaxDate.
     */
    private static String getEndDate(String recordEndDate, String algEndDate) {
        if (recordEndDate == null && algEndDate == null) {
            return null;
        } else if (recordEndDate != null && algEndDate == null) {
            return recordEndDate;
        } else if (recordEndDate == null && algEndDate != null) {
            return algEndDate;
        }
        return DateUtil.getMaxDate(recordEndDate, algEndDate);
    }

    private static List<TestStrip> getTestStripList(String testDate) {
        // Matches strips whose test date begins with the first ten characters of testDate. A
        // testDate shorter than ten characters throws StringIndexOutOfBoundsException.
        return DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Test_date.like(testDate.substring(0, 10) + "%"))
                .build()
                .list();
    }

    public static boolean isShowStrip = false;
    public static int showStripTimes;
    public static String showStripHintsTime;

    public static boolean isIN() {
        // The country check is a substring test on the request country, so any code containing
        // "IN" counts.
        String countryCode = MemData.getRequestCountry();
        boolean isIn = false;
        if (!TextUtils.isEmpty(countryCode)) {
            isIn = countryCode.contains("IN");
        }
        AppLog.devLog("localCountryCode: " + countryCode + " isIN:" + isIn);
        final String language = LanguagesObserver.getSystemLanguage().getLanguage();
        // A Hindi or Tamil system language also makes this true, whatever the country.
        isIn = isIn || language.contains(LocaleUtil.Language.HINDI.locale.getLanguage())
                || language.contains(LocaleUtil.Language.TAMIL.locale.getLanguage());
        return isIn;
    }


    private static String localCity = "";
    private static String localCountry = "";

    public static void setLocalCity(String city) {
        // Only the first non-empty city is kept, and later calls are ignored.
        if (TextUtils.isEmpty(MemData.localCity) && !TextUtils.isEmpty(city)) {
            AppLog.d("city：" + city);
            MemData.localCity = city;
        }
    }

    public static String getLocalCity() {
        return localCity;
    }

    public static void setLocalCountryCode(String country) {
        // Unlike setLocalCity, this overwrites on every non-empty value.
        if (!TextUtils.isEmpty(country)) {
            AppLog.d("setLocalCountryCode：" + country);
            MemData.localCountry = country;
        }
    }

    public static String getLocalCountryCode() {
        return localCountry;
    }

    public static String getRequestCountry() {
        // Falls back to the system locale's country when no country has been set.
        if (!TextUtils.isEmpty(localCountry)){
            return localCountry;
        }
        return LocaleUtil.getSystemCountry();
    }

    public static void initPredictedCyclePeriodList() {
        synchronized (predictedCyclePeriodList) {

            // Selects cycles that have no confirmed start but do have a forecast start after the
            // cutoff. The query sets no sort order, so "next cycle" below means next in the
            // returned order.
            List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(VALID_TIME_STR))
                    .where(AlgCycleDao.Properties.Cyc_menstruation_start_forecast.gt(VALID_TIME_STR))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0)).list();

            // The list is cleared inside the lock, so readers never see a half-rebuilt list mixed
            // with old entries.
            predictedCyclePeriodList.clear();
            if (cycleList.size() > 0) {
                for (int i = 0; i < cycleList.size(); i++) {
                    AlgCycle alCyc = cycleList.get(i);

                    String prStart = alCyc.getCyc_menstruation_start_forecast();
                    String prEnd = alCyc.getCyc_end();
                    try {
                        // A missing cycle end is derived. It is the day before the next cycle's
                        // forecast start or, for the last cycle, the forecast start plus cycleLen
                        // − 1 days. With cycleLen 28, a cycle starting on day 0 ends on day 27.
                        if (TextUtils.isEmpty(prEnd)) {
                            if (i < cycleList.size() - 1) {
                                LocalDateTime nEnd = LocalDateTime.fromDateFields(DateUtil.parseString(cycleList.get(i + 1).getCyc_menstruation_start_forecast())).plusDays(-1);
                                prEnd = DateUtil.getDate12(nEnd.toDate());
                            } else {
                                LocalDateTime dd = LocalDateTime.fromDateFields(DateUtil.parseString(prStart)).plusDays(cycleLen - 1);
                                prEnd = DateUtil.getDate12(dd.toDate());
                            }
                        }
                        // If parsing or date math throws, the exception is swallowed and only that
                        // cycle is left out of the list.
                        predictedCyclePeriodList.add(prStart + "," + prEnd);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static boolean isInPredictedCyclePeriod(String date) {
        // Checks whether date falls between start and end, both inclusive, using string
        // comparison. This orders correctly only when date uses the same format as the stored
        // strings.
        synchronized (predictedCyclePeriodList) {
            for (String p : predictedCyclePeriodList) {
                try {
                    // 每项格式为 "开始,结束"
                    String[] nx = p.split(",");
                    // A malformed entry or a null date throws inside the try and is skipped, so
                    // the method then returns false unless another entry matches.
                    if (date.compareTo(nx[0]) >= 0) {
                        if (date.compareTo(nx[1]) <= 0) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
            }
            return false;
        }

    }
    public static double mixFahrenheit(){
        return mixFahrenheit;
    }

    public static double maxFahrenheit(){
        return maxFahrenheit;
    }

    public static List<String> dataSharingCountryList = new ArrayList<>();

    public static boolean isEnableAiPeak() {
        // Each getter checks for null base info and a null FamSwitch before reading the flag, so a
        // missing value gives false.
        return getUserBaseInfo() != null && getUserBaseInfo().getFamSwitch() != null && getUserBaseInfo().getFamSwitch().isEnableAiPeak();
    }
    public static boolean isEnableAiPeakDisplay() {
        return getUserBaseInfo() != null && getUserBaseInfo().getFamSwitch() != null && getUserBaseInfo().getFamSwitch().isEnableAiPeakDisplay();
    }
}

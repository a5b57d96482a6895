/*
 * Keeps per-user settings, tip-dismissal dates, popup records and counters for the app in a
 * private SharedPreferences file named "personInfo". Most of them live in one PersonalData object
 * per user, stored as JSON text under the bare user id. The id comes from MemData for the current
 * user, or from an argument in the overloads that take a userId. init(Context) must run on the
 * singleton before any other call, because it creates the preferences, the Gson converter and the
 * shared editor. Each getter reads and parses the whole record and returns a default when there is
 * none. Each setter reads the record, or starts a new one, changes one or two fields and writes
 * the whole record back. Alongside the records the file holds raw per-user keys of the form
 * "userId-key", a device-wide DEVICE_ID entry, and boolean new-user flags keyed by a prefix plus
 * the id from UserInfoSp.
 */
package taltedex.eh.com.datalibrary.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import taltedex.eh.com.datalibrary.db.entity.PersonalData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 储存每个user自己的信息，处理数据兼容问题，统一处理
 * <p>
 */

public class PersonalInfoSp {
    /**
     * Null until init runs; any getter or setter called before init fails with a
     * NullPointerException on this field or on editor.
     */
    private SharedPreferences sp = null;

    /**
     * SharedPreferences 文件名
     */
    private static final String PERSON_INFO_SHARED_PREFERENCE = "personInfo";

    /**
     * 单例模式对象
     */
    private static PersonalInfoSp instance;

    /**
     * Converts PersonalData records to and from the JSON text held under each user id; created in
     * init.
     */
    private Gson gson;
    /**
     * A single editor from init is shared by every write in this class, and each apply() commits
     * whatever edits are pending on it, so batched removals in clearSingularNewUser go out
     * together in one apply().
     */
    private SharedPreferences.Editor editor;

    /**
     * New-user flag keys are this prefix followed by the id from UserInfoSp; clearSingularNewUser
     * also uses the prefix to find every such key when no id is available.
     */
    private static final String SINGULAR_NEW_USER_KEY_PREFIX = "singular_new_user-";

    /**
     * 获取单例对象
     *
     * @return PersonalInfoSp
     */
    public static PersonalInfoSp getInstance() {
        // The outer check skips locking once the instance exists, and the inner check under the
        // class lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PersonalInfoSp.class) {
                if (instance == null) {
                    // The constructor touches no preferences, so a fresh instance still needs
                    // init(Context) before use.
                    instance = new PersonalInfoSp();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        // Read from MemData on every call rather than cached, so after a change of logged-in user
        // the next access reads and writes that user's record.
        return MemData.getUserId();
    }

    private String getKeyWithUserId(String key) {
        // Builds the key used by saveKeyValue and getValue; for user id 42 and key "theme" the
        // stored key is "42-theme", which keeps it apart from the bare-id key that holds the JSON
        // record.
        return getUserId() + "-" + key;
    }

    /**
     * 通过key值取出保存的对象
     *
     * @param key
     * @return PersonalData
     */
    private PersonalData getPersonalInfo(String key) {
        // The empty-string default lets a missing key and a record blanked by
        // deleteCurrentUserInfo follow the same path: both skip parsing and return null.
        String str = sp.getString(key, "");
        try {
            if (!TextUtils.isEmpty(str)) {
                // A parse failure is printed and swallowed, and the method returns null, so
                // callers treat unreadable text as no record; the next setter then overwrites it
                // with a fresh record holding only the field it sets.
                return gson.fromJson(str, PersonalData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将personalInfo数据对象以userId为key存储到sharedPreference
     *
     * @param key
     * @param info
     */
    private void savePersonalInfo(String key, PersonalData info) {
        // Replaces the whole stored record, so any field not set on info is lost; apply() updates
        // memory at once and writes to disk in the background.
        editor.putString(key, gson.toJson(info)).apply();
    }

    /**
     * 初始化函数
     *
     * @param context
     */
    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(PERSON_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        gson = new Gson();
        // The editor is taken once here and reused for every later write instead of calling edit()
        // each time.
        editor = sp.edit();
    }

    /**
     * 获取普通登录中的记录点击通知状态
     *
     * @return
     */
    public boolean getClickNoticeState() {
        String userId = getUserId();
        // Records are keyed by the bare user id, not by getKeyWithUserId, so they never collide
        // with the "userId-key" entries.
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.isClickNotice();
        }
        // With no stored record the click-notice state is reported as false.
        return false;
    }

    /**
     * 保存普通登录中的记录点击通知状态
     *
     * @param clickNotice
     */
    public void saveClickNoticeState(boolean clickNotice) {
        String userId = getUserId();
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            // A new record starts with PersonalData's own defaults for every field, so only the
            // field set below differs from them.
            info = new PersonalData();
        }
        info.setClickNotice(clickNotice);
        // Writing back the record read above keeps the user's other stored fields; only
        // clickNotice changes.
        savePersonalInfo(userId, info);
    }

    /**
     * 获得已经记录的日志项
     *
     * @return
     */
    public String getDailyLogSettingList() {
        String userId = getUserId();
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.getDailyLogSetting();
        }
        // No record gives an empty string; with a record, whatever PersonalData holds is returned
        // unchanged.
        return "";
    }

    /**
     * 保存日志项
     *
     * @param dailyLogSettingList
     */
    public void saveDailyLogSettingList(String dailyLogSettingList) {
        String userId = getUserId();
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        info.setDailyLogSetting(dailyLogSettingList);
        savePersonalInfo(userId, info);
    }

    /**
     * 获取home页面 日期列表提示的关闭日期
     *
     * @return 关闭提示的日期
     */
    public String getHomeTodayTipCloseDate() {
        // Same read-and-default pattern as the other getters: null record gives "", otherwise the
        // stored close date is returned as is.
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getHomeTodayTipCloseDate();
        }
        return "";
    }

    /**
     * 保存关闭提示的日期
     */
    public void saveHomeTodayTipCloseDate(String homeTodayTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHomeTodayTipCloseDate(homeTodayTipCloseDate);
        // The user id is fetched again for the write; both lookups go through MemData and name the
        // same record as long as the current user does not change in between.
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取chart测试提示的关闭日期
     *
     * @return 关闭提示的日期
     */
    public String getChartTestTipCloseDate() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getChartTipCloseDate();
        }
        return "";
    }

    /**
     * 保存关闭提示的日期
     */
    public void saveChartTestTipCloseDate(String chartTestTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setChartTipCloseDate(chartTestTipCloseDate);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取chart录入经期提示(1)的关闭日期
     *
     * @return 关闭提示的日期
     */
    public String getChartLogPeriodTipCloseDate1() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getChartLogPeriodTipCloseDate1();
        }
        return "";
    }

    /**
     * 保存关闭提示的日期
     */
    public void saveChartLogPeriodTipCloseDate1(String chartTestTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // The parameter name is shared with the chart-test setter, but the value goes into the
        // period-tip close date (1) field.
        info.setChartLogPeriodTipCloseDate1(chartTestTipCloseDate);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取chart录入经期提示的关闭日期
     *
     * @return 关闭提示的日期
     */
    public String getChartLogPeriodTipCloseDate() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getChartLogPeriodTipCloseDate();
        }
        return "";
    }

    /**
     * 保存关闭提示的日期
     */
    public void saveChartLogPeriodTipCloseDate(String chartTestTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Writes the unnumbered period-tip close date, a separate field from the one set by
        // saveChartLogPeriodTipCloseDate1.
        info.setChartLogPeriodTipCloseDate(chartTestTipCloseDate);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取chart峰值提示的关闭日期
     *
     * @return 关闭提示的日期
     */
    public String getChartLHPeakTipCloseDate() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getChartLHPeakTipCloseDate();
        }
        return "";
    }

    /**
     * 保存关闭提示的日期
     */
    public void saveChartLHPeakTipCloseDate(String LHPeakTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setChartLHPeakTipCloseDate(LHPeakTipCloseDate);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取chartBBT跃升提示的关闭日期，多个日期以逗号分隔
     *
     * @return 关闭提示的日期
     */
    public String getChartBBTSpikeTipCloseDate() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.getChartBBTSpikeTipCloseDate();
        }
        return "";
    }

    /**
     * 追加保存关闭提示的日期
     */
    public void saveChartBBTSpikeTipCloseDate(String chartBBTSpikeTipCloseDate) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // The new date is appended rather than replacing the old ones, so the field grows into a
        // comma-separated list.
        String date = info.getChartBBTSpikeTipCloseDate();
        if (!TextUtils.isEmpty(date)) {
            // With "A" already stored and "B" passed in, the field becomes "A,B"; with nothing
            // stored it becomes just "B" and no leading comma is added.
            info.setChartBBTSpikeTipCloseDate(date + "," + chartBBTSpikeTipCloseDate);
        } else {
            info.setChartBBTSpikeTipCloseDate(chartBBTSpikeTipCloseDate);
        }

        savePersonalInfo(getUserId(), info);
    }

    /**
     * 是否购买整套保证
     *
     * @return true：购买
     */
    public boolean getGuaranteeTip() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.isGuaranteeTip();
        }
        // No record means the guarantee tip is reported as false.
        return false;

    }

    /**
     * 保存是否购买整套保证
     */
    public void saveGuaranteeTip(boolean guaranteeTip) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setGuaranteeTip(guaranteeTip);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 备孕、促排和验孕升级弹窗的记录
     *
     * @param type
     * @return
     */
    public String getHcgPopup(int type) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            // Type -1 selects the mode dialog record, 1 the change-mode popup and 2 the banner;
            // any other type, like a missing record, returns "".
            if (type == -1) {
                return info.hcgModeDialog;
            } else if (type == 1) {
                return info.hcgPopupChangeMode;
            } else if (type == 2) {
                return info.hcgPopupBanner;
            }
        }
        return "";
    }

    /**
     * 保存备孕、促排和验孕升级弹窗的记录
     */
    public void saveHcgPopup(String time, int type) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Uses the same type-to-field mapping as getHcgPopup, so a value saved for type 2 is read
        // back by getHcgPopup(2).
        if (type == -1) {
            info.hcgModeDialog = time;
        } else if (type == 1) {
            info.hcgPopupChangeMode = time;
        } else if (type == 2) {
            info.hcgPopupBanner = time;
        } else {
            // An unknown type returns before savePersonalInfo, so no record is written or created
            // for it.
            return;
        }
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 已弹出的弹窗类型
     *
     * @return 以逗号分隔的弹窗类型
     */
    public String getHcgPopupCount() {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info != null) {
            return info.hcgPopupType;
        }
        return "";
    }

    /**
     * 记录已弹出的弹窗类型，已记录过则不重复添加
     */
    public void addHcgPopupType(int type) {
        PersonalData info = (PersonalData) getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // A type already present in the list is not added again and nothing is written.
        if (info.hcgPopupType != null && info.hcgPopupType.contains(String.valueOf(type))) {
            return;
        }
        // Appends the type and a trailing comma; starting from the empty string that newTestPopup
        // sets, adding 1 and then 2 gives "1,2,".
        info.hcgPopupType = info.hcgPopupType + type + ",";
        savePersonalInfo(getUserId(), info);
    }


    /**
     * 是否显示排卵提醒弹窗
     *
     * @param date
     */

    public void savePeakPopDate(String userId, String date) {
        // Uses the given userId instead of MemData's current user, so a record can be updated for
        // a user who is not the one returned by getUserId.
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        info.setPeakPopupDate(date);
        savePersonalInfo(userId, info);
    }

    /**
     * 是否显示排卵提醒弹窗
     *
     * @return
     */
    public String getPeakPopDate(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            // A null field is turned into "", so callers of this getter never receive null,
            // whether the record or only the date is missing.
            return info.getPeakPopupDate() == null ? "" : info.getPeakPopupDate();
        }
        return "";
    }

    /**
     * 是否显示排卵提醒弹窗(其他品牌)
     *
     * @param date
     */

    public void savePeakPopOtherBrandDate(String userId, String date) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        info.setPeakPopupOtherBrandDate(date);
        savePersonalInfo(userId, info);
    }

    /**
     * 是否显示排卵提醒弹窗(其他品牌)
     *
     * @return
     */
    public String getPeakPopOtherBrandDate(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            // Same null-to-empty guard as getPeakPopDate, applied to the other-brand date.
            return info.getPeakPopupOtherBrandDate() == null ? "" : info.getPeakPopupOtherBrandDate();
        }
        return "";
    }

    /**
     * 是否显示HCG提醒弹窗
     *
     * @param date
     */

    public void saveHCGPopDate(String userId, String date) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        // Stores the HCG popup date in the record of the given user, leaving that user's other
        // fields as they were.
        info.setHcgPopupDate(date);
        savePersonalInfo(userId, info);
    }

    /**
     * 是否显示HCG提醒弹窗
     *
     * @return
     */
    public String getHCGPopDate(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            // A missing record and a null date both come back as "".
            return info.getHcgPopupDate() == null ? "" : info.getHcgPopupDate();
        }
        return "";
    }

    /**
     * 是否显示HCG提醒弹窗(其他品牌)
     *
     * @param date
     */

    public void saveHCGPopOtherBrandDate(String userId, String date) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        info.setHcgPopupOtherBrandDate(date);
        savePersonalInfo(userId, info);
    }

    /**
     * 是否显示HCG提醒弹窗(其他品牌)
     *
     * @return
     */
    public String getHCGPopOtherBrandDate(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.getHcgPopupOtherBrandDate() == null ? "" : info.getHcgPopupOtherBrandDate();
        }
        return "";
    }

    /**
     * Tests reminder imp track time
     *
     * @return
     */
    public long getTestReminderTrack() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getTestsReminderTrack();
        }
        // No record gives 0 as the stored time.
        return 0;
    }

    /**
     * 保存 Tests reminder imp track time
     */
    public void saveTestReminderTrack(long time) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Writes the same PersonalData field as saveDismissLogPeriodTipTime, so whichever of the
        // two was called last decides what getTestReminderTrack returns.
        info.setTestsReminderTrack(time);
        savePersonalInfo(getUserId(), info);
    }


    /**
     * 是否之前已有验孕棒过来的id跳转
     *
     * @return
     */
    public boolean getIsGotoFreeTestState() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isGotoFreeTestPage();
        }
        // False until setIsGotoFreeTest has been called for this user.
        return false;
    }

    /**
     * 保存是否之前已有跳转
     */
    public void setIsGotoFreeTest() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Always stores true; nothing in this class sets the flag back to false except
        // deleteCurrentUserInfo, which blanks the whole record.
        info.setGotoFreeTestPage(true);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 周期图表第一次引导提示弹窗是否弹出
     */
    public boolean isShowHomePageCycleChartTip() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            // The tip shows while fewer than 2 showings are counted: counts 0 and 1 give true, 2
            // or more give false; with no record it shows.
            return info.getShowHomePageCycleChartTipNum() < 2;
        }
        return true;
    }

    /**
     * 已提示次数加一
     */
    public void increaseShowHomePageCycleChartTip() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Each call adds one, so two calls from a fresh record move the count 0 to 1 to 2, after
        // which isShowHomePageCycleChartTip returns false.
        info.setShowHomePageCycleChartTipNum(info.getShowHomePageCycleChartTipNum() + 1);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * The user has used the cycle chart's zoom: the tip counts as shown twice and stops.
     */
    public void setShowHomePageCycleChartNotTip() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Setting the count straight to 2 meets the limit checked in isShowHomePageCycleChartTip,
        // so the tip stops at once without counting showings.
        info.setShowHomePageCycleChartTipNum(2);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 主页面最新排卵日
     */
    public String getProduceBBTSpikeDate() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getProduceBBTSpikeDate();
        }
        // No record gives an empty date.
        return "";
    }

    /**
     * 保存最新排卵日
     */
    public void saveProduceBBTSpikeDate(String date) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setProduceBBTSpikeDate(date);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 查看验孕棒引导图表 辅助词弹出时间给后台
     *
     * @return
     */
    public long getHomeTodayTrackPVTime() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getLogHomeTrackPV();
        }
        // No record gives 0.
        return 0;
    }

    /**
     * 保存查看验孕棒引导图表 辅助词弹出时间给后台
     *
     * @param pvTime
     */
    public void saveHomeTodayTrackPVTime(long pvTime) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setLogHomeTrackPV(pvTime);
        savePersonalInfo(getUserId(), info);
    }


    /**
     * 录入经期 引导图表 辅助词弹窗时间
     *
     * @return
     */
    public long getChartTestTrackPVTime() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getLogChartTrackPV();
        }
        // No record gives 0.
        return 0;
    }

    /**
     * 保存录入经期 引导图表 辅助词弹窗时间
     *
     * @param pvTime
     */
    public void saveChartTestTrackPVTime(long pvTime) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setLogChartTrackPV(pvTime);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 验孕棒评论引导积分埋点显示次数
     *
     * @return
     */
    public int getToastShowNum(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            // Reads the count for the given user, not MemData's current user; 0 when that user has
            // no record.
            return info.getShowTestToastNum();
        }
        return 0;
    }

    /**
     * 验孕棒评论引导积分埋点显示次数
     */
    public void increaseToastShowNum(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        // Adds one to the given user's count; starting from no record the first call stores 1.
        info.setShowTestToastNum(info.getShowTestToastNum() + 1);
        savePersonalInfo(userId, info);
    }


    /**
     * 获取HCG咨询入口弹窗的显示日期
     *
     * @return
     */
    public String getHCGConsultationEnterDate() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            // A missing record and a null date both come back as "".
            return info.getHcgConsultationEnterPopupDate() == null ? "" : info.getHcgConsultationEnterPopupDate();
        }
        return "";
    }

    /**
     * 保存HCG咨询入口弹窗的显示日期
     *
     * @param date
     */

    public void saveHCGConsultationEnterDate(String date) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHcgConsultationEnterPopupDate(date);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 关闭咨询入口
     */
    public void setCloseChartConsultationEnter() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Always stores true; checkCloseChartConsultationEnter reports it.
        info.setCloseChartConsultationEnter(true);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 检查是否关闭咨询入口
     */
    public boolean checkCloseChartConsultationEnter() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isCloseChartConsultationEnter();
        }
        // With no record the entry counts as not closed.
        return false;
    }

    /**
     * 保存首页怀孕状态埋点
     *
     * @param state
     */
    public void setHomeTrackPregnancyState(int state) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHomeTrackPregnancyState(state);
        savePersonalInfo(getUserId(), info);
    }


    /**
     * 获取首页怀孕状态埋点
     *
     * @return integer值
     */
    public int getHomeTrackPregnancyState() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getHomeTrackPregnancyState();
        }
        // With no record the pregnancy state is 0.
        return 0;
    }

    /**
     * 查看是否首次上传验孕
     *
     * @return
     */
    public boolean getIsFirsUploadTest() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isFirsUploadTest();
        }
        // With no record this returns false.
        return false;
    }

    /**
     * 保存是否首次上传验孕
     */

    public void saveIsFirsUploadTest(boolean isFirsUploadTest) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setFirsUploadTest(isFirsUploadTest);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 是否首页-周期图表显示
     *
     * @return
     */
    public boolean isShowHomePageCycleReport() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            // Reads the public field directly rather than through a getter; false when there is no
            // record.
            return info.homepageCycleReport;
        }
        return false;
    }


    /**
     * Stores the home-page cycle report switch for the current user, writing the public field of
     * the record directly.
     */
    public void setShowHomePageCycleReport(boolean homepageCycleReport) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.homepageCycleReport = homepageCycleReport;
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 首页-月视图切换
     * 首页图表展示开关
     *
     * @param showHomePageDayChart
     */
    public void saveIsShowHomePageDayChart(boolean showHomePageDayChart) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setShowHomePageDayChart(showHomePageDayChart);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * Reads the home-page day-chart switch; false when the current user has no record.
     */
    public boolean isShowHomePageDayChart() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isShowHomePageDayChart();
        }
        return false;
    }

    /**
     * 用同一值重置各类弹窗记录，并清空已弹出的弹窗类型
     *
     * @param typeJsonString
     */
    public void newTestPopup(String typeJsonString) {
        //这里设置每日弹窗次数重置
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // All three popup records read by getHcgPopup types 2, 1 and -1 get the same value, and
        // the list of shown popup types is emptied so addHcgPopupType starts again.
        info.hcgPopupBanner = typeJsonString;
        info.hcgPopupChangeMode = typeJsonString;
        info.hcgModeDialog = typeJsonString;
        info.hcgPopupType = "";
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 保存是否已上报用户注册埋点
     */
    public void saveTrackUserRegister(boolean hasBoughtFreetests) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // The parameter name differs, but the value goes into the track-user-register flag.
        info.setTrackUserRegister(hasBoughtFreetests);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取是否已上报用户注册埋点
     */
    public boolean getIsTrackUserRegister() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isTrackUserRegister();
        }
        return false;
    }

    /**
     * Returns how many times a daily log was finished; 0 when there is no record.
     */
    public int getFinishLogDailyLogNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getFinishLogDailyLogNum();
        }
        return 0;
    }

    /**
     * Adds one to the daily-log count; from no record the first call stores 1.
     */
    public void addFinishLogDailyLogNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setFinishLogDailyLogNum(info.getFinishLogDailyLogNum() + 1);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * Returns the leave-comment count; 0 when there is no record.
     */
    public int getFinishLogLeaveCommentNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getFinishLogLeaveCommentNum();
        }
        return 0;
    }

    /**
     * Adds one to the leave-comment count; from no record the first call stores 1.
     */
    public void addFinishLogLeaveCommentNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setFinishLogLeaveCommentNum(info.getFinishLogLeaveCommentNum() + 1);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * Returns the logged-period count; 0 when there is no record.
     */
    public int getFinishLogPeriodNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getFinishLogPeriodNum();
        }
        return 0;
    }

    /**
     * Adds one to the logged-period count; from no record the first call stores 1.
     */
    public void addFinishLogPeriodNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setFinishLogPeriodNum(info.getFinishLogPeriodNum() + 1);
        savePersonalInfo(getUserId(), info);
    }


    /**
     * 获取是否显示过Home投票弹窗
     */
    public boolean getShowHomeInvestigationDialog(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            // Reads the flag for the given user; false when that user has no record.
            return info.isShowHomeInvestigationDialog();
        }
        return false;
    }

    /**
     * 保存已显示过Home投票弹窗
     */
    public void saveIsShowHomeInvestigationDialog(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        // Always stores true for the given user, so once set the dialog reads as already shown.
        info.setShowHomeInvestigationDialog(true);
        savePersonalInfo(userId, info);
    }

    /**
     * 购买验孕棒返回app拉推送能检测到有未读的，不弹dialog,其他页面返回Home再弹
     */
    public void saveHavePopupMessage(boolean havePopupMessage) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHavePopupMessage(havePopupMessage);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 购买验孕棒返回app拉推送能检测到有未读的，不弹dialog,其他页面返回Home再弹
     */
    public boolean getHavePopupMessage() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isHavePopupMessage();
        }
        // With no record this returns false.
        return false;
    }

    /**
     * 保存用户本次登录进入my timeline前，客户端最新存留的数据版本号
     */
    public void saveLastMessageListDataVersion(String lastMessageListDataVersion) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setLastMessageListDataVersion(lastMessageListDataVersion);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取用户本次登录进入my timeline前，客户端最新存留的数据版本号
     */
    public String getLastMessageListDataVersion() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getLastMessageListDataVersion();
        }
        // With no record the version is "0", not "", so callers comparing versions start from
        // zero.
        return "0";
    }

    /**
     * 保存新会员对验孕棒的反馈
     */
    public void saveNewMemberFeedBack() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // The stored text is "feedBack" followed by the id from UserInfoSp, e.g. id 7 gives
        // "feedBack7", while the record itself is keyed by MemData's user id.
        info.setNewMemberFeedBack("feedBack" + UserInfoSp.getInstance().getTaltedexUserId());
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取新会员对验孕棒的反馈
     */
    public String getNewMemerFeedBack() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getNewMemberFeedBack();
        }
        // With no record this returns "".
        return "";
    }


    /**
     * 当前用户是否已加入孕期计划
     *
     * @return true为成功加入孕期计划，false为失败
     */
    public boolean getJoinPregnantPlanStatus() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isJoinPregnantPlan();
        }
        return false;
    }

    /**
     * 标记当前用户是否已加入孕期计划及加入时间
     *
     * @param isJoin true为成功加入孕期计划，false为失败
     */
    public void saveJoinPregnantPlanStatusAndTime(boolean isJoin, long jointime) {
        // Logs the inputs before the record is read.
        AppLog.d("isJoin:" + isJoin);
        AppLog.d("time:" + jointime);
        AppLog.d("userId:");
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Status and join time are set on the same record and saved in a single write.
        info.setJoinPregnantPlan(isJoin);
        info.setPregnantPlanJoinTime(jointime);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 当前用户加入孕期计划的时间
     *
     * @return 申请孕期计划的时间毫秒数
     */
    public long getPregnantPlanJoinTime() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getPregnantPlanJoinTime();
        }
        // With no record the join time is 0.
        return 0;
    }

    /**
     * 累加九周期提醒弹窗次数
     *
     * @param num 增加的次数
     */
    public void setShowNineCycleWarningDialogNum(int num) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Adds num to the stored count instead of replacing it; two calls with 1 take it from 0 to
        // 2, the limit checked in canShowNineCycleWarningDialogNum.
        info.setShowNineCycleWarningDialogNum(info.getShowNineCycleWarningDialogNum() + num);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 判断九周期提醒弹窗是否未达次数上限
     *
     * @return true == 还可以弹窗
     */
    public boolean canShowNineCycleWarningDialogNum() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            // True while the count is below 2; a user with no record may still be shown the
            // dialog.
            return info.getShowNineCycleWarningDialogNum() < 2;
        }
        return true;
    }

    /**
     * 标记指定用户是否显示过孕期计划dialog,默认false
     *
     * @param value true为已显示过，false为未弹窗
     */
    public void savePregnantPlanDialogIsShow(String userId, boolean value) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        // Stores the shown flag in the given user's record.
        info.setPregnantPlanDialogIsShow(value);
        savePersonalInfo(userId, info);
    }

    /**
     * 指定用户是否显示过孕期计划dialog,默认false
     *
     * @return true为已经显示过，false反之
     */
    public boolean getPregnantPlanDialogIsShow(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.isPregnantPlanDialogIsShow();
        }
        return false;
    }

    /**
     * 标记指定用户是否已加入孕期计划及加入时间
     *
     * @param isJoin true为成功加入孕期计划，false为失败
     */
    public void saveJoinPregnantPlanStatusAndTime(String userId, boolean isJoin, long jointime) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        info.setJoinPregnantPlan(isJoin);
        // Same as the current-user overload, but writes to the record of the given user.
        info.setPregnantPlanJoinTime(jointime);
        savePersonalInfo(userId, info);
    }

    /**
     * 指定用户是否已加入孕期计划
     *
     * @return true为成功加入孕期计划，false为失败
     */
    public boolean getJoinPregnantPlanStatus(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.isJoinPregnantPlan();
        }
        // False when the given user has no record.
        return false;
    }

    /**
     * 指定用户加入孕期计划的时间
     *
     * @return 申请孕期计划的时间毫秒数
     */
    public long getPregnantPlanJoinTime(String userId) {
        PersonalData info = getPersonalInfo(userId);
        if (info != null) {
            return info.getPregnantPlanJoinTime();
        }
        // 0 when the given user has no record.
        return 0;
    }

    /**
     * 保存指定用户加入孕期计划的时间
     *
     * @param jointime 申请孕期计划的时间毫秒数
     */
    public void savePregnantPlanJoinTime(String userId, long jointime) {
        PersonalData info = getPersonalInfo(userId);
        if (info == null) {
            info = new PersonalData();
        }
        // Changes only the join time, leaving the join status untouched.
        info.setPregnantPlanJoinTime(jointime);
        savePersonalInfo(userId, info);
    }

    /**
     * 保存开启app推送
     */
    public void setHasAllowedPermissions(boolean hasAllow) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHasAllowedPermissions(hasAllow);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取是否开启app推送
     */
    public boolean isHasAllowedPermissions() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isHasAllowedPermissions();
        }
        // With no record this returns false.
        return false;
    }

    /**
     * 保存注册后第一次进入引导逻辑
     */
    public void setEnterAfterRegister(boolean hasAllow) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setEnterAfterRegister(hasAllow);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 获取注册后第一次进入引导逻辑
     */
    public boolean isEnterAfterRegister() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isEnterAfterRegister();
        }
        // With no record this returns false.
        return false;
    }

    /**
     * 删除用户信息
     */
    public void deleteCurrentUserInfo() {
        // Blanks the current user's record rather than removing the key; getPersonalInfo then sees
        // an empty string, so every record getter returns its default. "userId-key" entries,
        // DEVICE_ID and new-user flags are left as they are.
        editor.putString(getUserId(), "").apply();
    }

    /**
     * get String For String type
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        // Reads a raw key with no user-id prefix; returns null, not "", when the key is absent.
        return sp.getString(key, null);
    }

    /**
     * put String
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        // Writes a raw key with no user-id prefix, so the value is visible whatever user is
        // current.
        editor.putString(key, value).apply();
    }

    /**
     * get device id
     *
     * @return
     */
    public String getDeviceId() {
        // DEVICE_ID is a single key in the same file, not tied to any user, so it survives user
        // changes and deleteCurrentUserInfo.
        return sp.getString("DEVICE_ID", null);
    }

    /**
     * save device id
     */
    public void saveDeviceId(String value) {
        editor.putString("DEVICE_ID", value).apply();
    }

    /**
     * Returns whether the get-free-tests window was closed; false when there is no record.
     */
    public boolean getHaveCloseGetFreeTestsWindow() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.isHaveCloseGetFreeTestsWindow();
        }
        return false;
    }


    /**
     * Stores the get-free-tests window closed flag in the current user's record.
     */
    public void saveHaveCloseGetFreeTestsWindow(boolean isClose) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHaveCloseGetFreeTestsWindow(isClose);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 以当前用户id为前缀保存键值
     */
    public void saveKeyValue(String key, String value) {
        String keyWithUserId = getKeyWithUserId(key);
        // The value is stored as its own preference, outside the JSON record, so
        // deleteCurrentUserInfo does not clear it.
        editor.putString(keyWithUserId, value).apply();
    }

    /**
     * 以当前用户id为前缀读取键值
     */
    public String getValue(String key, String defalut) {
        String keyWithUserId = getKeyWithUserId(key);
        // The caller's default is returned when the prefixed key is absent, for example after a
        // change of user.
        return sp.getString(keyWithUserId, defalut);
    }

    /**
     * Cycle Report 反馈弹窗展示逻辑
     */
    public String getCycleReportFeedbackDialogIsShow() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getCycleReportFeedbackDialogShow();
        }
        return "";
    }

    /**
     * Cycle Report 反馈弹窗展示逻辑
     */
    public void saveCycleReportFeedbackDialogIsShow(String reportId) {
        // An empty or null reportId is ignored, so an empty entry is never added to the list.
        if (reportId == null || TextUtils.isEmpty(reportId)) {
            return;
        }

        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }

        String temp = info.getCycleReportFeedbackDialogShow();
        // Wrapping both sides in full-width commas matches whole ids only: stored "ab，" becomes
        // "，ab，", which does not contain "，b，", so id b is still added; stored "a，b，" does contain
        // it, so nothing is written.
        if (temp == null || TextUtils.isEmpty(temp) || !("，" + temp).contains("，" + reportId + "，")) {
            temp = temp == null || TextUtils.isEmpty(temp) ? "" : temp;
            // The id is appended with a trailing full-width comma, so the list reads like "a，b，",
            // the form the check above expects.
            info.setCycleReportFeedbackDialogShow(temp + reportId + "，");
            savePersonalInfo(getUserId(), info);
        }
    }

    /**
     * Cycle Report FeedbackLayout 是否点击过
     */
    public String getCycleReportFeedbackIsClick() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getCycleReportFeedbackIsClick();
        }
        return "";
    }

    /**
     * Cycle Report FeedbackLayout 是否点击过
     */
    public void saveCycleReportFeedbackIsClick(String reportId) {
        if (reportId == null || TextUtils.isEmpty(reportId)) {
            return;
        }

        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }

        String temp = info.getCycleReportFeedbackIsClick();
        // Unlike the dialog list, this check looks for reportId anywhere in the stored text, with
        // no separators around it.
        if (temp == null || TextUtils.isEmpty(temp) || !temp.contains(reportId)) {
            temp = temp == null || TextUtils.isEmpty(temp) ? "" : temp;
            // Appends the id with a trailing full-width comma, the same form as the
            // feedback-dialog list.
            info.setCycleReportFeedbackIsClick(temp + reportId + "，");
            savePersonalInfo(getUserId(), info);
        }
    }

    /**
     * 标记当前用户为 Singular 新用户
     */
    public void saveSingularNewUser() {
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
        // Without an id from UserInfoSp no key can be built, so nothing is stored and the skip is
        // logged.
        if (TextUtils.isEmpty(taltedexUserId)) {
            AppLog.d("[LEO-5397] skip saveSingularNewUser: taltedexUserId is empty, value=true");
            return;
        }
        String key = SINGULAR_NEW_USER_KEY_PREFIX + taltedexUserId;
        // The flag is a plain boolean preference outside the JSON record, keyed by prefix plus the
        // UserInfoSp id rather than MemData's user id.
        editor.putBoolean(key, true).apply();
    }

    /**
     * 获取当前用户是否为 Singular 新用户
     *
     * @return true or false
     */
    public boolean getIsSingularNewUser() {
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
        // With no id from UserInfoSp the user is reported as not new.
        if (TextUtils.isEmpty(taltedexUserId)) return false;
        String key = SINGULAR_NEW_USER_KEY_PREFIX + taltedexUserId;
        return sp.getBoolean(key, false);
    }

    public void clearSingularNewUser() {
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
        if (!TextUtils.isEmpty(taltedexUserId)) {
            String key = SINGULAR_NEW_USER_KEY_PREFIX + taltedexUserId;
            // With an id, only that user's flag is removed and the method returns.
            editor.remove(key).apply();
            return;
        }
        // taltedexUserId 为空：清理所有新用户标记
        java.util.Map<String, ?> all = sp.getAll();
        // Keys are removed through the shared editor while the loop walks the getAll() map, so the
        // map is only read during iteration.
        for (String key : all.keySet()) {
            if (key != null && key.startsWith(SINGULAR_NEW_USER_KEY_PREFIX)) {
                editor.remove(key);
            }
        }
        // One apply() commits every removal queued in the loop; if no key matched, it commits
        // nothing.
        editor.apply();
        AppLog.d("[LEO-5397] cleared all singular new-user flags: taltedexUserId is empty");
    }

    /**
     * 保存hcg分享社区埋点时间
     *
     * @param time
     */
    public void saveHcgShareCommunityTrack(long time) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHcgShareCommunityTrack(time);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 查看hcg分享社区埋点时间
     */
    public long getHcgShareCommunityTrack() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getHcgShareCommunityTrack();
        }
        // With no record the time is 0.
        return 0;
    }

    /**
     * 保存hcg分享社区记录
     *
     * @param community
     */
    public void saveHcgShareCommunity(String community) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        info.setHcgShareCommunity(community);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 查看hcg分享社区记录
     */
    public String getHcgShareCommunity() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getHcgShareCommunity();
        }
        // With no record this returns "".
        return "";
    }

    /**
     * 保存关闭录入经期提示的时间（与 Tests reminder 共用字段）
     *
     * @param time
     */
    public void saveDismissLogPeriodTipTime(long time) {
        PersonalData info = getPersonalInfo(getUserId());
        if (info == null) {
            info = new PersonalData();
        }
        // Because the field is shared, this value is also what getTestReminderTrack returns until
        // one of the two setters runs again.
        info.setTestsReminderTrack(time);
        savePersonalInfo(getUserId(), info);
    }

    /**
     * 查看关闭录入经期提示的时间
     */
    public long getDismissLogPeriodTipTime() {
        PersonalData info = getPersonalInfo(getUserId());
        if (info != null) {
            return info.getTestsReminderTrack();
        }
        // With no record the time is 0.
        return 0;
    }
}

/*
 * Keeps app-level settings and flags (theme, install and device ids, login history, notification,
 * survey and exit state) in one private SharedPreferences file behind a lazily created singleton.
 * Typed getters read through sp with a per-key default. Setters write through one shared editor,
 * nearly all with apply. The generic int and string helpers accept any key. Per-user values are
 * made by prefixing the key with MemData.userId.
 */
package taltedex.eh.com.datalibrary.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import taltedex.eh.com.datalibrary.main.MemData;

/**
 * Process-wide store for app settings in the "SP_TALTEDEX_CONFIGURE" preferences file. Every
 * accessor dereferences sp or editor, so init(Context) must run before any of them.
 */
public class AppSp {

    /**
     * Lazily created singleton, so every caller shares the same sp and editor.
     */
    private static AppSp instance;

    private static final String PERSON_INFO_SHARED_PREFERENCE = "SP_TALTEDEX_CONFIGURE";
    /**
     * Null until init(Context) runs; the editor is taken from it once and reused for every write
     * in this class rather than calling edit() per write.
     */
    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor;

    private static final String KEY_THEME_MODE = "theme_mode";


    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops a thread that waited on the lock from building a second instance.
     */
    public static AppSp getInstance() {
        if (instance == null) {
            synchronized (AppSp.class) {
                if (instance == null) {
                    instance = new AppSp();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to "light" when no mode was ever saved.
     */
    public String getThemeMode() {
        return getStringValue(KEY_THEME_MODE, "light");
    }

    public void setThemeMode(String mode) {
        saveStringKeyValue(KEY_THEME_MODE, mode);
    }

    /**
     * Calling it again replaces both sp and editor with new objects for the same file name.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences(PERSON_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public boolean getIsAlreadyAddWidget() {
        return sp.getBoolean("isAlreadyAddWidget", false);
    }

    public void saveIsAlreadyAddWidget(boolean isAlreadyAddWidget) {
        editor.putBoolean("isAlreadyAddWidget", isAlreadyAddWidget).apply();
    }

    public boolean getIsSendBindDataState() {
        return sp.getBoolean("IS_SEND_INSTALL_BIND_DATA", false);
    }

    public void saveIsSendBindData(boolean isSend) {
        editor.putBoolean("IS_SEND_INSTALL_BIND_DATA", isSend).apply();
    }

    public String getInstallId() {
        return getStringValue("INSTALL_ID", null);
    }

    public void saveInstallId(String installId) {
        saveStringKeyValue("INSTALL_ID", installId);
    }

    public void saveDeviceId(String deviceId) {
        saveStringKeyValue("DEVICE_ID", deviceId);
    }

    /**
     * A missing or empty stored id is filled from PersonalInfoSp and written back here. As long as
     * that value is not empty, later calls read it from this file without going to PersonalInfoSp
     * again.
     */
    public String getDeviceId() {
        String deviceId = getStringValue("DEVICE_ID", null);
        if (deviceId == null || TextUtils.isEmpty(deviceId)) {
            deviceId = PersonalInfoSp.getInstance().getDeviceId();

            saveDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * Defaults to true when never saved, unlike most boolean flags here, which default to false.
     */
    public boolean getHaveGuestLogin() {
        return sp.getBoolean("IS_HAVE_GUEST_LOGIN", true);
    }

    public void saveHaveGuestLogin(boolean isHaveGuestLogin) {
        editor.putBoolean("IS_HAVE_GUEST_LOGIN", isHaveGuestLogin).apply();
    }

    public boolean getIsAppUpgrade() {
        return sp.getBoolean("IS_APP_UPGRADE", false);
    }

    public void saveIsAppUpgrade(boolean isUpgrade) {
        editor.putBoolean("IS_APP_UPGRADE", isUpgrade).apply();
    }

    public long getIsFirstLogLoginTime() {
        return sp.getLong("LOG_FIRST_LOGIN_TIME", 0L);
    }

    public void saveIsFirstLogLoginTime(long time) {
        editor.putLong("LOG_FIRST_LOGIN_TIME", time).apply();
    }

    /**
     * Can only set the flag to true; no method in this class clears it.
     */
    public void saveIsDeleteOneSignal() {
        editor.putBoolean("DELETE_ONE_SIGNAL_NOTIFICATION_FLAG", true).apply();
    }

    public boolean getDeleteOneSignalFlag() {
        return sp.getBoolean("DELETE_ONE_SIGNAL_NOTIFICATION_FLAG", false);
    }

    /**
     * Stored as an int that reads 0 when nothing was saved; callers decide what other values mean.
     */
    public int getRefuseNotificationState() {
        return sp.getInt("IS_REFUSE_NOTIFICATION", 0);
    }

    public void saveRefuseNotification(int refuseState) {
        editor.putInt("IS_REFUSE_NOTIFICATION", refuseState).apply();
    }

    public void saveChooseProviderQAIsShow() {
        editor.putBoolean("CHOOSE_PROVIDER_QA", true).apply();
    }

    public boolean getChooseProviderQAIsShow() {
        return sp.getBoolean("CHOOSE_PROVIDER_QA", false);
    }

    public String getLastAPPVersion() {
        return getStringValue("LAST_APP_VERSION", "");
    }

    public void saveLastAPPVersion(String version) {
        saveStringKeyValue("LAST_APP_VERSION", version);
    }

    /**
     * A value of -1 means no login method was ever saved.
     */
    public int getLastLoginMethod() {
        return sp.getInt("LAST_LOGIN_METHOD", -1);
    }

    public void saveLastLoginMethod(int method) {
        editor.putInt("LAST_LOGIN_METHOD", method).apply();
    }

    public boolean getDeleteOneSignalFlagMainAc() {
        return sp.getBoolean("DELETE_ONE_SIGNAL_NOTIFICATION_MAIN_FLAG", false);
    }

    public void saveIsDeleteOneSignalMainAc() {
        editor.putBoolean("DELETE_ONE_SIGNAL_NOTIFICATION_MAIN_FLAG", true).apply();
    }


    public int getIntValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }


    public void saveIntKeyValue(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * apply queues the disk write and returns at once, so a failed write goes unreported; use
     * saveStringKeyValueCommit when the outcome matters.
     */
    public void saveStringKeyValue(String key, String value) {
        editor.putString(key, value).apply();
    }

    /**
     * commit writes synchronously on the calling thread and returns whether the write succeeded.
     */
    public boolean saveStringKeyValueCommit(String key, String value) {
        return editor.putString(key, value).commit();
    }

    public String getBrazeDeeplink() {
        return sp.getString("BRAZE_DEEP_LINK", "");
    }

    public void saveBrazeDeeplink(String link) {
        editor.putString("BRAZE_DEEP_LINK", link).apply();
    }


    public String getUseCPUModeList() {
        return sp.getString("USE_CPU_MODE_LIST", "");
    }

    public void saveUseCPUModeList(String value) {
        editor.putString("USE_CPU_MODE_LIST", value).apply();
    }

    /* FAM 使用的 api 版本，預設 V1 */
    public String getUseFamVersion() {
        return sp.getString("USE_FAM_VERSION", "V1");
    }

    public void saveUseFamVersion(String familCallSuccess) {
        editor.putString("USE_FAM_VERSION", familCallSuccess).apply();
    }

    /* 紀錄是否已經詢問過使用者是否要允許通知權限*/
    public boolean getAskedNotificationPermission() {
        return sp.getBoolean("ASKED_NOTIFICATION_PERMISSION", false);
    }

    public void saveAskedNotificationPermission() {
        editor.putBoolean("ASKED_NOTIFICATION_PERMISSION", true).apply();
    }

    /* HCG 提示已顯示過的日期（依使用者區分）*/
    public String getHcgShowTipDate() {
        // The key starts with MemData.userId, so each user keeps a separate date: with userId 42
        // the key is "42_hcg_show_tip". Save and read must run under the same userId to hit the
        // same entry.
        return getStringValue(MemData.userId + "_hcg_show_tip", "");
    }

    public void saveHcgShowTipDate(String showDate) {
        saveStringKeyValue(MemData.userId + "_hcg_show_tip", showDate);
    }

    /* 有機調查問卷頁 */
    public void saveOrganicSurveyPage(boolean isOrganicSurveyPage) {
        editor.putBoolean("isOrganicSurveyPage", isOrganicSurveyPage).apply();
    }

    public boolean getOrganicSurveyPage() {
        return sp.getBoolean("isOrganicSurveyPage", false);
    }

    public boolean getNeedShowOrganicSurveyPage() {
        return sp.getBoolean("needShowOrganicSurveyPage", false);
    }


    //是否正常退出，預設為 true
    public void saveNormalExitOvulation(boolean normalExit) {
        editor.putBoolean("KEY_NORMAL_EXIT_FLAG", normalExit).apply();
    }

    public boolean getNormalExitOvulation() {
        // Defaults to true, so a first run with no saved value reads as a normal exit.
        return sp.getBoolean("KEY_NORMAL_EXIT_FLAG", true);
    }

    //ＦＴＣ頁面顯示資訊
    public void saveFTCNoticeInfo(String new_info) {
        editor.putString("FTC_NOTICE_INFO", new_info).apply();
    }

    public String getFTCNoticeInfo() {
        return sp.getString("FTC_NOTICE_INFO", "");
    }

    /**
     * Writes the needShowOrganicSurveyPage key read by getNeedShowOrganicSurveyPage, which is a
     * different key from isOrganicSurveyPage.
     */
    public void saveNeedShowOrganicSurveyPage(boolean isShow) {
        editor.putBoolean("needShowOrganicSurveyPage", isShow).apply();
    }
}

/*
 * Acts as one static entry point to the app's data layer. Database requests go to DBManager, HTTP
 * calls go to one of two Retrofit client wrappers, file work goes to FileUtil and FileSizeUtil,
 * and images go to Glide. Key-value settings live in three SharedPreferences stores: the default
 * store, the userInfo file and the taltedexData file, and each store has its own typed save and
 * get methods. Cleanup is split between clearPref, which handles the preference stores and caches,
 * and clearAllUserDb, which deletes the database rows of whatever MemData.userId holds at call
 * time. Table upload works by reflection: syncAllTable walks a fixed list of entity names, and
 * syncTable builds each BaseTbl subclass and calls uploadUnsyncData on it.
 */
package taltedex.eh.com.datalibrary.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.BaseTbl;
import taltedex.eh.com.datalibrary.db.entity.BloodTest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderTask;
import taltedex.eh.com.datalibrary.db.entity.SpermPrep;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.db.greendao.AlgInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.BloodTestDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.CoverLineDao;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.MessageDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.ReminderInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.ReminderTaskDao;
import taltedex.eh.com.datalibrary.db.greendao.SpermPrepDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.client.RetrofitClient;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.UploadResp;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.eventBusMsg.ClearDialogIDMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FileSizeUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;

import retrofit2.Call;

/**
 * Entry Data Manager.
 */
public class DataManager {
    /**
     * Name of the app-wide store used by the saveDataPref and getDataPref methods; it is public so
     * other classes can open the same file.
     */
    public static final String TALTEDEX_DATA_SHARED_PREFERENCE = "taltedexData";
    /**
     * File name of the per-user store that the UserPref methods read and write and that clearPref
     * wipes.
     */
    private static final String USER_INFO_SHARED_PREFERENCE = "userInfo";
    /**
     * Built by getEntityNameList on first use, then kept for the life of the process.
     */
    private static List<String> entityNameList;
    /**
     * Resolved from BaseTbl when the class loads, so syncTable works before syncAllTable has run.
     */
    private static String entityPackageName = BaseTbl.class.getPackage().getName();

    /**
     * Hands the request straight to DBManager; how and on which thread it runs is decided there.
     */
    public static void sendDBRequest(DBRequest request) {
        DBManager.sendDBRequest(request);
    }


    /**
     * Asynchronous GET through RetrofitClient; the caller can keep the returned Call to cancel the
     * request later.
     */
    public static <E extends BaseModel> Call<E> sendGetHttpRequest(String url, String[] params, BaseCallback<E> callback) {
        return RetrofitClient.get(url, params, callback);
    }

    /**
     * Same shape as sendGetHttpRequest but routed through RetrofitClientNew, the client that every
     * method with New in its name uses.
     */
    public static <E extends BaseModel> Call<E> sendGetNewHttpRequest(String url, String[] params, BaseCallback<E> callback) {
        return RetrofitClientNew.get(url, params, callback);
    }
    /**
     * Returns the response model itself rather than a Call, so the request has finished by the
     * time the method returns and there is no handle to cancel it.
     */
    public static <T, E extends BaseModel> E sendGetNewSyncHttpRequest(String url, T body) {
        return RetrofitClientNew.getSync(url, body);
    }

    /**
     * POST routed to RetrofitClient.postLog; the body of type T is handed over as given.
     */
    public static <T, E extends BaseModel> Call<E> sendLogPostHttpRequest(String url, T body, BaseCallback<E> callback) {
        return RetrofitClient.postLog(url, body, callback);
    }

    public static <T, E extends BaseModel> Call<E> sendLogPostNewHttpRequest(String url, T body, BaseCallback<E> callback) {
        return RetrofitClientNew.postLog(url, body, callback);
    }

    public static <T, E extends BaseModel> Call<E> sendFamPostHttpRequest(String url, T body, BaseCallback<E> callback) {
        return RetrofitClient.postFam(url, body, callback);
    }

    /**
     * Passes urlParams to postUrl as a separate map next to the body, unlike sendPostHttpRequest,
     * which has only a body.
     */
    public static <T, E extends BaseModel> Call<E> sendPostHttpRequestURLMap(String url, Map<String, String> urlParams, T body, BaseCallback<E> callback) {
        return RetrofitClient.postUrl(url, urlParams, body, callback);
    }

    public static <T, E extends BaseModel> Call<E> sendPostHttpRequest(String url, T body, BaseCallback<E> callback) {
        return RetrofitClient.post(url, body, callback);
    }

    public static <T, E extends BaseModel> Call<E> sendPostNewHttpRequest(String url, T body, BaseCallback<E> callback) {
        return RetrofitClientNew.post(url, body, callback);
    }
    /**
     * This synchronous POST goes through RetrofitClientNew even though its name lacks New, the
     * same client as sendGetNewSyncHttpRequest.
     */
    public static <T, E extends BaseModel> E sendPostSyncHttpRequest(String url, T body) {
        return RetrofitClientNew.postSync(url, body);
    }

    /**
     * Uses RetrofitClient; uploadNew has the same types but goes through RetrofitClientNew.
     */
    public static Call<UploadResp> upload(File file, BaseCallback<UploadResp> callback) {
        return RetrofitClient.upload(file, callback);
    }

    /**
     * The returned Call is typed on the raw ResponseBody while the callback is typed on
     * UploadTestPaperFileResp, so turning the body into that model happens inside
     * RetrofitClientNew.
     */
    public static Call<ResponseBody> uploadTestPaperFile(File file, BaseCallback<UploadTestPaperFileResp> callback) {
        return RetrofitClientNew.uploadTestPaperFile(file, callback);
    }

    public static Call<UploadResp> uploadNew(File file, BaseCallback<UploadResp> callback) {
        return RetrofitClientNew.upload(file, callback);
    }

    public static void uploadKeyValue(String key, String value){
    }
    /**
     * Uses the default store of the application context, so any Context, such as an Activity, can
     * be passed. commit writes synchronously, so the value is on disk when the method returns.
     */
    public static void saveDefPref(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.edit().putString(key, value).commit();
    }

    /**
     * A missing key gives an empty string here, whereas getStringUserPref without a default gives
     * null.
     */
    public static String getDefPrefString(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getString(key, "");
    }

    /**
     * A missing key reads as 0, the same as a stored 0. A key stored under a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getDefPrefInt(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getInt(key, 0);
    }

    /**
     * The three-argument form lets a caller tell a missing key from a stored value by choosing a
     * default that cannot occur.
     */
    public static int getDefPrefInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getDefPrefBoolean(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getBoolean(key, false);
    }

    public static boolean getDefPrefBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The default store has no two-argument long or float getter, so callers must always give a
     * default here.
     */
    public static long getDefPrefLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getLong(key, defaultValue);
    }

    public static float getDefPrefFlo(Context context, String key, float defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * value is a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * putBoolean. A boolean literal also lands here through boxing, because no primitive boolean
     * overload exists.
     */
    public static void saveDefPref(Context context, String key, Boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.edit().putBoolean(key, value).commit();
    }


    /**
     * An int argument picks this overload; a long such as 5L goes to the long overload and a float
     * such as 1.5f goes to the float one.
     */
    public static void saveDefPref(Context context, String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.edit().putInt(key, value).commit();
    }

    public static void saveDefPref(Context context, String key, long value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.edit().putLong(key, value).commit();
    }

    public static void saveDefPref(Context context, String key, float value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.edit().putFloat(key, value).commit();
    }

    /**
     * Reads from the userInfo file; a missing key returns null, so callers must check the result
     * before using it.
     */
    public static String getStringUserPref(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * A missing key reads as 0, like the long and float getters below.
     */
    public static int getIntUserPref(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getStringUserPref(Context context, String key, String defaultValue) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Only the boolean getter for userInfo takes a caller-chosen default, besides the
     * three-argument string getter.
     */
    public static boolean getBooleanUserPref(Context context, String key, boolean defaultValue) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static long getLongUserPref(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static float getFloatUserPref(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE).getFloat(key, 0);
    }

    /**
     * Writes to userInfo with commit, so the value is stored before the method returns. clearPref
     * removes everything written by the saveUserPref overloads.
     */
    public static void saveUserPref(Context context, String key, String value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }


    public static void saveUserPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static void saveUserPref(Context context, String key, long value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).commit();
    }

    public static void saveUserPref(Context context, String key, float value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().putFloat(key, value).commit();
    }

    public static void saveUserPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * In-memory caches are dropped first, then the user store and the default store are wiped. The
     * taltedexData file and the database rows are not touched here; clearAllUserDb removes the rows.
     */
    public static void clearPref(Context context) {
        UserInfoSp.getInstance().clearOldData();
        CycleDayRecordUtil.getInstance().clearCache();
        // commit blocks until each store is written, so both files are already empty when the
        // event below is posted.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        defaultPreferences.edit().clear().commit();
        EventBus.getDefault().post(new ClearDialogIDMsg());
        App.getInstance().stopAppsFlyTracking(true);
        //清空展示ftc的id
        AppSp.getInstance().saveFTCNoticeInfo("");
    }

    /**
     * Deletes, table by table, the rows whose user column equals MemData.userId. Each deleteInTx
     * runs its own transaction, so a failure part way through leaves the earlier tables already
     * emptied for that user. Every query loads all matching entities into memory before deleting
     * them. The user column name differs per table (Cyc_user_id, Data_user_id, UserId, User_id,
     * UserID), which is why each table has its own query.
     */
    public static void clearAllUserDb() {
        AlgCycleDao algCycleDao = DBManager.getDaoInstance().getAlgCycleDao();
        List<AlgCycle> algCycleList = algCycleDao.queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).build().list();
        algCycleDao.deleteInTx(algCycleList);

        AlgDataDao algDataDao = DBManager.getDaoInstance().getAlgDataDao();
        List<AlgData> algDataList = algDataDao.queryBuilder().where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId)).build().list();
        algDataDao.deleteInTx(algDataList);

        AlgInfoDao algInfoDao = DBManager.getDaoInstance().getAlgInfoDao();
        List<AlgInfo> algInfoList = algInfoDao.queryBuilder().where(AlgInfoDao.Properties.Info_user_id.eq(MemData.userId)).build().list();
        algInfoDao.deleteInTx(algInfoList);

        BloodTestDao bloodTestDao = DBManager.getDaoInstance().getBloodTestDao();
        List<BloodTest> bloodTestList = bloodTestDao.queryBuilder().where(BloodTestDao.Properties.UserId.eq(MemData.userId)).build().list();
        bloodTestDao.deleteInTx(bloodTestList);

        BtrecordDao btrecordDao = DBManager.getDaoInstance().getBtrecordDao();
        List<Btrecord> btrecordList = btrecordDao.queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId)).build().list();
        btrecordDao.deleteInTx(btrecordList);

        CoverLineDao coverLineDao = DBManager.getDaoInstance().getCoverLineDao();
        List<CoverLine> coverLineList = coverLineDao.queryBuilder().where(CoverLineDao.Properties.User_id.eq(MemData.userId)).build().list();
        coverLineDao.deleteInTx(coverLineList);

        HardwareDao hardwareDao = DBManager.getDaoInstance().getHardwareDao();
        List<Hardware> hardwareList = hardwareDao.queryBuilder().where(HardwareDao.Properties.User_id.eq(MemData.userId)).build().list();
        hardwareDao.deleteInTx(hardwareList);

        InseminationCycleDao inseminationCycleDao = DBManager.getDaoInstance().getInseminationCycleDao();
        List<InseminationCycle> inseminationCycleList = inseminationCycleDao.queryBuilder().where(InseminationCycleDao.Properties.UserId.eq(MemData.userId)).build().list();
        inseminationCycleDao.deleteInTx(inseminationCycleList);

        InseminationLogDao inseminationLogDao = DBManager.getDaoInstance().getInseminationLogDao();
        List<InseminationLog> inseminationLogList = inseminationLogDao.queryBuilder().where(InseminationLogDao.Properties.UserId.eq(MemData.userId)).build().list();
        inseminationLogDao.deleteInTx(inseminationLogList);

        LoginDao loginDao = DBManager.getDaoInstance().getLoginDao();
        List<Login> loginList = loginDao.queryBuilder().where(LoginDao.Properties.User_id.eq(MemData.userId)).build().list();
        loginDao.deleteInTx(loginList);

        MedicineInfoDao medicineInfoDao = DBManager.getDaoInstance().getMedicineInfoDao();
        List<MedicineInfo> medicineInfoList = medicineInfoDao.queryBuilder().where(MedicineInfoDao.Properties.UserId.eq(MemData.userId)).build().list();
        medicineInfoDao.deleteInTx(medicineInfoList);

        MedicineRecordDao medicineRecordDao = DBManager.getDaoInstance().getMedicineRecordDao();
        List<MedicineRecord> medicineRecordList = medicineRecordDao.queryBuilder().where(MedicineRecordDao.Properties.UserId.eq(MemData.userId)).build().list();
        medicineRecordDao.deleteInTx(medicineRecordList);

        MessageDao messageDao = DBManager.getDaoInstance().getMessageDao();
        List<Message> messageList = messageDao.queryBuilder().where(MessageDao.Properties.User_id.eq(MemData.userId)).build().list();
        messageDao.deleteInTx(messageList);

        PregnancyInfoDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();
        List<PregnancyInfo> pregnancyInfoList = pregnancyInfoDao.queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId)).build().list();
        pregnancyInfoDao.deleteInTx(pregnancyInfoList);

        ReminderInfoDao reminderInfoDao = DBManager.getDaoInstance().getReminderInfoDao();
        List<ReminderInfo> reminderInfoList = reminderInfoDao.queryBuilder().where(ReminderInfoDao.Properties.UserID.eq(MemData.userId)).build().list();
        reminderInfoDao.deleteInTx(reminderInfoList);

        ReminderTaskDao reminderTaskDao = DBManager.getDaoInstance().getReminderTaskDao();
        List<ReminderTask> reminderTaskList = reminderTaskDao.queryBuilder().where(ReminderTaskDao.Properties.UserID.eq(MemData.userId)).build().list();
        reminderTaskDao.deleteInTx(reminderTaskList);

        SpermPrepDao spermPrepDao = DBManager.getDaoInstance().getSpermPrepDao();
        List<SpermPrep> spermPrepList = spermPrepDao.queryBuilder().where(SpermPrepDao.Properties.UserId.eq(MemData.userId)).build().list();
        spermPrepDao.deleteInTx(spermPrepList);

        TemperatureDao temperatureDao = DBManager.getDaoInstance().getTemperatureDao();
        List<Temperature> temperatureList = temperatureDao.queryBuilder().where(TemperatureDao.Properties.User_id.eq(MemData.userId)).build().list();
        temperatureDao.deleteInTx(temperatureList);

        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> testStripList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).build().list();
        testStripDao.deleteInTx(testStripList);

        UltrasoundInfoDao ultrasoundInfoDao = DBManager.getDaoInstance().getUltrasoundInfoDao();
        List<UltrasoundInfo> ultrasoundInfoList = ultrasoundInfoDao.queryBuilder().where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId)).build().list();
        ultrasoundInfoDao.deleteInTx(ultrasoundInfoList);

        UserDao userDao = DBManager.getDaoInstance().getUserDao();
        List<User> userList = userDao.queryBuilder().where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
        userDao.deleteInTx(userList);

        InseminationMedicationDao inseminationMedicationDao = DBManager.getDaoInstance().getInseminationMedicationDao();
        List<InseminationMedication> inseminationMedicationList = inseminationMedicationDao.queryBuilder().where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId)).build().list();
        inseminationMedicationDao.deleteInTx(inseminationMedicationList);

        // Unlike the tables above, DayRecord is emptied with deleteAll and no user filter, so its
        // rows for every user are removed.
        DBManager.getDaoInstance().getDayRecordDao().deleteAll();

        // Runs only after every table above has been cleared.
        PersonalInfoSp.getInstance().deleteCurrentUserInfo();
    }

    /**
     * Builds the fixed list of 14 simple class names once. A name with no matching class in
     * entityPackageName is logged by syncTable and skipped. Tables not in this list, such as
     * BloodTest or UltrasoundInfo, are not uploaded by syncAllTable.
     */
    private static List<String> getEntityNameList() {
        if (entityNameList == null) {
            entityNameList = new ArrayList<>();
            entityNameList.add("AlgCycle");
            entityNameList.add("AlgData");
            entityNameList.add("AlgInfo");
            entityNameList.add("Btrecord");
            entityNameList.add("CoverLine");
            entityNameList.add("Hardware");
            entityNameList.add("Login");
            entityNameList.add("Reminders");
            entityNameList.add("Temperature");
            entityNameList.add("TestStrip");
            entityNameList.add("User");
            entityNameList.add("MedicineInfo");
            entityNameList.add("MedicineRecord");
            entityNameList.add("PregnancyInfo");
        }
        return entityNameList;
    }

    /**
     * Reassigns the same package name that the field initializer sets, then syncs the tables one
     * after another in list order. Because syncTable catches every exception, a failing table does
     * not stop the rest.
     */
    public static void syncAllTable() {
        entityPackageName = BaseTbl.class.getPackage().getName();
        List<String> entityNameList = getEntityNameList();
        for (String entityName : entityNameList) {
            DataManager.syncTable(entityName);
        }
    }

    /**
     * Example: "AlgCycle" becomes taltedex.eh.com.datalibrary.db.entity.AlgCycle, the package of
     * BaseTbl. A fresh instance is created only to call uploadUnsyncData, so that method has to
     * work from an object built by the no-argument constructor.
     */
    public static void syncTable(String entityName) {
        String fullClzName = entityPackageName + "." + entityName;
        try {
            Class<?> clz = Class.forName(fullClzName);
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // BaseTbl fails the cast with ClassCastException, which lands in the general catch
            // below.
            BaseTbl tbl = (BaseTbl) clz.newInstance();
            tbl.uploadUnsyncData();
        } catch (ClassNotFoundException e) {
            AppLog.e("syncTable ClassNotFoundException! e = " + e.getMessage());
        } catch (InstantiationException e) {
            AppLog.e("syncTable InstantiationException! e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            AppLog.e("syncTable IllegalAccessException! e = " + e.getMessage());
        } catch (Exception e) {
            // Also catches anything thrown by uploadUnsyncData itself, so errors are only logged
            // and never reach the caller.
            AppLog.e("syncTable Exception! e = " + e.getMessage());
        }
    }

    /**
     * Glide ties the request to the lifecycle of the given context and loads the URL straight into
     * the view, with no placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A custom target makes Glide hand over the drawable instead of managing the view itself. The
     * view shows the default drawable while loading or after a failure, and the loaded drawable
     * once it is ready. imageView is final because the anonymous target reads it.
     */
    public static void loadImageWithDef(Context context, String url, int defDrawable, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(defDrawable))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * The file helpers below only delegate to FileUtil, which decides how missing or unreadable
     * paths are handled.
     */
    public static boolean deleteDirectory(String filePath) {
        return FileUtil.deleteDirectory(filePath);
    }


    public static boolean deleteFile(String filePath) {
        return FileUtil.deleteFile(filePath);
    }


    /**
     * Returns nothing, so callers cannot learn from here whether the copy succeeded; copyFile
     * behaves the same way.
     */
    public static void copyFolder(String fromFile, String toFile) {
        FileUtil.copyFolder(fromFile, toFile);
    }

    public static void copyFile(String fromFile, String toFile) {
        FileUtil.copyFile(fromFile, toFile);
    }

    public static boolean DeleteFileOrDir(String path) {
        return FileUtil.DeleteFileOrDir(path);
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param path 文件路径
     * @param unit 大小单位
     * @return 返回文件大小
     */
    public static double getFileOrFilesSize(String path, int unit) {
        return FileSizeUtil.getFileOrFilesSize(path, unit);
    }


    public static void saveBitmap(String filePath, Bitmap bitmap, String bitName) {
        FileUtil.saveBitmap(filePath, bitmap, bitName);
    }

    /**
     * Opens taltedexData with the context as passed, not its application context. commit writes
     * the value before the method returns.
     */
    public static void saveDataPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();

    }

    public static void saveDataPrefString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();

    }


    public static void saveDataPrefInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();

    }

    /**
     * The taltedexData getters default to false, an empty string and 0 when a key is missing.
     */
    public static boolean getDataPrefBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);

    }

    public static String getDataPrefString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }


    public static int getDataPrefInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TALTEDEX_DATA_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }
}

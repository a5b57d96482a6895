/*
 * Stores a user's cycle and display settings, such as temperature unit, cycle and period lengths,
 * reminder switches, chart options and language, plus a syncType flag where 0 means not yet
 * uploaded. uploadUnsyncData asks the greenDAO UserDao for a pending row of the signed-in
 * MemData.userId and copies it into a snapshot. It posts the row's settings with the auth token as
 * a RegisterUserReq. On a 200 reply it queues a database request that may set the stored row's
 * flag to 1. The full constructor, the snapshot call and sameSettings all list the same fields, so
 * a new setting has to be added in all three places.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.List;
import java.util.Objects;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.datalibrary.http.respModel.RegisterUserInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class User implements BaseTbl {

    private Long id;
    private long user_id;
    private int  temp_unit;       //0 degree Fahrenheit, 1 degree Celsius
    private int  physiology_status; //生理阶段  0月经期  1卵泡期 2排卵期 3黄体期 4经期预测
    private int  cycle_len;       //经间期长度
    private int  period_len;      //经期长度
    private int  clock_24; //clock 24-hour hour full,0 off ; 1 open
    private int  period_predition; //Predition days 4,5,6,7,8,9,10 for Predition days 0 not open or enable this function.
    private int  period_reminders;//choose date and time for Period reminders 0 not open or enable this function
    private int  ov_reminders;//choose date and time To remind the ovulation
    private String  birthday;   //Birthday
    private String  nick_name;  //Nickname
    private String  pregnantTime;//Pregnant time
    /**
     * 0 means the row still has to be uploaded, and uploadUnsyncData queries for exactly this
     * value; 1 is written only after a successful upload.
     */
    private int syncType;

    private int  facebookGroupPopUp ;// 0: not show , 1 : show
    private int frameSwitch;   //week or month 1 week or month in temperature chart
    private int algorithmDataVersion; //algorithm version
    private int showTemChartType; //show temperature chart manual or smart
    private String language;   //language

    public int getAlgorithmDataVersion() {
        return algorithmDataVersion;
    }

    public void setAlgorithmDataVersion(int algorithmDataVersion) {
        this.algorithmDataVersion = algorithmDataVersion;
    }

    public int getShowTemChartType() {
        return showTemChartType;
    }

    public void setShowTemChartType(int showTemChartType) {
        this.showTemChartType = showTemChartType;
    }

    /**
     * Copies every field one by one; uploadUnsyncData uses it to build a detached snapshot, so the
     * argument order must match the getters passed there.
     */
    public User(Long id, long user_id, int temp_unit, int physiology_status, int cycle_len, int period_len, int clock_24, int period_predition, int period_reminders, int ov_reminders, String birthday, String nick_name, String pregnantTime, int syncType, int facebookGroupPopUp,
                int frameSwitch, int algorithmDataVersion, int showTemChartType, String language) {
        this.id = id;
        this.user_id = user_id;
        this.temp_unit = temp_unit;
        this.physiology_status = physiology_status;
        this.cycle_len = cycle_len;
        this.period_len = period_len;
        this.clock_24 = clock_24;
        this.period_predition = period_predition;
        this.period_reminders = period_reminders;
        this.ov_reminders = ov_reminders;
        this.birthday = birthday;
        this.nick_name = nick_name;
        this.pregnantTime = pregnantTime;
        this.syncType = syncType;
        this.facebookGroupPopUp = facebookGroupPopUp;
        this.frameSwitch = frameSwitch;
        this.algorithmDataVersion = algorithmDataVersion;
        this.showTemChartType = showTemChartType;
        this.language = language;
    }

    /**
     * Defaults for a new user: temp_unit 1, prediction and both reminders set to 1,
     * algorithmDataVersion 2, and language an empty string rather than null. id, birthday,
     * nick_name and pregnantTime stay null, and because syncType is 0 a freshly built user counts
     * as unsynced.
     */
    public User() {
        this.temp_unit = 1;
        this.physiology_status = 0;
        this.cycle_len = 0;
        this.period_len = 0;
        this.clock_24 = 0;
        this.period_predition = 1;
        this.period_reminders = 1;
        this.ov_reminders = 1;
        syncType = 0;
        this.facebookGroupPopUp = 0;
        this.frameSwitch = 0;
        this.algorithmDataVersion = 2;
        this.showTemChartType = 0;
        this.language = "";
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getTemp_unit() {
        return this.temp_unit;
    }

    public void setTemp_unit(int temp_unit) {
        this.temp_unit = temp_unit;
    }
    public int getPhysiology_status() {
        return this.physiology_status;
    }
    public void setPhysiology_status(int physiology_status) {
        this.physiology_status = physiology_status;
    }

    public int getCycle_len() {
        return this.cycle_len;
    }

    public void setCycle_len(int cycle_len) {
        this.cycle_len = cycle_len;
    }

    public int getPeriod_len() {
        return this.period_len;
    }

    public void setPeriod_len(int period_len) {
        this.period_len = period_len;
    }
    public int getClock_24() {
        return this.clock_24;
    }

    public void setClock_24(int clock_24){
        this.clock_24 = clock_24;
    }

    public int getPeriod_predition() {
        return this.period_predition;
    }
   public void setPeriod_predition(int period_predition){
       this.period_predition = period_predition;
    }

    public int getPeriod_reminders() {
        return this.period_reminders;
    }

    public void setPeriod_reminders(int period_reminders){
        this.period_reminders = period_reminders;
    }

    public int getOv_reminders() {
        return this.ov_reminders;
    }

    public void setOv_reminders(int ov_reminders){
        this.ov_reminders = ov_reminders;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday){
        this.birthday = birthday;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setNick_name(String nick_name){
        this.nick_name = nick_name;
    }

    public String getPregnantTime() {return this.pregnantTime;}

    public void setPregnantTime(String pregnantTime) {
        this.pregnantTime = pregnantTime;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getFacebookGroupPopUp(){
        return facebookGroupPopUp;
    }

    public void setFacebookGroupPopUp(int facebookGroupPopUp){
        this.facebookGroupPopUp = facebookGroupPopUp;
    }

    public int getFrameSwitch() {
        return frameSwitch;
    }

    public void setFrameSwitch(int frameSwitch) {
        this.frameSwitch = frameSwitch;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void uploadUnsyncData() {

        // The two where calls are combined with AND, so only rows that are both unsynced and
        // belong to MemData.userId match; list() runs the query at once.
        List<User> userList = DBManager.getDaoInstance().getUserDao().queryBuilder()
                .where(UserDao.Properties.SyncType.eq(0))
                .where(UserDao.Properties.User_id.eq(MemData.userId))
                .build()
                .list();

        final User user;
        User user1 = null;
        // A null result and an empty list both leave user null and lead to the log-only else
        // branch.
        if (null != userList &&
                userList.size() > 0) {
            // Only the first pending row is uploaded per call; any further pending rows for the
            // same user wait for later calls.
            user1 = userList.get(0);
        }
        user = user1;
        if (null != user) {
            AppLog.i("found unSynced User! ");
            // The snapshot fixes the values at send time, so the later comparison sees what was
            // actually posted even if the loaded object is changed afterwards.
            final User sent = new User(user.getId(), user.getUser_id(), user.getTemp_unit(), user.getPhysiology_status(), user.getCycle_len(), user.getPeriod_len(), user.getClock_24(), user.getPeriod_predition(), user.getPeriod_reminders(), user.getOv_reminders(), user.getBirthday(), user.getNick_name(), user.getPregnantTime(), user.getSyncType(), user.getFacebookGroupPopUp(),
                    user.getFrameSwitch(), user.getAlgorithmDataVersion(), user.getShowTemChartType(), user.getLanguage());
            // id, user_id and syncType are not copied into the request; only the auth token goes
            // with the settings.
            RegisterUserReq registerUserReq = new RegisterUserReq();
            registerUserReq.setAuthToken(MemData.getAuthToken());
            registerUserReq.setPhysiologyStatus(user.getPhysiology_status());
            registerUserReq.setPeriodLen(user.getPeriod_len());
            registerUserReq.setCycleLen(user.getCycle_len());
            registerUserReq.setBirthday(user.getBirthday());
            registerUserReq.setNickName(user.getNick_name());
            registerUserReq.setTempUnit(user.getTemp_unit());
            registerUserReq.setPeriodPredition(user.getPeriod_predition());//for prediction days
            registerUserReq.setPeriodReminders(user.getPeriod_reminders());//for Period reminders
            registerUserReq.setOvReminders(user.getOv_reminders()); //for Ovulation reminders
            registerUserReq.setClock24(user.getClock_24());
            registerUserReq.setPregnantTime(user.getPregnantTime());
            registerUserReq.setFacebookGoupPopUp(user.getFacebookGroupPopUp()); //Facebook group pop up 0: not show; 1 : show
            registerUserReq.setFrameSwitch(user.getFrameSwitch()); //week or month 1 week or month in temperature chart
            registerUserReq.setAlgorithmDataVersion(user.getAlgorithmDataVersion()); //algorithm version
            registerUserReq.setShowTemChartType(user.getShowTemChartType()); //show temperature chart manual or smart
            registerUserReq.setLanguage(user.getLanguage());
            AppLog.i("PeriodPredition: " + registerUserReq.getPeriodPredition());
            AppLog.i("PeriodLen: " + registerUserReq.getPeriodLen());
            AppLog.i("CycleLen: " + registerUserReq.getCycleLen());
            // Only the 200 case is handled here; nothing in this class marks the row synced on any
            // other outcome, so it stays at 0 and is picked up again by the next call.
            DataManager.sendPostNewHttpRequest("registerUserReqInfo", registerUserReq, new BaseCallback<RegisterUserInfo>() {
                @Override
                protected void on200Resp(RegisterUserInfo resp) {

                    // The stored row is marked synced only if its settings still equal the values
                    // that were sent; a newer edit stays at 0 and is uploaded later.
                    DataManager.sendDBRequest(new DBRequest() {
                        @Override
                        public void dbOperation () {

                            // Reloads by the snapshot's primary key; if the row was deleted
                            // meanwhile, load returns null and nothing is updated.
                            User current = DBManager.getDaoInstance().getUserDao().load(sent.getId());
                            if (null != current && sameSettings(current, sent)) {
                                // Example: cycle_len 28 is sent, then the user saves 30 before the
                                // reply; current has 30 and sent has 28, so sameSettings is false
                                // and the row keeps syncType 0.
                                current.setSyncType(1);
                                DBManager.getDaoInstance().getUserDao().update(current);
                            }
                        }
                    });
                }
            });
        }
        else {
            AppLog.i("Did NOT find any unSynced data when syncing User table, return ...");
        }
    }

    /**
     * Compares every setting but not id, user_id or syncType, because the stored flag may differ
     * from the snapshot's. Strings go through Objects.equals, so two nulls count as equal and a
     * null against a value does not.
     */
    private static boolean sameSettings(User a, User b) {
        return a.temp_unit == b.temp_unit && a.physiology_status == b.physiology_status
                && a.cycle_len == b.cycle_len && a.period_len == b.period_len
                && a.clock_24 == b.clock_24 && a.period_predition == b.period_predition
                && a.period_reminders == b.period_reminders && a.ov_reminders == b.ov_reminders
                && a.facebookGroupPopUp == b.facebookGroupPopUp && a.frameSwitch == b.frameSwitch
                && a.algorithmDataVersion == b.algorithmDataVersion && a.showTemChartType == b.showTemChartType
                && Objects.equals(a.birthday, b.birthday) && Objects.equals(a.nick_name, b.nick_name)
                && Objects.equals(a.pregnantTime, b.pregnantTime) && Objects.equals(a.language, b.language);
    }
}

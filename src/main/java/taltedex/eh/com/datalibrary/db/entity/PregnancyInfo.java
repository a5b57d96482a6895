/*
 * Stores one pregnancy record for a user and pushes rows not yet synced to the server.
 * uploadUnsyncDataByMode reads each row of MemData.userId whose syncType is 0 and picks one target
 * mode for the whole batch with getToMode. It then sends each row as its own addUserPregnancy
 * request, carrying that target and the mode status read from OrderTrackManager. On a 200 reply
 * the row is reloaded by client_unique_id, may be marked synced, and a PregnancyRecordUploadedMsg
 * is posted. Identity for equals and hashCode is client_unique_id alone, and the Parcelable
 * methods copy the persisted columns in one fixed order.
 */
package taltedex.eh.com.datalibrary.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.PregnancyRecordUploadedMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ReplacePregnancyReq;
import taltedex.eh.com.datalibrary.http.respModel.ReplacePregnancyResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PregnancyInfo implements BaseTbl,Parcelable{

    private Long id;
    private long user_id;
    /**
     * A new random UUID per instance. It is sent as the record's unique id and used by the upload
     * callback to find the row again, and it is the only key for equals and hashCode.
     */
    private String client_unique_id = UUID.randomUUID().toString();
    /**
     * Zero means live. Only rows with 0 count in getToMode, and any other value is reported as
     * deleted in the uploaded event.
     */
    private int deleted = 0;
    /**
     * 0 marks a row as unsynced, which is what the upload query selects; a matching 200 reply sets
     * it to 1.
     */
    private int syncType = 0;
    /**
     * Seconds, not milliseconds: integer division truncates, so 12,345,678 ms becomes 12,345.
     */
    private long create_datetime = new Date().getTime() / 1000;
    private long update_datetime = new Date().getTime() / 1000;
    private long last_menstrual_period_datetime;
    private long postpartum_recovery_begin_datetime;
    private long recuperation_period_begin_datetime;
    private long state_datetime;
    /**
     * Starts at 1; getToMode and isCurrentState both test for state 1.
     */
    private int state = 1;

    /**
     * Not set by the full constructor or the parcel, so it is false on objects built that way
     * unless a caller sets it. It does appear in toString.
     */
    public boolean isLastPregnancy;

    /**
     * Field initializers run first, so a fresh UUID and timestamps are made and then replaced by
     * the given values; a null client_unique_id stays null.
     */
    public PregnancyInfo(Long id, long user_id, String client_unique_id,
            int deleted, int syncType, long create_datetime, long update_datetime,
            long last_menstrual_period_datetime,
            long postpartum_recovery_begin_datetime,
            long recuperation_period_begin_datetime, long state_datetime,
            int state) {
        this.id = id;
        this.user_id = user_id;
        this.client_unique_id = client_unique_id;
        this.deleted = deleted;
        this.syncType = syncType;
        this.create_datetime = create_datetime;
        this.update_datetime = update_datetime;
        this.last_menstrual_period_datetime = last_menstrual_period_datetime;
        this.postpartum_recovery_begin_datetime = postpartum_recovery_begin_datetime;
        this.recuperation_period_begin_datetime = recuperation_period_begin_datetime;
        this.state_datetime = state_datetime;
        this.state = state;
    }

    /**
     * A new record gets a random UUID, the current time in seconds for both timestamps, state 1
     * and syncType 0, so the next upload sends it.
     */
    public PregnancyInfo() {
    }


    /**
     * Passes no mode, so the target mode comes from the unsynced rows and the stored goal status.
     */
    @Override
    public void uploadUnsyncData() {
        uploadUnsyncDataByMode(null);
    }

    /**
     * trackMyCycle and tryToConceive choose the target directly. Any other value, including null,
     * leaves the choice to the rows and goal status in getToMode.
     */
    public void uploadUnsyncDataByMode(final String mode){
        final List<PregnancyInfo> recordList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.SyncType.eq(0))
                .build().list();
        // With nothing unsynced, no request is sent and no event is posted.
        if (recordList == null || recordList.isEmpty()){
            return;
        }
        AppLog.devLog("recordList: " + recordList.size());
        // One target mode is worked out for the whole batch, so every row in this pass carries the
        // same toMode.
        final String toMode = getToMode(mode, recordList);
        final String modeStatus = OrderTrackManager.getInstance().getModeStatus();
        AppLog.devLog("上传孕期数据: mode: 从 "+ modeStatus + " 到 " + toMode);


        // Each row gets its own request and its own callback; nothing is batched.
        for (final PregnancyInfo pregnancyInfo : recordList) {
            if (pregnancyInfo == null){
                continue;
            }
            ReplacePregnancyReq.PregnancyRecordBean pregnancyRecordBean = new ReplacePregnancyReq.PregnancyRecordBean();
            pregnancyRecordBean.setCreateTime(pregnancyInfo.getCreate_datetime());
            pregnancyRecordBean.setUpdateTime(pregnancyInfo.getUpdate_datetime());
            pregnancyRecordBean.setRecuperationPeriodBeginTime(pregnancyInfo.getRecuperation_period_begin_datetime());
            pregnancyRecordBean.setPostpartumRecoveryBeginTime(pregnancyInfo.getPostpartum_recovery_begin_datetime());
            pregnancyRecordBean.setState(pregnancyInfo.getState());
            pregnancyRecordBean.setStateTime(pregnancyInfo.getState_datetime());
            pregnancyRecordBean.setLastMenstrualPeriodTime(pregnancyInfo.getLast_menstrual_period_datetime());
            pregnancyRecordBean.setUniqueId(pregnancyInfo.getClient_unique_id());
            pregnancyRecordBean.setDeleted(pregnancyInfo.getDeleted());
            // Both mode values are the same for every row in this pass: toMode from getToMode and
            // the status read once before the loop.
            pregnancyRecordBean.toMode = toMode;
            pregnancyRecordBean.currentMode = modeStatus;
            // The values sent, as text: the session hands back this same object, which an edit changes in place.
            final String sentRecord = pregnancyInfo.toString();

            // syncType changes only inside on200Resp. If it is never called, the row keeps
            // syncType 0 and the next upload sends it again.
            DataManager.sendPostNewHttpRequest("addUserPregnancy", pregnancyRecordBean, new BaseCallback<ReplacePregnancyResult>() {
                @Override
                protected void on200Resp(ReplacePregnancyResult replacePregnancyResult) {
                    // The current row is read again, and it is marked synced only if it still
                    // matches what was sent; other rows are left untouched.
                    PregnancyInfoDao dao = DBManager.getDaoInstance().getPregnancyInfoDao();
                    List<PregnancyInfo> currentList = dao.queryBuilder()
                            .where(PregnancyInfoDao.Properties.Client_unique_id.eq(pregnancyRecordBean.getUniqueId()))
                            .build().list();
                    // Only the first match is used. If the row is gone, nothing is marked, but the
                    // event below is still posted.
                    PregnancyInfo pregnancyInfo = (currentList == null || currentList.isEmpty()) ? null : currentList.get(0);
                    // The text covers every field toString prints, including id and
                    // isLastPregnancy. A change to any of them between sending and the reply
                    // leaves the row unsynced.
                    if (pregnancyInfo != null && sentRecord.equals(pregnancyInfo.toString())){
                        pregnancyInfo.setSyncType(1);
                        dao.update(pregnancyInfo);
                    }

                    // Posted for every 200 reply, whether or not the row was marked; any nonzero
                    // deleted value is reported as true.
                    EventBus.getDefault().post(new PregnancyRecordUploadedMsg(pregnancyRecordBean.getState(), pregnancyRecordBean.getDeleted() == 0 ? false : true));
                }
            });

        }
    }

    /**
     * 获取需要去的模式
     */
    private String getToMode(String mode, List<PregnancyInfo> recordList) {
        // An explicit mode wins: trackMyCycle maps to TRACK_CYCLE and tryToConceive to
        // GET_PREGNANT, while anything else falls through.
        if ((mode != null)){
            if (mode.equals("trackMyCycle")){
                return "TRACK_CYCLE";
            }
            if (mode.equals("tryToConceive")){
                return "GET_PREGNANT";
            }
        }

        // Only the unsynced rows passed in are scanned. One live row with state 1 gives
        // TRACK_PREGNANCY whatever the stored goal is.
        for (PregnancyInfo p: recordList){
            if ((p != null)
                    && (p.deleted == 0)
                    && (p.state == 1)){
                return "TRACK_PREGNANCY";
            }
        }

        // Otherwise goal status 2 gives TRACK_CYCLE and every other value gives GET_PREGNANT. For
        // example, mode null, one row with state 1 but deleted 1, and goal status 3 ends here with
        // GET_PREGNANT.
        if (UserInfoSp.getInstance().getGoalStatus() == 2){
            return  "TRACK_CYCLE";
        }else {
            return "GET_PREGNANT";
        }

    }


    public Long getId() { return id; }
    public long getUser_id() { return user_id; }
    public String getClient_unique_id() { return client_unique_id;}
    public int getDeleted() { return deleted; }
    public int getSyncType() { return syncType;}
    public long getCreate_datetime() { return create_datetime; }
    public long getUpdate_datetime() { return update_datetime; }
    public long getLast_menstrual_period_datetime() { return last_menstrual_period_datetime; }
    public long getPostpartum_recovery_begin_datetime() { return postpartum_recovery_begin_datetime; }
    public long getRecuperation_period_begin_datetime() { return recuperation_period_begin_datetime;}
    public long getState_datetime() { return state_datetime; }
    public int getState() { return state; }

    public void setId(Long id) { this.id = id; }
    public void setUser_id(long user_id) { this.user_id = user_id; }
    public void setClient_unique_id(String client_unique_id) { this.client_unique_id = client_unique_id; }
    public void setDeleted(int deleted) { this.deleted = deleted; }
    public void setSyncType(int syncType) { this.syncType = syncType; }
    public void setCreate_datetime(long create_datetime) { this.create_datetime = create_datetime; }
    public void setUpdate_datetime(long update_datetime) { this.update_datetime = update_datetime; }
    public void setLast_menstrual_period_datetime(long last_menstrual_period_datetime) { this.last_menstrual_period_datetime = last_menstrual_period_datetime; }
    public void setPostpartum_recovery_begin_datetime(long postpartum_recovery_begin_datetime) { this.postpartum_recovery_begin_datetime = postpartum_recovery_begin_datetime; }
    public void setRecuperation_period_begin_datetime(long recuperation_period_begin_datetime) { this.recuperation_period_begin_datetime = recuperation_period_begin_datetime; }
    public void setState_datetime(long state_datetime) { this.state_datetime = state_datetime; }
    public void setState(int state) { this.state = state; }

    /**
     * True only when a caller has set isLastPregnancy and state is 1; an object rebuilt from a
     * Parcel returns false.
     */
    public boolean isCurrentState() {
        return isLastPregnancy
                && state == 1;
    }

    /**
     * The upload callback compares these strings to detect edits, so a field added here also
     * changes what counts as an edit.
     */
    @Override
    public String toString() {
        return "PregnancyInfo{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", client_unique_id='" + client_unique_id + '\'' +
                ", deleted=" + deleted +
                ", syncType=" + syncType +
                ", create_datetime=" + create_datetime +
                ", update_datetime=" + update_datetime +
                ", last_menstrual_period_datetime=" + last_menstrual_period_datetime +
                ", postpartum_recovery_begin_datetime=" + postpartum_recovery_begin_datetime +
                ", recuperation_period_begin_datetime=" + recuperation_period_begin_datetime +
                ", state_datetime=" + state_datetime +
                ", state=" + state +
                ", isLastPregnancy=" + isLastPregnancy +
                '}';
    }

    /**
     * 按 client_unique_id 判断是否为同一条记录
     */
    @Override
    public boolean equals(Object obj) {
        // Records are equal when their client_unique_id values match, whatever the other fields
        // hold; TextUtils.equals treats two nulls as equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PregnancyInfo that = (PregnancyInfo) obj;
        return TextUtils.equals(client_unique_id, that.client_unique_id);
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0, which keeps two equal null-id records consistent with
        // equals.
        if (TextUtils.isEmpty(client_unique_id)) {
            return 0;
        }
        return client_unique_id.hashCode();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets the id be null; the reads in PregnancyInfo(Parcel) must follow this
        // exact order.
        dest.writeValue(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.client_unique_id);
        dest.writeInt(this.deleted);
        dest.writeInt(this.syncType);
        dest.writeLong(this.create_datetime);
        dest.writeLong(this.update_datetime);
        dest.writeLong(this.last_menstrual_period_datetime);
        dest.writeLong(this.postpartum_recovery_begin_datetime);
        dest.writeLong(this.recuperation_period_begin_datetime);
        dest.writeLong(this.state_datetime);
        dest.writeInt(this.state);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. The field initializers run first, so
     * their UUID and timestamps are replaced.
     */
    protected PregnancyInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_id = in.readLong();
        this.client_unique_id = in.readString();
        this.deleted = in.readInt();
        this.syncType = in.readInt();
        this.create_datetime = in.readLong();
        this.update_datetime = in.readLong();
        this.last_menstrual_period_datetime = in.readLong();
        this.postpartum_recovery_begin_datetime = in.readLong();
        this.recuperation_period_begin_datetime = in.readLong();
        this.state_datetime = in.readLong();
        this.state = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PregnancyInfo> CREATOR = new Creator<PregnancyInfo>() {
        @Override
        public PregnancyInfo createFromParcel(Parcel source) {
            return new PregnancyInfo(source);
        }

        @Override
        public PregnancyInfo[] newArray(int size) {
            return new PregnancyInfo[size];
        }
    };
}

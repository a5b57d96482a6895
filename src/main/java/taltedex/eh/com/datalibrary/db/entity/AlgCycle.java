/*
 * Stores one cycle record per row: predicted and confirmed dates for menstruation, ovulation and
 * fertile or danger windows, plus sync flags, read and written through AlgCycleDao.
 * uploadUnsyncData gathers every row with syncType 0 for MemData.userId from the AlgCycle, AlgData
 * and CoverLine tables into one AlgReq and posts it as "replaceCycle". It takes a text snapshot of
 * each row before sending. After a 200 response it marks rows synced inside one database
 * transaction and then posts AlgCycleChangedEvent. The static lastData and lastDataTime are shared
 * by every instance and stop an identical payload from being sent twice within 60 seconds.
 * getCycleEndDateStr works out a cycle's last day from the next cycle's menstruation start.
 */
package taltedex.eh.com.datalibrary.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.db.greendao.CoverLineDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AlgReq;
import taltedex.eh.com.datalibrary.http.respModel.AlgResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.utillibrary.eventBusMsg.AlgCycleChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class AlgCycle implements BaseTbl {
    /**
     * JSON of the most recent request handed to the network layer, auth token included. It is
     * static, so the duplicate check covers uploads started from any instance.
     */
    public static String lastData;
    /**
     * Time in epoch milliseconds when lastData was set. onFailure sets it to 0, which makes the
     * elapsed time far larger than 60000, so the same payload may be retried at once.
     */
    public static long lastDataTime;
    /**
     * Primary key. setAlgCycleSyncType passes it to load() to fetch the current copy of a row
     * after an upload.
     */
    private Long id;
    /**
     * Every query in this class compares this column with MemData.userId, so only the logged-in
     * user's rows are uploaded or used for date lookups.
     */
    private long cyc_user_id;
    /**
     * Cycle index. getCycleEndDateStr looks up the next cycle as cyc_number + 1, and the upload
     * sends it as a string.
     */
    private int cyc_number;

    /**
     * The menstruation date fields are passed to DateUtil.getDateAfter and stringDateToLong, so
     * they must be in a format DateUtil can parse.
     */
    private String cyc_menstruation_start_forecast;
    private String cyc_menstruation_end_forecast;
    private String cyc_menstruation_start_confirm;
    private String cyc_menstruation_end_confirm;
    private String cyc_BBT_rise;
    private String cyc_peak;
    private String cyc_ovulation_forecast;
    private String cyc_ovulation_confirm;
    private String cyc_ovulation_user_record;
    private String cyc_ovulation_user_record_basis;
    private String cyc_ovulation_BBT_rise;
    private String cyc_ovulation_next_menstruation;

    /**
     * The deprecated fertile fields are still set by the full constructor, printed by toString and
     * sent by setAlgCycle. Removing one changes the upload payload and the sync snapshot.
     */
    @Deprecated
    private String cyc_fertile_start_forecast;
    @Deprecated
    private String cyc_fertile_end_forecast;
    @Deprecated
    private String cyc_fertile_start_confirm;
    @Deprecated
    private String cyc_fertile_end_confirm;

    /**
     * Danger-window dates, each as a forecast and confirm pair, uploaded under the matching danger
     * names.
     */
    private String cyc_danger_start_forecast;
    private String cyc_danger_end_forecast;
    private String cyc_danger_start_confirm;
    private String cyc_danger_end_confirm;

    /**
     * Forecasts for the following cycle. getCycleEndDateStr falls back to
     * cyc_next_menstruation_start_forecast when the next cycle's row cannot be found.
     */
    private String cyc_next_menstruation_start_forecast;
    private String cyc_next_menstruation_end_forecast;
    private String cyc_next_ovulate_forecast;

    private String cyc_next_fertile_start_forecast;
    private String cyc_next_fertile_end_forecast;
    private String cyc_next_danger_start_forecast;
    private String cyc_next_danger_end_forecast;
    private  String ai_peak_date;


    private  int deleted;  //0:初始值，未删除  1：已删除
    private  int syncType; //0:初始值，未同步  1：已经同步

    /**
     * Both ovulation-day values are uploaded: ovulationDayLhPeak as OvulationDayLhPeak and
     * ovulationDayAIPeak as OvulationDayAIPeak.
     */
    private String ovulationDayLhPeak;
    private String ovulationDayAIPeak;

   /**
    * Copied unchanged into each uploaded cycle bean.
    */
   private int famVersion;

    private String cyc_end;

    /**
     * The no-argument constructor sets this to 1, and it is uploaded as cycleType.
     */
    private int cyc_type;

    /**
     *
     * @param ai_peak_date
     * AI排卵日
     */


    public AlgCycle(Long id, long cyc_user_id, int cyc_number, String cyc_menstruation_start_forecast, String cyc_menstruation_end_forecast, String cyc_menstruation_start_confirm, String cyc_menstruation_end_confirm, String cyc_BBT_rise, String cyc_peak, String cyc_ovulation_forecast, String cyc_ovulation_confirm, String cyc_ovulation_user_record, String cyc_ovulation_user_record_basis, String cyc_ovulation_BBT_rise, String cyc_ovulation_next_menstruation, String cyc_fertile_start_forecast, String cyc_fertile_end_forecast, String cyc_fertile_start_confirm, String cyc_fertile_end_confirm, String cyc_danger_start_forecast, String cyc_danger_end_forecast, String cyc_danger_start_confirm, String cyc_danger_end_confirm, String cyc_next_menstruation_start_forecast, String cyc_next_menstruation_end_forecast, String cyc_next_ovulate_forecast, String cyc_next_fertile_start_forecast, String cyc_next_fertile_end_forecast, String cyc_next_danger_start_forecast, String cyc_next_danger_end_forecast, String ai_peak_date, int deleted, int syncType, String ovulationDayLhPeak, String ovulationDayAIPeak, int famVersion, String cyc_end, int cyc_type) {
        // Copies each argument straight into its field and applies none of the defaults of the
        // no-argument constructor, so callers must pass deleted, syncType and cyc_type themselves.
        this.id = id;
        this.cyc_user_id = cyc_user_id;
        this.cyc_number = cyc_number;
        this.cyc_menstruation_start_forecast = cyc_menstruation_start_forecast;
        this.cyc_menstruation_end_forecast = cyc_menstruation_end_forecast;
        this.cyc_menstruation_start_confirm = cyc_menstruation_start_confirm;
        this.cyc_menstruation_end_confirm = cyc_menstruation_end_confirm;
        this.cyc_BBT_rise = cyc_BBT_rise;
        this.cyc_peak = cyc_peak;
        this.cyc_ovulation_forecast = cyc_ovulation_forecast;
        this.cyc_ovulation_confirm = cyc_ovulation_confirm;
        this.cyc_ovulation_user_record = cyc_ovulation_user_record;
        this.cyc_ovulation_user_record_basis = cyc_ovulation_user_record_basis;
        this.cyc_ovulation_BBT_rise = cyc_ovulation_BBT_rise;
        this.cyc_ovulation_next_menstruation = cyc_ovulation_next_menstruation;
        this.cyc_fertile_start_forecast = cyc_fertile_start_forecast;
        this.cyc_fertile_end_forecast = cyc_fertile_end_forecast;
        this.cyc_fertile_start_confirm = cyc_fertile_start_confirm;
        this.cyc_fertile_end_confirm = cyc_fertile_end_confirm;
        this.cyc_danger_start_forecast = cyc_danger_start_forecast;
        this.cyc_danger_end_forecast = cyc_danger_end_forecast;
        this.cyc_danger_start_confirm = cyc_danger_start_confirm;
        this.cyc_danger_end_confirm = cyc_danger_end_confirm;
        this.cyc_next_menstruation_start_forecast = cyc_next_menstruation_start_forecast;
        this.cyc_next_menstruation_end_forecast = cyc_next_menstruation_end_forecast;
        this.cyc_next_ovulate_forecast = cyc_next_ovulate_forecast;
        this.cyc_next_fertile_start_forecast = cyc_next_fertile_start_forecast;
        this.cyc_next_fertile_end_forecast = cyc_next_fertile_end_forecast;
        this.cyc_next_danger_start_forecast = cyc_next_danger_start_forecast;
        this.cyc_next_danger_end_forecast = cyc_next_danger_end_forecast;
        this.ai_peak_date = ai_peak_date;
        this.deleted = deleted;
        this.syncType = syncType;
        this.ovulationDayLhPeak = ovulationDayLhPeak;
        this.ovulationDayAIPeak = ovulationDayAIPeak;
        this.famVersion=famVersion;
        this.cyc_end = cyc_end;
        this.cyc_type = cyc_type;
    }
    /**
     * A new record starts unsynced (syncType 0), which makes the next uploadUnsyncData pick it up.
     * It also starts not deleted, with cyc_type 1.
     */
    public AlgCycle(){
        this.deleted = 0;
        this.syncType = 0;
        cyc_type = 1;
    }
    /**
     * This string also serves as the sync snapshot. uploadUnsyncData stores it before sending, and
     * setAlgCycleSyncType compares it with a freshly loaded row. Any persisted field left out of
     * it would let an edit to that field made during the upload go unnoticed, and the row would
     * wrongly be marked synced.
     */
    @Override
    public String toString() {
        return "AlgCycle{" +
                "id=" + id +
                ", cyc_user_id=" + cyc_user_id +
                ", cyc_number=" + cyc_number +
                ", cyc_menstruation_start_forecast='" + cyc_menstruation_start_forecast + '\'' +
                ", cyc_menstruation_end_forecast='" + cyc_menstruation_end_forecast + '\'' +
                ", cyc_menstruation_start_confirm='" + cyc_menstruation_start_confirm + '\'' +
                ", cyc_menstruation_end_confirm='" + cyc_menstruation_end_confirm + '\'' +
                ", cyc_BBT_rise='" + cyc_BBT_rise + '\'' +
                ", cyc_peak='" + cyc_peak + '\'' +
                ", cyc_ovulation_forecast='" + cyc_ovulation_forecast + '\'' +
                ", cyc_ovulation_confirm='" + cyc_ovulation_confirm + '\'' +
                ", cyc_ovulation_user_record='" + cyc_ovulation_user_record + '\'' +
                ", cyc_ovulation_user_record_basis='" + cyc_ovulation_user_record_basis + '\'' +
                ", cyc_ovulation_BBT_rise='" + cyc_ovulation_BBT_rise + '\'' +
                ", cyc_ovulation_next_menstruation='" + cyc_ovulation_next_menstruation + '\'' +
                ", cyc_fertile_start_forecast='" + cyc_fertile_start_forecast + '\'' +
                ", cyc_fertile_end_forecast='" + cyc_fertile_end_forecast + '\'' +
                ", cyc_fertile_start_confirm='" + cyc_fertile_start_confirm + '\'' +
                ", cyc_fertile_end_confirm='" + cyc_fertile_end_confirm + '\'' +
                ", cyc_danger_start_forecast='" + cyc_danger_start_forecast + '\'' +
                ", cyc_danger_end_forecast='" + cyc_danger_end_forecast + '\'' +
                ", cyc_danger_start_confirm='" + cyc_danger_start_confirm + '\'' +
                ", cyc_danger_end_confirm='" + cyc_danger_end_confirm + '\'' +
                ", cyc_next_menstruation_start_forecast='" + cyc_next_menstruation_start_forecast + '\'' +
                ", cyc_next_menstruation_end_forecast='" + cyc_next_menstruation_end_forecast + '\'' +
                ", cyc_next_ovulate_forecast='" + cyc_next_ovulate_forecast + '\'' +
                ", cyc_next_fertile_start_forecast='" + cyc_next_fertile_start_forecast + '\'' +
                ", cyc_next_fertile_end_forecast='" + cyc_next_fertile_end_forecast + '\'' +
                ", cyc_next_danger_start_forecast='" + cyc_next_danger_start_forecast + '\'' +
                ", cyc_next_danger_end_forecast='" + cyc_next_danger_end_forecast + '\'' +
                ", ai_peak_date='" + ai_peak_date + '\'' +
                ", deleted=" + deleted +
                ", syncType=" + syncType +
                ", ovulationDayLhPeak='" + ovulationDayLhPeak + '\'' +
                ", ovulationDayAIPeak='" + ovulationDayAIPeak + '\'' +
                ", famVersion=" + famVersion +
                ", cyc_end='" + cyc_end + '\'' +
                ", cyc_type=" + cyc_type +
                '}';
    }

    public Long getId() {
        return id;
    }
    /**
     * Used on its own by the database layer; setAlgCycleSyncType relies on it being set for load()
     * to find the row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }





    public String getCyc_fertile_start_forecast() {
        return cyc_fertile_start_forecast;
    }

    public void setCyc_fertile_start_forecast(String cyc_fertile_start_forecast) {
        this.cyc_fertile_start_forecast = cyc_fertile_start_forecast;
    }

    public String getCyc_fertile_end_forecast() {
        return cyc_fertile_end_forecast;
    }

    public void setCyc_fertile_end_forecast(String cyc_fertile_end_forecast) {
        this.cyc_fertile_end_forecast = cyc_fertile_end_forecast;
    }

    public String getCyc_fertile_start_confirm() {
        return cyc_fertile_start_confirm;
    }

    public void setCyc_fertile_start_confirm(String cyc_fertile_start_confirm) {
        this.cyc_fertile_start_confirm = cyc_fertile_start_confirm;
    }

    public int getCyc_number() {
        return cyc_number;
    }

    public void setCyc_number(int cyc_number) {
        this.cyc_number = cyc_number;
    }

    public String getCyc_menstruation_start_forecast() {
        return cyc_menstruation_start_forecast;
    }

    public void setCyc_menstruation_start_forecast(String cyc_menstruation_start_forecast) {
        this.cyc_menstruation_start_forecast = cyc_menstruation_start_forecast;
    }

    public String getCyc_menstruation_end_forecast() {
        return cyc_menstruation_end_forecast;
    }

    public void setCyc_menstruation_end_forecast(String cyc_menstruation_end_forecast) {
        this.cyc_menstruation_end_forecast = cyc_menstruation_end_forecast;
    }

    public String getCyc_menstruation_start_confirm() {
        return cyc_menstruation_start_confirm;
    }

    public void setCyc_menstruation_start_confirm(String cyc_menstruation_start_confirm) {
        this.cyc_menstruation_start_confirm = cyc_menstruation_start_confirm;
    }

    public String getCyc_menstruation_end_confirm() {
        return cyc_menstruation_end_confirm;
    }

    public void setCyc_menstruation_end_confirm(String cyc_menstruation_end_confirm) {
        this.cyc_menstruation_end_confirm = cyc_menstruation_end_confirm;
    }

    public String getCyc_fertile_end_confirm() {
        return cyc_fertile_end_confirm;
    }

    public void setCyc_fertile_end_confirm(String cyc_fertile_end_confirm) {
        this.cyc_fertile_end_confirm = cyc_fertile_end_confirm;
    }

    public String getCyc_ovulation_user_record() {
        return cyc_ovulation_user_record;
    }

    public void setCyc_ovulation_user_record(String cyc_ovulation_user_record) {
        this.cyc_ovulation_user_record = cyc_ovulation_user_record;
    }

    public String getCyc_ovulation_user_record_basis() {
        return cyc_ovulation_user_record_basis;
    }

    public void setCyc_ovulation_user_record_basis(String cyc_ovulation_user_record_basis) {
        this.cyc_ovulation_user_record_basis = cyc_ovulation_user_record_basis;
    }

    public String getCyc_ovulation_next_menstruation() {
        return cyc_ovulation_next_menstruation;
    }

    public void setCyc_ovulation_next_menstruation(String cyc_ovulation_next_menstruation) {
        this.cyc_ovulation_next_menstruation = cyc_ovulation_next_menstruation;
    }

    public String getCyc_ovulation_BBT_rise() {
        return cyc_ovulation_BBT_rise;
    }

    public void setCyc_ovulation_BBT_rise(String cyc_ovulation_BBT_rise) {
        this.cyc_ovulation_BBT_rise = cyc_ovulation_BBT_rise;
    }

    public String getCyc_ovulation_forecast() {
        return cyc_ovulation_forecast;
    }

    public void setCyc_ovulation_forecast(String cyc_ovulation_forecast) {
        this.cyc_ovulation_forecast = cyc_ovulation_forecast;
    }


    public String getCyc_ovulation_confirm() {
        return cyc_ovulation_confirm;
    }

    public void setCyc_ovulation_confirm(String cyc_ovulation_confirm) {
        this.cyc_ovulation_confirm = cyc_ovulation_confirm;
    }

    public String getCyc_BBT_rise() {
        return cyc_BBT_rise;
    }

    public void setCyc_BBT_rise(String cyc_BBT_rise) {
        this.cyc_BBT_rise = cyc_BBT_rise;
    }

    public String getCyc_peak() {
        return cyc_peak;
    }

    public void setCyc_peak(String cyc_peak) {
        this.cyc_peak = cyc_peak;
    }






    public long getCyc_user_id() {
        return cyc_user_id;
    }

    public void setCyc_user_id(long cyc_user_id) {
        this.cyc_user_id = cyc_user_id;
    }




    public String getCyc_danger_start_forecast() {
        return cyc_danger_start_forecast;
    }

    public void setCyc_danger_start_forecast(String cyc_danger_start_forecast) {
        this.cyc_danger_start_forecast = cyc_danger_start_forecast;
    }

    public String getCyc_danger_end_forecast() {
        return cyc_danger_end_forecast;
    }

    public void setCyc_danger_end_forecast(String cyc_danger_end_forecast) {
        this.cyc_danger_end_forecast = cyc_danger_end_forecast;
    }

    public String getCyc_danger_start_confirm() {
        return cyc_danger_start_confirm;
    }

    public void setCyc_danger_start_confirm(String cyc_danger_start_confirm) {
        this.cyc_danger_start_confirm = cyc_danger_start_confirm;
    }

    public String getCyc_danger_end_confirm() {
        return cyc_danger_end_confirm;
    }

    public void setCyc_danger_end_confirm(String cyc_danger_end_confirm) {
        this.cyc_danger_end_confirm = cyc_danger_end_confirm;
    }

    public String getCyc_next_ovulate_forecast() {
        return cyc_next_ovulate_forecast;
    }

    public void setCyc_next_ovulate_forecast(String cyc_next_ovulate_forecast) {
        this.cyc_next_ovulate_forecast = cyc_next_ovulate_forecast;
    }

    public String getCyc_next_fertile_start_forecast() {
        return cyc_next_fertile_start_forecast;
    }

    public void setCyc_next_fertile_start_forecast(String cyc_next_fertile_start_forecast) {
        this.cyc_next_fertile_start_forecast = cyc_next_fertile_start_forecast;
    }

    public String getCyc_next_fertile_end_forecast() {
        return cyc_next_fertile_end_forecast;
    }

    public void setCyc_next_fertile_end_forecast(String cyc_next_fertile_end_forecast) {
        this.cyc_next_fertile_end_forecast = cyc_next_fertile_end_forecast;
    }

    public String getCyc_next_danger_start_forecast() {
        return cyc_next_danger_start_forecast;
    }

    public void setCyc_next_danger_start_forecast(String cyc_next_danger_start_forecast) {
        this.cyc_next_danger_start_forecast = cyc_next_danger_start_forecast;
    }

    public String getCyc_next_danger_end_forecast() {
        return cyc_next_danger_end_forecast;
    }

    public void setCyc_next_danger_end_forecast(String cyc_next_danger_end_forecast) {
        this.cyc_next_danger_end_forecast = cyc_next_danger_end_forecast;
    }

    public int getSyncType() {
        return syncType;
    }

    /**
     * Setting 0 queues the row for the next upload. setAlgCycleSyncType sets 1 only when the
     * stored row still matches what was sent.
     */
    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public String getCyc_next_menstruation_start_forecast() {
        return cyc_next_menstruation_start_forecast;
    }

    public void setCyc_next_menstruation_start_forecast(String cyc_next_menstruation_start_forecast) {
        this.cyc_next_menstruation_start_forecast = cyc_next_menstruation_start_forecast;
    }

    public String getCyc_next_menstruation_end_forecast() {
        return cyc_next_menstruation_end_forecast;
    }

    public void setCyc_next_menstruation_end_forecast(String cyc_next_menstruation_end_forecast) {
        this.cyc_next_menstruation_end_forecast = cyc_next_menstruation_end_forecast;
    }


    public String getOvulationDayLhPeak() {
        return ovulationDayLhPeak;
    }

    public void setOvulationDayLhPeak(String ovulationDayLhPeak) {
        this.ovulationDayLhPeak = ovulationDayLhPeak;
    }

    public String getOvulationDayAIPeak() {
        return ovulationDayAIPeak;
    }

    public void setOvulationDayAIPeak(String ovulationDayAIPeak) {
        this.ovulationDayAIPeak = ovulationDayAIPeak;
    }

    public int getFamVersion() {
        return famVersion;
    }
    public void setFamVersion(int famVersion) {
        this.famVersion = famVersion;
    }

    public String getCyc_end() {
        return cyc_end;
    }

    /**
     * 生理周期结束日
     * @param cyc_end
     */
    public void setCyc_end(String cyc_end) {
        this.cyc_end = cyc_end;
    }

    public String getAi_peak_date() {
        return ai_peak_date;
    }

    public void setAi_peak_date(String ai_peak_date) {
        this.ai_peak_date = ai_peak_date;
    }

    public int getCyc_type() {
        return cyc_type;
    }

    public void setCyc_type(int cyc_type) {
        this.cyc_type = cyc_type;
    }

    /**
     * Static forwarder so the Runnable nested in uploadUnsyncData can call the private instance
     * method on the object that started the upload.
     */
    private static void applyAlgCycleSyncType(AlgCycle algCycle, List<AlgCycle> algCycleList, List<String> sentCycles){
        algCycle.setAlgCycleSyncType(algCycleList, sentCycles);
    }

    /**
     * Fills algReq.algCycles from this user's unsynced cycle rows and returns the queried rows, so
     * the caller can snapshot them and later mark them synced.
     */
    private List<AlgCycle> setAlgCycle(AlgReq algReq){

        // Both where clauses are combined with AND: the row must have syncType 0 and belong to
        // MemData.userId.
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.SyncType.eq(0)).where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).list();

        // If there are no unsynced rows, algReq.setAlgCycles is never called and the request
        // carries no cycle list.
        if(algCycleList != null && algCycleList.size() > 0) {
            AppLog.i("found unSynced AlgCycle! unSynced algCycleList.size() = " + algCycleList.size());

            List<AlgReq.AlgCycleBean> algCycles = new ArrayList<>();
            for (AlgCycle algCycle : algCycleList) {

                AlgReq.AlgCycleBean algCycleBean = new AlgReq.AlgCycleBean();

                // The bean takes the cycle number as text, so cycle 3 is sent as "3".
                algCycleBean.setCycleNumber(String.valueOf(algCycle.getCyc_number()));
                algCycleBean.setMenstruationStartForecast(algCycle.getCyc_menstruation_start_forecast());
                algCycleBean.setMenstruationEndForecast(algCycle.getCyc_menstruation_end_forecast());
                algCycleBean.setMenstruationStartConfirm(algCycle.getCyc_menstruation_start_confirm());
                algCycleBean.setMenstruationEndConfirm(algCycle.getCyc_menstruation_end_confirm());
                algCycleBean.setBbtriseDay(algCycle.getCyc_BBT_rise());
                algCycleBean.setPeakDay(algCycle.getCyc_peak());
                algCycleBean.setOvulationDayForecast(algCycle.getCyc_ovulation_forecast());
                algCycleBean.setOvulationDayConfirm(algCycle.getCyc_ovulation_confirm());
                algCycleBean.setOvulationDayUserRecord(algCycle.getCyc_ovulation_user_record());
                algCycleBean.setOvulationDayUserRecordBasis(algCycle.getCyc_ovulation_user_record_basis());
                algCycleBean.setOvulationDayBBTRiseDay(algCycle.getCyc_ovulation_BBT_rise());
                algCycleBean.setOvulationDayNextMenstruation(algCycle.getCyc_ovulation_next_menstruation());
                // The deprecated fertile fields are still copied into the request alongside the
                // danger-window fields.
                algCycleBean.setFertileStartForecast(algCycle.getCyc_fertile_start_forecast());
                algCycleBean.setFertileEndForecast(algCycle.getCyc_fertile_end_forecast());
                algCycleBean.setFertileStartConfirm(algCycle.getCyc_fertile_start_confirm());

                algCycleBean.setFertileEndConfirm(algCycle.getCyc_fertile_end_confirm());
                algCycleBean.setDangerStartConfirm(algCycle.getCyc_danger_start_confirm());
                algCycleBean.setDangerStartForecast(algCycle.getCyc_danger_start_forecast());
                algCycleBean.setDangerEndForecast(algCycle.getCyc_danger_end_forecast());
                algCycleBean.setDangerEndConfirm(algCycle.getCyc_danger_end_confirm());


                algCycleBean.setNextMenstruationStartForecast(algCycle.getCyc_next_menstruation_start_forecast());
                algCycleBean.setNextMenstruationEndForecast(algCycle.getCyc_next_menstruation_end_forecast());
                algCycleBean.setNextOvulateForecast(algCycle.getCyc_next_ovulate_forecast());



                algCycleBean.setNextFertileStartForecast(algCycle.getCyc_next_fertile_start_forecast());
                algCycleBean.setNextFertileEndForecast(algCycle.getCyc_next_fertile_end_forecast());
                algCycleBean.setNextDangerStartForecast(algCycle.getCyc_next_danger_start_forecast());
                algCycleBean.setNextDangerEndForecast(algCycle.getCyc_next_danger_end_forecast());
                algCycleBean.setOvulationDayLhPeak(algCycle.getOvulationDayLhPeak());

                algCycleBean.setCycleEnd(algCycle.getCyc_end());
                // cyc_type is passed through as an int, not converted to text like cyc_number.
                algCycleBean.setCycleType(algCycle.getCyc_type());
                algCycleBean.setAiPeakDate(algCycle.getAi_peak_date());
                algCycleBean.setOvulationDayAIPeak(algCycle.getOvulationDayAIPeak());

                algCycleBean.setFamVersion(algCycle.getFamVersion());


                algCycles.add(algCycleBean);
            }
            algReq.setAlgCycles(algCycles);
        }
        // The list is returned even when it is empty. The caller tells "nothing to send" apart by
        // its size.
        return algCycleList;
    }

    /**
     * Runs only after a 200 response. Each row still as sent gets syncType 1 and is written back
     * one by one. The same objects are then handed to
     * AlgorithmResolve.assembleHistoryAlgCycle. A null or empty list does nothing, and the
     * assemble call is skipped too.
     */
    private void setAlgCycleSyncType(List<AlgCycle> algCycleList, List<String> sentCycles) {
        // The loop reads sentCycles by the same index as algCycleList, which works because
        // uploadUnsyncData built sentCycles by walking this same list in order.
        if (algCycleList != null && algCycleList.size() > 0) {
            AppLog.i("setAlgCycleSyncType to 1 after sync with replaceCycle!");
            // Collects the rows as queried before the upload, not the reloaded copies, so the
            // assemble step sees the values that were sent.
            List<AlgCycle> newAlgCycleList = new ArrayList<>();
            for (int i = 0; i < algCycleList.size(); i++) {
                newAlgCycleList.add(algCycleList.get(i));
                // The row is read again and marked synced only if it still holds what was sent.
                AlgCycle current = DBManager.getDaoInstance().getAlgCycleDao().load(algCycleList.get(i).getId());
                // toString includes syncType, which was 0 when the snapshot was taken. A row that
                // has been edited or deleted since then fails this check, keeps syncType 0 and is
                // uploaded again next time.
                if (current != null && current.toString().equals(sentCycles.get(i))) {
                    current.setSyncType(1);
                    DBManager.getDaoInstance().getAlgCycleDao().update(current);
                }
            }

            AlgorithmResolve.assembleHistoryAlgCycle(newAlgCycleList);
        }
    }

    /**
     * Static forwarder, like applyAlgCycleSyncType, for the Runnable inside uploadUnsyncData.
     */
    private static void applyAlgDataSyncType(AlgCycle algCycle, AlgData algData, String sentAlgData){
        algCycle.setAlgDataSyncType(algData, sentAlgData);
    }

    /**
     * Puts this user's unsynced algorithm summary into algReq.algData and returns the row, or null
     * when there is none.
     */
    private AlgData setAlgData(AlgReq algReq){
        // unique() returns a single row or null, so the code assumes at most one unsynced AlgData
        // row per user.
        AlgData algData = DBManager.getDaoInstance().getAlgDataDao().queryBuilder()
                .where(AlgDataDao.Properties.SyncType.eq(0)).where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId)).build().unique();

        if (algData != null) {
            AppLog.i("found unSynced AlgData!");
            AlgReq.AlgDataBean algDataBean = new AlgReq.AlgDataBean();
            // Each numeric summary value is sent as text; for example, an average cycle length of
            // 28 becomes "28".
            algDataBean.setAverageMenstruationLength(String.valueOf(algData.getData_average_menstruation_length()));
            algDataBean.setAverageCycleLength(String.valueOf(algData.getData_average_cycle_length()));
            algDataBean.setMenstruationErrorLength(String.valueOf(algData.getData_menstruation_error_length()));
            algDataBean.setCycleErrorLength(String.valueOf(algData.getData_cycle_error_length()));
            algDataBean.setAverageLuteumPhaseLength(String.valueOf(algData.getData_average_luteum_phase_length()));
            algDataBean.setAbnormalCaseAlert(String.valueOf(algData.getData_abnormal_case_alert()));
            algDataBean.setValidCycleCount(String.valueOf(algData.getData_valid_cycle_count()));
            algDataBean.setMenstruationStartForecast(algData.getData_menstruation_start_forecast());
            // Only called when a row exists, so a request without AlgData has no algData set.
            algReq.setAlgData(algDataBean);
        }
        return algData;
    }

    /**
     * Marks the single AlgData row synced if it still holds what was sent. Null means no AlgData
     * was uploaded, so nothing is written.
     */
    private void setAlgDataSyncType(AlgData algData, String sentAlgData){
        // When algData is null, uploadUnsyncData's snapshot is Gson's "null", and this guard skips
        // the comparison entirely.
        if (algData != null) {
            AppLog.i("setAlgDataSyncType to 1 after sync with replaceCycle!");
            AlgData current = DBManager.getDaoInstance().getAlgDataDao().load(algData.getId());
            // The same Gson serialisation used for the snapshot is used here. A field changed
            // during the upload makes the strings differ, so the row stays unsynced.
            if (current != null && new Gson().toJson(current).equals(sentAlgData)) {
                current.setSyncType(1);
                DBManager.getDaoInstance().getAlgDataDao().update(current);
            }
        }
    }

    /**
     * Static forwarder for the CoverLine update, called last in the transaction.
     */
    private static void applyCoverLinesSyncType(AlgCycle algCycle, List<CoverLine> coverLineList){
        algCycle.setCoverLinesSyncType(coverLineList);
    }

    /**
     * Builds algReq.coverLines from this user's unsynced CoverLine rows. Each bean carries the
     * row's cycle number, start and end dates, temperature and deleted flag.
     */
    private List<CoverLine> setCoverLines(AlgReq algReq){
        List<CoverLine> coverLineList = DBManager.getDaoInstance().getCoverLineDao().queryBuilder()
                .where(CoverLineDao.Properties.SyncType.eq(0)).where(CoverLineDao.Properties.User_id.eq(MemData.userId)).list();

        // No cover lines are set on the request when the query returns nothing.
        if (coverLineList != null && coverLineList.size() > 0) {
            AppLog.i("found unSynced CoverLine! unSynced coverLineList.size() = " + coverLineList.size());

            List<AlgReq.CoverlinesBean> coverlinesBeanList = new ArrayList<>();
            for (CoverLine coverLine : coverLineList) {
                AlgReq.CoverlinesBean coverlinesBean = new AlgReq.CoverlinesBean();
                coverlinesBean.setCycNumber(coverLine.getCyc_number());
                coverlinesBean.setStartDate(coverLine.getStart_date());
                coverlinesBean.setEndDate(coverLine.getEnd_date());
                coverlinesBean.setTemperature(coverLine.getTemperature());
                coverlinesBean.setDeleted(coverLine.getDeleted());
                coverlinesBeanList.add(coverlinesBean);
            }
            algReq.setCoverLines(coverlinesBeanList);
        }
        return coverLineList;
    }

    /**
     * Unlike the cycle and AlgData paths, this takes no snapshot and reloads nothing. It sets
     * syncType 1 on the objects exactly as they were read for upload and writes those objects
     * back.
     */
    private void setCoverLinesSyncType(List<CoverLine> coverLineList){
        if (coverLineList!= null && coverLineList.size()>0 ) {
            AppLog.i("setCoverLinesSyncType to 1 after sync with replaceCycle!");
            for(CoverLine coverLine:coverLineList){
                coverLine.setSyncType(1);
                DBManager.getDaoInstance().getCoverLineDao().update(coverLine);
            }
        }
    }

    @Override
    public void uploadUnsyncData() {
        // The three set* calls fill algReq and return their source rows, which the final callbacks
        // capture for the update after a 200 response.
        final AlgReq algReq = new AlgReq();
        final List<AlgCycle> algCycleList = setAlgCycle(algReq);
        // Snapshots are taken right after the query and before any network work, so edits made
        // while the request is in flight show up as mismatches later.
        final List<String> sentCycles = new ArrayList<>();
        for (AlgCycle algCycle : algCycleList) {
            sentCycles.add(algCycle.toString());
        }
        final AlgData algData = setAlgData(algReq);
        // Taken even when algData is null. In that case Gson yields "null", and setAlgDataSyncType
        // ignores it.
        final String sentAlgData = new Gson().toJson(algData);
        final List<CoverLine> coverLineList = setCoverLines(algReq);
        // The request is sent only if at least one of the three tables has unsynced rows for this
        // user.
        if ((algCycleList == null || algCycleList.size() == 0) && algData == null && (coverLineList == null || coverLineList.size() == 0)) {
            AppLog.i("Did NOT find any unSynced data when syncing alg table, return ...");
            return;
        }
        // The token is added before serialising, so it is part of strData and of the duplicate
        // comparison.
        algReq.setAuthToken(MemData.getAuthToken());
        String strData = new Gson().toJson(algReq);
        // 60秒内相同的数据不重复提交
        long timeDuration = System.currentTimeMillis() - AlgCycle.lastDataTime;
        if (timeDuration <= 60000 && !TextUtils.isEmpty(AlgCycle.lastData) && TextUtils.equals(AlgCycle.lastData,strData)){
            AppLog.devLog("算法调用,同一个数据结构.不提交");
            return;
        }
        // Recorded before the response arrives, so a second identical call during the same minute
        // is skipped while this one is still in flight.
        AlgCycle.lastData = strData;
        AlgCycle.lastDataTime = System.currentTimeMillis();
        DataManager.sendPostNewHttpRequest("replaceCycle", algReq, new BaseCallback<AlgResult>(){

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                // Only the time is cleared; lastData keeps the payload, but an elapsed time
                // measured from 0 always exceeds 60000, so a retry goes through.
                AlgCycle.lastDataTime = 0;
            }

            @Override
            protected void on200Resp(AlgResult algResult) {
                // The response body is not read. Success alone triggers the local updates, which
                // run through DataManager.sendDBRequest.
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // runInTx groups the cycle, AlgData and CoverLine updates, so the three
                        // tables are committed together or not at all.
                        DBManager.getDaoInstance().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                // AlgCycle.this is the object that started the upload; the lists,
                                // snapshots and algData are the final locals captured above.
                                applyAlgCycleSyncType(AlgCycle.this, algCycleList, sentCycles);
                                applyAlgDataSyncType(AlgCycle.this, algData, sentAlgData);
                                applyCoverLinesSyncType(AlgCycle.this, coverLineList);
                                //状态修改完毕，通知外部监听消息
                                EventBus.getDefault().post(new AlgCycleChangedEvent());
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * 获取本周期的结束日期：下一个周期月经开始日（优先确认日期）的前一天
     * 取不到下一个周期时，根据当前周期预测的下次月经开始日的前一天
     */
    public String getCycleEndDateStr() {
        // The next cycle is found purely by number, cyc_number + 1; for cycle 5 it queries cycle
        // 6.
        AlgCycle algCycle = null;
        int nextAlgCycleNumber = cyc_number + 1;
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.eq(nextAlgCycleNumber)).
                        where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).
                        where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
        if (algCycleList != null && algCycleList.size() > 0) {
            algCycle = algCycleList.get(0);
        }
        // With no next cycle, the end is taken from the current cycle's forecast of the next
        // menstruation start.
        if (algCycle == null) {
            AppLog.d("取不到下一个周期cycle");
            // Re-reads the current cycle by number so the stored forecast is used, which may
            // differ from this object's own field.
            algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).
                    where(AlgCycleDao.Properties.Cyc_number.eq(cyc_number)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
            if (algCycleList != null && algCycleList.size() > 0) {
                algCycle = algCycleList.get(0);
            }
            AppLog.d("取当前cycle信息：" + cyc_number);
            // If the current cycle is not stored either, this object's own
            // cyc_next_menstruation_start_forecast is used.
            if (algCycle == null) {
                AppLog.d("取当前cycle信息不存在：" + cyc_next_menstruation_start_forecast);
                // getDateAfter with -1 steps back one day, so the cycle ends the day before the
                // forecast start.
                return DateUtil.getDateAfter(cyc_next_menstruation_start_forecast, -1);
            } else {
                return DateUtil.getDateAfter(algCycle.getCyc_next_menstruation_start_forecast(), -1);
            }

        } else {
            // The confirmed start is used only if, converted by DateUtil.stringDateToLong, it is
            // later than MemData.VALID_TIME_STR. Otherwise the next cycle's forecast start is
            // used.
            if (DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) > DateUtil.stringDateToLong(MemData.VALID_TIME_STR)) {
                // The end is the day before the next cycle's confirmed start.
                return DateUtil.getDateAfter(algCycle.getCyc_menstruation_start_confirm(), -1);
            }
            // Reached when the confirmed start is not later than the VALID_TIME_STR threshold. The
            // next cycle's forecast start, minus one day, is used instead.
            return DateUtil.getDateAfter(algCycle.getCyc_menstruation_start_forecast(), -1);
        }
    }

}

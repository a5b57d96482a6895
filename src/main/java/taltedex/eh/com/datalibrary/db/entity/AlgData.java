/*
 * Holds one user's row of period-forecast results: average lengths of the cycle, menstruation and
 * luteal phase, two error margins, the count of cycles behind the averages, an alert code and a
 * forecast start value, plus deleted and sync-type flags. The no-arg constructor seeds fixed
 * starting values, and the full constructor copies whatever it is given. Every getter and setter
 * reads or writes its field directly, with no range or null checks, and the class implements
 * BaseTbl.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * 预测算法 核心数据表
 */
public class AlgData implements BaseTbl{
    /**
     * Boxed so it can be null; the no-arg constructor leaves it null while every primitive field
     * gets a value.
     */
    private Long id;                                //id
    private long data_user_id;                      //用户id
    private float data_average_luteum_phase_length; //月经周期:黄体期平均长度
    private float data_average_menstruation_length; //经期平均长度
    private float data_average_cycle_length;        //周期平均长度
    private int data_abnormal_case_alert;           //提示情况码
    private float data_menstruation_error_length;   //经期误差
    private int data_valid_cycle_count;             //计算周期数
    private float data_cycle_error_length;          //周期误差
    private long data_menstruation_start_forecast;  //下次月经开始时间预测
    private int deleted;                            //是否删除
    private int syncType;                           //同步类型

    /**
     * Copies every argument into its field without checks, so callers must pass the nine numeric
     * values after data_user_id in exactly this order; swapping two floats or two ints still
     * compiles.
     */
    public AlgData(Long id, long data_user_id, float data_average_luteum_phase_length,
                   float data_average_menstruation_length, float data_average_cycle_length,
                   int data_abnormal_case_alert, float data_menstruation_error_length,
                   int data_valid_cycle_count, float data_cycle_error_length,
                   long data_menstruation_start_forecast, int deleted, int syncType) {
        this.id = id;
        this.data_user_id = data_user_id;
        this.data_average_luteum_phase_length = data_average_luteum_phase_length;
        this.data_average_menstruation_length = data_average_menstruation_length;
        this.data_average_cycle_length = data_average_cycle_length;
        this.data_abnormal_case_alert = data_abnormal_case_alert;
        this.data_menstruation_error_length = data_menstruation_error_length;
        this.data_valid_cycle_count = data_valid_cycle_count;
        this.data_cycle_error_length = data_cycle_error_length;
        this.data_menstruation_start_forecast = data_menstruation_start_forecast;
        this.deleted = deleted;
        this.syncType = syncType;
    }

    /**
     * Seeds a starting profile: average cycle 28, menstruation 5, luteal phase 14, menstruation
     * error 3 and cycle error 4, while the valid cycle count is 0; id stays null and data_user_id
     * stays 0 until they are set.
     */
    public AlgData() {
        this.data_average_luteum_phase_length = 14;
        this.data_average_menstruation_length = 5;
        this.data_average_cycle_length = 28;
        this.data_abnormal_case_alert = 0;
        this.data_menstruation_error_length = 3;
        this.data_valid_cycle_count = 0;
        this.data_cycle_error_length = 4;
        // Starts at 0, the same value Java would give it, as do the alert code, deleted and
        // syncType set here.
        this.data_menstruation_start_forecast = 0;

        // deleted and syncType start at 0; the class gives no meaning to other values and accepts
        // any int through the setters.
        this.deleted = 0;
        this.syncType = 0;
    }

    public int getData_abnormal_case_alert() {
        return data_abnormal_case_alert;
    }

    public float getData_average_cycle_length() {
        return data_average_cycle_length;
    }

    public float getData_average_luteum_phase_length() {
        return data_average_luteum_phase_length;
    }

    public float getData_average_menstruation_length() {
        return data_average_menstruation_length;
    }

    public float getData_cycle_error_length() {
        return data_cycle_error_length;
    }

    public float getData_menstruation_error_length() {
        return data_menstruation_error_length;
    }

    public long getData_menstruation_start_forecast() {
        return data_menstruation_start_forecast;
    }

    public long getData_user_id() {
        return data_user_id;
    }

    public int getData_valid_cycle_count() {
        return data_valid_cycle_count;
    }

    public int getDeleted() {
        return deleted;
    }

    public Long getId() {
        return id;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setData_abnormal_case_alert(int data_abnormal_case_alert) {
        this.data_abnormal_case_alert = data_abnormal_case_alert;
    }

    public void setData_average_cycle_length(float data_average_cycle_length) {
        this.data_average_cycle_length = data_average_cycle_length;
    }

    public void setData_average_luteum_phase_length(float data_average_luteum_phase_length) {
        this.data_average_luteum_phase_length = data_average_luteum_phase_length;
    }

    public void setData_average_menstruation_length(float data_average_menstruation_length) {
        this.data_average_menstruation_length = data_average_menstruation_length;
    }

    public void setData_cycle_error_length(float data_cycle_error_length) {
        this.data_cycle_error_length = data_cycle_error_length;
    }

    public void setData_menstruation_error_length(float data_menstruation_error_length) {
        this.data_menstruation_error_length = data_menstruation_error_length;
    }

    public void setData_menstruation_start_forecast(long data_menstruation_start_forecast) {
        this.data_menstruation_start_forecast = data_menstruation_start_forecast;
    }

    public void setData_user_id(long data_user_id) {
        this.data_user_id = data_user_id;
    }

    public void setData_valid_cycle_count(int data_valid_cycle_count) {
        this.data_valid_cycle_count = data_valid_cycle_count;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    @Override
    public void uploadUnsyncData() {

    }
}

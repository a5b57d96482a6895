/*
 * Holds one diagnosis result for a user from the forecasting algorithm: forecast and suggested
 * values for the conception and avoidance windows, plus menstruation end, ovulation and next
 * menstruation, all as ints. It also holds a conception chance as a float, a diagnosis date as
 * text, a cycle day number and a sync type. The no-arg constructor only sets the chance and the
 * sync type, and the full constructor copies its arguments as given. Accessors read and write
 * fields directly without validation, and the class implements BaseTbl.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * 预测算法 诊断信息
 */
public class AlgInfo implements BaseTbl{
    /**
     * Boxed so it can be null; the no-arg constructor leaves it null.
     */
    private Long id;                        //id
    private long info_user_id;              //用户id
    /**
     * This and the next five fields are plain ints; the class does not define what their values
     * encode.
     */
    private int info_period_achieve_forecast;   //受孕期预测
    private int info_period_achieve_confirm;    //受孕期建议
    private int info_period_avoid_forecast;       //备孕期预测
    private int info_period_avoid_confirm;        //备孕期建议
    private int info_menstruation_end;            //月经止期
    private int info_ovulation;                   //排卵日期
    /**
     * The only float field; nothing here limits its range.
     */
    private float info_conception_chance;         //受孕机率
    private int info_next_menstruation;                 //下次月经日期
    /**
     * Kept as a String, so this class does no date parsing or format check; the no-arg constructor
     * leaves it null.
     */
    private String info_date;               //诊断时间
    private int info_day_cycle;             //周期日
    private int syncType;                   //同步类型

    /**
     * Assigns each argument unchanged. Six ints come in a row and three more follow, so the
     * positional order must match this signature exactly, since a swap compiles without error.
     */
    public AlgInfo(Long id, long info_user_id, int info_period_achieve_forecast,
                   int info_period_achieve_confirm, int info_period_avoid_forecast,
                   int info_period_avoid_confirm, int info_menstruation_end, int info_ovulation,
                   float info_conception_chance, int info_next_menstruation, String info_date,
                   int info_day_cycle, int syncType) {
        this.id = id;
        this.info_user_id = info_user_id;
        this.info_period_achieve_forecast = info_period_achieve_forecast;
        this.info_period_achieve_confirm = info_period_achieve_confirm;
        this.info_period_avoid_forecast = info_period_avoid_forecast;
        this.info_period_avoid_confirm = info_period_avoid_confirm;
        this.info_menstruation_end = info_menstruation_end;
        this.info_ovulation = info_ovulation;
        this.info_conception_chance = info_conception_chance;
        this.info_next_menstruation = info_next_menstruation;
        this.info_date = info_date;
        this.info_day_cycle = info_day_cycle;
        this.syncType = syncType;
    }

    /**
     * Sets the chance and the sync type to 0, the values Java already gives these fields, so a
     * fresh object has every int at 0, info_date and id null, and info_user_id 0.
     */
    public AlgInfo() {
        this.info_conception_chance = 0f;
        this.syncType = 0;
    }

    public Long getId() {
        return id;
    }

    public float getInfo_conception_chance() {
        return info_conception_chance;
    }

    public String getInfo_date() {
        return info_date;
    }

    public int getInfo_day_cycle() {
        return info_day_cycle;
    }

    public int getInfo_menstruation_end() {
        return info_menstruation_end;
    }

    public int getInfo_next_menstruation() {
        return info_next_menstruation;
    }

    public int getInfo_ovulation() {
        return info_ovulation;
    }

    public int getInfo_period_achieve_confirm() {
        return info_period_achieve_confirm;
    }

    public int getInfo_period_achieve_forecast() {
        return info_period_achieve_forecast;
    }

    public int getInfo_period_avoid_confirm() {
        return info_period_avoid_confirm;
    }

    public int getInfo_period_avoid_forecast() {
        return info_period_avoid_forecast;
    }

    public long getInfo_user_id() {
        return info_user_id;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfo_conception_chance(float info_conception_chance) {
        this.info_conception_chance = info_conception_chance;
    }

    public void setInfo_date(String info_date) {
        this.info_date = info_date;
    }

    public void setInfo_day_cycle(int info_day_cycle) {
        this.info_day_cycle = info_day_cycle;
    }

    public void setInfo_menstruation_end(int info_menstruation_end) {
        this.info_menstruation_end = info_menstruation_end;
    }

    public void setInfo_next_menstruation(int info_next_menstruation) {
        this.info_next_menstruation = info_next_menstruation;
    }

    public void setInfo_ovulation(int info_ovulation) {
        this.info_ovulation = info_ovulation;
    }

    public void setInfo_period_achieve_confirm(int info_period_achieve_confirm) {
        this.info_period_achieve_confirm = info_period_achieve_confirm;
    }

    public void setInfo_period_achieve_forecast(int info_period_achieve_forecast) {
        this.info_period_achieve_forecast = info_period_achieve_forecast;
    }

    public void setInfo_period_avoid_confirm(int info_period_avoid_confirm) {
        this.info_period_avoid_confirm = info_period_avoid_confirm;
    }

    public void setInfo_period_avoid_forecast(int info_period_avoid_forecast) {
        this.info_period_avoid_forecast = info_period_avoid_forecast;
    }

    public void setInfo_user_id(long info_user_id) {
        this.info_user_id = info_user_id;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    @Override
    public void uploadUnsyncData() {

    }
}

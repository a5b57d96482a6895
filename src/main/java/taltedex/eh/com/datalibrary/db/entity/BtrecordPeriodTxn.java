/*
 * Header record for one period edit: a user, an operation id, a status, the source of the edit,
 * the affected start and end dates as text and a creation timestamp. The two status constants name
 * its states, and BtrecordPeriodTxnItem carries the same operation_id field for the per-record
 * changes. Accessors read and write fields directly, with no checks.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * 记录用户的经期编辑交易表
 * 此表负责记录用户每次插入到经期表的编辑操作
 */
public class BtrecordPeriodTxn {
    /**
     * The no-arg constructor leaves status at 0, which equals STATUS_PENDING; the int field itself
     * accepts any value, not only these two.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_APPLIED = 1;
    /**
     * id
     */
    private Long id;
    /**
     * 用户id
     */
    private long user_id;
    /**
     * 操作id，用来构成事务单元
     */
    private String operation_id;
    /**
     * 本次编辑后的状态，是否已生效。
     */
    private int status;
    /**
     * 用户本次编辑的来源
     */
    private String source;
    /**
     * 用户本次编辑的开始时间段
     */
    private String affected_start_date;
    /**
     * 用户本次编辑的结束时间段
     */
    private String affected_end_date;
    /**
     * 创建的时间，时间戳
     */
    private long created_time;

    /**
     * Note the parameter order: operation_id comes before user_id, the reverse of the field
     * declarations, and both date strings are copied without parsing.
     */
    public BtrecordPeriodTxn(Long id, String operation_id, long user_id, int status, String source, String affected_start_date, String affected_end_date, long created_time) {
        this.id = id;
        this.operation_id = operation_id;
        this.user_id = user_id;
        this.status = status;
        this.source = source;
        this.affected_start_date = affected_start_date;
        this.affected_end_date = affected_end_date;
        this.created_time = created_time;
    }

    /**
     * Leaves id, operation_id, source and both dates null, and user_id and created_time 0.
     */
    public BtrecordPeriodTxn() {
    }

    public String getAffected_end_date() {
        return affected_end_date;
    }

    public String getAffected_start_date() {
        return affected_start_date;
    }

    public long getCreated_time() {
        return created_time;
    }

    public Long getId() {
        return id;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAffected_end_date(String affected_end_date) {
        this.affected_end_date = affected_end_date;
    }

    public void setAffected_start_date(String affected_start_date) {
        this.affected_start_date = affected_start_date;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }


}

/*
 * Holds one changed record within a period edit: the record date, whether the record existed
 * before, its period property before the edit and the target property. It also holds the target
 * record's id, creation time and edit date. It shares the operation_id field with
 * BtrecordPeriodTxn, which forms the unit of one edit. Every accessor reads or writes its field
 * directly, with no validation.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * 记录用户的经期编辑交易子项表
 * 此表负责记录用户每次插入到经期表的一个修改项
 */
public class BtrecordPeriodTxnItem {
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
     * 此项所属的记录时间
     */
    private String record_date;
    /**
     * 在应用修改之前，此项是否已经存在。
     */
    private boolean existed_before;
    /**
     * 在应用修改之前，记录的经期属性
     */
    private int before_period_property;
    /**
     * 用户修改后的记录经期属性
     */
    private int target_period_property;
    /**
     * 目标记录Id
     */
    private String target_record_id;
    /**
     * 目标记录的创建时间
     */
    private long target_create_time;

    /**
     * 目标记录的编辑时间
     */
    private String target_edit_date;
    /**
     * Parameter order differs from the fields: operation_id precedes user_id, and the two int
     * properties sit side by side, so swapping before and target compiles but stores them
     * reversed.
     */
    public BtrecordPeriodTxnItem(Long id, String operation_id, long user_id, String record_date, boolean existed_before, int before_period_property, int target_period_property, String target_record_id, long target_create_time, String target_edit_date) {
        this.id = id;
        this.operation_id = operation_id;
        this.user_id = user_id;
        this.record_date = record_date;
        this.existed_before = existed_before;
        this.before_period_property = before_period_property;
        this.target_period_property = target_period_property;
        this.target_record_id = target_record_id;
        this.target_create_time = target_create_time;
        this.target_edit_date = target_edit_date;
    }

    /**
     * Leaves id and all Strings null, user_id, both properties and target_create_time 0, and
     * existed_before false.
     */
    public BtrecordPeriodTxnItem() {
    }

    /**
     * Returns the stored int as is; the class sets no link between it and existed_before, so a
     * record with existed_before false can still carry any value here.
     */
    public int getBefore_period_property() {
        return before_period_property;
    }

    public boolean getExisted_before() {
        return existed_before;
    }

    public Long getId() {
        return id;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    /**
     * A long timestamp, while target_edit_date and record_date are kept as Strings; no conversion
     * between them happens here.
     */
    public long getTarget_create_time() {
        return target_create_time;
    }

    public String getTarget_edit_date() {
        return target_edit_date;
    }

    public int getTarget_period_property() {
        return target_period_property;
    }

    public String getTarget_record_id() {
        return target_record_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setBefore_period_property(int before_period_property) {
        this.before_period_property = before_period_property;
    }

    public void setExisted_before(boolean existed_before) {
        this.existed_before = existed_before;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setTarget_create_time(long target_create_time) {
        this.target_create_time = target_create_time;
    }

    public void setTarget_edit_date(String target_edit_date) {
        this.target_edit_date = target_edit_date;
    }

    public void setTarget_period_property(int target_period_property) {
        this.target_period_property = target_period_property;
    }

    public void setTarget_record_id(String target_record_id) {
        this.target_record_id = target_record_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }


}

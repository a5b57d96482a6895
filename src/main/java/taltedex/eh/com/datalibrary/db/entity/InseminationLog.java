package taltedex.eh.com.datalibrary.db.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InseminationLog {

    public static final String NO_INSEMINATION = "NO_INSEMINATION";

    public static final String TYPE_IUI = "IUI";
    public static final String TYPE_AT_HOME = "AT_HOME";
    public static final String TYPE_FROZEN_SPERM = "FROZEN_SPERM";
    public static final String TRIGGER_SHOT = "TRIGGER_SHOT";

    private String id;
    private String time;
    private String type;
    private String triggerShotDate;
    private long userId;
    private String recordId;
    private String _applyTypes;
    /**
     * Starts empty, not null, so both accessors can call isEmpty without a null check.
     */
    private List<String> applyTypes = Collections.emptyList();

    public InseminationLog(String id, String time, String type, String triggerShotDate, long userId, String recordId, String _applyTypes) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.triggerShotDate = triggerShotDate;
        this.userId = userId;
        this.recordId = recordId;
        this._applyTypes = _applyTypes;
    }

    public InseminationLog() {
    }

    /**
     * Built lazily from _applyTypes by splitting on exactly ", " (comma then space). "IUI,
     * AT_HOME" gives [IUI, AT_HOME], but "IUI,AT_HOME" gives one element. The list comes from
     * Arrays.asList, so add or remove throws UnsupportedOperationException. Once non-empty it is
     * cached until a later set_applyTypes clears it.
     */
    public List<String> getApplyTypes() {
        if (applyTypes.isEmpty() && _applyTypes != null) {
            applyTypes = Arrays.asList(_applyTypes.split(", "));
        }
        return applyTypes;
    }

    public String getId() {
        return id;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTime() {
        return time;
    }

    public String getTriggerShotDate() {
        return triggerShotDate;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Rebuilt from the cached list when that list is non-empty; set_applyTypes clears that list,
     * so its value is kept. List.toString joins with ", ", matching the split, so [IUI, AT_HOME]
     * becomes "IUI, AT_HOME". Any bracket inside an element is stripped too.
     */
    public String get_applyTypes() {
        if (!applyTypes.isEmpty()) {
            _applyTypes = applyTypes.toString().replace("[", "").replace("]", "");
        }
        return _applyTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTriggerShotDate(String triggerShotDate) {
        this.triggerShotDate = triggerShotDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_applyTypes(String _applyTypes) {
        this._applyTypes = _applyTypes;
        this.applyTypes = Collections.emptyList();
    }

}

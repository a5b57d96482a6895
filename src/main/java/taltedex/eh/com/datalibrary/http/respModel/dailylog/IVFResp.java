/*
 * Public-field holder for an IVF record: a date, cost, clinic and source text, two sets of string
 * entries and a list of per-type assessment statuses.
 */
package taltedex.eh.com.datalibrary.http.respModel.dailylog;

import java.util.HashSet;
import java.util.List;

public class IVFResp {
    public String recordDate;
    public String cost;
    public String ivfClinicFacility;
    public String knowFrom;

    /**
     * A HashSet keeps each entry only once and has no order.
     */
    public HashSet<String> healthAssessmentPrepList;
    public HashSet<String> inProgressList;
    public List<HealthAssessmentStatus> healthAssessmentStatus;

    /**
     * Replaces null text fields and sets with empty values so they can be used directly;
     * recordDate and healthAssessmentStatus are not touched and may stay null.
     */
    public void initValue() {
        if (cost == null)
            cost = "";

        if (ivfClinicFacility == null)
            ivfClinicFacility = "";

        if (knowFrom == null)
            knowFrom = "";

        if (healthAssessmentPrepList == null) {
            healthAssessmentPrepList = new HashSet<>();
        }
        if(inProgressList == null) {
            inProgressList = new HashSet<>();
        }
    }

    public static class HealthAssessmentStatus {
        public boolean last3Months;
        public boolean today;
        public String type;
    }
}

/*
 * A calendar day of the test plan: its date string and the Recommendation entries for that day.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import java.io.Serializable;
import java.util.List;

public class TestPlanCalendarDayResp implements Serializable {
    public String date;
    /**
     * Shape matches TestPlanSnapshotResp.Recommendation.
     */
    public List<TestPlanSnapshotResp.Recommendation> recommendations;
}

/*
 * One dated day of a versioned test plan, listing that day's tasks as V2 snapshot Task records.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import java.io.Serializable;
import java.util.List;

public class TestPlanV2DayResp implements Serializable {
    public Long planVersion;
    public String date;
    public Integer cycleDay;
    public List<TestPlanV2SnapshotResp.Task> tasks;
}

/*
 * A versioned test plan's schedule as a list of per-day entries.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import java.io.Serializable;
import java.util.List;

public class TestPlanV2ScheduleResp implements Serializable {
    public List<TestPlanV2DayResp> days;
}

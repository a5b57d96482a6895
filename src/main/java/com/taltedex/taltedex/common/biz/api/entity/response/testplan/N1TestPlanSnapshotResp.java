/*
 * Holds a test plan snapshot with a per-day schedule and can cut it down to a single day.
 * dayForDate finds the Day for a date string. forDate wraps that day's cycle day and task lists in
 * a new snapshot, together with this snapshot's cycle-wide dates. Day and Task are plain
 * serializable records used by both.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import java.io.Serializable;
import java.util.List;

public class N1TestPlanSnapshotResp implements Serializable {
    public String date;
    public String requestedDate;
    public Integer cycleDay;
    public String cycleStartDate;
    public String cycleEndDate;
    public String ovulationDate;
    public String fertileStartDate;
    public String fertileEndDate;
    public List<Day> days;
    public List<Task> todayTasks;
    public List<Task> pendingTasks;

    /**
     * Scans days in order and returns the first Day whose date equals target as a plain string,
     * with no date parsing, so differently formatted strings never match. A null days list, a null
     * target or no match gives null.
     */
    public Day dayForDate(String target) {
        if (days == null || target == null) return null;
        for (Day day : days) {
            if (target.equals(day.date)) return day;
        }
        return null;
    }

    /**
     * Returns null when dayForDate finds nothing. The day's tasks become todayTasks, and both task
     * lists are the same list objects, not copies. days, requestedDate and cycleEndDate stay null
     * in the result.
     */
    public N1TestPlanSnapshotResp forDate(String target) {
        Day day = dayForDate(target);
        if (day == null) return null;
        N1TestPlanSnapshotResp resp = new N1TestPlanSnapshotResp();
        resp.date = day.date;
        resp.cycleDay = day.cycleDay;
        resp.cycleStartDate = cycleStartDate;
        resp.ovulationDate = ovulationDate;
        resp.fertileStartDate = fertileStartDate;
        resp.fertileEndDate = fertileEndDate;
        resp.todayTasks = day.tasks;
        resp.pendingTasks = day.pendingTasks;
        return resp;
    }

    public static class Day implements Serializable {
        public String date;
        public Integer cycleDay;
        public List<Task> tasks;
        public List<Task> pendingTasks;
    }

    public static class Task implements Serializable {
        public String type;
        public String date;
        public Integer cycleDay;
        public Integer priority;
        public String status;
    }
}

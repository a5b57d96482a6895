/*
 * Finds the cycle record that contains a given moment and turns its ovulation day and last day
 * into reminder-window anchors. Cycles for the current user are read in ascending number order.
 * Each cycle's span runs from the start of its start day to the end of the day before the next
 * cycle starts; the last cycle ends at its own cyc_end instead. Any parsed date not later than
 * MemData.VALID_TIME_STR counts as absent, which drives the fallback from confirmed values to
 * forecast values.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 测试条红点锚点（ovu = 排卵日 / end = 周期末）查库：取包含给定时刻的那一个周期。
 */
public final class TestStripRedDotCycleAnchors {

    private TestStripRedDotCycleAnchors() {
    }

    /** 两锚点均无效（≤0）→ null，否则 {@link ReminderWindowCalculator.Anchors#ofCycle}。 */
    public static ReminderWindowCalculator.Anchors anchorsOrNull(long ovuMillis, long endMillis) {
        // Null is returned only when both anchors are invalid; if just one is valid, the other is
        // passed on as given, even if it is zero or negative.
        if (ovuMillis <= 0L && endMillis <= 0L) {
            return null;
        }
        return ReminderWindowCalculator.Anchors.ofCycle(ovuMillis, endMillis);
    }

    /**
     * 查当前用户包含 nowMillis 的周期（type=1、number ≠ -100、排卵依据 ≠ "-99"、未删除，按周期序号升序）。
     * 周期起点 = 月经开始确认日（不晚于 validTime 时取预测日）所在日开始；
     * 周期末 = 下一周期起点前一天（末个周期取 cyc_end）所在日结束。
     * ovu 按 {@code cyc_ovulation_user_record → cyc_ovulation_confirm → cyc_ovulation_forecast} 取首个晚于
     * validTime 的值，无则 0。
     * 返回：{@code anchorsOrNull(ovu, 周期末)}；无周期或无包含 nowMillis 的周期 → null。
     */
    public static ReminderWindowCalculator.Anchors queryCurrentCycleAnchorsOrNull(long nowMillis) {
        // Threshold for an "empty" date: any parsed value at or below it is treated as unset.
        long validTimeMillis = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
        AlgCycleDao dao = DBManager.getDaoInstance().getAlgCycleDao();

        List<AlgCycle> cycleList = dao.queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (cycleList == null || cycleList.isEmpty()) {
            return null;
        }

        int currentCycleIndex = -1;
        long endDateMillis = 0L;
        // The loop stops at the first cycle whose span contains nowMillis, so the earliest
        // matching cycle by number wins.
        for (int i = 0; i < cycleList.size(); i++) {
            AlgCycle cycleData = cycleList.get(i);

            long cycleStartMillis = DateUtil.stringDateToLong(cycleData.getCyc_menstruation_start_confirm());
            // The confirmed start is used only when it is later than validTime; otherwise the
            // forecast start is used.
            if (cycleStartMillis <= validTimeMillis) {
                cycleStartMillis = DateUtil.stringDateToLong(cycleData.getCyc_menstruation_start_forecast());
            }
            // Snaps the start to local midnight of that day.
            long cycleStart = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleStartMillis));
            long cycleEnd;
            if (i != cycleList.size() - 1) {
                AlgCycle next = cycleList.get(i + 1);
                long startOfNext = DateUtil.stringDateToLong(next.getCyc_menstruation_start_confirm());
                if (startOfNext <= validTimeMillis) {
                    startOfNext = DateUtil.stringDateToLong(next.getCyc_menstruation_start_forecast());
                }
                // Takes the next cycle's start minus one day. For example, if the next cycle
                // starts at midnight of day D, this lands on day D-1, and the end-of-day step
                // below widens it to 23:59:59 of D-1.
                cycleEnd = startOfNext - 24 * 60 * 60 * 1000;
            } else {
                cycleEnd = DateUtil.stringDateToLong(cycleData.getCyc_end());
            }
            // Applied in both branches, so every span ends inclusively at the end of its last day.
            cycleEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEnd));

            // Inclusive at both ends.
            if (cycleStart <= nowMillis && nowMillis <= cycleEnd) {
                currentCycleIndex = i;
                endDateMillis = cycleEnd;
                break;
            }
        }

        if (currentCycleIndex < 0) {
            return null;
        }

        AlgCycle currentSeedCycle = cycleList.get(currentCycleIndex);

        // Priority order is user record, then confirmed, then forecast; each later source is read
        // only if the previous one is not past validTime.
        long ovulationMillis = DateUtil.stringDateToLong(currentSeedCycle.getCyc_ovulation_user_record());
        if (ovulationMillis <= validTimeMillis) {
            ovulationMillis = DateUtil.stringDateToLong(currentSeedCycle.getCyc_ovulation_confirm());
        }
        if (ovulationMillis <= validTimeMillis) {
            ovulationMillis = DateUtil.stringDateToLong(currentSeedCycle.getCyc_ovulation_forecast());
        }
        if (ovulationMillis <= validTimeMillis) {
            // 三者均无有效值 → 无排卵锚点
            ovulationMillis = 0L;
        }

        // When no ovulation source is valid, a zero ovulation anchor still yields anchors as long
        // as the cycle end is positive.
        return anchorsOrNull(ovulationMillis, endDateMillis);
    }
}

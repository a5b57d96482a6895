/*
 * Checks three parts of the cycle code, all of which rely on shared static state in MemData. The
 * first test feeds Algorithm fifteen menstruation days, five from each of three period starts,
 * runs execAL and reads its per-cycle and per-day outputs. The second lets
 * AlgUtil.deleteMoreCycleDate trim MemData.algInfoList and reads the result back through
 * AlgInfoUtil. The third opens the greenDAO database, stores another user's record and has
 * AlgorithmResolve.setLHRecord mark a confirmed ovulation day for the current user. Each test sets
 * the MemData fields it needs.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.utillibrary.util.DateUtil;

/** The ShecareAlgorithm stand-in predicts the next period, ovulation and fertile window from entered periods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlgorithmTest {

    /**
     * Returns epoch seconds, not millis, at noon UTC, because day values are compared exactly
     * against the algorithm's output.
     */
    private static long day(int month, int dayOfMonth) {
        return LocalDate.of(2024, month, dayOfMonth).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
    }

    @Test
    public void predictsFromEnteredPeriods() {
        // These lengths are presets; the assertions below expect the forecast to follow the
        // entered cycles, with a 30-day gap rather than the preset 28.
        MemData.cycleLen = 28;
        MemData.periodLen = 5;
        // five-day periods from 1 Jan, 31 Jan and 1 Mar: cycles of 30 and 29 days, 30 on average
        List<DayUnitDSInput> days = new ArrayList<>();
        for (long start : new long[]{day(1, 1), day(1, 31), day(3, 1)}) {
            for (int i = 0; i < 5; i++) {
                DayUnitDSInput input = new DayUnitDSInput();
                // There are 86400 seconds in a day, so each period covers five consecutive noons.
                input.date = start + i * 86400L;
                input.menstruationRecord = 1;
                days.add(input);
            }
        }
        Algorithm algorithm = new Algorithm();
        // Sets up the cycle input that getCycleInput() then hands to execAL along with the days.
        algorithm.initCycleInput();
        algorithm.execAL(AlgConfig.AL_TYPE_UPDATE_CURRENT_BBT, days.toArray(new DayUnitDSInput[0]), algorithm.getCycleInput());

        // Index 2 is the third cycle, the one opened by the last entered period.
        CycleUnitDS last = algorithm.getCycleOutput()[2];
        assertEquals(day(3, 1), last.menstruationStartConfirm);
        assertEquals(day(3, 31), last.nextMenstruationStartForecast);
        // The asserted ovulation day lies 14 days before the forecast next start, and the fertile
        // window opens 5 days before ovulation.
        assertEquals(day(3, 17), last.ovulationDayForecast);
        assertEquals(day(3, 12), last.fertileWindowStartForecast);
        // Index 3 is the cycle after it, and its forecast start matches the next start asserted
        // above.
        assertEquals(day(3, 31), algorithm.getCycleOutput()[3].menstruationStartForecast);
        boolean ovulationShown = false;
        for (DayUnitDSOutput output : algorithm.getDayUnitDSOutputList()) {
            // Sets the flag if any day output on the forecast ovulation day carries a
            // periodAchieveForecast of 4.
            ovulationShown |= output.date == day(3, 17) && output.periodAchieveForecast == 4;
        }
        assertTrue(ovulationShown);
    }

    @Test
    public void keepsTheDaysBeforeACutEnd() {
        // result 236 cuts the days after the last output day; the days up to it stay shown
        List<AlgInfo> infos = new ArrayList<>();
        for (String date : new String[]{"2024-03-01 12:00:00", "2024-03-02 12:00:00"}) {
            AlgInfo info = new AlgInfo();
            info.setInfo_date(date);
            infos.add(info);
        }
        MemData.algInfoList = infos;
        // The cut point is the earlier of the two entries, parsed from the same string format.
        AlgUtil.deleteMoreCycleDate(DateUtil.getLongDateForRecord("2024-03-01 12:00:00"));

        List<AlgInfo> shown = AlgInfoUtil.getAlgInfoList();
        // Only the entry at the cut point survives; the later one is removed.
        assertEquals(1, shown.size());
        assertEquals("2024-03-01 12:00:00", shown.get(0).getInfo_date());
    }

    /**
     * unique() returns the single match, or null when there is none, so a missing row fails the
     * test at the getter.
     */
    private static Btrecord record(long userId, String date) {
        return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(userId))
                .where(BtrecordDao.Properties.Record_date.eq(date)).unique();
    }

    @Test
    public void marksTheConfirmedOvulationDayAndLeavesOtherUsersDays() {
        // Opens the database on Robolectric's application before any DAO is used.
        DBManager.setupDatabase(RuntimeEnvironment.getApplication());
        // another account on this device has an LH surge on 10 March
        Btrecord other = new Btrecord();
        other.setUser_id(8);
        other.setRecord_id("other");
        other.setRecord_date("2026-03-10 12:00:00");
        other.setLH_surge(1);
        DBManager.getDaoInstance().getBtrecordDao().insert(other);
        // Sets the current user, who also owns the cycle below.
        MemData.userId = 7;
        AlgCycle cycle = new AlgCycle();
        cycle.setCyc_user_id(7);
        cycle.setCyc_menstruation_start_confirm("2026-03-01 12:00:00");
        cycle.setCyc_end("2026-03-28 12:00:00");
        cycle.setCyc_ovulation_confirm("2026-03-14 12:00:00");

        AlgorithmResolve.setLHRecord(cycle);

        // The other user's surge record is left unchanged.
        assertEquals(1, record(8, "2026-03-10 12:00:00").getLH_surge());
        // The current user gains a record on the confirmed ovulation day, marked as confirmed.
        assertEquals(1, record(7, "2026-03-14 12:00:00").getConfirm_ovulation());
    }
}

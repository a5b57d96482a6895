/*
 * Finds the menstrual cycle that a given date falls in and returns its start and end as a
 * CycleMsgBean. The constructor loads the current user's non-deleted cycle rows once, leaving out
 * cyc_number -100 and record basis "-99", into a list that getCycleStartAndEnd and
 * getCycleStartAndEndNew both scan. getConfirmCycleStartAndEnd runs its own narrower query
 * instead. Date strings become numbers through DateUtil.stringDateToLong divided by 1000, and
 * these same scaled values go back through DateUtil.getSimpleDateForRecord.
 */
package taltedex.eh.com.datalibrary.main;

import android.text.TextUtils;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CycleStartAndEnd {
    /**
     * The query has no orderBy, so entries come in the database's order. The lookup methods
     * compare index 0 and neighbouring entries, so they depend on that order.
     */
    private List<AlgCycle> algCycleLists;

    public CycleStartAndEnd() {
        algCycleLists = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build().list();
    }

    /**
     * 智能判断周期开始时间
     * @param simpdate 日期
     */
    public static String[] getCycleStartEnd(String simpdate) {

        String[] cycleLine = new String[2];
        // A fresh instance is built on every call, so each call runs the constructor's database
        // query again.
        CycleMsgBean cycleMsgBean = new CycleStartAndEnd().getCycleStartAndEnd(simpdate);
        cycleLine[0] = cycleMsgBean.getCycleStartDate();
        cycleLine[1] = cycleMsgBean.getCycleEndDate();

        return cycleLine;
    }


    /**
     * 该方法只判断是不是真实的周期开始和结束时间
     */
    public CycleMsgBean getConfirmCycleStartAndEnd(String simpdate) {

        // The date is brought to a full date-time string. If it is not already at 12:00:00, it is
        // rebuilt from its first ten characters with getDate12. The query below compares it with
        // stored values as strings.
        simpdate = DateUtil.changeErrorTimeToYYMMDDHHMMSS(simpdate);
        if (!simpdate.contains(" 12:00:00")) {
            simpdate = DateUtil.getDate12(simpdate.substring(0,10));
        }

        // Keeps only cycles whose confirmed start is after VALID_TIME_STR and not after the date,
        // and whose cyc_end is on or after it.
        List<AlgCycle> algCycleLists = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(simpdate))
                .where(AlgCycleDao.Properties.Cyc_end.ge(simpdate))
                .build().list();

        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        // With no match, both dates are formatted from 0L. With several matches, only the first is
        // used.
        if (algCycleLists.isEmpty()) {
            cycleMsgBean.setCycleStartDate(DateUtil.getSimpleDateForRecord(0L));
            cycleMsgBean.setCycleEndDate(DateUtil.getSimpleDateForRecord(0L));
        } else {
            cycleMsgBean.setCycleStartDate(DateUtil.getSimpleDateForRecord(algCycleLists.get(0).getCyc_menstruation_start_confirm()));
            cycleMsgBean.setCycleEndDate(DateUtil.getSimpleDateForRecord(algCycleLists.get(0).getCyc_end()));
        }

        return cycleMsgBean;
    }

    /**
     * 智能判断周期开始时间，并判断cyc_start的有效性
     * @param simpdate 日期
     */
    public CycleMsgBean getCycleStartAndEnd(String simpdate) {

        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        long nowTime = DateUtil.stringDateToLong(simpdate) / 1000;
        // One-element arrays serve as result holders. They stay 0 if no case sets them, for
        // example when the list is empty and the loop never runs.
        long[] cycleStartDay = new long[1];  // 用来记录处于哪个生理周期段
        long[] cycleEndDay = new long[1];  // 用来记录周期结束时间最后期限

        // A row with neither a valid confirmed nor a valid forecast start keeps 0 here.
        long[] recordCyclicStartDate = new long[algCycleLists.size()];   // 每个周期开始时间
        for (int i = 0; i < algCycleLists.size(); i++) {
            AlgCycle algCycle = algCycleLists.get(i);

            // 优先使用有效的确认开始时间，否则使用有效的预测开始时间
            String cONF = algCycle.getCyc_menstruation_start_confirm();
            String cPRE = algCycle.getCyc_menstruation_start_forecast();
            long longConf = DateUtil.stringDateToLong(cONF) / 1000;
            long longPre = DateUtil.stringDateToLong(cPRE) / 1000;
            if (longConf > MemData.VALID_TIME) {
                recordCyclicStartDate[i] = longConf;

            } else if (longPre > MemData.VALID_TIME) {
                recordCyclicStartDate[i] = longPre;
            }

        }

        for (int i = 0; i < algCycleLists.size(); i++) {
            AlgCycle algCycle = algCycleLists.get(i);

            // 第一种情况
                int index = 0;
                // This can only fire on the first pass, since the test never uses i. Example: with
                // a first start of 1,000,000, the end becomes 1,000,000 - 86,400 = 913,600.
                if (nowTime < recordCyclicStartDate[0]) {
                    cycleStartDay[0] = MemData.VALID_TIME;
                    cycleEndDay[0] = recordCyclicStartDate[index] - 3600 * 24;
                    break;
                }

            // 第二种情况
            if ((i + 1 < algCycleLists.size()) && (nowTime >= recordCyclicStartDate[i]) && (nowTime < recordCyclicStartDate[i + 1])) {
                // Applies when the date is on or after entry i's start and before the next entry's
                // start, so the cycle ends at the next start, not at cyc_end.
                cycleStartDay[0] = recordCyclicStartDate[i];
                cycleEndDay[0] = recordCyclicStartDate[i+1];
                break;
            }

            // 第三种情况
            if (i + 1 == algCycleLists.size()) {
                // The last entry is reached only when no earlier case broke out, so any later date
                // lands here. The end is taken from cyc_end when it is non-empty and compares
                // greater than VALID_TIME_STR.
                if (!TextUtils.isEmpty(algCycle.getCyc_end()) && MemData.VALID_TIME_STR.compareToIgnoreCase(algCycle.getCyc_end()) < 0) {
                    cycleStartDay[0] = recordCyclicStartDate[i];
                    cycleEndDay[0] = DateUtil.stringDateToLong(algCycle.getCyc_end()) / 1000;
                } else {
                    cycleStartDay[0] = recordCyclicStartDate[i];
                    // Without a usable cyc_end, the end is set to 365 days (31,536,000) after the
                    // start.
                    cycleEndDay[0] = recordCyclicStartDate[i] + 3600 * 24 * 365;
                }
            }

        }

        cycleMsgBean.setCycleStartDate(DateUtil.getSimpleDateForRecord(cycleStartDay[0]));
        cycleMsgBean.setCycleEndDate(DateUtil.getSimpleDateForRecord(cycleEndDay[0]));

        return cycleMsgBean;
    }

    /**
     * 智能判断周期开始时间，并判断cyc_start的有效性
     * 使用cyc_end作为周期结束时间
     */
    public CycleMsgBean getCycleStartAndEndNew(String simpdate) {

        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        long nowTime = DateUtil.stringDateToLong(simpdate) / 1000;
        long[] cycleStartDay = new long[1];  // 用来记录处于哪个生理周期段
        long[] cycleEndDay = new long[1];  // 用来记录周期结束时间最后期限

        long[] recordCyclicStartDate = new long[algCycleLists.size()];   // 每个周期开始时间
        long[] recordCyclicEndDate = new long[algCycleLists.size()];   // 每个周期结束时间
        for (int i = 0; i < algCycleLists.size(); i++) {

            // 优先使用有效的确认开始时间，否则使用有效的预测开始时间
            String cONF = algCycleLists.get(i).getCyc_menstruation_start_confirm();
            String cPRE = algCycleLists.get(i).getCyc_menstruation_start_forecast();
            long longConf = DateUtil.stringDateToLong(cONF) / 1000;
            long longPre = DateUtil.stringDateToLong(cPRE) / 1000;
            long longEnd = DateUtil.stringDateToLong(algCycleLists.get(i).getCyc_end()) / 1000;
            if (longConf > MemData.VALID_TIME) {
                recordCyclicStartDate[i] = longConf;

            } else if (longPre > MemData.VALID_TIME) {
                recordCyclicStartDate[i] = longPre;
            }
            recordCyclicEndDate[i] = longEnd;
        }

        for (int i = 0; i < algCycleLists.size(); i++) {

            // 第一种情况
            int index = 0;
            // Same first case as getCycleStartAndEnd: the start is VALID_TIME and the end falls
            // one day before the first entry's start.
            if (nowTime < recordCyclicStartDate[index]) {
                cycleStartDay[0] = MemData.VALID_TIME;
                cycleEndDay[0] = recordCyclicStartDate[index] - 3600 * 24;
                break;
            }

            // 第二种情况
            // 周期开始前12小时到周期结束后12小时内
            if ((nowTime >= recordCyclicStartDate[i] - 3600 * 12) &&
                    (nowTime <= recordCyclicEndDate[i] + 3600 * 12 - 1)) {
                // The window is widened by 12 hours on each side. Example: start 1,000,000 and end
                // 3,000,000 match dates from 956,800 through 3,043,199.
                cycleStartDay[0] = recordCyclicStartDate[i];
                cycleEndDay[0] = recordCyclicEndDate[i];
                break;
            }

            // 第三种情况
            if (i == algCycleLists.size() - 1) {
                // Reached on the last entry when no window matched, including dates that fall
                // between two cycles. The result starts one day after the last cyc_end and ends
                // 365 days after it.
                cycleStartDay[0] = recordCyclicEndDate[i] + 3600 * 24;
                    cycleEndDay[0] = recordCyclicEndDate[i] + 3600 * 24 * 365;
            }

        }

        cycleMsgBean.setCycleStartDate(DateUtil.getSimpleDateForRecord(cycleStartDay[0]));
        cycleMsgBean.setCycleEndDate(DateUtil.getSimpleDateForRecord(cycleEndDay[0]));

        return cycleMsgBean;
    }
}

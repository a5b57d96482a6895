/*
 * Loads the current user's cycle records from the greenDAO store as algorithm input, turns stored
 * statistics into a UserUnitDS, and keeps algorithm day outputs in memory. saveNewAlgInfo turns
 * each DayUnitDSOutput into an AlgInfo keyed by timestamp. It sorts them through sortMapByKey and
 * publishes both the sorted map and its value list to MemData. The no-argument getAlgInfoList
 * reads that published list. Every query and every saved AlgInfo uses MemData.userId, so it must
 * be set first.
 */
package taltedex.eh.com.datalibrary.alg.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class AlgInfoUtil {

    /**
     * 产生AlgCycle对象
     *
     * @return
     */
    public static List<AlgCycle> getAlgCycleList() {
        // Returns the user's non-deleted cycles, ascending by cycle number. It leaves out cycles
        // numbered -100, cycles whose record basis is the string "-99", and cycles whose confirmed
        // menstruation start compares below MemData.VALID_TIME_STR.
        return DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.ge(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq(-99 + ""))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();
    }

    /**
     * 算法返回 - 数据统计
     *
     * @param dbData
     * @return
     */
    public static UserUnitDS getAlgData(AlgData dbData) {
        // With no stored AlgData, only average cycle length and average menstruation length are
        // filled, from the user's settings in MemData. The other statistics keep whatever
        // UserUnitDS starts with.
        UserUnitDS dsCurrent = new UserUnitDS();
        if (dbData != null) {
            dsCurrent.setValidCycleCount(dbData.getData_valid_cycle_count());
            dsCurrent.setAverageMenstruationLength(dbData.getData_average_menstruation_length());
            dsCurrent.setMenstruationLengthError(dbData.getData_menstruation_error_length());
            dsCurrent.setAverageCycleLength(dbData.getData_average_cycle_length());
            dsCurrent.setUserCycleLengthError(dbData.getData_cycle_error_length());
            dsCurrent.setAverageLuteumPhaseLength(dbData.getData_average_luteum_phase_length());
            dsCurrent.setAbnormalCaseAlert(dbData.getData_abnormal_case_alert());
        } else {
            dsCurrent.setAverageCycleLength(MemData.cycleLen);
            dsCurrent.setAverageMenstruationLength(MemData.periodLen);
        }

        return dsCurrent;
    }

    /**
     * 返回Map中AlgInfo对象，按Map的顺序添加到List<AlgInfo>
     *
     * @param map
     * @return
     */
    public static List<AlgInfo> getAlgInfoList(Map<Long, AlgInfo> map) {
        // The list follows the map's iteration order, so passing the TreeMap from sortMapByKey
        // yields AlgInfo objects ascending by timestamp key.
        List<AlgInfo> list = new ArrayList<>();
        for (Map.Entry<Long, AlgInfo> entry : map.entrySet()) {
            AlgInfo info = entry.getValue();
            list.add(info);
        }
        return list;
    }

    /**
     * 返回当前用户的有效周期信息
     *
     * @return
     */
    public static CycleUnitDS[] getCycUnitDSInput() {
        // Uses the same filters as getAlgCycleList but has no confirmed-start cutoff and no
        // ordering, so rows come back in whatever order the query returns them.
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq(-99 + ""))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build()
                .list();

        List<CycleUnitDS> cycleUnitDSList = new ArrayList<>();
        Iterator<AlgCycle> it = list.iterator();
        while (it.hasNext()) {
            AlgCycle cycle = it.next();
            CycleUnitDS unitDS = CycleUnitDS.getCycleUnitDS(cycle);
            cycleUnitDSList.add(unitDS);
        }
        CycleUnitDS[] dsInput;
        // Callers get null, not an empty array, when the user has no matching cycles.
        if (cycleUnitDSList.size() > 0) {
            dsInput = (CycleUnitDS[]) cycleUnitDSList.toArray(new CycleUnitDS[cycleUnitDSList.size()]);
            return dsInput;
        }
        return null;
    }

    /**
     * 保存新的算法输出对象
     *
     * @param dayUnitDSOutputList
     */
    public static void saveNewAlgInfo(List<DayUnitDSOutput> dayUnitDSOutputList) {
        Map<Long, AlgInfo> map = new HashMap<>();
        Iterator<DayUnitDSOutput> iterator = dayUnitDSOutputList.iterator();
        while (iterator.hasNext()) {
            DayUnitDSOutput dayUnitDSOutput = iterator.next();
            // Outputs whose date is 0 are dropped and produce no AlgInfo.
            if (dayUnitDSOutput.date == 0) {
                continue;
            }
            // The map key is the date plus 43200, so a date of 1000 becomes key 44200. Outputs
            // that share a date share a key, and the later one overwrites the earlier in the
            // HashMap.
            AlgInfo algInfo = new AlgInfo();
            algInfo.setInfo_user_id(MemData.userId);
            algInfo.setInfo_period_achieve_forecast(dayUnitDSOutput.periodAchieveForecast);
            algInfo.setInfo_period_achieve_confirm(dayUnitDSOutput.periodAchieveConfirm);
            algInfo.setInfo_period_avoid_forecast(dayUnitDSOutput.periodAvoidForecast);
            algInfo.setInfo_period_avoid_confirm(dayUnitDSOutput.periodAvoidConfirm);
            algInfo.setInfo_menstruation_end(dayUnitDSOutput.homePageMenstruationEnd);
            algInfo.setInfo_ovulation(dayUnitDSOutput.homePageOvulation);
            algInfo.setInfo_conception_chance(dayUnitDSOutput.homePageConceptionChance);
            algInfo.setInfo_next_menstruation(dayUnitDSOutput.homePageNextMenstruation);
            String date = DateUtil.getSimpleDateForRecord(dayUnitDSOutput.date);
            algInfo.setInfo_date(date);
            algInfo.setInfo_day_cycle(dayUnitDSOutput.dayOfCycle);
            algInfo.setSyncType(0);
            // 当天以当天12点为准
            map.put(dayUnitDSOutput.date + 43200L, algInfo);
        }
        // A HashMap has no order, so sorting is what makes the published list run by ascending
        // key.
        Map<Long, AlgInfo> mapSort = sortMapByKey(map);
        // An empty map makes this null. algInfoList is then reset to an empty list.
        MemData.algInfoMap = mapSort;
        if (mapSort != null) {
            MemData.algInfoList = getAlgInfoList(mapSort);
        } else {
            MemData.algInfoList = new ArrayList<>();
        }
    }

    /**
     * 将Map按照Key值从小到大排列
     *
     * @param map
     * @return
     */
    public static Map<Long, AlgInfo> sortMapByKey(Map<Long, AlgInfo> map) {
        // Null or empty input returns null rather than an empty map; saveNewAlgInfo checks for
        // this.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // The comparator unboxes each Long to order keys numerically ascending, so a null key
        // would throw a NullPointerException.
        Map<Long, AlgInfo> sortMap = new TreeMap<Long, AlgInfo>(new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                if (o1 > o2) {
                    return 1;
                } else if (o1 < o2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Entries with equal keys would collapse into one, but the input is already a map, so no
        // entry is lost here.
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 生成 AlgInfoList，跳过预测值为99的项
     *
     * @return
     */
    public static List<AlgInfo> getAlgInfoList() {
        // Builds a new list in the same order, leaving out entries whose period achieve forecast
        // is 99. A null or empty MemData.algInfoList gives an empty list.
        List<AlgInfo> list = new ArrayList<>();
        if (MemData.algInfoList != null && MemData.algInfoList.size() > 0) {
            for (int i = 0; i < MemData.algInfoList.size(); i++) {
                if (MemData.algInfoList.get(i).getInfo_period_achieve_forecast() != 99) {
                    list.add(MemData.algInfoList.get(i));
                }
            }
        }
        return list;
    }

}

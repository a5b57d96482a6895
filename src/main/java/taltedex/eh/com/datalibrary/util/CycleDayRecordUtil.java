/*
 * Converts each computed day to a DayRecord row and back, so the same days live both in the
 * DayRecord table and in three in-memory collections guarded by the instance lock.
 * saveDayRecordList is the write path: it replaces every row and refills memory from the new rows.
 * The full list and map getters refill from the table, sorted by date, whenever the full-day list
 * is empty, as after clearCache or in a fresh process. The current-cycle list is filled only by
 * saveDayRecordList, and the getters hand out new collections that still hold the shared day
 * objects.
 */
package taltedex.eh.com.datalibrary.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.DayRecord;
import taltedex.eh.com.datalibrary.db.greendao.DayRecordDao;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Keeps the computed days of all cycles: saved as DayRecord rows, and held in memory as
 * DayUnitDSOutput lists and a map keyed by "yyyy-MM-dd 12:00:00". After a restart the memory copy
 * is rebuilt from the rows.
 */
public class CycleDayRecordUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CycleDayRecordUtil instance;

    /**
     * Emptiness of this list is the only signal load uses to decide whether memory must be rebuilt
     * from rows.
     */
    private final List<DayUnitDSOutput> dayUnitDSOutputList = new ArrayList<>();
    private final List<DayUnitDSOutput> currentCycleDayUnitDSOutputList = new ArrayList<>();
    /**
     * Same days keyed by getSimpleDateForRecord of their date. A second row with the same key
     * replaces the earlier map entry while the list keeps both.
     */
    private final Map<String, DayUnitDSOutput> allDayMap = new LinkedHashMap<>();

    public static CycleDayRecordUtil getInstance() {
        if (instance == null) {
            synchronized (CycleDayRecordUtil.class) {
                if (instance == null) {
                    instance = new CycleDayRecordUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The row kept for one computed day; null when there is no day.
     */
    public DayRecord assembleDayRecord(DayUnitDSOutput output) {
        if (output == null) {
            return null;
        }
        // Mirrors fill field by field, so a field added here must also be copied back in fill or
        // it is lost when days are rebuilt from rows. dateStr is written here but never read back
        // by fill.
        DayRecord record = new DayRecord();
        record.setPeriodAchieveForecast(output.getPeriodAchieveForecast());
        record.setPeriodAchieveConfirm(output.getPeriodAchieveConfirm());
        record.setPeriodAvoidForecast(output.getPeriodAvoidForecast());
        record.setPeriodAvoidConfirm(output.getPeriodAvoidConfirm());
        record.setHomePageMenstruationEnd(output.getHomePageMenstruationEnd());
        record.setHomePageMenstruationStart(output.getHomePageMenstruationStart());
        record.setHomePageOvulation(output.getHomePageOvulation());
        record.setHomePageConceptionChance(output.getHomePageConceptionChance());
        record.setHomePageNextMenstruation(output.getHomePageNextMenstruation());
        record.setDate(output.getDate());
        record.setDateStr(DateUtil.getSimpleDateForRecord(output.getDate()));
        record.setDayOfCycle(output.getDayOfCycle());
        record.setIsForecastData(output.isForecastData());
        record.setPeriodState(output.getPeriodState());
        record.setHeightPercent(output.getHeightPercent());
        record.setLhLevel(output.getLhLevel());
        record.setHavePeak(output.isHavePeak());
        record.setHaveBBTSpike(output.isHaveBBTSpike());
        record.setCurrentCycle(output.getCurrentCycle());
        record.setDocument(output.getDocument());
        record.setIsHaveAiPeak(output.isAiPeak());
        record.setTodayHaveTest(output.isTodayHaveTest());
        return record;
    }

    /**
     * Replaces the saved days with recordList; currentCycleOutputs are the days of the cycle that
     * holds today.
     */
    public synchronized void saveDayRecordList(List<DayRecord> recordList, List<DayUnitDSOutput> currentCycleOutputs) {
        DayRecordDao dao = DBManager.getDaoInstance().getDayRecordDao();
        // All old rows go first, so days missing from the new computation do not survive. An empty
        // recordList leaves both the table and memory empty.
        dao.deleteAll();
        dao.insertInTx(recordList);
        // Memory is rebuilt in the caller's order of recordList, not re-sorted by date as load
        // does.
        fill(recordList);
        currentCycleDayUnitDSOutputList.clear();
        currentCycleDayUnitDSOutputList.addAll(currentCycleOutputs);
    }

    public synchronized Map<String, DayUnitDSOutput> getAllDayMap() {
        load();
        // The new map protects the cache's keys from callers, but the DayUnitDSOutput values are
        // the cached objects themselves.
        return new LinkedHashMap<>(allDayMap);
    }

    public synchronized List<DayUnitDSOutput> getDayUnitDSOutputList() {
        load();
        return new ArrayList<>(dayUnitDSOutputList);
    }

    public synchronized List<DayUnitDSOutput> getCurrentCycleDayUnitDSOutputList() {
        // This list is not reloaded from rows, so it stays empty after clearCache or a restart
        // until saveDayRecordList runs again.
        return new ArrayList<>(currentCycleDayUnitDSOutputList);
    }

    /**
     * Drops the memory copy; the rows stay.
     */
    public synchronized void clearCache() {
        dayUnitDSOutputList.clear();
        currentCycleDayUnitDSOutputList.clear();
        allDayMap.clear();
    }

    private void load() {
        // When the table holds no rows either, the list stays empty and every later getter queries
        // the table again.
        if (dayUnitDSOutputList.isEmpty()) {
            fill(DBManager.getDaoInstance().getDayRecordDao().queryBuilder()
                    .orderAsc(DayRecordDao.Properties.Date).list());
        }
    }

    private void fill(List<DayRecord> recordList) {
        // Both collections are cleared first so a refill never mixes old and new days.
        dayUnitDSOutputList.clear();
        allDayMap.clear();
        for (DayRecord record : recordList) {
            DayUnitDSOutput output = new DayUnitDSOutput();
            output.setPeriodAchieveForecast(record.getPeriodAchieveForecast());
            output.setPeriodAchieveConfirm(record.getPeriodAchieveConfirm());
            output.setPeriodAvoidForecast(record.getPeriodAvoidForecast());
            output.setPeriodAvoidConfirm(record.getPeriodAvoidConfirm());
            output.setHomePageMenstruationEnd(record.getHomePageMenstruationEnd());
            output.setHomePageMenstruationStart(record.getHomePageMenstruationStart());
            output.setHomePageOvulation(record.getHomePageOvulation());
            output.setHomePageConceptionChance(record.getHomePageConceptionChance());
            output.setHomePageNextMenstruation(record.getHomePageNextMenstruation());
            output.setDate(record.getDate());
            output.setDayOfCycle(record.getDayOfCycle());
            output.setIsForecastData(record.getIsForecastData());
            output.setPeriodState(record.getPeriodState());
            output.setHeightPercent(record.getHeightPercent());
            output.setLhLevel(record.getLhLevel());
            output.setHavePeak(record.getHavePeak());
            output.setHaveBBTSpike(record.getHaveBBTSpike());
            output.setCurrentCycle(record.getCurrentCycle());
            output.setDocument(record.getDocument());
            output.setAiPeak(record.isHaveAiPeak());
            output.setTodayHaveTest(record.isTodayHaveTest());
            dayUnitDSOutputList.add(output);
            allDayMap.put(DateUtil.getSimpleDateForRecord(record.getDate()), output);
        }
    }
}

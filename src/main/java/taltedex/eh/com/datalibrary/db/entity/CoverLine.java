/*
 * Builds one cover-line row per qualifying cycle from the stored algorithm cycles and basal
 * temperature records, and can also mark the day after each BBT rise as a spike record.
 * getCoverLines reads the current user's cycles, filters them by their BBT rise date and cycle
 * type, and asks getCoverLineTemp for each cycle's temperature. getCoverLineTemp finds the user's
 * earliest stored record to bound the search, then hands the backward scan to CoverLineCalculator
 * with a lookup over the in-memory date-to-record map in MemData. Every query and lookup depends
 * on MemData.userId and that map as they stand at call time.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * The fields mirror a stored table row, but getCoverLines fills only temperature, dates and cycle
 * number, leaving id null, user_id 0, and deleted and syncType at 0 from the no-arg constructor.
 */
public class CoverLine implements BaseTbl {

    private int cyc_number;
    private int deleted;
    private String end_date;
    private Long id;
    private String start_date;
    private int syncType;
    /**
     * Held as text: getCoverLines writes String.valueOf of the offset float, so readers must parse
     * it back to a number.
     */
    private String temperature;
    private long user_id;

    public CoverLine(Long id, long user_id, int cyc_number, String start_date, String end_date, String temperature, int deleted, int syncType) {
        this.id = id;
        this.user_id = user_id;
        this.cyc_number = cyc_number;
        this.start_date = start_date;
        this.end_date = end_date;
        this.temperature = temperature;
        this.deleted = deleted;
        this.syncType = syncType;
    }

    /**
     * Returns 0 when the user has no temperature records at all, and the calculator also returns 0
     * when no day in range has a BBT reading, so the value alone does not tell the two cases
     * apart.
     */
    private static float getCoverLineTemp(final String ovuBBTRiseDateStr) {
        // Only the earliest record is needed, so the query sorts by record date ascending and
        // takes one row; its date is the lower bound where the backward scan stops.
        final List<Btrecord> firstBtrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .orderAsc(BtrecordDao.Properties.Record_date).limit(1).list();
        if (firstBtrecords == null || firstBtrecords.isEmpty()){
            return 0;
        }
        final String firstBTRecordDate = firstBtrecords.get(0).getRecord_date();
        return CoverLineCalculator.findHighestTemperature(ovuBBTRiseDateStr, firstBTRecordDate,
                new CoverLineCalculator.TemperatureLookup() {
                    @Override
                    public Float find(String date) {
                        // Reads the in-memory map, not the database, so it only sees days MemData
                        // has loaded; a missing record or one without a BBT temperature yields
                        // null, which the scan skips without counting.
                        final Btrecord btrecordByDate = MemData.getTimeBtrecordMap().get(date);
                        if (btrecordByDate != null) {
                            final Temperature temp = btrecordByDate.getBBTTemp();
                            if (temp != null) {
                                return Float.valueOf(temp.getTemperature());
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Returns a new list that is empty, never null, when nothing qualifies; cycles arrive sorted
     * by cycle number ascending and the output keeps that order.
     */
    public static List<CoverLine> getCoverLines() {
        final List<CoverLine> coverLines = new ArrayList<>();
        // The where clauses combine with AND: current user, ovulation record basis not "-99",
        // cycle number not -100, and deleted equal to 0.
        final List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build()
                .list();
        final List<AlgCycle> validList = getValidCoverLineAlgCycleList(algCycleList);
        if (null == validList || validList.size() <= 0) {
            AppLog.i("No valid ovuBBTRiseDateStr found!");
            return coverLines;
        }
        for (final AlgCycle algCycle : validList) {
            // Cycles of any type other than 1 pass the date filter but produce no row.
            if (algCycle.getCyc_type() != 1) continue;
            final CoverLine coverLine = new CoverLine();
            final String ovuBBTRiseDateStr = algCycle.getCyc_ovulation_BBT_rise();
            // Temperature pipeline: highest scanned value, then TempUtil polishing, then the unit
            // offset; if polishing returns 36.5 and the preference is 1 the stored text is about
            // 36.52, for any other preference about 36.51.
            final float temp = getCoverLineTemp(ovuBBTRiseDateStr);
            final float coverLineTemp = TempUtil.getPolishedTemp(temp);
            final float addUnitOffset = CoverLineCalculator.addUnitOffset(coverLineTemp, MemData.memory_preference_tempType);
            coverLine.setTemperature(String.valueOf(addUnitOffset));

            // Start and end dates are copied as strings from the cycle without any check.
            coverLine.setStart_date(algCycle.getCyc_menstruation_start_confirm());
            coverLine.setEnd_date(algCycle.getCycleEndDateStr());
            coverLine.setCyc_number(algCycle.getCyc_number());
            coverLines.add(coverLine);
        }
        return coverLines;
    }

    /**
     * Keeps cycles whose BBT rise string, once converted by DateUtil.getStringToDate, is above
     * 100000; returns null for null or empty input but can return an empty list, and getCoverLines
     * treats both as no data.
     */
    private static List<AlgCycle> getValidCoverLineAlgCycleList(List<AlgCycle> algCycleList) {
        if (null != algCycleList && algCycleList.size() > 0) {
            final List<AlgCycle> validList = new ArrayList<>();
            long generateDate;
            for (final AlgCycle algCycle : algCycleList) {
                generateDate = DateUtil.getStringToDate(algCycle.getCyc_ovulation_BBT_rise());
                if (generateDate > 100000L) {
                    validList.add(algCycle);
                }
            }
            return validList;
        }
        return null;
    }

    /**
     * For each cycle, ensures a temperature record with bbt_spike 1 exists on the day after the
     * BBT rise: the stringDateToLong value is divided by 1000, then 60*60*24 seconds (one day) are
     * added before formatting the record date.
     */
    private static void initBtRecord(List<AlgCycle> list) {

        if (null != list && list.size() > 0) {
            int addtion = 60 * 60 * 24;
            long lastDate;
            for (int i = 0; i < list.size(); i++) {
                String startDateStr = list.get(i).getCyc_ovulation_BBT_rise();
                lastDate = DateUtil.stringDateToLong(startDateStr) / 1000;
                String date = DateUtil.getTimeStr(lastDate + addtion);
                // Rise times at or below 1262318400 are skipped, so nothing is read or written for
                // them.
                if (lastDate > 1262318400) {
                    // unique() is used, so the lookup expects at most one record per user and
                    // date.
                    Btrecord btrecord =
                            DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                    .where(BtrecordDao.Properties.Record_date.eq(date))
                                    .unique();
                    if (null != btrecord) {
                        // An existing record is rewritten only when its spike flag is not already
                        // 1; the edit date is refreshed and syncType reset to 0 so it counts as
                        // unsynced again.
                        if (btrecord.getBbt_spike() != 1) {
                            btrecord.setBbt_spike(1);
                            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                            btrecord.setSyncType(0);
                            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
                        }
                    } else {
                        // With no record on that date, a new one is made carrying only the spike
                        // flag, user, date, edit date and a random UUID record id.
                        Btrecord br = new Btrecord();
                        br.setBbt_spike(1);
                        br.setUser_id(MemData.userId);
                        br.setRecord_id(UUID.randomUUID().toString());
                        br.setRecord_date(date);
                        br.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(br);
                    }
                }
            }
        }
    }

    public int getCyc_number() {
        return this.cyc_number;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public Long getId() {
        return this.id;
    }

    public String getStart_date() {
        return this.start_date;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setCyc_number(int cyc_number) {
        this.cyc_number = cyc_number;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Only deleted and syncType are set; id, dates and temperature stay null until assigned.
     */
    public CoverLine() {
        this.deleted = 0;
        this.syncType = 0;
    }

    @Override
    public void uploadUnsyncData() {
        // no need to upload cover_line ...
    }
}

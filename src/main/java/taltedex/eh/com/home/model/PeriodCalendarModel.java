/*
 * Keeps the calendar's per-day period markings in MemData.periodDateStatusMap and edits the user's
 * selected period ranges. initPeriodData runs through DataManager.sendDBRequest. It turns
 * algorithm day rows into per-day states, using forecast day strings and confirmed cycles from the
 * AlgCycle table plus a Btrecord lookup for each confirmed day, then calls presenter.initFinish.
 * getSelectedDayList handles a tapped day: it creates, extends, merges, splits or toggles ranges
 * keyed by their start date and rewrites the map entries of every day it touches. Several of its
 * decisions depend on "yq" states, which in this class only initPeriodData writes.
 * getSelectedOriginalMenses maps a chosen range back to confirmed cycles and batches Btrecord
 * writes for the boundary dates between them.
 */
package taltedex.eh.com.home.model;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.presenter.PeriodCalendarPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Holds no state apart from the presenter. Every method reads or writes shared MemData fields and
 * the greenDAO session from DBManager, so results depend on MemData.userId and MemData.periodLen
 * at the moment of the call.
 */
public class PeriodCalendarModel {
    /**
     * Used once, at the end of initPeriodData's database operation, to report through initFinish
     * that the map has been rebuilt.
     */
    private PeriodCalendarPresenter presenter;

    public PeriodCalendarModel(PeriodCalendarPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取真实经期
     */
    private List<AlgCycle> getConfirm() {
        // Selects the current user's rows whose confirmed start compares greater than
        // MemData.VALID_TIME_STR, leaving out cycle number -100, record basis "-99" and deleted
        // rows. initPeriodData uses these rows to number confirmed days from each cycle's start.
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder();
        List<AlgCycle> confirmList = queryBuilder.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
        return confirmList;
    }

    /**
     * 获取预测经期
     */
    private List<String> getForecastPeriod() {
        // Uses the same user, number, basis and deletion filters as getConfirm, but the confirmed
        // start must compare at or below MemData.VALID_TIME_STR while the forecast start compares
        // above it. Because the two confirmed-start tests are opposite, no row can appear in both
        // lists.
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder();
        List<AlgCycle> forecastList = queryBuilder.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_forecast.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
        // Builds a flat list of day strings, one for each day of every forecast range with both
        // ends included. Overlapping ranges add the same string twice, which does no harm because
        // the list is only tested with contains.
        List<String> stringList = new ArrayList<>();
        if (forecastList.size() > 0) {
            for (AlgCycle algCycle : forecastList) {
                String startForecast = algCycle.getCyc_menstruation_start_forecast();
                String endForecast = algCycle.getCyc_menstruation_end_forecast();
                Date startForecastDate = DateUtil.parseString(startForecast);
                long stardDate = startForecastDate.getTime();
                long endDate = DateUtil.parseString(endForecast).getTime();
                LocalDateTime jodaTime = LocalDateTime.fromDateFields(startForecastDate);
                // The counter i is reloaded from jodaTime after the body has moved it forward one
                // day, so the loop stops on the first day past the end. A forecast from day S to
                // S+2 adds S, S+1 and S+2. The i >= stardDate test holds on every pass because
                // jodaTime only moves forward.
                for (long i = stardDate; i >= stardDate && i <= endDate; i = jodaTime.toDate().getTime()) {
                    // Strings are built with DateUtil.getSimpleDateForMeasure, but initPeriodData
                    // looks days up with getSimpleDateForRecord. A day matches only where the two
                    // formats produce the same text.
                    String dayStr = DateUtil.getSimpleDateForMeasure(jodaTime.toDate());
                    stringList.add(dayStr);
                    jodaTime = jodaTime.plusDays(1);
                }
            }
        }
        return stringList;
    }

    /**
     * Map 按照key升序排序
     *
     * @param map map
     * @return 排序后的map
     */
    private Map<String, SelectedDays> sortMap(Map<String, SelectedDays> map) {
        // Sorts a copy of the entries, so the argument map is left as it was. A new LinkedHashMap
        // carries the sorted order, because only insertion order fixes its iteration order.
        List<Map.Entry<String, SelectedDays>> entryList = new ArrayList<>(map.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, SelectedDays>>() {
            @Override
            public int compare(Map.Entry<String, SelectedDays> o1, Map.Entry<String, SelectedDays> o2) {
                // The keys go to getDayInterval in reverse order. initPeriodData relies on
                // getDayInterval(a, b) counting days from a to b, so this returns o1 minus o2 in
                // days: keys three days apart compare as 3 or -3, which sorts dates ascending.
                // Every key must be a date string DateUtil can parse.
                return DateUtil.getDayInterval(o2.getKey(), o1.getKey());
            }
        });

        Map<String, SelectedDays> result = new LinkedHashMap<>();
        for (Map.Entry<String, SelectedDays> entry : entryList) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Map 按照key升序排序
     */
    private Map<String, Boolean> sortMapString(Map<String, Boolean> map) {
        // Gives the clicked-day map of getSelectedDayList the same ordering as sortMap, so its
        // keys can be walked from earliest to latest when looking for a gap.
        List<Map.Entry<String, Boolean>> entryList = new ArrayList<>(map.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, Boolean>>() {
            @Override
            public int compare(Map.Entry<String, Boolean> o1, Map.Entry<String, Boolean> o2) {
                return DateUtil.getDayInterval(o2.getKey(), o1.getKey());
            }
        });

        Map<String, Boolean> result = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : entryList) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * 更新或新建指定日期的Btrecord记录
     *
     * @return btrecord
     */
    private Btrecord updateBtrecord(String recordDate) {
        Btrecord btrecord;

        // Starts from the cached record for that day in MemData.getTimeBtrecordMap. Fields other
        // than period_property, edit date and sync type are therefore kept.
        Btrecord currentBtrecord = (Btrecord) MemData.getTimeBtrecordMap().get(recordDate);
        if (currentBtrecord != null) {
            // For an existing record the new period_property is derived from the current value by
            // AlgUtil.setFlowSpotting with argument 0. The new-record branch instead sets the
            // whole property to 0.
            currentBtrecord.setPeriod_property(AlgUtil.setFlowSpotting(currentBtrecord.getPeriod_property(), 0));
            currentBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            // Both branches set syncType 0 and a fresh edit date. Nothing is saved here;
            // getSelectedOriginalMenses writes the returned records in one batch.
            currentBtrecord.setSyncType(0);
            btrecord = currentBtrecord;
        } else {
            btrecord = new Btrecord();
            // A new record gets a random UUID as its id, the given string as record_date, and the
            // current user.
            String btRecordId = UUID.randomUUID().toString();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(recordDate);
            btrecord.setRecord_id(btRecordId);
            btrecord.setPeriod_property(0);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
        }
        AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());
        return btrecord;
    }

    public int getSelectDayToPregnancyDistance(DateDay dateDay) {
        // Integer.MAX_VALUE is returned when no pregnancy record starts after the tapped day.
        // getSelectedDayList then replaces it with MemData.periodLen.
        int toPregnancyDistance = Integer.MAX_VALUE;
        PregnancyModel pregnancyModel = new PregnancyModel();
        List<PregnancyInfo> pregnancyInfoList = pregnancyModel.getPregnancyInfo();

        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            // Walks the list from its end and stops at the first record whose
            // last-menstrual-period time lies after the tapped day. The result therefore comes
            // from the last such record in the order getPregnancyInfo returns them.
            for (int i = pregnancyInfoList.size()-1; i >= 0 ; i--) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                AppLog.i( "dateDay = " + dateDay.getDate().getTime() + ", pregnancyInfo.getLast_menstrual_period_datetime() = " + pregnancyInfo.getLast_menstrual_period_datetime());
                // The stored datetime is compared with the day's milliseconds divided by 1000, so
                // it is read as seconds.
                if ((dateDay.getDate().getTime() / 1000) < pregnancyInfo.getLast_menstrual_period_datetime()) {
                    // Counts whole days from the tapped day to that time and adds one. A start
                    // exactly three days later gives 3 + 1 = 4, so a range of that length runs
                    // from the tapped day through the start day itself.
                    toPregnancyDistance = (int) Math.ceil(((pregnancyInfo.getLast_menstrual_period_datetime() - (dateDay.getDate().getTime() / 1000)) / (24 * 60 * 60)) + 1);
                    break;
                }
            }
        }
        return toPregnancyDistance;
    }

    /**
     * 点击日期后更新选中的经期
     *
     * @return selectedDaysentry
     */
    public Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> selectedDaysentry, DateDay dateDay) {
        // Used only when ranges already exist. It then holds the sorted copy made by sortMap, so
        // the caller's map is not updated in that path and the return value must be used.
        Map<String, SelectedDays> selectedDaysentryResult = null;
        int toPregnancyDistance = getSelectDayToPregnancyDistance(dateDay);
        AppLog.i("toPregnancyDistance = " + toPregnancyDistance + ", MemData.periodLen = " + MemData.periodLen);
        // Fixes the length of any new range: MemData.periodLen, shortened when a pregnancy start
        // comes sooner. With periodLen 5 and a pregnancy start two days ahead the distance is 3,
        // so new ranges span three days. A negative value also falls back to periodLen.
        if (MemData.periodLen < toPregnancyDistance || toPregnancyDistance < 0) {
            toPregnancyDistance = MemData.periodLen;
        }

        // With no ranges yet, the tap opens one full-length range. It is written into the caller's
        // map, or into a new LinkedHashMap when the argument is null.
        if (selectedDaysentry == null || selectedDaysentry.size() <= 0) {
            DateDay lastDate = dateDay.plusDay(toPregnancyDistance - 1);
            SelectedDays selectedDays = new SelectedDays();
            selectedDays.setFirst(dateDay);
            selectedDays.setLast(lastDate);
            if (selectedDaysentry == null) {
                selectedDaysentry = new LinkedHashMap<>();
            }
            // Ranges are keyed by their start day's stringDate, the same key form every later
            // branch removes and re-adds.
            selectedDaysentry.put(dateDay.stringDate, selectedDays);
            int m2 = 0;
            // Each day of the range gets state "yjq", not forecast, clicked, and its 1-based
            // position, so a five-day range numbers its days 1 to 5. Later branches renumber from
            // 1 the same way after any change.
            for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= lastDate.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                m2 += 1;
                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
            }
            return selectedDaysentry;
        } else {
            // entryList holds the ranges in ascending order of start, so its first and last
            // entries bound all existing ranges.
            List<SelectedDays> entryList = new ArrayList<>();
            selectedDaysentryResult = sortMap(selectedDaysentry);
            for (SelectedDays selectedDays : selectedDaysentryResult.values()) {
                entryList.add(selectedDays);
                Log.i("myModel", "days = " + selectedDays.toString());
            }
            // Sets the thresholds. With distance 5 and the earliest range starting on day F,
            // forcastOffset is -10, firstDStartDate is F-5 and forcastentry is F-10. firstDEndDate
            // is five days past the last range's end, and the same offset is applied to later
            // ranges below.
            int forcastOffset = -(toPregnancyDistance + 5);
            DateDay firstDate = entryList.get(0).getFirst();
            DateDay firstDStartDate = entryList.get(0).getFirst().plusDay(-5);
            DateDay forcastentry = entryList.get(0).getFirst().plusDay(forcastOffset);
            DateDay lastDate = entryList.get(entryList.size() - 1).getLast();
            DateDay firstDEndDate = entryList.get(entryList.size() - 1).getLast().plusDay(5);
            // Handles a tap before the earliest range. The outcome depends on how far before it
            // lies and on whether any "yq" day sits between the tap and that range's start.
            if (dateDay.before(firstDate)) {
                SelectedDays selectedDays = new SelectedDays();
                // When periodDateStatusMap is null this branch does nothing, and the sorted copy
                // is returned unchanged at the end.
                if (MemData.periodDateStatusMap != null) {
                    boolean isExit = false;
                    // Checks every day from the tap through the earliest start, both included. A
                    // single "yq" day anywhere there stops the tap from joining that range.
                    for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= firstDate.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                        DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);

                        if (dateState != null) {
                            if ("yq".equals(dateState.getState())) {
                                isExit = true;
                            }
                        }
                    }
                    // Opens a new full-length range at the tap and leaves the existing ranges as
                    // they are. Any days the new range overlaps are overwritten with its
                    // numbering.
                    if (isExit) {
                        DateDay lastDate1 = dateDay.plusDay(toPregnancyDistance - 1);
                        selectedDays.setFirst(dateDay);
                        selectedDays.setLast(lastDate1);
                        selectedDaysentryResult.put(dateDay.stringDate, selectedDays);
                        int m2 = 0;
                        for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= lastDate1.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                            m2 += 1;
                            MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
                        }
                    } else if (dateDay.before(forcastentry)) {
                        DateDay lastDate1 = dateDay.plusDay(toPregnancyDistance - 1);
                        selectedDays.setFirst(dateDay);
                        selectedDays.setLast(lastDate1);
                        selectedDaysentryResult.put(dateDay.stringDate, selectedDays);
                        int m2 = 0;
                        for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= lastDate1.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                            m2 += 1;
                            MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
                        }
                    } else if (dateDay.after(firstDStartDate) || dateDay.equals(firstDStartDate)) {
                        DateDay times = entryList.get(0).getLast();//获取第一个的结束时间
                        selectedDays.setFirst(dateDay);
                        selectedDays.setLast(times);
                        selectedDaysentryResult.remove(firstDate.stringDate);//删除第一个开始日期
                        selectedDaysentryResult.put(dateDay.stringDate, selectedDays);//添加当前点击的日期的一个
                        // The tapped day is seeded as clicked because the loop below copies
                        // isClick from existing entries. The tap therefore keeps click true, while
                        // gap days keep their own flag or get false when they have no entry.
                        MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));//添加选择的一个
                        // Renumbers from the tap, so a tap at F-2 before a range F..F+4 gives
                        // positions 1 to 7.
                        int m2 = 0;
                        for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= times.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                            DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                            m2 += 1;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, dateState.isClick(), m2));
                            } else {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, false, m2));
                            }
                        }
                    } else {
                        selectedDays.setFirst(dateDay);
                        selectedDays.setLast(dateDay);
                        selectedDaysentryResult.put(dateDay.stringDate, selectedDays);
                        MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true, 1));
                        return selectedDaysentryResult;
                    }
                }
            } else if (!dateDay.after(lastDate)) {
                //找到点击日期在map中的位置
                for (int i = 0; i < entryList.size(); i++) {
                    DateDay first = entryList.get(i).getFirst();//获取所点击日期所在经期的开始时间
                    DateDay startDate = entryList.get(i).getFirst();
                    DateDay lastDate1 = entryList.get(i).getLast();//获取所点击日期所在经期的结束时间
                    DateDay entryDate = entryList.get(i).getLast().plusDay(5);
                    // Handles a tap inside range i, both ends included.
                    if ((dateDay.equals(first) || dateDay.after(first)) && (dateDay.equals(lastDate1) || dateDay.before(lastDate1))) {
                        // Collects the days of this range that are clicked once the toggle is
                        // applied; the range is rebuilt from them below.
                        Map<String, Boolean> confirmClickMap = new HashMap<>();
                        DateDay last;
                        last = first;
                        //经期只有一天
                        if (first.timeMills == lastDate1.timeMills) {
                            if (MemData.periodDateStatusMap != null) {
                                DateState dateState = MemData.periodDateStatusMap.get(first.stringDate);
                                if (dateState != null) {
                                    // Toggles the only day. Turning it on keeps the range and
                                    // records the day. Turning it off removes the range key and
                                    // marks the day "htq" with position 0, which leaves
                                    // confirmClickMap empty so the method returns without
                                    // rebuilding. A day with no entry is left untouched.
                                    boolean click = dateState.isClick();
                                    click = !click;
                                    if (click) {
                                        MemData.periodDateStatusMap.put(last.stringDate, new DateState("yjq", false, click, 1));
                                        confirmClickMap.put(last.stringDate, click);
                                    } else {
                                        selectedDaysentryResult.remove(dateDay.stringDate);//删除当前点击的一个
                                        MemData.periodDateStatusMap.put(last.stringDate, new DateState("htq", false, click, 0));
                                    }
                                }
                            }
                        } else {
                            int m2 = 0;
                            // Walks every day of the range and renumbers it by position. Only the
                            // tapped day changes its click flag; if it turns off, it becomes "htq"
                            // with position 0. Days still clicked afterwards go into
                            // confirmClickMap, and days without an entry are skipped though their
                            // position still counts.
                            for (; last.timeMills <= lastDate1.timeMills; last = last.plusDay(1)) {
                                m2 += 1;
                                if (MemData.periodDateStatusMap != null) {
                                    DateState dateState = MemData.periodDateStatusMap.get(last.stringDate);
                                    if (dateState != null) {
                                        if (dateDay.timeMills == last.timeMills) {
                                            boolean click = dateState.isClick();
                                            click = !click;
                                            if (click) {
                                                MemData.periodDateStatusMap.put(last.stringDate, new DateState("yjq", false, click, m2));
                                                confirmClickMap.put(last.stringDate, click);
                                            } else {
                                                MemData.periodDateStatusMap.put(last.stringDate, new DateState("htq", false, click, 0));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(last.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), m2));
                                            if (dateState.isClick()) {
                                                confirmClickMap.put(last.stringDate, dateState.isClick());
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Rebuilds range i from the clicked days. If none is left, the map is
                        // returned without touching this range's key.
                        if (confirmClickMap != null && confirmClickMap.size() > 0) {
                            // confirmClickMap 按照key，正序排序
                            confirmClickMap = sortMapString(confirmClickMap);

                            List<String> dateList = new ArrayList<>();
                            for (String date : confirmClickMap.keySet()) {
                                dateList.add(date);
                            }

                            // 相邻选中日期间隔超过5天时拆分为两个经期
                            String dateDay1 = "";
                            String dateDay2 = "";
                            // Only the first gap wider than five days is used. Clicked days D, D+1
                            // and D+8 give an interval of 7 between D+1 and D+8, so dateDay1 = D+1
                            // and dateDay2 = D+8. Any later gap stays inside the second range.
                            for (int j = 0; j < dateList.size() - 1; j++) {
                                if (DateUtil.getDayInterval(dateList.get(j), dateList.get(j + 1)) > 5) {
                                    dateDay1 = dateList.get(j);
                                    dateDay2 = dateList.get(j + 1);
                                    break;
                                }
                            }

                            // Several DateDay copies of the earliest and latest clicked days are
                            // made because each serves as a cursor in a different loop below.
                            // last1 and last3 still hold those ends when the clearing loops start.
                            DateDay first1 = new DateDay(dateList.get(0));
                            DateDay last1 = new DateDay(dateList.get(0));
                            DateDay last2 = new DateDay(dateList.get(0));
                            DateDay first3 = new DateDay(dateList.get(dateList.size()-1));
                            DateDay last3 = new DateDay(dateList.get(dateList.size()-1));
                            // With no wide gap, the range becomes earliest to latest clicked day,
                            // keyed by the earliest one. Days in between are renumbered from 1 and
                            // keep their state and click flag. With clicked days D+1 and D+3 in an
                            // old range D..D+4, the new range is D+1..D+3, numbered 1 to 3.
                            if (TextUtils.isEmpty(dateDay1) || TextUtils.isEmpty(dateDay2)) {
                                SelectedDays selectedDays = new SelectedDays();
                                selectedDays.setFirst(first1);
                                selectedDays.setLast(first3);
                                selectedDaysentryResult.remove(first.stringDate);
                                selectedDaysentryResult.put(dateList.get(0), selectedDays);//添加当前点击的日期的一个
                                int m2 = 0;
                                for (; first1.timeMills <= first3.timeMills; ) {
                                    DateState dateState = MemData.periodDateStatusMap.get(first1.stringDate);
                                    m2 += 1;
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(first1.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), m2));
                                    }
                                    first1 = first1.plusDay(1);
                                }
                            } else {
                                DateDay first2 = new DateDay(dateDay1);
                                DateDay last4 = new DateDay(dateDay2);
                                // For a split, every day from the earliest to the latest clicked
                                // day first becomes "htq" with position 0. The two pieces are then
                                // set back to "yjq" and numbered, so days inside the gap stay
                                // "htq". For D, D+1 and D+8 this gives D..D+1 numbered 1 and 2,
                                // and D+8 numbered 1.
                                for (; first1.timeMills <= first3.timeMills; ) {
                                    DateState dateState = MemData.periodDateStatusMap.get(first1.stringDate);
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(first1.stringDate, new DateState("htq", false, dateState.isClick(), 0));
                                    }
                                    first1 = first1.plusDay(1);
                                }

                                SelectedDays selectedDays = new SelectedDays();
                                selectedDays.setFirst(last2);
                                selectedDays.setLast(first2);
                                // The first piece takes the key of the earliest clicked day; the
                                // second is keyed by dateDay2.
                                selectedDaysentryResult.remove(first.stringDate);
                                selectedDaysentryResult.put(dateList.get(0), selectedDays);

                                SelectedDays selectedDays1 = new SelectedDays();
                                selectedDays1.setFirst(last4);
                                selectedDays1.setLast(last3);
                                selectedDaysentryResult.put(dateDay2, selectedDays1);

                                int m2 = 0;
                                for (; last2.timeMills <= first2.timeMills; ) {
                                    DateState dateState = MemData.periodDateStatusMap.get(last2.stringDate);
                                    m2 += 1;
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(last2.stringDate, new DateState("yjq", false, dateState.isClick(), m2));
                                    }
                                    last2 = last2.plusDay(1);
                                }
                                m2 = 0;
                                for (; last4.timeMills <= last3.timeMills; ) {
                                    DateState dateState = MemData.periodDateStatusMap.get(last4.stringDate);
                                    m2 += 1;
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(last4.stringDate, new DateState("yjq", false, dateState.isClick(), m2));
                                    }
                                    last4 = last4.plusDay(1);
                                }
                            }

                            // Clears the days between the old range start and the earliest clicked
                            // day, the later bound excluded: click false, position 0, state kept.
                            // Each loop walks from the earlier of the two dates, so only one of
                            // them does any work.
                            if (last1.timeMills < first.timeMills) {
                                while (last1.timeMills < first.timeMills) {
                                    DateState dateState = MemData.periodDateStatusMap.get(last1.stringDate);
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(last1.stringDate, new DateState(dateState.getState(), false, false, 0));//未选中的都为0
                                    }
                                    last1 = last1.plusDay(1);
                                }

                            } else {
                                while (first.timeMills < last1.timeMills) {
                                    DateState dateState = MemData.periodDateStatusMap.get(first.stringDate);
                                    if (dateState != null) {
                                        MemData.periodDateStatusMap.put(first.stringDate, new DateState(dateState.getState(), false, false, 0));
                                    }
                                    first = first.plusDay(1);
                                }
                            }

                            // Clears the days after the latest clicked day the same way. The
                            // cursor moves before each update, so the latest clicked day keeps its
                            // entry.
                            while (last3.timeMills <= lastDate1.timeMills) {
                                last3 = last3.plusDay(1);
                                DateState dateState = MemData.periodDateStatusMap.get(last3.stringDate);
                                if (dateState != null) {
                                    MemData.periodDateStatusMap.put(last3.stringDate, new DateState(dateState.getState(), false, false, 0));
                                }
                            }
                            return selectedDaysentryResult;
                        }
                        return selectedDaysentryResult;
                    }

                    // 点击日期位于当前经期与下一个经期之间
                    if (entryList.size() > 1 && i < entryList.size() - 1) {
                        // Sets thresholds for the next range that mirror those for the earliest
                        // range. nextStartDate is five days before its start, nextForcast is
                        // distance+5 days before it, and entryDate is five days after range i's
                        // end.
                        DateDay nextFirst = entryList.get(i + 1).getFirst();
                        DateDay nextLast = entryList.get(i + 1).getLast();
                        DateDay nextStartDate = entryList.get(i + 1).getFirst().plusDay(-5);
                        DateDay nextForcast = entryList.get(i + 1).getFirst().plusDay(forcastOffset);
                        // Handles a tap strictly between range i and range i+1. A tap past the
                        // next start is left for a later i.
                        if (dateDay.after(lastDate1) && dateDay.before(nextFirst)) {
                            if (MemData.periodDateStatusMap != null) {
                                // True when the tap is more than five days after range i's end or
                                // more than five days before the next start. When false, the tap
                                // is within five days of both neighbours and is handled by the two
                                // scans further down.
                                if (!dateDay.before(entryDate) && !dateDay.equals(entryDate)
                                        || !dateDay.after(nextStartDate) && !dateDay.equals(nextStartDate)) {
                                    // Given the outer test, this holds exactly when the tap is
                                    // more than five days after range i's end. Otherwise the tap
                                    // is close to range i but far from the next range.
                                    if (!dateDay.before(entryDate) && !dateDay.equals(entryDate) || !dateDay.before(nextStartDate)) {
                                        // Handles a tap far from range i but within five days
                                        // before the next start. It joins the next range, unless a
                                        // "yq" day lies between the tap and that start, in which
                                        // case a full new range opens.
                                        if (dateDay.after(entryDate) && (dateDay.after(nextStartDate) || dateDay.equals(nextStartDate))) {
                                            boolean isbefoExit = false;
                                            for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= nextFirst.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                                                DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                                                if (dateState != null && "yq".equals(dateState.getState())) {
                                                    isbefoExit = true;
                                                }
                                            }
                                            if (isbefoExit) {
                                                DateDay lastDate2 = dateDay.plusDay(toPregnancyDistance - 1);
                                                SelectedDays aselectedDays = new SelectedDays();
                                                aselectedDays.setFirst(dateDay);
                                                aselectedDays.setLast(lastDate2);
                                                selectedDaysentryResult.put(dateDay.stringDate, aselectedDays);
                                                int m2 = 0;
                                                for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= lastDate2.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                                    m2 += 1;
                                                    MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m2));
                                                }
                                                return selectedDaysentryResult;
                                            }
                                            // 与下一个经期合并
                                            SelectedDays secondDays = new SelectedDays();
                                            secondDays.setFirst(dateDay);
                                            secondDays.setLast(nextLast);
                                            selectedDaysentryResult.remove(nextFirst.stringDate);
                                            selectedDaysentryResult.put(dateDay.stringDate, secondDays);
                                            // The tapped day is seeded as clicked before
                                            // renumbering so the loop keeps its flag, as in the
                                            // merge with the earliest range.
                                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                                            int m3 = 0;
                                            for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= nextLast.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                                m3 += 1;
                                                DateState dateState = MemData.periodDateStatusMap.get(dateDay2.stringDate);
                                                if (dateState != null) {
                                                    MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, dateState.isClick(), m3));
                                                } else {
                                                    MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, false, m3));
                                                }
                                            }
                                            return selectedDaysentryResult;
                                        }
                                        // Handles a tap far from both neighbours, on or before
                                        // nextForcast. The full new range ends distance-1 days
                                        // after the tap, so it stops at least six days before the
                                        // next start.
                                        if (dateDay.after(entryDate) && (dateDay.before(nextForcast) || dateDay.equals(nextForcast))) {
                                            DateDay lastDate2 = dateDay.plusDay(toPregnancyDistance - 1);
                                            SelectedDays aselectedDays = new SelectedDays();
                                            aselectedDays.setFirst(dateDay);
                                            aselectedDays.setLast(lastDate2);
                                            selectedDaysentryResult.put(dateDay.stringDate, aselectedDays);
                                            int m2 = 0;
                                            for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= lastDate2.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                                m2 += 1;
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m2));
                                            }
                                            return selectedDaysentryResult;
                                        }
                                        // What remains is a tap more than five days after range i,
                                        // after nextForcast and before nextStartDate. A "yq" day
                                        // up to the next start gives a full range; otherwise the
                                        // tap becomes a one-day range with position 1.
                                        boolean isbefoExit = false;
                                        for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= nextFirst.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                                            DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                                            if (dateState != null && "yq".equals(dateState.getState())) {
                                                isbefoExit = true;
                                            }
                                        }
                                        if (isbefoExit) {
                                            DateDay lastDate2 = dateDay.plusDay(toPregnancyDistance - 1);
                                            SelectedDays aselectedDays = new SelectedDays();
                                            aselectedDays.setFirst(dateDay);
                                            aselectedDays.setLast(lastDate2);
                                            selectedDaysentryResult.put(dateDay.stringDate, aselectedDays);
                                            int m2 = 0;
                                            for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= lastDate2.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                                m2 += 1;
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m2));
                                            }
                                            return selectedDaysentryResult;
                                        }
                                        SelectedDays secondDays = new SelectedDays();
                                        secondDays.setFirst(dateDay);
                                        secondDays.setLast(dateDay);
                                        selectedDaysentryResult.put(dateDay.stringDate, secondDays);
                                        MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true, 1));
                                        return selectedDaysentryResult;
                                    }
                                    // Handles a tap within five days after range i's end but more
                                    // than five days before the next start. The scan advances
                                    // lastDate1 itself from the old end to the tap, so lastDate1
                                    // no longer holds range i's end afterwards.
                                    boolean isExit = false;
                                    for (; lastDate1.timeMills <= dateDay.timeMills; lastDate1 = lastDate1.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(lastDate1.stringDate);
                                        if (dateState != null && "yq".equals(dateState.getState())) {
                                            isExit = true;
                                        }
                                    }
                                    // A "yq" day between range i's end and the tap opens a full
                                    // new range instead of stretching range i over it.
                                    if (isExit) {
                                        DateDay lastDate2 = dateDay.plusDay(toPregnancyDistance - 1);
                                        SelectedDays aselectedDays = new SelectedDays();
                                        aselectedDays.setFirst(dateDay);
                                        aselectedDays.setLast(lastDate2);
                                        selectedDaysentryResult.put(dateDay.stringDate, aselectedDays);
                                        int m2 = 0;
                                        for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= lastDate2.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                            m2 += 1;
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m2));
                                        }
                                        return selectedDaysentryResult;
                                    }
                                    // 延长当前经期到点击日期
                                    SelectedDays secondDays = new SelectedDays();
                                    secondDays.setFirst(first);
                                    secondDays.setLast(dateDay);
                                    // Range i keeps its start key and now ends at the tap. Gap
                                    // days keep their flag or get an unclicked one, and everything
                                    // from the start is renumbered, so extending D..D+2 to D+4
                                    // numbers the days 1 to 5.
                                    selectedDaysentryResult.remove(first.stringDate);
                                    selectedDaysentryResult.put(first.stringDate, secondDays);
                                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                                    int m3 = 0;
                                    for (DateDay dateDay2 = first; dateDay2.timeMills <= dateDay.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                        m3 += 1;
                                        DateState dateState = MemData.periodDateStatusMap.get(dateDay2.stringDate);
                                        if (dateState != null) {
                                            if (dateDay.timeMills == dateDay2.timeMills) {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m3));
                                            } else {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, dateState.isClick(), m3));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, false, m3));
                                        }
                                    }
                                    return selectedDaysentryResult;
                                }
                                // Handles a tap within five days after range i's end and within
                                // five days before the next start; two scans decide the outcome.
                                // Like the scan above, the first one advances lastDate1, and both
                                // scans include their end days.
                                boolean isExit = false;
                                for (; lastDate1.timeMills <= dateDay.timeMills; lastDate1 = lastDate1.plusDay(1)) {
                                    DateState dateState = MemData.periodDateStatusMap.get(lastDate1.stringDate);
                                    if (dateState != null && "yq".equals(dateState.getState())) {
                                        isExit = true;
                                    }
                                }
                                boolean isbefoExit = false;
                                for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= nextFirst.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                                    DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                                    if (dateState != null && "yq".equals(dateState.getState())) {
                                        isbefoExit = true;
                                    }
                                }

                                if (isExit && isbefoExit) {//如果之前和之后都有经期，则以点击日期为起始日新建一个经期
                                    DateDay lastDate2 = dateDay.plusDay(toPregnancyDistance - 1);
                                    SelectedDays aselectedDays = new SelectedDays();
                                    aselectedDays.setFirst(dateDay);
                                    aselectedDays.setLast(lastDate2);
                                    selectedDaysentryResult.put(dateDay.stringDate, aselectedDays);
                                    int m2 = 0;
                                    for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= lastDate2.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                        m2 += 1;
                                        MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m2));
                                    }
                                    return selectedDaysentryResult;
                                }
                                if (isExit) {    //如果之前有经期，则与下一个经期合并
                                    selectedDaysentryResult.remove(nextFirst.stringDate);
                                    SelectedDays secondDays = new SelectedDays();
                                    secondDays.setFirst(dateDay);
                                    secondDays.setLast(nextLast);
                                    selectedDaysentryResult.put(dateDay.stringDate, secondDays);//添加当前点击的日期的一个
                                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));//添加选择的一个
                                    int m4 = 0;
                                    // Renumbers from the tap through the next range's end, so the
                                    // merged range starts at position 1 on the tapped day.
                                    for (DateDay dateDay2 = dateDay; dateDay2.timeMills <= nextLast.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                        m4 += 1;
                                        DateState dateState = MemData.periodDateStatusMap.get(dateDay2.stringDate);
                                        if (dateState != null) {
                                            if (dateDay2.timeMills == dateDay.timeMills) {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m4));
                                            } else {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, dateState.isClick(), m4));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, false, m4));
                                        }
                                    }
                                    return selectedDaysentryResult;
                                }
                                if (isbefoExit) {        //之后有经期，则延长当前经期
                                    selectedDaysentryResult.remove(first.stringDate);
                                    SelectedDays secondDays = new SelectedDays();
                                    secondDays.setFirst(first);
                                    secondDays.setLast(dateDay);
                                    selectedDaysentryResult.put(first.stringDate, secondDays);
                                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));//添加选择的一个
                                    int m5 = 0;
                                    // Renumbers from range i's start through the tap, keeping
                                    // existing click flags except on the tapped day.
                                    for (DateDay dateDay2 = first; dateDay2.timeMills <= dateDay.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                        m5 += 1;
                                        DateState dateState = MemData.periodDateStatusMap.get(dateDay2.stringDate);
                                        if (dateState != null) {
                                            if (dateDay2.timeMills == dateDay.timeMills) {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m5));
                                            } else {
                                                MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, dateState.isClick(), m5));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, false, m5));
                                        }
                                    }
                                    return selectedDaysentryResult;
                                }
                                //如果之前和之后都没有经期，则合并前后两个经期
                                selectedDaysentryResult.remove(first.stringDate);
                                // Both keys are removed, and one range from range i's start to the
                                // next range's end replaces them. Ranges D..D+2 and D+7..D+9
                                // joined by a tap at D+5 become D..D+9, numbered 1 to 10.
                                selectedDaysentryResult.remove(nextFirst.stringDate);
                                SelectedDays secondDays = new SelectedDays();
                                secondDays.setFirst(first);
                                secondDays.setLast(nextLast);
                                selectedDaysentryResult.put(first.stringDate, secondDays);
                                MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));//添加选择的一个
                                int m5 = 0;
                                for (DateDay dateDay2 = first; dateDay2.timeMills <= nextLast.timeMills; dateDay2 = dateDay2.plusDay(1)) {
                                    m5 += 1;
                                    DateState dateState = MemData.periodDateStatusMap.get(dateDay2.stringDate);
                                    if (dateState != null) {
                                        if (dateDay2.timeMills == dateDay.timeMills) {
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, true, m5));
                                        } else {
                                            MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, dateState.isClick(), m5));
                                        }
                                    } else {
                                        MemData.periodDateStatusMap.put(dateDay2.stringDate, new DateState("yjq", false, false, m5));
                                    }
                                }
                            }
                            // Reached only when periodDateStatusMap is null, since every inner
                            // branch returns; the sorted copy comes back as it is.
                            return selectedDaysentryResult;
                        }
                    }
                }
                return selectedDaysentryResult;
            } else if (dateDay.after(firstDEndDate)) {
                DateDay first = dateDay;
                DateDay last;
                last = first.plusDay(toPregnancyDistance - 1);
                SelectedDays selectedDays = new SelectedDays();
                selectedDays.setFirst(first);
                selectedDays.setLast(last);
                selectedDaysentryResult.put(first.stringDate, selectedDays);
                int m2 = 0;
                for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= last.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                    m2 += 1;
                    MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
                }
            } else if (MemData.periodDateStatusMap != null) {
                // Handles a tap within five days after the latest end. The scan runs from the
                // latest range's start, not its end, up to the tap.
                DateDay firstDate1 = entryList.get(entryList.size() - 1).getFirst();

                boolean isExit = false;
                for (DateDay dateDay1 = firstDate1; dateDay1.timeMills <= dateDay.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                    DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);

                    if (dateState != null) {
                        if ("yq".equals(dateState.getState())) {
                            isExit = true;
                        }
                    }
                }

                SelectedDays selectedDays = new SelectedDays();
                // A "yq" day in that span opens a full range at the tap; otherwise the latest
                // range keeps its key and is stretched to end at the tap.
                if (isExit) {
                    DateDay lastDate1 = dateDay.plusDay(toPregnancyDistance - 1);
                    selectedDays.setFirst(dateDay);
                    selectedDays.setLast(lastDate1);
                    selectedDaysentryResult.put(dateDay.stringDate, selectedDays);
                    int m2 = 0;
                    for (DateDay dateDay1 = dateDay; dateDay1.timeMills <= lastDate1.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                        m2 += 1;
                        MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
                    }
                } else {
                    DateDay times = entryList.get(entryList.size() - 1).getFirst();//获取最后一个的开始时间
                    selectedDays.setFirst(times);
                    selectedDays.setLast(dateDay);
                    selectedDaysentryResult.remove(times.stringDate);//删除最后一个开始日期
                    selectedDaysentryResult.put(times.stringDate, selectedDays);
                    // The tap is seeded as clicked so the renumbering below keeps its flag, while
                    // gap days without an entry get click false.
                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));//添加选择的一个
                    int m2 = 0;
                    for (DateDay dateDay1 = times; dateDay1.timeMills <= dateDay.timeMills; dateDay1 = dateDay1.plusDay(1)) {
                        m2 += 1;
                        DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                        if (dateState != null) {
                            if (dateDay1.timeMills == dateDay.timeMills) {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, true, m2));
                            } else {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, dateState.isClick(), m2));
                            }
                        } else {
                            MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("yjq", false, false, m2));
                        }
                    }
                }
            }
        }
        // Also returns the sorted copy unchanged when the tap is before the earliest range and
        // periodDateStatusMap is null.
        return selectedDaysentryResult;
    }

    /**
     * 本点击更新本本地数据库操作
     *
     * @param selectedDays selectedDays
     * @return [0]=经期开始日期;[1]=经期结束日期
     */
    public String[] getSelectedOriginalMenses(SelectedDays selectedDays) {
        // Both slots stay null when the range is incomplete or when no confirmed cycle overlaps
        // it.
        String[] menses = new String[2];
        if (selectedDays == null || selectedDays.getFirst() == null || selectedDays.getLast() == null) {
            return menses;
        }

        // Candidates are the user's confirmed cycles whose confirmed start and confirmed end both
        // compare above MemData.VALID_TIME_STR, with the same number, basis and deletion filters
        // as getConfirm.
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_end_confirm.gt(MemData.VALID_TIME_STR));

        // condition1 keeps cycles that start inside the chosen range, and condition2 keeps cycles
        // that end inside it. whereOr joins them with OR and ANDs the result with the filters
        // above. The bounds are compared against the range's stringDate values, so a cycle that
        // starts before the range and ends after it matches neither.
        WhereCondition condition1 = queryBuilder.and(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(selectedDays.getLast().stringDate),
                AlgCycleDao.Properties.Cyc_menstruation_start_confirm.ge(selectedDays.getFirst().stringDate));

        WhereCondition condition2 = queryBuilder.and(AlgCycleDao.Properties.Cyc_menstruation_end_confirm.le(selectedDays.getLast().stringDate),
                AlgCycleDao.Properties.Cyc_menstruation_end_confirm.ge(selectedDays.getFirst().stringDate));

        List<AlgCycle> algCycleList = queryBuilder
                .whereOr(condition1, condition2).orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_confirm).build().list();

        // With several cycles, the range spans from the earliest cycle's start to the latest
        // cycle's end. Each boundary inside that span gets a Btrecord through updateBtrecord: the
        // first cycle's end, the last cycle's start, and both ends of any middle cycle. Three
        // cycles A, B and C yield records for A's end, B's start, B's end and C's start.
        if (algCycleList != null && algCycleList.size() > 0) {
            List<Btrecord> btrecordList = new ArrayList<>();
            if (algCycleList.size() > 1) {
                AlgCycle algCycle;
                for (int k = 0; k < algCycleList.size(); k++) {
                    algCycle = algCycleList.get(k);
                    if (k == 0) {
                        menses[0] = algCycle.getCyc_menstruation_start_confirm();
                        btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_end_confirm()));
                    } else if (k == algCycleList.size() - 1) {
                        menses[1] = algCycle.getCyc_menstruation_end_confirm();
                        btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_start_confirm()));
                    } else {
                        btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_start_confirm()));
                        btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_end_confirm()));
                    }
                }
                // All boundary records are written in a single transaction by one
                // insertOrReplaceInTx call.
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btrecordList);
            } else {
                // A single cycle is returned as its own confirmed start and end, and nothing is
                // written.
                menses[0] = algCycleList.get(0).getCyc_menstruation_start_confirm();
                menses[1] = algCycleList.get(0).getCyc_menstruation_end_confirm();
            }
        }
        return menses;
    }

    /**
     * 进入页面初始化月历上经期相关显示
     */
    public void initPeriodData() {
        // The whole rebuild runs inside the DBRequest handed to DataManager.sendDBRequest, and
        // presenter.initFinish is called only after the map has been filled.
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                List<AlgInfo> list = AlgInfoUtil.getAlgInfoList();
                List<DayUnitDSOutput> outputList = new ArrayList<>();
                // Copies the fields of every AlgInfo row into a DayUnitDSOutput, whose
                // getPeriod(0) then supplies each day's state string.
                for (int i = 0; i < list.size(); i++) {
                    DayUnitDSOutput output = new DayUnitDSOutput();
                    output.date = DateUtil.getStringToDate(list.get(i).getInfo_date());
                    output.homePageOvulation = list.get(i).getInfo_ovulation();
                    output.homePageMenstruationEnd = list.get(i).getInfo_menstruation_end();
                    output.homePageNextMenstruation = list.get(i).getInfo_next_menstruation();
                    output.dayOfCycle = list.get(i).getInfo_day_cycle();

                    output.periodAchieveForecast = list.get(i).getInfo_period_achieve_forecast();
                    output.periodAchieveConfirm = list.get(i).getInfo_period_achieve_confirm();
                    outputList.add(output);
                }
                // The map is cleared only after the AlgInfo rows have been read, then refilled
                // from scratch, so states left by earlier taps are dropped.
                MemData.periodDateStatusMap.clear();
                List<String> stringList = getForecastPeriod();
                List<AlgCycle> confirmList = getConfirm();
                Log.i("myMonth", "---------------------------");

                // Days without an AlgInfo row get no entry. A "yjq" day covered by neither a
                // forecast string nor a confirmed cycle is skipped as well, and getSelectedDayList
                // treats such days as absent when it scans.
                for (int i = 0; i < outputList.size(); i++) {
                    DayUnitDSOutput mDayUnitDSOutput = outputList.get(i);
                    String periodDate = DateUtil.getSimpleDateForRecord(mDayUnitDSOutput.date);
                    String dateStatus = mDayUnitDSOutput.getPeriod(0);

                    Log.i("myMonth", mDayUnitDSOutput.date + " , periodDate = " + periodDate + ", dateStatus = " + dateStatus);
                    if ("yjq".equals(dateStatus)) {
                        // A "yjq" day found among the forecast days is stored as forecast and
                        // clicked, with no position.
                        boolean isForecast = stringList.contains(periodDate);

                        if (isForecast) {
                            MemData.periodDateStatusMap.put(periodDate, new DateState(dateStatus, isForecast, true));
                        } else {
                            if (confirmList != null && confirmList.size() > 0) {
                                for (int k = 0; k < confirmList.size(); k++) {
                                    // Finds the first confirmed cycle that contains the day: the
                                    // interval from the confirmed start is at least 0 and the
                                    // interval from the confirmed end is at most 0. The position
                                    // is that first interval plus one, so the third day of a cycle
                                    // has interval 2 and position 3.
                                    int startDiaValue = DateUtil.getDayInterval(confirmList.get(k).getCyc_menstruation_start_confirm(), periodDate);
                                    int endDiaValue = DateUtil.getDayInterval(confirmList.get(k).getCyc_menstruation_end_confirm(), periodDate);

                                    if (startDiaValue >= 0 && endDiaValue <= 0) {
                                        // Runs one Btrecord query for each confirmed day. unique()
                                        // returns null when no row matches and throws when several
                                        // do.
                                        QueryBuilder<Btrecord> allQueryBuilder = DBManager.getDaoInstance().getBtrecordDao().queryBuilder();
                                        Btrecord btrecord = allQueryBuilder.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                                .where(BtrecordDao.Properties.Record_date.eq(periodDate))
                                                .where(BtrecordDao.Properties.Record_date.eq(periodDate))
                                                .build().unique();

                                        // Without a record, or with divideBytes giving anything
                                        // but 1, the day is stored unclicked but still numbered.
                                        if (btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {//该天已选中
                                            MemData.periodDateStatusMap.put(periodDate, new DateState(dateStatus, isForecast, true, startDiaValue + 1));//添加到MemData.periodDateStatusMap
                                        } else {
                                            MemData.periodDateStatusMap.put(periodDate, new DateState(dateStatus, isForecast, false, startDiaValue + 1));//添加到MemData.periodDateStatusMap
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else if ("yq".equals(dateStatus)
                            || "brq".equals(dateStatus)
                            || "tlq".equals(dateStatus)) {
                        // These three states are stored with forecast false using the two-argument
                        // constructor. The "yq" entries are what getSelectedDayList scans for
                        // before joining or stretching ranges.
                        MemData.periodDateStatusMap.put(periodDate, new DateState(dateStatus, false));
                    } else {
                        // Any other state is stored with its forecast flag taken from the forecast
                        // list.
                        boolean isForecast = stringList.contains(periodDate);
                        MemData.periodDateStatusMap.put(periodDate, new DateState(dateStatus, isForecast));
                    }
                }
                AppLog.i("数据显示 MemData.periodDateStatusMap.size = " + (MemData.periodDateStatusMap == null ? null : MemData.periodDateStatusMap.size()));
                // Called at the end of each run, even when AlgInfo gives no rows and the map stays
                // empty.
                presenter.initFinish();
            }
        });
    }
}

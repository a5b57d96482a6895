/*
 * Lets the user mark period days on a scrolling calendar and turns the marks into period ranges
 * used for setup. The DayPickerView hands each tapped day to getSelectedDayByClickList, and
 * getSelectedDayList edits a map of SelectedDays ranges keyed by start-date string. Alongside that
 * map it rewrites per-day DateState entries in the shared MemData.periodDateStatusMap.
 * onDateRangeSelectedList, another DatePickerController callback, receives the ranges, stores them
 * in ProfileApp.registerDaysList, saves the first range's bounds and computes the average length.
 * The next button saves that average and posts a LogPeriodActivityMsg on EventBus before closing,
 * and onCreate must create the status map before any tap arrives.
 */
package taltedex.eh.com.profile.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.LogPeriodActivityMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Acts both as click listener for its header and footer views and as the calendar's
 * DatePickerController, so all selection logic runs on this activity.
 */
public class LogPeriodActivity extends BaseActivity implements View.OnClickListener, DatePickerController {

    private TextView mTvTDelete;
    private TextView mNext;
    private TextView mTvToday;


    /**
     * Cleared by the delete button; while it is non-null, onCurrentMonth shows the delete button
     * instead of the question icon and the today button.
     */
    private String periodStartDate;
    /**
     * Integer average of the selected ranges' inclusive lengths, set in onDateRangeSelectedList
     * and written to MemData.periodLen and preferences by the next button.
     */
    private int periodLen;
    private Locale locale;
    private DayPickerView mCalendarView;
    private ImageView mIvQuestion;

    /**
     * Current month's full name in the app locale, formatted once in init; the delete handler
     * compares the title against it to pick which header icon to show.
     */
    private String mCurrentMonth;
    private TextView mTvTitle;

    /**
     * Binds views and sets the starting state: calendar scrolled to position 12, next button
     * disabled with the pale colour, and title set to the current month.
     */
    private void init() {
        TextView leftBtn = findViewById(ProfileResourceIds.id.tv_pre);
        // getCompoundDrawablesRelative returns start, top, end and bottom; index 0 is the start
        // icon, which the layout must provide or the next line throws, and auto-mirroring flips it
        // in right-to-left languages.
        Drawable[] drawables = leftBtn.getCompoundDrawablesRelative();
        drawables[0].setAutoMirrored(true);
        leftBtn.setOnClickListener(this);
        mTvTitle = findViewById(ProfileResourceIds.id.tvTitle);
        mIvQuestion = findViewById(ProfileResourceIds.id.iv_question);
        mIvQuestion.setOnClickListener(this);
        mTvTDelete = findViewById(ProfileResourceIds.id.tv_delete);
        mTvTDelete.setOnClickListener(this);
        mTvToday = findViewById(ProfileResourceIds.id.tv_today);
        mTvToday.setOnClickListener(this);
        mCalendarView = findViewById(ProfileResourceIds.id.dpv_calendar);
        // Registers this activity as the DatePickerController whose overridden methods below the
        // calendar calls back into.
        mCalendarView.setController(this, null);
        // Position 12 is also where the today button scrolls back to.
        mCalendarView.scrollToPosition(12);
        mNext = findViewById(ProfileResourceIds.id.tv_next);
        mNext.setOnClickListener(this);
        //初始样式
        mNext.setClickable(false);
        mNext.setBackgroundColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_ebddf2));
        locale = LocaleUtil.getAppLanguage();
        // The MMMM pattern yields the full month name rather than a number, localized by the app
        // language.
        mCurrentMonth = new SimpleDateFormat("MMMM", locale).format(new Date());
        mTvTitle.setText(mCurrentMonth);
    }



    /**
     * Returns a new LinkedHashMap with the same entries ordered by the day interval between their
     * date-string keys; the LinkedHashMap keeps that insertion order, and the input map is left as
     * it is. Callers read the first entry as the earliest range and the last as the latest.
     */
    private Map<String, SelectedDays> sortMap(Map<String, SelectedDays> oldMap) {
        ArrayList<Map.Entry<String, SelectedDays>> entryList = new ArrayList<>(oldMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, SelectedDays>>() {
            @Override
            public int compare(Map.Entry<String, SelectedDays> entry1,
                               Map.Entry<String, SelectedDays> entry2) {
                // The split step in getSelectedDayList treats getDayInterval(earlier, later) as
                // positive, so passing (entry2, entry1) makes the comparator positive when entry1
                // is later, giving earliest-first order.
                return DateUtil.getDayInterval(entry2.getKey(), entry1.getKey());
            }
        });

        Map<String, SelectedDays> newMap = new LinkedHashMap<>();
        for (Map.Entry<String, SelectedDays> entry : entryList) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    /**
     * Same ordering as sortMap, applied to the map of clicked day strings built while toggling a
     * day inside a range.
     */
    private Map<String, Boolean> sortMapString(Map<String, Boolean> oldMap) {
        ArrayList<Map.Entry<String, Boolean>> entryList = new ArrayList<>(oldMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, Boolean>>() {
            @Override
            public int compare(Map.Entry<String, Boolean> entry1,
                               Map.Entry<String, Boolean> entry2) {
                return DateUtil.getDayInterval(entry2.getKey(), entry1.getKey());
            }
        });

        Map<String, Boolean> newMap = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : entryList) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }


    /**
     * Calendar callback for a tapped day. A null map becomes an empty HashMap, which sends
     * getSelectedDayList down its first-range path. The returned map may be a different instance
     * from the one passed in, because the non-empty path returns a freshly sorted copy.
     */
    @Override
    public Map<String, SelectedDays> getSelectedDayByClickList(Map<String, SelectedDays> daysList, DateDay dateDay) {
        Log.i("myMonth", "点了没 dateDay " + dateDay.stringDate);
        AppLog.i("clickDateDay: " + dateDay.stringDate);

        if (null == daysList) {
            daysList = new HashMap<>();
        }
        daysList = getSelectedDayList(daysList, dateDay);

        return daysList;
    }


    /**
     * 编辑选中的日期
     *
     * @param selectedDays 原始日期数据
     * @param clickDateDay 点击的日期
     * @return 更新后的日期数据
     */
    public Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> selectedDays, DateDay clickDateDay) {

        // Non-empty path: locates the tap relative to the existing ranges (before the earliest,
        // after the latest, inside one, or between two) and edits both the range map and
        // MemData.periodDateStatusMap. Every return in this path gives back oldDaysMap, the sorted
        // copy, not the caller's map.
        if (selectedDays != null && selectedDays.size() > 0) {

            //获取原期数据，转成SelectedDays(开始的日期，结束的日期)，并进行排序。
            List<SelectedDays> oldDaysList = new ArrayList<>();
            Map<String, SelectedDays> oldDaysMap = sortMap(selectedDays);

            for (String day : oldDaysMap.keySet()) {
                oldDaysList.add(oldDaysMap.get(day));
                Log.i("myModel", "days = " + oldDaysMap.get(day).toString());
            }

            // Thresholds around the existing ranges. Worked example with periodLen 5 and the
            // earliest range starting on the 20th: first5 is the 15th and first6 is the 10th; a
            // latest range ending on the 25th gives last5 the 30th.
            DateDay first = oldDaysList.get(0).getFirst();
            DateDay first5 = oldDaysList.get(0).getFirst().plusDay(-5);
            DateDay first6 = oldDaysList.get(0).getFirst().plusDay(-MemData.periodLen - 5);
            DateDay last = oldDaysList.get(oldDaysList.size() - 1).getLast();
            DateDay last5 = oldDaysList.get(oldDaysList.size() - 1).getLast().plusDay(5);


            // Tap before the earliest range. With the example thresholds, a tap on the 8th (before
            // the 10th) starts a new full range, a tap on the 15th to 19th pulls the earliest
            // range's start back, and a tap on the 10th to 14th records a one-day range.
            if (clickDateDay.before(first)) {
                SelectedDays selectedDay = new SelectedDays();
                if (clickDateDay.before(first6)) {//点击的日期早于第一个周期开始前 periodLen + 5 天，新建一个完整周期
                    // A new range covers periodLen days inclusive, so it ends periodLen - 1 days
                    // after the tap; each day gets its 1-based position in the range as the last
                    // DateState argument.
                    DateDay last1 = clickDateDay.plusDay(MemData.periodLen - 1);
                    selectedDay.setFirst(clickDateDay);
                    selectedDay.setLast(last1);
                    oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                    int j = 0;
                    for (DateDay day = clickDateDay; day.timeMills <= last1.timeMills; day = day.plusDay(1)) {
                        j++;
                        MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, j));
                    }
                } else {
                    if (clickDateDay.after(first5) || clickDateDay.equals(first5)) {

                        if (null != MemData.periodDateStatusMap) {
                            // The earliest range keeps its end but its key changes, so the old
                            // start key is removed before the new one is added.
                            DateDay last2 = oldDaysList.get(0).getLast();
                            selectedDay.setFirst(clickDateDay);
                            selectedDay.setLast(last2);
                            oldDaysMap.remove(first.stringDate);
                            oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                            // Marking the tap as clicked first matters: the loop below reads each
                            // day back and keeps its click flag, so the tapped day stays clicked
                            // while the days filled in between are added unclicked.
                            MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true));
                            int j = 0;
                            // Renumbers every day from the new start to the old end, so days
                            // already in the range shift to higher positions; moving the start
                            // back two days makes the old first day position 3.
                            for (DateDay day = clickDateDay; day.timeMills <= last2.timeMills; day = day.plusDay(1)) {
                                DateState date = MemData.periodDateStatusMap.get(day.stringDate);
                                j++;
                                if (null != date) {
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, date.isClick(), j));
                                } else {
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, false, j));
                                }
                            }
                        }
                    } else {//点击的日期早于第一个日期前5天，只记录这一天
                        selectedDay.setFirst(clickDateDay);
                        selectedDay.setLast(clickDateDay);
                        oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                        MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true, 1));
                    }
                }
            } else {
                if (clickDateDay.after(last)) {//点击的日期晚于最后一个日期
                    SelectedDays selectedDay = new SelectedDays();
                    // More than five days after the latest end starts a new full range; a tap
                    // within five days extends the latest range instead.
                    if (clickDateDay.after(last5)) {
                        DateDay last1 = clickDateDay.plusDay(MemData.periodLen - 1);
                        selectedDay.setFirst(clickDateDay);
                        selectedDay.setLast(last1);
                        oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                        int j = 0;
                        for (DateDay day = clickDateDay; day.timeMills <= last1.timeMills; day = day.plusDay(1)) {
                            j++;
                            MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, j));
                        }
                    } else {
                        if (null != MemData.periodDateStatusMap) {
                            // The latest range keeps its start key; remove followed by put
                            // replaces the value and, in a LinkedHashMap, also moves the key to
                            // the end of iteration order.
                            DateDay first1 = oldDaysList.get(oldDaysList.size() - 1).getFirst();
                            selectedDay.setFirst(first1);
                            selectedDay.setLast(clickDateDay);
                            oldDaysMap.remove(first1.stringDate);
                            oldDaysMap.put(first1.stringDate, selectedDay);
                            MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true));
                            int j = 0;
                            // Renumbers from the range start up to the tap; the tapped day is
                            // forced clicked, existing days keep their flag, and newly covered gap
                            // days are added unclicked.
                            for (DateDay day = first1; day.timeMills <= clickDateDay.timeMills; day = day.plusDay(1)) {
                                j++;
                                DateState date = MemData.periodDateStatusMap.get(day.stringDate);
                                if (null != date) {
                                    if (day.timeMills == clickDateDay.timeMills) {
                                        MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, j));
                                    } else {
                                        MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, date.isClick(), j));
                                    }
                                } else {
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, false, j));
                                }
                            }
                        }
                    }
                } else {//当前选中日期位于已选日期中
                    // Scans ranges earliest first. A tap inside this range's start and end toggles
                    // that day; otherwise, if another range follows, a tap strictly between this
                    // end and the next start is handled by the gap logic. A tap matching neither
                    // moves on to the next range.
                    for (int i = 0; i < oldDaysList.size(); i++) {

                        DateDay startDate = oldDaysList.get(i).getFirst();
                        // startDates keeps the range's original start so its map key can be
                        // removed once the range is rebuilt; endDates, five days past the end, is
                        // the limit for joining a gap tap onto this range.
                        DateDay startDates = oldDaysList.get(i).getFirst();
                        DateDay endDate = oldDaysList.get(i).getLast();
                        DateDay endDates = oldDaysList.get(i).getLast().plusDay(5);

                        boolean isBetweenDays = false;
                        if (clickDateDay.equals(startDate) || (clickDateDay.after(startDate))) {
                            if (clickDateDay.equals(endDate) || (clickDateDay.before(endDate))) {
                                isBetweenDays = true;
                            }
                        }

                        if (isBetweenDays) {
                            Map<String, Boolean> daysMap = new HashMap<>();
                            int dayPage = 0;
                            // One-day range: toggling it off removes the whole range from the map
                            // and resets the day with position 0, while toggling it on marks it
                            // with position 1. A day with no entry in the status map is left
                            // untouched.
                            if (startDate.timeMills == endDate.timeMills) {
                                if (null != MemData.periodDateStatusMap) {
                                    DateState dateState = MemData.periodDateStatusMap.get(startDate.stringDate);
                                    if (null != dateState) {
                                        boolean clicked = dateState.isClick();
                                        clicked = !clicked;
                                        if (clicked) {
                                            MemData.periodDateStatusMap.put(startDate.stringDate, new DateState("yjq", false, clicked, 1));
                                            daysMap.put(startDate.stringDate, clicked);
                                        } else {
                                            oldDaysMap.remove(clickDateDay.stringDate);
                                            MemData.periodDateStatusMap.put(startDate.stringDate, new DateState("htq", false, clicked, 0));
                                        }
                                    }
                                }
                            } else {
                                // Multi-day range: walks every day, flips only the tapped one,
                                // renumbers the rest in place, and collects all days still clicked
                                // into daysMap so the range can be rebuilt from its clicked days
                                // alone.
                                for (DateDay day = startDate; day.timeMills <= endDate.timeMills; day = day.plusDay(1)) {
                                    dayPage = dayPage + 1;
                                    if (null != MemData.periodDateStatusMap) {
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        if (null != dateState) {
                                            if (clickDateDay.timeMills == day.timeMills) {
                                                boolean clicked = dateState.isClick();
                                                clicked = !clicked;
                                                if (clicked) {
                                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, clicked, dayPage));
                                                    daysMap.put(day.stringDate, clicked);
                                                } else {
                                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("htq", false, clicked, 0));
                                                }
                                            } else {
                                                MemData.periodDateStatusMap.put(day.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), dayPage));
                                                if (dateState.isClick()) {
                                                    daysMap.put(day.stringDate, dateState.isClick());
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            // When no day is left clicked, the range entry stays in the map
                            // unchanged. Otherwise the range is rebuilt to run from the earliest
                            // to the latest clicked day, split where needed, and days dropped at
                            // either end are reset.
                            if (daysMap.size() > 0) {
                                daysMap = sortMapString(daysMap);
                                String sDate = "";
                                String eDate = "";
                                List<String> mapList = new ArrayList();
                                for (String day : daysMap.keySet()) {
                                    mapList.add(day);
                                }
                                // 相邻两个选中日期相隔超过5天时，从这里拆成两个周期
                                for (int j = 0; j < mapList.size() - 1; j++) {
                                    // Example: clicked days on the 1st, 2nd, 3rd, 10th and 11th;
                                    // the interval from the 3rd to the 10th is 7, so sDate is the
                                    // 3rd and eDate the 10th. Only the first gap over five days
                                    // splits; any later gap stays inside the second range.
                                    if (DateUtil.getDayInterval(mapList.get(j), mapList.get(j + 1)) > 5) {
                                        sDate = mapList.get(j);
                                        eDate = mapList.get(j + 1);
                                        break;
                                    }
                                }

                                DateDay startTemp = new DateDay(mapList.get(0));
                                DateDay start = new DateDay(mapList.get(0));
                                DateDay submonthStart = new DateDay(mapList.get(0));
                                DateDay endTemp = new DateDay(mapList.get(mapList.size() - 1));
                                DateDay end = new DateDay(mapList.get(mapList.size() - 1));

                                int dayPage1 = 0;
                                // Split case: every day from the first to the last clicked day is
                                // reset with position 0, so the gap between the two new ranges
                                // keeps position 0, and then each new range is renumbered from 1.
                                // In the example the result is the ranges 1st to 3rd and 10th to
                                // 11th, keyed by their starts.
                                if (!TextUtils.isEmpty(sDate) && !TextUtils.isEmpty(eDate)) {
                                    DateDay s = new DateDay(sDate);
                                    DateDay e = new DateDay(eDate);

                                    for (DateDay day = startTemp; day.timeMills <= endTemp.timeMills; day = day.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(day.stringDate, new DateState("htq", false, dateState.isClick(), 0));
                                        }
                                    }

                                    SelectedDays selectedDays1 = new SelectedDays();
                                    selectedDays1.setFirst(start);
                                    selectedDays1.setLast(s);
                                    // The old range is stored under its original start, which may
                                    // differ from the first clicked day, so it is removed by that
                                    // key.
                                    oldDaysMap.remove(startDates.stringDate);
                                    oldDaysMap.put(mapList.get(0), selectedDays1);

                                    SelectedDays selectedDays2 = new SelectedDays();
                                    selectedDays2.setFirst(e);
                                    selectedDays2.setLast(end);
                                    oldDaysMap.put(eDate, selectedDays2);


                                    for (DateDay startTem = start; startTem.timeMills <= s.timeMills; startTem = startTem.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(startTem.stringDate);
                                        dayPage1 = dayPage1 + 1;
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(startTem.stringDate, new DateState("yjq", false, dateState.isClick(), dayPage1));
                                        }
                                    }
                                    int dayPage2 = 0;
                                    for (DateDay endTem = e; endTem.timeMills <= end.timeMills; endTem = endTem.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(endTem.stringDate);
                                        dayPage2 = dayPage2 + 1;
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(endTem.stringDate, new DateState("yjq", false, dateState.isClick(), dayPage2));
                                        }
                                    }
                                } else {
                                    // No split: the range shrinks to run from the first to the
                                    // last clicked day and is renumbered from 1, each day keeping
                                    // its state string and click flag.
                                    SelectedDays selectedDay = new SelectedDays();
                                    selectedDay.setFirst(startTemp);
                                    selectedDay.setLast(endTemp);
                                    oldDaysMap.remove(startDates.stringDate);
                                    oldDaysMap.put(mapList.get(0), selectedDay);

                                    dayPage1 = 0;
                                    for (DateDay day = startTemp; day.timeMills <= endTemp.timeMills; day = day.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        dayPage1 = dayPage1 + 1;
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(day.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), dayPage1));
                                        }
                                    }
                                }

                                // Resets days between the original start and the new first clicked
                                // day to unclicked with position 0, keeping their state string;
                                // when the first clicked day is the original start, neither loop
                                // runs.
                                if (submonthStart.timeMills < startDates.timeMills) {
                                    for (DateDay day = submonthStart; day.timeMills < startDates.timeMills; day = day.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(day.stringDate, new DateState(dateState.getState(), false, false, 0));
                                        }
                                    }
                                } else {
                                    for (DateDay day = startDates; day.timeMills < submonthStart.timeMills; day = day.plusDay(1)) {
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        if (null != dateState) {
                                            MemData.periodDateStatusMap.put(day.stringDate, new DateState(dateState.getState(), false, false, 0));
                                        }
                                    }
                                }

                                // Resets days after the last clicked day. The step happens before
                                // the read, so the loop touches end + 1 through endDate + 1: with
                                // end on the 3rd and endDate the 5th it resets the 4th, 5th and
                                // 6th.
                                DateDay day = end;
                                while (day.timeMills <= endDate.timeMills) {
                                    day = day.plusDay(1);
                                    DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                    if (null != dateState) {
                                        MemData.periodDateStatusMap.put(day.stringDate, new DateState(dateState.getState(), false, false, 0));
                                    }
                                }

                            }
                            return oldDaysMap;
                        }

                        // 点击的日期位于本周期与下一个周期之间
                        if (oldDaysList.size() > 1 && i < oldDaysList.size() - 1) {
                            DateDay nextStart = oldDaysList.get(i + 1).getFirst();
                            DateDay nextEnd = oldDaysList.get(i + 1).getLast();
                            DateDay nextStart5 = oldDaysList.get(i + 1).getFirst().plusDay(-5);
                            DateDay nextStart6 = oldDaysList.get(i + 1).getFirst().plusDay(-MemData.periodLen - 5);
                            // Only a tap strictly after this range's end and strictly before the
                            // next range's start is handled here; any other tap leaves the
                            // decision to the next loop turn.
                            if (clickDateDay.after(endDate) && clickDateDay.before(nextStart)) {
                                if (null != MemData.periodDateStatusMap) {
                                    // With E = endDates (end + 5) and N5 = next start - 5, this
                                    // test is false only when N5 <= tap <= E, a tap within five
                                    // days of both ranges, which falls through to the merge below.
                                    if (!clickDateDay.before(endDates) && !clickDateDay.equals(endDates)
                                            || !clickDateDay.after(nextStart5) && !clickDateDay.equals(nextStart5)) {
                                        // Reached when tap > E or tap < N5. This test is false
                                        // when tap <= E, which then also means tap < N5, and falls
                                        // through to extending this range's end. When it is true,
                                        // tap > E always holds.
                                        if (!clickDateDay.before(endDates) && !clickDateDay.equals(endDates)
                                                || !clickDateDay.before(nextStart5)) {
                                            // Example with this range ending on the 5th, the next
                                            // starting on the 25th and periodLen 5: E is the 10th,
                                            // N5 the 20th, N6 the 15th. Taps on the 20th to 24th
                                            // move the next start back, the 11th to 15th create a
                                            // new range, the 16th to 19th record one day, and the
                                            // 6th to 10th extend this range.
                                            if (clickDateDay.after(endDates)
                                                    && (clickDateDay.after(nextStart5) || clickDateDay.equals(nextStart5))) {
                                                // 靠近下一个周期：把下一个周期的开始提前到点击的日期
                                                SelectedDays selectedDay = new SelectedDays();
                                                selectedDay.setFirst(clickDateDay);
                                                selectedDay.setLast(nextEnd);
                                                // The next range is re-keyed from its old start to
                                                // the tap, and the days from the tap to its end are
                                                // renumbered from 1, keeping existing click flags.
                                                oldDaysMap.remove(nextStart.stringDate);
                                                oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                                                MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true));
                                                int dayPage = 0;
                                                for (DateDay day = clickDateDay; day.timeMills <= nextEnd.timeMills; day = day.plusDay(1)) {
                                                    dayPage = dayPage + 1;
                                                    DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                                    if (null != dateState) {
                                                        MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, dateState.isClick(), dayPage));
                                                    } else {
                                                        MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, false, dayPage));
                                                    }
                                                }
                                                return oldDaysMap;
                                            }
                                            if (clickDateDay.after(endDates)
                                                    && (clickDateDay.before(nextStart6) || clickDateDay.equals(nextStart6))) {
                                                // 离两个周期都足够远：新建一个完整周期
                                                DateDay newEnd = clickDateDay.plusDay(MemData.periodLen - 1);
                                                SelectedDays selectedDay = new SelectedDays();
                                                selectedDay.setFirst(clickDateDay);
                                                selectedDay.setLast(newEnd);
                                                oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                                                int dayPage = 0;
                                                for (DateDay day = clickDateDay; day.timeMills <= newEnd.timeMills; day = day.plusDay(1)) {
                                                    dayPage = dayPage + 1;
                                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, dayPage));
                                                }
                                                return oldDaysMap;
                                            }
                                            // 其余情况只记录点击的这一天
                                            SelectedDays selectedDay = new SelectedDays();
                                            selectedDay.setFirst(clickDateDay);
                                            selectedDay.setLast(clickDateDay);
                                            oldDaysMap.put(clickDateDay.stringDate, selectedDay);
                                            MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true, 1));
                                            return oldDaysMap;
                                        }
                                        // 靠近本周期：把本周期的结束延后到点击的日期
                                        SelectedDays selectedDay = new SelectedDays();
                                        selectedDay.setFirst(startDate);
                                        selectedDay.setLast(clickDateDay);
                                        oldDaysMap.remove(startDate.stringDate);
                                        oldDaysMap.put(startDate.stringDate, selectedDay);
                                        MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true));
                                        int dayPage = 0;
                                        // The tapped day is forced clicked, days already present
                                        // keep their flag, and gap days are added unclicked, all
                                        // numbered from this range's start.
                                        for (DateDay day = startDate; day.timeMills <= clickDateDay.timeMills; day = day.plusDay(1)) {
                                            dayPage = dayPage + 1;
                                            DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                            if (null != dateState) {
                                                if (clickDateDay.timeMills == day.timeMills) {
                                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, dayPage));
                                                } else {
                                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, dateState.isClick(), dayPage));
                                                }
                                            } else {
                                                MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, false, dayPage));
                                            }
                                        }
                                        return oldDaysMap;
                                    }
                                    // 与两个周期都相近：合并成一个周期
                                    oldDaysMap.remove(startDate.stringDate);
                                    oldDaysMap.remove(nextStart.stringDate);
                                    // One range from this start to the next range's end replaces
                                    // both entries, and every day across both ranges and the gap
                                    // between them is renumbered from 1.
                                    SelectedDays selectedDay = new SelectedDays();
                                    selectedDay.setFirst(startDate);
                                    selectedDay.setLast(nextEnd);
                                    oldDaysMap.put(startDate.stringDate, selectedDay);
                                    MemData.periodDateStatusMap.put(clickDateDay.stringDate, new DateState("yjq", false, true));
                                    int dayPage = 0;
                                    for (DateDay day = startDate; day.timeMills <= nextEnd.timeMills; day = day.plusDay(1)) {
                                        dayPage = dayPage + 1;
                                        DateState dateState = MemData.periodDateStatusMap.get(day.stringDate);
                                        if (null != dateState) {
                                            if (day.timeMills == clickDateDay.timeMills) {
                                                MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, dayPage));
                                            } else {
                                                MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, dateState.isClick(), dayPage));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, false, dayPage));
                                        }
                                    }
                                }
                                // Also reached when the status map is null, in which case both
                                // maps come back unchanged.
                                return oldDaysMap;
                            }
                        }
                    }
                    return oldDaysMap;
                }
            }
            return oldDaysMap;
        }

        // Empty-map path: the first tap creates a full range of periodLen days starting at the tap
        // and stores it in the map passed in. With periodLen 0 the end falls a day before the tap
        // and no day state is written.
        SelectedDays selectedDay = new SelectedDays();
        DateDay last2 = clickDateDay.plusDay(MemData.periodLen - 1);
        selectedDay.setFirst(clickDateDay);
        selectedDay.setLast(last2);
        selectedDays.put(clickDateDay.stringDate, selectedDay);
        int j = 0;
        for (DateDay day = clickDateDay; day.timeMills <= last2.timeMills; day = day.plusDay(1)) {
            j++;
            MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, j));
        }
        return selectedDays;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id across the five clickable views set up in init.
        int i = v.getId();
        if (i == ProfileResourceIds.id.tv_pre) {
            finish();
        } else if (i == ProfileResourceIds.id.iv_question) {
            // Opens the period calendar Q&A page with the app's language as a query parameter and
            // a localized title.
            WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_period_calendar_national.html?type=0&language=" + LocaleUtil.getLanguageOutType()),
                    getResources().getString(AppResources.string.common_period_calendar_q_a));
        } else if (i == ProfileResourceIds.id.tv_delete) {
            // Delete resets the header and footer: it hides itself, shows the question icon when
            // the title is the current month or the today button otherwise, disables next and
            // clears periodStartDate before asking the calendar to redraw.
            mTvTDelete.setVisibility(View.GONE);
            if (mTvTitle.getText().equals(mCurrentMonth)) {
                mIvQuestion.setVisibility(View.VISIBLE);
                mTvToday.setVisibility(View.GONE);
            } else {
                mIvQuestion.setVisibility(View.GONE);
                mTvToday.setVisibility(View.VISIBLE);
            }
            mNext.setClickable(false);
            mNext.setBackgroundColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_ebddf2));
            periodStartDate = null;
            mCalendarView.notifyDataChanged();
        } else if (i == ProfileResourceIds.id.tv_today) {
            // Returns to position 12, the same position init scrolls to.
            mCalendarView.scrollToPosition(12);
        } else if (i == ProfileResourceIds.id.tv_next) {
            // Publishes the average length in memory and under the firstPSLen preference, then
            // notifies EventBus subscribers; periodLen is whatever onDateRangeSelectedList last
            // computed, and only that method makes next clickable.
            MemData.periodLen = periodLen;
            DataManager.saveUserPref(LogPeriodActivity.this, "firstPSLen", periodLen);
            EventBus.getDefault().post(new LogPeriodActivityMsg());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileResourceIds.layout.profile_activity_log_period);
        EventBus.getDefault().register(this);

        // A fresh status map on each creation; it must exist before any tap, because several
        // branches of getSelectedDayList write to it without a null check.
        MemData.periodDateStatusMap = new HashMap<>();

        init();
    }

    @Override
    public void onDateRangeSelectedList(Map<String, SelectedDays> selectedDayList) {
        // Non-empty ranges: replaces ProfileApp.registerDaysList with them in date order, saves
        // the earliest range's start and end as epoch seconds under firstPS and firstEndPS, and
        // computes the average length. An empty or null map only disables next.
        if (selectedDayList != null && selectedDayList.size() > 0) {
            if (null != ProfileApp.registerDaysList && ProfileApp.registerDaysList.size() > 0) {
                ProfileApp.registerDaysList.clear();
            }

            Map<String, SelectedDays> daysListMap = sortMap(selectedDayList);

            List<SelectedDays> daysList = new ArrayList<>();
            int days = 0;

            for (String selectedDays : daysListMap.keySet()) {
                AppLog.i("选中的日期 " + daysListMap.get(selectedDays));
                daysList.add(daysListMap.get(selectedDays));
                // Inclusive day count: a period from the 1st to the 5th gives 4 days of
                // milliseconds, which rounds to 4 whole days, plus 1, giving 5.
                long size = Math.abs(Math.round((daysListMap.get(selectedDays).getFirst().timeMills - daysListMap.get(selectedDays).getLast().timeMills) / (24.0 * 60 * 60 * 1000))) + 1;
                days = days + (int) size;
            }

            ProfileApp.registerDaysList = daysList;

            DataManager.saveUserPref(this,
                    "firstPS", daysList.get(0).getFirst().timeMills / 1000);
            DataManager.saveUserPref(this,
                    "firstEndPS", daysList.get(0).getLast().timeMills / 1000);
            // Integer division truncates, so ranges of 5 and 6 days give 11 / 2 = 5. The divisor
            // is never zero because this branch requires a non-empty map.
            periodLen = days / daysListMap.size();
            Log.i("myMonth", "平均长度periodLen =  " + periodLen);
            //可用点击的样式
            mNext.setClickable(true);
            mNext.setBackgroundColor(getResources().getColor(ProfileResourceIds.color.profile_colorPrimary));

        } else {//不可点击的样式
            mNext.setClickable(false);
            mNext.setBackgroundColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_ebddf2));
        }
    }

    @Override
    public void onCurrentMonth(String month, int num) {
        // Called with the month now shown; an empty name changes nothing. The delete button wins
        // over the other header icons while periodStartDate is set; otherwise the question icon
        // shows only when num is 13, and the today button shows for any other num.
        if (!TextUtils.isEmpty(month)){
            mTvTitle.setText(month);
            if (periodStartDate != null) {
                mTvTDelete.setVisibility(View.VISIBLE);
                mIvQuestion.setVisibility(View.GONE);
                mTvToday.setVisibility(View.GONE);
            } else {
                mTvTDelete.setVisibility(View.GONE);
                if (num == 12 + 1){
                    mIvQuestion.setVisibility(View.VISIBLE);
                    mTvToday.setVisibility(View.GONE);
                }else {
                    mIvQuestion.setVisibility(View.GONE);
                    mTvToday.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}

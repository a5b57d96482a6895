/*
 * Turns a tap on a calendar day into changes to a set of selected date ranges and to the per-day
 * entries in MemData.periodDateStatusMap. Ranges live in a map keyed by each range's first date
 * string. getSelectedDayList sorts them with sortMap and chooses one case by where the tap falls:
 * before the first range, after the last, inside one, or in the gap between two. Its limits come
 * from MemData.periodLen and a five-day margin. Each case rewrites the affected days, numbering
 * the days of a range from 1, and returns the updated map; sortMapString orders the clicked dates
 * used when a tap inside a range toggles a day.
 */
package taltedex.eh.com.profile.model;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PeriodModel {

    /**
     * 判断点击的日期当前是否已经选中，如果已经选中，则取消，相连的两个长假作为一个新的长假
     */
    public Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> listMap, DateDay dateDay) {

        // With no ranges yet, the tapped day starts a full range of MemData.periodLen days. With
        // periodLen 5, a tap on the 10th gives the 10th to the 14th, keyed by the 10th, and each
        // of those days gets a "yjq" state numbered 1 to 5. A null map is replaced by a new
        // LinkedHashMap, while an empty map passed in is filled and returned itself.
        if (listMap == null || listMap.size()<=0){
            DateDay end = dateDay.plusDay(MemData.periodLen - 1);
            SelectedDays days = new SelectedDays();
            days.setFirst(dateDay);
            days.setLast(end);
            if (listMap == null) {
                listMap = new LinkedHashMap<>();
            }
            listMap.put(dateDay.stringDate,days);
            int d = 0;

            while (dateDay.timeMills <= end.timeMills) {
                d ++ ;
                MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true, d));
                dateDay = dateDay.plusDay(1);
            }

            return listMap;
        }
        List<SelectedDays> selectedDaysList = new ArrayList<>();
        // From here on the caller's map is not changed, because sortMap builds a new
        // LinkedHashMap; callers must keep the returned map.
        listMap = sortMap(listMap);
        // The values are copied into a list so neighbouring ranges can be reached by index; index
        // 0 is treated as the earliest range and the last index as the latest, which relies on the
        // order sortMap produced.
        for (SelectedDays selectedDays : listMap.values()) {
            selectedDaysList.add(selectedDays);
            Log.i("myModel","days = " + selectedDays.toString());
        }
        //点击日期在选中日期之前，或点击日期在选中日期之后
        DateDay day0 = selectedDaysList.get(0).getFirst();
        // With periodLen 5 and the first range starting on the 20th, labelBefore5Day is the 15th
        // and labelBeforeDay the 10th; day is the last range's end, and labelAfter5DayNew is five
        // days after it.
        DateDay labelBefore5Day = selectedDaysList.get(0).getFirst().plusDay(-5);
        //第一次长假开始日期之前(经期长度+5)天
        DateDay labelBeforeDay = selectedDaysList.get(0).getFirst().plusDay(-(MemData.periodLen+5));
        DateDay day = selectedDaysList.get(selectedDaysList.size() - 1).getLast();
        DateDay labelAfter5DayNew = selectedDaysList.get(selectedDaysList.size() - 1).getLast().plusDay(5);

        if (dateDay.before(day0)) {


            // Taps strictly before labelBeforeDay, such as the 9th in the example above, start a
            // new full range of periodLen days, the 9th to the 13th, numbered 1 to 5.
            if (dateDay.before(labelBeforeDay)){
                //点击日期在第一次长假开始日期的(经期长度+5)天之前，作为新的长假，往后延长一个经期长度
                DateDay myDay = dateDay.plusDay(MemData.periodLen-1);

                SelectedDays days = new SelectedDays();
                days.setFirst(dateDay);
                days.setLast(myDay);

                listMap.put(dateDay.stringDate,days);
                int i = 0;
                while (dateDay.timeMills <= myDay.timeMills) {
                    i++;
                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true,i));
                    dateDay = dateDay.plusDay(1);
                }
                return listMap;
            } else if(dateDay.after(labelBefore5Day) || dateDay.equals(labelBefore5Day)){
                //点击的日期距离第一次开始日期不超过5天，与第一次长假进行合并
                if (MemData.periodDateStatusMap != null) {
                    //点击日期与第一次长假的结束日期之间的日期进行调整
                    DateDay day1 = selectedDaysList.get(0).getLast();
                    // A tap from the 15th up to the day before the first start merges with the
                    // first range. The new range runs from the tap to the first range's end, and
                    // the old key day0 is removed so the range is keyed by its new first date.
                    SelectedDays days = new SelectedDays();
                    days.setFirst(dateDay);
                    days.setLast(day1);

                    //将选中长假日期状态的设置
                    listMap.remove(day0.stringDate);

                    listMap.put(dateDay.stringDate, days);
                    // The tapped day is written first so the walk below finds an entry for it.
                    // Days without an entry get false as the third DateState argument, while days
                    // that have one keep their isClick value; every day is renumbered from 1.
                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));

                    int c = 0 ;
                    while (dateDay.timeMills <= day1.timeMills) {
                        DateState dateState = MemData.periodDateStatusMap.get(dateDay.stringDate);
                        c ++;
                        if (dateState != null) {
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                        } else {
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, false,c));
                        }
                        dateDay = dateDay.plusDay(1);
                    }
                }
                return listMap;
            } else {
                //点击的日期距离第一次开始日期大于5天，不符合长假开始的点击顺序，没有点击的日期默认为第一次选择
               SelectedDays days = new SelectedDays();
                // A tap from labelBeforeDay up to the day before labelBefore5Day, the 10th to the
                // 14th in the example, is too far to merge and too near for a full range, so it
                // becomes a one-day range numbered 1.
                days.setFirst(dateDay);
                days.setLast(dateDay);
                listMap.put(dateDay.stringDate,days);
                MemData.periodDateStatusMap.put(dateDay.stringDate,new DateState("yjq",false,true,1));
                return listMap;
            }

        }

        // Taps after the last range's end: more than five days out a new full range starts,
        // otherwise the last range is stretched to reach the tap.
        if (dateDay.after(day)) {

            //点击日期在选中的长假之后

                //点击日期超过末尾长假后5天，属于新选择的长假
                if (dateDay.after(labelAfter5DayNew)){

                    // For a last range ending on the 25th, a tap on the 31st or later starts a new
                    // periodLen-day range; a tap on the 30th is not after labelAfter5DayNew and
                    // goes to the stretch case.
                    DateDay myDay = dateDay.plusDay(MemData.periodLen-1);

                    SelectedDays days = new SelectedDays();
                    days.setFirst(dateDay);
                    days.setLast(myDay);

                    listMap.put(dateDay.stringDate,days);
                    int i = 0;
                    while (dateDay.timeMills <= myDay.timeMills) {
                        i++;
                        MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true,i));
                        dateDay = dateDay.plusDay(1);
                    }
                    return listMap;
                } else {
                    //点击日期没超过末尾长假后5天，属于长假选择的一部分
                    if (MemData.periodDateStatusMap != null) {
                        //点击日期与选中的长假的开始日期的中间日期进行调整
                        DateDay day1 = selectedDaysList.get(selectedDaysList.size() - 1).getFirst();
                        // The last range keeps its start key; removing before putting moves the
                        // entry to the end of the LinkedHashMap's order, and sortMap rebuilds that
                        // order on the next call.
                        SelectedDays days = new SelectedDays();
                        days.setFirst(day1);
                        days.setLast(dateDay);

                        listMap.remove(day1.stringDate);
                        listMap.put(day1.stringDate,days);

                        // The walk from the range start to the tap renumbers each day; the tapped
                        // day is set true explicitly, and days without an entry get false.
                        MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                        int c =  0 ;
                        while (day1.timeMills <= dateDay.timeMills) {
                            c ++;
                            DateState dateState = MemData.periodDateStatusMap.get(day1.stringDate);
                            if (dateState != null) {
                                if (day1.timeMills == dateDay.timeMills){
                                    MemData.periodDateStatusMap.put(day1.stringDate, new DateState("yjq", false, true,c));
                                }else {
                                    MemData.periodDateStatusMap.put(day1.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                                }
                            } else {
                                MemData.periodDateStatusMap.put(day1.stringDate, new DateState("yjq", false, false,c));
                            }
                            day1 = day1.plusDay(1);
                        }
                    }
                    return listMap;
                }
        }
        //在一个长假的中间点击，开始添加日期
        for (int i = 0; i < selectedDaysList.size(); i++) {
            DateDay selectLabelStartDay = selectedDaysList.get(i).getFirst();
            DateDay selectLabelEndDay = selectedDaysList.get(i).getLast();
            // selectLabelStartDay is advanced by the day walk below, so this untouched copy is
            // what later names the old key and starts the clean-up. selectLabelEndDay2, the end
            // plus five days, is the limit for stretching this range forward.
            DateDay selectLabelStartDay2 = selectedDaysList.get(i).getFirst();
            DateDay selectLabelEndDay2 = selectedDaysList.get(i).getLast().plusDay(5);
            if ((dateDay.equals(selectLabelStartDay) || dateDay.after(selectLabelStartDay)) && (dateDay.equals(selectLabelEndDay) || dateDay.before(selectLabelEndDay))) {
                //点击日期在当前长假之内
                Map<String, Boolean> dateMap = new HashMap<>();
                // A one-day range just flips the tapped day. Turned on, it stays a range numbered
                // 1 and is recorded in dateMap; turned off, the range is dropped from listMap and
                // the day gets the "htq" state with number 0.
                if (selectLabelStartDay.timeMills == selectLabelEndDay.timeMills) {
                    //当前选择的日期只有一天选择，点击状态改变
                    if (MemData.periodDateStatusMap != null) {
                        DateState dateState = MemData.periodDateStatusMap.get(selectLabelStartDay.stringDate);
                        if (dateState != null) {
                            boolean click = dateState.isClick();
                            click = !click;
                            if (click) {
                                MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, click, 1));
                                dateMap.put(selectLabelStartDay.stringDate, click);
                            } else {
                                listMap.remove(dateDay.stringDate);
                                MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("htq", false, click,0));
                            }
                        }
                    }

                } else {
                    // For a longer range each day is walked with a running number c. The tapped
                    // day is flipped, other days keep their state and click flag but are
                    // renumbered, and each day with an entry whose flag ends up true is collected
                    // in dateMap.
                    int c = 0;
                    while (selectLabelStartDay.timeMills <= selectLabelEndDay.timeMills) {
                        c ++;
                        if (MemData.periodDateStatusMap != null) {
                            DateState dateState = MemData.periodDateStatusMap.get(selectLabelStartDay.stringDate);

                            if (dateState != null) {
                                if (dateDay.timeMills == selectLabelStartDay.timeMills) {
                                    boolean click = dateState.isClick();
                                    click = !click;
                                    if (click) {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, click,c));
                                        dateMap.put(selectLabelStartDay.stringDate, click);
                                    } else {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("htq", false, click,0));
                                    }
                                } else {
                                    MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState(dateState.getState(), false, dateState.isClick(),c));
                                    if (dateState.isClick()) {
                                        dateMap.put(selectLabelStartDay.stringDate, dateState.isClick());
                                    }
                                }
                            }
                        }

                        selectLabelStartDay = selectLabelStartDay.plusDay(1);
                    }
                }

                // With no clicked day collected, nothing below runs and listMap keeps what was
                // done above.
                if (dateMap.size() > 0) {
                    //点击事件大于1，将中间符合条件的日期进行处理
                    Map<String, Boolean> stringMap = sortMapString(dateMap);
                    List<String> key1 = new ArrayList<>();
                    for (String key3 : stringMap.keySet()) {
                        key1.add(key3);
                    }
                    String start = "";
                    String end = "";
                    for (int j = 0; j < key1.size() - 1; j++) {
                        String firstDate = key1.get(j);
                        String secondDate = key1.get(j + 1);
                        int interval = DateUtil.getDayInterval(firstDate, secondDate);

                        if (interval > 5) {
                            start = key1.get(j);
                            end = key1.get(j + 1);
                            break;
                        }
                    }
                    // Several copies of the first and last clicked dates are made because each
                    // loop below advances its own DateDay.
                    DateDay dateDay1 = new DateDay(key1.get(0));
                    DateDay firstDay = new DateDay(key1.get(0));
                    DateDay firstStart = new DateDay(key1.get(0));
                    DateDay lastEnd = new DateDay(key1.get(key1.size() - 1));
                    DateDay lastDay = new DateDay(key1.get(key1.size() - 1));

                    // Splitting first sets every day from the first to the last clicked date to
                    // "htq" with number 0. It then rebuilds two ranges, first clicked date to
                    // start and end to last clicked date, and renumbers each from 1 with the "yjq"
                    // state, keeping click flags.
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        //点击进行分割的时候
                        DateDay startLabelDate = new DateDay(start);
                        DateDay endLabelDate = new DateDay(end);
                        while (dateDay1.timeMills <= lastEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState("htq", false, dateState.isClick(),0));
                            }
                            dateDay1 = dateDay1.plusDay(1);
                        }
                        int c = 0 ;
                        SelectedDays selectedDays = new SelectedDays();
                        selectedDays.setFirst(firstStart);
                        selectedDays.setLast(startLabelDate);
                        // The old key is removed before the first part is stored under the first
                        // clicked date, which may be later than the old start.
                        listMap.remove(selectLabelStartDay2.stringDate);
                        listMap.put(key1.get(0), selectedDays);

                        SelectedDays selectedDays1 = new SelectedDays();
                        selectedDays1.setFirst(endLabelDate);
                        selectedDays1.setLast(lastDay);
                        listMap.put(end, selectedDays1);
                        //对第一个长假日期进行处理
                        while (firstStart.timeMills <= startLabelDate.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(firstStart.stringDate);
                            c ++ ;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(firstStart.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                            }

                            firstStart = firstStart.plusDay(1);
                        }
                        //对第二个长假日期进行处理
                        int x = 0 ;
                        while (endLabelDate.timeMills <= lastEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(endLabelDate.stringDate);
                            x++;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(endLabelDate.stringDate, new DateState("yjq", false, dateState.isClick(),x));
                            }

                            endLabelDate = endLabelDate.plusDay(1);
                        }

                    } else {
                        // Without a gap above 5, the range becomes first clicked date to last
                        // clicked date under the first clicked date's key; each day keeps its
                        // state and click flag and is renumbered from 1.
                        int x = 0;
                        SelectedDays selectedDays2 = new SelectedDays();
                        selectedDays2.setFirst(dateDay1);
                        selectedDays2.setLast(lastEnd);
                        listMap.remove(selectLabelStartDay2.stringDate);
                        listMap.put(key1.get(0), selectedDays2);
                        while (dateDay1.timeMills <= lastEnd.timeMills) {
                            x++;
                            DateState dateState = MemData.periodDateStatusMap.get(dateDay1.stringDate);

                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(dateDay1.stringDate, new DateState(dateState.getState(), false, dateState.isClick(),x));
                            }
                            dateDay1 = dateDay1.plusDay(1);
                        }
                    }

                    // Whichever of the two dates is earlier, the days from it up to the other lose
                    // their click flag and get number 0 while keeping their state, so days before
                    // the first clicked date leave the range.
                    if (firstDay.timeMills < selectLabelStartDay2.timeMills) {
                        while (firstDay.timeMills < selectLabelStartDay2.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(firstDay.stringDate);

                            if (dateState != null) {
                               MemData.periodDateStatusMap.put(firstDay.stringDate, new DateState(dateState.getState(), false, false,0));
                            }
                            firstDay = firstDay.plusDay(1);
                        }
                    } else {
                        while (selectLabelStartDay2.timeMills < firstDay.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(selectLabelStartDay2.stringDate);

                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(selectLabelStartDay2.stringDate, new DateState(dateState.getState(), false, false,0));
                            }
                            selectLabelStartDay2 = selectLabelStartDay2.plusDay(1);
                        }
                    }
                    //将点击长假末端的日期同步
                    while (lastDay.timeMills <= selectLabelEndDay.timeMills) {
                        lastDay = lastDay.plusDay(1);
                        DateState dateState = MemData.periodDateStatusMap.get(lastDay.stringDate);
                        if (dateState != null) {
                            MemData.periodDateStatusMap.put(lastDay.stringDate, new DateState(dateState.getState(), false, false,0));
                        }
                    }
                }
                return listMap;
            }
            // Only taps strictly between range i's end and range i+1's start reach the cases
            // below, which are tried in order.
            if (selectedDaysList.size() > 1 && i < selectedDaysList.size() - 1) {
                //与下一个长假进行比较
                DateDay nextLabelStartDay = selectedDaysList.get(i + 1).getFirst();
                DateDay nextLabelEndDay = selectedDaysList.get(i + 1).getLast();
                DateDay nextLabelBefore5Day = selectedDaysList.get(i + 1).getFirst().plusDay(-5);
                // With range i on the 1st to the 5th, range i+1 from the 12th and periodLen 5,
                // selectLabelEndDay2 is the 10th, nextLabelBefore5Day the 7th and
                // nextLabelBeforeDay the 2nd.
                DateDay nextLabelBeforeDay = selectedDaysList.get(i + 1).getFirst().plusDay(-(MemData.periodLen + 5));
                if (dateDay.after(selectLabelEndDay) && dateDay.before(nextLabelStartDay)) {
                    //点击日期在当前长假与下一个长假之间
                    if (MemData.periodDateStatusMap != null) {
                        // A tap on the 7th to the 10th is within five days of both ranges, so the
                        // two merge into one range from the 1st to range i+1's end, keyed by the
                        // 1st; the walk renumbers each day, setting the tapped day true and days
                        // without an entry false.
                        if ((dateDay.before(selectLabelEndDay2) || dateDay.equals(selectLabelEndDay2)) && (dateDay.after(nextLabelBefore5Day) || dateDay.equals(nextLabelBefore5Day))) {
                            //距离上一个长假结束日期和下一个长假开始日期都在5天之内，将两次长假合并
                            listMap.remove(selectLabelStartDay.stringDate);
                            listMap.remove(nextLabelStartDay.stringDate);
                            SelectedDays selectedDays3 = new SelectedDays();
                            selectedDays3.setFirst(selectLabelStartDay);
                            selectedDays3.setLast(nextLabelEndDay);
                            listMap.put(selectLabelStartDay.stringDate, selectedDays3);
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                            int c = 0 ;
                            while (selectLabelStartDay.timeMills <= nextLabelEndDay.timeMills) {
                                DateState dateState = MemData.periodDateStatusMap.get(selectLabelStartDay.stringDate);
                                c++;
                                if (dateState != null) {
                                    if (selectLabelStartDay.timeMills == dateDay.timeMills) {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, true,c));
                                    } else {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                                    }
                                } else {
                                    MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, false,c));
                                }
                                selectLabelStartDay = selectLabelStartDay.plusDay(1);
                            }
                            return listMap;

                        } else if ((dateDay.before(selectLabelEndDay2) || dateDay.equals(selectLabelEndDay2)) && dateDay.before(nextLabelBefore5Day)) {
                            //在上一个长假结束日期5天之内，将上一个长假延长到点击日期
                            SelectedDays days = new SelectedDays();
                            // A tap on the 6th in the example is near range i but not near range
                            // i+1, so range i is stretched to the tap under its existing key.
                            days.setFirst(selectLabelStartDay);
                            days.setLast(dateDay);
                            listMap.remove(selectLabelStartDay.stringDate);
                            listMap.put(selectLabelStartDay.stringDate, days);
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                            int c = 0 ;
                            while (selectLabelStartDay.timeMills <= dateDay.timeMills) {
                                c ++;
                                DateState dateState = MemData.periodDateStatusMap.get(selectLabelStartDay.stringDate);
                                if (dateState != null) {
                                    if (selectLabelStartDay.timeMills == dateDay.timeMills) {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, true,c));
                                    } else {
                                        MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                                    }
                                } else {
                                    MemData.periodDateStatusMap.put(selectLabelStartDay.stringDate, new DateState("yjq", false, false,c));
                                }
                                selectLabelStartDay = selectLabelStartDay.plusDay(1);
                            }
                            return listMap;
                        } else if (dateDay.after(selectLabelEndDay2) && (dateDay.after(nextLabelBefore5Day) || dateDay.equals(nextLabelBefore5Day))) {
                            //在下一个长假开始日期5天之内，将下一个长假提前到点击日期
                            SelectedDays days = new SelectedDays();
                            // A tap on the 11th is past range i's reach but within five days of
                            // range i+1, so range i+1 now starts at the tap and is keyed by the
                            // tap's date.
                            days.setFirst(dateDay);
                            days.setLast(nextLabelEndDay);
                            listMap.remove(nextLabelStartDay.stringDate);
                            listMap.put(dateDay.stringDate, days);
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
                            int c = 0 ;
                            while (dateDay.timeMills <= nextLabelEndDay.timeMills) {
                                c ++;
                                DateState dateState = MemData.periodDateStatusMap.get(dateDay.stringDate);
                                if (dateState != null) {
                                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, dateState.isClick(),c));
                                } else {
                                    MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, false,c));
                                }
                                dateDay = dateDay.plusDay(1);
                            }
                            return listMap;
                        } else if (dateDay.after(selectLabelEndDay2) && (dateDay.before(nextLabelBeforeDay) || dateDay.equals(nextLabelBeforeDay))) {
                            //距离两个长假都足够远，作为新的长假，往后延长一个经期长度
                            DateDay myDay = dateDay.plusDay(MemData.periodLen-1);
                            // This case needs a wider gap: with range i+1 from the 30th,
                            // nextLabelBeforeDay is the 20th, so a tap on the 15th starts a new
                            // periodLen-day range, the 15th to the 19th.
                            SelectedDays days = new SelectedDays();
                            days.setFirst(dateDay);
                            days.setLast(myDay);
                            listMap.put(dateDay.stringDate, days);
                            int c = 0 ;
                            while (dateDay.timeMills <= myDay.timeMills) {
                                c ++;
                                MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true,c));
                                dateDay = dateDay.plusDay(1);
                            }
                            return listMap;
                        } else {
                            //其余情况只选中点击的这一天
                            SelectedDays days = new SelectedDays();
                            // In that wider gap a tap on the 21st to the 24th is neither near a
                            // range nor far enough for a full one, so it becomes a one-day range
                            // numbered 1.
                            days.setFirst(dateDay);
                            days.setLast(dateDay);
                            listMap.put(dateDay.stringDate, days);
                            MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true,1));
                            return listMap;
                        }
                    }
                    // Reached only when MemData.periodDateStatusMap is null, leaving the ranges
                    // unchanged.
                    return listMap;
                }
            }
        }

        // Taps that match no case above return the sorted map without changes.
        return listMap;
    }

    /**
     * Returns a new LinkedHashMap with the entries in the order set by DateUtil.getDayInterval,
     * called with the keys in reverse (o2 then o1); the input map is only read.
     */
    public Map<String, SelectedDays> sortMap(Map<String, SelectedDays> map) {
        List<Map.Entry<String, SelectedDays>> entryList = new ArrayList<>(map.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, SelectedDays>>() {
            @Override
            public int compare(Map.Entry<String, SelectedDays> o1, Map.Entry<String, SelectedDays> o2) {
                return DateUtil.getDayInterval(o2.getKey(), o1.getKey());
            }
        });
        Map<String, SelectedDays> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, SelectedDays> entry : entryList) {
            sortMap.put(entry.getKey(), entry.getValue());
        }
        return sortMap;
    }

    /**
     * Uses the same ordering as sortMap, for the Boolean map of clicked dates, so the split search
     * in getSelectedDayList walks them in the same order as the ranges.
     */
    private Map<String, Boolean> sortMapString(Map<String, Boolean> map) {
        List<Map.Entry<String, Boolean>> entryList = new ArrayList<>(map.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, Boolean>>() {
            @Override
            public int compare(Map.Entry<String, Boolean> o1, Map.Entry<String, Boolean> o2) {
                return DateUtil.getDayInterval(o2.getKey(), o1.getKey());
            }
        });
        Map<String, Boolean> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : entryList) {
            sortMap.put(entry.getKey(), entry.getValue());
        }
        return sortMap;
    }


}

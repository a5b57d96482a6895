/*
 * Turns cycle records into a list with one DayUnitDSOutput per calendar day. The day entries carry
 * a day number, countdowns to the period end, to ovulation and to the next period, a conception
 * chance, and graded achieve and avoid codes, each split into a confirmed slot and a forecast
 * slot. getALDayOutputList first keeps the output cycles that have a start time. It then uses the
 * state code to choose which cycles to rebuild and appends their day lists in turn, in some cases
 * adding filler or marker days. cycleOutGetDayOut resolves each cycle's confirmed-or-forecast
 * dates and its next period start, and outputDaysUnit builds the daily entries from them. All
 * times are seconds with a day as 24*3600, and cycleOutGetDayOut writes a computed forecast back
 * into the cycle objects it is given.
 */
package taltedex.eh.com.datalibrary.alg.bean;

import java.util.ArrayList;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Every member is static, and each call builds fresh lists; the cycle objects passed in are the
 * only outside data the code changes.
 */
public class ALDayOutputList {

    /**
     * Threshold in epoch seconds: a confirmed date counts as confirmed only when it is strictly
     * greater than this, and a resolved date below it makes cycleOutGetDayOut give up on the
     * cycle.
     */
    private static long TIME_START = 946656000;

    /**
     * 输出每个周期内的相对天数数据
     */
    private static ArrayList<DayUnitDSOutput> cycleOutGetDayOut(CycleUnitDS cycWant, int type, CycleUnitDS nextCyc) {
        // Builds the day list for one cycle. Each of the five dates (period start, period end,
        // ovulation, danger-window end and danger-window start) takes its confirmed value when
        // that exceeds TIME_START and otherwise its forecast, and a flag records which one was
        // used. type 0 takes the next period start from cycWant.nextMenstruationStartForecast and
        // never reads nextCyc, so callers may pass the same cycle or null. type 1 uses nextCyc's
        // confirmed start, or its forecast if that is unset. Any other type leaves the next start
        // at 0.
        ArrayList<DayUnitDSOutput> lstDayOutput;
        long dwendc = cycWant.dangerWindowEndConfirm;
        long dwstartc = cycWant.dangerWindowStartConfirm;
        long psc = cycWant.menstruationStartConfirm;
        long pec = cycWant.menstruationEndConfirm;
        long odc = cycWant.ovulationDayConfirm;
        boolean isPSConfirmed;
        if (psc > TIME_START)
            isPSConfirmed = true;
        else {
            isPSConfirmed = false;
            psc = cycWant.menstruationStartForecast;
        }
        boolean isPEConfirmed;
        if (pec > TIME_START)
            isPEConfirmed = true;
        else {
            isPEConfirmed = false;
            pec = cycWant.menstruationEndForecast;
        }

        boolean isOVConfirmed ;
        if(odc > TIME_START)
            isOVConfirmed = true;
        else {
            isOVConfirmed = false;
            odc = cycWant.ovulationDayForecast;
        }

        boolean isDWEConfirmed;
        if(dwendc > TIME_START)
            isDWEConfirmed = true;
        else {
            isDWEConfirmed = false;
            // If the end forecast is also unset, the window end falls back to four days after the
            // resolved ovulation day.
            dwendc = cycWant.dangerWindowEndForecast;
            if(dwendc < TIME_START )
                dwendc = odc+24*3600*4;
        }
        boolean isDWSConfirmed ;
        if(dwstartc > TIME_START){
            isDWSConfirmed = true;
        }
        else{
            // The computed danger-window start forecast is stored in the caller's cycle object, so
            // any later reader of that object sees it.
            isDWSConfirmed = false;
            if(cycWant.dangerWindowStartForecast < TIME_START){
                cycWant.dangerWindowStartForecast = pec + 24*3600;
            }
            // Whole days from start to end, truncated. Example: start on day 0 and end on day 3
            // give 3, which is under 5, so the window starts on day 5. An end on day 6 gives 6, so
            // the window starts on day 7, one day after the period end.
            int periodLength = getDaysDiff(psc, pec);
            if(periodLength < 5){
                cycWant.dangerWindowStartForecast = psc +24*3600*5;
            }else {
                cycWant.dangerWindowStartForecast = pec + 24*3600;
            }
            dwstartc = cycWant.dangerWindowStartForecast;
        }

        // If any resolved date is still below TIME_START, the cycle yields no days and callers
        // append nothing for it.
        if (dwendc < TIME_START || dwstartc < TIME_START || psc < TIME_START || pec < TIME_START
                || odc < TIME_START)
            return new ArrayList<>();

        long nextPeriodStart= 0;
        if (type == 0)
            nextPeriodStart = cycWant.nextMenstruationStartForecast;
        if (type == 1)
            nextPeriodStart = nextCyc.menstruationStartConfirm > TIME_START ?
                    nextCyc.menstruationStartConfirm : nextCyc.menstruationStartForecast;

        // An ovulation day before the period start or after the next period start is replaced:
        // ovulation moves to one day after the period end, the window starts at the period end and
        // ends 1.1 days (95040 s) after it. The confirmed flags keep their earlier values. With a
        // type other than 0 or 1, nextPeriodStart is 0, so any ovulation date fails this check.
        if (odc < psc || odc > nextPeriodStart) {
            odc = pec + 24 * 3600;
            dwendc = pec + 24 * 3600 * 11 / 10;
            dwstartc = pec;
        }

        lstDayOutput = outputDaysUnit(psc, isPSConfirmed, pec, isPEConfirmed, odc, isOVConfirmed,
               nextPeriodStart, dwstartc, isDWSConfirmed , dwendc, isDWEConfirmed);
        return lstDayOutput;
    }

    /**
     * 根据周期值 输出相对天数的时间范围
     * 排卵日之前5天 传入的周期值排卵日为相对天数值
     * 排卵日之后2天 ，为相对天数值
     */
    private static ArrayList<DayUnitDSOutput> outputDaysUnit(long ps, boolean isPSConfirmed, long pe,
                                            boolean isPEConfirmed, long od, boolean isOVConfirmed,
                                            long nextPeriodStart, long dwstart, boolean isDWSConfirmed,
                                            long dwend, boolean isDWEConfirmed) {

        // All positions are whole-day offsets from the period start, truncated, so entry i is
        // dated ps plus i days. Achieve codes: 1 in the period, 2 from after the period to five
        // days before ovulation, 3 from there to two days after ovulation with 4 on the ovulation
        // day, and 5 until the next period. Avoid codes: 1 in the period, 2 until the window
        // start, 3 inside the window, 4 after it. A code goes in the Confirm field with Forecast 0
        // when the related dates are confirmed, and the other way round when they are not.
        ArrayList<DayUnitDSOutput> DayList = new ArrayList<>();
        // Counts both end days: a start on day 0 and an end on day 4 give 5 days.
        int periodLength = (int)((pe - ps) / 24 / 3600 + 1);
        int odIndex = (int)((od - ps) / 24 / 3600);
        int dwsIndex = odIndex - 5; //排卵日之前5天
        int dweIndex = odIndex + 2; //排卵日之后2天
        int nsIndex = (int)((nextPeriodStart - ps) / 24 / 3600);
        int dwsIndex2 = (int)((dwstart - ps) / 24 /3600);
        int dweIndex2 =(int) ((dwend - ps) / 24 / 3600);

        // These clamps keep each phase after the period. With a 5-day period and ovulation on day
        // 7, dwsIndex 2 becomes 5, so the achieve-2 phase is empty. A window start on or before
        // day 5 becomes day 6, which leaves one avoid-2 day. The next period is pushed to at least
        // one day past dweIndex, so the list reaches past the fertile phase.
        dwsIndex = dwsIndex > periodLength ? dwsIndex : periodLength;
        dwsIndex2 = dwsIndex2 > periodLength ? dwsIndex2 : periodLength + 1;
        nsIndex = nsIndex > dweIndex ? nsIndex : dweIndex+1;

        // One entry per day, from the period start up to the day before the next period. Worked
        // case: period days 0-4, ovulation on day 14 and next period on day 28 give 28 entries.
        // Achieve codes are 1 on days 0-4, 2 on days 5-8, 3 on days 9-15 except 4 on day 14, and 5
        // on days 16-27.
        for (int i = 0; i < nsIndex; i++) {
            DayUnitDSOutput dayUnitDS = new DayUnitDSOutput();
            dayUnitDS.date = ps + (i * 3600) * 24;
            dayUnitDS.dayOfCycle = i + 1;//第一天为1

            // Countdown to the next period: nsIndex on day 0 and 1 on the last day.
            dayUnitDS.homePageNextMenstruation = nsIndex - i;
            if(i < dweIndex){
                // The chance rises linearly from 0 on day 0 to 0.3333 on day dweIndex-1, then
                // steps down over the next three days to a floor of 0.006; in the worked case each
                // day adds 0.3333/15. When dweIndex is 1, day 0 computes 0.0/0 in double
                // arithmetic, which gives NaN, and the check below turns that into 0.
                dayUnitDS.homePageConceptionChance = (float) (i * 0.3333 / (dweIndex - 1));
            }else if(i == dweIndex){
                dayUnitDS.homePageConceptionChance = 0.253f;
            }else if (i == dweIndex+1){
                dayUnitDS.homePageConceptionChance = 0.173f;
            }
            else if (i == dweIndex+2){
                dayUnitDS.homePageConceptionChance = 0.096f;
            }else{
                dayUnitDS.homePageConceptionChance = 0.006f;
            }
            if (Float.isNaN(dayUnitDS.homePageConceptionChance)){
                dayUnitDS.homePageConceptionChance = 0;
            }
            // Days left in the period: 0 on its last day and negative after it. dweIndex - i - 2
            // equals odIndex - i, the days left until ovulation.
            dayUnitDS.homePageMenstruationEnd = periodLength - i - 1;
            dayUnitDS.homePageOvulation = dweIndex - i - 2;
            if (i < periodLength) { // 经期

                // A confirmed start without a confirmed end marks only day 0 as confirmed and the
                // rest of the period as forecast. A confirmed end with an unconfirmed start still
                // puts the whole period in the forecast slot.
                if (isPSConfirmed && !isPEConfirmed) {
                    if (i == 0) {
                        dayUnitDS.periodAchieveConfirm = 1;
                        dayUnitDS.periodAchieveForecast = 0;
                        dayUnitDS.periodAvoidConfirm = 1;
                        dayUnitDS.periodAvoidForecast = 0;
                    } else {
                        dayUnitDS.periodAchieveForecast = 1;
                        dayUnitDS.periodAchieveConfirm = 0;
                        dayUnitDS.periodAvoidConfirm = 0;
                        dayUnitDS.periodAvoidForecast = 1;
                    }
                } else if (isPSConfirmed && isPEConfirmed) {
                    dayUnitDS.periodAchieveConfirm = 1;
                    dayUnitDS.periodAchieveForecast = 0;
                    dayUnitDS.periodAvoidConfirm = 1;
                    dayUnitDS.periodAvoidForecast = 0;
                } else {
                    dayUnitDS.periodAchieveForecast = 1;
                    dayUnitDS.periodAchieveConfirm = 0;
                    dayUnitDS.periodAvoidConfirm = 0;
                    dayUnitDS.periodAvoidForecast = 1;
                }
            }else if (i < dwsIndex) { // slightly rare
                // The phase before the fertile days counts as confirmed only when both the period
                // end and ovulation are confirmed.
                if (isPEConfirmed && isOVConfirmed) {
                    dayUnitDS.periodAchieveForecast = 0;
                    dayUnitDS.periodAchieveConfirm = 2;
                }else {
                    dayUnitDS.periodAchieveForecast = 2;
                    dayUnitDS.periodAchieveConfirm = 0;
                }
            }else if (i < dweIndex) { // relatively abundant
                if(isOVConfirmed) {
                    // dweIndex-2 is the ovulation day itself, which gets the higher code 4.
                    if(i == dweIndex-2){
                        dayUnitDS.periodAchieveForecast = 0;
                        dayUnitDS.periodAchieveConfirm = 4;
                    }else{
                        dayUnitDS.periodAchieveForecast = 0;
                        dayUnitDS.periodAchieveConfirm = 3;
                    }
                }else if(i == dweIndex-2){
                    dayUnitDS.periodAchieveForecast = 4;
                    dayUnitDS.periodAchieveConfirm = 0;
                }else{
                    dayUnitDS.periodAchieveForecast = 3;
                    dayUnitDS.periodAchieveConfirm = 0;
                }

            }else if (i < nsIndex) { // difficult to achieve

                if(isOVConfirmed) {
                    dayUnitDS.periodAchieveForecast = 0;
                    dayUnitDS.periodAchieveConfirm = 5;
                }else{
                    dayUnitDS.periodAchieveForecast = 5;
                    dayUnitDS.periodAchieveConfirm = 0;
                }
            }

            // The avoid grading uses the danger-window dates rather than the ovulation day, so its
            // phases can change on different days from the achieve phases.
            if (i < periodLength) {
                // 经期的避孕值已在上面设置
            }
            else if (i < dwsIndex2) { // cautious
                if(isDWSConfirmed) {
                    dayUnitDS.periodAvoidConfirm = 2;
                    dayUnitDS.periodAvoidForecast = 0;
                }else{
                    dayUnitDS.periodAvoidConfirm = 0;
                    dayUnitDS.periodAvoidForecast = 2;
                }
            }else if (i < dweIndex2) { // relatively lower risk
                // The in-window phase is confirmed only when both ends of the window are
                // confirmed.
                if(isDWEConfirmed && isDWSConfirmed){
                    dayUnitDS.periodAvoidConfirm = 3;
                    dayUnitDS.periodAvoidForecast = 0;
                }else{
                    dayUnitDS.periodAvoidConfirm = 0;
                    dayUnitDS.periodAvoidForecast = 3;
                }
            }else {//safe
                // After the window only the end's confirmation matters.
                if(isDWEConfirmed){
                    dayUnitDS.periodAvoidConfirm = 4;
                    dayUnitDS.periodAvoidForecast = 0;
                }else {
                    dayUnitDS.periodAvoidConfirm = 0;
                    dayUnitDS.periodAvoidForecast = 4;
                }
            }

            // i equals the current list size here, so this call appends to the end of the list.
            DayList.add(i, dayUnitDS);
        }
        return DayList;
    }

    //获取日期差
    private static int getDaysDiff(long startTime, long endTime) {
        // Whole days between two times. Long division truncates toward zero, so 36 hours gives 1
        // and minus 36 hours gives -1.
        long mm = (endTime - startTime) / 3600 / 24;
        return (int) mm;
    }

    /**
     * Counts the leading cycles that have a start, stopping at the first one whose confirmed and
     * forecast starts are both zero or negative. The count never goes past 17, and an empty array
     * gives 0.
     */
    private static int getCycleValidCount(CycleUnitDS cycThisTime[]) {
        if (cycThisTime.length == 0) {
            return 0;
        }
        int cycleValidCount = 17;
        for (int i = 0; i < cycleValidCount; i++) {
            CycleUnitDS cycleValue = cycThisTime[i];
            if (cycleValue.menstruationStartConfirm <= 0
                    && cycleValue.menstruationStartForecast <= 0)
                return i;
        }
        return cycleValidCount;
    }

    /**
     * Returns the first index below count where the two arrays' confirmed period starts differ, or
     * -1 when all count pairs match. Both arrays need at least count readable entries.
     */
    private static int findWhichCycleDelete(CycleUnitDS cyc[], CycleUnitDS cyc2[], int count) {
        int i = 0;
        for (i = 0; i < count; i++) {
            if (cyc[i].menstruationStartConfirm != cyc2[i].menstruationStartConfirm)
                break;
        }
        if (i == count)
            return -1;
        return i;
    }

    //生成第一个周期开始之前若干天的数据
    private static ArrayList<DayUnitDSOutput> outputExtraDayBeforeAll(long startDay, int before, int after){
        // Builds before filler days that end the day before startDay. Each newer iteration's date
        // is earlier and is inserted at the front, so the list ends up in ascending date order.
        // With before = 10 it runs from startDay - 10 days (countdown 10) to startDay - 1 day
        // (countdown 1). Fillers carry fixed codes: day of cycle 0, no chance, achieve 5 and avoid
        // 4 in both slots. A before of 0 or less gives an empty list.
        ArrayList<DayUnitDSOutput> DayList = new ArrayList<>();;
        if(before > 0) {
            //第一个周期之前，生成从第一个周期之前n 天至第一个周期开始的数据。
            for (int i = before; i > 0; i--) {
                DayUnitDSOutput itemDay = new DayUnitDSOutput();
                itemDay.date = startDay - 24 * 3600 * (before- i+1);
                itemDay.dayOfCycle = 0;
                itemDay.homePageNextMenstruation = before+1 - i;
                itemDay.homePageConceptionChance = 0;
                itemDay.homePageMenstruationEnd = -6;
                itemDay.homePageOvulation = -10;
                itemDay.periodAvoidConfirm = 4;
                itemDay.periodAvoidForecast = 4;
                itemDay.periodAchieveConfirm = 5;
                itemDay.periodAchieveForecast = 5;
                DayList.add(0, itemDay);
            }
        }
        return DayList;
    }

    /**
     * Marks the days left over when the first start moves later, from firstCycle to
     * secondCycleStart. count is the number of whole days between them. For starts a whole number
     * of days apart, the dates run from firstCycle - 10 days to secondCycleStart - 11 days, which
     * ends just before the 10 fillers placed ahead of the new start. Example: starts 30 days apart
     * give 30 entries. Each entry is inserted at the front, so the list is in descending date
     * order. The marker is periodAchieveForecast 99 with a countdown of 0. A second start that is
     * not later than the first gives an empty list.
     */
    private static ArrayList<DayUnitDSOutput> deleteInvalidDays(long firstCycle, long secondCycleStart){
        ArrayList<DayUnitDSOutput> DayList = new ArrayList<>();
        if(secondCycleStart > firstCycle) {
            int count = (int)((secondCycleStart - firstCycle)/3600/24);
            long delS = secondCycleStart - 24*3600*10;;
            for (int i = count; i > 0; i--) {
                DayUnitDSOutput itemDay = new DayUnitDSOutput();
                itemDay.date = delS - 24 * 3600 * i;
                itemDay.dayOfCycle = 0;
                itemDay.homePageNextMenstruation = 0;
                itemDay.homePageConceptionChance = 0;
                itemDay.homePageMenstruationEnd = -6;
                itemDay.homePageOvulation = -10;
                itemDay.periodAvoidConfirm = 4;
                itemDay.periodAvoidForecast = 4;
                itemDay.periodAchieveConfirm = 0;
                itemDay.periodAchieveForecast = 99;
                DayList.add(0, itemDay);
            }
        }
        return DayList;
    }

    /**
     * With delCount whole days from sTime to eTime, the list has three runs. Indices below
     * delCount - coutAf are dates from sTime onward, marked periodAchieveForecast 99. The next
     * coutAf entries are the last days before eTime, written as fillers that count down to 1. The
     * final coutAf entries run from sTime - 1 day back to sTime - coutAf days and are also marked
     * 99. Example: starts 30 days apart with coutAf 10 give markers on days 0-19, fillers on days
     * 20-29 and markers on days -1 to -10.
     */
    private static ArrayList<DayUnitDSOutput> deleteDaysOutput(long sTime, long eTime, int before, int coutAf){
        ArrayList<DayUnitDSOutput> DayList = new ArrayList<DayUnitDSOutput>();
        // Reversed times, or times that are not past TIME_START, yield an empty list.
        if (sTime > eTime || sTime < TIME_START || eTime < TIME_START) {
            return DayList;
        }
        int delCount = getDaysDiff(sTime, eTime);
        // When delCount is below coutAf, the middle loop starts at a negative index and add
        // throws. The catch logs the error, and the list as built so far is returned.
        try {
            for (int i = 0; i < delCount - coutAf; i++) {
                DayUnitDSOutput itemDay = new DayUnitDSOutput();
                itemDay.date = sTime + (i * 3600) * 24;
                itemDay.periodAchieveForecast = 99;
                DayList.add(i, itemDay);
            }
            for (int i = delCount - coutAf; i < delCount; i++) {
                DayUnitDSOutput itemDay = new DayUnitDSOutput();
                itemDay.date = sTime + i*3600*24;
                itemDay.homePageNextMenstruation = delCount - i;
                itemDay.homePageConceptionChance = 0;
                itemDay.homePageOvulation = 0;
                itemDay.periodAchieveConfirm = 5;
                itemDay.periodAchieveForecast = 5;
                itemDay.periodAvoidConfirm = 4;
                itemDay.periodAvoidForecast = 4;
                DayList.add(i, itemDay);
            }
            for (int i = delCount; i < delCount + coutAf; i++) {//后面的数据是指定周期之前的数据，应和之前的数据相连.
                DayUnitDSOutput itemDay = new DayUnitDSOutput();
                // These dates go backward from sTime even though their indices keep rising.
                itemDay.date = sTime - (i + 1 - delCount) * 24 * 3600;
                itemDay.periodAchieveForecast = 99;
                DayList.add(i, itemDay);
            }
        } catch (Exception e) {
            AppLog.e("ALDayOutputList deleteDaysOutput Exception e:" + e );
        }
        return DayList;
    }

    /**
     * The state code chooses which cycles to rebuild. The result joins the per-cycle day lists in
     * the order they are built, which is not always date order because filler and marker lists can
     * come last. Input and output cycles are matched by cycleNumber and by confirmed start. An
     * output with no started cycle, or a state or sub-case not handled below, returns whatever has
     * been appended, which is nothing.
     */
    public static ArrayList<DayUnitDSOutput> getALDayOutputList(int state,CycleUnitDS cycleInputThisTime[], CycleUnitDS cycleOutputThisTime[], UserUnitDS userUnitDS){
        AppLog.i("alDayOutputList, userData periodLength=" + userUnitDS.userAverageMenstruationLength + ", cycleLength=" + userUnitDS.userAverageCycleLength);
        int i = 0;
        int validCycleCount  = 0;

        // Kept cycles are packed to the front in their original order. Slots from validCycleCount
        // onward stay null, so every later index into this array must stay below validCycleCount.
        CycleUnitDS[] cycleOutputValueArray = new CycleUnitDS[cycleOutputThisTime.length];
        AppLog.i("alDayOutputList type:" + state);
        for(int ind = 0; ind < cycleOutputThisTime.length; ind++){ //截取可用的数据， 可能cycleoutput比cycleinput长
            CycleUnitDS cycData = cycleOutputThisTime[ind];
            // A cycle is kept when either of its starts exceeds 100000, which is a looser test
            // than TIME_START.
            if(cycData.menstruationStartForecast > 100000 ||
                    cycData.menstruationStartConfirm > 100000){
                cycleOutputValueArray[validCycleCount] = cycData;
                AppLog.i("alDayOutputList, vvvvv psconfirm:" + cycleOutputValueArray[validCycleCount].menstruationStartConfirm + ",forcast:" + cycleOutputValueArray[validCycleCount].menstruationStartForecast);
                validCycleCount++;
            }
        }
        ArrayList<DayUnitDSOutput> temp = new ArrayList<>();
        int ocount = cycleInputThisTime.length;
        if(validCycleCount > 0){//若输出数据为空 则不输出dayUnit；
            AppLog.i("alDayOutputList, cycleinputlength = " + ocount + "  cycleOutputlength = " + validCycleCount);

            if(state == 1 || state == 102) { //新增了一个完整周期
                if (state == 1) {
                    AppLog.i("alDayOutputList, vvvv   1");
                } else {
                    AppLog.i("alDayOutputList, vvvv   102 一代转二代");
                }
                // Ten filler days before the first cycle's confirmed start come first, then each
                // cycle paired with its successor.
                ArrayList<DayUnitDSOutput> odList0 = outputExtraDayBeforeAll(cycleOutputValueArray[0].menstruationStartConfirm, 10, 0);
                temp.addAll(odList0);
                for (i = 0; i < validCycleCount - 1; i++) {
                    CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                    CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                    // Shared pattern: when the next cycle has a confirmed start, type 1 ends this
                    // cycle at that start; otherwise type 0 ends it at its own next-start
                    // forecast.
                    if (nextCyc.menstruationStartConfirm < TIME_START) {
                        ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                        pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                        temp.addAll(pdList);
                    }else{
                        ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                        pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                        temp.addAll(pdList);
                    }
                }
                //第一次来生理期的时候 预测下周期
                CycleUnitDS cycThisTime = cycleOutputValueArray[validCycleCount - 1];
                ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                pdList = cycleOutGetDayOut(cycThisTime, 0, cycThisTime);
                temp.addAll(pdList);
                return temp;
            }else if(state == 2 || state == 6){
                // This case covers an output that begins one cycle number below the input.
                if(cycleInputThisTime[0].cycleNumber == cycleOutputValueArray[0].cycleNumber +1){
                    //对过去经期数据的插入
                    AppLog.i("alDayOutputList, vvvv   2 对过去经期数据的插入");
                    long firstCycleStartConfirm = cycleOutputValueArray[0].menstruationStartConfirm;
                    int firstInsertCycleIndex = 0;
                    // If the output's first cycle starts before the input's first, only that cycle
                    // is rebuilt, after 10 fillers, and it ends at the input's first start.
                    if(firstCycleStartConfirm < cycleInputThisTime[0].menstruationStartConfirm){
                        ArrayList<DayUnitDSOutput> odList0 = outputExtraDayBeforeAll(firstCycleStartConfirm, 10, 0);
                        temp.addAll(odList0);
                        ArrayList<DayUnitDSOutput> pdList0 = cycleOutGetDayOut(cycleOutputValueArray[0], 1, cycleInputThisTime[firstInsertCycleIndex]);
                        temp.addAll(pdList0);
                        AppLog.i("alDayOutputList, vvvv   2.0 插入的是第一个周期");
                    }else{
                        for (i = 0; i < validCycleCount - 1; i++) {
                            CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                            CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                            if (nextCyc.menstruationStartConfirm < TIME_START) {
                                ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                                pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                                temp.addAll(pdList);
                            }else{
                                ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                                pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                                temp.addAll(pdList);
                            }
                        }
                        // After the loop, i is validCycleCount - 1, the last valid cycle. Its end
                        // comes from the input cycle numbered one higher when there is one, and
                        // from its own forecast otherwise.
                        CycleUnitDS cycWant = cycleOutputValueArray[i];
                        long nextCycNumber = cycWant.cycleNumber+1;
                        int index = 0;
                        for(index = 0 ; index < ocount; index++){
                            if(cycleInputThisTime[index].cycleNumber == nextCycNumber)
                                break;
                        }
                        if(index == ocount){
                            ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycWant, 0, cycWant);
                            temp.addAll(pdList);
                        }else{
                            CycleUnitDS cycTemp = cycleInputThisTime[index];
                            if(cycTemp.menstruationStartConfirm < TIME_START){
                                ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                                pdList = cycleOutGetDayOut(cycleOutputValueArray[i], 0, cycTemp);
                                temp.addAll(pdList);
                            }else{
                                ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                                pdList = cycleOutGetDayOut(cycleOutputValueArray[i], 1, cycTemp);
                                temp.addAll(pdList);
                            }

                        }
                        AppLog.i("alDayOutputList, vvvv    插入的是中间的周期");
                    }
                    AppLog.i("alDayOutputList, vvvv   2.1");
                    return temp;
                }else if(cycleInputThisTime[ocount -1].cycleNumber == cycleOutputValueArray[0].cycleNumber
                        && ocount > 1) { // 有完整周期被修改
                    // 更新完整周期
                    AppLog.i("alDayOutputList, vvvv   2.2 新插入的一个当前周期");
                    // The input ends at the output's first cycle number and holds more than one
                    // cycle, so every output cycle is rebuilt. The last one ends at its own
                    // forecast, with nextCyc null, which type 0 allows.
                    for (i = 0; i < validCycleCount - 1; i++) {
                        CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                        CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                        if (nextCyc.menstruationStartConfirm < TIME_START) {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                            temp.addAll(pdList);
                        } else {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                            temp.addAll(pdList);
                        }
                    }
                    ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                    pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount - 1], 0, null);
                    temp.addAll(pdList);
                    return temp;
                }else if(cycleInputThisTime[ocount -1].cycleNumber == cycleOutputValueArray[0].cycleNumber
                        && ocount == 1){
                    // Same rebuild for a single input cycle, followed by 10 fillers before the
                    // output's start and deleteInvalidDays markers between the input's and the
                    // output's first starts.
                    AppLog.i("alDayOutputList, vvvv   2.2.1 对唯一周期进行修改");
                    for (i = 0; i < validCycleCount - 1; i++) {
                        CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                        CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                        if (nextCyc.menstruationStartConfirm < TIME_START) {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                            temp.addAll(pdList);
                        } else {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                            temp.addAll(pdList);
                        }
                    }
                    ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                    pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount - 1], 0, null);
                    temp.addAll(pdList);

                    ArrayList<DayUnitDSOutput> odList0 = outputExtraDayBeforeAll(cycleOutputValueArray[0].menstruationStartConfirm, 10, 0);
                    temp.addAll(odList0);
                    ArrayList<DayUnitDSOutput> idList0 = deleteInvalidDays(cycleInputThisTime[0].menstruationStartConfirm, cycleOutputValueArray[0].menstruationStartConfirm);
                    temp.addAll(idList0);
                    return temp;
                }else if(cycleInputThisTime[ocount -1].cycleNumber == cycleOutputValueArray[0].cycleNumber +1 &&
                        validCycleCount > 1){
                    // Reached only when the input's first number is not the output's first plus
                    // one, but its last number is; with at least two valid cycles, all of them are
                    // rebuilt.
                    AppLog.i("alDayOutputList, vvvv   3 对当前的周期进行修改");
                    for (i = 0; i < validCycleCount - 1; i++) {
                        CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                        CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                        if (nextCyc.menstruationStartConfirm < TIME_START) {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                            temp.addAll(pdList);
                        } else {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                            temp.addAll(pdList);
                        }
                    }
                    ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                    pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount - 1], 0, null);
                    temp.addAll(pdList);
                    AppLog.i("alDayOutputList, vvvv   3.1");
                    return temp;
                }else if(cycleInputThisTime[0].cycleNumber== cycleOutputValueArray[0].cycleNumber
                        && validCycleCount == 1){
                    // One valid output cycle, matching the input's first number. A single input
                    // cycle is handled by the 2.2.1 case above, so here the input holds at least
                    // two cycles. That means cycleInputThisTime[1] exists, and its start ends the
                    // rebuilt cycle.
                    AppLog.i("alDayOutputList, vvvv   4 对历史的第一个经期开始进行修改");

                    int firstInsertCycleIndex = 0;
                    long firstCycleStartConfirm = cycleOutputValueArray[firstInsertCycleIndex].menstruationStartConfirm;

                    ArrayList<DayUnitDSOutput> odList0 = outputExtraDayBeforeAll(firstCycleStartConfirm, 10, 0);
                    temp.addAll(odList0);
                    ArrayList<DayUnitDSOutput> pdList0 = cycleOutGetDayOut(cycleOutputValueArray[0], 1, cycleInputThisTime[1]);
                    temp.addAll(pdList0);
                    // Marks the days from the old first start up to the fillers placed before the
                    // new one.
                    ArrayList<DayUnitDSOutput> idList0 = deleteInvalidDays(cycleInputThisTime[0].menstruationStartConfirm, firstCycleStartConfirm);
                    temp.addAll(idList0);
                    AppLog.i("alDayOutputList, vvvv   4.1");

                    return temp;
                }
                else if(validCycleCount == 2){
                    // With exactly two valid cycles and the second numbered strictly inside the
                    // input's range, the pair is rebuilt. The second cycle then ends at the input
                    // cycle numbered one higher if that exists. This case falls through to the
                    // final return.
                    long sNumOtemp = cycleOutputValueArray[1].cycleNumber;
                    long sNumItemp = cycleInputThisTime[0].cycleNumber;
                    long eNumItemp = cycleInputThisTime[ocount - 1].cycleNumber;
                    if(sNumItemp < sNumOtemp && eNumItemp > sNumOtemp){
                        AppLog.i("alDayOutputList, vvvv   5 对历史中经期进行修改");
                        ArrayList<DayUnitDSOutput> pdList;
                        for (i = 0; i < validCycleCount - 1; i++) {
                            CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                            CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                            if (nextCyc.menstruationStartConfirm < TIME_START) {
                                pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                                temp.addAll(pdList);
                            } else {
                                pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                                temp.addAll(pdList);
                            }
                        }

                        int nextCycNumber = cycleOutputValueArray[validCycleCount - 1].cycleNumber+1;
                        int index2;
                        for(index2 = 0 ; index2 < ocount ; index2 ++){
                            if(cycleInputThisTime[index2].cycleNumber == nextCycNumber){
                                break;
                            }
                        }
                        if(index2 == ocount){
                            pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount -1], 0, cycleOutputValueArray[validCycleCount -1]);
                            temp.addAll(pdList);
                        }else {
                            pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount - 1], 1, cycleInputThisTime[index2]);
                            temp.addAll(pdList);
                        }
                        AppLog.i("alDayOutputList, vvvv   5.1");
                    }
                }
            }else if(state == 3){
                // The last input cycle is the output's first, so every valid cycle is rebuilt and
                // the last one ends at its own forecast.
                if(cycleInputThisTime[ocount - 1].cycleNumber == cycleOutputValueArray[0].cycleNumber) {
                    AppLog.i("alDayOutputList, vvvv   6 插入的是当前周期的经期结束");
                    for (i = 0; i < validCycleCount - 1; i++) {
                        CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                        CycleUnitDS nextCyc = cycleOutputValueArray[i + 1];
                        if (nextCyc.menstruationStartConfirm < TIME_START) {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 0, nextCyc);
                            temp.addAll(pdList);
                        } else {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycThisTime, 1, nextCyc);
                            temp.addAll(pdList);
                        }
                    }
                    CycleUnitDS cycWant = cycleOutputValueArray[i];
                    ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                    pdList = cycleOutGetDayOut(cycWant, 0,cycWant);
                    temp.addAll(pdList);
                    AppLog.i("alDayOutputList, vvvv   6.1");
                    return temp;
                }else {
                    AppLog.i("alDayOutputList, vvvv   7 插入的是历史周期的经期结束");
                    int inputIndex;
                    // Otherwise only the last valid output cycle is rebuilt, ending at the start
                    // of the input cycle that follows the one with the same number. If no input
                    // cycle has that number, nothing is added.
                    for (inputIndex = 0; inputIndex < ocount; inputIndex++) {
                        if(cycleInputThisTime[inputIndex].cycleNumber == cycleOutputValueArray[validCycleCount-1].cycleNumber){
                            break;
                        }
                    }
                    if(inputIndex < ocount) {
                        ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                        pdList = cycleOutGetDayOut(cycleOutputValueArray[validCycleCount - 1], 1, cycleInputThisTime[inputIndex + 1]);
                        temp.addAll(pdList);
                    }

                    AppLog.i("alDayOutputList, vvvv   7.1");
                    return temp;
                }
            }else if(state == 4){
                AppLog.i("alDayOutputList, cycleInput[0].cycleNumber=" + cycleInputThisTime[0].cycleNumber +
                        "; cycleOutput[0].cycleNumber:" +
                        cycleOutputValueArray[0].cycleNumber);
                // When both lists end on the same confirmed start, findWhichCycleDelete finds
                // where the starts differ. Index 0 rewrites the days before the new first start
                // with deleteDaysOutput. A later index rebuilds the preceding output cycle so that
                // it runs up to that cycle. -1 adds nothing.
                if(cycleInputThisTime[ocount -1].menstruationStartConfirm ==
                        cycleOutputValueArray[validCycleCount-1].menstruationStartConfirm){
                    AppLog.i("alDayOutputList, vvvv   8 删除的是历史周期的经期开始");
                    int cd = findWhichCycleDelete(cycleInputThisTime, cycleOutputValueArray, ocount);
                    if(cd == 0) {
                        AppLog.i("alDayOutputList, vvvv   8.0 删除的是第一个周期的经期开始");
                        ArrayList<DayUnitDSOutput> delDayList = new ArrayList<>();
                        delDayList = deleteDaysOutput(cycleInputThisTime[0].menstruationStartConfirm,
                                cycleOutputValueArray[0].menstruationStartConfirm,
                                10, 10);
                        temp.addAll(delDayList);
                    }else{
                        AppLog.i("alDayOutputList, vvvv    删除的是中间周期的经期开始");
                        if(cd != -1) {
                            ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                            pdList = cycleOutGetDayOut(cycleOutputValueArray[cd - 1], 1, cycleOutputValueArray[cd]);
                            temp.addAll(pdList);
                        }
                    }

                    AppLog.i("alDayOutputList, vvvv   8.1");
                    return temp;
                }else if(cycleInputThisTime[ocount -1].cycleNumber ==
                        cycleOutputValueArray[0].cycleNumber+1) {
                    AppLog.i("alDayOutputList, vvvv   9 删除的是当前周期的经期开始");
                    // When the input ends one number after the output's first, every valid cycle
                    // except the last is rebuilt, each ending at its own forecast.
                    for (i = 0; i < validCycleCount-1; i++) {
                        CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                        ArrayList<DayUnitDSOutput> pdList = new ArrayList<>();
                        pdList = cycleOutGetDayOut(cycThisTime, 0, cycThisTime);
                        temp.addAll(pdList);
                    }
                    AppLog.i("alDayOutputList, vvvv   9.1");
                    return temp;
                }

            }else if(state == 5){
                AppLog.i("alDayOutputList, vvvv   10");
                ArrayList<DayUnitDSOutput> pdList;//delete the last one
                AppLog.i("alDayOutputList, vvvv   10 删除的是当前周期的经期结束");
                // Every valid cycle except the last is rebuilt alone at its own next-start
                // forecast, so the last output cycle gets no days.
                for (i = 0; i < validCycleCount - 1; i++) {
                    CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                    pdList = cycleOutGetDayOut(cycThisTime, 0, cycThisTime);
                    temp.addAll(pdList);
                }
                AppLog.i("alDayOutputList, vvvv   10.1");
                return temp;
            }else if(state == 7){
                AppLog.i("alDayOutputList, vvvv   11 当APP自动调整生理期到当天的后一天的时候");
                // The last input cycle is rebuilt first, ending at the output's first start, and
                // then each output pair. Here a confirmed start below 100, not TIME_START, selects
                // type 0. cycleOutGetDayOut may write a danger-window forecast into that input
                // cycle.
                ArrayList<DayUnitDSOutput> pdList = cycleOutGetDayOut(
                        cycleInputThisTime[ocount - 1], 1, cycleOutputValueArray[0]);
                temp.addAll(pdList);
                for (int ii = 0 ; ii < validCycleCount-1; ii++){
                    CycleUnitDS cycWant = cycleOutputValueArray[ii + 1];
                    CycleUnitDS cycWant1 = cycleOutputValueArray[ii];
                    if(cycWant.menstruationStartConfirm <100){
                        pdList = cycleOutGetDayOut(cycWant1, 0, cycWant);
                        temp.addAll(pdList);
                    }else{
                        pdList = cycleOutGetDayOut(cycWant1, 1, cycWant);
                        temp.addAll(pdList);
                    }
                }
                AppLog.i("alDayOutputList, vvvv   11.1");
                return temp;

            }else if(state == 11 || state == 12 || state == 13 || state == 14){
                //刷新算法 不需要 历史dayUnitList 数据  对目前周期列表的dayUnitList
                AppLog.i("alDayOutputList, vvvv   12");
                // Every valid cycle is rebuilt on its own, each ending at its own next-start
                // forecast.
                for (i = 0; i < validCycleCount; i++) {
                    CycleUnitDS cycThisTime = cycleOutputValueArray[i];
                    ArrayList<DayUnitDSOutput> pdList= new ArrayList<>();
                    pdList = cycleOutGetDayOut(cycThisTime, 0, cycThisTime);
                    temp.addAll(pdList);

                }
                AppLog.i("alDayOutputList, vvvv   12.1");
                return temp;
            }else if(state == 23 || state == 24 || state == 25){
                //输出的第一个周期与输入中其后一周期之前的周期开始一致时，重新生成该周期的数据
                AppLog.i("alDayOutputList, vvvv   13");

                // Finds the input cycle numbered one past the output's first. When the input cycle
                // just before it has the same confirmed start as the output's first, that output
                // cycle is rebuilt to end at the found cycle's start.
                long oNumber = cycleOutputValueArray[0].cycleNumber + 1;
                int tempInd = 0;
                for (tempInd = 0; tempInd < ocount ; tempInd++){
                    if(cycleInputThisTime[tempInd].cycleNumber == oNumber)
                        break;
                }
                if(tempInd != ocount){
                    if(cycleInputThisTime[tempInd - 1 ].menstruationStartConfirm == cycleOutputValueArray[0].menstruationStartConfirm){
                        ArrayList<DayUnitDSOutput> pdList;//过去数据生成
                        pdList = cycleOutGetDayOut(cycleOutputValueArray[0], 1, cycleInputThisTime[tempInd]);
                        temp.addAll(pdList);
                    }
                }

                AppLog.i("alDayOutputList, vvvv   13.1");
                return temp;
            }
        }
    // Reached when no output cycle has a start, for states not handled above, and for sub-cases
    // that do not return inside their branch.
    return temp;
    }
}

package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.ask_ai.AskAIDataShareUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.simple.eventbus.EventBus;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.DayRecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshChartMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.view.home.adapter1.DailyInsightsUtils;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * Builds the home chart data: per-day outputs grouped into cycles, the selected position, and the
 * day records that are saved.
 */
public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {

    private Map<String, DayUnitDSOutput> allDayMap; //按日期存储的每日数据

    private Map<String, DayTestList> dayTestStripListMap; //按日期存储的当天test list

    private final Map<String, List<Temperature>> dayTemperatureListMap; //用于查询当天温度列表

    private final HomeCurveListSnapshot curveListSnapshot;
    private List<List<DayUnitDSOutput>> allCurveList;//主页数据源
    private List<DayUnitDSOutput> pregnancyCurveList;//figure数据源
    private int currentPosition;//选定的position
    private SimpleDateFormat simpleDateFormat;
    private boolean isLogPeriod;
    private boolean initCycleData;
    private Activity mContext;

    /**
     * Synchronized because every run clears and refills the shared maps and lists. initCycleData
     * stays false until the end, and stays false if the run throws.
     */
    private synchronized void getCycleData(Date date) {
        long beginTime = System.currentTimeMillis();
        AppLog.d("获取chart数据 begin");
        initCycleData = false;
        allDayMap.clear();
        allCurveList.clear();
        pregnancyCurveList.clear();
        dayTestStripListMap.clear();
        currentPosition = 0;
        isLogPeriod = false;

        int lastCycleNum = 0;//之前所有周期的天数之和

        List<DayUnitDSOutput> pregnancyDaysList = new ArrayList<>();//处理过的所有天
        List<List<DayUnitDSOutput>> dayUnitDSOutputs = new ArrayList<>();//按周期分组的数据列表

        List<DayRecord> recordList = new ArrayList<>();
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();//该用户所有算法数据
        List<DayUnitDSOutput> dayUnitDSOutputList = new ArrayList<>();//all day
        List<DayUnitDSOutput> outputsByDays = new ArrayList<>();
        List<DayUnitDSOutput> currentCycleOutputs = new ArrayList<>();//当前周期中已生成记录的天

        // The test map was cleared above and must be rebuilt before the day loop reads it through
        // getDayTestList and the ratio lookup.
        assemblyDayTestListMap();

        if (algInfoList != null && !algInfoList.isEmpty()) {
            int homeData = 0;

            for (int i = 0; i < algInfoList.size(); i++) {
                AlgInfo algInfo = algInfoList.get(i);
                int isOvulation;

                DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
                dayUnitDSOutput.date = DateUtil.stringDateToLong(algInfo.getInfo_date());
                dayUnitDSOutput.homePageOvulation = algInfo.getInfo_ovulation();
                dayUnitDSOutput.homePageMenstruationEnd = algInfo.getInfo_menstruation_end();
                dayUnitDSOutput.homePageNextMenstruation = algInfo.getInfo_next_menstruation();
                dayUnitDSOutput.dayOfCycle = algInfo.getInfo_day_cycle();
                dayUnitDSOutput.periodAchieveForecast = algInfo.getInfo_period_achieve_forecast();
                // isOvulation keeps the raw confirm value. The filter below uses it, not a 5
                // written in its place.
                isOvulation = dayUnitDSOutput.periodAchieveConfirm = algInfo.getInfo_period_achieve_confirm();
                //Home_Page_Menstruation_Start赋值
                if (dayUnitDSOutput.periodAchieveForecast > 0) {
                    // homeData numbers consecutive forecast days 1, 2, 3 and so on. It resets
                    // after the day whose homePageNextMenstruation is 1, so that day keeps its
                    // number and the next forecast run starts again at 1.
                    dayUnitDSOutput.homePageMenstruationStart = ++homeData;
                    if (dayUnitDSOutput.homePageNextMenstruation == 1) homeData = 0;
                    // The previous row is the previous AlgInfo in list order, not the previous
                    // kept day. Rows filtered out below still count, and the list is not yet
                    // sorted here.
                    if (i >= 1 && dayUnitDSOutput.periodAchieveForecast == 3 &&
                            algInfoList.get(i - 1).getInfo_period_achieve_forecast() == 4) {
                        dayUnitDSOutput.periodAchieveForecast = 5;
                    }
                } else {
                    dayUnitDSOutput.homePageMenstruationStart = dayUnitDSOutput.dayOfCycle;

                    if (i >= 1 && isOvulation == 3 &&
                            algInfoList.get(i - 1).getInfo_period_achieve_confirm() == 4) {
                        dayUnitDSOutput.periodAchieveConfirm = 5;
                    }
                }
                //不取50~55及60的记录
                if (isOvulation < 50 || isOvulation > 55) {
                    if (isOvulation != 60) {
                        dayUnitDSOutputList.add(dayUnitDSOutput);
                        // allDayMap is keyed by the getDate12 string. A duplicate date replaces
                        // the earlier entry in the map, but both stay in dayUnitDSOutputList.
                        String fileName = DateUtil.getDate12(dayUnitDSOutput.date);
                        allDayMap.put(fileName, dayUnitDSOutput);
                    }
                }
            }
            if (!dayUnitDSOutputList.isEmpty()) {
                // This is computed once for all days and used by setPredictPeriod.
                Date firstForecastCycle = getFirstForecastCycle();
                // Sorted by date because the cycle split and every previous-day and next-day
                // lookup depend on calendar order.
                Collections.sort(dayUnitDSOutputList, new Comparator<DayUnitDSOutput>() {
                    @Override
                    public int compare(DayUnitDSOutput o1, DayUnitDSOutput o2) {
                        long date1 = o1.getDate();
                        long date2 = o2.getDate();
                        return Long.compare(date1, date2);
                    }
                });

                AppLog.d("all days size：" + dayUnitDSOutputList.size());

                //current position
                String currentDateStr = simpleDateFormat.format(date);
                AppLog.d("当前选择的日期：" + currentDateStr);
                //按day of cycle为1的天切分周期
                for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                    outputsByDays.add(dayUnitDSOutputList.get(i));
                    if (i == dayUnitDSOutputList.size() - 1) {
                        dayUnitDSOutputs.add(outputsByDays);
                    } else {
                        if (dayUnitDSOutputList.get(i + 1).getDayOfCycle() == 1) {
                            dayUnitDSOutputs.add(outputsByDays);
                            outputsByDays = new ArrayList<>();
                        }
                    }
                }

                AppLog.d("cycle总数：" + dayUnitDSOutputs.size());

                long currentTimeMillis = System.currentTimeMillis();
                // This is formatted with the same formatter as the day dates, so the peak-is-today
                // check compares like strings.
                String currentDate = simpleDateFormat.format(currentTimeMillis);
                int fertilityCycleIndex = -1;//上次按LH test处理的周期下标
                boolean firstFertilityCycle = true;//是否还没有按LH test处理过的周期
                int lastMenstruationIndex = -1;//紧随月经之后那天的index

                for (int i = 0; i < dayUnitDSOutputs.size(); i++) {
                    List<DayUnitDSOutput> cycleList = dayUnitDSOutputs.get(i);

                    if (i != 0) {
                        // lastCycleNum is the total number of days in all earlier cycles. With it,
                        // currentPosition becomes a flat index across the whole chart, assuming
                        // dayOfCycle runs from 1 without gaps. Example: cycles of 28 and 30 days,
                        // selected cd 5 in the third cycle, gives 4 + 58 = 62.
                        lastCycleNum += dayUnitDSOutputs.get(i - 1).size();
                    }

                    if (cycleList != null && cycleList.size() > 0) {
                        //cycle是否正常结束
                        String tempPreCycleDate = DateUtil.getDate12(cycleList.get(0).date);
                        boolean isCycleEnd = true;
                        // The cycle counts as ended only when its first day has a confirmed value
                        // above 0.
                        if (tempPreCycleDate != null && cycleList.get(0).periodAchieveConfirm <= 0) isCycleEnd = false;
                        //周期开始、结束时间
                        String startDate = DateUtil.getStartDate(tempPreCycleDate);
                        long currentCycleStartTime = DateUtil.stringDateToLong(startDate);

                        String tempNextCycleDate = DateUtil.getDate12(cycleList.get(cycleList.size() - 1).date);
                        String endDate = DateUtil.getEndDate(tempNextCycleDate);
                        long currentCycleEndTime = DateUtil.stringDateToLong(endDate);
                        //是否是当前cycle
                        boolean isCurrentCycle = false;
                        // Both bounds are strict; the current time must fall inside the cycle's
                        // start and end.
                        if (currentCycleStartTime < currentTimeMillis && currentTimeMillis < currentCycleEndTime) {
                            isCurrentCycle = true;
                        }
                        //当前cycle是否包含peak test 并返回对应的date
                        String currentCycleHavePeakTestDate = getCurrentCycleHavePeakTestsDate(tempPreCycleDate, tempNextCycleDate);
                        //当前周期是否有手动添加的排卵
                        Btrecord currentCycleHaveManualOVU = AiPeakAlgorithm.getInstance().getCurrentCycleHaveManualOVU(startDate, endDate);

                        boolean isThereManualOvulation = currentCycleHaveManualOVU != null;//是否有手动添加的卵
                        //当前周期有什么样的test
                        List<Integer> cycleHaveTestTypeList = checkCurrentCycleTestHave(tempPreCycleDate, tempNextCycleDate);
                        //检测当前cycle是否有pdg和LH test
                        boolean cycleHavePDGTest = cycleHaveTestTypeList.contains(TestType.PDG.value);
                        boolean cycleHaveLHTest = false;
                        if (cycleHaveTestTypeList.contains(TestType.OTHER.value) ||
                                cycleHaveTestTypeList.contains(TestType.TALTEDEX.value) ||
                                cycleHaveTestTypeList.contains(TestType.EASY.value)) {
                            cycleHaveLHTest = true;
                        }

                        int firstPeakFertilityCD = -1;//此cycle中第一个peak的cd
                        int lastPeriod = 0;
                        int firstHighFertilityCD = -1;//此cycle中第一个由低转高的cd
                        for (int day = 0; day < cycleList.size(); day++) {
                            DayUnitDSOutput curveDayData = cycleList.get(day);
                            // Every day in the cycle gets the same cycle-wide test flags.
                            curveDayData.cycleHaveLHTestList = cycleHaveLHTest;
                            curveDayData.setCycleHavePDGTestList(cycleHavePDGTest);

                            String curveDay = DateUtil.getDate12(curveDayData.date);
                            boolean isTodayHaveTestStrip = false;//当天是否具有LH test
                            DayTestList dayTestList = getDayTestList(curveDayData);//根据日期，获取对应当天test

                            if (dayTestList != null) {
                                isTodayHaveTestStrip = dayTestList.haveLHTest();
                                curveDayData.setTestStripList(dayTestList.testStripList);
                            }
                            //给当天设置温度数据
                            String dayDate = DateUtil.getYYMMDDStr(curveDayData.getDate());
                            curveDayData.setTemperatureList(dayTemperatureListMap.get(dayDate));
                            boolean isHavePeakCd = false;//当天是peak且是今天
                            boolean isPeakCd = false;//当天是ai peak
                            //标记当前cycle的peak
                            if (!TextUtils.isEmpty(currentCycleHavePeakTestDate)) {
                                curveDayData.setCycleHaveLHPeak(true);
                                AppLog.devLog("当前cycle有peak：" + currentCycleHavePeakTestDate);
                                String currentCyclePeakTestDate = DateUtil.getDate12(currentCycleHavePeakTestDate);
                                if (currentCyclePeakTestDate != null && currentCyclePeakTestDate.equals(curveDay)) {
                                    curveDayData.setHavePeak(true);
                                    AppLog.d("当前是peak：" + curveDay);
                                    String currentCurveDay = simpleDateFormat.format(curveDayData.date);
                                    if (currentCurveDay.equals(currentDate)) {
                                        isHavePeakCd = true;
                                    }
                                }
                            } else {
                                if (MemData.isEnableAiPeakDisplay()) {
                                    //查看下一天的状态
                                    int nextDayIndex = day + 1;
                                    // An AI peak is looked for only when the cycle has no LH peak
                                    // test date, the display flag is on, and a next day exists in
                                    // the same cycle. The last day of a cycle never gets one.
                                    if (nextDayIndex <= cycleList.size() - 1) {
                                        DayUnitDSOutput nextDayData = cycleList.get(nextDayIndex);
                                        if (nextDayData.periodAchieveConfirm == 4 || nextDayData.periodAchieveForecast == 4) {
                                            // A forecast cycle (first day not confirmed), an
                                            // unconfirmed day and a next day with forecast value 4
                                            // always mark the AI peak.
                                            if (!isCycleEnd && curveDayData.periodAchieveConfirm <= 0 && nextDayData.periodAchieveForecast == 4) {
                                                curveDayData.setAiPeak(true);
                                            } else if (!isCurrentCycle && curveDayData.date < System.currentTimeMillis()) {//历史周期 以LH test判定
                                                curveDayData.setAiPeak(isTodayHaveTestStrip);
                                            } else {
                                                curveDayData.setAiPeak(true);
                                            }

                                            if (curveDayData.isAiPeak()) {
                                                isHavePeakCd = false;
                                                isPeakCd = true;
                                            }
                                        }
                                    }
                                }
                            }
                            //处理currentPosition
                            if (!TextUtils.isEmpty(currentDateStr)
                                    && currentDateStr.equals(simpleDateFormat.format(curveDayData.getDate()))) {
                                // Both branches give the same value in the first cycle, since
                                // lastCycleNum is still 0 there.
                                if (i == 0) {
                                    currentPosition = curveDayData.getDayOfCycle() - 1;//cycle中第0天
                                } else {
                                    currentPosition = curveDayData.getDayOfCycle() - 1 + lastCycleNum;
                                }
                                if (curveDayData.periodAchieveConfirm == 1) {
                                    isLogPeriod = true;
                                }
                            }

                            // Heights are built from the previous day's height in this same pass,
                            // so days must be visited in index order.
                            if (curveDayData.periodAchieveConfirm == 1 || curveDayData.periodAchieveForecast == 1) {
                                curveDayData.setPeriodState(1);
                                if (day == 0) {
                                    curveDayData.setHeightPercent(10);
                                } else {
                                    curveDayData.setHeightPercent(getRandom(cycleList.get(day - 1).getHeightPercent(), 11));
                                }
                            } else if (curveDayData.periodAchieveConfirm == 4 || curveDayData.periodAchieveForecast == 4) {
                                curveDayData.setPeriodState(5);
                                curveDayData.setHeightPercent(getRandom(75, 84));

                                // Positive values on the next day are rewritten to 5 before that
                                // day is visited, so it takes the == 5 branch when its turn comes.
                                // Values of 0 or below stay as they are, which keeps the
                                // forecast/confirmed split in line 475.
                                if (day + 1 < cycleList.size() - 1) {
                                    DayUnitDSOutput nextCurveDayData = cycleList.get(day + 1);
                                    if (nextCurveDayData.periodAchieveConfirm > 0) {
                                        nextCurveDayData.periodAchieveConfirm = 5;
                                    }
                                    if (nextCurveDayData.periodAchieveForecast > 0) {
                                        nextCurveDayData.periodAchieveForecast = 5;
                                    }
                                }
                                // lastPeriod is the index of the last day in this cycle holding
                                // the value 4. It drives the distance checks in the == 5 branch
                                // and ovuCD after the loop. With no such day it stays 0, so ovuCD
                                // becomes 1.
                                lastPeriod = day;
                                String fileName = DateUtil.getDate12(curveDayData.date);
                                // The map entry is replaced only for dates already in it, which
                                // are the rows kept at load.
                                if (allDayMap.containsKey(fileName)) {
                                    curveDayData.setHomePageOvulation(0);
                                    allDayMap.put(fileName, curveDayData);
                                }
                            } else if (curveDayData.periodAchieveConfirm == 5 || curveDayData.periodAchieveForecast == 5) {
                                curveDayData.setPeriodState(2);
                                if (day == cycleList.size() - 1) {
                                    curveDayData.setHeightPercent(10);
                                } else if (day >= 1 && day - lastPeriod <= 4) {
                                    DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                    if (dayUnitDSOutput.periodAchieveConfirm != 4 && dayUnitDSOutput.periodAchieveForecast != 4) {
                                        //默认20-begin
                                        curveDayData.setHeightPercent(getRandom(20, dayUnitDSOutput.getHeightPercent()));
                                    } else {
                                        //默认50-60
                                        curveDayData.setHeightPercent(getRandom(50, 60));
                                    }
                                } else if (day >= 1 && day - lastPeriod <= 8) {//默认20-begin
                                    curveDayData.setHeightPercent(getRandom(20, cycleList.get(day - 1).getHeightPercent()));
                                } else if (day >= 1) {//默认10-begin
                                    curveDayData.setHeightPercent(getRandom(10, cycleList.get(day - 1).getHeightPercent()));
                                }
                            } else {
                                if (day >= 1) {
                                    DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                    if (dayUnitDSOutput.periodAchieveConfirm == 1 || dayUnitDSOutput.periodAchieveForecast == 1) {
                                        // lastMenstruationIndex points at the first day after a
                                        // day with the value 1. It is declared outside the cycle
                                        // loop, so it carries into later cycles until a new value
                                        // is found.
                                        lastMenstruationIndex = day;
                                    }
                                }
                                //按距离下一个4的天数计算状态
                                if ((day + 5) < cycleList.size() && (cycleList.get(day + 5).periodAchieveConfirm == 4 || cycleList.get(day + 5).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 5) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(5);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 4) < cycleList.size() && (cycleList.get(day + 4).periodAchieveConfirm == 4 || cycleList.get(day + 4).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 4) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(4);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 3) < cycleList.size() && (cycleList.get(day + 3).periodAchieveConfirm == 4 || cycleList.get(day + 3).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 3) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(3);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 2) < cycleList.size() && (cycleList.get(day + 2).periodAchieveConfirm == 4 || cycleList.get(day + 2).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 2) {
                                    curveDayData.setPeriodState(4);
                                    // Peak and AI-peak days use a different random range from
                                    // other state-4 days.
                                    if (!isHavePeakCd && !isPeakCd) {
                                        curveDayData.setHeightPercent(getRandom(85, 91));
                                    } else {
                                        curveDayData.setHeightPercent(getRandom(85, 89));
                                    }

                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(2);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 1) < cycleList.size() && (cycleList.get(day + 1).periodAchieveConfirm == 4 || cycleList.get(day + 1).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 1) {
                                    curveDayData.setPeriodState(4);
                                    if (!isHavePeakCd && !isPeakCd) {
                                        // The day before a value of 4 gets height 95. When it is a
                                        // peak day or an AI peak it gets 89 instead, and the day
                                        // before it is lowered to 85.
                                        curveDayData.setHeightPercent(95);
                                    } else {
                                        curveDayData.setHeightPercent(89);
                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            dayUnitDSOutput.setHeightPercent(85);
                                        }
                                    }

                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(1);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if (!firstFertilityCycle && fertilityCycleIndex != i) {
                                    curveDayData.setLhLevel(1);
                                    curveDayData.setPeriodState(2);
                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodAchieveConfirm() == 1 || dayUnitDSOutput.getPeriodAchieveForecast() == 1) {
                                            curveDayData.setHeightPercent(15);//默认15
                                        } else {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                        }
                                    }
                                } else if (cycleHaveLHTest) {
                                    //LH test比值
                                    double maxValue = -1;
                                    // The strip lookup key is the first 10 characters of the
                                    // getDate12 string. maxValue stays -1 when there is no such
                                    // date string or no strips for the day.
                                    if (!TextUtils.isEmpty(curveDay) && curveDay.length() >= 10) {
                                        String curveDay10 = curveDay.substring(0, 10);
                                        DayTestList list = dayTestStripListMap.get(curveDay10);
                                        if (list != null) maxValue = maxRatio(list.testStripList);
                                    }

                                    // With no ratio for the day, the level follows the previous
                                    // day. After a day in period state 1 it is low at height 15.
                                    // After a high day it stays high. Otherwise it is low,
                                    // starting from the previous height.
                                    if (maxValue < 0) {
                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            if (dayUnitDSOutput.getPeriodState() == 1) {
                                                curveDayData.setLhLevel(1);
                                                curveDayData.setPeriodState(2);
                                                curveDayData.setHeightPercent(15);
                                            } else if (dayUnitDSOutput.getLhLevel() == 2) {
                                                curveDayData.setLhLevel(2);
                                                curveDayData.setPeriodState(3);
                                                if (dayUnitDSOutput.getPeriodState() == 3) {
                                                    curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                                } else {//默认30~50
                                                    curveDayData.setHeightPercent(getRandom(30, 50));
                                                }
                                            } else {
                                                curveDayData.setLhLevel(1);
                                                curveDayData.setPeriodState(2);
                                                curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                            }
                                        } else {
                                            curveDayData.setLhLevel(1);
                                            curveDayData.setPeriodState(2);
                                            curveDayData.setHeightPercent(15);
                                        }
                                    } else if (isLHLow(maxValue)) {
                                        // A low ratio is passed to changeBeforeResultLow together
                                        // with the first index after menstruation and the current
                                        // index.
                                        changeBeforeResultLow(cycleList, lastMenstruationIndex, day);
                                    } else {
                                        curveDayData.setLhLevel(2);
                                        curveDayData.setPeriodState(3);

                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            if (dayUnitDSOutput.getPeriodState() == 3) {
                                                curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                            } else {//默认30~50
                                                curveDayData.setHeightPercent(getRandom(30, 50));
                                            }
                                        }
                                    }

                                    fertilityCycleIndex = i;
                                    firstFertilityCycle = false;
                                } else {
                                    curveDayData.setLhLevel(1);
                                    curveDayData.setPeriodState(2);
                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodAchieveConfirm() == 1 || dayUnitDSOutput.getPeriodAchieveForecast() == 1) {
                                            curveDayData.setHeightPercent(15);//默认15
                                        } else {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                        }
                                    }
                                }
                            }

                            // Any height above 95 is set to 90.
                            if (curveDayData.getHeightPercent() > 95) {
                                curveDayData.setHeightPercent(90);
                            }
                            curveDayData.setCurrentCycle(i + 1);
                            curveDayData.setIsForecastData(curveDayData.periodAchieveConfirm <= 0);
                            setPredictPeriod(firstForecastCycle, curveDayData);
                            //记录第一个由低生育力转为高生育力的cd
                            if (day >= 1 && (curveDayData.getPeriodState() == 3 || curveDayData.getPeriodState() == 4
                                    || curveDayData.getPeriodState() == 5)) {
                                DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                if (dayUnitDSOutput != null && (dayUnitDSOutput.getPeriodState() == 1 || dayUnitDSOutput.getPeriodState() == 2)) {
                                    firstHighFertilityCD = curveDayData.getDayOfCycle();
                                }
                            }
                            // Only the first state-4 day sets firstPeakFertilityCD, because of the
                            // -1 check.
                            if (curveDayData.getPeriodState() == 4 && firstPeakFertilityCD == -1) {
                                firstPeakFertilityCD = curveDayData.getDayOfCycle();
                                AppLog.devLog("firstPeakFertilityCD:  " + firstPeakFertilityCD);
                            }
                            curveDayData.setTodayHaveTest(isTodayHaveTestStrip);
                            if (isThereManualOvulation) {
                                //手动排卵日距当天超过1天（8.64E07毫秒为一天）
                                curveDayData.setCycleHaveManualOvu(Math.round((DateUtil.stringDateToLong(DateUtil.getEndDate(currentCycleHaveManualOVU.getRecord_date()))
                                        - curveDayData.date) * 1.0F / 8.64E07F) > 1);
                            } else {
                                curveDayData.setCycleHaveManualOvu(false);
                            }
                            pregnancyDaysList.add(curveDayData);
                            DayRecord record = CycleDayRecordUtil.getInstance().assembleDayRecord(curveDayData);
                            // Days with no assembled record are still charted. currentCycleOutputs
                            // holds only current-cycle days that got a record.
                            if (record != null) {
                                recordList.add(record);
                                if (isCurrentCycle) {
                                    currentCycleOutputs.add(curveDayData);
                                }
                            }
                        }

                        int endHGCD = -1;  //此cycle中最后一个状态为3的cd
                        int startHGCD = -1; //此cycle中第一个状态为3的cd

                        for (DayUnitDSOutput dsOutput : cycleList) {
                            if (dsOutput.getPeriodState() == 3) {
                                // startHGCD is set from the first state-3 day only; endHGCD keeps
                                // moving to the last one.
                                if (startHGCD <= 0) {
                                    startHGCD = dsOutput.getDayOfCycle();
                                }
                                endHGCD = dsOutput.getDayOfCycle();
                            }
                        }
                        // These cycle-wide values are written to every day only after the whole
                        // cycle has been processed, since they depend on later days.
                        for (DayUnitDSOutput dsOutput : cycleList) {
                            dsOutput.setFirstHighFertilityCD(firstHighFertilityCD);
                            dsOutput.setHighFertilityStartCD(startHGCD);
                            dsOutput.setHighFertilityEndCD(endHGCD);
                            dsOutput.setFirstPeakFertilityCD(firstPeakFertilityCD);
                            // lastPeriod is a 0-based index; ovuCD is 1-based.
                            dsOutput.setOvuCD(lastPeriod + 1);//下标从0 变为1始
                        }
                    }
                }

                // The chart lists are filled only when checkDateHaveDayDate returns true;
                // otherwise they stay empty.
                if (checkDateHaveDayDate(date)) {
                    AppLog.d("所选日子在周期之外，没有数据");
                    allCurveList.addAll(dayUnitDSOutputs);
                    pregnancyCurveList.addAll(pregnancyDaysList);
                }
            }
        }

        // Publishing, saving and the refresh steps below run even when no AlgInfo rows exist, so
        // observers then see empty lists.
        curveListSnapshot.publish(allCurveList);

        CycleDayRecordUtil.getInstance().saveDayRecordList(recordList, currentCycleOutputs);

        CycleDataUtils.getInstance().refreshData();

        EventBus.getDefault().post(new RefreshChartMsg(""));

        //准备周期数据给 Ai 问答
        AskAIDataShareUtils.getInstance().initDayUnitDSOutput();

        DailyInsightsUtils.Companion.getInstance().refreshCycleDataJson(mContext, HomeModuleUtils.INSTANCE.getCurrentPageName(), date);

        AppLog.d("获取chart数据 end，耗时：" + (System.currentTimeMillis() - beginTime));
        initCycleData = true;
    }

}

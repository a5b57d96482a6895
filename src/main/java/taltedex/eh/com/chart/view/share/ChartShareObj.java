/*
 * Builds the data for a shared chart over an inclusive date range from the in-memory stores in
 * MemData. getChartShareObj first fills allDayStates with algorithm day records for the range.
 * Next, getPointList walks each day and builds a point with its period type, first-day flag, BBT
 * temperature and cycle day, reading the cycle day from allDayStates. Last, getCoverlines clips
 * the stored coverline list to the range. The results go into a fresh ChartShareObj.
 */
package taltedex.eh.com.chart.view.share;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.util.PeriodUtil;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ChartShareObj {

    private List<CoverlinesBean> coverlines;
    private Date exportEnd;
    private Date exportStart;
    private List<PointListBean> pointList;
    /**
     * Algorithm output per day, keyed by the text from getSimpleDateForRecord. setCycleDayIndex
     * looks entries up as the day string plus " 12:00:00", so lookups hit only when both produce
     * the same form. The map is refilled on each build and stays on the instance that did the
     * building.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    public ChartShareObj() {
    }

    /**
     * Returns the polished temperature of the first entry with is_BBT equal to 1, as text. Returns
     * "0.0" when no entry is flagged or the list is empty.
     */
    private String getBBT(List<Temperature> temperatureList) {
        for (Temperature temp : temperatureList) {
            if (temp.getIs_BBT() == 1) {
                return String.valueOf(TempUtil.getPolishedTemp(temp.getTemperature()));
            }
        }
        return "0.0";
    }

    /**
     * 获取结束取样区间，在coverLineList中的具体位置
     *
     * @param exportEnd    取样区间的结束日期
     * @param coverLineList 实体化coverLine类的列表
     * @return 结束区间，在coverLineList的第多少位置 index，如果 index == -1，代表exportEnd结束取样日期落在没有覆盖线的区域
     */
    private int getEndPosition(Date exportEnd, List<CoverLine> coverLineList) {
        int coverLineCount = coverLineList.size(); //找到exportEnd在coverLineList中的具体位置
        for (int index = 0; index < coverLineCount; index++) {
            CoverLine coverLine = coverLineList.get(index);
            Date localStartDate = DateUtil.getYYMMDDDate(coverLine.getStart_date());
            Date localEndDate = DateUtil.getYYMMDDDate(coverLine.getEnd_date());

            // Takes the first line, by list order, where both day intervals are non-negative,
            // meaning exportEnd lies between the line's start and end days with both ends
            // included. If lines overlapped, the earlier one would win.
            if (DateUtil.getDayInterval(localStartDate, exportEnd) >= 0
                    && DateUtil.getDayInterval(exportEnd, localEndDate) >= 0) {
                return index;
            }
        }
        return -1;
    }

    private String getPeriodType(UserCoreData userCoreData) {
        return PeriodUtil.getPeriodTypeStr(userCoreData.getInWhichPeriod());
    }

    /**
     * 获取开始取样区间，在coverLineList中的具体位置
     *
     * @param exportStart   取样区间的开始日期
     * @param coverLineList 实体化CoverLine类的列表
     * @return 开始区间，在 coverLineList 的第多少位 index，如果 index == -1，代表exportStart开始取样日期落在没有覆盖线的区域
     */
    private int getStartPosition(Date exportStart, List<CoverLine> coverLineList) {
        int coverLineCount = coverLineList.size(); //找到exportStart在coverLineList中的具体位置
        for (int index = 0; index < coverLineCount; index++) {
            CoverLine coverLine = coverLineList.get(index);
            Date localStartDate = DateUtil.getYYMMDDDate(coverLine.getStart_date());
            Date localEndDate = DateUtil.getYYMMDDDate(coverLine.getEnd_date());
            // Uses the same inclusive, first-match containment test as getEndPosition, applied to
            // exportStart.
            if (DateUtil.getDayInterval(localStartDate, exportStart) >= 0
                    && DateUtil.getDayInterval(exportStart, localEndDate) >= 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Searches MemData's list in order and compares only the text of record_date before the first
     * space with dateStr. Returns the first exact match, or null when none matches.
     */
    private UserCoreData getUserCoreData(String dateStr) {
        List<UserCoreData> userCoreDataList = MemData.getUserCoreDataList();
        for (UserCoreData userCoreData : userCoreDataList) {
            if (userCoreData.getRecord_date().split(" ")[0].equals(dateStr)) {
                return userCoreData;
            }
        }
        return null;
    }

    /**
     * 初始化算法返回数据，用于获取区间内每一天的周期天数
     *
     * @param startDate 区间的起始日期
     * @param endDate   区间的结束日期
     */
    private void initAlgorithm(Date startDate, Date endDate) {
        // 清除原本allDays中的信息.
        allDayStates.clear();
        // Entries are kept from the start day through the end day, both compared at 12:00.
        long longStartDate = DateUtil.getDate12Second(startDate);
        long longEndDate = DateUtil.getDate12Second(endDate);

        List<AlgInfo> algInfoList = new ArrayList<>();
        // When the algorithm list is null or empty, nothing is collected and allDayStates stays
        // cleared, so every point later gets cycle day 0.
        if (MemData.algInfoList != null && MemData.algInfoList.size() > 0) {
            for (int i = 0; i < MemData.algInfoList.size(); i++) {
                int temp = MemData.algInfoList.get(i).getInfo_period_achieve_forecast();
                long tmpInfoDate = DateUtil.getStringToDate(MemData.algInfoList.get(i).getInfo_date());
                // Drops rows whose forecast value is 99 and rows whose info date falls outside the
                // range; both bounds are inclusive.
                if (temp != 99 && tmpInfoDate >= longStartDate && tmpInfoDate <= longEndDate) {
                    algInfoList.add(MemData.algInfoList.get(i));
                }
            }
        }

        // Copies each kept row into a DayUnitDSOutput, turning info_date into the same long
        // timestamp used for the range test.
        List<DayUnitDSOutput> dS_OutList = new ArrayList<>(); //将算法信息转换为每一天的输出
        for (int i = 0; i < algInfoList.size(); i++) {
            DayUnitDSOutput dS_Out = new DayUnitDSOutput();
            dS_Out.date = DateUtil.getStringToDate(algInfoList.get(i).getInfo_date());
            dS_Out.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
            dS_Out.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
            dS_Out.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
            dS_Out.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();
            dS_Out.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
            dS_Out.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();
            dS_OutList.add(dS_Out);
        }
        
        for (int i = 0; i < dS_OutList.size(); i++) {
            DayUnitDSOutput dayUnitDSOutput = dS_OutList.get(i);
            String key = DateUtil.getSimpleDateForRecord(dS_OutList.get(i).date);
            int periodAchieveConfirm = dayUnitDSOutput.periodAchieveConfirm;
            // Leaves out days whose confirm value is from 50 to 55 inclusive, or exactly 60. For
            // example, 50, 53 and 60 are skipped, while 49 and 56 are kept. A later row with the
            // same key replaces an earlier one.
            if ((periodAchieveConfirm < 50 || periodAchieveConfirm > 55) && periodAchieveConfirm != 60) {
                allDayStates.put(key, dS_OutList.get(i));
            }
        }
    }

    private void setCycleDayIndex(PointListBean pointListBean, String dateStr) {
        String nonSimpleDateStr = dateStr + " 12:00:00";
        boolean isAlgRunOk = allDayStates != null;
        if (isAlgRunOk) {
            // A day with no algorithm row, or whose row was filtered out in initAlgorithm, gets
            // cycle day 0.
            if (allDayStates.get(nonSimpleDateStr) == null) {
                pointListBean.setCycleDay(0);
                return;
            }
            int cycleDayIndex = allDayStates.get(nonSimpleDateStr).dayOfCycle;
            pointListBean.setCycleDay(cycleDayIndex);
        }
    }

    private void setPeriod(PointListBean pointListBean, String dateStr) {
        // 查找在 MemData.getUserCoreDataList() 的 userCoreData 时间类表中时间匹配的日期
        UserCoreData userCoreData = getUserCoreData(dateStr);
        // With no matching core record, the point gets an empty period type and a false first-day
        // flag, and an error is logged.
        if (userCoreData == null) {
            AppLog.e("did not found userCoreData in getPointList!");
            pointListBean.setPeriodType("");
            pointListBean.setIsYjqStart(false);
        } else {
            pointListBean.setPeriodType(getPeriodType(userCoreData));
            // Only a menstrual type of 1 sets the isYjqStart flag.
            pointListBean.setIsYjqStart(userCoreData.getMenstrualType() == 1);
        }
    }

    private void setTimeTemperature(PointListBean pointListBean, String dateStr) {
        // get bbt
        String bbtDateStr = dateStr + " 12:00:00";
        // The BBT map uses the same day-plus-" 12:00:00" key form as the cycle-day lookup.
        Btrecord btrecord = (Btrecord) MemData.getTimeBtrecordMap().get(bbtDateStr);
        // A missing record, or one with no BBT temperature, gives "0.0" and leaves the point's
        // time null.
        if (btrecord == null) {
            pointListBean.setTemperature("0.0");
            return;
        }
        Temperature bbtTemp = btrecord.getBBTTemp();
        if (bbtTemp != null) {
            pointListBean.setTemperature(bbtTemp.getTemperature());
            // The time text comes from the measure date, formatted according to the
            // MemData.clock24 setting.
            pointListBean.setTime(DateUtil
                    .getTime(bbtTemp.getMeasure_date(), MemData.clock24));
        } else {
            pointListBean.setTemperature("0.0");
        }
    }

    /**
     * The result is a new object. The receiver's own pointList, coverlines and export dates stay
     * as they were; only its allDayStates is refilled. initAlgorithm has to come first, because
     * setCycleDayIndex reads the map it fills.
     */
    public ChartShareObj getChartShareObj(Date exportStart, Date exportEnd) {
        ChartShareObj chartData = new ChartShareObj();
        chartData.setExportStart(exportStart);
        chartData.setExportEnd(exportEnd);

        initAlgorithm(exportStart, exportEnd);
        List<PointListBean> pointListBeans = getPointList(exportStart, exportEnd);
        List<CoverlinesBean> coverlinesBeans = getCoverlines(exportStart, exportEnd);
        chartData.setPointList(pointListBeans);
        chartData.setCoverlines(coverlinesBeans);
        return chartData;
    }

    public List<CoverlinesBean> getCoverlines() {
        return coverlines;
    }

    public Date getExportEnd() {
        return exportEnd;
    }

    public Date getExportStart() {
        return exportStart;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setCoverlines(List<CoverlinesBean> coverlines) {
        this.coverlines = coverlines;
    }

    public void setExportEnd(Date exportEnd) {
        this.exportEnd = exportEnd;
    }

    public void setExportStart(Date exportStart) {
        this.exportStart = exportStart;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    /**
     * 根据取样区间裁剪覆盖线列表
     *
     * @param exportStart 取样区间的开始日期
     * @param exportEnd   取样区间的结束日期
     * @return 覆盖线数据列表
     */
    private List<CoverlinesBean> getCoverlines(Date exportStart, Date exportEnd) {
        List<CoverlinesBean> coverLineBeanList = new ArrayList<>();
        List<CoverLine> coverLineList = MemData.getCoverLineList();

        int coverLineCount = coverLineList.size();
        // With no stored coverlines, an empty list is returned at once, before any position
        // search.
        if (coverLineCount == 0) {
            AppLog.e("没有符合 coverline 算法的 coverline 存在, return ...");
            return coverLineBeanList;
        }

        // Each position is the index of the coverline holding that end of the export range, or -1
        // when that end lies outside every line.
        int startPosition = getStartPosition(exportStart, coverLineList);
        int endPosition = getEndPosition(exportEnd, coverLineList);
        // 如果 startPosition endPosition都为 -1, 即 exportEnd exportStart 都没有落在任何coverLineList的区间中
        boolean areAllOutOfCoverLine = startPosition == -1 && endPosition == -1;
        if (areAllOutOfCoverLine) {
            AppLog.e("开始和结束均未落在coverLineList的任何区间中!");
            return coverLineBeanList;
        }
        if (startPosition == -1 && endPosition != -1) { // 开始没有落在coverLineList的任何区间中, 结束落在coverLineList其中某个区间中
            AppLog.i("开始未落在coverLineList的任何区间中! 结束落在coverLineList的其中某个区间中!");
            for (int index = 0; index <= endPosition; index++) {
                CoverLine coverLine = coverLineList.get(index);
                if (DateUtil.getDayInterval(exportStart, DateUtil.getYYMMDDDate(coverLine.getEnd_date())) < 0) {
                    continue;
                }
                CoverlinesBean coverlinesBean = new CoverlinesBean();
                // Stored dates carry a time after a space; only the day part is kept.
                coverlinesBean.setStartDate(coverLine.getStart_date().split(" ")[0]);
                boolean isCoverlinesBeanEndPositionMatchedExportEndDate = index == endPosition;
                coverlinesBean.setEndDate(
                        isCoverlinesBeanEndPositionMatchedExportEndDate ? DateUtil.getYYMMDDStr(exportEnd) : coverLine.getEnd_date().split(" ")[0]);
                coverlinesBean.setTemperature(coverLine.getTemperature());
                coverlinesBean.setCycNumber(coverLine.getCyc_number());
                coverLineBeanList.add(coverlinesBean);
            }
        } else if (startPosition != -1 && endPosition == -1) { // 开始落在coverLineList的其中某个区间中, 结束未落在coverLineList的任何区间中
            AppLog.i("开始落在coverLineList的其中某个区间中! 结束未落在coverLineList的任何区间中! ");
            // Takes lines from startPosition to the end of the list, skips those that start after
            // exportEnd, and clips only the first line to exportStart. The last kept line keeps
            // its own end date.
            for (int index = startPosition; index < coverLineCount; index++) {
                CoverLine coverLine = coverLineList.get(index);
                if (DateUtil.getDayInterval(DateUtil.getYYMMDDDate(coverLine.getStart_date()), exportEnd) < 0) {
                    continue;
                }
                CoverlinesBean coverlinesBean = new CoverlinesBean();
                boolean isCoverlinesBeanStartPositionMatchedExportStartDate = index == startPosition;
                coverlinesBean.setStartDate(
                        isCoverlinesBeanStartPositionMatchedExportStartDate ? DateUtil.getYYMMDDStr(exportStart) : coverLine.getStart_date().split(" ")[0]);
                coverlinesBean.setEndDate(coverLine.getEnd_date().split(" ")[0]);
                coverlinesBean.setTemperature(coverLine.getTemperature());
                coverlinesBean.setCycNumber(coverLine.getCyc_number());
                coverLineBeanList.add(coverlinesBean);
            }
        } else { // 开始和结束均落在coverLineList的区间中
            AppLog.i("开始和结束均落在coverLineList的区间中!");
            // Takes lines startPosition through endPosition, clipping the first at exportStart and
            // the last at exportEnd. Example: with lines A 1..10 and B 20..30 and an export of
            // 5..25, A becomes 5..10 and B becomes 20..25. When both ends fall in one line, that
            // single bean gets both clipped dates.
            for (int index = startPosition; index <= endPosition; index++) {
                CoverLine coverLine = coverLineList.get(index);
                CoverlinesBean coverlinesBean = new CoverlinesBean();
                boolean isCoverlinesBeanStartPositionMatchedExportStartDate = index == startPosition;
                coverlinesBean.setStartDate(
                        isCoverlinesBeanStartPositionMatchedExportStartDate ? DateUtil.getYYMMDDStr(exportStart) : coverLine.getStart_date().split(" ")[0]);

                boolean isCoverlinesBeanEndPositionMatchedExportEndDate = index == endPosition;
                coverlinesBean.setEndDate(
                        isCoverlinesBeanEndPositionMatchedExportEndDate ? DateUtil.getYYMMDDStr(exportEnd) : coverLine.getEnd_date().split(" ")[0]);

                coverlinesBean.setTemperature(coverLine.getTemperature());
                coverlinesBean.setCycNumber(coverLine.getCyc_number());
                coverLineBeanList.add(coverlinesBean);
            }
        }

        return coverLineBeanList;
    }

    private List<PointListBean> getPointList(Date exportStart, Date exportEnd) {
        List<PointListBean> pointListBeans = new ArrayList<>();
        Date tempExportStartDate = exportStart;
        // Emits one point per day from exportStart through exportEnd inclusive, so a three-day
        // range gives three points. If exportEnd is before exportStart, the list is empty.
        while (DateUtil.getDayInterval(tempExportStartDate, exportEnd) >= 0) {
            PointListBean pointListBean = new PointListBean();
            String dateStr = DateUtil.getYYMMDDStr(tempExportStartDate);
            // The four setters each read shared stores independently, so their order here does not
            // change the result.
            setPeriod(pointListBean, dateStr);
            pointListBean.setDate(dateStr);
            setTimeTemperature(pointListBean, dateStr);
            setCycleDayIndex(pointListBean, dateStr);

            pointListBeans.add(pointListBean);
            tempExportStartDate = DateUtil.getDateAfter(tempExportStartDate, 1);
        }

        return pointListBeans;
    }

    /**
     * One day of chart output. The temperature is text and is "0.0" when no BBT was found, and in
     * that case the time stays null.
     */
    public static class PointListBean {
        private int cycleDay;
        private String date;
        private boolean isYjqStart;
        private String periodType;
        private String temperature;
        private String time;

        public int getCycleDay() {
            return cycleDay;
        }

        public String getDate() {
            return date;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTime() {
            return time;
        }

        public boolean isIsYjqStart() {
            return isYjqStart;
        }

        public void setCycleDay(int cycleDay) {
            this.cycleDay = cycleDay;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsYjqStart(boolean isYjqStart) {
            this.isYjqStart = isYjqStart;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One coverline clipped to the export range. Its start and end are day-only strings, and its
     * temperature is the text copied from the stored line.
     */
    public static class CoverlinesBean {
        private int cycNumber;
        private String endDate;
        private String startDate;
        private String temperature;

        public int getCycNumber() {
            return cycNumber;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setCycNumber(int cycNumber) {
            this.cycNumber = cycNumber;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}

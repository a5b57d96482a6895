/*
 * Builds a cycle analysis report for the month that contains a chosen date. getCycleData is the
 * entry point: it disposes any earlier run, clears the shared lists and maxima, and calls getData
 * on the io scheduler. getData reads the current user's cycles and derives each cycle's phase
 * lengths and ovulation cycle day, then calls getTestsData, which scans LH test strips for where
 * the surge began before each peak. showData then hands the three lists and their maxima to the
 * view on the main thread, on success and on error alike.
 */
package taltedex.eh.com.pregnancy_plan.presenter;


import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.greendao.AbstractDao;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.contract.AnalysisContract;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisColumnInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisCurvesInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

import static taltedex.eh.com.datalibrary.main.MemData.VALID_TIME_STR;
import static taltedex.eh.com.utillibrary.util.DateUtil.DEFAULT_LOCALE;
import static taltedex.eh.com.utillibrary.util.DateUtil.stringDateToLong;
import static taltedex.eh.com.utillibrary.util.OvulationUtil.getRatio;

/**
 * 分析报告
 */
public class AnalysisPresenter implements AnalysisContract.IPresenter {
    /**
     * Threshold for a usable date: every date parsed with stringDateToLong that is not above this
     * value is treated as absent, so an empty or placeholder field falls back to the next source
     * or skips the cycle.
     */
    private final long illState = stringDateToLong(VALID_TIME_STR);
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            DEFAULT_LOCALE);

    private AnalysisContract.IView view;
    private final long DAY_TIME = 24 * 60 * 60 * 1000L;

    /**
     * Results shared by getData, getTestsData and showData. They are cleared only in getCycleData,
     * so calling getData on its own would append to the previous run's data.
     */
    private List<AnalysisProgressInfo> analysisProgressInfoList = new ArrayList<>();
    private List<AnalysisColumnInfo> analysisColumnInfoList = new ArrayList<>();
    private List<AnalysisCurvesInfo> analysisCurvesInfoList = new ArrayList<>();

    /**
     * Scale values for the view: maxCycleLength is the longest cycle, normalMaxLength the longest
     * cycle of at most NORMAL_MAX_LENGTH days, and maxCD the largest ovulation cycle day.
     */
    private int maxCycleLength = 0;
    private int normalMaxLength = 0;
    private final int NORMAL_MAX_LENGTH = 35;
    private int maxCD = 0;

    /**
     * Set by getTestsData when strips exist but no surge curve can be built from them, for example
     * when no peak comes after an earlier strip.
     */
    private boolean haveDataWithoutPeak = false;

    private Disposable cycleDataDisposable;

    public AnalysisPresenter(AnalysisContract.IView view) {
        this.view = view;
    }

    /**
     * Rows come back in ascending Cyc_number order, and each cycle's end is taken from the row
     * after it. A cycle is kept only if it is type 1, has a usable start, end and ovulation day,
     * and its ovulation falls no later than the end of the chosen month. Earlier months are not
     * cut off here; getTestsData applies the lower bound.
     */
    private void getData(Date date) {
        Long lastDate = getMonthEndTime(date.getTime());//获取指定月的最后一天
        AppLog.d("last date：" + simpleDateFormat.format(lastDate));
        List<AlgCycle> algCycleListDB = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).
                        where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        List<AlgCycle> algCycleList = new ArrayList<>();
        if (algCycleListDB != null && algCycleListDB.size() > 0) {
            AppLog.d("algCycleListDB：" + algCycleListDB.size());

            for (int i = 0; i < algCycleListDB.size(); i++) {

                AlgCycle algCycle = algCycleListDB.get(i);

                if (algCycle.getCyc_type() != 1) {
                    continue;
                }
                AnalysisProgressInfo analysisProgressInfo = new AnalysisProgressInfo();
                AnalysisColumnInfo analysisColumnInfo = new AnalysisColumnInfo();

                long menStartDateLong = stringDateToLong(algCycle.getCyc_menstruation_start_confirm());

                // A cycle without a confirmed menstruation start cannot give any length, so it is
                // skipped.
                if (menStartDateLong <= illState) {
                    continue;
                }
                long cycleEndDateLong = 0;
                // The cycle ends the day before the next row starts, whatever that row's type. The
                // last row, and any row whose next start is unusable, keeps an end of 0 and is
                // skipped below.
                if (i != algCycleListDB.size() - 1) {
                    AlgCycle nextAlgCycle = algCycleListDB.get(i + 1);
                    long nextMenStartDateLong = stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                    if (nextMenStartDateLong > illState) {
                        cycleEndDateLong = nextMenStartDateLong - DAY_TIME;
                    }
                }
                AppLog.d("cycleEndDateLong：" + simpleDateFormat.format(cycleEndDateLong));//周期结束日期
                if (cycleEndDateLong <= 0) {
                    continue;
                }
                algCycle.setCyc_end(DateUtil.getDate12(cycleEndDateLong));
                AppLog.d("end time：" + algCycle.getCyc_end());
                long ovulationDayLong = 0;
                boolean forecastOvu;//是否为预测排卵日
                //排卵日优先级：用户记录>验证排卵日>预测排卵日
                forecastOvu = false;
                // Priority is user record, then confirmed, then forecast. forecastOvu becomes true
                // only when the forecast value is the one used.
                ovulationDayLong = stringDateToLong(algCycle.getCyc_ovulation_user_record());
                if (ovulationDayLong <= illState) {
                    ovulationDayLong = stringDateToLong(algCycle.getCyc_ovulation_confirm());
                    forecastOvu = false;
                }
                if (ovulationDayLong <= illState) {
                    ovulationDayLong = stringDateToLong(algCycle.getCyc_ovulation_forecast());
                    forecastOvu = true;
                }

                // Drops cycles with no usable ovulation day and cycles that ovulate after the
                // chosen month.
                if (ovulationDayLong <= illState || ovulationDayLong > lastDate) {
                    continue;
                }

                AppLog.d("有效的排卵日：" + simpleDateFormat.format(ovulationDayLong));
                // A forecast ovulation is still shown as confirmed when the cycle has a peak strip
                // or a BBT rise date. The rise date is compared in seconds against a fixed cutoff.
                if (forecastOvu) {
                    boolean havePeak = CycleUtils.checkCycleHavePeak(algCycle);//判断周期是否有peak

                    long ovuBBTRise = stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());//基础体温升高日期
                    boolean haveBBTRiseFlag = ovuBBTRise / 1000 > 1262318400;//基础体温升高开关

                    forecastOvu = !havePeak && !haveBBTRiseFlag;
                }


                analysisProgressInfo.setOvulationDay(ovulationDayLong);
                analysisProgressInfo.setForecastOvu(forecastOvu);
                analysisProgressInfo.setProgressDate(ovulationDayLong);

                // Days from start to ovulation are rounded, and one is added so the start day
                // counts as CD 1. Example: start on day 1 at noon and ovulation on day 14 at noon
                // give 13.0 days, so CD 14.
                float ovuCD = (ovulationDayLong - menStartDateLong) * 1.0f / DAY_TIME;
                int filedAbsOvuCD = Math.round(ovuCD);
                filedAbsOvuCD = filedAbsOvuCD + 1;

                analysisColumnInfo.setOvuCd(filedAbsOvuCD);
                analysisColumnInfo.setOvuDate(ovulationDayLong);
                if (filedAbsOvuCD > maxCD) {
                    maxCD = filedAbsOvuCD;
                }

                // Falls back to the forecast menstruation end when no confirmed end is usable.
                long menEndDateLong = stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
                if (menEndDateLong <= illState) {
                    menEndDateLong = stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                }

                // Only the period length counts both ends. Example: start day 1, period end day 5,
                // ovulation day 14 and cycle end day 28 give a period of 5, follicular 9 and
                // luteal 14.
                analysisProgressInfo.setPeriodLength(Math.round((menEndDateLong - menStartDateLong) * 1.0f / DAY_TIME) + 1);//经期长度
                analysisProgressInfo.setFollicularLength(Math.round((ovulationDayLong - menEndDateLong) * 1.0f / DAY_TIME));//滤泡期长度
                analysisProgressInfo.setLutealLength(Math.round((cycleEndDateLong - ovulationDayLong) * 1.0f / DAY_TIME));//黄体期长度

                // Counted inclusive like the period. The same example gives 27 days + 1 = 28.
                int cycleLength = Math.round((cycleEndDateLong - menStartDateLong) * 1.0f / DAY_TIME) + 1;//周期长度
                analysisProgressInfo.setCycleLength(cycleLength);
                if (cycleLength > maxCycleLength) {
                    maxCycleLength = cycleLength;
                }
                // Cycles over 35 days are left out here, so one long cycle does not stretch the
                // normal scale.
                if (cycleLength > normalMaxLength && cycleLength <= NORMAL_MAX_LENGTH) {
                    normalMaxLength = cycleLength;
                }

                // algCycleList keeps the accepted cycles in ascending order for getTestsData.
                algCycleList.add(algCycle);
                analysisProgressInfoList.add(analysisProgressInfo);
                //根据排卵日降序排序
                Collections.sort(analysisProgressInfoList, new Comparator<AnalysisProgressInfo>() {
                    @Override
                    public int compare(AnalysisProgressInfo data1, AnalysisProgressInfo data2) {
                        // Reversed comparison: a later ovulation day sorts first, so after each
                        // add index 0 holds the newest accepted cycle.
                        long date1 = data1.getOvulationDay();
                        long date2 = data2.getOvulationDay();
                        if (date1 < date2) {
                            return 1;
                        } else if (date1 > date2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                // Column entries use the same newest-first order as the progress list.
                analysisColumnInfoList.add(analysisColumnInfo);
                Collections.sort(analysisColumnInfoList, new Comparator<AnalysisColumnInfo>() {
                    @Override
                    public int compare(AnalysisColumnInfo data1, AnalysisColumnInfo data2) {
                        long date1 = data1.getOvuDate();
                        long date2 = data2.getOvuDate();
                        if (date1 < date2) {
                            return 1;
                        } else if (date1 > date2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            // The newest ovulation picks the month whose first day becomes getTestsData's lower
            // bound, while lastDate stays the upper bound. If the chosen month has no ovulation,
            // that lower bound falls in an earlier month.
            if (analysisProgressInfoList.size() > 0) {
                AnalysisProgressInfo analysisProgressInfo = analysisProgressInfoList.get(0);
                long ovulationDay = analysisProgressInfo.getOvulationDay();
                if (ovulationDay < illState) {
                    ovulationDay = analysisProgressInfo.getProgressDate();
                }
                getTestsData(algCycleList, new Date(ovulationDay), lastDate);
            }

        }

    }

    /**
     * 取得当天开始
     *
     * @param time 时间单位毫秒
     */
    private Long getDayStartTime(Long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 取得月的开始时间
     *
     * @param time 时间单位毫秒
     */
    private Long getMonthStartTime(Long time) {
        // Reads year and month in the default zone and builds day 1 at 00:00:00. The millisecond
        // field is cleared because Calendar.set(y, m, d, h, min, s) leaves the milliseconds of the
        // current time in place.
        int mYear;
        int mMonth;
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(time);
        mYear = c.get(Calendar.YEAR); // 获取当前年份
        mMonth = c.get(Calendar.MONTH);// 获取当前月份
        Calendar cDay = Calendar.getInstance();
        cDay.set(mYear, mMonth, 1, 0, 0, 0);
        cDay.set(Calendar.MILLISECOND, 0);
        return cDay.getTimeInMillis();
    }

    /**
     * 筛选试纸数据，计算各周期peak与surge开始的cd
     *
     * @param algCycleList 有效周期
     * @param startDate    用于确定起始月份的日期
     * @param endDate      时间单位毫秒
     */
    private void getTestsData(List<AlgCycle> algCycleList, Date startDate, long endDate) {
        // For each cycle whose ovulation lies in [firstDay, endDate], loads its strips in date
        // order and finds the first peak strip. It then looks among earlier strips of the same
        // type for the first one whose reading passes a threshold, and records peak and
        // surge-start cycle days in analysisCurvesInfoList.
        AppLog.d("进行试纸的数据筛选");
        Long firstDay = getMonthStartTime(startDate.getTime());
        AppLog.d("start date：" + simpleDateFormat.format(firstDay));
        AppLog.d("end date：" + simpleDateFormat.format(endDate));

        AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        AppLog.d("getTestsData algCycleList：" + algCycleList.size());
        for (int i = 0; i < algCycleList.size(); i++) {
            AlgCycle algCycle = algCycleList.get(i);
            // Uses the same priority as getData, here only to place the cycle within the month
            // range.
            long ovuDate = stringDateToLong(algCycle.getCyc_ovulation_user_record());
            if (ovuDate <= illState) {
                ovuDate = stringDateToLong(algCycle.getCyc_ovulation_confirm());
            }
            if (ovuDate <= illState) {
                ovuDate = stringDateToLong(algCycle.getCyc_ovulation_forecast());
            }
            if (ovuDate < firstDay || ovuDate > endDate) {
                AppLog.d("存在不处于该月份的排卵日：" + simpleDateFormat.format(ovuDate));//存在没有处于选择的month里面的排卵日
                continue;
            }
            List<TestStrip> testStripList = new ArrayList<>();
            // The strip window ends at the end date from CycleStartAndEnd, not at the end set in
            // getData.
            CycleMsgBean cycleMsgBean = new CycleStartAndEnd().getConfirmCycleStartAndEnd(algCycle.getCyc_menstruation_start_confirm());

            String cycStartDate = algCycle.getCyc_menstruation_start_confirm();
            String cycEndDate = cycleMsgBean.getCycleEndDate();
            AppLog.d("getTestsData startTime：" + cycStartDate);
            AppLog.d("getTestsData endTime：" + cycEndDate);

            // Replacing the noon time widens the window to cover the whole first and last day.
            List<TestStrip> tests = testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Test_date.between(cycStartDate.replace("12:00:00", "00:00:00"), cycEndDate.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
            if (tests != null && tests.size() > 0) {
                List<TestStrip> tempList = new ArrayList<>(tests);
                testStripList.addAll(tempList);
            }
            AppLog.d("testStripList：" + testStripList.size());
            TestStrip peakData = null;
            Iterator iterator = testStripList.iterator();
            int peakType = 0;
            boolean havePeak = false;
            // Stops at the first peak in date order. Every strip before it, or every strip when
            // there is no peak, marks that non-peak data exists.
            while (iterator.hasNext()) {
                TestStrip testStrip = (TestStrip) iterator.next();

                if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                    havePeak = true;
                    AppLog.d("存在peak试纸：" + testStrip.getTest_date() + " 类型：" + testStrip.getType() + " id：" + testStrip.getStrip_id());
                    peakData = testStrip;
                    peakType = peakData.getType();
                    break;
                }
                haveDataWithoutPeak = true;
            }
            if (havePeak) {
                // A lone peak strip has no earlier reading to compare with, so no curve is built.
                if (testStripList.size() == 1) {
                    AppLog.d("只有一条试纸数据的时候，并且是peak，则认为是有数据没peak的展示");
                    haveDataWithoutPeak = true;
                    continue;
                }
                AnalysisCurvesInfo analysisCurvesInfo = new AnalysisCurvesInfo();
                analysisCurvesInfo.setOvuDate(ovuDate);

                AppLog.d("peak的类型试纸为：" + peakType + " peak日期：" + peakData.getTest_date());

                // Walks strips of the peak's type in ascending date order. The first one before
                // the peak that meets the threshold marks the surge start.
                for (int j = 0; j < testStripList.size(); j++) {
                    TestStrip testStrip = testStripList.get(j);
                    if (testStrip.getType() == peakType) {
                        try {
                            // A peak that is the very first strip has nothing before it, so the
                            // cycle gets no curve.
                            if (j == 0 && peakData.equals(testStrip)) {
                                AppLog.d("第一条数据是peak");
                                haveDataWithoutPeak = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long surgeTime = stringDateToLong(peakData.getTest_date());
                        AppLog.d("peakDataStart：" + surgeTime);

                        long startTime = stringDateToLong(testStrip.getTest_date());
                        AppLog.d("比对的试纸数据必须在peak之前，当前的日期" + testStrip.getTest_date());
                        // Reaching the peak date ends the search. If no earlier strip met the
                        // threshold, the cycle gets no curve.
                        if (startTime >= surgeTime) {
                            AppLog.d("日期大于等于peak");
                            break;
                        }
                        double currTcRatio = getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                        AppLog.d("找到比对的试纸，tcRatio：" + currTcRatio);
                        boolean meetCD = false;
                        // Type 4 strips are judged by the level derived from the ratio (above 5).
                        // Other types are judged by the raw ratio (above 0.4).
                        if (peakType == 4) {
                            float currLevel = OvulationUtil.getLevel(currTcRatio);
                            if (currLevel > 5f) {
                                meetCD = true;
                            }
                        } else {
                            if (currTcRatio > 0.4) {
                                meetCD = true;
                            }
                        }
                        if (meetCD) {
                            AppLog.d("符合条件，寻找cd");
                            // startDateLong holds the peak strip's day start, and peakDateLong
                            // holds the current surge-start strip's day start.
                            long startDateLong = stringDateToLong(DateUtil.getStartDate(peakData.getTest_date()));
                            String startDateStr = DateUtil.getStartDate(testStrip.getTest_date());
                            long peakDateLong = stringDateToLong(startDateStr);//当前数据

                            String cycStartDateTime = DateUtil.getStartDate(cycStartDate);
                            AppLog.d("surgeTime：取整点" + startDateStr);
                            // Both use the inclusive cycle-day rule. Example: cycle start day 1,
                            // peak day 13 and surge strip day 11 give peakCD 13 and startCD 11.
                            analysisCurvesInfo.setPeakCD(Math.round((startDateLong - stringDateToLong(cycStartDateTime)) * 1.0f / DAY_TIME) + 1);
                            analysisCurvesInfo.setStartCD(Math.round((peakDateLong - stringDateToLong(cycStartDateTime)) * 1.0f / DAY_TIME) + 1);
                            // State 2 when the surge began more than one day before the peak,
                            // otherwise 1. Example: day 11 against a peak on day 13 gives 2, and
                            // day 12 gives 1.
                            if (startDateLong - peakDateLong > DAY_TIME) {
                                analysisCurvesInfo.setSurgeState(2);
                            } else {
                                analysisCurvesInfo.setSurgeState(1);
                            }
                            analysisCurvesInfoList.add(analysisCurvesInfo);
                            break;
                        }
                    } else {
                        AppLog.d("当前试纸类型跟peak的类型不一致，类型为：" + testStrip.getType());
                    }
                }
            }

        }
    }

    /**
     * Sends progress, curves and columns with their scale values, then calls loadDataFinish last
     * so the view can end its loading state.
     */
    private void showData() {
        if (view != null) {
            view.drawCycleProgress(analysisProgressInfoList, maxCycleLength, normalMaxLength);
            view.drawCurvesData(analysisCurvesInfoList, haveDataWithoutPeak);
            view.drawColumnData(analysisColumnInfoList, maxCD);
            view.loadDataFinish();
        }
    }

    /**
     * State is reset on the io scheduler, one run at a time, before the query runs. getData runs
     * on the io scheduler and drawing happens on the main thread.
     */
    @Override
    public void getCycleData(Date date) {
        // Disposing the earlier subscription stops its result from reaching the view after the
        // newer request.
        if (cycleDataDisposable != null) {
            cycleDataDisposable.dispose();
        }
        if (view != null) {
            view.loadDataBegin();
        }

        cycleDataDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                synchronized (AnalysisPresenter.this) {
                    analysisProgressInfoList.clear();
                    analysisColumnInfoList.clear();
                    analysisCurvesInfoList.clear();
                    maxCycleLength = 0;
                    normalMaxLength = 0;
                    maxCD = 0;
                    haveDataWithoutPeak = false;
                    getData(date);
                }
                // A run disposed while it worked emits nothing, so showData is not called for it.
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) throws Exception {
                        // The error path draws too, showing whatever the lists held when the
                        // failure occurred.
                        showData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showData();
                    }
                });
    }

    //找到指定月份的最后一天
    public Long getMonthEndTime(Long time) {
        // Returns the month's last day at 23:59:59.999 in the default zone, so any time on that
        // day compares as inside the month. Example: a date in a 30-day month gives the 30th at
        // 23:59:59.999.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int lastDate = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(year, month, lastDate, 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);

        return c.getTimeInMillis();
    }
}

package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.pregnancy_plan.presenter.CycleUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

import kotlin.Unit;

public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {


    private HomeRevisionContract.IView view;

    /**
     * Set by getCycleState; read lazily through getModuleBean.
     */
    public String cyclePar;

    /**
     * The most recent valid cycle chosen by initCycleData, or null when none qualifies.
     */
    public AnalysisProgressInfo cycleShowInfo;

    private boolean initCycleData;
    private SimpleDateFormat simpleDateFormat;

    private List<DayUnitDSOutput> lastCycleDayList;
    private List<DayUnitDSOutput> currentCycleDayList;

    private List<List<DayUnitDSOutput>> allCurveList;

    private LoadingDialog loadingDialog;
    /**
     * History cycles built by initCycleData, newest ovulation day first.
     */
    List analysisProgressList;

    private Random random;

    private Activity mContext;


    /**
     * 获取指定范围内的 随机值
     */
    private float getRandom(float min, float max) {

        // nextFloat is in [0, 1), so the result is in [min, min + |max - min|). With min 5 and max
        // 2 it gives values from 5 up to 8, not between 2 and 5.
        return min + random.nextFloat() * Math.abs(max - min);
    }


    /**
     * Builds the greeting text for pregnancyState 1 to 4; any other state yields an empty string.
     */
    private CharSequence getDocumentClick(final int pregnancyState, final int forecastDate) {
        final String resultStr;
        switch (pregnancyState) {
            case 1:
                // A forecastDate of 0 or 1 uses the single-day wording.
                if (forecastDate <= 1) {
                    resultStr = mContext.getString(AppResources.string.home_take_a_perancy_1_day);
                } else {
                    resultStr = mContext.getString(AppResources.string.home_home_take_a_pregnancy, String.valueOf(forecastDate));
                }
                break;
            case 2:
                // Only forecastDate 0 selects the period-late wording; every other value asks for
                // a test.
                if (forecastDate == 0) {
                    resultStr = mContext.getString(AppResources.string.home_period_late_desc_click);
                } else {
                    resultStr = mContext.getString(AppResources.string.home_take_a_pregnancy_test);
                }
                break;
            case 3:
                resultStr = mContext.getString(AppResources.string.pregnant_congratulations_on_your_pregnancy) + " <mark>" + mContext.getString(AppResources.string.home_hcg_pos_switch_pregnancy) + "</mark>";
                break;
            case 4:
                resultStr = mContext.getString(AppResources.string.home_take_pregnancy_test);
                break;
            default:
                return "";
        }
        final View.OnClickListener clickListener = view -> {

            // State 3 opens the pregnancy switch; every other state opens the hCG test page.
            if (pregnancyState == 3) {
                FlutterPage.switchPregnancy(mContext, "22");
                TrackerUtils.trackEvent("Homepage/GreetingText/TrackPreg/Click");
                HomeTrackV2Utils.INSTANCE.homeTextTrackPregnancy();
            } else {

                String url = "https://app.tracker.example/inapp/ovulationTests?page=hCG&opk=78";
                AppUtils.tryOpenModule(mContext, url);
                TrackerUtils.trackEventOnePar("Homepage/GreetingText/Tests/Click", "tab_name", "HCG");
                HomeTrackV2Utils.INSTANCE.homeTextText();
            }
        };
        // The show event is tracked each time this text is built, only in the V2 or V4 home style.
        if (isV2StyleDocument()) {
            HomeTrackV2Utils.INSTANCE.homeTextShow();
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext(HomeRevisionPresenter.this).getResources().getColor(ChartResIds.color.chart_9e3cf8));
            }

            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        };
        // A null result makes the whole sentence plus " >>" one link. Otherwise only the first
        // start/end pair is used.
        SpannableTextUtils.ResultBean result = SpannableTextUtils.getInstance().getText(resultStr);
        if (result == null) {
            SpannableString spanString = new SpannableString(resultStr + " >>");
            spanString.setSpan(clickableSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanString;
        }
        //判断是整句变色还是部分
        SpannableString spannableString = new SpannableString(result.resultText + " >>");
        // When the first highlighted range reaches the end of resultText, the link runs from the
        // highlight start through " >>". Otherwise the whole line is clickable without underline
        // and only the highlight is colored.
        if (result.endIndex.get(0) == result.resultText.length()) {
            spannableString.setSpan(clickableSpan, result.startIndex.get(0), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //整行文本可点击，不显示下划线
            ClickableSpan clickableSpanWrap = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the default link color is not applied; text outside
                    // the ForegroundColorSpan keeps its normal color.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    clickListener.onClick(widget);
                }
            };
            spannableString.setSpan(clickableSpanWrap, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //文字变色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(ChartResIds.color.chart_9e3cf8));
            spannableString.setSpan(colorSpan, result.startIndex.get(0), result.endIndex.get(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private boolean isV2StyleDocument() {
        return isHomeV2() || isHomeV4();
    }

    private Unit showOrDismissLoading(Boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        return null;
    }


    /**
     * 是否是性爱怀孕
     */
    private boolean isSexType() {
        return DailyLogSettingUtil.getInstance().isSexPregnancy();
    }

    /**
     * 首个预测周期的月经开始预测日，没有则为当前日期
     */
    private Date getFirstForecastCycle() {
        AlgCycle algCycle = HomeTopTitleUtils.getInstance().getFirstForecastCycle();
        if (algCycle != null) {
            // Falls back to the current time when no forecast cycle exists.
            return DateUtil.stringToDate(algCycle.getCyc_menstruation_start_forecast());
        } else {
            return new Date();
        }
    }

    private Date getTodayEndDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only fields up to seconds are set, so the milliseconds of the current time remain.
        calendar.set(year, month, day, 23, 59, 59);
        Date finalDate = calendar.getTime();
        if (finalDate == null)
            finalDate = new Date();
        return finalDate;
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    private HomeModuleUtils.ModuleBean getModuleBean() {
        return new HomeModuleUtils.ModuleBean() {
            @Override
            public AnalysisProgressInfo currentCycleData() {
                return HomeRevisionPresenter.this.cycleShowInfo;
            }

            @Override
            public String cyclePar() {
                //cyclePar 为空时先按今天的数据计算一次周期状态
                if (TextUtils.isEmpty(HomeRevisionPresenter.this.cyclePar)) {
                    HomeRevisionPresenter presenter = HomeRevisionPresenter.this;
                    presenter.getCycleState(presenter.getDayUnitDSOutput(new Date()));
                }
                return HomeRevisionPresenter.this.cyclePar;
            }

            @Override
            public String cycleStatePar() {
                return HomeRevisionPresenter.this.getCycleStatePar();
            }

            @Override
            public List<HomeActResp> getHomeIcon() {
                return HomeRevisionPresenter.getHomeIconList(HomeRevisionPresenter.this);
            }

            @Override
            public HomeRevisionPresenter getHomePresenter() {
                return HomeRevisionPresenter.this;
            }

            @Override
            public List<AnalysisProgressInfo> hisCycle() {
                return HomeRevisionPresenter.this.analysisProgressList;
            }
        };
    }

    private String getHighFertilityRelativeTip(DayUnitDSOutput dayUnitDSOutput, String tips) {
        // In TC mode the given tips are returned unchanged.
        if (isTC()) {
            return tips;
        }
        if (dayUnitDSOutput != null) {
            int periodState = dayUnitDSOutput.getPeriodState(), dayOfCycle = dayUnitDSOutput.getDayOfCycle();
            // Only period states 2, 3 and 4 can replace the tip, and state 3 always means high
            // fertility today. With a window of CD 12 to 15, CD 11 gives the day-before text and
            // CD 16 the day-after text.
            if (periodState == 2 || periodState == 3 || periodState == 4) {
                if (periodState == 3) {
                    return getString(AppResources.string.homepage_text_high_fertility_today);
                }
                int startCD = dayUnitDSOutput.getHighFertilityStartCD(), endCD = dayUnitDSOutput.getHighFertilityEndCD();
                // A start or end of 0 or less means no window, so the given tips are kept.
                if (startCD > 0 && endCD > 0) {
                    if (dayOfCycle == startCD - 1) {
                        return getString(AppResources.string.homepage_text_high_fertility_day_before);
                    }
                    if (dayOfCycle == endCD + 1) {
                        return getString(AppResources.string.homepage_text_high_fertility_day_after);
                    }
                }
            }
        }
        return tips;
    }

    /**
     * 初始化周期数据
     */
    private void initCycleData() {
        // The history list is rebuilt from scratch on every call, and cycleShowInfo is replaced
        // even when no valid cycle is found.
        analysisProgressList.clear();
        AnalysisProgressInfo analysisProgressInfo = null;
        List<AlgCycle> list = HomeTopTitleUtils.getInstance().queryCycle();
        // This is the end of the current month, used as the upper bound for history ovulation
        // days.
        long todayDayLong = getMonthEndTime(new Date().getTime());//获取当前月最后一天日期
        long validTimeLong = DateUtil.stringDateToLong(MemData.VALID_TIME_STR), cycleStartDateLong = 0;
        if ((list != null && list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                AlgCycle algCycle = list.get(i);
                // Only cycles of type 1 are considered; null entries are skipped.
                if (algCycle != null && algCycle.getCyc_type() == 1) {
                    long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());//本次月经起始日期
                    // Cycles are scanned in list order and the latest valid confirmed start wins,
                    // so cycleShowInfo ends up as the cycle with the greatest start after
                    // VALID_TIME_STR, not simply the last one.
                    if (startTime > validTimeLong && startTime > cycleStartDateLong) {//有效且晚于之前找到的周期
                        cycleStartDateLong = startTime;
                        analysisProgressInfo = new AnalysisProgressInfo();
                        boolean isForecastCycle = true;
                        // A cycle counts as forecast when it is the last one, or when the next
                        // cycle has no valid confirmed start.
                        if (i != list.size() - 1) {//非最后一个月经周期
                            AlgCycle nextAlgCycle = list.get(i + 1);
                            long nextStartTime = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            isForecastCycle = nextStartTime <= validTimeLong;
                        }
                        analysisProgressInfo.setCycNumber(algCycle.getCyc_number());
                        analysisProgressInfo.setForecastCycle(isForecastCycle);
                        long bbtRiseTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());
                        if (bbtRiseTime > validTimeLong && bbtRiseTime > startTime) {
                            //BBT 尖峰日为升温日的后一天
                            long spikeTimeLong = bbtRiseTime + 86400000L;
                            if (!BBTSpikeUtils.INSTANCE.isCancelBBTSpike(new Date(spikeTimeLong))) {
                                analysisProgressInfo.setBbtSpikeTime(spikeTimeLong);
                            }
                        }


                        long menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());//经期结束日期
                        if (menstruationEndTime <= validTimeLong) {
                            menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                        }
                        long endTimeDateLong = DateUtil.stringDateToLong(algCycle.getCyc_end());//周期结束日期
                        if (endTimeDateLong <= validTimeLong) {
                            endTimeDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                        }
                        boolean isForecastOvulationDay;
                        String ovulationDayStr = algCycle.getCyc_ovulation_user_record();//排卵日记录
                        long ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        // Ovulation day falls back from the user record to the confirmed day, then
                        // to the forecast day. The forecast flag stays true only when neither the
                        // user record nor the confirmed day is valid. Any date not later than
                        // validTimeLong counts as absent.
                        if (ovulationDayLong <= validTimeLong) {
                            ovulationDayStr = algCycle.getCyc_ovulation_confirm();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                            isForecastOvulationDay = true;
                        } else {
                            isForecastOvulationDay = false;
                        }
                        if (ovulationDayLong <= validTimeLong) {
                            ovulationDayStr = algCycle.getCyc_ovulation_forecast();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        } else {
                            isForecastOvulationDay = false;
                        }
                        // Even a forecast ovulation day is not shown as forecast when the cycle
                        // has a peak day or a valid BBT rise.
                        isForecastOvulationDay = isForecastOvulationDay && !CycleUtils.checkCycleHavePeak(algCycle) && bbtRiseTime <= validTimeLong;

                        // Period length counts both ends: a start on the 1st and an end on the 5th
                        // gives 4 + 1 = 5 days. Follicular and luteal lengths add no +1, so a
                        // period ending on the 5th with ovulation on the 14th gives 9.
                        int periodLength = (int) ((menstruationEndTime - startTime) / (24 * 60 * 60 * 1000)) + 1;//经期天数

                        analysisProgressInfo.setStartTime(startTime);
                        analysisProgressInfo.setEndTime(endTimeDateLong);
                        analysisProgressInfo.setPeriodLength(periodLength);//经期天数
                        int follicularLength = (int) ((ovulationDayLong - menstruationEndTime) / (24 * 60 * 60 * 1000));//卵泡期
                        analysisProgressInfo.setFollicularLength(follicularLength);
                        int lutealLength = (int) ((endTimeDateLong - ovulationDayLong) / (24 * 60 * 60 * 1000));//黄体期
                        analysisProgressInfo.setLutealLength(lutealLength);
                        int cycleLength = (int) ((endTimeDateLong - startTime) / (24 * 60 * 60 * 1000)) + 1;//周期天数
                        analysisProgressInfo.setCycleLength(cycleLength);
                        analysisProgressInfo.setOvulationDay(ovulationDayLong);
                        analysisProgressInfo.setForecastOvu(isForecastOvulationDay);
                        analysisProgressInfo.setProgressDate(ovulationDayLong);
                        AppLog.d("ovulationDay: " + ovulationDayStr);
                    }

                    // Cycles starting at or before the valid time are left out of history even if
                    // they were not picked above.
                    if (startTime <= validTimeLong) {//有效日之前的周期不计入历史周期中
                        continue;
                    }
                    long cycleEndDateLong = 0;//当前周期结束日期
                    if (i != list.size() - 1) {//非最后一个月经周期
                        AlgCycle nextAlgCycle = list.get(i + 1);
                        long nextStartTime = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());

                        // A history entry ends the day before the next valid start. The last
                        // cycle, or one whose next start is invalid, keeps cycleEndDateLong at 0
                        // and never enters analysisProgressList.
                        if (nextStartTime > validTimeLong) {
                            cycleEndDateLong = nextStartTime - 24 * 60 * 60 * 1000;//当前周期结束日期
                        }
                    }

                    AppLog.d("cycleEndDateLong：" + simpleDateFormat.format(cycleEndDateLong));
                    if (cycleEndDateLong > 0) { //有效的周期结束日
                        // This overwrites cyc_end on the AlgCycle object from the query with the
                        // derived end date.
                        algCycle.setCyc_end(DateUtil.getDate12(cycleEndDateLong));//设置周期结束日期
                        AppLog.d("end time：" + algCycle.getCyc_end());
                        boolean isForecastOvulationDay;//是否是预测排卵日
                        String ovulationDayStr = algCycle.getCyc_ovulation_user_record();//排卵日记录
                        long ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);

                        if (ovulationDayLong <= validTimeLong) {//无效排卵日
                            ovulationDayStr = algCycle.getCyc_ovulation_confirm();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);

                            isForecastOvulationDay = true;
                        } else {
                            isForecastOvulationDay = false;
                        }

                        if (ovulationDayLong <= validTimeLong) {

                            ovulationDayStr = algCycle.getCyc_ovulation_forecast();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        } else {
                            isForecastOvulationDay = false;
                        }

                        //当前周期有效的排卵日，并且不超过本月最后一天，才是有效
                        if (ovulationDayLong > validTimeLong && ovulationDayLong <= todayDayLong) {
                            AppLog.d("有效的排卵日：" + simpleDateFormat.format(ovulationDayLong));
                            //排卵日期是预测日期
                            if (isForecastOvulationDay) {
                                //本周期是否有峰值日
                                boolean hasPeak = CycleUtils.checkCycleHavePeak(algCycle);
                                // The stored millis are divided by 1000 and compared in seconds
                                // against a fixed constant, unlike the validTimeLong check used
                                // for the current cycle.
                                boolean hasBBTRise = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise()) / 1000 > 1262318400L;//检测有无体温升高日
                                //有峰值日或者有体温升高日，那么不标记为预测排卵日
                                isForecastOvulationDay = !hasPeak && !hasBBTRise;
                            }
                            AnalysisProgressInfo historyInfo = new AnalysisProgressInfo();
                            historyInfo.setOvulationDay(ovulationDayLong);
                            historyInfo.setForecastOvu(isForecastOvulationDay);
                            historyInfo.setProgressDate(ovulationDayLong);

                            long menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());//经期结束日期
                            if (menstruationEndTime <= validTimeLong) {
                                menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                            }

                            int periodLength = (int) ((menstruationEndTime - startTime) / (24 * 60 * 60 * 1000)) + 1;//经期天数
                            historyInfo.setPeriodLength(periodLength);

                            int follicularLength = (int) ((ovulationDayLong - menstruationEndTime) / (24 * 60 * 60 * 1000));//卵泡期
                            historyInfo.setFollicularLength(follicularLength);

                            int lutealLength = (int) ((cycleEndDateLong - ovulationDayLong) / (24 * 60 * 60 * 1000));//黄体期
                            historyInfo.setLutealLength(lutealLength);

                            int cycleLength = (int) ((cycleEndDateLong - startTime) / (24 * 60 * 60 * 1000)) + 1;//周期天数
                            historyInfo.setCycleLength(cycleLength);
                            analysisProgressList.add(historyInfo);
                        }
                    }
                }
            }
        }


        // History is ordered newest ovulation day first; equal days keep no defined order.
        Collections.sort(analysisProgressList, new Comparator<AnalysisProgressInfo>() {
            @Override
            public int compare(AnalysisProgressInfo o1, AnalysisProgressInfo o2) {

                long ovulationDay1 = o1.getOvulationDay();
                long ovulationDay2 = o2.getOvulationDay();

                if (ovulationDay1 < ovulationDay2) {
                    return 1;
                } else if (ovulationDay1 > ovulationDay2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        AppLog.d("analysisProgressInfo: " + analysisProgressInfo);
        cycleShowInfo = analysisProgressInfo;
        // The first curve whose first day lies within the shown cycle's start and end, both
        // inclusive, supplies the fertility days.
        if (analysisProgressInfo != null && allCurveList.size() > 0) {
            List<DayUnitDSOutput> dayUnitDSOutputList = null;
            for (List<DayUnitDSOutput> outputList : allCurveList) {
                if (outputList.size() > 0) {
                    DayUnitDSOutput dayUnitDSOutput = outputList.get(0);
                    long dateLong = dayUnitDSOutput.date;
                    AppLog.d("allCurveList: " + dateLong);
                    if (cycleShowInfo.getStartTime() <= dateLong && dateLong <= cycleShowInfo.getEndTime()) {
                        dayUnitDSOutputList = outputList;
                        dayUnitDSOutput.showLog();
                        break;
                    }
                }

            }
            if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
                List<Integer> highList = new ArrayList<>();
                List<Integer> ovuList = new ArrayList<>();
                List<Integer> peakList = new ArrayList<>();

                for (DayUnitDSOutput dayUnitDSOutput : dayUnitDSOutputList) {
                    int periodState = dayUnitDSOutput.getPeriodState();
                    int dayOfCycle = dayUnitDSOutput.getDayOfCycle();

                    // States 5, 4 and 3 are collected as ovulation, peak and high days, stored as
                    // cycle-day numbers in curve order.
                    if (periodState == 5) {
                        ovuList.add(dayOfCycle);

                        AppLog.d("怀孕...ovu: " + dayOfCycle);
                    }
                    if (periodState == 4) {
                        peakList.add(dayOfCycle);

                        AppLog.d("怀孕...Peak: " + dayOfCycle);
                    }
                    if (periodState == 3) {
                        highList.add(dayOfCycle);

                        AppLog.d("怀孕...High: " + dayOfCycle);
                    }

                }
                cycleShowInfo.setHighFertility(highList);
                cycleShowInfo.setPeakFertility(peakList);
                cycleShowInfo.setOvu(ovuList);

            }
        }
    }

    /**
     * 过去周期
     */
    private void getPastCycleDate(Date date) {

        // The date goes through the record date string before comparison, so it is matched against
        // curve dates in that same form.
        String dateStr = DateUtil.getSimpleDateForRecord(date);
        AppLog.d("getPastCycleDate：" + dateStr);
        long dateLong = DateUtil.stringDateToLong(dateStr);

        if (allCurveList != null && allCurveList.size() > 0) {
            if (lastCycleDayList == null) {
                lastCycleDayList = new ArrayList<>();
            }
            lastCycleDayList.clear();

            if (currentCycleDayList == null) {
                currentCycleDayList = new ArrayList<>();
            }
            currentCycleDayList.clear();
            int position = 0;
            for (int i = 0; i < allCurveList.size(); i++) {
                List<DayUnitDSOutput> dayUnitDSOutputList = allCurveList.get(i);
                // Curves with fewer than two days are never matched, because a range needs both a
                // first and a last date.
                if (dayUnitDSOutputList.size() > 1) {
                    DayUnitDSOutput output = dayUnitDSOutputList.get(0);
                    DayUnitDSOutput output2 = dayUnitDSOutputList.get(dayUnitDSOutputList.size() - 1);

                    long date1 = output.date;
                    long date2 = output2.date;
                    if (date1 <= dateLong && dateLong <= date2) {
                        position = i;
                        currentCycleDayList.addAll(dayUnitDSOutputList);
                        break;
                    }
                }


            }
            // position stays 0 both when no curve matched and when the first curve matched; either
            // way there is no last cycle.
            if (position < 1) {
                lastCycleDayList.clear();
            } else {
                if (currentCycleDayList.size() > 0) {
                    DayUnitDSOutput currentFirstDayUnitDSOutput = currentCycleDayList.get(0);
                    if (currentFirstDayUnitDSOutput != null) {
                        // The day before the current cycle's first day must have data. If it does
                        // not, both lists are emptied and the caller sees no data for either
                        // cycle.
                        long beforeTime = currentFirstDayUnitDSOutput.getDate() - 24 * 60 * 60 * 1000;
                        boolean isAble = checkDateHaveDayDate(new Date(beforeTime));
                        if (!isAble) {//判断上次周期连续情况
                            lastCycleDayList.clear();
                            currentCycleDayList.clear();
                            AppLog.d("寻找上一个周期的时候，发现上个周期是不连续的，即是NO DATA");
                            return;
                        }
                    }
                }

                // This relies on allCurveList being in cycle order, so the entry before the match
                // is the previous cycle.
                lastCycleDayList.addAll(allCurveList.get(position - 1));
            }
        } else {

            currentCycleDayList.clear();
            lastCycleDayList.clear();
        }

    }

}

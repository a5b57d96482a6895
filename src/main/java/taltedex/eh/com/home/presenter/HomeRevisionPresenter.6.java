package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.common.HomeV4Switch;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.view.fourinone.FourInOneCycleSnapshots;
import taltedex.eh.com.home.view.home.adapter1.AdapterHelp;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {

    private Date nowDayDate;
    private List<Temperature> temperatureList;
    private Btrecord btrecord;
    private HomeRevisionContract.IView view;

    private AdapterHelp help;
    private Activity mContext;
    private final HomeCurveListSnapshot curveListSnapshot;
    private CompositeDisposable compositeDisposable;
    private List<TestStrip> ownTestList;
    private Map<String, DayTestList> dayTestStripListMap;
    private Boolean hasPregnancyStoryTab;
    private Integer pregnancyStoryYesterdayCount;
    private boolean initCycleData;
    private DailyLogsModel model;
    private PregnancyModel pregnancyModel;
    private boolean haveLhTest;
    private final FourInOneCycleSnapshots fourInOneCycleSnapshots;
    public boolean logSexTitle;
    public int stateType = 0;

    @Override
    public Temperature hasTemp(Date date) {
        String date12 = DateUtil.getDate12(date);
        AppLog.i("home hasTemp date" + date.getTime());
        Btrecord btRecord = MemData.getTimeBtrecordMap().get(date12);
        if (btRecord!=null){
            AppLog.i("home hasTemp btRecord" + btRecord.getRecord_date());
            List<Temperature> temList = btRecord.getTemperatureList();
            AppLog.i("home hasTemp btRecord" + temList);
            if (temList!=null&&temList.size()>0){
                return temList.get(temList.size()-1);
            }else {
                return null;
            }
        }else {
            AppLog.i("home hasTemp btRecord 空");
        }
        return null;
    }

    public void initFunctionAdapter() {
        List adapterList = new ArrayList<>();
        int pageType = view.getPageType();
        adapterList.addAll(HomeModuleUtils.INSTANCE.getAdapters(pageType, help,
                item -> createModuleItem(HomeRevisionPresenter.this,(Boolean) item),
                getModuleBean()));
        if (view != null) {
            view.getHomePageBottomAdapters(adapterList);
        }
    }

    public boolean isTC(){
        return TrackCommonUtils.INSTANCE.isTrackCycle();
    }

    public boolean isHomeV4() {
        return HomeV4Switch.isHomeV4PageType(view.getPageType());
    }

    public boolean isHomeV2() {
        return view.getPageType() == 4;
    }

    public boolean isHomeV3() {
        return view.getPageType() == 5;
    }

    public boolean isHaveLhTest() {
        return haveLhTest;
    }

    public boolean isInitCycleData() {
        return initCycleData;
    }

    @Override
    public void initPeriodAndPregnancyData(Date nowDayDate) {
        AppLog.devLog("initPeriodAndPregnancyData");

        long mStartTime = System.currentTimeMillis();
        FourInOneCycleSnapshots.Request request = fourInOneCycleSnapshots.begin(MemData.userId);
        // The request is tied to the user id at start, so a result that arrives after a user
        // switch is dropped instead of being shown for the wrong user.
        Disposable disposable = Observable.create(new HomeRevisionPresenter.RequestCurveList3Task(request,
                        nowDayDate, mStartTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FourInOneCycleSnapshots.Snapshot>() {
                    @Override
                    public void accept(FourInOneCycleSnapshots.Snapshot snapshot) throws Exception {
                        if (request.getUserId() != MemData.userId) {
                            return;
                        }
                        // Success and failure both complete the request, failure with a null
                        // snapshot, so no request is left pending. The view is refreshed in both
                        // cases.
                        fourInOneCycleSnapshots.complete(request, MemData.userId, snapshot);
                        if (view != null) {
                            AppLog.d("pregnancyCurveEntityList："
                                    + pregnancyCurveList.size());
                            view.getCurveListAndPregnancyInfo(pregnancyInfo,
                                    allCurveList2, pregnancyCurveList,
                                    currentPosition, true);
                            view.checkPeriodState(isLogPeriod);
                        }
                        trackHomeLoadingFor(mStartTime);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (request.getUserId() != MemData.userId) {
                            return;
                        }

                        fourInOneCycleSnapshots.complete(request, MemData.userId, null);
                        if (view != null) {
                            AppLog.d("pregnancyCurveEntityList："
                                    + pregnancyCurveList.size());
                            view.getCurveListAndPregnancyInfo(pregnancyInfo,
                                    allCurveList2, pregnancyCurveList,
                                    currentPosition, true);
                            view.checkPeriodState(isLogPeriod);
                        }
                        trackHomeLoadingFor(mStartTime);
                    }
                });
        // Added to compositeDisposable so the work can be disposed together with the other
        // subscriptions.
        compositeDisposable.add(disposable);
    }

    public FourInOneCycleSnapshots.Snapshot getFourInOneCycleSnapshot() {
        return fourInOneCycleSnapshots.get(MemData.userId);
    }

    @Override
    public void initBottomAdapters(Date date) {
        initFunctionAdapter();
        // The home banner is requested only for page type 1.
        if (view.getPageType() == 1) {
            getHomeBanner();
        }
    }

    @Override
    public void initDailyLogs(Date nowDayDate) {
        AppLog.d("initDailyLogs begin");
        try {
            String curDate = DateUtil.getSimpleDateForRecord(nowDayDate);
            // A new record is built on every call. Only the first stored record with the same date
            // is copied in; with no match the record holds only the date.
            btrecord = new Btrecord();
            btrecord.setRecord_date(curDate);
            List<Btrecord> btrecordList = MemData.getBtrecordList();
            for (int i = 0; i < btrecordList.size(); i++) {
                if (curDate.equals(btrecordList.get(i).getRecord_date())) {
                    btrecord.setBtRecordData(btrecordList.get(i));
                    break;
                }
            }
            int period_property = btrecord.getPeriod_property();
            int flow_amount = AppUtils.divideBytes(period_property, 1, 2);
            int cramp_degree = AppUtils.divideBytes(period_property, 1, 3);
            int flow_color = AppUtils.divideBytes(period_property, 1, 4);
            int discharge_property = AppUtils.divideBytes(period_property, 1, 5);

            float weight = btrecord.getPregnancyWeight();
            int weightUnit = btrecord.getPregnancyWeightUnit();

            if (view != null) {
                view.checkSexState(btrecord.getHadSex());
                view.setWeightData(weightUnit, weight);
                view.checkDailyLogFinish();
            }
            AppLog.d("initDailyLogs end");
        } catch (Exception e) {
            AppLog.d("initDailyLogs 发生异常：" + e.toString());
            // The view is still told the logs finished, so it is not left waiting after a failure.
            if (view != null) {
                view.checkDailyLogFinish();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void getFTCNoticeInfo() {
        String ftcNoticeInfoStr = AppSp.getInstance().getFTCNoticeInfo();
        // The server is asked only when nothing is cached. Saving "" on error keeps the cache
        // empty, so the next call retries.
        if (TextUtils.isEmpty(ftcNoticeInfoStr)) {
            ServerApi.getFTCNoticeInfo(new HttpObserver<FTCNoticeInfo>() {
                @Override
                public void onServerError(String apiId, ApiErrorResponse error) {
                    AppLog.d("获取FTCNoticeInfo失败：" + error.toString());
                    AppSp.getInstance().saveFTCNoticeInfo("");
                }

                @Override
                public void onSuccess(FTCNoticeInfo ftcNoticeInfo) {
                    // A null body is neither cached nor shown.
                    if (ftcNoticeInfo != null) {
                        AppLog.d("获取FTCNoticeInfo成功：" + ftcNoticeInfo);
                        AppSp.getInstance().saveFTCNoticeInfo(new Gson().toJson(ftcNoticeInfo));
                        if (view != null) {
                            view.showFTCView();
                        }
                    }
                }
            });
        } else {
            if (view != null) {
                view.showFTCView();
            }
        }
    }

    /**
     * Flags only ever go from false to true through the have* setters, so one positive strip sets
     * its flag for the whole day.
     */
    public static class LHTest {
        public boolean haveTest = false;
        public boolean low = false;
        public boolean high = false;
        public boolean peak = false;

        /**
         * No test at all counts the same as a high or peak result.
         */
        public boolean highOrPeakOrNoTest() {
            if (!haveTest) {
                return true;
            }
            return high || peak;
        }

        public void haveLow(boolean haveLow) {
            this.low = this.low || haveLow;
        }

        public void haveHigh(boolean haveHigh) {
            this.high = this.high || haveHigh;
        }

        public void havePeak(boolean havePeak) {
            this.peak = this.peak || havePeak;
        }
    }


    /**
     * Builds the top tip for one day and sets stateType as a side effect: 0 by default, 1 for the
     * period branch, 2 when there is no LH test that day but haveLhTest is set, and 3 for period
     * states 4 and 5 when still 0. Returns an empty string for a null day. The text is followed by
     * a purple link label, which is underlined only for state 1.
     */
    public CharSequence getDocument2(DayUnitDSOutput dsOutput) {
        stateType = 0;
        String content = "";
        if (dsOutput == null) {
            return content;
        }

        String dayStr = DateUtil.getYYMMDDStr(dsOutput.getDate());
        DayTestList dayTestList = dayTestStripListMap.get(dayStr);

        boolean isForecast = dsOutput.isForecastData();
        String scanQR = "";
        // Only a predicted period day that is today or earlier takes this branch; predicted days
        // after nowDayDate fall through to the cycle-phase tips below.
        if (dsOutput.isPredictPeriod() && dsOutput.getDate() <= nowDayDate.getTime()) {//月经期
            stateType = 1;
            if (dayTestList != null && dayTestList.haveHCGPos()) {
                content = mContext.getString(AppResources.string.homepage_text_hcg_positive_track_preg);
                SpannableTextUtils.ResultBean bean = SpannableTextUtils.getInstance().getText(content);
                // Without a parsed bean the plain text is returned with no link label and no
                // color.
                if (bean == null) return content;
                SpannableString spContent = new SpannableString(bean.resultText + " \u203a");
                // The color runs from the first marked index in the parsed text through the
                // appended " ›".
                spContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(taltedex.eh.com.chart.ChartResIds.color.chart_9e3cf8)), bean.startIndex.get(0), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spContent;
            } else if (dayTestList != null && dayTestList.haveHCGNeg()) {
                content = getString(AppResources.string.home_hcg_neg_tip2);
            } else {
                content = mContext.getString(AppResources.string.homepage_text_log_period_track_preg);
            }
            scanQR = mContext.getString(AppResources.string.homepage_switch_to_pregnancy_tip);
        } else {
            LHTest lhTest = null;
            if (dayTestList != null) {
                lhTest = dayTestList.lhTest();
            } else {
                lhTest = new LHTest();
            }

            // Overrides state 1 only in theory, since this branch is reached only when the period
            // branch was not taken, so stateType is still 0 here.
            if (!lhTest.haveTest && haveLhTest) {
                stateType = 2;
            }

            scanQR = mContext.getString(AppResources.string.guarantee_learn_more);
            int periodState = dsOutput.getPeriodState();
            switch (periodState) {
                case 1:
                    content = mContext.getString(isForecast ? AppResources.string.homepage_chart_period_predicted_doc : AppResources.string.homepage_text_confirm_period);
                    break;
                case 2:
                    if (dsOutput.isDPO()) {
                        int dpoIndex = dsOutput.homePageNextMenstruation;
                        int ovIndex = Math.abs(dsOutput.getHomePageOvulation());
                        // Example: dpoIndex 5 and ovIndex 12 give 16, which is at least 14, so
                        // dpoIndex becomes 14 - 12 = 2 and the two-days tip is shown.
                        int OV_DPO_NUM = dpoIndex + ovIndex - 1;
                        AppLog.devLog("dpo的天数: " + OV_DPO_NUM + ",距离排卵日天数: " + ovIndex);
                        if (OV_DPO_NUM >= 14) {
                            // Fourteen or more days past ovulation returns the test prompt as a
                            // plain String, with no link label and no tracking event.
                            if (ovIndex >= 14) {
                                return mContext.getString(AppResources.string.home_take_pregnancy_test);
                            }
                            dpoIndex = 14 - ovIndex;
                        }
                        // Only values of 3 or less reach the countdown tip, and a value of exactly
                        // 1 uses the singular text.
                        if (dpoIndex <= 3) {
                            content = dpoIndex == 1 ? mContext.getString(AppResources.string.homepage_end_cycle_tip)
                                    : mContext.getString(AppResources.string.homepage_end_cycle_tip_02, String.valueOf(dpoIndex));
                        } else if (dsOutput.getHomePageOvulation() >= -4) {
                            AppLog.devLog("黄体期前4天");
                            if (dayTestList != null && dayTestList.isDown) {
                                content = mContext.getString(AppResources.string.homepage_dpo_tips);
                            } else {
                                content = mContext.getString(AppResources.string.homepage_dpo_tips_2);
                            }
                        } else {
                            content = mContext.getString(AppResources.string.homepage_dpo_tips);
                        }
                    } else {
                        if (lhTest.high || lhTest.peak) {
                            content = mContext.getString(AppResources.string.homepage_text_peak_or_high_fertile_window);
                        } else {
                            if (!dsOutput.cycleHaveLHTestList) {
                                content = mContext.getString(AppResources.string.homepage_text_no_tests_cycle_fertile_window);
                            } else {
                                content = mContext.getString(AppResources.string.homepage_text_low_or_none_fertile_window);
                            }
                        }
                    }
                    break;
                case 3:
                    content = lhTest.highOrPeakOrNoTest()
                            ? mContext.getString(AppResources.string.homepage_text_not_low_tests_in_high_fertility)
                            : mContext.getString(AppResources.string.homepage_high_fertility_tip);
                    break;
                case 4:
                case 5:
                    // Keeps state 2 so the tracking event below still reports the LH guide.
                    if (stateType == 0) {
                        stateType = 3;
                    }
                    // A peak anywhere in the cycle also counts, even when this day's own tests are
                    // all low.
                    if (lhTest.highOrPeakOrNoTest() || dsOutput.isCycleHaveLHPeak()) {
                        content = mContext.getString(logSexTitle ? AppResources.string.homepage_chart_peak_fertitly_tip: AppResources.string.homepage_chart_high_chance_to_get_pregnant);
                    } else {
                        content = mContext.getString(AppResources.string.homepage_pre_ovualtion_day_tip);
                    }
                    break;
                default:
                    break;
            }
            // From state 3 on, a non-empty AI text replaces the tip above
            if (periodState >= 3) {
                String text = YearCalendarDataUtils.getInstance()
                        .isAiPeakFertileWindowToClosePeriod(mContext, dsOutput);
                if (!TextUtils.isEmpty(text)) {
                    content = text;
                }
            }
            // The Page value follows the final stateType, so any change to the state rules above
            // also changes what is tracked.
            TrackerUtils.trackEvent("Home/Top/Learn/PV",
                    Collections.singletonMap("Page", stateType == 2 ? "LHGuide" : "Education"));
        }

        // The span offsets start at content.length(), so they cover the space and scanQR. For
        // example, content "abc" colors from index 3 onward.
        SpannableString spContent = new SpannableString(content + " " + scanQR);
        spContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(taltedex.eh.com.chart.ChartResIds.color.chart_9e3cf8)), content.length(), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (stateType == 1) {
            spContent.setSpan(new UnderlineSpan(), content.length(), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spContent;
    }


    public CharSequence getDocument3(DayUnitDSOutput dsOutput) {
        // Same as the two-argument form with false.
        return getDocument3(dsOutput,false);
    }

    @Override
    public void getHomeBanner() {
        String hisOrderMembership = ScreenAdUtils.getInstance().getHisOrderMembership(this.mContext);

        ServerApi.getHomeBanner(hisOrderMembership, new HttpObserver<HomeBannerModel>() {
            @Override
            public void onServerError(String apiId, ApiErrorResponse error) {
                AppLog.e("首頁banner为null");
                if (view != null) {
                    view.initHomeBanner(null);
                }
            }

            @Override
            public void onSuccess(HomeBannerModel homeBannerModel) {
                // The deeplink is stored only when both URLs are present, but the view gets the
                // model either way, even when it is null.
                if (homeBannerModel != null && !TextUtils.isEmpty(homeBannerModel.getBannerUrl()) && !TextUtils.isEmpty(homeBannerModel.getLinkUrl())) {
                    ResourceRequestUtil.getInstance().homepageDeeplink = homeBannerModel.getLinkUrl();
                }
                if (view != null) {
                    view.initHomeBanner(homeBannerModel);
                }
            }
        });
    }

    public void getMembershipBannerLink() {
        List<String> bannerIdList = new ArrayList<>();
        bannerIdList.add("CallendarOvuV4");
        bannerIdList.add("TTCHOMEPAGE_TOP_ICON");
        bannerIdList.add("PREGNANCYHOMEPAGE_TOP_ICON");
        bannerIdList.add("HOMEPAGE_TOP_ICON_PREGNANCY_STORY");
        bannerIdList.add("TTCHomePage_Bottom_Banner");
        bannerIdList.add("PREGNANCYHOMEPAGE_BOTTOM_BANNER");
        MembershipUtils.queryBannersPageLink(bannerIdList, new EmptyObserver<List<CalendarBannerResp>>() {
            @Override
            public void onSuccess(List<CalendarBannerResp> response) {
                super.onSuccess(response);
                // Clearing the pregnancy story values makes them load again for the new banner
                // response.
                bannerRespList = response;
                pregnancyStoryYesterdayCount = null;
                hasPregnancyStoryTab = null;
                pregnancyStorySummaryRequested = false;
                view.mbBannerSuccess();
            }
        });
    }

    public List<Temperature> getTemperatureList() {
        return temperatureList;
    }

    public List<TestStrip> getOwnTestList() {
        return ownTestList;
    }

    public Integer getPregnancyStoryYesterdayCount() {
        return pregnancyStoryYesterdayCount;
    }

    public boolean hasPregnancyStoryTab() {
        // A value not yet loaded (null) reads as false.
        return Boolean.TRUE.equals(hasPregnancyStoryTab);
    }


    public List<List<DayUnitDSOutput>> getNewAllCurveList() {
        // Callers get a copy, so changes to the returned list do not reach the snapshot.
        return curveListSnapshot.copy();
    }

    @Override
    public List<PregnancyInfo> getPregnancyInfoList() {
        List<PregnancyInfo> pregnancyInfoList = pregnancyModel.getPregnancyInfo();
        return pregnancyInfoList;
    }

    /**
     * Returns the last millisecond of the timestamp's month in the default time zone. For example,
     * a day in February of a leap year gives the 29th at 23:59:59.999.
     */
    public Long getMonthEndTime(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public boolean isNewReport() {
        // Both the report tips and a new report must be present.
        return CycleReportUtils.INSTANCE.isReportTips() && CycleReportUtils.INSTANCE.haveNewCycleReport();
    }
}

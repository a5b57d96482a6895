package taltedex.eh.com.home.presenter;

import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.api.entity.response.PregnancyStorySummaryResp;
import com.taltedex.taltedex.common.biz.data.center.ovuchange.OvuChangeUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeTTCGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.TtcGuideSkipSwitch;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import io.reactivex.disposables.Disposable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.simple.eventbus.EventBus;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshInsemination;
import taltedex.eh.com.datalibrary.http.respModel.CycleColorResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.utils.BBTAnalysisNavigator;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.home.view.dialog.HomeChangeModeDialog;
import taltedex.eh.com.home.view.dialog.MoodsDialog;
import taltedex.eh.com.home.view.dialog.NotesDialog;
import taltedex.eh.com.home.view.home.adapter1.AdapterHelp;
import taltedex.eh.com.home.view.home.adapter1.DailyInsightsUtils;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleStyle;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.home.view.home.adapter1.conception_plan.CycleStatusAdapter;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * Home page presenter that also receives NewBBTModel operation callbacks after BBT saves.
 */
public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {
    public String cyclePar;

    private HomeRevisionContract.IView view;
    private Boolean hasPregnancyStoryTab;
    private boolean pregnancyStorySummaryRequested;
    private boolean openAnalysisAfterBBTSaved;
    private BBTSaveTrackV2.PendingSave pendingPopupBBTSave;

    List analysisProgressList;

    public void onResume() {
        help.changeResume(true);
        if (view != null) {
            HomeModuleUtils.INSTANCE.refresh(view.getPageType());
        }
    }

    public void onPause() {
        help.changeResume(false);
    }

    public void sexTrack(LogSexMsg logSexMsg) {
        Date date = new Date(logSexMsg.dateTime);
        DayUnitDSOutput output = getDayUnitDSOutput(date);
        if (output == null) {
            AppLog.d("receiverLogSex:不是周期内数据,time: " + logSexMsg.dateTime);
            return;
        }
        // getCurrentCycle is 1-based, so cycle 3 maps to index 2. A value of 0 gives -1, which the
        // next check rejects.
        int currentCyclePosition = output.getCurrentCycle() - 1;
        if (allCurveList == null || (currentCyclePosition < 0 || currentCyclePosition >= allCurveList.size())) {
            AppLog.d("receiverLogSex:currentCyclePosition 越界," + output.toString());
            return;
        }
        List<Long> longList = queryFertileWindow(allCurveList.get(currentCyclePosition));
        if (longList.isEmpty()) {
            AppLog.d("receiverLogSex:没有查到周期数据," + output.toString());
            return;
        }
        //查看sex是否在排卵期
        if (output.date < longList.get(0) || output.date > longList.get(longList.size() - 1)) {
            AppLog.d("receiverLogSex:不在 Fertility Window, " + output.toString());
            AppLog.d("receiverLogSex value, " + logSexMsg.value);

            Map<String, Object> params = TrackCommonUtils.INSTANCE.getCommonDataMap();
            params.put("Value", logSexMsg.value);
            TrackerUtils.trackEvent("Sex/Log/Save/NotFertileWindow", params);
            return;
        }

        AppLog.d("receiverLogSex:在Fertility Window  并且记录了sex, " + output.toString());
        TrackerUtils.trackEventOnePar("84feebe4ecdc0e33a59186ad434a7f91c022a5ff30f906", "SexType",
                logSexMsg.value);

    }

    @Override
    public void refreshView() {
        // The pending save is tracked once and then cleared, so a later refresh does not report it
        // again. This happens even when the view is gone.
        if (pendingPopupBBTSave != null) {
            pendingPopupBBTSave.track();
            pendingPopupBBTSave = null;
        }
        if (null != view) {
            view.logBBTFinish("");
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            MyToastUtils.showIconToast(mContext.getString(R.string.profile_privacy_saved_to_your_account));
            // The flag is cleared before navigating, so a later save does not open the analysis
            // page a second time.
            if (openAnalysisAfterBBTSaved) {
                openAnalysisAfterBBTSaved = false;
                BBTAnalysisNavigator.openNewAnalysis(mContext);
            }
        }
    }

    public void setAdapterTrack() {
        help.setPvTrack(true);
        help.track();
    }

    @Override
    public void saveBBTTemperature(Date date, String temper) {
        newBBTModel.saveBBTTemperature(date, temper);
    }

    public void queryBBT() {
        AppLog.devLog("queryBBT...");

        // Loading BBT records runs on a ThreadManager worker rather than the calling thread.
        ThreadManager.getInstance().execute(() -> loadBBTRecords());
    }

    public void queryCycleColor() {
        ServerApi.execute(ServerApi.apiService().cycleColor(),
                new HttpObserver<List<CycleColorResp>>() {

                    @Override
                    public void onSuccess(List<CycleColorResp> cycleColorRespList) {
                        HomeRevisionPresenter.setCycleColorList(HomeRevisionPresenter.this, cycleColorRespList);
                        cyclePar = null;

                        HomeRevisionPresenter.getView(HomeRevisionPresenter.this).refreshCycleState();
                    }

                    @Override
                    public void onServerError(String error, ApiErrorResponse errorResponse) {

                    }

                });
    }

    public void queryPregnancyStorySummaryIfNeeded() {
        // The flag is set before the request and never cleared here, so at most one summary
        // request is made per presenter instance. A failed request is not repeated by this method.
        if (pregnancyStorySummaryRequested) {
            return;
        }
        CalendarBannerResp bannerResp = getBannerResp("HOMEPAGE_TOP_ICON_PREGNANCY_STORY");
        if (bannerResp == null || bannerResp.isEmpty()) {
            return;
        }
        pregnancyStorySummaryRequested = true;
        ServerApi.execute(ServerApi.apiService().getPregnancyStorySummary(),
                new EmptyObserver<PregnancyStorySummaryResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the presenter's composite disposable so it
                        // can be cancelled along with the other requests.
                        HomeRevisionPresenter.getCompositeDisposable(HomeRevisionPresenter.this).add(d);
                    }

                    @Override
                    public void onSuccess(PregnancyStorySummaryResp resp) {
                        super.onSuccess(resp);
                        HomeRevisionPresenter.setPregnancyStoryYesterdayCount(HomeRevisionPresenter.this,
                                resp == null ? null : resp.yesterdayPregnancyUserCount);
                        HomeRevisionPresenter.setHasPregnancyStoryTab(HomeRevisionPresenter.this,
                                resp != null && Boolean.TRUE.equals(resp.hasPregnancyStoryTab));
                        if (HomeRevisionPresenter.getView(HomeRevisionPresenter.this) != null) {
                            HomeRevisionPresenter.getView(HomeRevisionPresenter.this).mbBannerSuccess();//刷新banner
                        }
                    }
                });
    }

    public void refreshCycleColor(long delay) {
        // Nothing happens unless the current page type has the CycleStatus module. A delay of 0 or
        // less refreshes at once.
        if (HomeModuleUtils.INSTANCE.haveModule(view.getPageType(), HomeModuleStyle.CycleStatus.name())) {
            // 有延迟时交给 Handler 延后刷新
            if (delay > 0) {
                mHandler.postDelayed(() -> refreshCycleColorAfterDelay(), delay);
                return;
            }
            initPeriodAndPregnancyData(view.getShowData());
        }
    }

    @Override
    public void onSaveSex(Date date) {
        // Future dates are ignored without any feedback.
        if (checkDayInTheFuture(date)) {
            return;
        }
        // The sex dialog opens only through the local dialog check for HOME_LOG_SEX.
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(mContext, "HOME_LOG_SEX",
                () -> showSexDialog(date));
    }

    @Override
    public void logWeight(Date date) {

        AppUtils.tryOpenModule(mContext,"https://app.example/inapp/myWeight");

    }

    @Override
    public void onSaveMoods(Date date) {
        MoodsDialog dialog = new MoodsDialog(mContext, btrecord);
        dialog.builder().setCanceledOnTouchOutside(true)
                .setOnSave(mood -> onSaveMoodsCallBack(date, mood)).show();
    }

    @Override
    public void onSaveNotes(Date date) {
        NotesDialog dialog = new NotesDialog(mContext, btrecord);
        // Outside touches do not close the notes dialog, so closing goes through the cancel
        // callback, which receives the entered text.
        dialog.builder().setCanceledOnTouchOutside(false)
                .setOnSave(s -> onSaveNotes(date, s))
                .setonCancel(s -> onCancelNotes(dialog, date, s))
                .show();
    }


    public void setIconList(List<HomeActResp> iconList) {
        this.iconList = iconList;
    }

    public void showBBTPairDeviceDlg(Activity activity, HomeRevisionContract.HomeRevisionInterface revisionInterface) {
        if (activity == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", TrackCommonUtils.INSTANCE.isPregnancy()?"Pregnancy":"TTC");
        TrackerUtils.trackEvent("Reconnect/Popup/PV", params);
        BleUtils.recordBBT(activity, new BleUtils.RecordCallBack() {
            @Override
            public void onRecord(String temper) {

                Map<String, Object> params = TrackCommonUtils.INSTANCE.getCommonDataMap();
                params.put("Button", "Record");

                TrackerUtils.trackEvent("Success",params);

                // A reading from the device is saved under the current time, not a selected date.
                saveBBTTemperature(new Date(), temper);
            }

            @Override
            public void onSelect() {
                Map<String, Object> params = TrackCommonUtils.INSTANCE.getCommonDataMap();
                params.put("Button", "Select");

                TrackerUtils.trackEvent("Success",params);
            }

            @Override
            public void onPair() {
                Map<String, Object> params = TrackCommonUtils.INSTANCE.getCommonDataMap();
                params.put("Button", "Pair");

                TrackerUtils.trackEvent("Success",params);
            }
        });
    }

    public void logBBT(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface revisionInterface, boolean isForce) {
        logBBT(activity, date, revisionInterface, isForce, false);
    }

    /**
     * The home button entry always forces logging and passes true for the final flag, unlike the
     * public four-argument overload.
     */
    public void logBBTFromHomeButton(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface revisionInterface) {
        logBBT(activity, date, revisionInterface, true, true);
    }

    public boolean logSexTitle;

    /**
     * 同步性生活的title
     */
    public void refreshLogSexTitle(boolean isLogSexViewShow) {
        if (logSexTitle != isLogSexViewShow) {
            AppLog.d("需要改变 首页显示的模式");
            List<DailyLogEntity> entitySettingList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
            if (entitySettingList == null) {
                return;
            }
            for (DailyLogEntity entity : entitySettingList) {
                if (!entity.isLogSexName()) {
                    continue;
                }
                // The enable value is the inverse of the display mode: showing the log-sex view
                // stores 0 and hiding it stores 1.
                entity.setEnable(isLogSexViewShow ? 0 : 1);//性生活的enable需要和展示模式相反
                // Only the first log-sex entry is changed. The list is saved locally before the
                // server call and saved again on success, and the method returns after that entry.
                DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(entitySettingList);

                view.refreshLogSexTitle();

                //同步更新到服务器
                ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {

                    @Override
                    public void onSuccess(RespEmpty respEmpty) {
                        DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(entitySettingList);
                    }

                    @Override
                    public void onServerError(String error, ApiErrorResponse errorResponse) {
                    }

                }, entitySettingList);
                return;
            }
            // Reached only when the settings list has no log-sex entry, so the refresh event is
            // not posted after an entry is updated.
            EventBus.getDefault().post(new RefreshInsemination());
        }
    }

    /**
     * Moves the first CycleStatusAdapter to index 0 and keeps the others in order, so [A, B,
     * Cycle] becomes [Cycle, A, B]. The list is unchanged if the adapter is already first or
     * absent.
     */
    public void moveCycleStateAdapterTop(List<DelegateAdapter.Adapter> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DelegateAdapter.Adapter adapter = list.get(i);
            if (adapter instanceof CycleStatusAdapter) {
                if (i > 0) {
                    list.remove(adapter);
                    list.add(0, adapter);
                }
                return;
            }
        }

    }

    /**
     * 所选日期的孕期状态与当前模式不一致时，弹出切换模式弹窗
     * @param date 所选日期
     * @param callback 回调孕期信息以及是否弹出了弹窗
     * @return 是否弹出了弹窗
     */
    public boolean judgPopDialog(Date date, boolean show, boolean b, Function2 callback) {

        PregnancyInfo info = checkPeriodOrPregnancy(date);
        // This is true when the presence of pregnancy info disagrees with show. For example, info
        // found with show false pops the dialog, and no info with show true also pops it.
        boolean popHomeAgeDialog = (info != null && !show)||(info == null && show);

        // When b is false a mismatch shows no dialog, and the callback still gets false. The cycle
        // data JSON is refreshed only when there is no mismatch.
        if(popHomeAgeDialog && b){
            HomeChangeModeDialog homeAgeDlg=new HomeChangeModeDialog(mContext,!show);
            homeAgeDlg.show();
            // The callback runs only from the yes button, so closing the dialog any other way
            // never invokes it.
            homeAgeDlg.setYesClick(v -> {
                homeAgeDlg.dismiss();
                callback.invoke(info,true);
            });
            return true;
        }else {
            if(!popHomeAgeDialog){
                String currentPageName = HomeModuleUtils.INSTANCE.getCurrentPageName();
                DailyInsightsUtils.Companion.getInstance().refreshCycleDataJson(mContext,currentPageName,date);

            }

            callback.invoke(info,false);
            return false;
        }

    }

    public String testGuideUrl;

    public boolean showProfilePoint() {
        // Anonymous users always see the profile point.
        if(MemData.isAnonymousSignIn()){
            return true;
        }else {
            GuideUtils instance = GuideUtils.INSTANCE;
            return  instance.profileReminder() ||
                    instance.profileSetting() ;
        }
    }


    public void showTTCGuide(Context ct, View logPeriod, View tests, View logDaily, View bbt ) {
        boolean v4Onboarding = false;
        // Page type 4 or the V4 home page enlarges the period and daily-log highlights to 1.8
        // instead of 1.5.
        if (view.getPageType() != 4 && !isHomeV4()) {
            v4Onboarding = false;
        }else {
            v4Onboarding=true;
        }
        HomeGuideBean logPeriodBean= GuideUtils.INSTANCE.getBean(logPeriod, v4Onboarding? 1.8f :1.5f,"TTC_LOG_PERIOD");
        HomeGuideBean testBean= GuideUtils.INSTANCE.getBean(tests, 1.5f,"TTC_TESTS");
        HomeGuideBean logDailyBean= GuideUtils.INSTANCE.getBean(logDaily, v4Onboarding ?1.8f:1.5f,"TTC_DAILY_LOG");


        boolean hasPeriod = AlgUtil.haveCycle();

        HomeTTCGuideDialog homeTTCGuideDialog=new HomeTTCGuideDialog(ct,view.isNewHomePage(),view.getPageType(),MemData.isV4Onboarding);
        String v4GuideType= GuideUtils.INSTANCE.getHomeGuideType();

        // In skip mode the stored guide type is ignored and the tests guide is always used.
        if(TtcGuideSkipSwitch.skip()){
            v4GuideType= "qrGuide";
        }

        if(!TextUtils.isEmpty(v4GuideType)){
            AppLog.devLog("setGuideDialog: v4GuideType");
            switch (v4GuideType){
                case "logPeriodGuide":
                    homeTTCGuideDialog.putBean(logPeriodBean);
                    if (logPeriodBean != null) {
                        logPeriodBean.setTitleText(ct.getString(R.string.home_track_period));
                        logPeriodBean.setContentText(ct.getString(R.string.home_track_period_desc));
                    }
                    break;
                case "qrGuide":{
                    homeTTCGuideDialog.putBean(testBean);
                    if (testBean != null) {
                        if(MemData.isV4Onboarding){
                            testBean.setTitleText(ct.getString(R.string.home_test_guide_title_v2));
                        }else {
                            testBean.setTitleText(ct.getString(R.string.home_test_guide_title));
                        }

                        testBean.setContentText(ct.getString(R.string.home_test_guide_desc));

                       if(TtcGuideSkipSwitch.skip()){
                           testBean.setBtnText(ct.getString(R.string.common_next));
                       }
                    }

                    // Outside skip mode the QR guide is marked only if a bean was actually added.
                    // Skip mode marks it after showing, and only if the dialog is really showing.
                    if(!homeTTCGuideDialog.noData() && !TtcGuideSkipSwitch.skip()){
                        GuideUtils.INSTANCE.setGuideQrV4(true);
                    }

                }
                    break;

                case "bbtGuide":
                    homeTTCGuideDialog.putBean(GuideUtils.INSTANCE.getBean(bbt, 1.5f,"TTC_LOG_BBT"));
                    break;
            }
            // The guide type is cleared after one use, so this branch runs only once per stored
            // type.
            GuideUtils.INSTANCE.setHomeGuideType(null);

        }


        // Skip mode shows only the tests guide and skips the default sequence below.
        if(TtcGuideSkipSwitch.skip()){
            homeTTCGuideDialog.show();
            if(homeTTCGuideDialog.isShowing()){
                GuideUtils.INSTANCE.setGuideQrV4(true);
            }


            return;
        }


        // The default sequence is used only when the guide-type branch added nothing. Its order is
        // period, tests, daily with a period and OPK; period, daily, tests with a period but no
        // OPK; and tests, daily, period with no period.
        if(homeTTCGuideDialog.noData()){

            if(hasPeriod){
                AppLog.devLog("setGuideDialog: 有经期");
                if ( GuideUtils.INSTANCE.getOpenTestPage() ) {
                    AppLog.devLog("setGuideDialog: 有OPK");

                    // The V3 home page with the CycleStatus module shows the OPK guide inside the
                    // page instead of the dialog.
                    if(isHomeV3() && HomeModuleUtils.INSTANCE.haveModule(view.getPageType(), HomeModuleStyle.CycleStatus.name())){

                        view.homeV3OPKTTCGuide(testBean);

                        return;
                    }

                    homeTTCGuideDialog.putBean(logPeriodBean).putBean(testBean).putBean(logDailyBean);


                } else {
                    AppLog.devLog("setGuideDialog: 无OPK");
                    homeTTCGuideDialog.putBean(logPeriodBean).putBean(logDailyBean).putBean(testBean);
                }

            }else{
                AppLog.devLog("setGuideDialog: 无经期");

                homeTTCGuideDialog.putBean(testBean).putBean(logDailyBean).putBean(logPeriodBean);
            }



        }


        homeTTCGuideDialog.show();


    }

    public void jumpEZTestGuide(Context ct, String ovuType) {

        if(ct==null){
            return;
        }

        String urlTemp;

        // A null or empty testGuideUrl falls back to the default cube guide page.
        if (TextUtils.isEmpty(testGuideUrl)) {
            urlTemp = WebViewUtil.getNewCDNWebUrl(ct, "opk/testsGuide/cubeGuide?isFullScreen=true");
        } else {
            urlTemp = testGuideUrl;
        }

        OPKTrackManager.getInstance().putOPK(ovuType);

        // The easyhome type parameter is added to both the custom and the default URL.
        urlTemp = UrlUtil.addParamToUrl(urlTemp, "type=easyhome");

        WebViewUtil.gotoWebView(urlTemp);
    }

    private List<List<DayUnitDSOutput>> allCurveList;
    private NewBBTModel newBBTModel;//处理bbt
    private LoadingDialog loadingDialog;
    private Activity mContext;
    private AdapterHelp help;
    private Handler mHandler;

    private List<HomeActResp> iconList;


    private Btrecord btrecord;

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void openOvuTipDialog(long chartDate) {

        CalendarBannerResp bannerResp = getBannerResp("CallendarOvuV4");

        String constantLink = null;
        String bannerLinkType = null;
        // Without a banner, both the buy link and the link type are passed as null.
        if (bannerResp != null) {
            constantLink = bannerResp.link;
            bannerLinkType = bannerResp.bannerLinkType;
            AppLog.d("获取弹窗的链接：" + constantLink + " 打开方式：" + bannerLinkType);
        }
        int ovuChangeType = OvuChangeUtils.getInstance().getOvuChangeType(DateUtil.getDate12(chartDate), true);
        // chartDate is in milliseconds and is sent in seconds, so 1,700,000,000,000 ms becomes
        // 1,700,000,000.
        FlutterPage.openFlutterPage("ovu_change_dialog_page")
                .withInt("tipType", ovuChangeType)
                .withInt("currentTime", (int) (chartDate / 1000))
                .withString("buyLink", constantLink)
                .withString("buyLinkType", bannerLinkType)
                .withTransition(taltedex.eh.com.shop2.R.anim.common_popup_translate_enter_anim,
                        taltedex.eh.com.shop2.R.anim.common_popup_translate_exit_anim)
                .navigation(mContext);
    }
}

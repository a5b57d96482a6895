package taltedex.eh.com.home.view;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.Postcard;
import com.taltedex.common.flutter.BloodPressureDailySummary;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;
import com.yuyh.library.imgsel.utils.StatusBarCompat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.view.dialog.DailyLogPregnancyDialog;
import taltedex.eh.com.home.view.dialog.LogSexItemsMovedDialog;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.home.view.v2.BloodPressureDailyLogRow;
import taltedex.eh.com.home.widget.ViewHolderFerning;
import taltedex.eh.com.home.widget.ViewHolderLogSex1;
import taltedex.eh.com.home.widget.ViewHolderLogWeight;
import taltedex.eh.com.home.widget.ViewHolderOthers;
import taltedex.eh.com.home.widget.ViewHolderOvulationDay;
import taltedex.eh.com.home.widget.ViewHolderSymptoms;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;

import kotlin.Unit;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    /**
     * Each flag starts true and is cleared after its row is first built. checkItemLoggedData gets
     * true only on that first build, so the check must run before the flag is cleared.
     */
    private boolean isInitSex = true;
    private boolean isInitFerning = true;
    private boolean isInitOvu = true;
    private boolean isInitWeight = true;
    private boolean isInitSymptoms = true;
    private boolean isInitSleep = true;
    private boolean isInitOther = true;
    private boolean isInitNotes = true;

    private boolean mIsVisibleToUser = false;
    private List<String> pvTrackList = new ArrayList<>();

    private DailyLogFragmentPresenter dailyLogsPresenter;
    private long currentTime;
    private ViewGroup llDaily;
    private Btrecord mCurrentBtrecord;
    private UltrasoundInfo ultrasoundInfo = null;
    private ViewHolderLogWeight viewHolderLogWeight;
    private TextView tvDone;
    private NestedScrollView scrollView;
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback;
    /**
     * Holds the banner dates already reported by onBannerTipSent. It lives as long as the
     * fragment, not for one row build.
     */
    private final Set<String> ecDailyBannerViewedKeys = new HashSet<>();
    /**
     * Kept across rebuilds of the blood pressure row, so its expanded state survives when the row
     * is bound again.
     */
    private final BloodPressureDailyLogRow.ExpandState bloodPressureExpandState = new BloodPressureDailyLogRow.ExpandState();
    private Date recordDate;


    private void initItemViewNotes() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_note, llDaily, false);
        TextView tv = view.findViewById(AppResources.id.tv_note_record);
        ImageView ivState = view.findViewById(AppResources.id.iv_note_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(view);
        view.setOnClickListener(this::onNotesClick);

        ivState.setVisibility(checkItemLoggedData(DailyLogSettingType.Notes, isInitNotes) ? View.VISIBLE : View.GONE);
        if (isInitNotes) {
            isInitNotes = false;
        }
        // A null record or empty notes falls back to the hint text.
        String notes = mCurrentBtrecord != null ? mCurrentBtrecord.getNotes() : "";
        tv.setText(TextUtils.isEmpty(notes) ? getString(com.taltedex.taltedex.common.biz.AppResources.string.dailylog_note_tip) : notes);
    }

    private void initItemViewOthers() {
        // Others
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_other, llDaily, false);
        View ivQa = view.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onOthersQaClick);
        llDaily.addView(view);
        // The row is already added, so with no record it shows without a view holder or change
        // listener.
        if (mCurrentBtrecord == null) {
            return;
        }
        final ViewHolderOthers viewHolderOthers = new ViewHolderOthers(view);
        viewHolderOthers.setOnValueModifiedListener(value -> onOthersModified(viewHolderOthers, value));
        viewHolderOthers.setIsModified(checkItemLoggedData(DailyLogSettingType.Others, isInitOther));
        if (isInitOther) {
            isInitOther = false;
        }
        viewHolderOthers.initViews(mCurrentBtrecord.getOthers());
    }


    private void initItemViewOvulation() {
        //仅经期不展示
        int dateType = YearCalendarDataUtils.getInstance().checkDateType(currentTime);
        if (dateType == 1) {
            AppLog.devLog("当前日期是经期");
        } else {
            View viewOvuDay = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_ovu_day, llDaily, false);
            View ivQa = viewOvuDay.findViewById(AppResources.id.iv_qa);
            ivQa.setOnClickListener(this::onOvulationQaClick);
            llDaily.addView(viewOvuDay);
            // Same as the Others row: with no record, the row stays on screen but has no view
            // holder.
            if (mCurrentBtrecord == null) {
                return;
            }
            final ViewHolderOvulationDay viewHolderOvuDay = new ViewHolderOvulationDay(viewOvuDay, currentTime);
            viewHolderOvuDay.setOnValueModifiedListener(isConfirmOvu -> onOvulationModified(viewHolderOvuDay, isConfirmOvu));
            viewHolderOvuDay.setIsModified(checkItemLoggedData(DailyLogSettingType.Ovulation, isInitOvu));
            if (isInitOvu) {
                isInitOvu = false;
            }
            viewHolderOvuDay.initViews(mCurrentBtrecord.getConfirm_ovulation() == 1);
        }
    }

    private void initItemViewPregnancy(DailyLogEntity item) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_pregnancy, llDaily, false);
        TextView textView = view.findViewById(AppResources.id.tv_title);
        textView.setText(item.getName());
        view.setOnClickListener(this::onPregnancyClick);
        llDaily.addView(view);
    }

    private void initItemViewSex() {
        View viewSex = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_sex, llDaily, false);
        View ivQa = viewSex.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onSexQaClick);
        llDaily.addView(viewSex);
        final ViewHolderLogSex1 viewHolderSex = new ViewHolderLogSex1(viewSex);
        // The moved-items dialog and the change callback are set up only when a record exists.
        // Without one, the row shows 0 and takes no callback.
        if (mCurrentBtrecord != null) {
            final LogSexItemsMovedDialog logSexItemsMovedDialog = new LogSexItemsMovedDialog(getContext(), false);
            logSexItemsMovedDialog.showIfNeed();
            viewHolderSex.setCallback(value -> onSexCallback(viewHolderSex, value));
            if (isInitSex) {
                isInitSex = false;
            }
        }
        viewHolderSex.initViews(mCurrentBtrecord != null ? mCurrentBtrecord.getHadSex() : 0);
        TextView tvSexTip = viewSex.findViewById(AppResources.id.tv_sex_tip);
        bannerTextTip(tvSexTip, 2);
    }

    private void initItemViewSleep() {
        View sleepView = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_sleep, llDaily, false);
        ImageView ivSleepState = sleepView.findViewById(AppResources.id.iv_sleep_state);
        View ivQa = sleepView.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onSleepQaClick);
        llDaily.addView(sleepView);

        // This reads mCurrentBtrecord without a null check, so the sleep row must only be built
        // when a record is present.
        int sleepTimeMin = mCurrentBtrecord.getShowSleepTime();
        TextView tvHr = sleepView.findViewById(AppResources.id.tv_hr);
        TextView hrView = sleepView.findViewById(AppResources.id.hr);
        TextView tvMin = sleepView.findViewById(AppResources.id.tv_min);

        // Total minutes are split into hours and minutes, for example 450 gives 7 and 30. Below 60
        // the hour is 0 and its views are hidden.
        int minute = sleepTimeMin % 60;
        int hour = sleepTimeMin / 60;
        tvHr.setText(String.valueOf(hour));
        tvMin.setText(String.valueOf(minute));

        boolean isVisibility = hour > 0;
        hrView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        tvHr.setVisibility(isVisibility ? View.VISIBLE : View.GONE);

        View tvSleepTime = sleepView.findViewById(AppResources.id.tv_sleep_time);
        tvSleepTime.setOnClickListener(v -> onSleepTimeClick(tvHr, tvMin, hrView, v));
        ivSleepState.setVisibility(checkItemLoggedData(DailyLogSettingType.Sleep, isInitSleep) ? View.VISIBLE : View.GONE);
        if (isInitSleep) {
            isInitSleep = false;
        }
    }

    private void initItemViewSymptoms() {
        final View viewSymptoms = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_symptoms, llDaily, false);
        // The untyped lambda arguments are cast to value, hadSex and level and passed to
        // symptomsHandler, so the holder must supply those types.
        ViewHolderSymptoms viewHolderSymptoms = new ViewHolderSymptoms(viewSymptoms, (v, h, l) -> symptomsHandler(this, (Long) v, (Integer) h, (String) l), this::onSymptomsQuestion);
        long symptoms = 0L;
        int hadSex = 0;
        String symptomLv = null;
        if (mCurrentBtrecord != null) {
            symptoms = mCurrentBtrecord.getSymptoms();
            symptomLv = mCurrentBtrecord.getSymptomLv();
            hadSex = mCurrentBtrecord.getHadSex();
        }
        // Without a record, the symptom row starts from 0, 0 and a null level.
        viewHolderSymptoms.setValue(symptoms, hadSex, symptomLv);
        ImageView ivState = viewSymptoms.findViewById(AppResources.id.iv_sym_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(viewSymptoms);
        ivState.setVisibility(checkItemLoggedData(DailyLogSettingType.Symptoms, isInitSymptoms) ? View.VISIBLE : View.GONE);
        if (isInitSymptoms) {
            isInitSymptoms = false;
        }
    }

    private void initItemViewUltrasound() {
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView
        // applies the container's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_ultrasound, null);
        TextView tvUltrasound = view.findViewById(AppResources.id.tv_ultrasound_record);
        tvUltrasound.setText("");
        ImageView ivState = view.findViewById(AppResources.id.iv_ultrasound_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(view);
        if (mCurrentBtrecord != null && !TextUtils.isEmpty(mCurrentBtrecord.getRecord_id())) {
            // Matches ultrasound entries by both the current user and this record's id. Only the
            // first match is used.
            List<UltrasoundInfo> list = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder().
                    where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId)).
                    where(UltrasoundInfoDao.Properties.RecordId.eq(mCurrentBtrecord.getRecord_id())).build().list();
            if (list != null && !list.isEmpty()) {
                ultrasoundInfo = list.get(0);
                if (null == ultrasoundInfo) {
                    return;
                }
                ivState.setVisibility(View.VISIBLE);
                if (null != dailyLogsPresenter) {
                    // The text comes from the presenter. Without a presenter, the state icon still
                    // shows but the text stays empty.
                    String textInfo = dailyLogsPresenter.getMaxFollicleOrEndometriumInfoText(getActivity(), ultrasoundInfo);
                    tvUltrasound.setText(textInfo);
                } else {
                    tvUltrasound.setText("");
                }
            }
        }
        view.setOnClickListener(this::onUltrasoundClick);
    }

    private void initItemViewWeight() {
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView
        // applies the container's default layout params.
        View weightLayout = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_weight, null);
        View ivQa = weightLayout.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onWeightQaClick);
        ImageView ivModified = weightLayout.findViewById(AppResources.id.iv_modified);
        ivModified.setVisibility(View.GONE);
        viewHolderLogWeight = new ViewHolderLogWeight(getActivity(), weightLayout, currentTime, (weight, unit) -> onWeightChanged(ivModified, weight, unit));
        viewHolderLogWeight.setCallBack(dailyLogCallback);
        llDaily.addView(weightLayout);
        ivModified.setVisibility(checkItemLoggedData(DailyLogSettingType.Weight, isInitWeight) ? View.VISIBLE : View.GONE);
        if (isInitWeight) {
            isInitWeight = false;
        }
        if (null != mCurrentBtrecord) {
            viewHolderLogWeight.initData(mCurrentBtrecord);
        }
        // BMI needs the height from the callback, so it is left as initData set it when no
        // callback is attached.
        if (null != dailyLogCallback) {
            viewHolderLogWeight.refreshBMI(dailyLogCallback.getHeight(), currentTime);
        }

        // The weight page view is reported at most once per fragment instance, and only while the
        // fragment is visible to the user.
        if (!pvTrackList.contains("Dailylog/Weight/PV") && mIsVisibleToUser) {
            TrackerUtils.trackEvent("Dailylog/Weight/PV");
            pvTrackList.add("Dailylog/Weight/PV");
        }
    }

    private void initView(View view) {
        llDaily = view.findViewById(AppResources.id.ll_daily);
        scrollView = view.findViewById(AppResources.id.scrollView);
        tvDone = view.findViewById(AppResources.id.tv_submit);
        tvDone.setOnClickListener(this::onSubmitClick);
        changeSubmitBtn();


        // This is measured once, when the view is set up: the screen height minus the status bar
        // and an 80dp title area. Later size changes do not update the scroll threshold.
        int sh = DisplayUtil.getScreenH(getContext()) - StatusBarCompat.getStatusBarHeight(getContext());
        int appTitleHeight = HomeDimenUtils.dp2px(80);
        int visibleScreenHeight = sh - appTitleHeight;
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scx, int scy, int oldScrollX, int oldScrollY) {
                // report each pending view once it has scrolled into the visible area
                if (!DailyLogsFragment.getPvTrackMap(DailyLogsFragment.this).isEmpty()) {
                    // Entries are removed through the iterator while looping, so each view is
                    // reported only once and the map is not changed behind the loop.
                    Iterator<Map.Entry<View, String>> iterator = DailyLogsFragment.getPvTrackMap(DailyLogsFragment.this).entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<View, String> entry = iterator.next();
                        View view = entry.getKey();
                        // The row counts as seen once its bottom edge is inside the visible
                        // height. With top 2000, height 200 and a visible height of 1600, it fires
                        // once scy reaches 600.
                        if (scy >= view.getTop() - visibleScreenHeight + view.getHeight()) {
                            TrackerUtils.trackEvent(entry.getValue());
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    private boolean isNeedShowMiscarriageBlood() {
        return null != dailyLogsPresenter && dailyLogsPresenter.checkNeedShowPeriodBlood(2, currentTime, mCurrentBtrecord);
    }

    private boolean isPregnancyData() {
        // True when checkPeriodOrPregnancy finds an entry for recordDate.
        return new PregnancyStateUtils().checkPeriodOrPregnancy(recordDate) != null;
    }

    /**
     * 查询记录日期的 IVF 数据
     */
    private void ivfDialog() {
        showLoadingDialog();
        // This local string shadows the recordDate field. The same formatted value goes to the
        // request and to the callback.
        String recordDate = DateUtil.getSimpleDateForRecord(this.recordDate);
        ServerApi.execute(ServerApi.apiService().getIVFByRecordDate(recordDate),
                new DailyLogsFragmentIvfCallback(this, recordDate));
    }

    private void jumpMiscarriage() {
        // With no pregnancy data, the edit page opens without an id. State 1 opens that entry for
        // editing by its client id, and any other state opens the history list.
        PregnancyInfo fertilityData = dailyLogsPresenter.getTimeType(currentTime);
        if (fertilityData == null) {
            FlutterPage.openFlutterPage("/pregnant/edit").navigation(getActivity());
            return;
        }
        if (fertilityData.getState() == 1) {
            AppLog.d("孕期进行中");
            FlutterPage.openFlutterPage("/pregnant/edit").withString("id", fertilityData.getClient_unique_id()).navigation(getActivity());
        } else {
            FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
        }
    }

    /**
     * The option is used only when there is no pregnancy data. Options other than 3, 4 and 5 then
     * do nothing. With existing data, the option is ignored and the result depends on its state.
     */
    private void jumpPregnant(int option) {
        PregnancyInfo fertilityData = dailyLogsPresenter.getTimeType(currentTime);
        if (fertilityData == null) {
            if (option == 3) {
                //开始备孕 flutter版
                FlutterPage.switchPregnancy(getActivity(), "2", "3");
            }
            if (option == 4) {
                FlutterPage.openFlutterPage("/pregnant/edit").navigation(getActivity());
            }
            if (option == 5) {
                FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
            }

            return;
        }
        if (fertilityData.getState() == 1) {
            AppLog.d("孕期进行中");
            FlutterPage.openFlutterPage("/pregnant/edit").withString("id", fertilityData.getClient_unique_id()).navigation(getActivity());
        } else {
            FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
        }
    }

    private void jumpSemenAnalysis(boolean hasResult) {
        String selectDate = DateUtil.getYYMMDDStr(currentTime);
        // formWhere is "1" when a result exists and "0" otherwise.
        FlutterPage.openFlutterPage("iui/SemenAnalysisPage")
                .withString("formWhere", hasResult ? "1" : "0")
                .withString("selectDate", selectDate)
                .withString("entrySource", "daily_logs")
                .navigation(getContext());
    }

    /**
     * A static bridge that returns Unit so Kotlin-typed callbacks can forward to
     * onSleepTimeChanged.
     */
    public static Unit sleepTimeHandler(final DailyLogsFragment fragment, TextView tvHr, TextView tvMin, TextView hrView, Integer sleepTimeMin) {
        return fragment.onSleepTimeChanged(tvHr, tvMin, hrView, sleepTimeMin);
    }

    private Unit onBannerTipSent(int placement, CalendarBannerResp banner, String bannerDate) {
        // The identity comparison drops a send for a banner that is no longer the current one for
        // this placement. A date already in the set is not sent again.
        if (dailyLogCallback == null || dailyLogCallback.getBannerResp(placement) != banner || ecDailyBannerViewedKeys.contains(bannerDate)) {
            return Unit.INSTANCE;
        }
        // The date is recorded only when send() reports success, so a failed send is tried again
        // on the next call.
        if (EcGuideTrackV2.INSTANCE.dailyLogBanner(false, banner.id, banner.link).send()) {
            ecDailyBannerViewedKeys.add(bannerDate);
        }
        return Unit.INSTANCE;
    }

    private void onPregnantOption3(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(3);
    }

    private void onPregnantOption4(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(4);
    }

    private void onPregnantOption5(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(5);
    }

    private void onBloodGlucoseClick(View v) {
        FlutterPage.openFlutterPage("BloodGlucoseListPage")
                .withString("entrySource", "daily_logs")
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Blood/Click");
    }

    /**
     * The mode is chosen from summaryHolder[0]: "create" when it is null, otherwise "edit" plus
     * the record's local id.
     */
    private void openBloodPressureEntry(String date, BloodPressureDailySummary[] summaryHolder) {
        Postcard postcard = FlutterPage.openFlutterPage("blood-pressure/entry")
                .withString("selectedDate", date)
                .withString("mode", summaryHolder[0] == null ? "create" : "edit")
                .withBoolean("isPopWindow", true);
        if (summaryHolder[0] != null) {
            postcard.withString("recordId", summaryHolder[0].getLocalId());
        }
        postcard.navigation(getContext());
    }

    /**
     * The summary is stored in the one-element holder before binding. A tap on the bound row then
     * opens edit mode with this record's id, and a null summary keeps create mode.
     */
    private void onBloodPressureSummaryLoaded(BloodPressureDailySummary[] summaryHolder, String date, View row, Runnable binder, BloodPressureDailySummary summary) {
        summaryHolder[0] = summary;
        bloodPressureExpandState.onSummaryLoaded(date, summary);
        BloodPressureDailyLogRow.bind(row, summary, bloodPressureExpandState, binder);
    }

    private void onHormoneTestClick(View v) {
        FlutterPage.openFlutterPage("HormoneTest")
                .withString("date", DateUtil.getYYMMDDStr(recordDate))
                .withString("type", "HormoneTest")
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Hormone/Click");
    }

    private void onIvfQuestionClick(View v) {
        new WebViewTransDialog(getActivity())
                .setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/ivf?type=IVF&from=DailyLog"))
                .builder()
                .show();
        TrackerUtils.trackEvent("Dailylog/IVF/Question");
    }

    private void onIvfClick(View v) {
        ivfDialog();
        TrackerUtils.trackEvent("Dailylog/IVF/Click");
    }

    /**
     * This writes straight to mCurrentBtrecord, so it must only be called when a record is loaded.
     */
    private void onFerningChanged(ViewHolderFerning viewHolderFerning, int value) {
        mCurrentBtrecord.setFerning(value);
        viewHolderFerning.setIsModified(checkItemLoggedData(DailyLogSettingType.Ferning, isInitFerning));
        changeSubmitBtn();
    }

}

package taltedex.eh.com.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.CommonGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.DailyLogTipUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.OcrBBTMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogUIMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.RefreshMed;
import taltedex.eh.com.home.model.RefreshNote;
import taltedex.eh.com.home.utils.DailyLogHcgPositiveFeedback;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.utils.OPKDailyLogUtils;
import taltedex.eh.com.home.view.dialog.OPKDailyLogDialog;
import taltedex.eh.com.home.view.dialog.ReportDailyLogDialog;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.home.widget.ViewHolderMed;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataLocalChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

import kotlin.Unit;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {
    private NestedScrollView scrollView;
    private View view;
    private HLoadingDialog hLoadingDialog;
    private long currentTime;
    private Btrecord mCurrentBtrecord;
    private Btrecord mInitialBtrecord = null;
    private Date recordDate;
    private boolean mIsDone = false;
    private int isJump = -1;//保存后的跳转：-1 不跳转，1 流产页，2-5 怀孕相关页
    private int mShouldGotoOvulationList = 0; // 0：不跳转 >0：跳转到排卵列表，2 时传 true
    private boolean isLoggedUltrasound = false;
    private boolean isLoggedSymptom = false;
    private boolean isLoggedMood = false;
    private boolean isLoggedExercise = false;


    private boolean isInitWeight = true;
    private boolean mIsVisibleToUser = false;
    ViewHolderMed medicationHolder;
    private ArrayList<String> medicineList = new ArrayList<>();

    private ViewHolderLogBBT viewHolderLogBBT;
    private Temperature initTemp;
    private boolean opkState = false;
    private boolean newCycleReport = false;
    private void onUltrasoundClick(View view){
        TrackerUtils.trackEvent("Dailylog/Ultrasound");
        Map<String, Object> params = new HashMap<>();
        // The timestamp is passed in whole seconds, as a string.
        params.put("recordTimeStamp", String.valueOf(recordDate.getTime()/1000));
        params.put("entrySource", "medical");
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", params);
    }

    private void onWeightClick(View view){
        gotoQuestionAnswerPager(DailyLogSettingType.Weight);
    }

    private void onWeightChanged(ImageView imageView,float weight, int weightUnit) {
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setPregnancyWeightUnit(weightUnit);
            mCurrentBtrecord.setPregnancyWeight(weight);

            // A weight of 0 counts as cleared. The unit goes back to the initial record's unit so
            // a cleared weight does not also carry a changed unit.
            if (weight == 0 && mInitialBtrecord != null) {
                mCurrentBtrecord.setPregnancyWeightUnit(mInitialBtrecord.getPregnancyWeightUnit());
            }

            changeSubmitBtn();
            imageView.setVisibility(checkItemLoggedData(DailyLogSettingType.Weight, isInitWeight) ? View.VISIBLE : View.GONE);
        }
    }
    private void onSaveClick(View view){
        onDataSave();
    }

    private void onResumeGuideCheck() {
        View bbtView = view.findViewById(R.id.ll_daily_log_bbt);
        if (bbtView != null && GuideUtils.INSTANCE.dailyLogShow()) {
            GuideUtils.INSTANCE.setDailyLogShow(true);
            HomeGuideBean homeGuideBean = GuideUtils.INSTANCE.getBean(bbtView, 1.5f, "DAILY_LOG_BBT");
            CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getContext());
            commonGuideDialog.setGuideType(2);
            commonGuideDialog.putBean(homeGuideBean).show();
        }
    }

    /**
     * 滚动到下一个可见布局
     */
    private void scrollToNextVisibleView(int id) {
        View nextVisibleView = getNextVisView(id);
        if (nextVisibleView == null) {
            return;
        }
        // Scrolls so the target sits about its own height plus 300 px below the top, clamped at 0.
        // Top 1000 and height 200 give 500; top 400 and height 200 give -100, which clamps to 0.
        scrollView.scrollTo(nextVisibleView.getLeft(), nextVisibleView.getTop() - nextVisibleView.getMeasuredHeight() - 300 > 0 ? nextVisibleView.getTop() - nextVisibleView.getMeasuredHeight() - 300 : 0);
    }

    private void onOpkPositiveClick(View view) {
        onManualLabelClick(false, 2);
    }
    private void onOpkNegativeClick(View view){
        onManualLabelClick(false, 1);
    }
    private void onHcgPositiveClick(View view) {
        onManualLabelClick(true, 2);
    }
    private void onHcgNegativeClick(View view){
        onManualLabelClick(true, 1);
    }

    private void onOvulationDialogYes(NewCommonMessageDialog dialog){
        ARouter.getInstance().build("/home/EditOvulationActivity")
                .withString("ovu_date", mCurrentBtrecord.getRecord_date())
                .navigation(getActivity());
        TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/Yes");
    }

    private int logSexStatus(){
        List<DailyLogEntity> logPageList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
        if (logPageList != null) {
            for (int i = 0; i < logPageList.size(); i++) {
                if (TextUtils.equals(logPageList.get(i).getSettingType(), DailyLogSettingType.LogSex.name())) {
                    // Returns the enable value of the first LogSex entry, or -1 when the list is
                    // null or has no such entry.
                    return logPageList.get(i).getEnable();
                }
            }
        }
        return -1;
    }

    /**
     * Maps the manual label values to the names used for tracking: 2 is Positive, 1 is Negative,
     * and anything else is None.
     */
    private String manualLabelName(int value){
        if (value == 2){
            return "Positive";
        } else if (value == 1){
            return "Negative";
        } else{
            return "None";
        }

    }

    /**
     * The argument keys here must match the ones read when the fragment starts.
     */
    public static DailyLogsFragment newFragment(long time, boolean needShowAddDialog,String selectedTime,String  paramsMap) {
        Bundle args = new Bundle();
        args.putLong("ARG_TIME", time);
        args.putBoolean("FROM_EDITCALENDAR" , needShowAddDialog);
        args.putString("SELECTED_TIME" , selectedTime);
        args.putString("PARAM_MAP" , paramsMap);
        DailyLogsFragment fragment = new DailyLogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subcriber
    private void onInseminationDataLocalChanged(InseminationDataLocalChangedEvent event){
        // Only ultrasound changes refresh the items; other insemination types are ignored.
        if (("ULTRASOUND".equals(event.type))){
            refreshItems();
        }
    }

    /**
     * @param hcg true:HCG, false:OPK
     * @param clickId 0:none, 1:negative, 2:positive
     */
    private void onManualLabelClick(boolean hcg, int clickId) {
        // Tapping the label that is already selected clears it to 0, so each button toggles. The
        // values 0/1/2 match manualLabelName.
        int status = hcg ? mCurrentBtrecord.getHcgManualLabel() : mCurrentBtrecord.getOpkManualLabel();
        if (status == clickId) {
            clickId = 0;
        }
        if (hcg) {
            mCurrentBtrecord.setHcgManualLabel(clickId);
        } else {
            mCurrentBtrecord.setOpkManualLabel(clickId);
        }
        refreshManualLabelUI();
        HomeTrackV2Utils.INSTANCE.manualLabelClick(hcg, manualLabelName(clickId));
        changeSubmitBtn();
    }

    @Subcriber
    private void onOcrBBTMsg(OcrBBTMsg message) {
        // OCR results for any other day, or arriving before the BBT holder exists, are dropped.
        if (!DateUtil.isSameDay(message.date, new Date(currentTime)) || viewHolderLogBBT == null) {
            return;
        }
        Map<String, Btrecord> maps = MemData.getTimeBtrecordMap();
        if (maps == null) {
            return;
        }
        // The in-memory record map is keyed by DateUtil.getDate12 of the page time, so the lookup
        // must use the same format.
        String key = DateUtil.getDate12(currentTime);
        AppLog.d("onOcrBBTMsg: " + key);
        Btrecord btrecord = maps.get(key);
        if (btrecord == null) {
            return;
        }
        Temperature temp = btrecord.getBBTTemp();
        if (temp == null) {
            return;
        }
        initTemp = temp;
        viewHolderLogBBT.setModifiedVis(true);
        Date d = DateUtil.parseString(temp.getMeasure_date());
        // An unparseable measure date is shown with time 0.
        viewHolderLogBBT.showBBTData(String.valueOf(TempUtil.getPolishedTemp(temp.getTemperature())), temp.getTemp_id(), d == null ? 0L : d.getTime(), true);
    }

    @Subcriber
    private void onRefreshItems(RefreshDailyLogUIMsg refreshDailyLogUIMsg) {
        dismissLoadingDialog();
        refreshItems();
    }

    @Subcriber
    private void onRefreshLogData(RefreshDailyLogDataMsg msg) {
        AppLog.i("-------------onRefreshData---------------");
        dismissLoadingDialog();

        if (mIsDone) {
            showSavedToAccountIconToast();
            // A pending jump takes priority over the report, OPK and tip pages. isJump is reset to
            // -1 once the jump has run.
            if (isJump != -1) {
                hLoadingDialog.complete(() -> {
                    switch (isJump) {
                        case 1:
                            jumpMiscarriage();
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            jumpPregnant(isJump);
                            break;
                        default:
                            break;
                    }
                    isJump = -1;
                });
                return;
            }
            if (hLoadingDialog != null) {
                // Read before the dialog callbacks run, so the positive-HCG feedback uses the
                // label as it was saved, even after initData below reloads the page.
                int hcgManualLabel = mCurrentBtrecord.getHcgManualLabel();
                // Called on every save, even when the OPK branch below returns first. A value
                // above 0 means a cycle report dialog should be shown.
                int reportType = CycleReportUtils.INSTANCE.dailyLog(currentTime, newCycleReport);
                if (opkState) {
                    OPKDailyLogUtils utils = new OPKDailyLogUtils();
                    // The OPK popup is shown only if isOPKDialog reports false for this date.
                    // putDate records the showing, but only after the banner request succeeds.
                    if (!utils.isOPKDialog(recordDate)) {
                        hLoadingDialog.completeOPK(() -> {
                            MembershipUtils.queryBannerPageLink("DailyLogsPopupTrackHormones", new EmptyObserver<CalendarBannerResp>() {
                                @Override
                                public void onSuccess(CalendarBannerResp bean) {
                                    super.onSuccess(bean);
                                    utils.putDate();
                                    OPKDailyLogDialog dialog = new OPKDailyLogDialog(DailyLogsFragment.this.getActivity(), bean, () -> {
                                        DailyLogHcgPositiveFeedback.showIfNeeded(DailyLogsFragment.this.getActivity(), hcgManualLabel, currentTime);
                                        return Unit.INSTANCE;
                                    });
                                    dialog.show();
                                }
                            });
                            // Clearing mInitialBtrecord before initData lets the reload take a
                            // fresh baseline. mIsDone is reset so later refresh messages take the
                            // edit path.
                            mInitialBtrecord = null;
                            initData();
                            mIsDone = false;
                        });
                        return;
                    }
                }
                if (reportType > 0) {
                    hLoadingDialog.completeOPK(() -> {
                        new ReportDailyLogDialog(getActivity(), () -> {
                            DailyLogHcgPositiveFeedback.showIfNeeded(getActivity(), hcgManualLabel, currentTime);
                            return Unit.INSTANCE;
                        }).show();
                        mInitialBtrecord = null;
                        initData();
                        mIsDone = false;
                    });
                    // The tip state is stored right away, while the dialog itself waits for the
                    // loading animation to complete.
                    CycleReportUtils.INSTANCE.saveDailyLogTipState(reportType);
                    return;
                }
                hLoadingDialog.complete(() -> {
                    if (mShouldGotoOvulationList > 0) {
                        gotoOvulationListAndFinish(mShouldGotoOvulationList == 2);
                    } else {
                        Activity activity = getActivity();
                        if (activity != null) {
                            // 有提示信息时打开dailyLogTip页面
                            if (DailyLogTipUtils.getInstance().getDailyLogFeedBackInfo() != null
                                    && DailyLogTipUtils.getInstance().getDailyLogFeedBackInfo().isMatchUserGroup()) {
                                String dailyLogTipInfoListJsonStr = DailyLogTipUtils.getInstance().getDailyLogTipListStr(activity, currentTime);
                                if (!TextUtils.isEmpty(dailyLogTipInfoListJsonStr)) {
                                    FlutterPage.openFlutterPage("dailyLogTipPage")
                                            .withString("dailyLogTipInfoListJsonStr", dailyLogTipInfoListJsonStr)
                                            .navigation(activity);
                                }
                            }
                            // Finishes before showing the feedback; the local activity reference
                            // is still passed to it afterwards.
                            activity.finish();
                            DailyLogHcgPositiveFeedback.showIfNeeded(activity, mCurrentBtrecord.getHcgManualLabel(), currentTime);
                        }
                    }
                });

            } else {
                if (mShouldGotoOvulationList > 0) {
                    gotoOvulationListAndFinish(mShouldGotoOvulationList == 2);
                } else {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                        DailyLogHcgPositiveFeedback.showIfNeeded(activity, mCurrentBtrecord.getHcgManualLabel(), currentTime);
                    }
                }
            }

        } else {
            // A null message only reloads the page while it is visible to the user.
            if (msg == null) {
                if (mIsVisibleToUser) {
                    initData();
                }
                return;
            }
            String pageMessage = msg.getDateStr();

            // A message for a different date never edits the current record; it only triggers a
            // reload if the page is visible.
            if (TextUtils.isEmpty(pageMessage) || !(pageMessage.equals(DateUtil.getSimpleDateForRecord(recordDate)))) {
                if (mIsVisibleToUser) {
                    initData();
                }
                return;
            }

            String actionName = msg.getType();
            if ("mood".equals(actionName)) {
                AppLog.d("修改了心情");

                isLoggedMood = true;
                mCurrentBtrecord.setMoods(msg.getMoodsResult());

                refreshItems();
                changeSubmitBtn();
            } else if ("symptom".equals(actionName)) {
                AppLog.d("修改了症状");
                isLoggedSymptom = true;

                mCurrentBtrecord.setSymptomLv(msg.getSymptomsDegree());

                mCurrentBtrecord.setSymptoms(msg.getSymptomsResult());


                // 同步第3、4位的同房状态
                int symptomStatus = msg.getHadSex();
                int hadSex = mCurrentBtrecord.getHadSex();
                // Mirrors bits 3 and 4 of the symptom page's sex status into hadSex, with masks 8
                // (bit 3) and 16 (bit 4), leaving all other bits alone. Adding or subtracting the
                // mask only flips the bit because it runs just when the two statuses differ. For
                // example, hadSex 1 with bit 3 set on the symptom side becomes 1 + 8 = 9.
                int sexMask = 0x01 << 3;
                int sexStatus1 = AppUtils.divideBytes(symptomStatus, 1, 3);
                int sexStatus2 = AppUtils.divideBytes(hadSex, 1, 3);
                if (sexStatus1 != sexStatus2) {
                    if (sexStatus1 == 1) {
                        hadSex += sexMask;
                    } else {
                        hadSex -= sexMask;
                    }
                }
                sexMask = sexMask << 1;
                sexStatus1 = AppUtils.divideBytes(symptomStatus, 1, 4);
                sexStatus2 = AppUtils.divideBytes(hadSex, 1, 4);
                if (sexStatus1 != sexStatus2) {
                    if (sexStatus1 == 1) {
                        hadSex += sexMask;
                    } else {
                        hadSex -= sexMask;
                    }
                }

                mCurrentBtrecord.setHadSex(hadSex);
                refreshItems();
                changeSubmitBtn();
            } else if ("note".equals(actionName)) {
                AppLog.d("修改了日志");
                mCurrentBtrecord.setNotes(msg.getNotesContent());
                refreshItems();
                changeSubmitBtn();
            } else if ("exercise".equals(actionName)) {
                AppLog.d("修改了运动");
                isLoggedExercise = true;

                applyRefreshDailyLogData(mCurrentBtrecord, msg);
                refreshItems();
                changeSubmitBtn();
            } else if ("Ultrasound".equals(actionName)) {
                AppLog.d("修改了B超");
                isLoggedUltrasound = true;
                // A record id from the message is adopted only when the record has none yet, so an
                // existing id is never overwritten.
                if (mCurrentBtrecord.getRecord_id() == null) {
                    mCurrentBtrecord.setRecord_id(msg.getRecordID());
                }
                refreshItems();
                changeSubmitBtn();
            } else if ("medicine".equals(actionName)) {
                AppLog.d("修改了药品");
                refreshItems();
                changeSubmitBtn();
            } else if ("OVU".equals(actionName)) {
                AppLog.d("修改了排卵日");
                String newOvuDate = msg.getNewOvuDate();
                AppLog.d("新的排卵日：" + newOvuDate);
                if (mCurrentBtrecord != null) {
                    String ovuDate = mCurrentBtrecord.getRecord_date();
                    AppLog.d("mCurrentBtrecord Date：" + ovuDate);
                    // Ovulation is confirmed (1) only when both dates are non-empty and equal;
                    // otherwise it is 0. Both the current and the initial record get the same
                    // value.
                    mCurrentBtrecord.setConfirm_ovulation(TextUtils.isEmpty(ovuDate) || TextUtils.isEmpty(newOvuDate) || !newOvuDate.equals(ovuDate) ? 0 : 1);
                }
                if (mInitialBtrecord != null) {
                    String ovuDate = mInitialBtrecord.getRecord_date();
                    AppLog.d("mInitialBtrecord Date：" + ovuDate);
                    mInitialBtrecord.setConfirm_ovulation(TextUtils.isEmpty(ovuDate) || TextUtils.isEmpty(newOvuDate) || !newOvuDate.equals(ovuDate) ? 0 : 1);
                }
                refreshItems();
                changeSubmitBtn();
            } else if ("PERIOD".equals(actionName)) {
                try {
                    if (mCurrentBtrecord != null) {
                        AppLog.d("编辑了经期");
                        BtrecordDao registDao = DBManager.getDaoInstance().getBtrecordDao();
                        // Looks up the stored record by user, record id and date, and copies only
                        // the first match's period_property into both copies.
                        List<Btrecord> records = registDao.queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId)).where(BtrecordDao.Properties.Record_id.eq(mCurrentBtrecord.getRecord_id())).where(BtrecordDao.Properties.Record_date.eq(mCurrentBtrecord.getRecord_date())).build().list();
                        if (records != null && !records.isEmpty()) {
                            Btrecord temp = records.get(0);
                            if (temp != null) {
                                int periodProperty = temp.getPeriod_property();
                                AppLog.d("period_property:" + periodProperty);

                                if (mCurrentBtrecord != null) {
                                    mCurrentBtrecord.setPeriod_property(periodProperty);
                                }

                                if (mInitialBtrecord != null) {
                                    mInitialBtrecord.setPeriod_property(periodProperty);
                                }

                                refreshItems();
                                changeSubmitBtn();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Unknown action types fall back to a full reload.
                initData();
            }
        }
    }

    @Subcriber
    private void onRefreshMed(RefreshMed refreshMed) {
        // The medication holder is null until the view is built, so early messages are ignored.
        if (medicationHolder != null) {
            medicationHolder.initAllList();
            medicationHolder.setValueIds(medicineList);
        }
    }

    @Subcriber
    private void onRefreshNote(RefreshNote refreshNote) {
        // Needs exact equality with the page's millisecond time; a note for any other timestamp is
        // ignored.
        if(currentTime == refreshNote.getData()) {
            if (mCurrentBtrecord != null) {
                mCurrentBtrecord.setNotes(refreshNote.getNote());
                refreshItems();
                changeSubmitBtn();
            }
        }
    }
}

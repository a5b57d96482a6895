package taltedex.eh.com.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RemovePredictedPeriodMsg;
import taltedex.eh.com.datalibrary.http.respModel.TestGuideResp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.utils.BBTAnalysisABManager;
import taltedex.eh.com.home.utils.BBTAnalysisNavigator;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.view.dialog.BBTLog1Dialog;
import taltedex.eh.com.home.view.dialog.NotesDialog;
import taltedex.eh.com.home.view.dialog.SexDialog_1_9_13;
import taltedex.eh.com.home.view.fourinone.FourInOneCycleSnapshots;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Presenter for the home screen. Its dialogs log sex, notes and BBT readings, and it is also the
 * callback for NewBBTModel operations.
 */
public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter,
        NewBBTModel.OperationCallback {
    private final FourInOneCycleSnapshots fourInOneCycleSnapshots;
    private HomeRevisionContract.IView view;
    private Activity mContext;
    private List<Temperature> temperatureList;
    private final Map<String, List<Temperature>> dayTemperatureListMap;
    private DailyLogsModel model;

    private Map<String, DayUnitDSOutput> allDayMap;
    private List<List<DayUnitDSOutput>> allCurveList;

    List analysisProgressList;
    private List<HomeActResp> iconList;
    private int currentPosition;

    private boolean trackFirst;
    private Date nowDayDate;
    private Btrecord btrecord;
    private boolean isLogPeriod;

    private CompositeDisposable compositeDisposable;
    public boolean logSexTitle;
    public String testGuideUrl;

    private void showSexDialog(Date dateTime) {
        // With no record for the day, the dialog opens with 0 as the preselected value.
        SexDialog_1_9_13 dialog = new SexDialog_1_9_13(mContext, btrecord == null ? 0 : btrecord.getHadSex(),
                dateTime, logSexTitle).builder();
        dialog.setCanceledOnTouchOutside(true)
                .setInseminationModel(dateTime)
                .setEntrySource("homepage")
                .setOnSave(new SexDialog_1_9_13.OnSaveClickListener() {
                    private void saveSexIfConfirmed(Date date, boolean confirmed) {
                        if (!confirmed) {
                            return;
                        }
                        HomeRevisionPresenter.modelOf(HomeRevisionPresenter.this)
                                .saveSex(DateUtil.getSimpleDateForRecord(date),
                                HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this));
                        MyToastUtils.showIconToast(HomeRevisionPresenter.activityOf(HomeRevisionPresenter.this)
                                .getString(R.string.profile_privacy_saved_to_your_account));

                        DailyLogTrackerUtils.sexLogSave(HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this),
                                DateUtil.getDate12(date.getTime()));
                        TrackerUtils.trackEvent("Log/Data");
                    }

                    @Override
                    public void onSave(int result) {
                        // Store the result first: saveSexIfConfirmed and the bit checks below read
                        // it back through sexResultOf, not from the parameter.
                        HomeRevisionPresenter.setSexResult(HomeRevisionPresenter.this, result);
                        // The save runs only from this callback and only when the warning check
                        // confirms; the event below is posted independently of that answer.
                        NineCycleWarningUtil.getInstance().checkWarningTipDialog(
                                HomeRevisionPresenter.activityOf(HomeRevisionPresenter.this), dateTime.getTime(),
                                confirmed -> saveSexIfConfirmed(dateTime, confirmed));
                        // The event goes out only for a positive result; zero or negative results
                        // post nothing.
                        if (result > 0) {
                            StringBuilder sexStr = new StringBuilder();
                            int protection = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this), 1, 0);
                            int mprotection = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this), 1, 1);
                            int noUsageAtAll = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this), 1, 2);
                            int noRithAtThisTime = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    HomeRevisionPresenter.sexResultOf(HomeRevisionPresenter.this), 1, 5);
                            // The code appended for each flag is 2 raised to the position passed
                            // above (0→1, 1→2, 2→4, 5→32), so flags 0 and 5 give "1,32".
                            if (protection == 1) {
                                sexStr.append(",");
                                sexStr.append(1);
                            }
                            if (mprotection == 1) {
                                sexStr.append(",");
                                sexStr.append(2);
                            }
                            if (noUsageAtAll == 1) {
                                sexStr.append(",");
                                sexStr.append(4);
                            }
                            if (noRithAtThisTime == 1) {
                                sexStr.append(",");
                                sexStr.append(32);
                            }

                            // Every code is written with a leading comma, so the first character
                            // is dropped; with no flags set, types stays "".
                            String types = "";
                            if (sexStr.length() > 0) {
                                types = sexStr.substring(1);
                            }
                            EventBus.getDefault().post(new LogSexMsg(dateTime.getTime(), types));
                        }
                    }

                    @Override
                    public void saveMode(boolean canBan) {
                        refreshLogSexTitle(canBan);
                    }
                }).show();

    }

    private void setPredictPeriod(Date now, DayUnitDSOutput dayUnit) {
        int nowInt = DateUtil.getDayInterval(nowDayDate, now);
        int dayInt = DateUtil.getDayInterval(now, new Date(dayUnit.getDate()));
        // The flag is cleared first, so a day that falls outside the range loses a stale true from
        // an earlier pass.
        dayUnit.setPredictPeriod(false);
        // Only days from the given date up to the current day are marked as predicted period
        if (nowInt <= 0 && dayInt >= 0 && dayUnit.getDate() <= nowDayDate.getTime()) {
            dayUnit.setPredictPeriod(true);
        }
    }

    private void saveMoodsFor(Date date, int moodTypes) {
        model.saveMoods(DateUtil.getSimpleDateForRecord(date), moodTypes);
    }

    private void saveNotesFor(Date date, String notes) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
    }

    private void saveNotesAndDismiss(Date date, String notes, NotesDialog notesDialog, View view) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
        notesDialog.dismiss();
    }

    private void saveChangedNotesAndDismiss(Date date, String notes, NotesDialog notesDialog, View view) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
        notesDialog.dismiss();
    }

    private void confirmNotesSave(NotesDialog notesDialog, Date date, String notes) {
        // With no stored note, an empty input closes the dialog without asking. Unchanged text
        // also closes silently. The prompt appears only for new non-empty text or changed text.
        // btrecord must be non-null here.
        if (btrecord.getNotes() == null && notes.length() > 0) {
            // The "no thanks" button discards the input; the other button saves and then closes.
            new AlertDialog(mContext).builder().setTitle(mContext.getResources().getString(
                    R.string.common_daily_log_save_note_tip)).setPositiveButton(mContext.getResources()
                    .getString(R.string.calendar_no_thanks), view -> notesDialog.dismiss())
                    .setNegativeButton(mContext.getResources().getString(R.string.common_save),
                            view -> saveNotesAndDismiss(date, notes, notesDialog, view))
                    .setCancelable(false).show();
        } else if (btrecord.getNotes() == null || btrecord.getNotes().equals(notes)) {
            notesDialog.dismiss();
        } else {
            new AlertDialog(mContext).builder().setTitle(mContext.getResources().getString(
                    R.string.common_daily_log_save_note_tip)).setPositiveButton(mContext.getResources()
                    .getString(R.string.calendar_no_thanks), view -> notesDialog.dismiss())
                    .setNegativeButton(mContext.getResources().getString(R.string.common_save),
                            view -> saveChangedNotesAndDismiss(date, notes, notesDialog, view))
                    .setCancelable(false).show();
        }
    }


    private void showBBTLogDialog(Date date, boolean fromHomepage, Activity mContext, boolean jump,
                                  HomeRevisionContract.HomeRevisionInterface hri) {
        // The OCR screen replaces the dialog only when the day has no reading, the call comes from
        // the homepage, the newest record has type 5 and camera permission is already granted.
        // Permission is not requested here; without it the manual dialog opens.
        Temperature temp = hasTemp(date);
        if (temp == null && fromHomepage) {
            Temperature lastTemp = lastTemp();
            AppLog.devLog("最后条温度数据: " + lastTemp);

            if (lastTemp != null && lastTemp.getType() == 5) {
                AppLog.devLog("最后条温度数据为auto");
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    AppLog.devLog("有相机权限");
                    FeatureDeliveryUtils.INSTANCE.startBBTOcrAct(mContext,null,"homeClick");
                    return;
                }
            }
        }

        // The new analysis screen opens at once only when the day already has a reading. Otherwise
        // the flag is kept and applied after the save (see setOpenAnalysisAfterBBTSaved below).
        boolean openNewAnalysis = jump && BBTAnalysisABManager.isEnabled();

        if (openNewAnalysis && temp != null) {
            BBTAnalysisNavigator.openNewAnalysis(mContext);
            return;
        }

        BBTLog1Dialog dialog = new BBTLog1Dialog(mContext).builder();

        dialog.setCallback(new BBTLog1Dialog.OnSaveClickListener() {

            @Override
            public void onSaveBBT(int tempHun, String tempId, long timeMillis) {
                onSaveBBT(tempHun, tempId, timeMillis, null);
            }

            @Override
            public void onSaveBBT(int tempHun, String tempId, long timeMillis, String interferenceTag) {

                if (HomeRevisionPresenter.bbtModelOf(HomeRevisionPresenter.this) != null) {
                    HomeRevisionPresenter.bbtModelOf(HomeRevisionPresenter.this).setInterferenceTag(interferenceTag);
                }

                AppLog.d("save bbt temperature：" + tempHun + " temperatureId：" + tempId + " logTime：" + timeMillis);

                // Readings timed after the current moment are rejected before any tracking or
                // saving.
                if (timeMillis > System.currentTimeMillis()) {
                    FormatUtil.showToast(mContext, mContext.getString(R.string.common_your_cannot_edit_future_data), 0);
                    return;
                }

                // tempHun is in hundredths of a degree, so 9850 becomes "98.50". Locale.ENGLISH
                // keeps the decimal point a dot, which the parseDouble below and
                // TempUtil.getSavingTemp read; a comma-decimal locale would give "98,50".
                String tempStr = String.format(Locale.ENGLISH, "%.2f", tempHun / 100f);


                //检查此温度是否合法
                try {
                    double temp = Double.parseDouble(tempStr);
                    if (!TempUtil.isGreaterthan(temp)) {
                        new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                float temp = TempUtil.getSavingTemp(tempStr);
                // The lower bound is exclusive and the upper bound inclusive. A value outside it
                // shows the invalid-temperature error and saves nothing.
                if (temp > MemData.mixFahrenheit() && temp <= MemData.maxFahrenheit()) {
                    Date doneDate = new Date(timeMillis);
                    String tempDoneDate = DateUtil.formatTimestampUS(doneDate, DateUtil.FROMAT_YYYYMMDD_24H);


                    DailyLogTrackerUtils.BBTLogSave("Manual", tempDoneDate);
                    TrackerUtils.trackEvent("Log/Data");

                    if (HomeRevisionPresenter.loadingDialogOf(HomeRevisionPresenter.this) != null) {
                        HomeRevisionPresenter.loadingDialogOf(HomeRevisionPresenter.this).show();
                    }

                    HomeRevisionPresenter.setOpenAnalysisAfterBBTSaved(HomeRevisionPresenter.this, openNewAnalysis);
                    // From here on tempStr holds the converted saving value, so tracking, storage
                    // and logBBTFinish all receive the same string.
                    tempStr = String.valueOf(temp);
                    // The pending record is set before the save or edit call is made. tempId !=
                    // null marks an edit, and a tag counts only if normalize returns non-null.
                    HomeRevisionPresenter.setPendingPopupBBTSave(HomeRevisionPresenter.this, new BBTSaveTrackV2.PendingSave(
                            "BBT Pop-up",
                            "BBT Pop-up",
                            tempStr,
                            doneDate,
                            tempId != null,
                            BBTInterferenceTag.normalize(interferenceTag) != null
                    ));
                    // A null tempId means a new record; any other value edits the record with that
                    // id.
                    if (tempId == null) {
                        saveBBTTemperature(new Date(timeMillis), tempStr);
                        AppLog.i("新加BBT time " + timeMillis + " 手动添加温度 " + temp);
                        CycleReportUtils.INSTANCE.firstEntry(timeMillis);
                    } else {
                        editBBTTemperature(tempId, new Date(timeMillis), tempStr);
                        AppLog.i("点击编辑BBT time " + timeMillis + " 温度 " + temp);
                    }
                    HomeRevisionPresenter.viewOf(HomeRevisionPresenter.this).logBBTFinish(tempStr);
                } else {
                    new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                }

                // This event fires for out-of-range values too, but not after the future-time or
                // invalid-temperature returns above.
                TrackerUtils.trackEvent("BBT/Manual/Log", TrackCommonUtils.INSTANCE.getCommonDataMap());

            }

            @Override
            public void onStateClick(int currentState) {
                // State 0 opens the pairing prompt and state 1 opens the devices page for the
                // connected device. Any other state starts the pair flow.
                if (currentState == 0) {
                    showBBTPairDeviceDlg(mContext, hri);
                } else if (currentState == 1) {

                    ARouter.getInstance().build("/profile/DevicesActivity")
                            .withString("hardware_mac", MemData.connDeviceMac)
                            .withTransition(taltedex.eh.com.shop2.R.anim.profile_slide_in_right, taltedex.eh.com.shop2.R.anim.profile_slide_out_left)
                            .navigation(mContext);
                } else {
                    ARouter.getInstance().build("/app/PairDeviceFlowActivity")
                            .withString("bbt_pair_entry_source", "Popup_Pair")
                            .navigation(mContext);

                }
            }
        });

        // Any call not from the homepage is reported as a deeplink entry.
        dialog.setV2EntrySource(fromHomepage ? "Homepage" : "Deeplink");

        // An existing reading opens the dialog in edit mode with its id, time and tag; otherwise
        // it opens empty for the requested date.
        if (temp != null) {
            dialog.showHaveData(String.valueOf(TempUtil.getPolishedTemp(temp.getTemperature())), temp.getTemp_id(),
                    DateUtil.parseString(temp.getMeasure_date()).getTime(), temp.getInterferenceTag());
        } else {
            dialog.showNoData(date.getTime());
        }

        dialog.setTrackPage(TrackCommonUtils.INSTANCE.isPregnancy() ? "Pregnancy" : "TTC");

        if (view.isNewHomePage()) {
            HomeModuleUtils.INSTANCE.track("Home/LogBBT");
        } else {
            TrackerUtils.trackEvent("Homepage/BBT/PV", dialog.getTrackMap());
        }

        AppLog.i("录入BBT");
    }


    /**
     * Results are ordered newest first, so lastTemp() is the latest reading and each day's list
     * keeps newest-first order.
     */
    private void queryBBTRecords() {
        temperatureList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder().where(TemperatureDao.Properties
                .User_id.eq(MemData.userId)).where(TemperatureDao.Properties.Deleted.eq(0))
                .orderDesc(TemperatureDao.Properties.Measure_date).list();
        // The map is rebuilt from scratch, so days with no remaining records do not linger.
        dayTemperatureListMap.clear();
        for (Temperature temp : temperatureList) {
            String measure_date = temp.getMeasure_date();
            // The first ten characters of measure_date are the day key; shorter or empty values
            // are skipped instead of throwing on substring.
            if (TextUtils.isEmpty(measure_date) || measure_date.length() < 10) {
                continue;
            }

            String day = measure_date.substring(0, 10);
            if (TextUtils.isEmpty(day)) {
                continue;
            }

            List<Temperature> temps = dayTemperatureListMap.get(day);
            if (temps == null) {
                temps = new ArrayList<>();
                dayTemperatureListMap.put(day, temps);
            }
            temps.add(temp);
        }
    }

    private void reloadCycleColor() {
        initPeriodAndPregnancyData(view.getShowData());
    }

    private Temperature lastTemp() {
        if (temperatureList == null || temperatureList.isEmpty()) return null;

        return temperatureList.get(0);
    }

    /**
     * Returns -1 for a null or empty list. The first strip with a manual result decides at once:
     * result 2 gives 2.0 and result 1 gives 0.1, even if later strips would score higher.
     */
    private double maxRatio(List<TestStrip> testStripList) {
        double maxRatio = -1;
        if (testStripList != null && testStripList.size() > 0) {
            for (int i = 0; i < testStripList.size(); i++) {
                TestStrip testStrip = testStripList.get(i);
                if (testStrip.getResult() == 2) {
                    AppLog.d("maxRatio 手标high");
                    return 2D;
                }
                if (testStrip.getResult() == 1) {
                    AppLog.d("maxRatio 手标low");
                    return 0.1D;
                }
                double tcRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                AppLog.d("tcRatio：" + tcRatio);
                if (tcRatio >= maxRatio) {
                    maxRatio = tcRatio;
                }
            }
        }
        AppLog.d("maxRatio：" + maxRatio + " end");
        return maxRatio;
    }

    static List allCurveListOf(HomeRevisionPresenter presenter) {
        return presenter.allCurveList;
    }

    static Map allDayMapOf(HomeRevisionPresenter presenter) {
        return presenter.allDayMap;
    }

    /**
     * The start is the first day with period state 3, 4 or 5, and the end is the first day with
     * state 5. The list holds zero, one or two values, and a date of 0 counts as not found.
     */
    private List<Long> queryFertileWindow(List<DayUnitDSOutput> list) {
        List<Long> result = new ArrayList<>();
        if (list != null) {
            long startTime = 0;
            long endTime = 0;
            for (int i = 0; i < list.size(); i++) {
                DayUnitDSOutput unit = list.get(i);
                if (startTime == 0 && (unit.getPeriodState() == 3 || unit.getPeriodState() == 4 || unit.getPeriodState() == 5)) {
                    startTime = unit.date;
                }

                if (endTime == 0 && unit.getPeriodState() == 5) {
                    endTime = unit.date;
                }

                if (startTime != 0 && endTime != 0) {
                    break;
                }
            }

            if (startTime != 0) {
                result.add(startTime);
            }
            if (endTime != 0) {
                result.add(endTime);
            }

            return result;
        } else {
            return result;
        }
    }


    private void queryLHGuide() {
        ServerApi.execute(ServerApi.apiService().testGuide(), new EmptyObserver<TestGuideResp>() {

            @Override
            public void onServerError(String tip, ApiErrorResponse response) {
                super.onServerError(tip, response);
            }

            @Override
            public void onSuccess(TestGuideResp testGuideResp) {
                super.onSuccess(testGuideResp);
                // On a server error or a null response, testGuideUrl keeps its previous value.
                if (testGuideResp != null) {
                    testGuideUrl = testGuideResp.getUrl();
                }
            }
        });
    }

    static CompositeDisposable compositeDisposableOf(HomeRevisionPresenter presenter) {
        return presenter.compositeDisposable;
    }

    @Subcriber
    private void receiveRemovePredictedPeriod(RemovePredictedPeriodMsg msg) {
        new NewCommonMessageDialog.Builder(mContext)
                .setContent(R.string.homepage_remove_period_prediction_tip)
                .setLeftText(R.string.common_no, dialog -> {

                })
                .setRightText(R.string.common_remove, new NewCommonMessageDialog.OnClickListener() {
                    @Override
                    public void click(NewCommonMessageDialog dialog) {
                        showLoading();
                        // The time passed on is msg.getTime() plus 24*60*60 = 86,400, in the same
                        // unit as getTime().
                        NewAlgInfoUtil.fixMenstruationStartForecast( msg.getTime()+24*60*60);
                        NewAlgInfoUtil.recordToCycle();
                    }
                }).show();

    }

    static int currentPositionOf(HomeRevisionPresenter presenter) {
        return presenter.currentPosition;
    }

    static FourInOneCycleSnapshots fourInOneCycleSnapshotsOf(HomeRevisionPresenter presenter) {
        return presenter.fourInOneCycleSnapshots;
    }

    /**
     * Only the first call while trackFirst is true reports a duration; the flag is cleared so
     * later loads are not tracked.
     */
    private void trackHomeLoading(long startTime) {
        if (!trackFirst) {
            return;
        }
        trackFirst = false;
        TrackerUtils.trackEventOnePar("BootStrap/Home/Loading", "Duration", System.currentTimeMillis() - startTime);
    }

    static List iconListOf(HomeRevisionPresenter presenter) {
        return presenter.iconList;
    }

    static boolean isLogPeriodOf(HomeRevisionPresenter presenter) {
        return presenter.isLogPeriod;
    }
}

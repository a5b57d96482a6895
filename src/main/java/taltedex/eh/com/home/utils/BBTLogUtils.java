/*
 * Runs the quick BBT entry flow. Once MessageDialogManager allows the HOME_LOG_BBT dialog, logBBT
 * opens BBTLog1Dialog prefilled with the day's last stored temperature. It validates the entered
 * value and adds or edits the record through NewBBTModel. refreshView, the model callback, tracks
 * the pending pop-up save, hides the loading dialog, shows a saved toast and notifies web views.
 * State shared across these calls is the interference tag set on the model, the loading dialog and
 * pendingPopupBBTSave, which ties a save to its later completion. The pair-device branch hands
 * Bluetooth checks to BBTLogReconnectPromptResult.
 */
package taltedex.eh.com.home.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShowCallback;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.ClickIntervalGuard;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.view.dialog.BBTLog1Dialog;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;

/**
 * bbt录入管理类
 */
public class BBTLogUtils implements NewBBTModel.OperationCallback {
    /**
     * Rate-limits saves; when allow() refuses, the save returns before any tracking, loading
     * dialog or model call.
     */
    private final ClickIntervalGuard bbtSaveGuard = new ClickIntervalGuard();
    private final Activity mContext;
    private LoadingDialog loadingDialog;
    private NewBBTModel newBBTModel;
    /**
     * Set just before a save and consumed in refreshView; null when no pop-up save is awaiting
     * completion, and a second save before completion replaces it.
     */
    private BBTSaveTrackV2.PendingSave pendingPopupBBTSave;

    /**
     * 获取BBT历史数据中是否已存在
     *
     * @param date 查询某一天数据时传入date
     * @return 温度
     */
    private Temperature hasTemp(Date date) {
        // The day's getDate12 string is the key into MemData's date-to-record map.
        String url = DateUtil.getDate12(date);
        AppLog.i("home hasTemp date" + date.getTime());
        Btrecord btRecord = MemData.getTimeBtrecordMap().get(url);
        if (btRecord != null) {
            AppLog.i("home hasTemp btRecord" + btRecord.getRecord_date());
            List<Temperature> listTemp = btRecord.getTemperatureList();
            AppLog.i("home hasTemp btRecord" + listTemp);
            // The last entry of the day's list is taken as the current value; a null or empty list
            // counts as no data.
            if (listTemp != null && listTemp.size() > 0) {
                return listTemp.get(listTemp.size() - 1);
            }
        } else {
            AppLog.i("home hasTemp btRecord 空");
        }
        return null;
    }

    public BBTLogUtils(Activity mContext) {
        this.mContext = mContext;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (newBBTModel == null) {
            // The model gets this object as its OperationCallback, so it can report a finished
            // save through refreshView.
            newBBTModel = new NewBBTModel(this);
        }
    }

    public void logBBT(Date logDate) {
        // No initial tag: the dialog then falls back to any tag stored with that day's
        // temperature.
        logBBT(logDate, null);
    }

    /**
     * Log BBT for the given date.
     *
     * @param logDate    date to log.
     * @param sourceCase initial interference tag, or null.
     */
    public void logBBT(Date logDate, String sourceCase) {
        if (newBBTModel != null) {
            // The tag is set on the model up front; onSaveBBT later replaces it with the tag the
            // dialog reports.
            newBBTModel.setInterferenceTag(sourceCase);
        }
        // The dialog is built only inside checkDialogShow, so nothing appears unless
        // MessageDialogManager calls back.
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(mContext, "HOME_LOG_BBT", new DialogShowCallback() {
            @Override
            public void checkDialogShow() {
                BBTLog1Dialog bbtLog1Dialog = new BBTLog1Dialog(mContext).builder();
                bbtLog1Dialog.setCallback(new BBTLog1Dialog.OnSaveClickListener() {
                    @Override
                    public void onStateClick(int type) {
                        // type 0 opens the reconnect prompt, 1 opens the devices page for the
                        // connected MAC, and any other value starts the pairing flow.
                        if (type == 0) {
                            showBBTPairDeviceDlg(mContext);
                        } else if (type == 1) {
                            ARouter.getInstance().build("/profile/DevicesActivity")
                                    .withString("hardware_mac", MemData.connDeviceMac)
                                    .withTransition(R.anim.profile_slide_in_right, R.anim.profile_slide_out_left)
                                    .navigation(mContext);
                        } else {
                            ARouter.getInstance().build("/app/PairDeviceFlowActivity")
                                    .withString("bbt_pair_entry_source", "Popup_Pair")
                                    .navigation(mContext);
                        }
                    }

                    @Override
                    public void onSaveBBT(int temp, String temperatureId, long time) {
                        // The shorter overload reuses logBBT's sourceCase as the interference tag.
                        onSaveBBT(temp, temperatureId, time, sourceCase);
                    }

                    @Override
                    public void onSaveBBT(int temp, String temperatureId, long time, String interferenceCase) {
                        if (newBBTModel != null) {
                            newBBTModel.setInterferenceTag(interferenceCase);
                        }
                        AppLog.d("save bbt temperature：" + temp + " temperatureId：" + temperatureId + " logTime：" + time);
                        // Future timestamps are rejected before any conversion, tracking or save.
                        if (time > System.currentTimeMillis()) {
                            FormatUtil.showToast(mContext, mContext.getString(AppResources.string.common_your_cannot_edit_future_data), 0);
                            return;
                        }
                        // temp comes in hundredths, e.g. 3652 becomes "36.52"; the English locale
                        // keeps a dot as the decimal separator for parseDouble.
                        String result = String.format(Locale.ENGLISH, "%.2f", 1f * temp / 100);
                        try {
                            if (!(TempUtil.isGreaterthan(Double.parseDouble(result)))) {
                                new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                                return;
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, and the flow continues to the range
                            // check below.
                            e.printStackTrace();
                        }
                        float saveTemp = TempUtil.getSavingTemp(result);

                        // The lower bound is exclusive and the upper inclusive: saveTemp must
                        // exceed MemData.mixFahrenheit() and be at most MemData.maxFahrenheit(),
                        // both applied to the converted saving value.
                        if (saveTemp > MemData.mixFahrenheit() && saveTemp <= MemData.maxFahrenheit()) {
                            // The guard is consulted only after validation, so rejected values
                            // never reach it.
                            if (!bbtSaveGuard.allow()) {
                                return;
                            }
                            DailyLogTrackerUtils.BBTLogSave("Manual", DateUtil.formatTimestampUS(new Date(time), DateUtil.FROMAT_YYYYMMDD_24H));
                            TrackerUtils.trackEvent("Log/Data");
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            String saveValue = String.valueOf(saveTemp);
                            // Tracked in refreshView once the save has finished.
                            pendingPopupBBTSave = new BBTSaveTrackV2.PendingSave(
                                    "BBT Pop-up",
                                    "BBT Pop-up",
                                    saveValue,
                                    new Date(time),
                                    temperatureId != null,
                                    BBTInterferenceTag.normalize(interferenceCase) != null);
                            // A null temperatureId means a new record, which is added and also
                            // passed to CycleReportUtils.firstEntry; otherwise the existing record
                            // is edited.
                            if (temperatureId == null) {
                                saveBBTTemperature(new Date(time), saveValue);
                                AppLog.i("新加BBT" + " time " + time + " 手动添加温度 " + saveTemp);
                                CycleReportUtils.INSTANCE.firstEntry(time);
                            } else {
                                editBBTTemperature(temperatureId, new Date(time), saveValue);
                                AppLog.i("点击编辑BBT" + " time " + time + " 温度 " + saveTemp);
                            }
                        } else {
                            new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                        }
                        // Reached only after a save has started or the out-of-range dialog has
                        // shown; the earlier returns skip this event.
                        TrackerUtils.trackEvent("BBT/Manual/Log", TrackCommonUtils.INSTANCE.getCommonDataMap());
                    }

                });
                Temperature temperature = hasTemp(logDate);
                // A passed-in tag wins over the one stored with the temperature.
                String dialogInterferenceTag = sourceCase != null ? sourceCase
                        : (temperature != null ? temperature.getInterferenceTag() : null);

                // With stored data the dialog gets that record's polished value, id and measure
                // time, so a save can come back with that id; otherwise it opens empty for
                // logDate.
                if (temperature != null) {
                    bbtLog1Dialog.showHaveData(
                            String.valueOf(TempUtil.getPolishedTemp(temperature.getTemperature())),
                            temperature.getTemp_id(),
                            DateUtil.parseString(temperature.getMeasure_date()).getTime(),
                            dialogInterferenceTag
                    );
                } else {
                    bbtLog1Dialog.showNoData(logDate.getTime(), false);
                    bbtLog1Dialog.setInitialInterferenceTag(dialogInterferenceTag);
                }
                AppLog.i("快捷录入BBT");
            }
        });
    }

    /**
     * 新增BBT记录，或者编辑BBT记录
     */
    private void saveBBTTemperature(Date date, String temperature) {

        if (newBBTModel != null) {
            newBBTModel.saveBBTTemperature(date, temperature);
        }
    }

    private void editBBTTemperature(String temperatureID, Date date, String temperature) {

        if (newBBTModel != null) {
            newBBTModel.EditBBTTemperature(temperatureID, date, temperature);
        }
    }

    /**
     * 校验蓝牙是否打开
     */
    private void checkBle(Activity mContext) {
        // Only warns when Bluetooth is off; when it is on nothing happens.
        if (!BleUtils.checkBleEnable()) {
            new AlertDialog(mContext).showErrorDlg(App.getInstance().getResources().getString(AppResources.string.bluetooth_w5380b72));
        }
    }

    /**
     * Lets {@link BBTLogReconnectPromptResult} run the Bluetooth check.
     */
    static void runCheckBle(BBTLogUtils utils, Activity activity) {
        // Static package-level bridge that lets BBTLogReconnectPromptResult reach the private
        // checkBle.
        utils.checkBle(activity);
    }

    @Override
    public void refreshView() {
        // Tracks the pending save once and clears it, so a later refreshView with no new pop-up
        // save tracks nothing.
        if (pendingPopupBBTSave != null) {
            pendingPopupBBTSave.track();
            pendingPopupBBTSave = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        //跟h5交互，更新通用弹窗输出逻辑
        MyToastUtils.showIconToast(mContext.getString(AppResources.string.profile_privacy_saved_to_your_account));
        // Posts pcosAfterUpdate() on EventBus so web pages listening for WebviewJSCall can refresh
        // after the save.
        EventBus.getDefault().post(new WebviewJSCall("pcosAfterUpdate()"));
    }

    /**
     * 显示是否需要连接设备的dialog
     */
    private void showBBTPairDeviceDlg(Activity mContext) {
        // Without an activity neither the tracking event nor the prompt happens.
        if (mContext == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", TrackCommonUtils.INSTANCE.isPregnancy() ? "Pregnancy" : "TTC");
        TrackerUtils.trackEvent("Reconnect/Popup/PV", map);
        // The same map goes to BBTLogReconnectPromptResult, so its Repair and Reconnect events carry
        // the same page value.
        BleUtils.recordBBT(mContext, new BBTLogReconnectPromptResult(this, mContext, map));
    }

}

/*
 * Finds pregnancy records whose state date is earlier than their last menstrual period date. It
 * asks the user, through a dialog, for permission to fix them. On consent it registers on the
 * EventBus and shows a loading dialog. It then sets each bad state date to the LMP date, saves the
 * records, and starts upload and cycle recalculation. When a FamAlgorithmFinishedMsg arrives,
 * onAlgorithmFinish completes the dialog, fires the stored callback once, and unregisters. The
 * singleton keeps the dialog and the callback between these steps.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 修正错误数据工具类
 */
public class CorrectDataUtils {

    private static CorrectDataUtils instance;
    /**
     * The dialog and the callback hold state between correctPregnancyData and onAlgorithmFinish.
     */
    private HLoadingDialog hLoadingDialog;
    private CorrectCallback mCallback;

    private CorrectDataUtils() {
    }

    public static CorrectDataUtils getInstance() {
        if (instance == null) {
            synchronized (CorrectDataUtils.class) {
                if (instance == null) {
                    instance = new CorrectDataUtils();
                }
            }
        }
        return instance;
    }


    public interface CorrectCallback {
        void correctFinish();
    }

    /**
     * 检查生育数据，如果State date < LMP date 修改成与LMP一致
     *
     * @param context
     */
    public void checkPregnancyData(Context context, CorrectCallback callback) {
        // The callback is stored before any check and replaces any earlier one.
        mCallback = callback;
        List<PregnancyInfo> pregnancyList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime).build().list();

        if (pregnancyList != null && pregnancyList.size() > 0) {
            for (PregnancyInfo info : pregnancyList) {
                long LMPTime = info.getLast_menstrual_period_datetime();
                // The first bad record triggers the dialog and the method returns, so each call
                // shows at most one dialog, while the allow action fixes every bad record in the
                // list.
                if (info.getState_datetime() < LMPTime) {
                    new NewCommonMessageDialog.Builder(context)
                            .setContent("We found you have abnormal data, which will stop you from inputting period and daily log data. The pregnancy due date needs to be adjusted to fix this issue.")
                            .setLeftText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_dont_allow))
                            .setRightText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_allow), v -> {
                                //允许修改
                                correctPregnancyData(context, pregnancyList);

                            }).show();
                    return;
                }
            }
        }
    }

    /**
     * 修改生育状态
     *
     * @param context
     * @param pregnancyList
     */
    private void correctPregnancyData(Context context, List<PregnancyInfo> pregnancyList) {
        // Registration comes first so the finish message can reach onAlgorithmFinish, which is the
        // only place that unregisters.
        EventBus.getDefault().register(this);
        AppLog.d("需要修改孕期数据");
        showProgressLoading(context);

        boolean isCorrect = false;
        AbstractDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();
        for (PregnancyInfo info : pregnancyList) {
            long LMPTime = info.getLast_menstrual_period_datetime();
            if (info.getState_datetime() < LMPTime) {
                isCorrect = true;
                info.setState_datetime(LMPTime);
                // The update time is stored in seconds, not milliseconds.
                info.setUpdate_datetime(new Date().getTime() / 1000);
                info.setSyncType(0);
                pregnancyInfoDao.update(info);
            }
        }
        // Only when at least one record changed are unsynced data uploaded, cycles recomputed and
        // the in-memory pregnancy map reloaded.
        if (isCorrect) {
            new PregnancyInfo().uploadUnsyncData();
            NewAlgInfoUtil.recordToCycle();
            MemData.initPregnancyInfoMap();
        }
    }

    //显示进度条
    private void showProgressLoading(Context context) {
        // The dialog is built for the calling screen on each call.
        hLoadingDialog = new HLoadingDialog(context)
                .setLoadingText(context.getString(R.string.util_dialog_loading_tip))
                .setCompleteText(context.getString(R.string.util_dialog_loading_success_tip))
                .setErrorText(context.getString(R.string.util_dialog_loading_fail_tip));
        hLoadingDialog.show();
    }


    @Subcriber
    private void onAlgorithmFinish(FamAlgorithmFinishedMsg msg) {
        // The message is ignored when no loading dialog is open. Otherwise, the completion action
        // runs the callback once, clears it, unregisters and drops the dialog, so a later message
        // does nothing.
        if(hLoadingDialog != null) {
            hLoadingDialog.complete(() -> {
                if (mCallback != null) {
                    mCallback.correctFinish();
                    mCallback = null;
                }
                EventBus.getDefault().unregister(this);
                hLoadingDialog = null;
            });
        }
    }


}

package taltedex.eh.com.home.view;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;
import taltedex.eh.com.utillibrary.util.DateUtil;

import kotlin.Unit;

/**
 * Loads one day's IVF record, opens the IVF edit dialog with it, and saves the user's edits back
 * to the server.
 */
class DailyLogsFragment$11 extends EmptyObserver<IVFResp> {
    final DailyLogsFragment fragment;
    final String recordDate;


    DailyLogsFragment$11(DailyLogsFragment fragment, String str) {
        this.fragment = fragment;
        this.recordDate = str;
    }

    @Override
    public void onSuccess(IVFResp iVFResp) {
        super.onSuccess(iVFResp);
        this.fragment.dismissLoadingDialog();
        // A missing body still opens the dialog, with an empty record the user can fill in.
        if (iVFResp == null) {
            iVFResp = new IVFResp();
        }
        // The requested date replaces any date in the response, so the dialog and the later save
        // target the day asked for.
        iVFResp.recordDate = this.recordDate;
        String yymmddStr = DateUtil.getYYMMDDStr(DailyLogsFragment.getRecordDate(this.fragment));
        Activity activity = this.fragment.getActivity();
        // The response may arrive after the fragment's activity is gone, and showing a dialog on
        // it then would fail.
        if (activity != null && !activity.isDestroyed()) {
            DailyLogIVFDialog lvfDialog = new DailyLogIVFDialog(activity, iVFResp, yymmddStr);
            lvfDialog.setDone(edited -> saveIvfRecord(recordDate, lvfDialog, (IVFResp) edited));
            lvfDialog.show();
            DailyLogsFragment.getDailyLogCallback(this.fragment).setLvfDialog(lvfDialog);
            lvfDialog.initBanner(DailyLogsFragment.getDailyLogCallback(this.fragment).getIVFBean());
        }
    }

    /**
     * The edited record's date is reset to the day the dialog was opened for. The dialog's done
     * callback expects a Unit, so this returns null.
     */
    private Unit saveIvfRecord(String time, final DailyLogIVFDialog lvfDialog, IVFResp iVFResp) {
        iVFResp.recordDate = time;
        this.fragment.showLoadingDialog();
        ServerApi.execute(ServerApi.apiService().getIVFSave(iVFResp), new EmptyObserver<Object>() {

            @Override
            public void onSuccess(Object baseResp) {
                super.onSuccess(baseResp);
                lvfDialog.trackSaveSuccessV2();
                fragment.dismissLoadingDialog();
                MyToastUtils.showIconToast(fragment.getString(AppResources.string.profile_privacy_saved_to_your_account));
                // The dialog closes only after a successful save. On a server error it stays open
                // with the user's edits.
                lvfDialog.dismiss();
                List<DailyLogSettingType> diecelist = new ArrayList<>();
                diecelist.add(DailyLogSettingType.InVitroFertilization);
                // The doctor notification uses the fragment's current record date, not the time
                // argument the record was saved under.
                QuickSurveyUtils.INSTANCE.doctorNotificationDaily(DailyLogsFragment.getRecordDate(DailyLogsFragment$11.this.fragment), diecelist);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiErrorResponse) {
                super.onServerError(code, apiErrorResponse);
                lvfDialog.trackSaveFailedV2(apiErrorResponse != null ? apiErrorResponse.getCode() : null, code);
                fragment.dismissLoadingDialog();
                if (apiErrorResponse != null) {
                    MyToastUtils.showMyToast(apiErrorResponse.getMessage());
                }
            }
        });
        return null;
    }

    @Override
    public void onServerError(String code, ApiErrorResponse response) {
        super.onServerError(code, response);
        fragment.dismissLoadingDialog();
        MyToastUtils.showMyToast(response.getMessage());
    }
}

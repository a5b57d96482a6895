/*
 * Checks whether the store has a newer build and offers the update. checkAppVersion posts an
 * Android version request to "getNewVersionInfo", and only a 200 response is handled. In that case
 * the local version code is compared with the server's, and the dialog appears only when the local
 * one is lower. In the dialog, the left button opens the store page and then exits the app. A
 * forced update hides the close button and shows one button only.
 */
package com.taltedex.taltedex.common.biz.utils.update;

import android.content.Context;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.CheckVersionReq;
import taltedex.eh.com.datalibrary.http.respModel.NewVersionResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class Update {

    private Context context;

    public Update(Context context){
        this.context = context;
    }

    /**
     * 軟體更新對話視窗
     *
     * @param newVersionResult 伺服器的新版本資訊
     */
    private void showVersionUpdateDlg(NewVersionResult newVersionResult) {
        // A forced update gets no close button and a single button. A normal update gets both
        // buttons and a close button. The dialog is never cancelable, so back or outside taps do
        // not dismiss it.
        boolean showCloseBtn;
        boolean force = newVersionResult.isForce();
        showCloseBtn = !force;

        new NewCommonMessageDialog.Builder(context)
                .setTitle(AppResources.string.common_new_version_available)
                .setContent(newVersionResult.content)
                .setLeftText(newVersionResult.posText,
                        dialog1 -> {
                            //close app
                            AppUtils.openCurrentAppGooglePlayDetailPage(context);
                            // With a context the app exits through ActivityManagerUtil.AppExit.
                            // Without one, all activities are finished and the process is ended
                            // directly.
                            if (context != null) {
                                ActivityManagerUtil.AppExit(context);
                            } else {
                                ActivityManagerUtil.finishAllActivity();
                                System.exit(0);
                            }
                        })
                .setShowClose(showCloseBtn)
                .setCancelable(false)
                .setRightText(newVersionResult.negText)
                .setBtnHorizontal(false)
                .setShowOneBtn(force)
                .show();
    }

    public void checkAppVersion() {
        CheckVersionReq checkVersionReq = new CheckVersionReq("Android", 1);
        DataManager.sendPostHttpRequest("getNewVersionInfo",
                checkVersionReq,
                new BaseCallback<NewVersionResult>() {

                    @Override
                    protected void on200Resp(NewVersionResult newVersionResult) {
                        AppLog.i("start compare version!");
                        int serverVersionCode = newVersionResult.getVersionCode();
                        int localVersionCode = SysUtil.getVersionCode(context);

                        AppLog.i("localVersionCode = " + localVersionCode + ", serverVersionCode = " + serverVersionCode);
                        if (localVersionCode < serverVersionCode) {
                            //found new version!
                            AppLog.i("found new version!");
                            AppLog.i("updateURL = " + newVersionResult.getUpdateURL() + ", updateList = " + newVersionResult.getUpdates());
                            showVersionUpdateDlg(newVersionResult);
                        }

                    }
                });
    }
}

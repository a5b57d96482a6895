/*
 * Shows a non-cancellable loading dialog and polls every 100 ms until the shared OvulationAnalyzer
 * reports it is initialised. It then calls the callback and hides the dialog. start() posts the
 * first poll, and each poll that finds the analyzer not ready posts the next one.
 */
package com.taltedex.ovulation.analyze;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

/**
 * Built with the no-argument Handler constructor, so it must be created on a thread with a Looper;
 * its polls and the callback run on that thread.
 */
public class CheckHandler extends Handler {

    /**
     * A final field with a constant initialiser is a constant variable, which is what lets it
     * serve as the case label below.
     */
    public final int handleCode = 1601;

    private LoadingDialog mLoadingDialog;

    private final CheckCallback mCheckCallback;

    public CheckHandler(CheckCallback checkCallback) {
        this.mCheckCallback = checkCallback;
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private boolean isLoadingDialogShowing() {
        return mLoadingDialog != null && mLoadingDialog.getDialog() != null && mLoadingDialog.getDialog().isShowing();
    }

    private void showLoadingDialog(Context context) {
        // The dialog is built once and reused on later start calls; the showing check keeps a
        // second start from showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.getDialog().setCancelable(false);
            mLoadingDialog.getDialog().setCanceledOnTouchOutside(false);
            mLoadingDialog.setCanCancel(false);
        }
        if (!isLoadingDialogShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case handleCode:
                if (!OvulationAnalyzer.getInstance().isInitAnalyzer()) {
                    sendEmptyMessageDelayed(handleCode, 100);
                } else {
                    mCheckCallback.onFinish();
                    dismissLoadingDialog();
                }
                break;
        }
    }


    public void start(Context context) {
        showLoadingDialog(context);
        sendEmptyMessageDelayed(handleCode, 100);
    }

    public interface CheckCallback {
        void onFinish();
    }
}

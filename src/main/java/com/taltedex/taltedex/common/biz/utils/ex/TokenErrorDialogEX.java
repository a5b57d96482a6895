/*
 * Shows a forced-logout dialog for one lifecycle owner when either a forced-logout or a
 * signed-in-elsewhere event bus message arrives. The constructor attaches it as a lifecycle
 * observer. It registers with the event bus on create, and on destroy it dismisses the dialog and
 * unregisters. When `canShowLogoutDialog` is false, both messages are ignored. A showing flag,
 * cleared by the dialog's dismiss listener, lets resume rebuild the dialog if it was still meant
 * to be visible.
 */
package com.taltedex.taltedex.common.biz.utils.ex;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.utillibrary.eventBusMsg.ForceLogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.SignInOtherDeviceMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class TokenErrorDialogEX implements LifecycleObserver {
    private Context context;
    /**
     * Set when the dialog is requested and cleared only by the dismiss listener. Resume uses it to
     * decide whether to rebuild.
     */
    protected boolean logoutDialogShowing = false;
    private boolean canShowLogoutDialog;
    protected AlertDialog dialog;

    public TokenErrorDialogEX(Context context, Lifecycle lc, boolean canShowLogoutDialog) {
        this.context = context;
        this.canShowLogoutDialog = canShowLogoutDialog;
        lc.addObserver(this);
    }

    private void forceLogout() {
        if (canShowLogoutDialog) {
            logoutDialogShowing = true;
            // The dialog is built once and reused for later messages, and it is shown again only
            // if it is not already visible.
            if (dialog == null) {
                dialog = new AlertDialog(context).showForceLogoutDlg();
                dialog.getDialog().setOnDismissListener(dialog1 -> logoutDialogShowing = false);
            }

            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    @Subcriber
    private void handleForceLogoutMsg(ForceLogoutMsg msg) {
        AppLog.i("handleForceLogoutMsg in TokenErrorDialogEX!");
        forceLogout();
    }

    @Subcriber
    private void handleSignInOtherDeviceMsg(SignInOtherDeviceMsg msg) {
        AppLog.i("handleSignInOtherDeviceMsg in TokenErrorDialogEX!");
        forceLogout();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create() {
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume() {
        AppLog.i("TokenErrorDialogEX::onResume() mIsLogoutDialogShowing = " + logoutDialogShowing);
        if (logoutDialogShowing) {
            if (dialog != null) {
                dialog.dismiss();
            }

            // Dismissing the old dialog can fire its listener and clear the flag, so the flag is
            // set again before the replacement dialog gets its own listener.
            logoutDialogShowing = true;
            dialog = new AlertDialog(context).showForceLogoutDlg();
            dialog.getDialog().setOnDismissListener(dialog1 -> logoutDialogShowing = false);
        }
    }
}

/*
 * Shows a force-logout alert when a ForceLogoutMsg or SignInOtherDeviceMsg arrives on the default
 * EventBus, for as long as the owning lifecycle is alive. The constructor attaches the object as a
 * lifecycle observer. ON_CREATE registers it on the bus, and ON_DESTROY dismisses the dialog and
 * unregisters it. The logoutDialogShowing flag is set when a logout is shown and cleared by the
 * dialog's dismiss listener, which lets ON_RESUME rebuild the dialog if it should still be up.
 */
package taltedex.eh.com.utillibrary.baseView.dialog.ex;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.utillibrary.baseView.dialog.AlertDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.ForceLogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.SignInOtherDeviceMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class TokenErrorDialogEX implements LifecycleObserver {

    private Context context;
    /**
     * When false, forceLogout returns at once, so events are only logged and no dialog appears.
     */
    private boolean canShowLogoutDialog = true;

    protected boolean logoutDialogShowing = false;
    protected AlertDialog alertDialog;

    public TokenErrorDialogEX(Context context, Lifecycle lifecycle, boolean canShow){
        this.context = context;
        canShowLogoutDialog = canShow;
        // Without this no lifecycle callbacks run, so the object never registers on the EventBus.
        lifecycle.addObserver(this);//管理自己的生命周期
    }

    private void forceLogout() {
        if (!canShowLogoutDialog) {
            return;
        }

        logoutDialogShowing = true;
        // One dialog is built lazily and reused, so repeated events only reshow it and the
        // listener is attached once.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(context).showForceLogoutDlg();
            alertDialog.getDialog().setOnDismissListener(dialogInterface -> logoutDialogShowing = false);
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Subcriber //对应Eventbus的@Subscribe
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
    void create(){
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy(){
        if(alertDialog != null){
            alertDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume(){
        AppLog.i("TokenErrorDialogEX::onResume() mIsLogoutDialogShowing = " + logoutDialogShowing);
        if (logoutDialogShowing) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // The flag is set again after dismissing the old dialog, because that dialog's
            // listener clears it.
            logoutDialogShowing = true;
            alertDialog = new AlertDialog(context).showForceLogoutDlg();
            alertDialog.getDialog().setOnDismissListener(dialogInterface -> logoutDialogShowing = false);
        }
    }

}

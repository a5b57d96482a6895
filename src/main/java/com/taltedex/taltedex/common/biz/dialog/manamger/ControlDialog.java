/*
 * Dialog that reports its show and dismiss events to the MessageDialogManager singleton. init
 * presets the manager's dismiss message, and setOnDismissListener replaces it with a message of
 * the same what code aimed at a ListenersHandler and carrying the listener. When that message is
 * handled, the listener runs and the manager is asked to recheck its dialogs.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;

import taltedex.eh.com.utillibrary.log.AppLog;

public class ControlDialog extends Dialog {

    private ListenersHandler mListenersHandler;


    public ControlDialog(Context context) {
        super(context);
        init();
    }

    public ControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        mListenersHandler = new ListenersHandler(this);
        // Runs from both constructors, so every instance has a dismiss message even if no listener
        // is ever set.
        setDismissMessage(MessageDialogManager.getInstance().getDismissMessage());
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // A null listener is ignored, leaving the earlier dismiss message in place instead of
        // clearing it.
        if (listener != null && mListenersHandler != null) {
            setDismissMessage(mListenersHandler.obtainMessage(MessageDialogManager.getInstance().getDismissMessage().what, listener));
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        // Returns without showing, and without notifying the manager, when the unwrapped context
        // is a finishing Activity.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    AppLog.d("ControlDialog show, activity is finishing");
                    return;
                }
            }
        }
        super.show();
        // Called only after super.show() returns, so a skipped show leaves the manager's state
        // unchanged.
        MessageDialogManager.getInstance().setIsShowDialog();
    }

    /**
     * Holds the dialog weakly so a pending message does not keep it reachable; mDialog.get() may
     * therefore pass null to the listener.
     */
    private static final class ListenersHandler extends Handler {
        private final WeakReference<DialogInterface> mDialog;

        public ListenersHandler(Dialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MessageDialogManager.getInstance().getDismissMessage().what) {
                AppLog.d("ControlDialog dismiss");
                ((DialogInterface.OnDismissListener) msg.obj).onDismiss(mDialog.get());
                // The recheck follows the listener, so the listener's work finishes before the
                // manager looks at the next dialog.
                MessageDialogManager.getInstance().reCheckShowDialog();
            }
        }
    }
}

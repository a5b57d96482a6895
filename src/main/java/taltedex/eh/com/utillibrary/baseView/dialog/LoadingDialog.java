package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import taltedex.eh.com.shop2.R;

/**
 * The spinning loading dialog. It cannot be closed by a touch outside; back closes it only when
 * it is cancelable.
 */
public class LoadingDialog {

    private final Context context;
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.util_loading_dialog_layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
    }

    public void setOnCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    /**
     * Does nothing once the host activity is finishing.
     */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package taltedex.eh.com.utillibrary.baseView.dialog;

import android.content.Context;
import android.view.View;

/**
 * The alert dialog of the test pages: the same title, message and two buttons as AlertDialog,
 * plus a cancel callback run when the dialog is cancelled (back key or outside touch).
 */
public class NewAlertDialog extends AlertDialog {

    public NewAlertDialog(Context context) {
        super(context);
    }

    @Override
    public NewAlertDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public NewAlertDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public NewAlertDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public NewAlertDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public NewAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public NewAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    public NewAlertDialog setTextCancle(final View.OnClickListener listener) {
        getDialog().setOnCancelListener(dialog -> listener.onClick(null));
        return this;
    }
}

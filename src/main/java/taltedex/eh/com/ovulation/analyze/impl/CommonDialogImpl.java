/*
 * Shows a two-button message dialog through the shared CommonMessageDialog builder. It returns the
 * underlying Android Dialog so callers can hold or dismiss it.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.ovulation.analyze.comm.CommonDialog;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;

@Route(path = "/ovulation/comm/dialog")
public class CommonDialogImpl extends CommonDialog {

    @Override
    public Dialog show(Context context, String title, String message, String leftBtnText, String rightBtnText, final View.OnClickListener leftBtnClickListener, final View.OnClickListener rightBtnClickListener) {
        // The close button is hidden and cancelling is turned off, so the user has to pick one of
        // the two buttons. Either click also dismisses the dialog.
        CommonMessageDialog dialog = new CommonMessageDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCloseButtonGone()
                .setDismissDialogAfterClick(true)
                .setCancelable(false)
                .setLeftButtonText(leftBtnText, leftBtnClickListener)
                .setRightButtonText(rightBtnText, rightBtnClickListener);
        dialog.show();
        return dialog.getDialog();
    }
}

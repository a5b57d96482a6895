/*
 * Wraps an Android Dialog that asks the user whether to leave a pending payment. The constructor
 * only reads the default display. builder() must run before show() or setOnDismissListener(),
 * because it inflates the layout, sizes the background to 85% of the screen width and wires both
 * buttons. Choosing leave calls the registered leave listener and then closes the dialog, while
 * pay now only closes it. The back key can cancel the dialog, but a touch outside it cannot.
 */
package com.taltedex.taltedex.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taltedex.taltedex.payment.R;

import taltedex.eh.com.utillibrary.log.AppLog;

public class CancelPaymentDialog {

    private Context mContext;
    private Dialog mDialog;
    private Display mDisplay;
    private View.OnClickListener mOnLeaveClickListener;

    View layBg;
    View btnLeave;

    public CancelPaymentDialog(Context context) {
        this.mContext = context;
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Until this runs, mDialog stays null, so show() and setOnDismissListener() depend on calling
     * it first. For example, on a 1080-pixel-wide display the background gets (int) (1080 * 0.85)
     * = 918 pixels.
     */
    public CancelPaymentDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.payment_dialog_cancel_payment, null);

        // 获取自定义Dialog布局中的控件
        layBg = view.findViewById(R.id.lay_bg);

        btnLeave = view.findViewById(R.id.btn_leave);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, taltedex.eh.com.shop2.R.style.UtilAlertDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        layBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        btnLeave.setOnClickListener(v -> onBtnLeaveClicked());

        view.findViewById(R.id.btn_pay_now).setOnClickListener(v -> onBtnPayNowClicked());


        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void onBtnLeaveClicked() {
        // The listener receives btnLeave as the clicked view and runs before dismiss().
        // setmOnLeaveClickListener must therefore have been called before the button can be
        // pressed.
        mOnLeaveClickListener.onClick(btnLeave);
        dismiss();
    }

    public void onBtnPayNowClicked() {
        dismiss();
    }

    public CancelPaymentDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Returns without registering anything when builder() has not run yet, so call this after
        // builder().
        if (mDialog == null) return this;

        mDialog.setOnDismissListener(onDismissListener);

        return this;
    }

    public CancelPaymentDialog setmOnLeaveClickListener(View.OnClickListener mOnLeaveClickListener) {
        this.mOnLeaveClickListener = mOnLeaveClickListener;
        return this;
    }

    /**
     * Any exception from Dialog.show() is printed and logged here rather than passed to the
     * caller.
     */
    public void show() {
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

            AppLog.i("CancelPaymentDialog show failed: " + e.getMessage());
        }
    }
}

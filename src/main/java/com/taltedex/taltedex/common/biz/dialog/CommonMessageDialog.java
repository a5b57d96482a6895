/*
 * Wraps a ControlDialog around an inflated message layout and exposes chained setters that return
 * this, so a caller configures the title, message and buttons and then calls show. The constructor
 * inflates the view once, looks up each child view, creates the dialog and sizes the background to
 * 85% of the display width, so all setters act on those already-found views. The button and
 * close-button handlers read mDismissDialogAfterClick at click time, so the flag applies whenever
 * it was set. isAgree is shared state: the reminder row flips it on each tap, and the
 * three-argument setLeftButtonText reports its current value when the left button is clicked.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 类似于AlertDialog的公共弹框，
 * 支持多个不同样式（四个按钮，两个按钮，带协议勾选按钮等）
 * <p>
 * 这是一个具有固定样式的公共弹框。
 * 请尽可能的将该弹框和UI风格统一。
 * 如果有特殊场景需要特殊的样式，请单独定义弹框。
 */

public class CommonMessageDialog {

    private Context mContext;
    private ControlDialog mDialog;
    private Display mDisplay;
    /**
     * Read by every button and close-button click handler; when false, clicks run the caller's
     * listener but leave the dialog open.
     */
    private boolean mDismissDialogAfterClick = true;
    /**
     * Toggled by taps on the reminder row; starts false.
     */
    private boolean isAgree = false; // 协议是否同意
    LinearLayout layBg;
    TextView titleView;
    TextView messageView;
    LinearLayout buttonsLayout;
    LinearLayout reminderLayout;
    ImageView agreeIcon;
    TextView leftButton;
    TextView rightButton;
    View closeButton;
    TextView belowDialogButton;

    public CommonMessageDialog(Context context) {
        mContext = context;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Inflated without a parent, so the root's own layout params are not applied; the
        // background's width is set explicitly below.
        View dialogContainer = LayoutInflater.from(mContext).inflate(R.layout.util_common_message_dialog, null);
        layBg = dialogContainer.findViewById(R.id.lay_bg);
        //标题
        titleView = dialogContainer.findViewById(R.id.tv_title);
        //信息文本
        messageView = dialogContainer.findViewById(R.id.tv_message);
        //按钮的布局
        buttonsLayout = dialogContainer.findViewById(R.id.lay_btns);
        //提醒勾选布局
        reminderLayout = dialogContainer.findViewById(R.id.ll_reminder);
        //提醒是否同意
        agreeIcon = dialogContainer.findViewById(R.id.iv_agree);
        //左侧按钮
        leftButton = dialogContainer.findViewById(R.id.btn_left);
        //右侧按钮
        rightButton = dialogContainer.findViewById(R.id.btn_right);
        //关闭按钮
        closeButton = dialogContainer.findViewById(R.id.btn_close);
        //在弹框下方的按钮
        belowDialogButton = dialogContainer.findViewById(R.id.btn_below_dialog);


        mDialog = new ControlDialog(mContext, R.style.UtilAlertDialogStyle);
        mDialog.setContentView(dialogContainer);
        // The back key cancels by default, but a touch outside the dialog does not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        // Width is 85% of the display width truncated to an int, so a 1080 px display gives 918
        // px; the height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        layBg.setLayoutParams(params);
    }

    /**
     * Dismisses only when the dialog is showing, so calling it on a hidden dialog does nothing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public TextView getMessageTextView() {
        return messageView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }
    /**
     * Shows the button area and the extra button below the dialog; null or empty text falls back
     * to the util_cancel string. A click runs the listener, then dismisses if
     * mDismissDialogAfterClick is true.
     */
    public CommonMessageDialog setBelowDialogButtonText(String text, final View.OnClickListener listener){
        buttonsLayout.setVisibility(View.VISIBLE);
        belowDialogButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            belowDialogButton.setText(mContext.getString(R.string.util_cancel));
        } else {
            belowDialogButton.setText(text);
        }

        belowDialogButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CommonMessageDialog setBelowDialogButtonUnderline(boolean isUnderline){
        // setFlags replaces all paint flags with only the underline flag, which also clears
        // anti-aliasing; the line after turns anti-aliasing back on. The false branch clears just
        // the underline bit.
        if (isUnderline) {
            belowDialogButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            belowDialogButton.getPaint().setFlags(belowDialogButton.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        //抗锯齿
        belowDialogButton.getPaint().setAntiAlias(true);
        return this;
    }



    public CommonMessageDialog setCancelable(boolean cancelable) {
        if(mDialog != null){
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    public CommonMessageDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    /**
     * Uses INVISIBLE, so the close button stays in the layout and keeps its space.
     */
    public CommonMessageDialog setCloseButtonGone() {
        closeButton.setVisibility(View.INVISIBLE);
        return this;
    }
    public CommonMessageDialog setDismissDialogAfterClick(boolean isDismiss) {
        mDismissDialogAfterClick = isDismiss;
        return this;
    }

    /**
     * Delegates with a null listener, so the button still dismisses the dialog on click when
     * mDismissDialogAfterClick is true.
     */
    public CommonMessageDialog setLeftButtonText(String text) {
        return this.setLeftButtonText(text, null);
    }

    public CommonMessageDialog setMessage(CharSequence message) {
        // A null or empty message clears the text but, unlike setTitle, leaves the view visible.
        if (TextUtils.isEmpty(message)) {
            messageView.setText("");
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public CommonMessageDialog setMessageMovementMethod(MovementMethod movementMethod) {
        messageView.setMovementMethod(movementMethod);
        return this;
    }

    public CommonMessageDialog setMessageTextViewGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public CommonMessageDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    /**
     * 设置提醒是否同意勾选框
     *
     * @param reminderVisible    true 显示 false 隐藏
     * @param reminderClickListener 参数意思代表是否同意的状态
     */
    public CommonMessageDialog setReminderCheckVisible(boolean reminderVisible, final MyClickListener reminderClickListener) {
        // Each call replaces the row's click listener and sets the unchecked icon. Each tap then
        // flips isAgree, swaps between the checked and unchecked icons and passes the new value to
        // the listener.
        reminderLayout.setVisibility(reminderVisible ? View.VISIBLE : View.GONE);
        if (reminderVisible) {
            agreeIcon.setImageResource(R.drawable.util_ic_agree);
            reminderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAgree = !isAgree;
                    if (isAgree) {
                        agreeIcon.setImageResource(R.drawable.util_ic_agree_choose);
                    } else {
                        agreeIcon.setImageResource(R.drawable.util_ic_agree);
                    }

                    if (reminderClickListener != null) {
                        reminderClickListener.onReminder(isAgree);
                    }
                }
            });
        }
        return this;
    }

    public CommonMessageDialog setRightButtonText(String text) {
        return this.setRightButtonText(text, null);
    }

    public CommonMessageDialog setRightButtonTextSize(float sp) {
        rightButton.setTextSize(sp);
        return this;
    }

    /**
     * A null or empty title hides the view so it takes no space; non-empty text makes it visible
     * again.
     */
    public CommonMessageDialog setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public CommonMessageDialog setTitleBold(boolean bold) {
        if (bold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
        }
        return this;
    }

    /**
     * Any exception from showing the dialog is caught, printed and logged with AppLog.i, so the
     * caller gets no error back and the dialog may simply not appear.
     */
    public void show() {
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("CommonMessageDialog::show() 失败 " + e.getMessage());
        }
    }

    /**
     * Makes the close button visible and gives it the same listener-then-dismiss behaviour as the
     * other buttons.
     */
    public CommonMessageDialog showCloseButton(final View.OnClickListener listener) {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CommonMessageDialog setLeftButtonText(String text, final View.OnClickListener listener) {
        buttonsLayout.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        // Null or empty text falls back to the util_ok string.
        if (TextUtils.isEmpty(text)) {
            leftButton.setText(mContext.getString(R.string.util_ok));
        } else {
            leftButton.setText(text);
        }

        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CommonMessageDialog setRightButtonText(String text, final View.OnClickListener listener) {
        buttonsLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        // Null or empty text falls back to the util_cancel string.
        if (TextUtils.isEmpty(text)) {
            rightButton.setText(mContext.getString(R.string.util_cancel));
        } else {
            rightButton.setText(text);
        }

        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Like the two-argument version, but a click first reports the current isAgree value to
     * reminderClickListener, then runs listener, then dismisses if mDismissDialogAfterClick is
     * true. This way the left-button handler receives whether the reminder box was ticked at the
     * moment of the click.
     */
    public CommonMessageDialog setLeftButtonText(String text, final View.OnClickListener listener, final MyClickListener reminderClickListener) {
        buttonsLayout.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            leftButton.setText(mContext.getString(R.string.util_ok));
        } else {
            leftButton.setText(text);
        }

        leftButton.setOnClickListener(v -> {

            if (reminderClickListener != null) {
                reminderClickListener.onReminder(isAgree);
            }
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Receives the agreement state, both on each reminder tap and when the three-argument left
     * button is clicked.
     */
    public interface MyClickListener {
        void onReminder(boolean isAgree);
    }
}

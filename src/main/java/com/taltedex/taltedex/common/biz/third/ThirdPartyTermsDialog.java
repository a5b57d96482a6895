/*
 * Wraps an Android Dialog that shows a title, a message and top, down and close buttons from one
 * layout, configured through chained setters before show(). The constructor inflates the layout,
 * binds its views into the fields below and sizes the panel, and the dialog starts out
 * non-cancelable. Setting a button's text or listener also makes that button visible, and for the
 * top and down buttons the button row too. Each button listener runs the caller's callback and
 * then dismisses if mDismissDialogAfterClick is true at click time.
 */
package com.taltedex.taltedex.common.biz.third;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 三方条框
 */
public class ThirdPartyTermsDialog {
    // region Initiate

    private Context mContext;

    /**
     * Read only in the constructor, to size the panel from the screen width.
     */
    private Display mDisplay;

    /**
     * Created once in the constructor. All show, dismiss, cancel and listener calls go through
     * this instance.
     */
    private Dialog mDialog;

    /**
     * 点击确定按钮或取消按钮之后，是否关闭对话框
     */
    private boolean mDismissDialogAfterClick = true;

    /**
     * Value handed to MyClickListener.onReminder when the down button set up by the three-argument
     * setter is clicked.
     */
    private boolean isAgree = false;


    public ThirdPartyTermsDialog(Context context) {
        this.mContext = context;
        this.mDisplay = ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.dialog_third_party_terms, null);

        // Binding must come before the sizing below, because layBg and the other view fields are
        // null until this call fills them.
        ButterKnife.bind(this, view);

        mDialog = new Dialog(mContext, R.style.UtilAlertDialogStyle);
        mDialog.setContentView(view);
        // By default neither back press nor an outside touch closes the dialog. setCancelable and
        // setCanceledOnTouchOutside can relax this.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // The panel width is 85% of the display width, truncated to int. On a 1080-pixel-wide
        // display that is 918 pixels, and the height follows the content.
        layBg.setLayoutParams(new FrameLayout.LayoutParams((int) (this.mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // endregion

    // region View definitions

    @BindView(R.id.lay_bg)
    LinearLayout layBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lay_btns)
    LinearLayout layBtns;
    @BindView(R.id.btn_top)
    TextView btnTop;
    @BindView(R.id.btn_down)
    TextView btnDown;
    @BindView(R.id.btn_close)
    View btnClose;

    // endregion

    // region Public methods

    public void dismiss() {
        // Dismissing only while showing means a call before show() or a repeated call does
        // nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public TextView getMessageTextView() {
        return tvMessage;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }

        return false;
    }

    public ThirdPartyTermsDialog setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }

        return this;
    }

    public ThirdPartyTermsDialog setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }

        return this;
    }

    /**
     * 点击确定按钮或取消按钮之后，是否关闭对话框
     */
    public ThirdPartyTermsDialog setDismissDialogAfterClick(boolean dismissDialogAfterClick) {
        mDismissDialogAfterClick = dismissDialogAfterClick;
        return this;
    }

    public ThirdPartyTermsDialog setDownButtonText(String downButtonTextText) {
        return setDownButtonText(downButtonTextText, null);
    }

    public ThirdPartyTermsDialog setDownButtonText(String downButtonTextText, final View.OnClickListener clickListener) {
        layBtns.setVisibility(View.VISIBLE);
        btnDown.setVisibility(View.VISIBLE);

        // Null or empty text falls back to the util_ok string resource rather than leaving the
        // button blank.
        if (TextUtils.isEmpty(downButtonTextText)) {
            btnDown.setText(mContext.getString(R.string.util_ok));
        } else {
            btnDown.setText(downButtonTextText);
        }

        // Replaces any listener set by an earlier call. mDismissDialogAfterClick is read when the
        // click happens, so changing it later still affects this button.
        btnDown.setOnClickListener(
                v -> {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    if (mDismissDialogAfterClick) {
                        mDialog.dismiss();
                    }
                }
        );

        return this;
    }

    /**
     * Works like the two-argument version, but clickListener is called without a null check, so it
     * must be supplied.
     */
    public ThirdPartyTermsDialog setDownButtonText(String downButtonTextText, final View.OnClickListener clickListener, MyClickListener reminderClickListener) {
        layBtns.setVisibility(View.VISIBLE);
        btnDown.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(downButtonTextText)) {
            btnDown.setText(mContext.getString(R.string.util_ok));
        } else {
            btnDown.setText(downButtonTextText);
        }

        btnDown.setOnClickListener(
                v -> {
                    // On click the order is: reminder callback with the current isAgree, then the
                    // click listener, then the optional dismiss.
                    if (reminderClickListener != null)
                        reminderClickListener.onReminder(isAgree);
                    clickListener.onClick(v);
                    if (mDismissDialogAfterClick) {
                        mDialog.dismiss();
                    }
                }
        );

        return this;
    }

    /**
     * 设置对话框 content 栏目的信息。
     */
    public ThirdPartyTermsDialog setMessage(CharSequence message) {
        // Null or empty input clears the message view.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setText("");
        } else {
            tvMessage.setText(message);
        }
        return this;
    }

    public ThirdPartyTermsDialog setMessageTextViewGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public ThirdPartyTermsDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public ThirdPartyTermsDialog setTitle(CharSequence title) {
        // An empty or null title both clears and hides the title view, so it takes no space. A
        // later non-empty title makes it visible again.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        return this;
    }

    public ThirdPartyTermsDialog setTitleBold(boolean isBold) {
        if (isBold) {
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvTitle.setTypeface(Typeface.DEFAULT);
        }

        return this;
    }

    public ThirdPartyTermsDialog setTopButtonText(String topButtonTextText) {
        return setTopButtonText(topButtonTextText, null);
    }

    public ThirdPartyTermsDialog setTopButtonText(String topButtonTextText, final View.OnClickListener clickListener) {
        layBtns.setVisibility(View.VISIBLE);
        btnTop.setVisibility(View.VISIBLE);
        // Falls back to util_cancel, matching the down button's util_ok default.
        if (TextUtils.isEmpty(topButtonTextText)) {
            btnTop.setText(mContext.getString(R.string.util_cancel));
        } else {
            btnTop.setText(topButtonTextText);
        }

        btnTop.setOnClickListener(
                v -> {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }

                    if (mDismissDialogAfterClick) {
                        mDialog.dismiss();
                    }
                }
        );

        return this;
    }

    public void show() {
        try {
            // Exceptions from Dialog.show() are printed and logged rather than rethrown, so a
            // caller cannot tell from this method that showing failed.
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("CommonMessageDialog::show() 失败 " + e.getMessage());
        }
    }

    /**
     * 显示关闭按钮
     */
    public ThirdPartyTermsDialog showCloseButton(final View.OnClickListener clickListener) {
        // Makes the close view visible. Like the other buttons, it dismisses after the callback
        // only when mDismissDialogAfterClick is set.
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(
                v -> {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    if (mDismissDialogAfterClick) {
                        mDialog.dismiss();
                    }
                }
        );
        return this;
    }


    public interface MyClickListener {
        void onReminder(boolean isAgree);
    }


}

/*
 * Wraps a platform Dialog built from the util_common_up_down_message_dialog layout. The
 * constructor inflates the layout, binds the fields with ButterKnife and sizes the card to 85% of
 * the display width. Fluent setters reveal and label the top, down, below and close buttons and
 * the reminder row. Every button click runs the caller's listener first, then dismisses the dialog
 * if mDismissDialogAfterClick is true at the moment of the click. isAgree is shared between the
 * reminder row and the three-argument setDownButtonText.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import taltedex.eh.com.utillibrary.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class CommonUpDownMessageDialog {

    @BindView(R.id.lay_bg)
    LinearLayout layBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lay_btns)
    LinearLayout layBtns;
    @BindView(R.id.btn_down)
    TextView btnDown;
    @BindView(R.id.btn_top)
    TextView btnTop;
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.btn_below_dialog)
    TextView btnBelowDialog;
    @BindView(R.id.v_line)
    View vLine;

    private Display mDisplay;
    private Context mContext;
    private boolean mDismissDialogAfterClick = true;//預設為true，點擊按鈕後會自動關閉dialog
    private Dialog mDialog;
    @BindView(R.id.ll_reminder)
    LinearLayout llReminder;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    /**
     * Flipped by the reminder row and read by the three-argument down button. It starts false and
     * nothing in this class resets it, so its value carries across repeated shows of the same
     * instance.
     */
    private boolean isAgree = false;

    public CommonUpDownMessageDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.util_common_up_down_message_dialog, null);
        // Fills every @BindView field from v. It must run before any field is used, including
        // layBg a few lines below.
        ButterKnife.bind(this, v);
        //借助Theme來建立Dialog
        mDialog = new Dialog(mContext, R.style.UtilAlertDialogStyle);

        mDialog.setContentView(v);
        mDialog.setCancelable(true);//設定按返回鍵可以取消dialog
        mDialog.setCanceledOnTouchOutside(false);//設定點擊外部區域不能取消dialog

        // The width comes from the display, not the parent view. For example, a 1080 px wide
        // display gives (int)(1080 * 0.85) = 918 px.
        layBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void dismiss() {
        // Calling this while the dialog is hidden does nothing.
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
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Unlike the other button setters, this one also shows vLine. Empty or null text falls back to
     * the util_cancel string.
     */
    public CommonUpDownMessageDialog setBelowDialogButtonText(String text, final View.OnClickListener listener) {
        layBtns.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);

        btnBelowDialog.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            btnBelowDialog.setText(mContext.getString(R.string.util_cancel));
        } else {
            btnBelowDialog.setText(text);
        }
        // Because the flag is read when the click happens, calling setDismissDialogAfterClick
        // later still changes what this button does.
        btnBelowDialog.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CommonUpDownMessageDialog setBelowDialogButtonUnderline(boolean isUnderLine) {
        if (isUnderLine) {
            // setFlags replaces every paint flag with underline only, which drops anti-aliasing;
            // the line after the branch sets anti-aliasing again. The off branch clears just the
            // underline bit and keeps the other flags.
            btnBelowDialog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        } else {
            btnBelowDialog.getPaint().setFlags(btnBelowDialog.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG); //取消下划线
        }
        btnBelowDialog.getPaint().setAntiAlias(true);//抗锯齿
        return this;
    }

    public CommonUpDownMessageDialog setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    public CommonUpDownMessageDialog setCanceledOnTouchOutside(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public CommonUpDownMessageDialog setDismissDialogAfterClick(boolean dismiss) {
        mDismissDialogAfterClick = dismiss;
        return this;
    }

    public CommonUpDownMessageDialog setDownButtonText(String text) {
        // With a null listener, a click only dismisses the dialog, and only when the flag allows
        // it.
        return setDownButtonText(text, null);
    }

    public CommonUpDownMessageDialog setDownButtonText(String text, final View.OnClickListener listener) {
        layBtns.setVisibility(View.VISIBLE);
        btnDown.setVisibility(View.VISIBLE);
        // Empty or null text shows the util_ok string.
        if (TextUtils.isEmpty(text)) {
            btnDown.setText(mContext.getString(R.string.util_ok));
        } else {
            btnDown.setText(text);
        }
        btnDown.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }

        });
        return this;
    }

    /**
     * Order on click: myClickListener receives the current isAgree, then listener runs, then the
     * dialog is dismissed if the flag allows.
     */
    public CommonUpDownMessageDialog setDownButtonText(String text, final View.OnClickListener listener, MyClickListener myClickListener) {
        layBtns.setVisibility(View.VISIBLE);
        btnDown.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            btnDown.setText(mContext.getString(R.string.util_ok));
        } else {
            btnDown.setText(text);
        }
        btnDown.setOnClickListener(view -> {
            if (myClickListener != null) {
                myClickListener.onReminder(isAgree);
            }
            if (listener != null) {
                listener.onClick(view);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CommonUpDownMessageDialog setMessage(CharSequence message) {
        // Null or empty text clears the message, so an earlier message does not remain.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setText("");
        } else {
            tvMessage.setText(message);
        }
        return this;
    }

    public CommonUpDownMessageDialog setMessageTextViewGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public CommonUpDownMessageDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    /**
     * When visible, shows the unchecked icon and makes the whole row a toggle. Each tap flips
     * isAgree, swaps the icon to match and reports the new value. For example, the first tap
     * reports true.
     */
    public CommonUpDownMessageDialog setReminderCheckVisible(boolean visibe, MyClickListener reminderListener) {
        llReminder.setVisibility(visibe ? View.VISIBLE : View.GONE);

        if (visibe) {
            ivAgree.setImageResource(R.drawable.util_ic_agree);

            llReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAgree = !isAgree;
                    ivAgree.setImageResource(isAgree ? R.drawable.util_ic_agree_choose : R.drawable.util_ic_agree);
                    if (reminderListener != null) {
                        reminderListener.onReminder(isAgree);
                    }
                }
            });
        }

        return this;
    }

    public CommonUpDownMessageDialog setTitle(CharSequence title) {
        // An empty title hides the view with GONE, so it takes up no space in the layout.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonUpDownMessageDialog setTitleBold(boolean bold) {
        tvTitle.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public CommonUpDownMessageDialog setTopButtonText(String text) {
        return setTopButtonText(text, null);
    }

    public CommonUpDownMessageDialog setTopButtonText(String text, final View.OnClickListener listener) {
        layBtns.setVisibility(View.VISIBLE);
        btnTop.setVisibility(View.VISIBLE);
        // Empty or null text shows the util_cancel string.
        if (TextUtils.isEmpty(text)) {
            btnTop.setText(mContext.getString(R.string.util_cancel));
        } else {
            btnTop.setText(text);
        }
        btnTop.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Exceptions from Dialog.show(), such as WindowManager.BadTokenException when the
        // context's window is gone, are printed and logged here instead of being thrown.
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("CommonMessageDialog::show() 失败 " + e.getMessage());
        }
    }

    /**
     * The close button follows the same pattern as the others: the listener runs first, then the
     * dialog is dismissed if the flag allows.
     */
    public CommonUpDownMessageDialog showCloseButton(final View.OnClickListener listener) {
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (mDismissDialogAfterClick) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Receives the current value of isAgree, either from the reminder row or from the
     * three-argument down button.
     */
    public interface MyClickListener {
        void onReminder(boolean agree);
    }
}

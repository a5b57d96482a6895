/*
 * Builder-style wrapper around a platform Dialog, used for tip, error and re-login prompts.
 * builder() must run first: it inflates the layout, hides every optional part and creates the
 * Dialog. The set* methods then fill in text and listeners and raise show* flags. show() runs
 * setLayout, which turns those flags into visibility and button backgrounds, and only then shows
 * the dialog. The convenience methods chain these steps for common cases, and the force-logout and
 * other-device variants post logout and login events on EventBus when confirmed.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.eventBusMsg.Login21;
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutFor215Msg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout ll_log_main, ll_log_list,ll_checkbox;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView txt_msg_left;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView iv_title;
    private ImageView img_line;
    private TextView tv_log1;
    private TextView tv_log2;
    private ImageView iv_log2;
    private CheckBox checkBox;
    private TextView tv_checkbox;
    private Display display;
    private boolean showImageTitle = false;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showMsgLeft = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showText1 = false;
    private boolean showText2 = false;
    private boolean isCheckBox = false;

    /**
     * Keeps the default display so builder() can size the card to a fraction of the screen width.
     */
    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a fresh view and a new Dialog with every optional part hidden. The show*
     * flags are cleared too, so a reused instance starts from a clean state.
     */
    public AlertDialog builder() {
        showImageTitle = showTitle = showMsg = showMsgLeft = false;
        showPosBtn = showNegBtn = showText1 = showText2 = isCheckBox = false;
        // Inflated without a parent, then handed to the new Dialog below as its whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.util_alert_dialog, null);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        ll_log_main = view.findViewById(R.id.ll_log_main);
        ll_log_main.setVisibility(View.GONE);
        iv_title = view.findViewById(R.id.iv_title);
        iv_title.setVisibility(View.GONE);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        txt_msg_left = view.findViewById(R.id.txt_msg_left);
        txt_msg_left.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        ll_log_list = (LinearLayout) view.findViewById(R.id.ll_log_list);
        ll_log_list.setVisibility(View.GONE);
        // tv_log1 keeps its layout-defined visibility, unlike tv_log2 and iv_log2, which start
        // hidden.
        tv_log1 = view.findViewById(R.id.tv_log1);
        tv_log2 = view.findViewById(R.id.tv_log2);
        tv_log2.setVisibility(View.GONE);
        iv_log2 = view.findViewById(R.id.iv_log2);
        iv_log2.setVisibility(View.GONE);
        ll_checkbox = (LinearLayout) view.findViewById(R.id.ll_checkbox);
        ll_checkbox.setVisibility(View.GONE);
        checkBox = view.findViewById(R.id.alert_checkbox);
        tv_checkbox = view.findViewById(R.id.tv_checkbox);
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // Starts non-cancelable both by back press and by outside touch. setCancelable can relax
        // this, but only when called after builder().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The card is 85% of the display width. For example, a 1080-pixel-wide display gives 918
        // pixels, and the int cast drops any fraction.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Does nothing when builder() has not run or the dialog is not currently showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Sets back-press and outside-touch cancelling together. Before builder() this has no effect,
     * and builder() resets both to false, so the order of calls matters.
     */
    public AlertDialog setCancelable(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /**
     * A null or empty label leaves the checkbox row hidden and attaches no listener. Otherwise
     * each check change is forwarded to the caller's listener.
     */
    public AlertDialog setCheckBox(String checkBoxStr, final CompoundButton.OnCheckedChangeListener listener) {
        if (!TextUtils.isEmpty(checkBoxStr)) {
            isCheckBox = true;
            tv_checkbox.setText(checkBoxStr);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    listener.onCheckedChanged(compoundButton,b);
                }
            });
        }
        return this;
    }

    /**
     * Passing 0 still shows the image view, keeping whatever image the layout defines.
     */
    public AlertDialog setImageTitle(int imgId) {
        showImageTitle = true;
        if (imgId != 0) {
            iv_title.setImageResource(imgId);
        }
        return this;
    }

    /**
     * Marks the centered message for display even when msg is empty, so the view becomes visible
     * with empty text.
     */
    public AlertDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * Works like setMsg but for the left-aligned message view. It has its own flag, so both
     * messages can be shown at once.
     */
    public AlertDialog setMsgLrft(String msg) {
        showMsgLeft = true;
        if ("".equals(msg)) {
            txt_msg_left.setText("");
        } else {
            txt_msg_left.setText(msg);
        }
        return this;
    }
    /**
     * Shares txt_msg and showMsg with setMsg, so whichever of the two is called last sets the
     * message text.
     */
    public AlertDialog setMsgSpanned(Spanned msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * An empty label falls back to the common cancel string. On click the caller's listener runs
     * first and then the dialog is dismissed, so the listener must be non-null and sees the dialog
     * still showing.
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText(context.getString(AppResources.string.common_cancel));
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Like setCancelable, these reach the dialog only after builder() has created it.
     */
    public AlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    public AlertDialog setOnDismissMessage(Message dismissMessage) {
        if (dialog != null) {
            dialog.setDismissMessage(dismissMessage);
        }
        return this;
    }

    /**
     * An empty label falls back to the common OK string. The current Dialog is captured in
     * posDialog, so this button always dismisses the dialog it was built with. The other buttons
     * and text rows read the dialog field at click time instead.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText(context.getString(AppResources.string.common_ok));
        } else {
            btn_pos.setText(text);
        }
        final Dialog posDialog = dialog;
        btn_pos.setOnClickListener(view -> {
            listener.onClick(view);
            posDialog.dismiss();
        });
        return this;
    }

    /**
     * Calling this makes setLayout show ll_log_list instead of ll_log_main. A click runs the
     * listener and then dismisses.
     */
    public AlertDialog setText1(String cancel, final View.OnClickListener listener) {
        showText1 = true;
        if ("".equals(cancel)) {
            tv_log1.setText("");
        } else {
            tv_log1.setText(cancel);
        }
        tv_log1.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * tv_log2 and its icon iv_log2 appear only when this was called. Its click also runs the
     * listener and then dismisses.
     */
    public AlertDialog setText2(String cancel, final View.OnClickListener listener) {
        showText2 = true;
        if ("".equals(cancel)) {
            tv_log2.setText("");
        } else {
            tv_log2.setText(cancel);
        }
        tv_log2.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Even an empty title sets showTitle, so setLayout makes txt_title visible again at show time.
     * The GONE set here does not survive to display.
     */
    public AlertDialog setTitle(String title) {
        showTitle = true;
        if (TextUtils.isEmpty(title)) {
            txt_title.setText("");
            txt_title.setVisibility(View.GONE);
        } else {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        }
        return this;
    }

    public AlertDialog setTitleBold(boolean isBold) {
        if (isBold) {
            txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            txt_title.setTypeface(Typeface.DEFAULT);
        }
        return this;
    }

    /**
     * 设置dialog 布局变量
     */
    private void setLayout() {
        // With neither a title nor a message set, an empty title view is shown in place of the
        // content.
        if (!showTitle && !showMsg) {
            txt_title.setText("");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showImageTitle) {
            iv_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (showMsgLeft) {
            txt_msg_left.setVisibility(View.VISIBLE);
        }

        // With no button configured, an unlabeled single-style positive button is added that only
        // dismisses. This means even a non-cancelable dialog can still be closed.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
            btn_pos.setOnClickListener(view -> dialog.dismiss());

        }

        // The four button cases exclude each other. With both buttons set, positive takes the
        // right-hand background, negative the left, and the divider line appears.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.util_alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
        }

        // Exactly one log container becomes visible: the list when setText1 was called, otherwise
        // ll_log_main.
        if (showText1) {
            ll_log_list.setVisibility(View.VISIBLE);
        } else {
            ll_log_main.setVisibility(View.VISIBLE);
        }
        if (showText2) {
            tv_log2.setVisibility(View.VISIBLE);
            iv_log2.setVisibility(View.VISIBLE);
        }

        if (isCheckBox) {
            ll_checkbox.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        show(true);
    }

    /**
     * Builds and shows a non-cancelable tip with a bold title and one OK button. It holds a
     * class-wide lock, so showDialog calls on any instances never run at the same time.
     */
    public AlertDialog showDialog(final String msgTitle, final View.OnClickListener listener) {
        synchronized (AlertDialog.class) {
            builder().setCancelable(false).setTitle(context.getResources().getString(AppResources.string.common_tip)).setTitleBold(true).setMsg(msgTitle).setPositiveButton(context.getResources().getString(AppResources.string.common_ok), listener);
            // Replaces any previously set dismiss listener with one that does nothing.
            dialog.setOnDismissListener(dialog -> {});
            show();
        }
        return this;
    }

    /**
     * Cancelable variant whose OK button only dismisses.
     */
    public void showErrorDlg(final String msgTitle) {
        builder().setCancelable(true).setTitle(context.getResources().getString(AppResources.string.common_tip)).setTitleBold(true).setMsg(msgTitle).setPositiveButton(context.getResources().getString(AppResources.string.common_ok), view -> {
        }).show();
    }

    /**
     * Cancelable variant in which the callback runs on OK, before dismissal.
     */
    public void showErrorDlgAndClickCallback(String msg, View.OnClickListener callback) {
        builder().setCancelable(true).setTitle(context.getResources().getString(AppResources.string.common_tip)).setTitleBold(true).setMsg(msg).setPositiveButton(context.getResources().getString(AppResources.string.common_ok), callback).show();
    }

    /**
     * On OK, a logout message and then a login message are posted on the default EventBus, in that
     * order.
     */
    public AlertDialog showForceLogoutDlg() {
        return showDialog(context.getString(AppResources.string.onboarding_please_login_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LogoutFor215Msg());
                EventBus.getDefault().post(new Login21());
            }
        });
    }

    public AlertDialog showLogOtherDeviceDlg() {
        return showLogOtherDeviceDlg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LogoutFor215Msg());
                EventBus.getDefault().post(new Login21());
            }
        });
    }

    /**
     * Logs the call, then reuses showDialog with the re-login text. The callback runs when OK is
     * pressed.
     */
    public AlertDialog showLogOtherDeviceDlg(View.OnClickListener callback) {
        AppLog.i("AlertDialog show 异地登录");
        return showDialog(context.getString(AppResources.string.onboarding_please_login_again), callback);
    }

    public void showNetworkErrorDlg(){
        showErrorDlg("Failed to connect to the network. Please try again.");
    }

    /**
     * Applies the layout flags, then shows the dialog. Any exception, such as calling before
     * builder() or with a window that is gone, is logged and swallowed, so the caller carries on.
     */
    public void show(boolean isTc) {
        try {
            setLayout();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("AlertDialog show 失败 " + e.getMessage());
        }

    }


}

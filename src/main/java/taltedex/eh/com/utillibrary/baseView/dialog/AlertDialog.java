/*
 * Builds and shows a reusable modal alert with an optional title image, title, centered or
 * left-aligned message, one or two buttons, two clickable log lines and a checkbox row. builder()
 * must run first, since it inflates the layout, creates the Dialog and fills every view field the
 * setters touch. Setters write text and listeners and record which parts are wanted in boolean
 * flags. show() runs setLayout(), which turns those flags into visibilities and button
 * backgrounds, then displays the dialog. The showXxxDlg helpers chain these steps for common
 * prompts, and two of them post logout and login events on confirm.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.R;
import taltedex.eh.com.utillibrary.eventBusMsg.Login21;
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutFor215Msg;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 自定义弹窗
 */
public class AlertDialog {

    /**
     * Each flag is set by its setter and read by setLayout() at show time. builder() resets the
     * views to GONE and clears these flags, so a reused instance starts from a clean state.
     */
    private boolean showImageTitle = false;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showMsgLeft = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showText1 = false;
    private boolean showText2 = false;

    /**
     * Set by setCheckBox only for non-empty text; setLayout reads it to reveal the checkbox row.
     */
    private boolean isCheckBox;

    /**
     * Default display captured at construction; builder() sizes the dialog from its width.
     */
    private Display display;

    private Context context;

    private TextView txt_title;
    private TextView txt_msg;
    private TextView txt_msg_left;
    private TextView tv_log1;
    private TextView tv_log2;
    private TextView tv_checkbox;
    private Button btn_neg;
    private Button btn_pos;
    private CheckBox checkBox;
    private ImageView img_line;
    private ImageView iv_title;
    private ImageView iv_log2;
    private LinearLayout ll_log_list;
    private LinearLayout ll_log_main;
    private Dialog dialog;
    private LinearLayout ll_checkbox;
    private LinearLayout lLayout_bg;


    /**
     * Only obtains the display; no views exist until builder() runs, so a setter called first hits
     * null fields.
     */
    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Only ever makes views VISIBLE; anything not requested stays GONE as builder() left it. It
     * must run after all setters, which is why show() calls it.
     */
    private void setLayout() {

        // With neither title nor message set, an empty title view is shown anyway.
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
        // With no button set, a blank single-style positive button is shown whose click only
        // dismisses, so the non-cancelable dialog can still be closed.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
            btn_pos.setOnClickListener(view -> dialog.dismiss());
        }

        // Two buttons: the negative takes the left style, the positive the right, and the divider
        // line between them is shown.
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

        // Exactly one of the log list and the main log block is revealed: the list when setText1
        // ran, the main block otherwise.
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

    /**
     * Resets every flag and recreates the views and Dialog, so calling it again on the same
     * instance discards text and listeners from earlier setters.
     */
    public AlertDialog builder() {
        showImageTitle = showTitle = showMsg = showMsgLeft = false;
        showPosBtn = showNegBtn = showText1 = showText2 = isCheckBox = false;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.util_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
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

        ll_log_list = view.findViewById(R.id.ll_log_list);
        ll_log_list.setVisibility(View.GONE);

        tv_log1 = view.findViewById(R.id.tv_log1);
        tv_log2 = view.findViewById(R.id.tv_log2);
        tv_log2.setVisibility(View.GONE);
        iv_log2 = view.findViewById(R.id.iv_log2);
        iv_log2.setVisibility(View.GONE);

        ll_checkbox = view.findViewById(R.id.ll_checkbox);
        ll_checkbox.setVisibility(View.GONE);
        checkBox = view.findViewById(R.id.alert_checkbox);
        tv_checkbox = view.findViewById(R.id.tv_checkbox);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);

        dialog.setContentView(view);
        // The new Dialog starts non-cancelable, both by back key and by outside touch, until
        // setCancelable says otherwise.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));


        return this;
    }

    public void dismiss() {
        // Does nothing before builder() or when the dialog is not on screen.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    /**
     * Ties back-key and outside-touch cancellation to one flag; it is ignored before builder(),
     * and builder() resets both to false.
     */
    public AlertDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    /**
     * 设置底部多选框及其勾选变化回调
     */
    public AlertDialog setCheckBox(String checkTxt,final CompoundButton.OnCheckedChangeListener listener) {
        // Null or empty text leaves the row hidden and no listener registered.
        if (!TextUtils.isEmpty(checkTxt)) {
            isCheckBox = true;
            tv_checkbox.setText(checkTxt);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onCheckedChanged(buttonView,isChecked);
                }
            });
        }
        return this;
    }

    /**
     * 设置标题图标
     */
    public AlertDialog setImageTitle(int resource) {
        showImageTitle = true;
        // A resource of 0 keeps the image the layout declares, but the image view is still shown.
        if (resource != 0) {
            iv_title.setImageResource(resource);
        }
        return this;
    }

    /**
     * 设置正文文本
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
     * 设置左对齐正文
     */
    public AlertDialog setMsgLrft(String msg) {
        // The left-aligned message has its own view and flag, so it can appear alongside the
        // centered one.
        showMsgLeft = true;
        if ("".equals(msg)) {
            txt_msg_left.setText("");
        } else {
            txt_msg_left.setText(msg);
        }
        return this;
    }

    /**
     * 设置Spaned文本
     */
    public AlertDialog setMsgSpanned(Spanned msg) {
        // Shares txt_msg and showMsg with setMsg, so whichever of the two runs last sets the text.
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * 取消键
     *
     * @param text     取消键显示值
     *
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // An empty label falls back to the util_cancel string, while null is passed through. A
        // click runs the listener first and then dismisses, so the listener must be non-null and
        // sees the dialog still open.
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.util_cancel));
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Ignored before builder(), and each builder() call creates a new Dialog, so set this after
     * builder().
     */
    public AlertDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null)
            dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * The Message is sent when the dialog dismisses; like the listener, it only sticks to the
     * Dialog built by the latest builder().
     */
    public AlertDialog setOnDismissMessage(Message msg) {
        if (dialog != null)
            dialog.setDismissMessage(msg);
        return this;
    }

    /**
     * 确认键
     *
     * @param text      确认键显示值
     *
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Same pattern as the negative button, with util_ok as the fallback label.
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText(context.getString(R.string.util_ok));
        } else {
            btn_pos.setText(text);
        }

        btn_pos.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });

        return this;
    }

    /**
     * 日志文本1显示
     *
     * @param text 要显示日志值
     *
     */
    public AlertDialog setText1(String text, final View.OnClickListener listener) {
        // Calling this switches setLayout from the main log block to the log list; a click runs
        // the listener, then dismisses.
        showText1 = true;
        if ("".equals(text)) {
            tv_log1.setText("");
        } else {
            tv_log1.setText(text);
        }
        tv_log1.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * 日志文本2显示
     *
     * @param text 要显示日志值
     *
     */
    public AlertDialog setText2(String text, final View.OnClickListener listener) {
        // Reveals both the second log text and its icon at show time, whatever the text is.
        showText2 = true;
        if ("".equals(text)) {
            tv_log2.setText("");
        } else {
            tv_log2.setText(text);
        }
        tv_log2.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setTitle(String title) {
        // showTitle stays true even for empty text, and setLayout then shows txt_title whatever
        // visibility was set here.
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
            txt_title.setTypeface(Typeface.DEFAULT_BOLD);//字体粗体

        } else {
            txt_title.setTypeface(Typeface.DEFAULT);//字体细体
        }

        return this;
    }

    public void show() {
        show(true);
    }

    /**
     * Any exception from layout or showing, such as a null dialog when builder() was skipped, is
     * logged instead of thrown, so callers get no failure signal.
     */
    public void show(boolean isFive) {
        try{
            setLayout();
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
            AppLog.i("AlertDialog show 失败 " + e.getMessage());
        }
    }

    public AlertDialog showDialog(String msg, final View.OnClickListener listener) {
        // Locking on the class serializes building and showing across all instances and threads.
        synchronized (AlertDialog.class) {

            builder()
                    .setCancelable(false)
                    .setTitle(context.getResources().getString(R.string.util_tip))
                    .setTitleBold(true)
                    .setMsg(msg)
                    .setPositiveButton(context.getResources().getString(R.string.util_ok), listener);

            //关闭时不做处理
            this.dialog.setOnDismissListener(dialogInterface -> {
            });

            this.show();

            return this;
        }
    }

    public void showErrorDlg(String msg) {
        // Unlike showDialog, this one can be cancelled by back key and outside touch. Its button
        // listener is empty, so a tap only dismisses.
        builder()
                .setCancelable(true)
                .setTitle(context.getResources().getString(R.string.util_tip))
                .setTitleBold(true)
                .setMsg(msg)
                .setPositiveButton(context.getResources().getString(R.string.util_ok), view -> {

                })
                .show();
    }

    /**
     * 被强制下线 后弹出
     */
    public AlertDialog showForceLogoutDlg() {
        // On confirm, posts LogoutFor215Msg and then Login21 to the default EventBus, in that
        // order, before the dialog dismisses.
        return showDialog(context.getString(R.string.please_login_again), view -> {
            EventBus.getDefault().post(new LogoutFor215Msg());
            EventBus.getDefault().post(new Login21());
        });
    }

    /**
     * 在其他设备上登录后弹出
     */
    public AlertDialog showLogOtherDeviceDlg() {

        // Posts the same two events as the forced-logout prompt, under the already-logged message.
        return showLogOtherDeviceDlg(view -> {
            EventBus.getDefault().post(new LogoutFor215Msg());
            EventBus.getDefault().post(new Login21());
        });
    }

    public AlertDialog showLogOtherDeviceDlg(View.OnClickListener l) {
        AppLog.i("AlertDialog show "+ "异地登录");
        // A caller's listener replaces the default event posts as the confirm action.
        return showDialog(context.getString(R.string.util_account_already_logged), l);
    }

    /**
     * 网络加载失败 提示框
     */
    public void showNetworkErrorDlg() {
        // The message is a literal English string, not looked up from resources.
        showErrorDlg("Failed to connect to the network. Please try again.");
    }
}

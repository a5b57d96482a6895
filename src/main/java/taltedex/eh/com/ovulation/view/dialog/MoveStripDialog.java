/*
 * Builds and shows a non-cancelable prompt telling the user that a test strip's brand should move
 * to another type, and records the answer against the strip id. The constructor only stores the
 * arguments and reads the default display. builder() must then inflate the layout, wire the three
 * buttons and create the Dialog before setCancelable or show can act on it. Each button handler
 * uploads its own AppInfoKey text with the strip id through DataManager and dismisses the dialog.
 */
package taltedex.eh.com.ovulation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.datalibrary.enums.AppInfoKey;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 功能描述：移动状态提示弹窗
 */
public class MoveStripDialog {

    private TextView tv_content_1, tv_content_2;//内容 1,内容 2

    private Context context;
    private TextView btn_confirm, btn_report;
    private Dialog dialog;
    private Display display;

    private View.OnClickListener confirmListener;

    private String stripId;
    private int fromType; // 当前类型
    private int toType; // 改成的类型


    public MoveStripDialog(Context context, String stripId, int fromType, int toType) {
        this.context = context;
        this.stripId = stripId;
        this.fromType = fromType;
        this.toType = toType;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MoveStripDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                taltedex.eh.com.ovulation.R.layout.ovulation_dialog_move_strip, null);

        // 设置 不再提醒
        view.findViewById(taltedex.eh.com.ovulation.R.id.btn_no_thanks).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickBtnNoThanks();
                    }
                });


        btn_confirm = (TextView) view
                .findViewById(taltedex.eh.com.ovulation.R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnConfirm();
            }
        });

        btn_report = (TextView) view
                .findViewById(taltedex.eh.com.ovulation.R.id.btn_report);
        btn_report.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        btn_report.getPaint().setAntiAlias(true);//抗锯齿

        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnReport();
            }
        });
        tv_content_1 = view.findViewById(taltedex.eh.com.ovulation.R.id.tv_content_1);
        tv_content_2 = (TextView) view.findViewById(taltedex.eh.com.ovulation.R.id.tv_content_2);
        // toType picks the message pair: 1 selects the LH texts, 4 the LH semi-quantitative texts,
        // and any other value keeps whatever text the layout defines.
        if (toType == 1) {
            // 改成 LH型
            tv_content_1.setText(context.getString(R.string.tests_brand_is_lh));
            tv_content_2.setText(context.getString(R.string.tests_brand_move_to_lh));
        } else if (toType == 4) {
            // 改成 LH 半定量型
            tv_content_1.setText(context.getString(R.string.tests_brand_is_lh_semi));
            tv_content_2.setText(context.getString(R.string.tests_brand_move_to_lh_semi));
        }

        dialog = new Dialog(context, taltedex.eh.com.utillibrary.R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // The dialog starts with back press and outside touch both disabled. The background is
        // then sized to 85% of the display width, so 1080 px gives 918 px, and the int cast drops
        // any fraction.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        view.findViewById(taltedex.eh.com.ovulation.R.id.ll_bg).setLayoutParams(
                new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * These static helpers let code in the same package run a button handler directly, with the
     * same upload and dismissal as a real click.
     */
    static void invokeNoThanks(MoveStripDialog object){
        object.onClickBtnNoThanks();
    }

    private void onClickBtnNoThanks() {
        DataManager.uploadKeyValue(AppInfoKey.test_strip_switch_cancel.getText(), stripId);
        if (dialog != null)
            dialog.dismiss();
    }

    static void invokeConfirm(MoveStripDialog object){
        object.onClickBtnConfirm();
    }

    /**
     * The confirm listener runs first and receives the confirm button as its view. Only then is
     * the confirm key uploaded and the dialog dismissed.
     */
    private void onClickBtnConfirm() {
        if (confirmListener != null)
            confirmListener.onClick(btn_confirm);
        DataManager.uploadKeyValue(AppInfoKey.test_strip_switch_confirm.getText(), stripId);
        if (dialog != null)
            dialog.dismiss();
    }

    static void invokeReport(MoveStripDialog object){
        object.onClickBtnReport();
    }

    /**
     * After the feedback key is uploaded and the dialog dismissed, a long toast built from context
     * confirms the report.
     */
    private void onClickBtnReport() {
        DataManager.uploadKeyValue(AppInfoKey.test_strip_switch_feedback.getText(), stripId);
        if (dialog != null)
            dialog.dismiss();
        Toast.makeText(context, context.getString(R.string.tests_brand_reported), Toast.LENGTH_LONG).show();
    }


    /**
     * Has no effect before builder(), because dialog is still null then and builder() itself makes
     * the dialog non-cancelable.
     */
    public MoveStripDialog setCancelable(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /**
     * The listener is read only at click time, so it can be set before or after builder().
     */
    public MoveStripDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Without a prior builder() call, dialog is null; the resulting exception is caught and logged
     * rather than thrown.
     */
    public void show() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("MoveStripDialog show 失败 " + e.getMessage());
        }
    }
}

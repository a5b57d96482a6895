/*
 * Builds a full-screen confirmation dialog that the back key and outside taps cannot close, with
 * an optional title, an optional message and up to two buttons. Callers chain builder() first,
 * since it inflates the layout and finds the views, then any setters, then show(). Each setter
 * fills its view and raises a matching visibility flag. show() applies those flags through
 * setLayout() just before displaying, so the screen reflects every setter called so far. Each
 * button click runs the caller's listener and then dismisses the dialog.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ConsultationTipsDialog {

    private Context mContext;
    private Dialog dialog;

    private TextView tvTitle, tvMessage;
    private TextView tvCancel, tvConfirm;

    /**
     * These flags are raised by the matching setters and read only in setLayout(); they are never
     * cleared, so a reused instance keeps earlier choices.
     */
    private boolean showTitleVisible = false;
    private boolean showMessageVisible = false;
    private boolean showCancelVisible = false;
    private boolean showConfirmVisible = false;


    public ConsultationTipsDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Hides the title and message unless their setters ran, then arranges the buttons: a lone
     * button is centred and the other hidden, otherwise both show with cancel at the start edge
     * and confirm at the end.
     */
    private void setLayout() {

        tvTitle.setVisibility(showTitleVisible ? View.VISIBLE : View.GONE);
        tvMessage.setVisibility(showMessageVisible ? View.VISIBLE : View.GONE);

        // Only the cancel button was set: hide confirm, centre cancel, and return so the
        // two-button rules below are skipped.
        if (showCancelVisible && !showConfirmVisible) {
            tvConfirm.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCancel.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, ConsultationResources.id.tv_cancel);
            tvCancel.setLayoutParams(layoutParams);
            return;
        }

        // This is the mirror case where only confirm was set, as in the success notice built by
        // InitiateDialog.
        if (showConfirmVisible && !showCancelVisible) {
            tvCancel.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, ConsultationResources.id.tv_confirm);
            tvConfirm.setLayoutParams(layoutParams);
            return;
        }

        // Reached when both buttons were set, and also when neither was, in which case both still
        // appear with their layout texts.
        tvCancel.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParamsCancel = (RelativeLayout.LayoutParams) tvCancel.getLayoutParams();
        layoutParamsCancel.addRule(RelativeLayout.ALIGN_PARENT_START, ConsultationResources.id.tv_cancel);
        tvCancel.setLayoutParams(layoutParamsCancel);

        RelativeLayout.LayoutParams layoutParamsConfirm = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
        layoutParamsConfirm.addRule(RelativeLayout.ALIGN_PARENT_END, ConsultationResources.id.tv_confirm);
        tvConfirm.setLayoutParams(layoutParamsConfirm);

    }

    //初始化视图
    public ConsultationTipsDialog builder() {
        //获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(ConsultationResources.layout.layout_consultation_tip_dialog, null);

        //获取控件
        tvTitle = view.findViewById(ConsultationResources.id.tv_title);
        tvMessage = view.findViewById(ConsultationResources.id.tv_message);

        tvCancel = view.findViewById(ConsultationResources.id.tv_cancel);
        tvConfirm = view.findViewById(ConsultationResources.id.tv_confirm);

        dialog = new Dialog(mContext, ConsultationResources.style.consultationDialog);
        dialog.setContentView(view);
        // The back key and outside taps do nothing, so only a button or dismiss() closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //调整dialog背景大小
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The window spans the whole screen; mContext must be an Activity for the cast above, or
        // builder() throws a ClassCastException.
        layoutParams.height = dm.heightPixels;
        layoutParams.width = dm.widthPixels;
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * Does nothing before builder(); any exception from dismissing is printed and logged rather
     * than thrown.
     */
    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("AlertDialog show 失败 " + e.getMessage());
        }
    }

    //取消
    public ConsultationTipsDialog setCancelText(String cancelText, final View.OnClickListener onClickListener) {
        // builder() must run first, since tvCancel is null until then.
        tvCancel.setText(cancelText);
        showCancelVisible = true;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onClick(view);
                }
                // The dialog is dismissed after the caller's listener has run, so the listener
                // still sees it open; a null listener just closes it.
                dialog.dismiss();
            }
        });
        return this;
    }

    //确定
    public ConsultationTipsDialog setConfirmText(String confirmText, final View.OnClickListener onClickListener) {
        tvConfirm.setText(confirmText);
        showConfirmVisible = true;
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }


    //设置内容
    public ConsultationTipsDialog setMessageText(String message) {
        // The text is set now, but the view keeps its layout visibility until show() applies the
        // flag.
        tvMessage.setText(message);
        showMessageVisible = true;
        return this;
    }


    //设置标题
    public ConsultationTipsDialog setTitleText(String title) {
        tvTitle.setText(title);
        showTitleVisible = true;
        return this;
    }

    //显示dialog
    public void show() {
        try {
            if (dialog != null) {
                // Layout is applied here rather than in each setter, so setter order does not
                // matter; without builder(), dialog is null and nothing is shown.
                setLayout();
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("AlertDialog show 失败 " + e.getMessage());
        }
    }
}

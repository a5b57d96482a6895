/*
 * Shows a cancel-order dialog whose title, text and visible buttons come from the first info of a
 * RespCancelOrderInfo. builder() must run before show() or any click, because it inflates the
 * layout, binds the view fields through ButterKnife and creates mDialog. Confirm sends the cancel
 * request for mConsultationId. On success it opens a follow-up dialog from the second info when
 * there is one, posts EventRefreshOrderInfo and closes this dialog. Close and OK only dismiss.
 */
package com.taltedex.taltedex.order.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.CancelConsultationButton;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCancelOrderInfo;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.order.R;
import com.taltedex.taltedex.order.event.EventRefreshOrderInfo;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

public class CancelOrderDialog {
    private BaseTopBarActivity mActivity;
    private Display mDisplay;
    private Dialog mDialog;
    private String mConsultationId;
    /**
     * The first info drives this dialog; a non-null second info becomes the content of the
     * follow-up dialog shown after a successful cancel.
     */
    private RespCancelOrderInfo mRespCancelOrderInfo;

    @BindView(R.id.lay_bg)
    View layBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    public CancelOrderDialog(BaseTopBarActivity context, RespCancelOrderInfo respCancelOrderInfo, String consultationId) {
        mActivity = context;
        mRespCancelOrderInfo = respCancelOrderInfo;
        mConsultationId = consultationId;
        // The default display is kept only so builder() can size the dialog against the screen
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so calls can chain as builder().show(); calling it again inflates a new layout
     * and replaces mDialog.
     */
    public CancelOrderDialog builder() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.order_dialog_cancel_order, null);
        ButterKnife.bind(this, view);

        mDialog = new Dialog(mActivity, R.style.UtilAlertDialogStyle);
        mDialog.setContentView(view);
        // The back key can close the dialog, but touches outside it are ignored.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        // The card is 85% of the display width, truncated to an int: a 1080 px wide display gives
        // 918 px.
        layBg.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Any exception from missing data, such as a null first info or button list, ends setup
        // early without failing builder(); views already set keep their values.
        try {
            TextViewUtils.setTextOrEmpty(tvTitle, mRespCancelOrderInfo.getFirstInfo().getTitle());
            TextViewUtils.setTextOrEmpty(tvContent, mRespCancelOrderInfo.getFirstInfo().getContent());

            // All three buttons are hidden first, so only types listed in the response appear; a
            // type listed twice just sets the same button visible again.
            btnClose.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);

            for (CancelConsultationButton button : mRespCancelOrderInfo.getFirstInfo().getButtons()) {
                View viewButton = null;
                switch (button.getType()) {
                    case CONFIRM:
                        viewButton = btnConfirm;
                        break;
                    case CLOSE:
                        viewButton = btnClose;
                        break;
                    case OK:
                        viewButton = btnOk;
                        break;
                    // Any other type leaves viewButton null, so no button is shown for it.
                    default:
                        break;
                }

                if (viewButton != null) {
                    viewButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {
        }
        return this;
    }

    /**
     * Does nothing before builder() has run or while the dialog is already hidden.
     */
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

    @OnClick(R.id.btn_close)
    public void onBtnCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Confirm stays disabled while the request runs; only the server-error path enables it
        // again, because success closes the dialog.
        btnConfirm.setEnabled(false);
        mActivity.showLoadingDialog();
        ServerApi.cancelOrder(mConsultationId, mActivity.manageObserver(new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                mActivity.dismissLoadingDialog();
                btnConfirm.setEnabled(true);
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(RespEmpty result) {
                mActivity.dismissLoadingDialog();
                // The follow-up dialog uses the same consultation id, and its info has no second
                // info, so its own confirm opens no further dialog.
                if (mRespCancelOrderInfo != null && mRespCancelOrderInfo.getSecondInfo() != null) {
                    RespCancelOrderInfo info = new RespCancelOrderInfo();
                    info.setFirstInfo(mRespCancelOrderInfo.getSecondInfo());
                    new CancelOrderDialog(mActivity, info, mConsultationId).builder().show();
                }
                // Posted whether or not a follow-up dialog opens, so listeners reload the order
                // after every successful cancel.
                EventBus.getDefault().post(new EventRefreshOrderInfo());
                CancelOrderDialog.this.dismiss();
            }
        }));
    }

    @OnClick(R.id.btn_ok)
    public void onBtnOkClicked() {
        dismiss();
    }

    /**
     * Failures here are logged, not thrown, including the null mDialog that results from calling
     * show() before builder().
     */
    public void show() {
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("CancelOrderDialog show failed: " + e.getMessage());
        }
    }
}

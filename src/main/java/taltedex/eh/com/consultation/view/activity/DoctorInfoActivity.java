/*
 * Shows the doctor found by scanning a QR code and lets the user bind to that doctor. newIntent
 * packs the scanned doctor and the code, and initData reads them back to fill the views. initData
 * also sets isBind from the doctor's access status, which decides what the confirm button does.
 * Confirm either goes straight to the doctor list or calls bindDoctor, which sends the code to the
 * server. On success, bindDoctor posts a ChatEvent, opens the doctor list and closes this screen.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 扫码后的医生信息
 */

public class DoctorInfoActivity extends BaseTopBarActivity {

    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvEmail;
    private TextView tvConfirm;
    private TextView tvCancel;
    private boolean isBind;
    private String code;
    private LoadingDialog loadingDialog;


    /**
     * The extra keys "scanCodeDoctor" and "qr_code" must match the ones initData reads.
     */
    public static Intent newIntent(Context context, ScanCodeDoctor scanCodeDoctor,String qrCode) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        intent.putExtra("scanCodeDoctor", scanCodeDoctor);
        intent.putExtra("qr_code", qrCode);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return taltedex.eh.com.consultation.R.layout.activity_doctor_info;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initView();
        // initView must run first, because initData writes into the views that initView looks up.
        initData();
    }


    /**
     * 提交绑定医生的请求
     */
    private void bindDoctor() {

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Sends the scanned code kept by initData. The loading dialog stays up until one of the
        // two callbacks dismisses it.
        ServerApi.subsDoctorByScanCode(code, manageObserver(new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String message, ApiErrorResponse error) {
                AppLog.d("绑定医生失败");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Any server error shows the same generic network-error toast and leaves the user
                // on this screen, where confirm can be tapped again.
                ToastUtils.shortToast(getString(R.string.common_connect_network_error));
            }

            @Override
            public void onSuccess(RespEmpty resp) {
                AppLog.d("绑定医生成功");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Posts BIND_NEW_DOCTOR on the default EventBus, then opens the doctor list and
                // finishes this screen.
                EventBus.getDefault().post(new ChatEvent("BIND_NEW_DOCTOR"));
                DoctorListActivity.startDoctorListActivity(DoctorInfoActivity.this);
                finish();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it is not left showing on a
        // window that is going away.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        setTitleTextSize(20);
        useDefaultBackIcon();
        setTitle(getResources().getString(R.string.common_provider));
        setToolbarColor(ContextCompat.getColor(this, taltedex.eh.com.consultation.R.color.consultation_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, () -> {
            finish();
        });
        ivAvatar = findViewById(taltedex.eh.com.consultation.R.id.iv_doctor_avatar);
        tvTitle = findViewById(taltedex.eh.com.consultation.R.id.tv_title);
        tvName = findViewById(taltedex.eh.com.consultation.R.id.tv_name);
        tvEmail = findViewById(taltedex.eh.com.consultation.R.id.tv_email);
        tvConfirm = findViewById(taltedex.eh.com.consultation.R.id.tv_confirm);
        tvCancel = findViewById(taltedex.eh.com.consultation.R.id.tv_cancel);

        loadingDialog = new LoadingDialog(this);


        //确定按钮事件
        tvConfirm.setOnClickListener(v -> {
            // isBind is true only when initData found the status CAN_ACCESS. In that case no
            // request is sent and confirm just returns to the list.
            if (isBind) {
                DoctorListActivity.startDoctorListActivity(this);
                finish();
            } else {
                //提交绑定医生的请求
                bindDoctor();
            }
        });
        //取消按钮事件
        tvCancel.setOnClickListener(v -> {
            finish();
        });
    }

    private void initData() {
        ScanCodeDoctor scanCodeDoctor = (ScanCodeDoctor) getIntent().getSerializableExtra("scanCodeDoctor");
        code=  getIntent().getStringExtra("qr_code");
        // The scanned doctor must be present in the intent, because its fields are read without a
        // null check.
        GlideHelper.loadIntoView(this, scanCodeDoctor.getAvatar(), ivAvatar, taltedex.eh.com.shop2.R.drawable.ic_my_doctor_default_avatar);
        tvName.setText(scanCodeDoctor.getNickName());
        tvEmail.setText(scanCodeDoctor.getEmail());
        String status = scanCodeDoctor.getAccessData();
        // An empty or null status leaves the layout's default texts and isBind false, so confirm
        // will try to bind.
        if (!TextUtils.isEmpty(status)) {
            if ("CAN_ACCESS".equals(status)) {

                // Already bound: the cancel button is hidden and confirm is relabelled to go back
                // to the providers list.
                isBind = true;
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText(getText(R.string.consultation_ultrasound_back_to_providers_list));
                tvTitle.setText(getText(R.string.consultation_ultrasound_sb0cacc2));
            } else {
                // Any other non-empty status keeps both buttons and asks the user to confirm
                // sharing data with this provider.
                tvConfirm.setText(getText(R.string.common_confirm));
                tvTitle.setText(getText(R.string.consultation_share_data_with_this_provider));
            }
        }
    }
}

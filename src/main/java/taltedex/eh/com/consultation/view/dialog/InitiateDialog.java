/*
 * A full-screen dialog that asks for a name and an email and sends a mail invitation. onCreate()
 * sets the layout and sizes the window, then initView() binds the views and listeners. Tapping
 * send checks the address with isEmail(); a bad address shakes the dialog and shows an error,
 * while a good one calls addMailInvite(). A 200 response shows a ConsultationTipsDialog, posts a
 * BIND_NEW_DOCTOR ChatEvent on EventBus and closes this dialog. Any failure shows a network error
 * toast and leaves the dialog open for another try.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.InviteDoctorReq;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

public class InitiateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private LinearLayout llDialog;
    private EditText etName, etEmail;
    private TextView tvEmailError, tvRequestError;
    private TextView tvSend;
    private ImageView ivClose;
    private LoadingDialog loadingDialog;

    /**
     * mContext must be an Activity, since onCreate() casts it to read the screen size.
     */
    public InitiateDialog(Context mContext) {
        super(mContext, ConsultationResources.style.consultationDialog);
        this.mContext = mContext;
    }

    /**
     * Runs from onCreate() after setContentView(); before that, findViewById() would find no
     * views.
     */
    private void initView() {

        loadingDialog = new LoadingDialog(mContext);

        llDialog = findViewById(ConsultationResources.id.ll_dialog);
        etName = findViewById(ConsultationResources.id.et_name);
        etEmail = findViewById(ConsultationResources.id.et_email);
        tvSend = findViewById(ConsultationResources.id.tv_send);
        ivClose = findViewById(ConsultationResources.id.iv_close);
        tvEmailError = findViewById(ConsultationResources.id.tv_email_error);
        tvRequestError = findViewById(ConsultationResources.id.tv_request_error);
        // Both error labels start hidden; only the send check shows the email error.
        tvEmailError.setVisibility(View.GONE);
        tvRequestError.setVisibility(View.GONE);

        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Send stays enabled whatever the input, so validation happens only on click.
        tvSend.setEnabled(true);
        tvSend.setClickable(true);
        tvSend.setBackgroundResource(ConsultationResources.drawable.shape_rounded_rectangle_a34fef_20);
        tvSend.setTextColor(Color.WHITE);

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank email text hides both error labels, even if the address is still
                // invalid.
                if (editable != null) {
                    if (tvEmailError != null && !TextUtils.isEmpty(editable.toString().trim())) {
                        tvEmailError.setVisibility(View.GONE);
                        tvRequestError.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex)) {
            return false;
        }
        return email.matches(regex);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ConsultationResources.id.tv_send) {
            //发送信息
            String name = etName.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            // An invalid email stops here: the dialog shakes and the error shows, and no request
            // is sent.
            if (!isEmail(email)) {
                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.dialog_shake_show);
                llDialog.startAnimation(shake);
                tvEmailError.setVisibility(View.VISIBLE);
                tvEmailError.setText(mContext.getString(AppResources.string.consultation_ultrasound_email_is_wrong));
                return;
            }
            addMailInvite(name, email);
        } else if (id == ConsultationResources.id.iv_close) {
            //关闭Dialog
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ConsultationResources.layout.layout_initiate_dialog);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //调整dialog背景大小
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sizes the window to the full screen, lets the back key and outside taps cancel, then
        // binds the views once the content exists.
        layoutParams.height = dm.heightPixels;
        layoutParams.width = dm.widthPixels;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void addMailInvite(String name, String email) {
        // Shows the loader, then posts InviteDoctorReq(name, email, 0) to the addMailInvite
        // endpoint; every callback path below dismisses the loader.
        loadingDialog.show();

        BaseCallback<BaseModel> baseCallback =
                new BaseCallback<BaseModel>() {
                    @Override
                    protected void on200Resp(BaseModel baseModel) {
                        // The notice has only a confirm button, so ConsultationTipsDialog centres
                        // it, and its empty listener means a tap only closes the notice. It is a
                        // separate dialog, so it stays up after this one is dismissed below.
                        ConsultationTipsDialog tipsDialog = new ConsultationTipsDialog(mContext).builder()
                                .setMessageText(mContext.getString(AppResources.string.consultation_orderplace_request_sent))
                                .setConfirmText(mContext.getString(AppResources.string.common_ok), c -> {

                                });
                        tipsDialog.show();
                        loadingDialog.dismiss();
                        //刷新医生列表
                        EventBus.getDefault().post(new ChatEvent("BIND_NEW_DOCTOR"));
                        dismiss();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // Both failure paths keep the base handling, hide the loader and show the
                        // same network error toast; the dialog stays open so the user can resend.
                        super.onFailure(throwable);
                        loadingDialog.dismiss();
                        ToastUtils.shortToast(mContext.getString(AppResources.string.common_connect_network_error));
                    }

                    @Override
                    protected void onNon200Resp(BaseModel baseModel) {
                        super.onNon200Resp(baseModel);
                        loadingDialog.dismiss();
                        ToastUtils.shortToast(mContext.getString(AppResources.string.common_connect_network_error));
                    }
                };

        //开始调用
        DataManager.sendPostNewHttpRequest("addMailInvite", new InviteDoctorReq(name, email, 0), baseCallback);
    }
}

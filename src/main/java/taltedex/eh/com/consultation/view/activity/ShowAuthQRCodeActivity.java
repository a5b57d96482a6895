/*
 * Shows a screen with three tabs: an invite form of four name and location fields, a text code,
 * and a QR image built from that same code. Each onResume asks ShowAuthQRCodePresenter for a code.
 * The presenter answers through getQRCode, which fills the code label and encodes QR_CODE_URL plus
 * the code into a bitmap. The send button validates the form and passes it, with the chooseRequest
 * flag, to addDoctorInfoInvite, whose result comes back through showMailInviteResponse. One
 * LoadingDialog is shown before requests and dismissed in both callbacks, and tvRequestError is
 * shared by form validation and failed invites.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;

import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.contract.ShowAuthQRCodeContract;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.presenter.ShowAuthQRCodePresenter;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SoftKeyBoardListener;

public class ShowAuthQRCodeActivity extends TopBarBaseActivity implements View.OnClickListener, ShowAuthQRCodeContract.IView {

    /**
     * The auth code is appended directly after the trailing taltedex_auth_code= parameter, so
     * getQRCode only concatenates; the host part is read from App.API_BASE_URL when each activity
     * instance is built.
     */
    private final String QR_CODE_URL = App.API_BASE_URL + "/easyhome/tp/app.html?platform=Android&taltedex_auth_code=";

    /**
     * tvRequestError is the single error line under the form; validation, the four text watchers
     * and failed invites all write to it.
     */
    private TextView tvCodeTab,
            tvEmailTab,
            tvQrCodeTab,
            tvCode,
            tvRequestError;
    /**
     * llShareWay is shifted by the keyboard listener, and llBottomShare is what showErrorTip
     * shakes. llCode, llEmail and llQrCode are the three tab panels, of which showDifferentUI
     * leaves at most one visible.
     */
    private View llShareWay,
            llBottomShare,
            llShare,
            llCode,
            llEmail,
            llRequestConsultation,
            llQrCode;
    private EditText etFirstName,
            etLastName,
            etContactCity,
            etContactState;
    private ImageView ivRequest,
            ivQrCode;

    /**
     * Assigned in onPageCreated; requestQRCode uses it without a null check, so it must be set
     * before onResume first runs.
     */
    private ShowAuthQRCodePresenter presenter;

    private LoadingDialog loadingDialog;

    /**
     * Starts true, flips on each tap of ll_request_consultation (swapping the icon with it), and
     * is sent as the last argument of addDoctorInfoInvite.
     */
    private boolean chooseRequest = true;

    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_show_auth_qr_code;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitleTextSize(20);


        setTitle(getResources().getString(AppResources.string.consultation_ultrasound_data_sharing));

        setToolbarColor(ContextCompat.getColor(this, ConsultationResources.color.consultation_colorPrimary));

        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Camera permission is requested first; the scan screen is opened only from the callback
        // handed to EHPermissionUtil.
        setMenu1Item("", ConsultationResources.drawable.ic_scan_code, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                EHPermissionUtil.requestCameraPermission(ShowAuthQRCodeActivity.this, "consultation", () ->
                        QRCodeScanActivity.intentTo(ShowAuthQRCodeActivity.this)
                );
            }
        });

        // initView only wires views and selects the email tab, so it can run before the presenter
        // exists.
        initView();

        presenter = new ShowAuthQRCodePresenter(this);

        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // the page view is tracked only on first creation.
        if (savedInstanceState == null) {
            trackV2DataSharingPageViewed();
        }
    }

    /**
     * Data Sharing 页面 page_viewed，source 从 Intent entry_source 读取
     */
    private void trackV2DataSharingPageViewed() {
        // Any exception while reading the extra or tracking is caught and logged, so tracking
        // cannot stop page creation; a missing intent or extra passes null as the source.
        try {
            Intent intent = getIntent();
            String entrySource = intent != null ? intent.getStringExtra("entry_source") : null;
            ConsultationTrackV2Utils.trackDataSharingPageViewed(entrySource);
        } catch (Throwable e) {
            AppLog.e("[T-317] Data Sharing page_viewed 读参异常：" + e);
        }
    }

    private void initView() {

        loadingDialog = new LoadingDialog(this);

        tvCodeTab = findViewById(ConsultationResources.id.tv_code_tab);
        tvEmailTab = (TextView) findViewById(ConsultationResources.id.tv_email_tab);
        tvQrCodeTab = (TextView) findViewById(ConsultationResources.id.tv_qr_code_tab);
        llShareWay = findViewById(ConsultationResources.id.ll_share_way);
        llBottomShare = findViewById(ConsultationResources.id.ll_bottom_share);
        llShare = findViewById(ConsultationResources.id.ll_share);
        llCode = findViewById(ConsultationResources.id.ll_code);
        tvCode = (TextView) findViewById(ConsultationResources.id.tv_code);
        llEmail = findViewById(ConsultationResources.id.ll_emil);
        etFirstName = findViewById(ConsultationResources.id.et_first_name);
        etLastName = (EditText) findViewById(ConsultationResources.id.et_last_name);
        etContactCity = (EditText) findViewById(ConsultationResources.id.et_contact_city);
        etContactState = (EditText) findViewById(ConsultationResources.id.et_contact_state);
        tvRequestError = (TextView) findViewById(ConsultationResources.id.tv_request_error);
        llRequestConsultation = findViewById(ConsultationResources.id.ll_request_consultation);
        ivRequest = findViewById(ConsultationResources.id.iv_request);
        llRequestConsultation.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the error line's space reserved, so showing it later
        // does not shift the layout.
        tvRequestError.setVisibility(View.INVISIBLE);
        llQrCode = findViewById(ConsultationResources.id.ll_qr_code);
        ivQrCode = (ImageView) findViewById(ConsultationResources.id.iv_qr_code);

        tvCodeTab.setOnClickListener(this);
        tvEmailTab.setOnClickListener(this);
        tvQrCodeTab.setOnClickListener(this);
        findViewById(ConsultationResources.id.tv_send).setOnClickListener(this);
        findViewById(ConsultationResources.id.iv_refresh_code).setOnClickListener(this);
        findViewById(ConsultationResources.id.iv_refresh_qr_code).setOnClickListener(this);

        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher only clears state. Once its field holds non-whitespace text, it
                // restores the normal background and hides the shared error line, even if that
                // error was for another field. Emptying a field never re-marks it.
                if (s != null && tvRequestError != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        etFirstName.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                        tvRequestError.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && tvRequestError != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        etLastName.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                        tvRequestError.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        etContactCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && tvRequestError != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        etContactCity.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                        tvRequestError.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        etContactState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && tvRequestError != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        etContactState.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                        tvRequestError.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        //监听软键盘开关状态
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Moves the panel up by half the keyboard height; for example, an 800 px keyboard
                // gives a translation of -400 px, and hiding the keyboard resets it to 0.
                llShareWay.setTranslationY(-0.5f * height);
            }

            @Override
            public void keyBoardHide(int height) {
                llShareWay.setTranslationY(0);
            }
        });

        // The email invite tab (id 1) is the one shown first.
        showDifferentUI(1);
    }

    /**
     * 跳转到当前activity
     *
     * @param context 上下文
     */
    public static void intentTo(Context context) {
        // Starts the screen without entry_source, so the page-view tracking receives a null
        // source.
        context.startActivity(new Intent(context, ShowAuthQRCodeActivity.class));
    }

    /**
     * 携带 entry_source 跳转，供 Data Sharing page_viewed 埋点使用
     */
    public static void intentTo(Context context, String entrySource) {
        Intent intent = new Intent(context, ShowAuthQRCodeActivity.class);
        // Null or empty sources are not stored, so they also reach the tracking call as null.
        if (!TextUtils.isEmpty(entrySource)) {
            intent.putExtra("entry_source", entrySource);
        }
        context.startActivity(intent);
    }

    /**
     * 是否符合邮箱格式
     *
     * @param email 邮箱地址
     * @return 是否符合邮箱格式
     */
    private boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
            if (TextUtils.isEmpty(regex)) {
                return false;
            } else {
                return email.matches(regex);
            }
    }

    /**
     * 监听事件
     *
     * @param view 点击的控件
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        // Tab views map to showDifferentUI ids as email 1, code 2, QR code 3.
        if (viewId == ConsultationResources.id.tv_email_tab) {
            showDifferentUI(1);

        } else if (viewId == ConsultationResources.id.tv_code_tab) {
            showDifferentUI(2);

        } else if (viewId == ConsultationResources.id.tv_qr_code_tab) {
            showDifferentUI(3);

        } else if (viewId == ConsultationResources.id.ll_request_consultation) {
            chooseRequest = !chooseRequest;
            if (chooseRequest) {
                ivRequest.setImageResource(ConsultationResources.drawable.ic_request_agree_choose);
            } else {
                ivRequest.setImageResource(ConsultationResources.drawable.ic_request_agree);

            }

        } else if (viewId == ConsultationResources.id.tv_send) {
            //先重置所有错误状态
            tvRequestError.setVisibility(View.INVISIBLE);
            // Each field is trimmed and unfocused before any check, so an all-space entry counts
            // as empty and showErrorTip's requestFocus lands on the failing field.
            String firstName = etFirstName.getText().toString().trim();
            etFirstName.clearFocus();
            String lastName = etLastName.getText().toString().trim();
            etLastName.clearFocus();
            String contactCity = etContactCity.getText().toString().trim();
            etContactCity.clearFocus();
            String contactState = etContactState.getText().toString().trim();
            etContactState.clearFocus();
            // Checks run in a fixed order (first name, last name, city, state), each testing
            // emptiness before length, and stop at the first failure, so one tap marks only one
            // field. A trimmed length of 101 fails and 100 passes; 100 + "" supplies the limit as
            // a string format argument.
            if (TextUtils.isEmpty(firstName)) {
                showErrorTip(etFirstName, getString(AppResources.string.consultation_ultrasound_xec80fee));
                return;
            }
            if (firstName.length() > 100) {
                showErrorTip(etFirstName, getString(AppResources.string.consultation_ultrasound_up_to_n_characters, 100 + ""));
                return;
            }
            if (TextUtils.isEmpty(lastName)) {
                showErrorTip(etLastName, getString(AppResources.string.consultation_ultrasound_h74cde0e));
                return;
            }
            if (lastName.length() > 100) {
                showErrorTip(etLastName, getString(AppResources.string.consultation_ultrasound_up_to_n_characters, 100 + ""));
                return;
            }
            if (TextUtils.isEmpty(contactCity)) {
                showErrorTip(etContactCity, getString(AppResources.string.consultation_ultrasound_aebebc26));
                return;
            }
            if (contactCity.length() > 100) {
                showErrorTip(etContactCity, getString(AppResources.string.consultation_ultrasound_up_to_n_characters, 100 + ""));
                return;
            }
            if (TextUtils.isEmpty(contactState)) {
                showErrorTip(etContactState, getString(AppResources.string.consultation_ultrasound_id7c01e6));
                return;
            }
            if (contactState.length() > 100) {
                showErrorTip(etContactState, getString(AppResources.string.consultation_ultrasound_up_to_n_characters, 100 + ""));
                return;
            }

            // The dialog stays up until showMailInviteResponse dismisses it.
            loadingDialog.show();
            if (presenter != null) {
                presenter.addDoctorInfoInvite(firstName, lastName, contactCity, contactState, chooseRequest);
            }

        } else if (viewId == ConsultationResources.id.iv_refresh_code || viewId == ConsultationResources.id.iv_refresh_qr_code) {
            // Both refresh icons show the dialog and request a new code; getQRCode dismisses it
            // when the answer arrives.
            loadingDialog.show();
            requestQRCode();
        }
    }

    @Override
    protected void onDestroy() {

        // Dismisses a dialog still showing for a request whose callback has not arrived, before
        // the window is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * 页面可见时请求二维码
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the code and QR image are fetched again each
        // time, not only on creation.
        requestQRCode();
    }

    @Override
    public void showMailInviteResponse(boolean success, String error, String msg) {
        // On success all four fields are cleared; their watchers see empty text and leave
        // backgrounds and the error line unchanged.
        loadingDialog.dismiss();
        if (success) {
            etFirstName.setText("");
            etLastName.setText("");
            etContactCity.setText("");
            etContactState.setText("");
            etContactState.requestFocus();
            etContactState.clearFocus();
            new ConsultationTipsDialog(this).builder()
                    .setMessageText(getString(AppResources.string.consultation_orderplace_request_sent))
                    .setConfirmText(getString(AppResources.string.common_ok), v -> {
                    })
                    .show();
            // Posts a ChatEvent carrying BIND_NEW_DOCTOR on the default EventBus so subscribers
            // elsewhere learn that an invite was sent.
            EventBus.getDefault().post(new ChatEvent("BIND_NEW_DOCTOR"));
        } else {
            tvRequestError.setVisibility(View.VISIBLE);
            tvRequestError.setText(getString(AppResources.string.common_connect_network_error));
            // The toast shows the message from the response when present and otherwise falls back
            // to the same network error text placed in the error line.
            ToastUtils.shortToast(TextUtils.isEmpty(msg) ? getString(AppResources.string.common_connect_network_error) : msg);
        }
    }

    private void requestQRCode() {
        // Returns nothing; the code is delivered later through the getQRCode view callback.
        presenter.getQRCode();
    }

    @Override
    public void getQRCode(String code) {
        loadingDialog.dismiss();
        // A null or empty code leaves the previous code text and QR image in place and only shows
        // a network error toast.
        if (!TextUtils.isEmpty(code)) {
            tvCode.setText(code);
            // The encoded text is the full URL with the code appended, not the bare code; the
            // image side is 160 dp converted to pixels by PxDxUtil.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(QR_CODE_URL + code, PxDxUtil.dip2px(this, 160), Color.BLACK, null);
            ivQrCode.setImageBitmap(bitmap);
        } else {
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
        }
    }

    /**
     * 切换页面 重置tab
     */
    private void resetBtnLayout() {
        // Returns every tab and the share area to a transparent, non-bold state and hides all
        // three panels. showDifferentUI always calls this first, so each case only sets what
        // differs.
        llShare.setBackgroundResource(ConsultationResources.color.consultation_transparent);

        tvCodeTab.setBackgroundResource(ConsultationResources.color.consultation_transparent);
        tvEmailTab.setBackgroundResource(ConsultationResources.color.consultation_transparent);
        tvQrCodeTab.setBackgroundResource(ConsultationResources.color.consultation_transparent);

        tvCodeTab.getPaint().setFakeBoldText(false);
        tvEmailTab.getPaint().setFakeBoldText(false);
        tvQrCodeTab.getPaint().setFakeBoldText(false);

        llCode.setVisibility(View.GONE);
        llEmail.setVisibility(View.GONE);
        llQrCode.setVisibility(View.GONE);
    }

    /**
     * 点击切换页面
     *
     * @param id 1:邮箱、2:授权码、3:二维码
     */
    private void showDifferentUI(int id) {
        // An id outside 1 to 3 matches no case, so every panel stays hidden after the reset.
        resetBtnLayout();
        switch (id) {
            case 1:
                tvEmailTab.getPaint().setFakeBoldText(true);
                tvEmailTab.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_bottom_angle);
                tvCodeTab.setBackgroundResource(ConsultationResources.drawable.layer_bg_whitr_up_f2e9ff_fifteen_left_angle);
                tvQrCodeTab.setBackgroundResource(ConsultationResources.color.consultation_transparent);
                llShare.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_top_left_angle);

                llEmail.setVisibility(View.VISIBLE);

                // Opening the email tab also resets all four fields to the normal background,
                // removing any error marking left by showErrorTip.
                etFirstName.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                etLastName.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                etContactCity.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                etContactState.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_edtext_focus_bg));
                break;
            case 2:
                tvCodeTab.getPaint().setFakeBoldText(true);
                tvEmailTab.setBackgroundResource(ConsultationResources.drawable.layer_bg_whitr_up_f2e9ff_fifteen_right_angle);
                tvCodeTab.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_bottom_angle);
                tvQrCodeTab.setBackgroundResource(ConsultationResources.drawable.layer_bg_whitr_up_f2e9ff_fifteen_left_angle);
                llShare.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_fillet);

                llCode.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvQrCodeTab.getPaint().setFakeBoldText(true);
                tvEmailTab.setBackgroundResource(ConsultationResources.color.consultation_transparent);
                tvCodeTab.setBackgroundResource(ConsultationResources.drawable.layer_bg_whitr_up_f2e9ff_fifteen_right_angle);
                tvQrCodeTab.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_bottom_angle);
                llShare.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fifteen_top_right_angle);

                llQrCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 信息不全 显示红色提示
     */
    private void showErrorTip(EditText editText, String msg) {
        // Marks the field with the error background, focuses it, shakes the bottom share area
        // rather than the field itself, and shows msg in the shared error line. The marking stays
        // until that field's watcher sees text or the email tab is opened again.
        Animation animationRight = AnimationUtils.loadAnimation(this,
                taltedex.eh.com.shop2.R.anim.dialog_shake_show);
        editText.setBackground(getResources().getDrawable(ConsultationResources.drawable.shape_rounded_rectangle_error_edtext_bg));
        editText.requestFocus();
        llBottomShare.startAnimation(animationRight);
        tvRequestError.setVisibility(View.VISIBLE);
        tvRequestError.setText(msg);
    }

}

/*
 * Lets a signed-in user connect or change the account email. When the intent carries an existing
 * email, the page runs in update mode: only the email field shows and one email-update call is
 * made. Otherwise it runs in connect mode, where the user must also set a password and both are
 * sent together. Field validity reported by CheckEditLayout callbacks is kept in flags that gate
 * the save button. Success returns to the main screen with an email-banner refresh flag; a
 * duplicate-email error offers re-login, which signs out, wipes local session data and restarts
 * the app from the splash screen.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.FourInOneSessionBridge;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.view.CheckEditLayout;

@Route(path = "/profile/UpdateEmailActivity")
public class UpdateEmailActivity extends TopBarBaseActivity implements CheckEditLayout.OnCallbackListener {

    private TextView tvConnectTip;
    private TextView tvUpdateTip;
    private TextView tvSend;
    private CheckEditLayout clEmail;
    private CheckEditLayout clPassword;
    private LinearLayout llContent;
    private LinearLayout llEmail;
    private LinearLayout llPassword;
    private String mEmail = "";
    /**
     * True selects update mode (email only); false selects connect mode (email plus new password).
     * It is set from the intent in onPageCreated.
     */
    private boolean isHaveOldPassword = true;
    /**
     * Latest validity reported for the email field (position 1) by onGetEditTextStatus.
     */
    private boolean isEmail;
    /**
     * Latest validity for the password field (position 2); in update mode it is forced to true.
     */
    private boolean isPwd;
    
    /**
     * Built on first use and then reused for later results.
     */
    private CommonMessageDialog successDialog = null;
    private CommonMessageDialog failDialog = null;

    @Override
    protected int getContentLayoutId() {
        return ProfileResourceIds.layout.profile_activity_connect_email;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // The extra defaults to true, but the email check below can still override it.
        isHaveOldPassword = getIntent().getBooleanExtra("INTENT_EXTRA_NEED_SHOW_PASSWORD", true);
        mEmail = getIntent().getStringExtra("INTENT_EXTRA_EMAIL");
        // A missing or empty email forces connect mode whatever the extra says. For example, the
        // extra is true and the email is "", so the page shows the password field and uses the
        // combined call.
        if (TextUtils.isEmpty(mEmail) || mEmail == null) {
            isHaveOldPassword = false;
        }
        // SET UI Strings
        if (isHaveOldPassword) {
            setTitle(getString(AppResources.string.login_regist_update_email));
        } else {
            setTitle(getString(AppResources.string.login_regist_connect_your_email));
        }
        setTitleTextSize(20.0F);
        setToolbarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(R.drawable.ic_back, () -> {
            hideKeyboard();
            AnimationUtils.finish(UpdateEmailActivity.this);
        });

        initView();
        // Records a page view under the "Profile" / "Update Email" screen names.
        TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed", null, null, null, null, null, "Profile", "Update Email");
    }

    private void initView() {
        llContent = findViewById(ProfileResourceIds.id.ll_content);
        llEmail = findViewById(ProfileResourceIds.id.ll_email);
        llPassword = findViewById(ProfileResourceIds.id.ll_password);
        tvConnectTip = findViewById(ProfileResourceIds.id.tv_connect_tip);
        tvUpdateTip = findViewById(ProfileResourceIds.id.tv_update_tip);
        clEmail = findViewById(ProfileResourceIds.id.cl_email);
        clPassword = findViewById(ProfileResourceIds.id.cl_password);
        clEmail.setOnCallbackListener(this);
        clPassword.setOnCallbackListener(this);
        tvSend = findViewById(ProfileResourceIds.id.tv_send);
        tvSend.setOnClickListener((view) -> {
            // Track the save button click
            Map<String, Object> properties = new HashMap<>();
            // Records which mode the user was in when saving.
            properties.put("has_password", isHaveOldPassword);
            TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked", null, "Save Button", null, null, properties, "Profile", "Update Email");
            confirm();
        });
        // setOnClickListener makes a view clickable, so the button is disabled after the listener
        // is attached. It stays grey until onGetEditTextStatus reports valid input.
        tvSend.setClickable(false);
        tvSend.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);

        if (isHaveOldPassword) {
            tvConnectTip.setVisibility(View.GONE);
            tvUpdateTip.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
        } else {
            tvUpdateTip.setVisibility(View.GONE);
            tvConnectTip.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
        }

        // Pre-fills the current email so that, in update mode, the user edits the existing value.
        if (mEmail != null) {
            clEmail.setEditText(mEmail);
        }

    }

    /**
     * Reads both fields every time. The password is ignored in update mode. Empty required fields
     * return silently as a guard, even though the button should already be disabled.
     */
    private void confirm() {
        final String email = clEmail.getEditText();
        final String password = clPassword.getEditText();

        if (isHaveOldPassword) {
            // 单独升级邮箱
            if (TextUtils.isEmpty(email)) {
                return;
            }
            showLoadingDialog();
            clEmail.clearFocus();
            hideKeyboard();
            // Both callbacks dismiss the loading dialog first so it never stays over the result
            // dialog or toast.
            ServerApi.updateEmail(email, new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty response) {
                    dismissLoadingDialog();
                    openSuccessDialog(UpdateEmailActivity.this, email);
                }

                @Override
                public void onServerError(String message, ApiErrorResponse err) {
                    dismissLoadingDialog();
                    if (err != null) {
                        String signDuplicatedEmail = "SIGN_DUPLICATED_EMAIL";
                        if (err.getCode() != null && err.getCode().equals(signDuplicatedEmail)) {
                            openFailDialog(UpdateEmailActivity.this, err.getMessage(), email);
                        } else {
                            Toast.makeText(UpdateEmailActivity.this, err.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            // 邮箱+密码同时提交
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                return;
            }
            showLoadingDialog();
            clEmail.clearFocus();
            clPassword.clearFocus();
            hideKeyboard();
            // Sends the email and the new password in one request; its results are handled the
            // same way as in update mode.
            ServerApi.updateEmailAndPassword(email, password, new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty respEmpty) {
                    dismissLoadingDialog();
                    openSuccessDialog(UpdateEmailActivity.this, email);
                }

                @Override
                public void onServerError(String message, ApiErrorResponse err) {
                    dismissLoadingDialog();
                    if (err != null) {
                        String signDuplicatedEmail = "SIGN_DUPLICATED_EMAIL";
                        if (err.getCode() != null && err.getCode().equals(signDuplicatedEmail)) {
                            openFailDialog(UpdateEmailActivity.this, err.getMessage(), email);
                        } else {
                            Toast.makeText(UpdateEmailActivity.this, err.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * The dialog is built only on the first call, so later calls re-show it with the message and
     * email from that first call. The right button starts logout; the left one only closes the
     * dialog.
     */
    private void showFailDialog(final String errorMsg, final String email) {
        if (failDialog == null) {
            failDialog = new CommonMessageDialog(UpdateEmailActivity.this)
                    .setMessage(errorMsg)
                    .setLeftButtonText(getString(AppResources.string.common_cancel), v -> { })
                    .setRightButtonText(getString(AppResources.string.common_re_login), v -> logout(email))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setDismissDialogAfterClick(true);
        }
        if (!failDialog.isShowing()) {
            failDialog.show();
        }
    }

    /**
     * Shows the new email in the message. OK opens the main screen with
     * needRefreshEmailBanner=true, then finishes this page. The dialog cannot be cancelled or
     * dismissed by an outside touch, so OK is the only way out.
     */
    private void showSuccessDialog(String email) {
        if (successDialog == null) {
            successDialog = new CommonMessageDialog(UpdateEmailActivity.this)
                    .setMessage(getString(AppResources.string.login_regist_iodqx8, email))
                    .setRightButtonText(getString(AppResources.string.common_ok), v -> {
                        ARouter.getInstance()
                                .build("/app/MainActivity")
                                .withBoolean("needRefreshEmailBanner", true)
                                .navigation(UpdateEmailActivity.this);
                        AnimationUtils.finish(UpdateEmailActivity.this);
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setDismissDialogAfterClick(true);
        }
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    /**
     * Uses the content layout's window token. Any exception is printed and ignored so that hiding
     * the keyboard can't interrupt the submit or back flow.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null && manager.isActive()) {
                manager.hideSoftInputFromWindow(llContent.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server success and server error lead to the same local steps, so the user is logged out on
     * the device even if the sign-out request fails.
     */
    public void logout(String mEmail) {
        AppLog.d("logout");
        showLoadingDialog();
        ServerApi.signOut(new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty resp) {
                AppLog.i("signOut Success!");
                dismissLoadingDialog();
                clearUserData(UpdateEmailActivity.this);
                LoginMethodAct.start(UpdateEmailActivity.this);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse err) {
                AppLog.i("signOut Error: " + message + " " + err);
                dismissLoadingDialog();
                clearUserData(UpdateEmailActivity.this);
                LoginMethodAct.start(UpdateEmailActivity.this);
            }

        });
    }

    /**
     * Posts the logout event, tears down the session and chat state, cancels reminders and
     * scheduled notifications, then restarts at the splash screen.
     */
    private void cleanData() {
        EventBus.getDefault().post(UserChangedEvent.logout(false));
        // Captured before MemData.clear and clearPref so the login identifier can be written back
        // after the wipe.
        final String email = MemData.emailPhone;
        FourInOneSessionBridge.prepareLogout(MemData.userId);
        MemData.clear();
        DataManager.clearPref(UpdateEmailActivity.this);
        DataManager.saveUserPref(this, "emailOrPhone", email);

        // Stop the chat service.
        QBChatControlUtil.getInstance().stopService();
        QBSharedPrefsHelper.getInstance().clearAllData();
        QbUsersDbManager.getInstance().clearAllData();

        EventBus.getDefault().post(new LogoutMsg());
        ThirdPartyTermsUtils.getInstance().logoutHandle();
        new ReminderModel().deleteAllReminder();
        ReminderWorkerManger.getInstance().cancelWorker(UpdateEmailActivity.this);
        TestPlanNotificationScheduler.cancelAll(UpdateEmailActivity.this);
        SignUpLogDataController.clearSurvey();

        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so no screen from the
        // signed-in session stays reachable.
        Intent intent = new Intent(UpdateEmailActivity.this, SplashingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        UpdateEmailActivity.this.startActivity(intent);
    }

    /**
     * Static entry points that let the anonymous HTTP callbacks reach the instance helpers through
     * an explicit activity reference.
     */
    static void clearUserData(final UpdateEmailActivity context) {
        context.cleanData();
    }

    static void openFailDialog(UpdateEmailActivity context, String errorMsg, String email) {
        context.showFailDialog(errorMsg, email);
    }

    static void openSuccessDialog(UpdateEmailActivity context, String email) {
        context.showSuccessDialog(email);
    }

    /**
     * Position 1 is the email field and 2 is the password field. In update mode only the email
     * flag gates the button. In connect mode both must be valid: (1,true) then (2,false) keeps the
     * button grey, and a later (2,true) turns it purple and clickable.
     */
    @Override
    public void onGetEditTextStatus(int theFocusPosition, boolean success) {
        int eMAIL = 1;
        int pASSWORD = 2;
        if (theFocusPosition == eMAIL) {
            isEmail = success;
        } else if (theFocusPosition == pASSWORD) {
            if (!isHaveOldPassword) {
                isPwd = success;
            } else {
                isPwd = true;
            }
        }

        if (isHaveOldPassword) {
            if (isEmail) {
                tvSend.setClickable(true);
                tvSend.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            } else {
                tvSend.setClickable(false);
                tvSend.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            }
        } else {
            if (isEmail && isPwd) {
                tvSend.setClickable(true);
                tvSend.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            } else {
                tvSend.setClickable(false);
                tvSend.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            }
        }
    }

    /**
     * Only gaining focus (success true) changes anything. The focused field gets the selected
     * background and the other is reset; losing focus leaves both as they are.
     */
    @Override
    public void onEditFocusChange(int theFocusPosition, boolean success) {
        int EMAIL = 1;
        int PASSWORD = 2;
        if (theFocusPosition == EMAIL) {
            if (success) {
                llEmail.setBackgroundResource(ConsultationResources.drawable.shape_rounded_rectangle_edtext_select_bg);
                llPassword.setBackgroundResource(ConsultationResources.drawable.shape_rounded_rectangle_edtext_bg);
            }
        } else if (theFocusPosition == PASSWORD) {
            if (success) {
                llEmail.setBackgroundResource(ConsultationResources.drawable.shape_rounded_rectangle_edtext_bg);
                llPassword.setBackgroundResource(ConsultationResources.drawable.shape_rounded_rectangle_edtext_select_bg);
            }
        }
    }
}

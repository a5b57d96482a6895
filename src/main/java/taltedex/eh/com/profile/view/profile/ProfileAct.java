/*
 * Shows the user's profile screen: avatar, name, birth year, cycle and period lengths, email, a
 * membership card, and Facebook and Google link rows. onCreate inflates the binding, wires the
 * click listeners and creates an embedded loading view. onStart redraws the membership card and,
 * while the refresh flag is set, asks ProfilePresenter for data. The presenter answers through
 * getUserProfileSuccess, which fills the views, or getUserProfileError, which shows the loading
 * view's error state; its retry calls presenter.getData again. The refresh flag and checkType are
 * shared between the click handlers and the data callback, and activity results are forwarded to
 * the presenter.
 */
package taltedex.eh.com.profile.view.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.login.LoginManager;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.databinding.ProfileActBinding;
import taltedex.eh.com.profile.view.profile.v.ProfileThirdView;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

import sm.loading.LoadingV;
import sm.loading.LoadingViewer;

/**
 * 个人界面
 */
@Route(path = "/profile/ProfileActivity")
public class ProfileAct extends BaseActivity implements ProfileView {
    /**
     * Created with this activity as its view, so presenter callbacks land in the ProfileView
     * methods below; it is released in onDestroy.
     */
    private final ProfilePresenter presenter = new ProfilePresenter(this);
    private ProfileActBinding binding;
    private LoadingV embeddedLoadingView;
    /**
     * Starts true so the first onStart loads data. Handlers that open screens able to change the
     * profile set it again, and onStart clears it after each check, so returning from any other
     * screen does not reload.
     */
    private boolean refresh = true;
    /**
     * Request code for the account-creation route; onActivityResult closes this screen when that
     * route returns RESULT_OK.
     */
    private final int BindAccount = 0x123;
    /**
     * Chooses what the email prompt row does: 1 re-sends confirmation, 2 opens account creation, 3
     * opens email update. It is set only in getUserProfileSuccess, and while it is 0 the row's
     * click does nothing.
     */
    private int checkType = 0;

    private RootBaseActivity getContext() {
        return this;
    }

    /**
     * EventBus subscriber; any non-null MembershipMsg redraws the membership card, even while the
     * screen is not in the foreground.
     */
    @Subcriber
    private void handlerMembership(MembershipMsg msg){
        if(msg == null){
            return;
        }
        membership();
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llHeader.setOnClickListener(v -> {
            // Set before leaving so the edited profile is fetched again when onStart runs on
            // return.
            refresh = true;
            startActivity(new Intent(getContext(), ProfileInfoAct.class));
        });
        binding.tvDeleteAccount.setOnClickListener(v -> startActivity(new Intent(getContext(), DeleteAccountAct.class)));

        binding.llMembership.setOnClickListener(v -> {
            // Pregnancy users go to a separate membership page with a fixed source tag; the
            // tracking below reuses this flag to pick its code.
            boolean isPregnancy = TrackCommonUtils.INSTANCE.isPregnancy();
            if(isPregnancy){
                MembershipUtils.jumpPregnancyMembership(this, "PROFILE_OF_PREGNANT_USERS");
            } else {
                MembershipUtils.jumpMembership(ProfileAct.this);
            }
            // The event name depends on the membership level at click time, before any purchase on
            // the opened page.
            TrackerUtils.trackEvent(MembershipUtils.isNoneOrBronze() ? "Profile/Profile/Membership/Non-member" : "Profile/Profile/Membership/Member");
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm(isPregnancy ? "53" : "39"));
        });

        binding.tvLogOut.setOnClickListener(v -> presenter.logout(false));
        // Started for a result with BindAccount, so a successful account creation finishes this
        // screen.
        binding.tvCreateAccount.setOnClickListener(v ->  ARouter.getInstance()
                .build("/profile/WelcomeActivity")
                .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                .navigation(ProfileAct.this, BindAccount));

        binding.llCheckEmail.setOnClickListener(v -> {
            refresh = true;
            // checkType comes from the last getUserProfileSuccess; the row is hidden whenever no
            // case applies.
            switch (checkType) {
                case 1:
                    presenter.certificationEmail();
                    break;
                case 2:
                    ARouter.getInstance()
                            .build("/profile/WelcomeActivity")
                            .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                            .navigation(ProfileAct.this, BindAccount);
                    break;
                case 3:
                    ARouter.getInstance()
                            .build("/profile/UpdateEmailActivity")
                            .navigation(this);
                    break;
            }
        });

        binding.llBirth.setOnClickListener(v -> presenter.updateBirth());
        binding.llCycle.setOnClickListener(v -> presenter.updateCycle());
        binding.llPeriodLength.setOnClickListener(v -> presenter.updatePeriodLength());


        //============ Facebook Connect
        binding.profileFacebook.questClick(v -> {
            new CommonMessageDialog(ProfileAct.this)
                    .setMessage(getString(R.string.profile_afw454s))
                    .setRightButtonText(getString(R.string.common_ok))
                    .show();
        });
        binding.profileFacebook.connectClick(v -> {
            CommonMessageDialog dialog;
            String btnText;
            View.OnClickListener clickListener;
            // The connect view is selected when the account is linked (see setSelected in
            // getUserProfileSuccess), so the selected branch builds the disconnect dialog. In both
            // branches the right button starts a Facebook read-permission login.
            if (v.isSelected()) {
                dialog = new CommonMessageDialog(getContext())
                        .setTitle(getString(R.string.profile_confirm_disconnection_facebook))
                        .setMessage(getString(R.string.profile_asd74757))
                        .setLeftButtonText(getString(R.string.common_cancel));
                btnText = getString(R.string.common_disconnect);
                clickListener = v14 -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
            } else {
                dialog = new CommonMessageDialog(getContext())
                        .setMessage(getString(R.string.profile_dafsadf74))
                        .setLeftButtonText(getString(R.string.common_not_now));
                btnText = getString(R.string.common_continue);
                clickListener = v12 -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
            }
            // The right button text and action are set last because they depend on the branch
            // taken above.
            dialog.setRightButtonText(btnText, clickListener).show();
        });

        //============= Google Connect
        binding.profileGoogle.questClick(v -> {
            new CommonMessageDialog(ProfileAct.this)
                    .setMessage(getString(R.string.profile_connect_to_google_account))
                    .setRightButtonText(getString(R.string.common_ok))
                    .show();
        });
        binding.profileGoogle.connectClick(v -> {
            CommonMessageDialog dialog;
            String btnStr;
            View.OnClickListener onClickListener;
            // Same selected-means-linked rule as the Facebook row. Both branches call
            // presenter.loginGoogle, and the result comes back through onActivityResult.
            if (v.isSelected()) {
                dialog = new CommonMessageDialog(getContext())
                        .setTitle(getString(R.string.profile_confirm_disconnection_google))
                        .setMessage(getString(R.string.profile_awd65897f))
                        .setLeftButtonText(getString(R.string.common_cancel));
                btnStr = getString(R.string.common_disconnect);
                onClickListener = v13 -> presenter.loginGoogle(getContext());
            } else {
                dialog = new CommonMessageDialog(getContext())
                        .setMessage(getString(R.string.profile_dxxffdf69))
                        .setLeftButtonText(getString(R.string.common_not_now));
                btnStr = getString(R.string.common_continue);
                onClickListener = v1 -> presenter.loginGoogle(getContext());
            }
            dialog.setRightButtonText(btnStr, onClickListener).show();
        });
    }

    private void initView() {
        // Anonymous users get no third-party link rows. Only the signed-in branch hides the
        // create-account link and shows the email text.
        if(MemData.isAnonymousSignIn()){
            binding.llThird.setVisibility(View.GONE);
            binding.vGap.setVisibility(View.GONE);
        } else {
            binding.llThird.setVisibility(View.VISIBLE);
            binding.tvEmail.setVisibility(View.VISIBLE);
            binding.vGap.setVisibility(View.VISIBLE);
            binding.tvCreateAccount.setVisibility(View.GONE);
        }

        // The loading view wraps binding.fl, and its refresh listener reruns presenter.getData, so
        // the error view's retry triggers a fresh load.
        embeddedLoadingView = LoadingViewer.getInstance().factory().createEmbeddedLoadingV(binding.fl);
        embeddedLoadingView.setOnRefreshingListener(presenter::getData);
        // Underlines the create-account text; anti-aliasing keeps the underlined glyphs smooth.
        binding.tvCreateAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvCreateAccount.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter first, including Google sign-in results, before the
        // BindAccount check.
        presenter.onActivityResult(requestCode, resultCode, data, this);
        // Only a successful return from account creation closes the profile.
        if(resultCode == RESULT_OK && requestCode == BindAccount){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileActBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusbarColorUtils.setStatusBarBgColor(this, Color.WHITE,true);
        // Listeners and the loading view need the binding, so both calls follow setContentView.
        initClick();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start so membership changes made on other screens show up even when
        // profile data is not reloaded.
        membership();
        if (refresh) {
            presenter.getData();
        }
        // Cleared after the check, so later starts reuse the shown data until a handler sets
        // refresh again.
        refresh = false;
    }

    private void membership(){
        // Fills the membership row with the profile background image and a 55dp size resource; the
        // discount badge is then looked up by view id for the user-profile badge code.
        MembershipUtils.setHomeMembership(
            binding.llMembership, binding.ivMembershipIcon, binding.tvMembership, binding.tvMembershipTip,
            binding.tvSub2,
            MembershipUtils.membershipImg.profileBg, R.dimen.util_55_dp);
        MembershipUtils.setMembershipDiscount(findViewById(R.id.tv_membership_discount), MembershipUtils.MembershipBadgeCode.USER_PROFILE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void getUserProfileSuccess(UserProfile userProfile) {
        // Swaps the loading view for content and reveals the content layout, which stays hidden
        // until the first successful load.
        embeddedLoadingView.showContentView();
        binding.clContent.setVisibility(View.VISIBLE);

        // An empty avatar URL loads the default avatar; otherwise Glide loads the URL with the
        // same drawable as placeholder.
        if(TextUtils.isEmpty(userProfile.getAvatarUrl())){
            ResourceRequestUtil.getInstance().loadDefaultAvatar(ProfileAct.this, binding.ivHeader, taltedex.eh.com.profile.R.drawable.ic_patient_avatar);
        }else {
            GlideHelper.loadIntoView(ProfileAct.this, userProfile.getAvatarUrl(), binding.ivHeader, taltedex.eh.com.profile.R.drawable.ic_patient_avatar);
        }

        binding.tvName.setText(userProfile.getFullName());
        binding.tvBirth.setText(userProfile.getBirthYear() + "");
        binding.tvCycle.setText(String.valueOf(userProfile.getCycleLength()) + " " + getResources().getString(taltedex.eh.com.utillibrary.R.string.common_days));
        // The unit is singular only when the profile's period length is exactly 1. The number
        // shown comes from MemData.periodLen, not from the profile.
        if (userProfile.getPeriodLength() == 1) {
            binding.tvAveragePeriodLength.setText(MemData.periodLen + " " + getResources().getString(taltedex.eh.com.utillibrary.R.string.common_day));
        } else {
            binding.tvAveragePeriodLength.setText(MemData.periodLen + " " + getResources().getString(taltedex.eh.com.utillibrary.R.string.common_days));
        }

        String email = null;
        UserProfile.EmailInfo emailInfo = userProfile.getEmailInfo();
        // Hidden by default; the rules below may show it again. This way a reload clears a prompt
        // left over from earlier data.
        binding.llCheckEmail.setVisibility(View.GONE);
        if (emailInfo != null) {
            email = emailInfo.getEmail();
            String status = emailInfo.getStatus();
            // The confirm prompt shows only for non-anonymous users whose email status is null or
            // "NeedConfirm"; any other status hides it. For example, status "Confirmed" hides the
            // row and leaves checkType unchanged.
            if(MemData.isAnonymousSignIn() || !(status == null || "NeedConfirm".equals(status))){
                binding.llCheckEmail.setVisibility(View.GONE);
            } else {
                binding.llCheckEmail.setVisibility(View.VISIBLE);
                binding.tvTipText.setText(taltedex.eh.com.utillibrary.R.string.login_regist_confirm_your_email);
                checkType = 1;
            }
        }

        // Falls back to the profile's top-level email when the email info is missing or its
        // address is empty.
        if(TextUtils.isEmpty(email)) {
            email = userProfile.getEmail();
        }
        // A found email is also stored in MemData.emailPhone for use outside this screen.
        if (!TextUtils.isEmpty(email)) {
            binding.tvEmail.setText(email);
            MemData.emailPhone = email;
        } else {
            binding.tvEmail.setText(getString(taltedex.eh.com.utillibrary.R.string.profile_please_enter_your_email_address));
            // With no email the prompt row is forced visible and overrides the confirm case.
            // Anonymous users get the create-account action (2), signed-in users the update-email
            // action (3).
            binding.llCheckEmail.setVisibility(View.VISIBLE);
            if(MemData.isAnonymousSignIn()) {
                checkType = 2;
                binding.tvTipText.setText(taltedex.eh.com.utillibrary.R.string.onboarding_welcome_create_account_to_save_data);
            } else {
                checkType = 3;
                binding.tvTipText.setText(taltedex.eh.com.utillibrary.R.string.profile_connect_email);
            }
        }


        //============ Third Info
        boolean facebookState = userProfile.getFacebookInfo().isConnected();
        // Name, state and selection all come from the same linked flag; the selected state decides
        // which dialog connectClick shows.
        binding.profileFacebook.setName(userProfile.getFacebookInfo().getTitle());
        binding.profileFacebook.setState(facebookState);
        binding.profileFacebook.setSelected(facebookState);


        // Same wiring as the Facebook row, using the profile's Google info.
        boolean googleState = userProfile.getGoogleInfo().isConnected();
        binding.profileGoogle.setName(userProfile.getGoogleInfo().getTitle());
        binding.profileGoogle.setState(googleState);
        binding.profileGoogle.setSelected(googleState);
    }

    @Override
    public void getUserProfileError() {
        // Passing null uses the loading view's default error; its retry reaches presenter.getData
        // through the listener set in initView.
        embeddedLoadingView.showErrorView(null);
    }

    @Override
    public void getUserMedicalHistorySuccess(List list) {
        // Delegates to the ProfileView default method; this screen shows no medical history
        // itself.
        ProfileView.super.getUserMedicalHistorySuccess(list);
    }
}

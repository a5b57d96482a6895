/*
 * A profile screen that works with ProfilePresenter. onCreate sets the layout, binds the view
 * fields with ButterKnife, wires the back button to finish and creates the presenter with this
 * activity as its ProfileView. The click handlers each open one destination through ARouter or
 * MembershipUtils, and logout is handed to the presenter. The ProfileView result callbacks for the
 * profile and the medical history are empty, so loaded data does not change this screen.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;

import java.util.List;

import butterknife.ButterKnife;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.view.profile.ProfilePresenter;
import taltedex.eh.com.profile.view.profile.ProfileView;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

/**
 * The older profile screen on layout profile_activity, with its views bound by ButterKnife
 * (ProfileActivity_ViewBinding). Account creation, email change, membership and sign-out lead to
 * the same places as in ProfileAct.
 */
public class ProfileActivity extends BaseActivity implements ProfileView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    TextView tvCreateAccount;
    View layFirstAndLastName;
    LinearLayout llFacebookConnect;
    TextView btnConnectFacebook;
    TextView tvConnectFacebook;
    ImageView btnConnectFacebookPopup;
    LinearLayout llGoogleConnect;
    TextView btnConnectGoogle;
    TextView tvConnectGoogle;
    ImageView btnConnectGooglePopup;
    TextView tvMembershipTip;
    View llMembership;
    TextView tvMembership;
    ImageView ivMembershipIcon;
    View llEditName;

    private ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        // This must follow setContentView, because binding looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        // The presenter is created last, after the views are bound, and gets this activity as its
        // ProfileView.
        presenter = new ProfilePresenter(this);
    }

    /**
     * Opens the welcome screen with the extra that marks the anonymous create-account path.
     */
    void onCreateAccountClicked() {
        ARouter.getInstance()
                .build("/profile/WelcomeActivity")
                .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                .navigation(this);
    }

    void membershipClick() {
        MembershipUtils.jumpMembership(this);
    }

    void updateEmail() {
        ARouter.getInstance().build("/profile/UpdateEmailActivity").navigation(this);
    }

    void logout() {
        presenter.logout(false);
    }

    @Override
    public void getUserProfileSuccess(UserProfile userProfile) {
    }

    @Override
    public void getUserProfileError() {
    }

    @Override
    public void getUserMedicalHistorySuccess(List<MedicalHistoryBean> medicalHistorys) {
    }

    /**
     * Hands the presenter this activity wherever it needs a BaseActivity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}

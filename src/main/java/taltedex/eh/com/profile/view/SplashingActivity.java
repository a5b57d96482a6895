/*
 * Drives the onboarding entry screen: it shows an auto-playing banner of welcome layouts and two
 * buttons whose meaning (sign in or create account) depends on whether the stored last login
 * method marks the user as new. onPageCreated sets up state in a fixed order, and a click runs
 * onClick, then login, then signIn or createAccount, each also sending a tracking event. Banner
 * selection updates mLastSelectedPagePosition, which both the swipe tracker and onResume use to
 * name the exit-app event. The static JumpMainActivity opens the main screen in a fresh task and
 * then stacks any follow-up screens the login result asks for.
 */
package taltedex.eh.com.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.third.AllowListenerUtils;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.utils.update.Update;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;
import com.taltedex.socket.client.SocketClient;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.model.LoginBean;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.login.OnboardingNextPageAct;
import taltedex.eh.com.profile.view.login.OnboardingStartedTracker;
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct;
import taltedex.eh.com.profile.view.login.email.EmailLoginAct;
import taltedex.eh.com.profile.view.signup.CallbackNotifier;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

import sm.widget.banner.Banner;
import sm.widget.banner.adapter.BannerAdapter;
import sm.widget.banner.listener.OnBannerItemSelectedListener;

@Route(path = "/profile/SplashingActivity")
public class SplashingActivity extends TopBarBaseActivity implements View.OnClickListener {
    private CommonMessageDialog mPolicyAndTermsDialog = null;
    private Banner<Integer> mBanner;
    /**
     * Position last reported by the banner listener; it starts at 0, so the first exit event name
     * is Page1, and it is the previous position that trackPageScrollInfo compares against.
     */
    private int mLastSelectedPagePosition = 0;
    private boolean isNewUser = false;//是否是新用户
    private boolean isFromWidget;// 是否来自桌面小组件，直接跳到注册登入选择页
    /**
     * Page type passed to LoginUtils both for the next-page lookup and for every
     * tracking-parameter map built on this screen.
     */
    private final String pageType = "JOIN_US_NOW_PAGE";


    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_activity_splashing;
    }


    /**
     * Opens the main screen with the task cleared. Once ARouter reports arrival, it launches any
     * extra screens the login result calls for and, if sign-up is not yet recorded, sends the
     * new-register request. A null loginBean is replaced by a default bean, so every flag read
     * below takes its default value.
     */
    public static void JumpMainActivity(final Activity activity, LoginBean loginBean, final String mainAction) {
        if (loginBean == null) {
            loginBean = new LoginBean();
        }
        // Promotion needs both the global membership switch and the per-login flag; it is computed
        // once and captured by the callback, so the same decision drives the paywall mark, the web
        // page and the Flutter page.
        final boolean isMembershipPromotion = LoginUtils.INSTANCE.openMembership() && loginBean.gotoMembershipPromotion;

        if (isMembershipPromotion) {
            H5WebViewPolicy.markSkippablePaywallShown();
        }
        // loginBean is reassigned above, so the anonymous callback cannot capture it; this final
        // copy is what onArrival reads.
        final LoginBean finalLoginBean = loginBean;

        // NEW_TASK together with CLEAR_TASK removes this activity and anything beneath it, so
        // pressing back from the main screen does not return to onboarding.
        ARouter.getInstance().build("/app/MainActivity")
                .withBoolean("fromLaunch", true)
                .withBoolean("gotoMembershipPromotion", loginBean.gotoMembershipPromotion)
                .withString("main_action", mainAction)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(activity, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Screens are collected in display order. startActivities stacks them so
                        // the last one added shows first and each back press reveals the one
                        // before it, down to the main screen. For example, with a welcome kit and
                        // a coupon link, the coupon page appears on top of the welcome kit.
                        ArrayList<Intent> list = new ArrayList<>();
                        if (LoginUtils.INSTANCE.haveNextPage()) {
                            Intent nextPageIntent = new Intent(activity, OnboardingNextPageAct.class);
                            list.add(nextPageIntent);
                        }
                        if (finalLoginBean.gotoWelcomeKit) {
                            Intent intent = new Intent(activity, WelcomeKitActivity.class)
                                    .putExtra("fromSignUp", true);
                            list.add(intent);
                        }
                        if (isMembershipPromotion) {
                            Intent openWeb = new Intent(activity, WebViewMemberProgapda.class)
                                    .putExtra("TRACK_PARAMETERS", new Gson().toJson(LoginUtils.INSTANCE.getTrackLoginType("ONBOARDING_MEMBERSHIP_PAGE")));
                            list.add(openWeb);
                        }
                        if (finalLoginBean.globalCouponPageLink != null) {
                            Intent amazonCodeIntent = new Intent(activity, WebViewAmazonTestCode.class);
                            amazonCodeIntent.putExtra("globalCouponPageLink", finalLoginBean.globalCouponPageLink);
                            amazonCodeIntent.putExtra("isLocal", finalLoginBean.localPath);
                            amazonCodeIntent.putExtra("INTENT_EXTRA_IS_NEED_USE_LOCAL", finalLoginBean.localPath);
                            list.add(amazonCodeIntent);
                        }
                        // When no follow-up screen is needed, nothing is started and the v4 check
                        // below is skipped.
                        if (list.size() > 0) {
                            Intent[] intents = new Intent[list.size()];
                            for (int i = 0; i < intents.length; i++) {
                                intents[i] = list.get(i);
                            }
                            activity.startActivities(intents);

                            boolean isv4 = LoginUtils.INSTANCE.isV4();
                            boolean isTTC = finalLoginBean.isTTC;

                            AppLog.devLog(" v4: " + isv4 + " ttc: " + isTTC);
                            // When v4 and TTC are not both true, the v4 tag is cleared. When both
                            // are true, the tag stays and the Flutter membership page opens only
                            // if the promotion also applies.
                            if (isv4 && isTTC) {
                                if (isMembershipPromotion) {
                                    FlutterPage.openFlutterPage("MembershipProgressPage").navigation();
                                }
                            } else {
                                LoginUtils.INSTANCE.removeV4Tag();
                            }
                        }

                        // Runs on every arrival, whether or not extra screens were started; the
                        // request is skipped once the controller reports that sign-up is done.
                        if (!SignUpLogDataController.getInstance().isSignUp()) {
                            SignUpLogDataController.getInstance().sendNewRegisterUserRequest(activity, new SignUpLogDataController.AsyncRegisterDataCallback() {
                                @Override
                                public boolean onSuccess(LoginBean loginBean) {
                                    return true;
                                }

                                @Override
                                public void algCallback(boolean isSuccess) {
                                    // The success flag goes to CallbackNotifier together with this
                                    // callback object; the success and failure callbacks do
                                    // nothing further here.
                                    CallbackNotifier.notifyCallback(this, isSuccess);
                                }

                                @Override
                                public void onFailure(String message) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    /**
     * Post-login jump with an empty main action.
     */
    public static void firstJump(Activity activity, LoginBean loginBean) {
        JumpMainActivity(activity, loginBean, "");
    }

    /**
     * 创建账号回调方法
     */
    private void createAccount() {
        // trackOnce records the onboarding start for the current tracking type; the screens below
        // open only when nextPage returns null for this page type.
        OnboardingStartedTracker.trackOnce(MemData.onboardingTrackingType);
        if (LoginUtils.INSTANCE.nextPage(this, pageType) == null) {
            LoginUtils.INSTANCE.setOldProcess(true);
            // 已经同意过，不同意弹窗了
            if (LoginUtils.INSTANCE.getAgreeProtocolList() == null) {
                PrivacyPolicyProtocolAct.start(this, 1, 1, false);
            } else {
                LoginMethodAct.start(this, 1);
            }

        }
    }


    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Setup order matters here: isNewUser must be known before the button labels are set, and
        // isFromWidget must be read before the first trackEvent call, which skips tracking for
        // widget launches.
        StatusbarColorUtils.setStatusBarBgColor(this, Color.parseColor("#fcf9ff"), true);
        // Starts the app-version check and resets the socket connection with the current auth
        // token before any UI is built.
        Update update = new Update(this);
        update.checkAppVersion();
        SocketClient.INSTANCE.resetConnect(MemData.getAuthToken());

        Intent intent = getIntent();
        toolbar.setVisibility(View.GONE);

        // A stored last login method of -1 or -2 counts as a new user; any other value, including
        // 0, is treated as a returning user.
        isNewUser = AppSp.getInstance().getLastLoginMethod() == -1 || AppSp.getInstance().getLastLoginMethod() == -2;

        TextView mSecond = findViewById(R.id.tv_second);
        mSecond.setOnClickListener(this);
        TextView mFirst = findViewById(R.id.tv_first);
        mFirst.setOnClickListener(this);

        // The first button reads as join for new users and as log in for returning users; onClick
        // inverts the flag for this button, so each label maps to its matching action.
        if (isNewUser) {
            mFirst.setText(com.taltedex.taltedex.common.biz.R.string.onboarding_join_us);
            mSecond.setText(com.taltedex.taltedex.common.biz.R.string.onboarding_hava_account);
        } else {
            mFirst.setText(com.taltedex.taltedex.common.biz.R.string.login_regist_log_in);
            mSecond.setText(com.taltedex.taltedex.common.biz.R.string.onboarding_create_account);
        }


        // Read before trackEvent below; when it is set, the page-view event is not sent.
        isFromWidget = getIntent().getBooleanExtra("isFromWidget", false);

        // For a new user this is sent as Onboarding/Register/PV, because trackEvent swaps Login
        // for Register.
        trackEvent("Onboarding/Login/PV");

        setTitle("");
        setMenu1TextItem("", () -> {

        });
        // Each banner item is a layout resource id that the adapter inflates directly, so
        // bindItemView has nothing to bind.
        List<Integer> data = new ArrayList<>(3);
        data.add(R.layout.profile_view_welcome_banner_1);
        data.add(R.layout.profile_view_welcome_banner_3);
        mBanner = findViewById(R.id.banner);
        // Each selection tracks the swipe direction against the previous position before that
        // position is overwritten, so the order of these two statements matters.
        mBanner.setAutoPlay(true).addOnBannerItemSelectedListener(new OnBannerItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(View view, Integer integer, int position, int realPosition) {
                AppLog.i("onPageSelected: " + position);
                trackPageScrollInfo(mLastSelectedPagePosition, position);
                mLastSelectedPagePosition = position;
            }
        }).setAdapter(new BannerAdapter<Integer, View>() {
            @Override
            public View createItemView(Context parent, Integer itemData, int viewType) {
                // attachToRoot is false, so the view takes the banner's layout params but the
                // banner attaches it itself.
                return LayoutInflater.from(parent).inflate(itemData, mBanner, false);
            }

            @Override
            public void bindItemView(Fragment fragment, Integer viewType, View itemView) {

            }
        }).start(data);

        App.couponSchemeData = "";

        // Checks third-party terms and may show a dialog; on logout the listener unregisters
        // itself from AllowListenerUtils.
        ThirdPartyTermsUtils.getInstance().checkTermsAndShowDialog(this, new ThirdPartyTermsUtils.AllowListener() {
            @Override
            public void logout() {
                AllowListenerUtils.removeListener(this);
            }

            @Override
            public void initSuccess() {

            }
        });
        int lastLoginMethod = AppSp.getInstance().getLastLoginMethod();
        // A widget launch by a returning user skips the choice. lastLoginMethod >= 0 means
        // isNewUser is false, so clicking the first button calls login(true) and goes straight to
        // signIn.
        if (isFromWidget && lastLoginMethod >= 0) {
            mFirst.performClick();
        }

        LoginUtils.INSTANCE.queryLoginProcess();

    }

    public void amazonCodeTestCode() {
        showLoadingDialog();
        AppLog.d("amazonCodeTestCode");

    }

    @Override
    public boolean canShowLogoutDialog() {
        return false;
    }

    @Override
    public int getMessagePriority() {
        return 100000;
    }

    @Override
    public void onClick(View v) {
        // For a new user the second button calls login(true), which signs in, and the first calls
        // login(false), which creates an account. For a returning user the mapping is reversed,
        // matching the labels set in onPageCreated.
        int vId = v.getId();
        if (vId == R.id.tv_second) {
            login(isNewUser);

        } else if (vId == R.id.tv_first) {
            login(!isNewUser);
        }
    }

    /**
     * The parameter shadows the field: here true means sign in and false means create account,
     * while the field this.isNewUser only chooses whether the Register or the Login event name is
     * tracked.
     */
    private void login(boolean isNewUser) {
        if (isNewUser) {
            signIn();
            if (this.isNewUser) {
                TrackerUtils.trackEvent("Onboarding/Register/Account", LoginUtils.INSTANCE.getTrackLoginType(pageType));
            } else {
                TrackerUtils.trackEvent("Onboarding/Login/Login", LoginUtils.INSTANCE.getTrackLoginType(pageType));
            }
        } else {
            createAccount();
            if (this.isNewUser) {
                TrackerUtils.trackEvent("Onboarding/Register/Join", LoginUtils.INSTANCE.getTrackLoginType(pageType));
            } else {
                TrackerUtils.trackEvent("Onboarding/Login/Create", LoginUtils.INSTANCE.getTrackLoginType(pageType));
            }
        }
    }

    private void signIn() {
        // Marks the old process before leaving; onResume resets it to false when this screen comes
        // back.
        LoginUtils.INSTANCE.setOldProcess(true);
        // Last login method 0 goes straight to the email login screen and tracks the Email method
        // event; any other value opens the general login method picker.
        if (AppSp.getInstance().getLastLoginMethod() == 0) {
            Intent intent = new Intent(this, EmailLoginAct.class);
            intent.putExtra("LOGIN_STATE", 0);
            intent.putExtra("isFromOtherLogin", false);
            startActivity(intent);
            TrackerUtils.trackEvent("Login/Method/Email", LoginUtils.INSTANCE.getTrackLoginType(pageType));
        } else {
            LoginMethodAct.start(this, 0, true, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Autoplay pauses while the screen is hidden and resumes in onResume.
        mBanner.setAutoPlay(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBanner.setAutoPlay(true);
        // The exit event name uses a 1-based page number, for example Page2 when the second banner
        // item was last selected.
        setExitAppEventName("Onboarding/Page" + (mLastSelectedPagePosition + 1) + "/ExitApp");
        LoginUtils.INSTANCE.setOldProcess(false);
    }

    /**
     * 上传 当前页的埋点信息
     */
    private void trackEvent(String eventName) {
        // Widget launches send no tracking events through this method.
        if (isFromWidget) {
            return;
        }
        // For a new user, Login in the event path is replaced by Register, so
        // Onboarding/Login/SwipeLeft becomes Onboarding/Register/SwipeLeft; pageType supplies the
        // tracking parameters.
        TrackerUtils.trackEvent(isNewUser ? eventName.replace("Login", "Register") : eventName, LoginUtils.INSTANCE.getTrackLoginType(pageType));
    }

    /**
     * 上传滑动埋点
     */
    private void trackPageScrollInfo(int lastSelectedPagePosition, int position) {
        try {
            // Direction comes from the old and new positions, and a move between the first and
            // last item counts as wrap-around. With the two banner layouts, a move from 1 to 0 is
            // reported as SwipeRight and a move from 0 to 1 as SwipeLeft, since position 1 is also
            // the last index. The plain comparison branch is reached only with three or more
            // items.
            if (position == 0) {
                if (lastSelectedPagePosition != mBanner.getModels().size() - 1) {
                    trackEvent("Onboarding/Login/SwipeLeft");
                } else {
                    trackEvent("Onboarding/Login/SwipeRight");
                }
            } else if (position == mBanner.getModels().size() - 1) {
                // 当前位置为 最后一个
                if (lastSelectedPagePosition == 0) {
                    trackEvent("Onboarding/Login/SwipeLeft");
                } else {
                    trackEvent("Onboarding/Login/SwipeRight");
                }
            } else if ((lastSelectedPagePosition) > (position)) {
                trackEvent("Onboarding/Login/SwipeLeft");
            } else {
                trackEvent("Onboarding/Login/SwipeRight");
            }
            // Keeps the exit event name in step with the newly selected page, using the same
            // 1-based numbering as onResume.
            setExitAppEventName("Onboarding/Page" + (position + 1) + "/ExitApp");
        } catch (Exception e) {

        }
    }

}

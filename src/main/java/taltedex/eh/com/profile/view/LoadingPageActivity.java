/*
 * Runs the launch screen: it decides where a cold or deep-link start should go, waits for shared
 * resources and login state, then leaves for the home screen, the privacy/onboarding flow or a
 * splash screen. onCreate restores the stored session, starts install-id, socket, attribution and
 * tracking work, and picks the new-user, anonymous or returning-user branch. The rest of startup
 * is driven by messages on MyHandler: the resource-loaded event leads to loadFinish and the login
 * check, then enter and initData call jump, which records the target in startJumpType and posts
 * it. A cold-start splash overlay, a screen-ad countdown or a 10-second timeout can hold that post
 * back. The static helper methods let the static handler and the anonymous callbacks reach this
 * activity's private state.
 */
package taltedex.eh.com.profile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.common.flutter.FourInOneSessionBridge;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.req.InstallReq;
import com.taltedex.taltedex.common.biz.api.entity.response.ScreenAdResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespInstall;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator;
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSession;
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CommunityEntrySource;
import com.taltedex.taltedex.common.biz.utils.DeepLinkOpenedTrackerV2;
import com.taltedex.taltedex.common.biz.utils.EntranceScenarioParam;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.PushOpenedTrackerV2;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.UserHive;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.socket.client.SocketClient;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.XLog;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.ResourceLoadFinishMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.WebReportBean;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.contract.LoadingContract;
import taltedex.eh.com.profile.model.LoginBean;
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing;
import taltedex.eh.com.profile.presenter.LoadingPresenter;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.profile.view.login.AutoLoginPresenter;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.login.OnboardingStartedTracker;
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.profile.view.splash.ColdStartSplashOverlay;
import taltedex.eh.com.profile.view.splash.SplashPendingConfig;
import taltedex.eh.com.profile.view.splash.SplashPreloadManager;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.eventBusMsg.MergeDataMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.SignInOtherDeviceMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * Registered with ARouter under this path. It implements LoadingContract.View, so LoadingPresenter
 * reports back through againEnter, enter, loginInOtherDevice and the other view methods here.
 */
@Route(path = "/profile/LoadingPageActivity")
public class LoadingPageActivity extends BaseActivity implements LoadingContract.View {

    /**
     * Intent extra that holds a link delivered by a wake-up push; mainPage reads it last, only
     * after the intent data, "link" and "launchUrl" have all turned out empty.
     */
    private static final String PUSH_DEEP_LINK_URI_EXTRA = "uri";

    /**
     * Static nested handler on the main looper that drives startup as a small state machine keyed
     * by message what. It holds the activity through a WeakReference, so a message that arrives
     * after onArrival has cleared the reference returns at once.
     */
    private static class MyHandler extends Handler {
        private static final String LINK_SOURCE_FIREBASE = "firebase";
        private static final String LINK_SOURCE_BRAZE = "braze";
        private static final String LINK_SOURCE_ERP = "erp";
        private static final String LINK_SOURCE_BACKEND_PUSH = "backend_push";
        private WeakReference<LoadingPageActivity> mActivity;
        private Activity mContext;
        private int lastMessageWhat = -1;
        /**
         * Last message what that was handled, read by onArrival so the screen ad opens only after
         * a MSG_HOME navigation.
         */
        private int type;
        /**
         * Number of one-second retries already spent waiting for a local country code. It is reset
         * to 0 once resource loading goes ahead.
         */
        private int CDNCheckNum = 0;
        /**
         * Guards against a second navigation: 0 means nothing has been opened yet, 1 means the
         * splash route, 2 the privacy page, 3 the home screen. defaultJump and newUser run only
         * while it is still 0.
         */
        private int  openPage = 0;

        public MyHandler(LoadingPageActivity activity) {
            mActivity = new WeakReference<>(activity);
            mContext = activity;
        }

        /**
         * True when the launching intent carries isFromWidget=true. The value is passed to
         * EntranceScenarioParam so a widget start is told apart from a link start.
         */
        private boolean isFromWidgetLaunch() {
            return mContext != null && mContext.getIntent() != null
                    && mContext.getIntent().getBooleanExtra("isFromWidget", false);
        }

        /**
         * Dispatches by message what: MSG_HOME goes home, NEW_USER goes to the privacy flow,
         * WAITING_CND_RESPONSE_TIME continues resource loading, COUNTDOWN and WAITING_TIME run the
         * ad timers, and any other value, MSG_SIGN_UP included, routes to the splash screen.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be gone, or the reference cleared by onArrival. In that
            // case the message is dropped.
            LoadingPageActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            int i = msg.what;
            type = i;
            if (i == MSG_HOME) {
                mainPage(activity);
            } else if (i == NEW_USER) {
                // For a fresh-install new user the jump can wait for QR attribution to resolve.
                // The coordinator's callback posts NEW_USER again later, so this message can
                // simply be dropped.
                if (checkShouldWaitForFourInOneQrAttribution(activity)) {
                    return;
                }

                AppLog.d("anim: 跳转页面");
                // Stores the launch URL before leaving, so the privacy and onboarding screens can
                // resume it after sign-up.
                getLaunchUrlAndSaveParam(activity);
                newUser();
            } else if (i == WAITING_CND_RESPONSE_TIME) {
                //本地国家码为空时最多再等待3次
                if (TextUtils.isEmpty(MemData.getLocalCountryCode()) && CDNCheckNum < 3) {
                    // Example: if the country code never arrives, retries run at 1 s, 2 s and 3 s,
                    // and on the fourth message CDNCheckNum is 3, so loading goes on roughly three
                    // seconds late with no country code.
                    CDNCheckNum++;
                    sendEmptyMessageDelayed(WAITING_CND_RESPONSE_TIME, 1000L);
                    return;
                }
                CDNCheckNum = 0;
                runLoadResourceFinish(activity);
            } else if (i == COUNTDOWN) {
                activity.timeCountdown();
            } else if (i == WAITING_TIME) {
                activity.waitingTimeEnd();
            } else {
                // The splash route is also taken for MSG_SIGN_UP, which againEnter and checkLogin
                // send when no user is logged in.
                AppLog.d("default跳转");
                getLaunchUrlAndSaveParam(activity);
                defaultJump();
            }
        }

        /**
         * Opens the splash route once and passes the widget flag through. The activity is finished
         * later, in onArrival.
         */
        private void defaultJump() {
            if (openPage == 0) {
                openPage = 1;
                boolean isFromWidget = mContext.getIntent().getBooleanExtra("isFromWidget", false);
                ARouter.getInstance().build("/profile/SplashingActivity")
                        .withBoolean("isFromWidget", isFromWidget)
                        .navigation(mContext, callback);
            }
        }

        /**
         * Resolves the launch link in priority order: the SingularUtils deep link, then the intent
         * data URI, then the "link" extra, then the "launchUrl" extra. It saves the link for the
         * next screen and hands its query parameters to order tracking.
         */
        private void getLaunchUrlAndSaveParam(LoadingPageActivity activity) {
            String launchUrl = "";
            if (mContext != null && mContext.getIntent() != null){
                Intent intent = mContext.getIntent();
                if (intent != null ){
                    if (!TextUtils.isEmpty(getSingularDeeplink(activity))) {
                        AppLog.d("获取到singular的deeplink为：" + getSingularDeeplink(activity));
                        launchUrl = getSingularDeeplink(activity);
                    } else {
                        if (intent.getData() != null){
                            launchUrl =  intent.getData().toString();
                        }
                        if (TextUtils.isEmpty(launchUrl)) {
                            launchUrl = intent.getStringExtra("link");
                            if (TextUtils.isEmpty(launchUrl)) {
                                launchUrl = intent.getStringExtra("launchUrl");
                            }
                        }
                    }
                    AppLog.d("launchUrl:" + launchUrl);
                }
            }

            // Only the saved copy gets the push tag. The untagged launchUrl is what gets parsed
            // into query parameters below.
            String savedLaunchUrl = launchUrl;
            if (mContext != null && mContext.getIntent() != null
                    && mContext.getIntent().getBooleanExtra("isPushNotification", false)) {
                savedLaunchUrl = CommunityEntrySource.tagLink(savedLaunchUrl, "push");
            }

            // Saved even when empty, so a stale link from an earlier launch is overwritten.
            UserInfoSp.getInstance().saveLaunchAppJumpToPage(savedLaunchUrl, EntranceScenarioParam.isLaunchUrlOrigin(savedLaunchUrl, isFromWidgetLaunch()));


            //保存链接参数
            if (!TextUtils.isEmpty(launchUrl)) {
                // Query parameters are serialized to JSON for OrderTrackManager. Example: a link
                // ending in ?a=1&b=2 is stored as {"a":"1","b":"2"}, key order following the map.
                Map<String, String> paramsMap = AppUtils.getUriMap(launchUrl);
                Gson gson = new Gson();
                String paramMapStr = gson.toJson(paramsMap);
                AppLog.d("paramMapStr:" + paramMapStr);
                OrderTrackManager.getInstance().setParamMapStr(paramMapStr);
            }
        }

        /**
         * 跳转到首页
         */
        private void mainPage(LoadingPageActivity activity) {
            // Works out the launch link and its source for the home screen and records the
            // deep-link open events. Any exception falls back to opening home with no link.
            String launchUrl = "";
            String linkType = null;
            boolean isPushNotification = false;
            try {
                //跳转到首页，判断启动的来源
                if (mContext != null) {
                    Intent intent = mContext.getIntent();
                    if (intent != null) {
                        isPushNotification = intent.getBooleanExtra("isPushNotification", false);

                        // An attribution deep link wins over the intent. The saved jump page is
                        // cleared here so the home screen does not also replay an older stored
                        // link.
                        if (!TextUtils.isEmpty(getSingularDeeplink(activity))) {
                            AppLog.d("获取到singular的deeplink为：" + getSingularDeeplink(activity));
                            launchUrl = getSingularDeeplink(activity);
                            UserInfoSp.getInstance().saveLaunchAppJumpToPage("");
                            trackDeepLinkEvent("MMP/Open", launchUrl);
                            if (!TextUtils.isEmpty(SingularUtils.getInstance().getInActivityPassthrough())
                                    && SingularUtils.getInstance().getInActivityPassthrough().contains("QR_code")) {
                                MemData.needCallActivity = true;
                            }

                        } else {
                            String linkSource = null;
                            // The wake-up push link is read now but used only if data, "link" and
                            // "launchUrl" all turn out empty.
                            String bundle = intent.getStringExtra(PUSH_DEEP_LINK_URI_EXTRA);
                            if (intent.getData() != null) {
                                launchUrl = intent.getData().toString();
                                //直接启动
                                linkSource = LINK_SOURCE_ERP;
                            }
                            if (TextUtils.isEmpty(launchUrl)) {
                                launchUrl = intent.getStringExtra("link");
                                if (!TextUtils.isEmpty(launchUrl)) {
                                    //Firebase链接
                                    linkSource = LINK_SOURCE_FIREBASE;
                                } else {
                                    launchUrl = intent.getStringExtra("launchUrl");
                                    if (!TextUtils.isEmpty(launchUrl)) {
                                        linkSource = LINK_SOURCE_ERP;
                                    }
                                }

                                // The push id and link type are read only when the intent data
                                // gave no URL.
                                String pushId = intent.getStringExtra("pushId");
                                if (pushId != null) {
                                    OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fmPush("44", pushId));
                                }
                                linkType = intent.getStringExtra("linkType");
                            }
                            //仅用于打开埋点的链接和来源
                            String openedUrl = launchUrl;
                            // openedUrl and openedSource feed only the V2 open tracker; launchUrl
                            // is what gets navigated to. For a push whose link is empty or tagged
                            // as LINK_SOURCE_FIREBASE, the tracker can take the remote link
                            // resolved from the extras instead.
                            String openedSource = linkSource;
                            if (isPushNotification && (TextUtils.isEmpty(launchUrl) || LINK_SOURCE_FIREBASE.equals(linkSource))) {
                                PushOpenedTrackerV2.RemoteLink remoteLink = PushOpenedTrackerV2.resolveRemoteLink(intent.getExtras());
                                if (!TextUtils.isEmpty(remoteLink.getUrl())) {
                                    openedUrl = remoteLink.getUrl();
                                    openedSource = remoteLink.getSource();
                                }
                            }
                            // The wake-up push link becomes launchUrl only when nothing else
                            // produced one, and it is trimmed first.
                            if (TextUtils.isEmpty(launchUrl) && !TextUtils.isEmpty(bundle)) {
                                //唤端推送过来的链接
                                launchUrl = bundle.trim();
                                linkSource = LINK_SOURCE_BRAZE;
                            }
                            // When no remote link was found for tracking, the tracker gets the
                            // same link and source that will be navigated to.
                            if (TextUtils.isEmpty(openedUrl)) {
                                openedUrl = launchUrl;
                                openedSource = linkSource;
                            }


                            trackDeepLinkEvent("DeepLink/Click", launchUrl);
                            // The extra lets an earlier screen mark the V2 open as already
                            // recorded, so it is not counted twice.
                            if (!intent.getBooleanExtra("v2DeepLinkOpenedTracked", false)) {
                                trackDeepLinkOpenedV2(openedUrl, openedSource);
                            }

                        }


                        AppLog.d("launchUrl:" + launchUrl);
                    }
                }

                // Navigation goes ahead with whatever was found, an empty link included.
                // gotoMainActivity then applies its own fallback.
                gotoMainActivity(launchUrl, linkType, isPushNotification);
            }
            catch (Exception e) {
                e.printStackTrace();
                AppLog.e("解析scheme异常:" + e.toString());

                gotoMainActivity("", null, false);
            }
        }

        /**
         * Checks the link and then routes to the home screen with the launch extras. The activity
         * is finished in onArrival.
         */
        private void gotoMainActivity(String launchUrl, String linkType, boolean isPushNotification) {
            AppLog.d("isPushNotification:" + isPushNotification);
            // Set without the openPage == 0 guard, so the home route wins over any later splash or
            // privacy jump.
            openPage = 3;
            //判断launchUrl
            if (TextUtils.isEmpty(launchUrl)) {
                // An empty link falls back to the backend push link kept in AppSp, which onDestroy
                // clears.
                launchUrl = AppSp.getInstance().getStringValue("PUSH_DEEPLINK_LINK_KEY",null);
            }
            if (launchUrl != null && !TextUtils.isEmpty(launchUrl)){
                // Coupon links are copied into App.couponSchemeData and are still passed on as
                // launchUrl.
                if (launchUrl.contains("/coupon_activity")){
                    App.couponSchemeData = launchUrl;
                }else if (launchUrl.startsWith("http") || launchUrl.startsWith("https")) {
                    //是否以自己的域名开始
                    if (AppUtils.isStartWithUrl(mContext, launchUrl)
                            && TextUtils.isEmpty(AppUtils.checkLaunchUrlValid(mContext , launchUrl))){
                        // A web link on the app's own domain is dropped when checkLaunchUrlValid
                        // returns empty. Links on other domains pass through unchanged.
                        launchUrl = "";
                    }
                }
                else {
                    // A non-web scheme link is kept only when checkLaunchUrlValid returns a
                    // non-empty result.
                    if(TextUtils.isEmpty(AppUtils.checkLaunchUrlValid(mContext ,launchUrl))){
                        launchUrl = "";
                    }
                }
            }
            AppLog.devLog("gotoMainActivity:  " + launchUrl);
            // The origin flag is computed from the untagged link, before the push tag is added.
            boolean isUrlOrigin =  EntranceScenarioParam.isLaunchUrlOrigin(launchUrl, isFromWidgetLaunch());
            String savedLaunchUrl = launchUrl;
            if (isPushNotification) {
                savedLaunchUrl = CommunityEntrySource.tagLink(savedLaunchUrl, "push");
            }
            // fromLaunch carries the static clickLaunch flag, which is set when the screen ad is
            // tapped.
            ARouter.getInstance().build("/app/MainActivity")
                    .withString("launchUrl", savedLaunchUrl)
                    .withBoolean("fromLaunch", getClickLaunch())
                    .withBoolean("isPushNotification", isPushNotification)
                    .withString("linkType", linkType)
                    .withBoolean("isLaunchUrlOrigin", isUrlOrigin)
                    .navigation(mContext, callback);
        }

        /**
         * 跳转到隐私页面
         */
        private void newUser() {
            // Opens the privacy page once and finishes right away, since this route does not go
            // through the ARouter callback. openPage is then set to 2 so no other route runs.
            if (openPage == 0) {
                PrivacyPolicyProtocolAct.start(mContext, 1, 0, true);
                mContext.finish();
                openPage = 2;
            }
        }

        /**
         * 遍历参数，打Deeplink点
         */
        private void trackDeepLinkEvent(String eventName, String url) {
            if (!TextUtils.isEmpty(url) && (url.startsWith("https://" + mContext.getString(R.string.scheme_url) + "/inapp/")
                    || url.startsWith("http://" + mContext.getString(R.string.scheme_url) + "/inapp/"))) {
                try {
                    Uri uri = Uri.parse(url);
                    Map<String, Object> map = new HashMap<>();
                    // Click events carry the link's own query parameters, while MMP/Open events
                    // carry the stored install-attribution JSON instead. A bad JSON string only
                    // loses those extra fields.
                    if (eventName.equals("DeepLink/Click")){
                        Set<String> paramSet = uri.getQueryParameterNames();
                        if (paramSet != null && paramSet.size() > 0){
                            for (String key : paramSet) {
                                map.put(key, uri.getQueryParameter(key));
                            }
                        }
                    }else if(eventName.equals("MMP/Open")) {
                        String attribution = UserInfoSp.getInstance().getInstallBindData();
                        if (!TextUtils.isEmpty(attribution)){
                            try {
                                Gson gson = new Gson();
                                Map<String, Object> normalMap = gson.fromJson(attribution, HashMap.class);
                                for (String key : normalMap.keySet()) {
                                    map.put(key, normalMap.get(key));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    }
                    // The full URL is always added last, so it overrides any attribution or query
                    // key that is also named url.
                    map.put("url", url);
                    // The fragment after '#' is added only when present.
                    String urlHash = uri.getFragment();
                    if (!TextUtils.isEmpty(urlHash)) {
                        map.put("__hashtag ", urlHash);
                    }
                    AppLog.d("deeplink埋点参数：" + new Gson().toJson(map));
                    TrackerUtils.trackEvent(eventName, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Delegates to DeepLinkOpenedTrackerV2 with the link and source chosen for tracking, which
         * can differ from the navigated link.
         */
        private void trackDeepLinkOpenedV2(String url, String source) {
            DeepLinkOpenedTrackerV2.track(mContext, url, source);
        }

        public void sendLastMessage() {
            if (lastMessageWhat > 0) {
                sendEmptyMessage(lastMessageWhat);
            }
        }

        /**
         * Shared ARouter callback for the splash and home routes; only arrival does any work.
         */
        private NavigationCallback callback = new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            // The loading page is finished only after the target screen has arrived, so there is
            // no blank gap in between.
            @Override
            public void onArrival(Postcard postcard) {
                if (mContext != null) {
                    // type holds the what of the last handled message, so the screen ad opens only
                    // after a home navigation.
                    if (type == MSG_HOME) {
                        ScreenAdUtils.getInstance().openScreenAd(mContext);
                    }
                    mContext.finish();
                    AnimationUtils.enter(mContext);
                }
                // Clearing the reference makes any later queued message return early in
                // handleMessage.
                if (mActivity != null) {
                    mActivity.clear();
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        };
    }

    /**
     * Message codes for MyHandler. Values not handled explicitly, such as MSG_SIGN_UP, fall into
     * the splash route.
     */
    private static final int MSG_HOME = 1;
    private static final int MSG_SIGN_UP = 2;
    private static final int COUNTDOWN = 4;
    private static final int WAITING_TIME = 5;
    private static final int NEW_USER = 8;
    private static final int WAITING_CND_RESPONSE_TIME = 101;
    /**
     * Created on the main thread, so its messages and posts run on the main looper.
     */
    MyHandler handler = new MyHandler(this);
    /**
     * Static, so the value is read through getClickLaunch from the static handler without an
     * activity reference.
     */
    private static boolean clickLaunch = false;
    //判断是否是新用户
    private boolean isNewUser = false;
    /**
     * Set in loadFinish. Until then jump only records startJumpType and posts nothing.
     */
    private boolean isLoadingResource = false;
    private static boolean isGetResourceFinish = false;


    /**
     * Copies of the saved user preferences read in onCreate. They are pushed into MemData once
     * login goes ahead. birthday is never read in the shown code, so it stays null.
     */
    private String emailPhone;
    private String password;
    private  String facebookId;
    private long userId;
    private String userName;
    private String authToken;
    private String auth;
    private String birthday;
    private String avatarImageName;
    private int algorithmDataVersion;
    /**
     * Deep link delivered by the SingularUtils callback. It is empty until that callback runs, and
     * takes priority over every intent link.
     */
    private String singularDeeplink = "";
    /**
     * Set once the delayed onboarding query in newUserStart has run. The attribution callback
     * re-queries onboarding only after this.
     */
    private boolean hasQueryOnboardingExecuted = false;
    /**
     * Keeps a second NEW_USER from registering another attribution wait while one is pending.
     */
    private boolean isWaitingForFourInOneQrAttribution = false;
    private LoadingPresenter loadingPresenter;
    LoginUserInfoDataProcessing loginUserInfoDataProcessing = new LoginUserInfoDataProcessing();

    /**
     * Target message what recorded by jump, -1 until jump first runs. The ad, timeout,
     * splash-overlay and tap handlers all replay this value.
     */
    private int startJumpType = -1;


    /**
     * Error layout with a retry button, shown when the user-info request fails and no cached copy
     * exists.
     */
    FrameLayout errorView;
    TextView tryAgainButton;

    /**
     * The app start time is recorded here, before onCreate, so startup timing includes window
     * creation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AppLog.d("attachBaseContext");
        App.getInstance().setStartTime();
    }

    /**
     * Seconds left on the screen-ad countdown, set from the ad's skipSeconds in initAD.
     */
    private int countdown = -1;
    /**
     * Ad request state: 0 pending, 1 success, -1 failure. jump waits for the ad only while it is
     * 0, and onCreate sets -1 right away.
     */
    private int loading = 0;

    /**
     * Restores the stored session, starts background setup, picks the startup branch and records
     * launch tracking. Navigation itself happens later, once resources have loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Reference time for the 10-second jump limit and the 500 ms minimum delay in initData.
        startCreateUITime = System.currentTimeMillis();
        LocalApplication.getInstance().setInitSplash(true);
        StatusbarColorUtils.setFullScreen(this);
        setContentView(ProfileResourceIds.layout.profile_activity_loading_page);
        // Only a launcher tap that starts a new task marks the process as started from the icon.
        if (isTaskRoot() && isLauncherIntent(getIntent())) {
            App.sWasProcessStartedByIcon = true;
        }
        errorView = findViewById(taltedex.eh.com.shop2.R.id.lay_error_view);
        tryAgainButton = findViewById(taltedex.eh.com.shop2.R.id.btn_try_again);
        loadingPresenter = new LoadingPresenter(this);

        // Stored credentials are cached in fields and copied into MemData only when login goes
        // ahead.
        emailPhone = DataManager.getStringUserPref(this, "emailOrPhone");
        password = DataManager.getStringUserPref(this, "password");
        facebookId = DataManager.getStringUserPref(this, "facebook_id");
        userId = DataManager.getLongUserPref(this, "user_id");
        userName = DataManager.getStringUserPref(this, "username");
        authToken = DataManager.getStringUserPref(this, "authToken");
        auth = DataManager.getStringUserPref(this, "Autho");
        avatarImageName = DataManager.getStringUserPref(this, "head_path");
        algorithmDataVersion = DataManager.getIntUserPref(this, "algorithmDataVersion");
        // A passwordless magic-link launch with no saved token finishes this screen at once. The
        // passwordless code has already been handed to LoginUtils.
        if (TextUtils.isEmpty(authToken) && isNoPasswordLogin()) {
            finish();
            return;
        }
        // The token is put into MemData before the install-id, FTC and socket calls below, which
        // read it from there.
        MemData.setAuthToken(authToken);
        MemData.setAuth(auth);

        //前置
        initInstallId(true);
        // Runs only when an auth token exists; the FTC notice is cached as JSON, or as an empty
        // string on failure.
        getFTCNoticeInfo();

        XAppInfo.getInstance().init(getApplicationContext());

        //init 本地信息
        ResourceRequestUtil.getInstance().checkResourceInit();
        // The socket client's flag outlives a recreated activity, so Taltedex/Open is sent once per
        // start rather than once per recreation.
        boolean isPageStart = SocketClient.INSTANCE.isLoadingPageStart();
        // The socket reconnects with the current token on every creation.
        SocketClient.INSTANCE.setLoadingPageStart(true);
        SocketClient.INSTANCE.resetConnect(MemData.getAuthToken());
        //页面重建则不再次打Start事件
        if(!isPageStart){
            TrackerUtils.trackEvent("Taltedex/Open");
        }
        int lastLoginWayType = AppSp.getInstance().getLastLoginMethod();
        // A user counts as new only when the last login method is -1 or -2 and no user id is
        // stored.
        isNewUser = (lastLoginWayType == -1 || lastLoginWayType == -2) && userId == 0;
        // The coordinator reports whether this fresh-install launch must wait for QR attribution.
        // The flag is passed to SingularUtils and later checked before the NEW_USER jump.
        boolean shouldWaitForFourInOneAttribution = FourInOneQrFirstLaunchCoordinator.markAndCheckFreshInstallLaunch(isNewUser);
        // Attribution setup. The callback saves the delivered link for the handler and always
        // marks attribution resolved, even when this screen is already finishing.
        SingularUtils.getInstance().initSingular(this, "YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET", shouldWaitForFourInOneAttribution, new SingularUtils.HandlerDeepLinkCallback() {
            @Override
            public void onHandlerDeeplink(String link, boolean isDeepLink) {
                // For a new user whose onboarding query has already run, a late deep link triggers
                // one more onboarding query so the attribution can be applied.
                if (isDeepLink
                        && isNewUser(LoadingPageActivity.this)
                        && getHasQueryOnboardingExecuted(LoadingPageActivity.this)
                        && LoginUtils.INSTANCE.getOnboardingStart()) {
                    AppLog.devLog("Singular passthrough ready, re-query onboarding");
                    LoginUtils.INSTANCE.queryOnboarding();
                }
                if (isFinishing() || isDestroyed()) {
                    FourInOneQrFirstLaunchCoordinator.markAttributionResolved();
                } else {
                    setSingularDeeplink(LoadingPageActivity.this, link);
                    FourInOneQrFirstLaunchCoordinator.markAttributionResolved();
                }
            }
        });
        deeplinkTest();
        loadingPresenter.onAppActive(this);
        prepareOnboardingStartedContext();
        // Three startup branches. A launch from the shop SSO flow queries policy and onboarding, a
        // new user starts the intro, and an anonymous or logged-out user fetches onboarding. A
        // logged-in user does nothing here and waits for resources.
        if (ShopSsoLoginSession.isFromShop(this)) {
            LoginUtils.INSTANCE.queryPP();
            LoginUtils.INSTANCE.queryOnboarding();
        } else if (isNewUser) {
            newUserStart();
        } else if (userId == 0 || TextUtils.isEmpty(authToken)) {
            if (!TextUtils.isEmpty(MemData.getLocalCountryCode())) {
                loadingPresenter.getOnboarding();
            } else {
                // With no local country code yet, the onboarding fetch waits 1.8 s to give the
                // country lookup time.
                handler.postDelayed(() -> loadingPresenter.getOnboarding(), 1800L);
            }
        }
        // Marks the ad as not pending, so jump does not wait for an ad response.
        loading = -1;
        // Starts fetching the cold-start splash config, which jump later takes with
        // takePresentableConfig.
        SplashPreloadManager.preload(getApplicationContext());

        webReport();

        Intent launchIntent = getIntent();
        // Push launches are tracked with push, campaign and module ids when present. A "link"
        // containing ftc also sends a separate FTC click event with the same common map.
        if (launchIntent != null && launchIntent.getBooleanExtra("isPushNotification", false)){
            Map<String, Object> dataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
            String link = launchIntent.getStringExtra("link");
            if (!TextUtils.isEmpty(link) && link.contains("ftc")){
                TrackerUtils.trackEvent("Push/FTC/Click" ,dataMap);
            }

            String pushId = launchIntent.getStringExtra("pushId");
            if (pushId != null){
                dataMap.put("PushID", pushId);
            }
            String campaignId = launchIntent.getStringExtra("campaign_id");
            if (campaignId != null){
                dataMap.put("CampaignID", campaignId);
            }
            String webinarId = launchIntent.getStringExtra("moduleId");
            if (webinarId != null){
                dataMap.put("Webniar_Id", webinarId);
            }
            TrackerUtils.trackEvent("Push/Click" ,dataMap);
        }
        // The V2 push tracker is handed the whole intent and decides for itself whether it was a
        // notification open.
        PushOpenedTrackerV2.trackNotificationIntent(launchIntent, PushOpenedTrackerV2.isAppForeground());
        // The flag is set to true here. Reading false means it was cleared elsewhere since the
        // last launch, and a crash event is reported once.
        boolean isAnalysis = AppSp.getInstance().getNormalExitOvulation();
        if (!isAnalysis) {
            AppSp.getInstance().saveNormalExitOvulation(true);
            TrackerUtils.trackEvent("Ovulation/Analyze/Crash");
        }

        // Launch type for start tracking: newUser, login when there is no token, otherwise home.
        App.getInstance().setStartTrackMap("LoginType",isNewUser?"newUser":TextUtils.isEmpty(authToken)?"login":"home");

        // Playback data left from the last session is sent once and then cleared.
        if (UserInfoSp.getInstance().getVideoPlayDataMap() != null){
            TrackerUtils.trackEvent("Video/Playing", UserInfoSp.getInstance().getVideoPlayDataMap());
            UserInfoSp.getInstance().setVideoPlayDataMap("");
        }

        MessageDialogManager.getInstance().getPopupDialogConfig();

        ResourceRequestUtil.getInstance().checkCDNLinkTest();

    }



    /**
     * Request 1025 is the storage-permission screen. If granted, startup goes on; if not, a toast
     * explains it and the activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                initAfterPermissions();
            } else {
                Toast.makeText(this, getResources().getString(AppResources.string.common_manually_permission), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Login dispatch once resources are ready. A shop SSO launch goes to the login method screen,
     * select-mode users try auto-login, and everyone else goes through checkLogin.
     */
    private void initAfterPermissions() {

            // Stored credentials are copied into MemData only when a user id exists, so the login
            // screen starts from the current account.
            if (ShopSsoLoginSession.isFromShop(this)) {
                if (userId != 0) {
                    MemData.emailPhone = emailPhone;
                    MemData.userPswd = password;
                    MemData.userId = userId;
                    MemData.facebookId = facebookId;
                    MemData.userName = userName;
                    MemData.setAuthToken(authToken);
                    MemData.setAuth(auth);
                    MemData.birthday = birthday;
                    MemData.avatarLocalImageName = avatarImageName;
                    MemData.algorithmDataVersion = algorithmDataVersion;
                }
                // Marks the old login flow before handing over to the login method screen.
                LoginUtils.INSTANCE.setOldProcess(true);
                Intent intent = new Intent(this, LoginMethodAct.class)
                        .putExtra(LoginMethodAct.Companion.getLOGIN_STATE(), 0)
                        .putExtra("fromLaunch", true)
                        .putExtra("isFromOtherLogin", false)
                        .putExtra("isFromPhoneLogin", false);
                // An anonymous-account creation keeps its origin and asks the login screen to
                // allow going back.
                if ("FROM_ANONYMOUS_CREATE_ACCOUNT".equals(getIntent().getStringExtra("INTENT_EXTRA_FROM"))) {
                    intent.putExtra("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT").putExtra("needBack", "1");
                }
                startActivity(intent);
                finish();
                return;
            }
            // Auto-login path. MemData gets the stored profile but not the token, which the
            // auto-login presenter handles.
            if (UserInfoSp.getInstance().getEnterSelectModeState()) {
                MemData.emailPhone = emailPhone;
                MemData.userPswd = password;
                MemData.userId = userId;
                MemData.facebookId = facebookId;
                MemData.userName = userName;
                MemData.birthday = birthday;
                MemData.avatarLocalImageName = avatarImageName;
                MemData.algorithmDataVersion = algorithmDataVersion;

                AutoLoginPresenter presenter = new AutoLoginPresenter();
                presenter.autoLogin(this, new AutoLoginPresenter.OnAutoLoginCallback() {
                    @Override
                    public void onAutoSuccess(boolean isSyncUrl, LoginBean loginBean) {
                        // On success the sign-up controller takes over and this screen finishes
                        // with the enter animation.
                        SignUpLogDataController.getInstance().startAutoSignUp(LoadingPageActivity.this, loginBean, isSyncUrl);
                        finish();
                        AnimationUtils.enter(LoadingPageActivity.this);
                    }

                    @Override
                    public void onAutoFailed(String error) {
                        AppLog.d("autoLogin异常：" + error);
                        // A failed auto-login falls back to the normal stored-credential check.
                        runCheckLogin(LoadingPageActivity.this);
                    }
                });
            } else {
                checkLogin();
            }
    }

    /**
     * The splash overlay gets the back press first and can consume it.
     */
    @Override
    public void onBackPressed() {
        if (coldStartSplashOverlay != null && coldStartSplashOverlay.onHostBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    private long startCreateUITime;

    /**
     * Runs user setup on the DB thread, then posts a home jump. For owners it first loads the
     * algorithm days and initializes MemData. The jump is dropped if the screen finished or the
     * logged-in user changed meanwhile.
     */
    private void initData(boolean isOwner) {
        // Snapshot of the user id, compared in both callbacks to detect an account switch during
        // the async work.
        long oldUserId = MemData.userId;

        // Crash-reporting and SDK user ids are set on the DB thread before any jump.
        DBManager.sendDBRequest(() -> {
            App.getInstance().initCrashlyticsUserId();
            App.initSdkUserId();

            //检查完算法初始化后跳转
            Runnable jump = () -> runOnUiThread(() -> {
                // Runs on the UI thread because jump and the activity state checks need it.
                if (isFinishing() || isDestroyed()//界面完成
                        || oldUserId != MemData.userId//换号登录了
                ){
                    return;
                }
                // Keeps the loading screen up at least 500 ms from creation. Example: 200 ms
                // elapsed gives a 300 ms delay, while 800 ms elapsed gives -300 and is clamped to
                // 10 ms.
                jump(MSG_HOME, Math.max(10L, 500L - (System.currentTimeMillis() - startCreateUITime)));
            });

            // Only owners wait for the algorithm day data; other users jump straight away.
            if (isOwner){
                AlgorithmResolve.obtainDaysWithResult(result -> {
                    if (oldUserId != MemData.userId//换号登录了
                            || isFinishing() || isDestroyed()//界面完成
                    ) {
                        return;
                    }
                    // The finally block makes a failing initData still lead to the jump.
                    try {
                        MemData.initData();
                    }finally {
                        jump.run();
                    }
                });
            } else {
                jump.run();
            }
        });
    }

    /**
     * Uses the stored device id, or fetches an anonymous id from the server and stores it. A null
     * response or a server error leaves MemData without an anonymous id.
     */
    private void checkAndGetDeviceId() {
        String did = AppSp.getInstance().getDeviceId();
        if (TextUtils.isEmpty(did)) {
            ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
                @Override
                public void onSuccess(RespAnonymousID respAnonymousID) {
                    if (respAnonymousID == null) {
                        return;
                    }
                    AppSp.getInstance().saveDeviceId(respAnonymousID.anonymousId);
                    MemData.setAnonymousId(respAnonymousID.anonymousId);
                }

                @Override
                public void onServerError(String code, ApiErrorResponse errorResponse) {
                }
            });
        } else {
            MemData.setAnonymousId(did);
        }
    }

    //广告网络请求结束后继续跳转
    public void netADJump() {
        // Called when the ad request finishes, whether it succeeded or failed.
        getAdUtils().log("网络请求完成。0 加载中 1 获取数据成功  -1 失败. 网络结果： " + loading);
        if (isDestroyed()){
            return;
        }
        // The 10-second ad timeout is cancelled, since the result is in.
        handler.removeMessages(WAITING_TIME);
        // If login has not produced a jump target yet, nothing happens here. jump will run later
        // with loading already set.
        if (startJumpType == -1) {
            getAdUtils().log("本地数据没有加载完成");
            return;
        }
        jump(startJumpType, 0);
    }

    private ScreenAdUtils getAdUtils() {
        return ScreenAdUtils.getInstance();
    }

    /**
     * 网络请求回调广告配置
     * - 记录请求状态后继续跳转
     */
    private final EmptyObserver<ScreenAdResp> netCallBack = new EmptyObserver<ScreenAdResp>() {

        // Ad config callback, registered in queryAD and removed in onDestroy. It records success
        // or failure in loading, then re-runs the jump.
        @Override
        public void onSuccess(ScreenAdResp screenAdResp) {
            super.onSuccess(screenAdResp);
            setLoading(LoadingPageActivity.this, 1);
            //广告请求成功
            netADJump();
        }

        @Override
        public void onServerError(String code, ApiErrorResponse errorResponse) {
            super.onServerError(code, errorResponse);
            setLoading(LoadingPageActivity.this, -1);
            //广告请求失败
            netADJump();
        }
    };


    /**
     * Ticks once per second from COUNTDOWN messages. Example: with skipSeconds 3 the label reads
     * 3s, then 2s and 1s, and at the third tick countdown reaches 0 and the stored target is sent.
     */
    public void timeCountdown() {
        countdown--;
        if (countdown <= 0) {
            getAdUtils().log("闪屏页倒计时结束");
            handler.sendEmptyMessage(startJumpType);
            return;
        }
        setTvTime();
        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
    }

    /**
     * 等待超过10秒
     */

    public void waitingTimeEnd() {
        // Fires after the remaining part of the 10-second window while the ad request is still
        // pending. It jumps to the stored target without the ad.
        getAdUtils().log("开机屏超过10s.由于获取到网络请求数据超时");
        TrackerUtils.trackEvent("Boot/Ads/Loading10s");
        if (startJumpType == -1) {
            return;
        }
        handler.sendEmptyMessage(startJumpType);
    }

    /**
     * The presenter calls this to send the user back to the sign-up or splash route.
     */
    @Override
    public void againEnter() {
        jump(MSG_SIGN_UP, 0);
    }

    /**
     * Records the target and posts it, unless resources are still loading, a splash overlay takes
     * over, or the ad is pending. For new users it only records the target, since their route
     * comes from NEW_USER.
     */
    private void jump(int what, long delayMillis) {
        //确保主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppLog.d("jump 不在主线程，转投主线程执行");
            // Calls from background threads re-enter on the main thread, since the fields and the
            // overlay are touched below.
            handler.post(() -> jump(what, delayMillis));
            return;
        }
        // Recorded before any early return, so the later resume points (ad result, timeout,
        // overlay end, ad tap) replay the same target.
        startJumpType = what;
        long loadTime = System.currentTimeMillis() - startCreateUITime;
        // Milliseconds left of the 10-second limit. Example: 3 s after creation this is 7000.
        long lastTime = 10 * 1000 - loadTime;

        getAdUtils().log("jump逻辑 1.home,2登录,界面type:" + what + "  ,停留的时间" + loadTime);
        // Before loadFinish the target is only recorded. checkLogin reuses it once resources are
        // ready.
        if (!isLoadingResource) {
            AppLog.d("本地资源加载未完成...");
            return;
        }
        if (!isNewUser) {
            if (!coldStartSplashShown) {
                // The splash overlay is tried once per activity. If it shows, the jump is
                // postponed until onColdStartSplashFinished.
                SplashPendingConfig pendingConfig = SplashPreloadManager.takePresentableConfig();
                if (pendingConfig != null) {
                    coldStartSplashShown = true;
                    coldStartSplashOverlay = ColdStartSplashOverlay.show(this, pendingConfig, this::onColdStartSplashFinished);
                    if (coldStartSplashOverlay != null) {
                        return;
                    }
                    AppLog.d("启动屏未能展示,跳过");
                }
            } else {
                // Later jumps while the overlay is still showing are ignored, so no second route
                // is sent.
                if (coldStartSplashOverlay != null && coldStartSplashOverlay.isPresenting()) {
                    //当前已进入启动屏展示阶段,避免重复发路由
                    AppLog.d("启动屏展示中,本次 jump 不重复发路由");
                    return;
                }
            }
            //启动屏未展示开始广告逻辑
            if (loading == 0) {
                // While the ad request is pending, the jump waits for the rest of the 10-second
                // window. netADJump cancels this wait when the response arrives.
                getAdUtils().log("网络请求未完成,剩余停留时间:" + lastTime);
                handler.sendEmptyMessageDelayed(WAITING_TIME, lastTime);
                return;
            }
            // Past 10 seconds the jump is posted at once and the timeout is tracked.
            if (lastTime <= 0) {
                getAdUtils().log("开机屏超过10s.加载用户数据超时");
                handler.sendEmptyMessageDelayed(what, 0);
                TrackerUtils.trackEvent("Boot/UserData/Loading10s");
                return;
            }
            getAdUtils().log("不显示广告。0 加载中 1 获取数据成功  -1 失败. 网络请求状态： " + loading);
            // Normal case: post the target after the delay the caller asked for.
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * Set once the overlay is shown, so it is presented at most once.
     */
    private boolean coldStartSplashShown = false;
    private ColdStartSplashOverlay coldStartSplashOverlay = null;
    /**
     * Overlay callback. It resumes the stored jump, or if no target exists yet, removes the
     * overlay so the loading screen stays usable.
     */
    private void onColdStartSplashFinished() {
        AppLog.d("启动屏展示结束,继续跳转");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (startJumpType != -1) {
            handler.sendEmptyMessage(startJumpType);
        } else if (coldStartSplashOverlay != null) {
            // 启动屏播完后如果尚无跳转目标也要把 overlay 摘掉
            AppLog.d("启动屏结束但无跳转目标,就地摘除 overlay");
            coldStartSplashOverlay.dismissNow();
        }
    }

    //初始化公共资源

    private void loadFinish() {
        // Opens the gate in jump before the login dispatch, so the jump from checkLogin or enter
        // is not dropped.
        isLoadingResource = true;
        initAfterPermissions();
        checkAndGetDeviceId();
    }

    private void deeplinkTest() {
    }

    /**
     * 根据监听动画的记载
     */
    private void logAnim(String s) {
        AppLog.d("anim: " + s);
    }


    /**
     * 初始化
     * 1. 记住密码，进入app
     */
    private void checkLogin() {
        // With a stored user, MemData is filled and the presenter checks whether the account is
        // signed in on another device. Otherwise a non-logged-in user goes to the splash route
        // after 500 ms, or to an already recorded target.
        if (userId != 0) {
            MemData.emailPhone = emailPhone;
            MemData.userPswd = password;
            MemData.userId = userId;
            MemData.facebookId = facebookId;
            MemData.userName = userName;
            MemData.setAuthToken(authToken);
            MemData.setAuth(auth);
            MemData.birthday = birthday;
            MemData.avatarLocalImageName = avatarImageName;
            MemData.algorithmDataVersion = algorithmDataVersion;
            loadingPresenter.checkLoginInOther(this);
        } else {
            jump(startJumpType == -1 ? MSG_SIGN_UP : startJumpType, 500L);
        }
    }

    /**
     * Stops the ad countdown. The ad tap and skip handlers send the target themselves.
     */
    private void removeAllMessage() {
        handler.removeMessages(COUNTDOWN);
    }

    private void forecastChangeTomorrow() {
        AlgUtil.callForcastDateBeforToday();
    }

    /**
     * Registers the ad callback before the request is sent, so the response cannot be missed.
     */
    private void queryAD() {
        getAdUtils().addNetCallBack(netCallBack);
        getAdUtils().queryScreenAd(this);
    }

    /**
     * Saves the user info and, when isReset is set, reloads the user hive list and runs initData,
     * which leads to the home jump. For owners it also refreshes the cycle data, using the
     * server's app-start auto-call flag.
     */
    private void initBaseInfo(boolean isOwner, UserBaseInfo userBaseInfo, boolean isReset,boolean needSave) {
        AppLog.devLog("进入首页: " + isReset);
        loginUserInfoDataProcessing.saveBaseInfo(userBaseInfo,needSave);
        if (isReset) {
            UserHive userHive = new UserHive();
            userHive.getUserHiveList(false);
            initData(isOwner);
        }
        if (userBaseInfo != null && isOwner) {
            refreshCycle(userBaseInfo.isAppStartAutoCallFam());
        }
    }

    private void setTvTime() {
        if (isDestroyed()){
            return;
        }
        TextView tvTime = findViewById(ProfileResourceIds.id.tv_time);
        // Label format is the remaining seconds followed by the skip text, for example 3s plus the
        // skip string.
        tvTime.setText(countdown + "s " + getString(AppResources.string.common_skip));
    }

    /**
     * Back key events go to the splash overlay first, mirroring onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && coldStartSplashOverlay != null
                && coldStartSplashOverlay.onHostBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The overlay follows the host lifecycle so its media can pause and resume with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (coldStartSplashOverlay != null) {
            coldStartSplashOverlay.onHostResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (coldStartSplashOverlay != null) {
            coldStartSplashOverlay.onHostPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (coldStartSplashOverlay != null) {
            coldStartSplashOverlay.onHostStop();
        }
    }

    /**
     * Destroys the overlay and unregisters the ad callback. It also clears the backend push link
     * so a later launch does not reuse it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coldStartSplashOverlay != null) {
            coldStartSplashOverlay.onHostDestroy();
            coldStartSplashOverlay = null;
        }
        getAdUtils().removeNetCallBack(netCallBack);
        //清空后台链接
        AppSp.getInstance().saveStringKeyValue("PUSH_DEEPLINK_LINK_KEY",null);
    }

    /**
     * 资源加载完成
     */

    @Subcriber
    public void receiverResourceLoadFinish(ResourceLoadFinishMsg resourceMsg){
        // Resource-ready event from EventBus.
        LoadingPageActivity.isGetResourceFinish = true;
        // A null message counts as success. On success the Flutter base URL is refreshed and
        // loading continues through the country-code wait.
        if (resourceMsg == null || resourceMsg.isLoadFinish()) {
            AppLog.d("资源文件解析并加载成功");
            FlutterUtils.INSTANCE.refreshBaseUrl(App.API_BASE_URL);

            AppLog.d("进行跳转");
            handler.sendEmptyMessage(WAITING_CND_RESPONSE_TIME);

        }else {
            // On failure, resource init is retried after 200 ms, which can lead to another event.
            handler.postDelayed(()->{
                ResourceRequestUtil.getInstance().checkResourceInit();
            },200L);
        }
    }

    /**
     * The presenter calls this when the account was signed in elsewhere. Session and user data are
     * wiped on the UI thread, the email or phone is kept for the next login, and a forced-logout
     * dialog is shown.
     */
    @Override
    public void loginInOtherDevice() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read before MemData.clear, since it is restored into prefs after clearPref.
                String emailOrPhone = MemData.emailPhone;
                FourInOneSessionBridge.prepareLogout(MemData.userId);
                MemData.clear();
                DataManager.clearPref(LoadingPageActivity.this);
                DataManager.saveUserPref(LoadingPageActivity.this, "emailOrPhone", emailOrPhone);
                ThirdPartyTermsUtils.getInstance().logoutHandle();
                new ReminderModel().deleteAllReminder();
                ReminderWorkerManger.getInstance().cancelWorker(LoadingPageActivity.this);
                TestPlanNotificationScheduler.cancelAll(LoadingPageActivity.this);
                QBSharedPrefsHelper.getInstance().clearAllData();
                QbUsersDbManager.getInstance().clearAllData();
                // Other screens hear about the forced logout through this event.
                EventBus.getDefault().post(new SignInOtherDeviceMsg());
                AlertDialog dialog = new AlertDialog(LoadingPageActivity.this);
                dialog.showForceLogoutDlg();

            }
        });

    }

    @Override
    public boolean canShowLogoutDialog() {
        return true;
    }

    /**
     * Priority reported to the message dialog system.
     */
    @Override
    public int getMessagePriority() {
        return 100000;
    }

    static boolean getClickLaunch() {
        return clickLaunch;
    }

    /**
     * Passes the intent's link candidates to the onboarding tracker: data URI, "link", "launchUrl"
     * and "uri".
     */
    private void prepareOnboardingStartedContext() {
        Intent launchIntent = getIntent();
        if (launchIntent == null) {
            OnboardingStartedTracker.prepareLaunchContext(isNewUser);
            return;
        }
        Uri data = launchIntent.getData();
        OnboardingStartedTracker.prepareLaunchContext(
                isNewUser,
                data == null ? null : data.toString(),
                launchIntent.getStringExtra("link"),
                launchIntent.getStringExtra("launchUrl"),
                launchIntent.getStringExtra("uri")
        );
    }

    /**
     * True only for an ACTION_MAIN intent in the LAUNCHER category, which is how a home-screen
     * icon launches the app.
     */
    private boolean isLauncherIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        return Intent.ACTION_MAIN.equals(action)
                && categories != null
                && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Starts the new-user intro and schedules the onboarding query. When the request country
     * contains "IN", the animation is skipped and NEW_USER fires after 2.5 s. Otherwise the Lottie
     * animation plays and NEW_USER fires when it ends.
     */
    private void newUserStart() {
        String countryCode = MemData.getRequestCountry();
        boolean shouldSkipIntro = false;
        if (!TextUtils.isEmpty(countryCode)) {
            shouldSkipIntro = countryCode.contains("IN");
        }
        AppLog.devLog("localCountryCode: "
                + countryCode + " , " + shouldSkipIntro);
        App.getInstance().setStartTrackMap("StartPageNoAnim",String.valueOf(shouldSkipIntro));
        // Delay before the onboarding query: 3.5 s with the animation, 2.2 s without it, and 0
        // once a local country code is known.
        long delayMillis = 3500;

        if (shouldSkipIntro) {
            delayMillis = 2200;
            handler.postDelayed(() -> {
                handler.sendEmptyMessage(NEW_USER);
            }, 2500);
        } else {
            findViewById(ProfileResourceIds.id.fl).setBackgroundResource(ProfileResourceIds.drawable.profile_start_theme_drawable1);
            LottieAnimationView view = findViewById(ProfileResourceIds.id.animation_view);
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
            long startTime = System.currentTimeMillis();
            App.getInstance().setStartTrackMap("StartPageAnimStart",String.valueOf(App.getInstance().startIntervalTime()));
            // The NEW_USER message is sent from the animation end, so the jump waits for the whole
            // animation.
            view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.sendEmptyMessage(NEW_USER);
                    App.getInstance().setStartTrackMap("StartPageAnimTime", System.currentTimeMillis()-startTime+"");
                }
            });

        }

        if (!TextUtils.isEmpty(MemData.getLocalCountryCode())){
            delayMillis = 0;
        }

        // The privacy policy query starts at once; only the onboarding query is delayed.
        LoginUtils.INSTANCE.queryPP();
        // The flag is set inside the delayed task, so the attribution callback re-queries only
        // after the first query has run.
        handler.postDelayed(() -> {
            hasQueryOnboardingExecuted = true;
            LoginUtils.INSTANCE.queryOnboarding();
        }, delayMillis);

    }

    /**
     * Static accessors used by the static MyHandler and by anonymous callbacks to read and change
     * this activity's private state.
     */
    static boolean isNewUser(LoadingPageActivity activity) {
        return activity.isNewUser;
    }

    static boolean getHasQueryOnboardingExecuted(LoadingPageActivity activity) {
        return activity.hasQueryOnboardingExecuted;
    }

    static String getSingularDeeplink(LoadingPageActivity activity) {
        return activity.singularDeeplink;
    }

    static int getStartJumpType(LoadingPageActivity activity) {
        return activity.startJumpType;
    }

    static void setLoading(LoadingPageActivity activity, int value) {
        activity.loading = value;
    }

    static void runCheckLogin(LoadingPageActivity activity) {
        activity.checkLogin();
    }

    static void setSingularDeeplink(LoadingPageActivity activity, String link) {
        activity.singularDeeplink = link;
    }

    static void setClickLaunch(boolean value) {
        clickLaunch = value;
    }

    static ScreenAdUtils getScreenAdUtils(LoadingPageActivity activity) {
        return activity.getAdUtils();
    }

    static void runInitInstallId(LoadingPageActivity activity, boolean retryOnFail) {
        activity.initInstallId(retryOnFail);
    }

    static boolean checkShouldWaitForFourInOneQrAttribution(LoadingPageActivity activity) {
        return activity.shouldWaitForFourInOneQrAttribution();
    }

    static void runLoadResourceFinish(LoadingPageActivity activity) {
        activity.loadResourceFinish();
    }

    static void runInitBaseInfo(
            LoadingPageActivity activity,
            boolean isOwner,
            UserBaseInfo userBaseInfo,
            boolean isReset,
            boolean needSave
    ) {
        activity.initBaseInfo(isOwner, userBaseInfo, isReset, needSave);
    }

    static void runRemoveAllMessage(LoadingPageActivity activity) {
        activity.removeAllMessage();
    }

    /**
     * Only new users can wait. While a wait is pending it keeps returning true, without
     * registering the callback a second time.
     */
    private boolean shouldWaitForFourInOneQrAttribution() {
        if (!isNewUser) {
            return false;
        }
        if (isWaitingForFourInOneQrAttribution) {
            return true;
        }
        // The coordinator runs the callback once attribution resolves. The flag is cleared and
        // NEW_USER is sent again if the screen is still alive.
        boolean waiting = FourInOneQrFirstLaunchCoordinator.waitForAttributionResolutionIfNeeded(() -> {
            isWaitingForFourInOneQrAttribution = false;
            if (!isFinishing() && !isDestroyed()) {
                handler.sendEmptyMessage(NEW_USER);
            }
        });
        if (waiting) {
            isWaitingForFourInOneQrAttribution = true;
        }
        return waiting;
    }

    private void loadResourceFinish() {
        // Logging is set up on the RxJava io scheduler so it does not block startup; an error is
        // only logged.
        Schedulers.io().scheduleDirect(() -> {
            try {
                XLog.getInstance().init(getApplicationContext());
            }catch (Exception e){
                AppLog.d("日志-===" + e.getMessage());
            }
        });
        loadFinish();
    }

   /**
    * Called by the presenter once login is confirmed. Without a token it does nothing, otherwise
    * it checks the partner mode and continues with the owner flag.
    */
   @Override
    public void enter() {
       if (TextUtils.isEmpty(MemData.getAuthToken())) {
           //没有authToken
           return;
       }
       PartnerModelUtils.getInstance().checkPartner(() -> onFinishCheck(PartnerModelUtils.getInstance().isOwner()));
   }

    /**
     * 入口检查：刷新首页Tab配置，先用本地缓存的用户信息，再请求后台用户信息
     */
    private void onFinishCheck(boolean isOwner) {
            // Cached user info is used to go home at once, and the server copy is fetched in
            // parallel.
            new HomeTabService().refreshHomeTabMenus();
            UserBaseInfo userBaseInfo = loginUserInfoDataProcessing.getLocalBaseInfo();
            // True when a cached copy exists. It decides whether the server result must trigger
            // setup and whether errors are shown.
            boolean isResetData = userBaseInfo != null;

            if (isResetData) {
                AppLog.devLog("读取UserBaseInfo缓存,直接进入首页");
                initBaseInfo(isOwner, userBaseInfo, true, false);
            }

            ServerApi.execute(
                    ServerApi.apiService().getUserBaseInfo(true),
                    new HttpObserver<UserBaseInfo>() {
                        @Override
                        public void onSuccess(UserBaseInfo serverBaseInfo) {
                            errorView.setVisibility(View.GONE);
                            // When the server copy matches the cache, nothing is saved or redone.
                            if (isResetData && loginUserInfoDataProcessing.isSample(userBaseInfo, serverBaseInfo)) {
                                AppLog.devLog("后台数据和本地数据,没用区别");
                                return;
                            }
                            // The server copy is saved. Setup and the home jump run again only
                            // when there was no cache, since otherwise initData already ran.
                            runInitBaseInfo(LoadingPageActivity.this, isOwner, serverBaseInfo, !isResetData, true);
                        }

                        @Override
                        public void onServerError(String code, ApiErrorResponse errorResponse) {
                            // With a cached copy the launch already went ahead, so errors are
                            // ignored.
                            if (isResetData) {
                                return;
                            }
                            Toast.makeText(LoadingPageActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                            // The retry button runs enter again, which repeats the partner check
                            // and the request.
                            tryAgainButton.setOnClickListener(v -> enter());
                            errorView.setVisibility(View.VISIBLE);
                        }
                    });

    }


    /**
     * Posts a merge-data event when the launch data URI contains merge_accounts.
     */
    private void mergeAccount(){
        Intent intent = getIntent();
        if (intent.getData() != null){
            String data = intent.getData().toString();
            if (!TextUtils.isEmpty(data) && data.contains("merge_accounts")){
                AppLog.d("有合并账号的请求: " + data);
                EventBus.getDefault().post(new MergeDataMsg());
            }
        }
    }

    /**
     * 刷新算法数据周期
     * @param isOwner 启动时是否自动调用算法
     */
    private void refreshCycle(boolean isOwner) {
        // Runs only when the server asks for an algorithm call at start or a pending flag asks for
        // one.
        if (!isOwner && !ResourceRequestUtil.instance.isNeedCallAlgByLoading) {
            return;
        }
        AlgorithmResolve.obtainDays(() -> {

            // A pending call first uploads the daily log data.
            if (ResourceRequestUtil.instance.isNeedCallAlgByLoading){
                DataSynchronizationManager manager = new DataSynchronizationManager();
                manager.uploadDailyLogData();
            }
            MemData.initData();
            if (isOwner || ResourceRequestUtil.instance.isNeedCallAlgByLoading) {
                if (isOwner) {
                    AppLog.d("配置调用了一次算法，userId: " + UserInfoSp.getInstance().getTaltedexUserId());
                }
                //根据算法数据版本处理
                if (MemData.algorithmDataVersion == 2 ||algorithmDataVersion==2) {
                    // Version 2 on either the MemData copy or the stored preference takes the
                    // record-to-cycle path; any other value is converted from old to new.
                    NewAlgInfoUtil.recordToCycle();
                } else {
                    NewAlgInfoUtil.oldToNewAlg();
                }
                // Cleared after one run, so the loading-time call happens only once.
                ResourceRequestUtil.instance.isNeedCallAlgByLoading = false;
            }
        });
    }

    //初始化跟踪广告的参数
    private void initAD(boolean isShowAd) {
        // With no ad data it jumps straight away. Otherwise it sets up the countdown, click and
        // skip handlers and loads the image. The countdown and impression tracking start only when
        // isShowAd is true.
        if (isDestroyed()) {
            return;
        }
        ScreenAdResp data = getAdUtils().getData();
        if (data == null) {
            //没有广告
            jump(startJumpType, 0);
            return;
        }
        // The label is set right away, so it reads the full skipSeconds before the first tick.
        countdown = data.skipSeconds;
        setTvTime();
        if (isShowAd) {
            findViewById(ProfileResourceIds.id.cl_ad).setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
            //开始展示的埋点
            getAdUtils().getHelp().showTrack(data.event, data.eventAttribute);
            TrackerUtils.trackEventOnePar("StartPage/PV", "Activity_ID", data.activityId);
        }
        // Tapping the ad marks a click launch, which reaches MainActivity as fromLaunch, and jumps
        // at once.
        ImageView ad = findViewById(ProfileResourceIds.id.iv_ad);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScreenAdUtils(LoadingPageActivity.this).log("点击闪屏页内容");
                setClickLaunch(true);
                getScreenAdUtils(LoadingPageActivity.this).setClick(true);
                handler.sendEmptyMessage(getStartJumpType(LoadingPageActivity.this));
                runRemoveAllMessage(LoadingPageActivity.this);
                //点击展示的埋点
                getScreenAdUtils(LoadingPageActivity.this).getHelp().clickTrack(data.event, data.eventAttribute);
                TrackerUtils.trackEventOnePar("StartPage/Click", "Activity_ID", data.activityId);
            }
        });
        findViewById(ProfileResourceIds.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScreenAdUtils(LoadingPageActivity.this).log("点击闪屏页右上角跳过");
                handler.sendEmptyMessage(getStartJumpType(LoadingPageActivity.this));
                runRemoveAllMessage(LoadingPageActivity.this);
                //跳过展示的埋点
                getScreenAdUtils(LoadingPageActivity.this).getHelp().skipTrack(data.event, data.eventAttribute);
            }
        });

        // The image loads last, after the handlers are in place.
        GlideHelper.loadIntoView(this, data.pictureUrl, ad, 0, null);
    }

    /**
     * Caches the FTC notice JSON for later screens. A server error stores an empty string, which
     * replaces any older notice.
     */
    private void getFTCNoticeInfo() {
        if (TextUtils.isEmpty(MemData.getAuthToken())) {
            return;
        }
        ServerApi.getFTCNoticeInfo(new HttpObserver<FTCNoticeInfo>() {
            @Override
            public void onSuccess(FTCNoticeInfo ftcNoticeInfo) {
                if (ftcNoticeInfo != null) {
                    AppLog.d("获取FTCNoticeInfo成功：" + ftcNoticeInfo);
                    AppSp.getInstance().saveFTCNoticeInfo(new Gson().toJson(ftcNoticeInfo));
                }
            }

            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                AppLog.d("获取FTCNoticeInfo失败：" + errorResponse.toString());
                AppSp.getInstance().saveFTCNoticeInfo("");
            }
        });
    }

    /**
     * Uses the stored install id or requests one with the device id. With retryOnFail true a
     * failed request is retried once with false, so at most two requests are made, and each
     * failure is tracked.
     */
    private void initInstallId(boolean retryOnFail) {
        String oldInstallId = AppSp.getInstance().getInstallId();
        if (TextUtils.isEmpty(oldInstallId)) {
            InstallReq req = new InstallReq();
            req.setAnonymousId(AppSp.getInstance().getDeviceId());
            ServerApi.execute(
                    ServerApi.apiService().getInstallId(req),
                    new HttpObserver<RespInstall>() {
                        @Override
                        public void onSuccess(RespInstall respInstall) {
                            if (respInstall == null) {
                                return;
                            }
                            SysUtil.InstallId = respInstall.installId;
                            AppSp.getInstance().saveInstallId(respInstall.installId);
                        }

                        @Override
                        public void onServerError(String code, ApiErrorResponse errorResponse) {
                            if (retryOnFail) {
                                runInitInstallId(LoadingPageActivity.this, false);
                            }
                            TrackerUtils.trackEvent("Backen/Install/Fail");
                        }
                    });
        } else {
            SysUtil.InstallId = oldInstallId;
        }
    }

    /**
     * A URI path containing /magicLink hands its code and type to LoginUtils and returns whether
     * passwordless login applies. Any other launch returns false.
     */
    private boolean isNoPasswordLogin() {
        Uri data = getIntent().getData();
        if (data != null) {
            AppLog.d("deeplink, data:" + data);
            String path = data.getPath();
            if (path != null) {
                // 判断是否是免密登录
                if (path.contains("/magicLink")) {
                    AppLog.devLog("免密登录..");
                    String code = data.getQueryParameter("code");
                    String type = data.getQueryParameter("type");
                    LoginUtils.INSTANCE.setPasswordlessCode(code, type);
                    return LoginUtils.INSTANCE.isPasswordless();
                }
            }
        }
        return false;
    }

    /**
     * A data URI containing webQuiz is parsed into a web report bean. It is stored only when a
     * response id is present.
     */
    private void webReport() {
        Uri data = getIntent().getData();
        if (data != null) {
            String url = data.toString();
            AppLog.d("webQuiz: " + url + " ,path:" + data.getPath());
            if (!TextUtils.isEmpty(url) && url.contains("webQuiz")) {
                WebReportBean bean = new WebReportBean(data.getQueryParameter("response_id"),
                        data.getQueryParameter("quiz_source"), data.getQueryParameter("typeform_id"));
                if (!TextUtils.isEmpty(bean.webReportId)) {
                    MemData.setWebReportType(bean);
                }
            }
        }
    }

}

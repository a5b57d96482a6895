/*
 * Presenter behind the main activity that runs startup and session tasks for it. The constructor
 * registers the presenter on the default EventBus and creates a proxy presenter. onDestroy
 * unregisters it, disposes the socket subscriptions gathered through addDispose and destroys the
 * review helper, so the two calls must be paired. The activity calls contract methods to resend
 * install bind data, refresh email verification, listen for pushed popups, check Google Play
 * services, fetch messages and route launch links. EventBus handlers react to logout, re-login,
 * membership and popup-check events, and both fetched and stored messages end in showPopUpMessage,
 * which updates the unread count and red dot.
 */
package taltedex.eh.com.ehpremomapp.main.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.taltedex.common.flutter.DynamicFileUtils;
import com.taltedex.common.flutter.FlutterBean;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.common.flutter.FourInOneSessionBridge;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.review.GooglePlayReviewUtil;
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.EntranceScenarioParam;
import com.taltedex.taltedex.common.biz.utils.MembershipCacheRefresher;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.payment.googlePay.GooglePayHelp;
import com.taltedex.socket.client.biz.PushMessageSocketClient;
import com.taltedex.socket.client.biz.SmtPopupSocketClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.greendao.MessageDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.TaltedexActivity;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.main.AppFieldsSnapshot;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.contract.BaseMainContract;
import taltedex.eh.com.ehpremomapp.main.model.MessageModel;
import taltedex.eh.com.ehpremomapp.main.view.base.BaseMainActivity;
import taltedex.eh.com.ehpremomapp.pulse.PulseIntegration;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.profile.model.ThirdGoogleModel;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPopupMessageDataMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState;
import taltedex.eh.com.utillibrary.eventBusMsg.Login21;
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutFor215Msg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class BaseMainPresenter implements BaseMainContract.Presenter {

    /**
     * View
     */
    private BaseMainActivity mActivity;
    /**
     * Holds the socket subscriptions from addPushDialogMessage so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Lets the free-test jump and launch-URL handling in schemeToOpenActivity run only on its
     * first call; later calls only do the coupon and jump-page steps.
     */
    private boolean isFirstIn = true;
    /**
     * Bound to the looper of the thread that builds the presenter, so the delayed jumps in
     * schemeToOpenActivity run on that thread.
     */
    private Handler handler = new Handler();

    public BaseMainPresenter(BaseMainActivity activity) {
        this.mActivity = activity;
        EventBus.getDefault().register(this);
        // proxyPresenter is declared further down, but field initializers run before the
        // constructor body, so it already exists here.
        proxyPresenter.create(activity);
    }

    public void addDispose(Disposable... disposables) {
        // Only a null container is replaced; an RxJava CompositeDisposable that was already
        // disposed by onDestroy disposes anything added later right away.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.addAll(disposables);
    }

    /**
     * Shared by getNewMessage, which asks it for new-type messages, and postNewMessage, which
     * saves the server list through it and counts what it returns.
     */
    public MessageModel messageModel = new MessageModel(null);
    private MainProxyPresenter proxyPresenter = new MainProxyPresenter();

    /**
     * 检查AppsFlyer安装归因数据是否需要补传
     */
    @Override
    public void checkOpenInstallBindData() {
        boolean installErrorState = UserInfoSp.getInstance().getInstallDataErrorState();
        boolean installAnRegister = UserInfoSp.getInstance().getInstallAnRegister();
        // When the again-upload flag is already set, only the pending-register flag is cleared;
        // otherwise an upload is tried only while the pending flag is set and the stored bind data
        // is non-empty.
        if (UserInfoSp.getInstance().getAgainUploadInstallData()) {
            UserInfoSp.getInstance().saveInstallAnRegister(false);
        } else if (installAnRegister) {
            final String bindData = UserInfoSp.getInstance().getInstallBindData();
            String deviceId = AppSp.getInstance().getDeviceId();
            if (!TextUtils.isEmpty(bindData)) {
                ServerApi.uploadAppsFlyerBindData(bindData, deviceId, new HttpObserver<RespEmpty>() {
                    @Override
                    public void onServerError(String requestApiName, ApiErrorResponse response) {
                        AppLog.d("AppsFlyer数据回调延迟后补偿失败：" + response.getMessage());
                        if (!UserInfoSp.getInstance().getAgainUploadInstallData()) {
                            UserInfoSp.getInstance().saveAgainUploadInstallData(false);
                        }
                    }

                    @Override
                    public void onSuccess(RespEmpty resp) {
                        AppLog.d("AppsFlyer数据回调延迟后补偿成功");
                        // Success sets the again-upload flag and clears the pending flag, so later
                        // calls take the first branch and never upload again.
                        UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                        UserInfoSp.getInstance().saveInstallAnRegister(false);
                    }
                });
            }
        }
    }

    @Override
    public void refreshEmailStatus() {
        ServerApi.getEmailVerifyStatus(new HttpObserver<String>() {
            @Override
            public void onServerError(String requestApiName, ApiErrorResponse response) {
                AppLog.d("refreshEmailStatus异常：" + requestApiName);
            }

            @Override
            public void onSuccess(String resp) {
                // Email counts as confirmed unless the reply is empty or contains NeedConfirm;
                // e.g. "Confirmed" gives true, while "" or "NeedConfirm" gives false. A server
                // error leaves the previous value in place.
                MemData.isConfirmEmail = !(TextUtils.isEmpty(resp) || resp.contains("NeedConfirm"));
                AppLog.d("邮箱confirm状态：" + resp);
            }
        });
    }

    @Override
    public void addPushDialogMessage() {
        // Both socket streams are observed on the main thread and their subscriptions go into the
        // composite, so they stay live until onDestroy.
        addDispose(
                PushMessageSocketClient.INSTANCE.dialogMessageListener()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(smtPushMessage -> {
                            // Copies the socket message into a DialogPushMessage for EventBus,
                            // passing the message type as its enum name.
                            DialogPushMessage message = new DialogPushMessage(smtPushMessage.getMessageId(),
                                    smtPushMessage.getType().name(), smtPushMessage.getData(),
                                    smtPushMessage.getPriority(), smtPushMessage.getPopupKey(),
                                    smtPushMessage.getLastPushTime(), smtPushMessage.getEventId());
                            AppLog.d("MessageDialogManager 收到一条消息弹窗推送：" + message);
                            // Owners get every popup; other users get only the types that
                            // filterPartnerPushMessage accepts.
                            if (PartnerModelUtils.getInstance().isOwner()) {
                                EventBus.getDefault().post(message);

                            } else {
                                //根据消息类型做了一些过滤
                                String eventType = smtPushMessage.getType().name();
                                if (!TextUtils.isEmpty(eventType)) {
                                    if (filterPartnerPushMessage(eventType)) {
                                        EventBus.getDefault().post(message);
                                    }
                                }
                            }
                        }),
                SmtPopupSocketClient.INSTANCE.chatEventEducationMessageListener()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(smtPopupMessages -> {
                            // For owners these events are ignored; for other users they only
                            // trigger a chat refresh, and the payload itself is not read.
                            if (!PartnerModelUtils.getInstance().isOwner()) {
                                // 更新one_chat消息
                                FlutterUtils.INSTANCE.refreshOneChatMessage();
                            }
                        })
        );
    }

    /**
     * 非owner用户只接收以下类型的弹窗消息
     * PARTNER_POPUP
     * SURVEY_MANAGER
     */
    private boolean filterPartnerPushMessage(String eventType) {
        // Matching is exact and case-sensitive against the type's enum name.
        return "PARTNER_POPUP".equals(eventType)
                || "SURVEY_MANAGER".equals(eventType);
    }

    /**
     * 根据推送的launchUrl判断是否需要限制其他弹窗
     */
    @Override
    public void checkNeedLimitDialog() {
        // Nothing changes unless the activity's intent marks a push-notification launch with a
        // non-empty launchUrl.
        Intent intent = mActivity.getIntent();
        boolean pushNotification = intent.getBooleanExtra("isPushNotification", false);
        String launchUrl = intent.getStringExtra("launchUrl");
        AppLog.d("isPushNotification: " + pushNotification);
        if (pushNotification) {
            AppLog.d("launchUrl: " + launchUrl);
            if (!TextUtils.isEmpty(launchUrl)) {
                // Limiting applies to any URL containing webview, and to http URLs that lack the
                // app's own scheme string; e.g. a link to an outside web page limits other
                // dialogs, while an http URL carrying the app scheme does not.
                boolean needLimitOther = launchUrl.contains("webview") ||
                        (launchUrl.startsWith("http") && !launchUrl.contains(mActivity.getString(AppResources.string.scheme_url)));
                AppLog.d("needLimitOther: " + needLimitOther);
                MessageDialogManager.getInstance().setPushNotification(needLimitOther);
            }
        }
    }

    @Override
    public void checkPlayServicesAvailable() {
        // Any exception is caught and printed, so the caller continues, but the steps after the
        // throwing call are skipped.
        try {
            // 0 is ConnectionResult.SUCCESS; any other status, such as missing or outdated Play
            // services, counts as unavailable.
            boolean gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity) == 0;
            // The review dialog helper is set up in both cases and is told whether Play services
            // are present.
            GooglePlayReviewUtil.Companion.get().initReviewDialog(mActivity, gmsAvailable);
            if (!gmsAvailable) {
                AppLog.d("This device not support gms");
            } else {
                AppLog.d("This device support gms");
                // Pay readiness and the Firebase token are requested only when Play services are
                // available.
                new GooglePayHelp().isReadyToPay(mActivity, isReady -> {
                    // A null result leaves the stored readiness flag as it was.
                    if (isReady != null) {
                        FlutterBean.isReadyToGooglePay = (Boolean) isReady;
                    }
                    return null;
                });
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // A failed token fetch is logged, and no token is sent to the server.
                    if (!task.isSuccessful()) {
                        AppLog.w("Fetching FCM registration token failed:" + task.getException());
                        return;
                    }
                    String token = task.getResult();
                    ThirdPartyTermsUtils.getInstance().sendFirebaseTokenToServer(token);
                });
            }
            // 1：支持gms，2：不支持gms，状态变化时上报
            int servicesState = gmsAvailable ? 1 : 2;
            int savedServicesState = UserInfoSp.getInstance().getGooglePlayServicesAvailable();
            // A saved 0 matches neither 1 nor 2, so the first run always saves a state and tracks
            // one event. After that, an event is tracked only when availability flips; e.g. saved
            // 1 and now unavailable gives 2, which is saved and tracked as NotInstalled.
            if (savedServicesState == 0 || servicesState != savedServicesState) {
                UserInfoSp.getInstance().setGooglePlayServicesAvailable(servicesState);
                TrackerUtils.trackEvent(gmsAvailable ? "AskReview/GooglePlay/Installed" : "AskReview/GooglePlay/NotInstalled");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPopupDialogList() {
        MessageDialogManager.getInstance().getPopupDialogList(mActivity);
    }

    /**
     * Time in ms of the last accepted getNewMessage call; the start value 0 lets the first call
     * through.
     */
    private long loadMessageTime = 0;


    @Subcriber
    public void checkHomeNewPopupMessage(HomeNewPopupMessageShowState msg) {
        // 不做处理
    }

    @Subcriber
    private void handleLogoutFor215Msg(LogoutFor215Msg msg) {
        logoutUser();
    }

    @Subcriber
    private void handleLogin21(Login21 msg) {
        // All open activities are finished before the login flow starts from this activity.
        ActivityManagerUtil.finishAllActivity();
        LoginUtils.INSTANCE.login21(mActivity);
    }

    @Subcriber
    private void handleMembershipChanged(MembershipMsg msg) {
        // A null event is ignored; otherwise only the change type is passed on to the membership
        // cache refresher.
        if (msg == null) {
            return;
        }

        MembershipCacheRefresher.getInstance().onMembershipChanged(msg.type);
    }

    @Subcriber
    public void checkPopupMessageDataMsg(CheckPopupMessageDataMsg msg) {
        // Selects this user's messages of types 9 to 12 that are neither marked as popups nor
        // displayed yet, highest priority first; the where clauses are ANDed with the OR group of
        // types.
        List<Message> logMessageList = DBManager.getDaoInstance().
                getMessageDao().queryBuilder()
                .where(MessageDao.Properties.User_id.eq(MemData.userId))
                .whereOr(MessageDao.Properties.Type.eq(9),
                        MessageDao.Properties.Type.eq(10),
                        MessageDao.Properties.Type.eq(11),
                        MessageDao.Properties.Type.eq(12))
                .where(MessageDao.Properties.IsPopup.eq(0))
                .where(MessageDao.Properties.Displayed.eq(0))
                .orderDesc(MessageDao.Properties.Priority)
                .build().list();
        if (logMessageList != null && logMessageList.size() > 0) {
            showPopUpMessage(logMessageList);
            // The messages are counted first and then marked displayed in one transaction, so the
            // next event does not count them again.
            for (Message msg_pop : logMessageList) {
                msg_pop.setDisplayed(1);
            }
            DBManager.getDaoInstance().getMessageDao().updateInTx(logMessageList);
        }
    }


    @Override
    public void getNewMessage() {
        //时间间隔不能小于2000ms
        long current_time = System.currentTimeMillis();
        // Calls within 2000 ms of the last accepted one are dropped; e.g. last at 10000 and now
        // 11500 gives 1500, so nothing runs.
        if ((current_time - loadMessageTime) > 2000) {
            DataManager.sendGetNewHttpRequest("getMessageList", new String[0], new BaseCallback<MessageListData>() {
                @Override
                protected void on200Resp(MessageListData resp) {
                    AppLog.d("获取MessageList成功");
                    postNewMessage(resp.getData());
                }

                @Override
                protected void onNon200Resp(MessageListData resp) {
                    AppLog.d("获取MessageList失败");

                    // Non-200 replies and failures also reach postNewMessage, with null in place
                    // of the server data.
                    postNewMessage(null);
                }

                @Override
                protected void onFailure(Throwable t) {
                    AppLog.d("获取MessageList失败");
                    AppLog.i(t.getMessage());

                    postNewMessage(null);
                }
            });
            messageModel.getNewTypeMessageList();
            // The timestamp is taken once the requests are started, not when they finish, so the
            // 2000 ms window counts from dispatch.
            loadMessageTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus handlers from running against a destroyed activity;
        // disposing ends both socket subscriptions.
        EventBus.getDefault().unregister(this);
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
        GooglePlayReviewUtil.Companion.get().destroy();
    }


    public void postNewMessage(MessageListData.MessageListInfo messageListInfo) {
        // The messages returned by the model's save step are what gets counted.
        List<Message> logMessageList = messageModel.saveMessageList(messageListInfo);
        showPopUpMessage(logMessageList);
    }


    @Override
    public void schemeToOpenActivity(BaseMainContract.JumpCallback callback) {
        // 进入App直接拉起免费测试
        if (isFirstIn) {
            // Cleared before the checks, so this block does not run again even when no jump
            // happens.
            isFirstIn = false;
            boolean jumpedFreeTest = false;
            if (MemData.getUserBaseInfo() != null && MemData.getUserBaseInfo().getActivities() != null &&
                    !MemData.getUserBaseInfo().getActivities().isEmpty()) {
                List<UserBaseInfo.Activity> activities = MemData.getUserBaseInfo().getActivities();
                for (UserBaseInfo.Activity activityInfo : activities) {
                    // Only the first entry whose name matches the free-test activity and which is
                    // open is acted on; the loop breaks there whether or not the jump is made.
                    if (activityInfo!=null&&TaltedexActivity.GUARANTEE_FREE_TESTS.getText().equals(activityInfo.getName())) {   // 是否有 免费测试
                        if (activityInfo.isOpen()) { // 是否开启对应活动
                            // The stored flag is set before the jump, so later launches skip the
                            // free test.
                            if (!PersonalInfoSp.getInstance().getIsGotoFreeTestState()) {
                                PersonalInfoSp.getInstance().setIsGotoFreeTest();
                                PregnancyPlanUtils.jumpFreeTest(mActivity);
                                jumpedFreeTest = true;//如果跳转免费测试，推送的launchUrl不处理。
                            }
                            break;
                        }
                    }
                }
            }
            if (!jumpedFreeTest) {
                String launchUrl = mActivity.getIntent().getStringExtra("launchUrl");
                if (launchUrl != null) {
                    String linkType = mActivity.getIntent().getStringExtra("linkType");
                    // Without a linkType, the URL is handled as NativeApp.
                    if (linkType == null) {
                        linkType = IntentType.NativeApp.name();
                    }
                    //使用Handler延迟500ms跳转
                    String finalLinkType = linkType;
                    boolean launchUrlOrigin = mActivity.getIntent().getBooleanExtra(EntranceScenarioParam.EXTRA_LAUNCH_URL_ORIGIN, false);
                    handler.postDelayed(() -> AppUtils.handleCustomIntent(mActivity, IntentType.fromValue(finalLinkType), launchUrl, launchUrlOrigin), 500L);
                }
            }
        }

        //如果是通过优惠券进入，直接请求发奖
        String couponSchemeData = App.couponSchemeData;
        // The coupon data is a static field checked on every call. It is reset to empty after
        // either server reply, so the reward is requested once for each value.
        if (couponSchemeData != null && !TextUtils.isEmpty(couponSchemeData)) {
            Uri uri = Uri.parse(App.couponSchemeData);
            String params = uri.getQueryParameter("params");
            String channel = uri.getQueryParameter("channel");
            // Both query parameters must be present; otherwise the data stays in place and is
            // checked again on the next call.
            if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(channel)) {
                ServerApi.getCouponReward(channel, params, new HttpObserver<RespEmpty>() {

                    @Override
                    public void onServerError(String requestApiName, ApiErrorResponse response) {
                        AppLog.d("请求发奖信息失败：" + response.getMessage());
                        App.couponSchemeData = "";
                    }

                    @Override
                    public void onSuccess(RespEmpty resp) {
                        AppLog.d("请求发奖信息成功：");
                        App.couponSchemeData = "";
                    }
                });
            }
        }
        String launchJumpPage = UserInfoSp.getInstance().getLaunchAppJumpToPage();
        // A non-empty saved jump page fires the callback after 2000 ms; the page value itself is
        // not passed on.
        if (!TextUtils.isEmpty(launchJumpPage)){
            handler.postDelayed(() ->{
                callback.onJumpToPage();
            },2000L);
        }
    }

    /**
     * Counts the messages that add to the unread total and notes whether any of them should set
     * the stored popup flag.
     */
    public void showPopUpMessage(List<Message> popMessageList) {
        boolean hasPopup = false;
        int countPop = 0;
        for (Message msg : popMessageList) {
            int msg_type = msg.getType();
            // The listed types always count. Type 9 counts only when it is not a popup and its
            // priority is not -1, and any other type adds nothing; e.g. types [1, 6, 9 marked
            // popup] give a count of 1, from the 6.
            if (msg_type == 2 || msg_type == 3 || msg_type == 4 || msg_type == 6 || msg_type == 12 || msg_type == 7 || msg_type == 8 || msg_type == -1 || msg_type == 10 || msg_type == 11) {
                countPop += 1;
            } else if (msg_type == 9) {
                if (!msg.getIsPopup() && msg.getPriority() != -1) {
                    countPop += 1;
                }
            }
            // Types 1, 6, 7 and 8 set the popup flag, so type 1 sets it without adding to the
            // count.
            switch (msg_type) {
                case 1:
                    hasPopup = true;
                    break;
                case 6:
                    hasPopup = true;
                    break;
                case 7:
                    hasPopup = true;
                    break;
                case 8:
                    hasPopup = true;
                    break;
                default:
                    break;
            }
        }
        // The new count is added to the stored one, so counts build up across calls; e.g. stored 3
        // plus 2 counted here saves 5.
        countPop = countPop + MessagePushUtil.getUserNewMessageCount(mActivity);
        MessagePushUtil.setUserNewMessageCount(mActivity, countPop);
        // The red dot shows when either the invite count or the new-message count is above zero.
        boolean hasMessage = MessagePushUtil.getUserInviteMessageCount(mActivity) > 0 || MessagePushUtil.getUserNewMessageCount(mActivity) > 0;
        PartnerModelUtils.getInstance().setNeedShowMessageRedDot(hasMessage);
        // The popup flag is only ever set to true here, never cleared.
        if (hasPopup) {
            PersonalInfoSp.getInstance().saveHavePopupMessage(true);
        }
        FlutterUtils.INSTANCE.refreshHomeMessageRedot();
    }

    private void logoutUser() {
        PulseIntegration.clearToken();
        AppFieldsSnapshot.clear();

        // The account name is read before MemData.clear and the preference wipe below, because
        // both would erase it.
        String emailOrPhone = MemData.emailPhone;
        // Falls back to the stored account name when memory holds none.
        if ((emailOrPhone == null) || emailOrPhone.isEmpty()) {
            emailOrPhone = DataManager.getStringUserPref(mActivity, "emailOrPhone");
        }
        // 清除会员缓存
        MembershipUtils.memberEntranceInfo = null;
        MembershipFeatureGateManager.onAccountChanged(null);
        // 在清除 userId 之前通知 Flutter 准备登出
        FourInOneSessionBridge.prepareLogout(MemData.userId);
        // 清除内存里的会话数据
        MemData.clear();

        // 清除本地保存的会话信息，保留登录账号
        DataManager.clearPref(mActivity);
        // Written back right after clearPref, so the account name is the only preference left from
        // the session.
        DataManager.saveUserPref(mActivity, "emailOrPhone", emailOrPhone);

        // Third-party terms state, local reminders and scheduled test-plan notifications are
        // cleared next.
        ThirdPartyTermsUtils.getInstance().logoutHandle();
        new ReminderModel().deleteAllReminder();
        TestPlanNotificationScheduler.cancelAll(mActivity);


        // A fresh model is built and its client set up only so it can sign out of Google.
        ThirdGoogleModel mThirdGoogleModel = new ThirdGoogleModel(null);
        mThirdGoogleModel.initClient(mActivity);
        mThirdGoogleModel.GoogleLoginOut();
        // Cycle warnings, tracking parameters, dynamic files and sign-up survey data are cleared
        // last.
        NineCycleWarningUtil.getInstance().clear();
        TrackCommonUtils.INSTANCE.clearAllGeneralParameters();

        DynamicFileUtils.INSTANCE.clearDynamic();
        SignUpLogDataController.clearSurvey();
    }

}

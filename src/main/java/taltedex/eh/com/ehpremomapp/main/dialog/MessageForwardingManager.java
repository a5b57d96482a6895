/*
 * Takes server-pushed popup messages and shows each one, through a callback that init registers
 * with MessageDialogManager. The callback reads the message's system popup source type and chooses
 * how to handle the data. The data is either parsed as JSON with Gson or decoded by SocketClient
 * and parsed with parseFrom. The popup is then shown as a Flutter page, a routed web view, a
 * native dialog or a slide-in snack bar, or posted on EventBus. Activity lifecycle calls keep
 * mLastResumedActivity current, and the callback refuses any message while no page is resumed.
 * Many display paths call setIsShowDialog once something is on screen. DialogDismissHandler and
 * the slide snack bar's dismiss callback call reCheckShowDialog so that the manager can look at
 * its pending messages again.
 */
package taltedex.eh.com.ehpremomapp.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.ActivityPageModel;
import com.taltedex.taltedex.common.biz.api.entity.home.LogPopBean;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.invite.InviteFriendsDialogInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.test.EHOPKInfoModel;
import com.taltedex.taltedex.common.biz.api.entity.response.user.UserSurvey;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.dialog.manamger.MiscarriagePopupGuard;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.slide.EHSnackBar;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker;
import com.taltedex.taltedex.common.biz.utils.RedemptionPopupGuard;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.connect.domain.popup.message.CustomPageItem;
import com.taltedex.taltedex.connect.domain.popup.message.PopupDataItem;
import com.taltedex.taltedex.connect.domain.popup.message.PopupEvent;
import com.taltedex.taltedex.connect.domain.popup.message.PopupEventItem;
import com.taltedex.taltedex.connect.domain.popup.message.PopupEventType;
import com.taltedex.taltedex.connect.domain.popup.message.PopupSay;
import com.taltedex.taltedex.connect.domain.popup.message.PopupSlideItem;
import com.taltedex.taltedex.connect.domain.popup.message.SlideDirectionType;
import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage;
import com.taltedex.socket.client.SocketClient;
import com.taltedex.socket.event.AmazonCouponManagerPopup;
import com.taltedex.socket.event.ChatBotEvent;
import com.taltedex.socket.event.DialogPushedEvent;
import com.taltedex.socket.event.InviteActivityManagerPopup;
import com.taltedex.socket.event.ReviewDialogPushedEvent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ovulation.view.dialog.OPKTestAfterTipDialog;
import taltedex.eh.com.profile.dialog.InviteFriendDialog;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

/**
 * Process-wide singleton. Its state, the resumed activity and the current snack bar, is written
 * from lifecycle callbacks and read by the popup callback and by delayed runnables posted on the
 * main looper.
 */
public class MessageForwardingManager {

    /**
     * Returns true if the miscarriage popup guard blocks this popup key.
     */
    private boolean blockedByMiscarriage(String popupKey) {
        // Asks MiscarriagePopupGuard, using the popup key and the current MemData user id. When
        // blocked it logs and returns true. Callers run this check inside their delayed runnables
        // or server callbacks, so the decision reflects the state at display time rather than at
        // message arrival.
        if (MiscarriagePopupGuard.shouldBlock(popupKey, MemData.userId)) {
            AppLog.i("LEO-5549 \u786E\u8BA4\u6D41\u4EA7\u540E\u53D6\u6D88\u5F85\u6253\u5F00\u7684\u8425\u9500\u5F39\u7A97: " + popupKey);
            return true;
        }
        return false;
    }

    /**
     * The "what" code of the Message handed to MessageDialogManager in init; DialogDismissHandler
     * acts only on messages carrying this code.
     */
    private final int DISMISS_CODE = 1076;

    /**
     * Volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly constructed instance.
     */
    private static volatile MessageForwardingManager instance;
    /**
     * Set in onPageResume and cleared in onPagePause. While it is null, the popup callback returns
     * false and leaves the message unhandled.
     */
    private Activity mLastResumedActivity = null;
    /**
     * The slide popup currently on screen. It is assigned in showSlideDialog, cleared in its
     * onDismissed callback, and dismissed by onMainTabChange.
     */
    private EHSnackBar mEhSnackBar;
    /**
     * fm id for custom page push popup
     */
    private static final String CUSTOM_PAGE_FM = "266";

    //The singleton pattern enclosed here uses a synchronized lock
    public static MessageForwardingManager getInstance() {
        // The outer null check avoids taking the lock on every call once the instance exists. The
        // inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (instance == null) {
            // lock on target class
            synchronized (MessageForwardingManager.class) {
                if (instance == null)
                    instance = new MessageForwardingManager();
            }
        }
        return instance;
    }

    /**
     * Returns null whenever no page is currently resumed, for example between onPagePause and the
     * next onPageResume.
     */
    public Activity getLastResumedActivity() {
        return mLastResumedActivity;
    }

    /**
     * Registers the dismiss message and the popup callback with MessageDialogManager. The
     * callback's boolean result tells the manager whether a message was handled; every failed
     * parse or missing field returns false.
     */
    public void init() {

        // The no-argument Handler constructor binds to the calling thread's Looper, so init must
        // run on a thread that has one (normally the main thread); otherwise Android throws. The
        // obtained message is targeted at that handler.
        Message msg = new DialogDismissHandler().obtainMessage(DISMISS_CODE);
        MessageDialogManager.getInstance().init(msg, message -> {
            // With no resumed activity there is nothing to attach a dialog or page to, so the
            // message is reported as not handled.
            if (mLastResumedActivity == null) {
                return false;
            }
            AppLog.d("\u9700\u8981\u5F39\u51FA\u6D88\u606F\u7C7B\u578B\uFF1A" + message.getSystemPopupSourceType());
            String data = message.getData();
            if (data == null) {
                return false;
            }
            AppLog.d("\u9700\u8981\u5F39\u51FA\u6D88\u606F\u5185\u5BB9\uFF1A" + data);
            // Each case name is the source type sent by the server. Any type not listed here falls
            // through to the final return false.
            switch (message.getSystemPopupSourceType()) {
                case "IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN":
                    try {
                        // The page opens 800 ms later on the activity's main looper, but true is
                        // returned at once. The try only covers scheduling; exceptions thrown
                        // inside the runnable surface later and are not caught here. If the guard
                        // blocks the popup at run time, nothing opens and setIsShowDialog is not
                        // called.
                        new Handler(mLastResumedActivity.getMainLooper()).postDelayed(() -> {
                            if (blockedByMiscarriage("IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN")) {
                                return;
                            }
                            FlutterPage.openFlutterPage("claimMembershipPopup")
                                    .navigation(mLastResumedActivity);
                            MessageDialogManager.getInstance().setIsShowDialog();
                        }, 800);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("\u5370\u5EA6\u6D3B\u52A8\u5F39\u7A97\u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                //礼包码激活定向会员
                case "GIFT_CODE_MANAGER":
                    try {
                        // Returns as soon as the delayed runnable is posted, so true means
                        // "scheduled", not "shown".
                        showMembershipGiftDialog(mLastResumedActivity, data);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("GIFT_CODE_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "REVIEWS_POP_UP_MANAGER":
                    try {
                        // Gson returns null for empty JSON input, and that case is reported as not
                        // handled. Malformed JSON throws and is caught below.
                        ReviewDialogPushedEvent event = gson.fromJson(data, ReviewDialogPushedEvent.class);
                        if (event == null) {
                            return false;
                        }
                        // Handling is delegated entirely to EventBus subscribers. The message
                        // counts as handled even if no subscriber displays anything.
                        EventBus.getDefault().post(event);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("DAILY_LOG_POP_UP_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "DAILY_LOG_POP_UP_MANAGER":
                    try {
                        LogPopBean logPopBean = gson.fromJson(data, LogPopBean.class);
                        if (logPopBean == null) {
                            return false;
                        }
                        // The push id and the current user id are attached before posting so that
                        // the subscriber receives both alongside the parsed payload.
                        logPopBean.pushId = message.getId();
                        logPopBean.userID = UserInfoSp.getInstance().getTaltedexUserId();
                        EventBus.getDefault().post(logPopBean);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("DAILY_LOG_POP_UP_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "POP_UP_MANAGER":
                    try {
                        // showPushDialog declares throws Exception for decoding and protobuf
                        // parsing errors; any such failure turns into false here.
                        return showPushDialog(mLastResumedActivity, message.getPopupKey(), data);
                    } catch (Exception e) {
                        AppLog.d("POP_UP_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "PARTNER_POPUP":
                    try {
                        // The Flutter route name is fixed, and the raw data string is forwarded
                        // without being parsed.
                        showFlutterPushDialog(mLastResumedActivity, "PregnancyTipDialog", data);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("PARTNER_POPUP \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "SURVEY_MANAGER": {
                    try {
                        // True is returned only when a non-empty URL was found and the web view
                        // dialog was shown. An empty URL or a parse error leaves the block and
                        // reaches the return false below.
                        UserSurvey surveyManager = gson.fromJson(data, UserSurvey.class);
                        if (surveyManager == null) {
                            return false;
                        }
                        String url = surveyManager.url;
                        if (!TextUtils.isEmpty(url)) {
                            // The survey URL passes through getAppWebViewUrl and then
                            // getWebViewUrl. The dialog is opened as PASSIVE with back navigation
                            // disabled.
                            new WebViewTransDialog(mLastResumedActivity, OpenType.PASSIVE).builder()
                                    .setUrl(UrlUtil.getWebViewUrl(UrlUtil.getAppWebViewUrl(url)))
                                    .setNoBack(true).show();
                            return true;
                        }
                    } catch (Exception e) {
                        AppLog.d("SURVEY_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                    }
                    return false;
                }
                case "ACTIVITIES_MANAGER":
                    return showActivityPageDialog(mLastResumedActivity, message.getPopupKey(), data);
                case "AI_BOT_MANAGER":
                    try {
                        // The data string is decoded by SocketClient into bytes, then parsed as a
                        // PushMessage protobuf.
                        PushMessage pushMessage = PushMessage.parseFrom(getDataArray(data));
                        return showChatBot(pushMessage);
                    } catch (Exception e) {
                        AppLog.d("AI_BOT_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "INVITE_FRIENDS_POPUP":
                    try {
                        InviteFriendsDialogInfo inviteFriendsDialogInfo = gson.fromJson(data, InviteFriendsDialogInfo.class);
                        if (inviteFriendsDialogInfo == null) {
                            return false;
                        }
                        // The server message id is passed to the dialog together with the parsed
                        // info.
                        showInviteFriendDialog(mLastResumedActivity, inviteFriendsDialogInfo, message.getId());
                        return true;
                    } catch (Exception e) {
                        AppLog.d("DAILY_LOG_POP_UP_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "INVITE_ACTIVITY_MANAGER":
                    try {
                        InviteActivityManagerPopup inviteActivityManagerPopup = gson.fromJson(data, InviteActivityManagerPopup.class);
                        if (inviteActivityManagerPopup == null) {
                            return false;
                        }
                        showInviteActivityDialog(mLastResumedActivity, inviteActivityManagerPopup);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("InviteActivityManagerPopup \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
                case "AMAZON_COUPON_MANAGER":
                    try {
                        // The payload is parsed only to confirm it is valid JSON that is not
                        // empty. The original string, not the parsed object, is what the coupon
                        // page receives.
                        AmazonCouponManagerPopup amazonCouponManagerPopup = gson.fromJson(data, AmazonCouponManagerPopup.class);
                        if (amazonCouponManagerPopup == null) {
                            return false;
                        }
                        showAmazonCouponDialog(mLastResumedActivity, data);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("POP_UP_MANAGER \u89E3\u6790\u5F02\u5E38\uFF1A" + e.getMessage());
                        return false;
                    }
            }
            return false;
        });
    }

    /**
     * The page name is always recorded. The current path is also set to that name, but only for
     * pages whose type is not PAGE_TYPE_NATIVE.
     */
    public void receiverPageChange(PageChangedEvent pageChangedEvent) {
        MessageDialogManager.getInstance().setCurrentPageName(pageChangedEvent.pageName);
        if (!pageChangedEvent.pageType.equals("PAGE_TYPE_NATIVE")) {
            MessageDialogManager.getInstance().setCurrentPath(pageChangedEvent.pageName);
        }
    }

    /**
     * Hands the message to the manager with the current activity, which is null while no page is
     * resumed.
     */
    public void receiverPopupMessage(DialogPushMessage message) {
        MessageDialogManager.getInstance().addAndCheckShowDialogMessage(mLastResumedActivity, message);
    }

    /**
     * The activity is stored before the manager is notified, so that any popup the manager shows
     * from onPageResume goes through a callback that sees the new activity.
     */
    public void onPageResume(Activity activity) {
        mLastResumedActivity = activity;
        MessageDialogManager.getInstance().onPageResume(mLastResumedActivity);
    }

    /**
     * Clearing the activity makes the popup callback decline messages until the next resume. The
     * snack bar is dismissed so that a slide popup does not outlive the page that showed it.
     */
    public void onPagePause() {
        mLastResumedActivity = null;
        onMainTabChange();
    }


    public void onMainTabChange() {
        if (mEhSnackBar != null) {
            mEhSnackBar.dismiss();
        }
    }

    /**
     * An inner, non-static class, so it reads mLastResumedActivity at the moment the dismiss
     * message is handled, not the value it had when init ran.
     */
    private final class DialogDismissHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            int msgId = msg.what;
            if (msgId == DISMISS_CODE) {
                MessageDialogManager.getInstance().reCheckShowDialog(mLastResumedActivity);
            }
        }
    }

    /**
     * Decoding is delegated to SocketClient. showPushDialog treats a null result as an invalid
     * payload.
     */
    private byte[] getDataArray(String data) {
        return SocketClient.INSTANCE.decodeString(data);
    }

    /**
     * Shows the activity page popup selected by the popup key.
     *
     * @param data     \u4E3A\u5F88\u590D\u6742\u7684\u6570\u636E\u7ED3\u6784
     * @return true: \u6D88\u8017\u8BE5\u5E7F\u64AD\u4FE1\u606F  false: \u4E0D\u6D88\u8017\u8BE5\u5E7F\u64AD\u4FE1\u606F
     */
    private boolean showActivityPageDialog(Context context, String popupKey, String data) {
        // Both the key and the data are required; if either is empty, the method returns false
        // without parsing anything.
        if (!TextUtils.isEmpty(popupKey) && !TextUtils.isEmpty(data)) {
            switch (popupKey) {
                case "JOIN_GUARANTEE_FOR_OPK":
                case "POP_UP_WINDOWS_FOR_OPK":
                    // Both OPK keys open the same dialog, and only JOIN_GUARANTEE_FOR_OPK sets the
                    // join flag. For example, POP_UP_WINDOWS_FOR_OPK gives joinTestPlan false.
                    boolean joinTestPlan = "JOIN_GUARANTEE_FOR_OPK".equals(popupKey) ? true : false;
                    EHOPKInfoModel ehopkInfoModel = gson.fromJson(data, EHOPKInfoModel.class);
                    new OPKTestAfterTipDialog(context, ehopkInfoModel, joinTestPlan)
                            .builder()
                            .setCancelable(true)
                            .show();
                    return true;
                case "ACTIVITY_PAGE":
                    ActivityPageModel model = gson.fromJson(data, ActivityPageModel.class);
                    String url = model.getPageUrl();
                    // The payload must mark itself as an activity page and carry a non-empty URL;
                    // otherwise it is not handled.
                    if (!model.isActivityPage() || TextUtils.isEmpty(url)) {
                        return false;
                    }
                    // A relative path is resolved into a usable H5 path by ResourceRequestUtil,
                    // while a URL that already begins with http is kept unchanged.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        url = ResourceRequestUtil.getInstance().getUsableH5Path(url);
                    }
                    AppLog.d("getActivityPage response：" + url);
                    // The membership request comes from ScreenAdUtils with its check limit turned
                    // off. The server's answer decides whether the page actually opens.
                    HisOrderMembership membership = ScreenAdUtils.getInstance().getHisOrderMembership(context);
                    membership.setCheckLimit(false);
                    // An effectively final copy, needed because the anonymous observer below
                    // captures it.
                    String finalUrl = url;
                    ServerApi.getActivityPage(membership, new EmptyObserver<ActivityPageModel>() {
                        @Override
                        public void onServerError(String showMsg, ApiErrorResponse error) {
                            super.onServerError(showMsg, error);
                            AppLog.d("getActivityPage response error：" + error);
                        }

                        @Override
                        public void onSuccess(ActivityPageModel activityModel) {
                            super.onSuccess(activityModel);
                            AppLog.d("getActivityPage response open：" + activityModel.hasActivityPageData + " , " + finalUrl);
                            // The page opens only when the server reports activity page data. The
                            // miscarriage guard is checked at response time under the
                            // ACTIVITIES_MANAGER key.
                            if (activityModel.hasActivityPageData) {
                                if (blockedByMiscarriage("ACTIVITIES_MANAGER")) {
                                    return;
                                }
                                openFullScreenWebViewPage(context, finalUrl);
                            }
                        }
                    });
                    // Returns true before the server answers, so a server error or a negative
                    // answer still counts as handled, with nothing shown.
                    return true;
            }
        }
        return false;
    }

    /**
     * Handles POP_UP_MANAGER payloads (PopupSay / PopupEvent).
     * @return true: \u6D88\u8017\u8BE5\u5E7F\u64AD\u4FE1\u606F  false: \u4E0D\u6D88\u8017\u8BE5\u5E7F\u64AD\u4FE1\u606F
     */
    private boolean showPushDialog(Context context, String popupKey, String data) throws Exception {
        if (!TextUtils.isEmpty(popupKey) && !TextUtils.isEmpty(data)) {
            // The payload is a SocketClient-encoded string; decoding yields the protobuf bytes for
            // PopupSay or PopupEvent.
            byte[] dataB = getDataArray(data);
            if (dataB == null) {
                return false;
            }
            switch (popupKey) {
                case "PopupSay":
                    PopupSay popupSay = PopupSay.parseFrom(dataB);
                    if (popupSay == null) {
                        return false;
                    }
                    List<PopupDataItem> dataItems = popupSay.getPopupDataList();
                    if (dataItems == null || dataItems.isEmpty()) {
                        return false;
                    }
                    // Only the first data item is posted. Any further items in the list are not
                    // used.
                    EventBus.getDefault().post(new DialogPushedEvent(dataItems.get(0)));
                    return true;
                case "PopupEvent":
                    PopupEvent result = PopupEvent.parseFrom(dataB);
                    if (result == null) {
                        return false;
                    }
                    // Slide and custom page events carry their own items and are handled before
                    // membership data is read. The remaining event types all require
                    // getMembershipData.
                    if (result.getEventType() == PopupEventType.SlidePopup) {
                        showSlideDialog(result.getPopupSlide());
                        return true;
                    }
                    if (result.getEventType() == PopupEventType.CustomPage) {
                        return openCustomPage(context, result.getCustomPage());
                    }
                    PopupEventItem item = result.getMembershipData();
                    if (item == null) {
                        return false;
                    }
                    if (result.getEventType() == PopupEventType.Membership) {
                        // When the redemption guard suppresses membership popups, the server is
                        // told to ignore this popup id, and false is returned so the message is
                        // not treated as shown.
                        if (RedemptionPopupGuard.shouldSuppressMembershipPopup()) {
                            ignorePopupDialog(item.getId());
                            return false;
                        }
                        EventBus.getDefault().post(new DialogPushedEvent(item));
                        return true;
                    } else if (result.getEventType() == PopupEventType.ActivityFullPopup) {
                        // The path is built from the item ids before it is resolved. For example,
                        // id 12 and campaign 7 give "popup/activityPopup?popupId=12&campaignId=7".
                        // If resolution yields an empty string, control falls to the checks below
                        // and ends at break.
                        String url = ResourceRequestUtil.getInstance().getUsableH5Path("popup/activityPopup?popupId=" + item.getId() + "&campaignId=" + item.getCampaignId());
                        AppLog.d("ActivityFullPopup showPushDialog url\uFF1A" + url);
                        if (!TextUtils.isEmpty(url)) {
                            openFullScreenWebViewPage(context, url);
                            return true;
                        }
                    }
                    if (result.getEventType() == PopupEventType.SimpleLandingPage) {
                        // Same scheme as above with the onboarding landing page path. For example,
                        // id 12 and campaign 7 give
                        // "popup/simpleLandingPage?page=onboarding&popupId=12&campaignId=7".
                        String url = ResourceRequestUtil.getInstance().getUsableH5Path("popup/simpleLandingPage?page=onboarding&popupId=" + item.getId() + "&campaignId=" + item.getCampaignId());
                        AppLog.d("SimpleLandingPage showPushDialog url\uFF1A" + url);
                        if (!TextUtils.isEmpty(url)) {
                            openFullScreenWebViewPage(context, url);
                            return true;
                        }
                    }
                    // Reached by event types with no matching branch, or when the resolved URL is
                    // empty; both end in return false below.
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * \u81EA\u5B9A\u4E49\u63A8\u5E7F\u9875\u5F39\u7A97
     */
    private boolean openCustomPage(Context context, CustomPageItem customPage) {
        AppLog.d("openCustomPage id\uFF1A" + customPage.getId()
                + "\uFF0CcampaignId\uFF1A" + customPage.getCampaignId()
                + "\uFF0ClinkType\uFF1A" + customPage.getBannerLinkType()
                + "\uFF0Clink\uFF1A" + customPage.getLink()
                + "\uFF0ClandingPage\uFF1A" + customPage.getLandingPage()
                + "\uFF0CtemplateId\uFF1A" + customPage.getTemplateId());
        // The custom page is mapped onto a CalendarBannerResp so that EventHelp.bannerClick can
        // route it like a calendar banner click.
        CalendarBannerResp banner = new CalendarBannerResp();
        banner.bannerLinkType = customPage.getBannerLinkType();
        // Membership links need a landing page and carry the template id. Every other link type
        // needs a link URL instead. A missing required field returns false before any tracking
        // happens.
        if (banner.isMembershipType()) {
            if (TextUtils.isEmpty(customPage.getLandingPage())) {
                return false;
            }
            banner.landingPage = customPage.getLandingPage();
            banner.templateInfo = new CalendarBannerResp.TemplateInfo();
            banner.templateInfo.id = customPage.getTemplateId();
        } else {
            if (TextUtils.isEmpty(customPage.getLink())) {
                return false;
            }
            // popupId is always appended to the link, and campaignId only when present. For
            // example, id 5 and campaign 9 cause addParamToUrl to run twice, adding popupId=5 and
            // then campaignId=9.
            String linkUrl = UrlUtil.addParamToUrl(customPage.getLink(), "popupId=" + customPage.getId());
            if (!TextUtils.isEmpty(customPage.getCampaignId())) {
                linkUrl = UrlUtil.addParamToUrl(linkUrl, "campaignId=" + customPage.getCampaignId());
            }
            banner.link = linkUrl;
        }
        // Order tracking and the view event are recorded before the page is opened.
        OrderTrackManager.getInstance().track(
                OrderTrackManager.Tracks.fm(CUSTOM_PAGE_FM)
                        .setPopup(customPage.getId()));
        if (!TextUtils.isEmpty(customPage.getCampaignId())) {
            OrderTrackManager.getInstance().trackPar("campaign_id", customPage.getCampaignId());
        }
        trackCustomPageViewed(customPage);
        new EventHelp().bannerClick(banner, context, null, OpenType.PASSIVE);
        // After 300 ms on the main looper, the manager is marked as showing a popup and is then
        // asked to check its pending messages again.
        new Handler(context.getMainLooper()).postDelayed(()->{
            MessageDialogManager.getInstance().setIsShowDialog();
            MessageDialogManager.getInstance().reCheckShowDialog();
        },300);
        return true;
    }

    /**
     * The link type is always sent. Campaign id, landing page and template id are added only when
     * they are not empty.
     */
    private void trackCustomPageViewed(CustomPageItem customPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_type", customPage.getBannerLinkType());
        if (!TextUtils.isEmpty(customPage.getCampaignId())) {
            params.put("campaign_id", customPage.getCampaignId());
        }
        if (!TextUtils.isEmpty(customPage.getLandingPage())) {
            params.put("landing_page", customPage.getLandingPage());
        }
        if (!TextUtils.isEmpty(customPage.getTemplateId())) {
            params.put("template_id", customPage.getTemplateId());
        }
        TrackerUtilsV2.INSTANCE.trackEventPV("module_viewed",
                "Custom Page Popup",
                null,
                "Popup",
                customPage.getId(),
                params,
                "Popup",
                "Popup");
    }

    private void showSlideDialog(PopupSlideItem slideItem) {
        // Uses the activity reported by ActivityManagerUtil rather than mLastResumedActivity. With
        // no current activity nothing is shown, although the caller has already returned true.
        Activity activity = ActivityManagerUtil.getCurrentAct();
        if (activity != null) {
            View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            boolean isTop = slideItem.getSlideDirection() == SlideDirectionType.TOP_DISPLAY ? true : false;
            boolean isHome = activity instanceof MainActivity;
            Map<String, Object> params = new HashMap<>();
            params.put("PopupID", slideItem.getId());
            // closeSeconds is converted to milliseconds for the snack bar duration; for example, 5
            // becomes 5000.
            mEhSnackBar = EHSnackBar.make(rootView, slideItem.getContent(), slideItem.getCloseSeconds() * 1000, isTop)
                       .setUrlIcon(slideItem.getPicture())
                       .setCallback(new EHSnackBar.Callback(){
                           @Override
                           public void onDismissed(EHSnackBar snackBar, int event) {
                               super.onDismissed(snackBar, event);
                               // On dismissal the manager is asked to recheck its pending popups
                               // and the field is cleared. The dismiss event code chooses between
                               // the two close tracking labels.
                               MessageDialogManager.getInstance().reCheckShowDialog();
                               mEhSnackBar = null;
                               TrackerUtils.trackEvent(event == 3 ? "Slide/Popup/Close1" : "Slide/Popup/Close2", params);
                           }

                           @Override
                           public void onShown(EHSnackBar snackBar) {
                               super.onShown(snackBar);
                               // The manager is marked as showing a popup only once the snack bar
                               // is actually on screen.
                               MessageDialogManager.getInstance().setIsShowDialog();
                           }
                       });
            if(mEhSnackBar != null){
                mEhSnackBar.setOnClickListener(v -> {
                    //跳转对应页面
                    new EventHelp().onTypeClick(slideItem.getLinkType().toString(),slideItem.getLink(),activity);
                    //点击 增加kv
                    params.put("CampaignID",slideItem.getCampaignId());
                    TrackerUtils.trackEvent("Slide/Popup/Click",params);
                });
                View view = mEhSnackBar.getView();
                // The cast assumes that the snack bar view sits in a FrameLayout parent; the
                // gravity set below places it at the top or the bottom.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                //适配页面的 上下偏移
                lp.gravity =  isTop ? Gravity.TOP: Gravity.BOTTOM;
                // Three layouts: on MainActivity at the bottom, a 48dp bottom margin; at the top
                // on any page, a 20dp top margin; otherwise, a 22dp bottom margin.
                if (isHome && !isTop) {
                    mEhSnackBar.setBottomMargin(activity.getResources().getDimensionPixelOffset(R.dimen.util_48_dp));
                } else if (isTop) { //为上时， 需要考虑不能挡住状态栏 设置外边距 20dp
                    lp.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.util_20_dp);//不能挡住状态栏
                }else {
                    mEhSnackBar.setBottomMargin(activity.getResources().getDimensionPixelOffset(R.dimen.util_22_dp));
                }
                view.setLayoutParams(lp);
                // Shown only after the gravity and margins are in place, and a page view is then
                // tracked with the popup id.
                mEhSnackBar.show();
                //1、显示 增加kv
                TrackerUtils.trackEvent("Slide/Popup/PV",params);
            }
        }
    }


    private void gotoPushWebView(boolean isFull, Context context, String url) {
        // A URL containing isTransparent=true overrides the choice made by isFull. For example, a
        // full-screen request for a URL with "isTransparent=true" goes to
        // TransparentWebViewActivity.
        String path = isFull ? "/biz/FullScreenWebViewActivity" : "/biz/WebViewActivity";
        String temUrl = url;
        if (temUrl != null && url.contains("isTransparent=true")) {
            path = "/biz/TransparentWebViewActivity";
        }
        // The route is marked as a push message page with loading hidden and an empty title.
        // WEB_URL holds the URL as given.
        ARouter.getInstance().build(path)
                .withString("WEB_URL", temUrl)
                .withBoolean("NEED_SHOW_LOADING", false)
                .withBoolean("INTENT_EXTRA_IS_PUSH_MESSAGE_PAGE", true)
                .withString("WEB_TITLE", "")
                .navigation(context);

        //增加包月埋点
        PaywallViewTracker.paywallViewTracker.report(url, OpenType.PASSIVE);

    }

    private void openFullScreenWebViewPage(Context context, String url) {
        gotoPushWebView(true, context, url);
    }


    private void openWebViewPage(Context context, String url) {
        gotoPushWebView(false, context, url);
    }

    /**
     * A single Gson instance shared by the parsing branches of the popup callback. It is created
     * during construction, so it already exists before init registers the callback.
     */
    private final Gson gson = new Gson();

    /**
     * @param message \u63A8\u9001\u7684\u673A\u5668\u4EBA\u804A\u5929\u5185\u5BB9
     * @return true \u6D88\u8017\u4FE1\u606F  false \u4E0D\u6D88\u8017\u4FE1\u606F
     */
    private boolean showChatBot(PushMessage message) {
        // A null message, or one without bot content, is reported as not handled. Otherwise the
        // content is posted as a ChatBotEvent for subscribers.
        if (message == null) return false;
        BotPushMessageContent botPushMessageContent = message.getBot();
        if (botPushMessageContent == null) {
            return false;
        }
        EventBus.getDefault().post(new ChatBotEvent(botPushMessageContent));
        return true;
    }

    /**
     * Amazon coupon popup
     */
    private void showAmazonCouponDialog(Context context, String jsonStr) {
        // The raw JSON string is passed to the Flutter page as "model". The manager is marked as
        // showing a popup 300 ms later, after navigation has been requested.
        FlutterPage.openFlutterPage("amazon/coupon/popup").withString("model", jsonStr).navigation(context);
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageDialogManager.getInstance().setIsShowDialog();
            }
        }, 300);
    }

    /**
     * \u9080\u8BF7\u5F39\u7A97
     */
    private void showInviteActivityDialog(Context context, InviteActivityManagerPopup inviteActivityManagerPopup) {
        // After 800 ms the miscarriage guard is checked. The popup object is then serialized back
        // to JSON and passed to the Flutter dialog as "activityModel".
        new Handler(context.getMainLooper()).postDelayed(() -> {
            if (blockedByMiscarriage("INVITE_ACTIVITY_MANAGER")) {
                return;
            }
            FlutterPage.openFlutterPage("activity/receivedMember/dialog").withString("activityModel", new Gson().toJson(inviteActivityManagerPopup)).navigation(context);
            MessageDialogManager.getInstance().setIsShowDialog();
        }, 800);
    }

    /**
     * \u9080\u8BF7\u597D\u53CB\u5F39\u7A97
     */
    private void showInviteFriendDialog(Context context, InviteFriendsDialogInfo inviteFriendsDialogInfo, String id) {
        // A native dialog shown immediately, with the server message id passed through to it.
        InviteFriendDialog dialog = new InviteFriendDialog(context, inviteFriendsDialogInfo, id);
        dialog.show();
    }

    /**
     * \u793C\u5305\u7801\u6FC0\u6D3B\u5B9A\u5411\u4F1A\u5458
     */
    private void showMembershipGiftDialog(Context context, String jsonStr) {
        // After 800 ms the guard is checked, and the gift page is opened with the raw JSON as
        // "data".
        new Handler(context.getMainLooper()).postDelayed(() -> {

            if (blockedByMiscarriage("GIFT_CODE_MANAGER")) {
                return;
            }
            FlutterPage.openFlutterPage("gift_member_dialog_page").withString("data", jsonStr).navigation(context);
            MessageDialogManager.getInstance().setIsShowDialog();
            //\u5982\u679C\u6FC0\u6D3B\u5B8C\u6210\u4E86\uFF0C\u53D1\u51FAtag
            boolean isVoid = MembershipUtils.isNone();
            int memberType = MembershipUtils.getType().getValue();
            if (isVoid || memberType == 1) {
                EventBus.getDefault().post(new MembershipMsg(2));
            }
        }, 800);

    }

    /**
     * Opens the given Flutter route after 800 ms with the raw data string. No miscarriage guard is
     * checked on this path.
     */
    private void showFlutterPushDialog(Context context, String url, String data) {
        new Handler(context.getMainLooper()).postDelayed(() -> {
            FlutterPage.openFlutterPage(url).withString("data", data).navigation(context);
            MessageDialogManager.getInstance().setIsShowDialog();
        }, 800);
    }

    /**
     * Tells the server to ignore the suppressed redemption membership popup.
     */
    private void ignorePopupDialog(String activityId) {
        // An empty id means there is nothing to report, so no request is made.
        if(TextUtils.isEmpty(activityId)){
            return;
        }
        AppLog.d("ignore redemption membership popup activityId:"+activityId);
        // The request runs on the IO scheduler. onExceptionResumeNext replaces any Exception with
        // a single empty string, so a failed call ends quietly, and the result is not used.
        ServerApi.apiService().ignorePopupDialog(activityId)
                .subscribeOn(Schedulers.io())
                .onExceptionResumeNext(Observable.just(""))
                .subscribe();
    }

}

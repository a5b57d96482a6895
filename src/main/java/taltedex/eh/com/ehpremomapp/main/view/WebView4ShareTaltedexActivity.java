/*
 * Extends the web view screen with share handling. A successful share logs a tracking event named
 * by platform and activity type, then reports the share to the server; once the server confirms,
 * the next onResume either reloads webUrl or calls the page's shareFinishedHandle JavaScript
 * function, by activity type. A LoadGetFreeTestsEvent from the event bus also makes the next
 * onResume reload the page, at most once per resume. Leaving the screen refreshes the stored user
 * base info.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.CouponEnterMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.LoadGetFreeTestsEvent;
import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing;
import taltedex.eh.com.utillibrary.log.AppLog;

@Route(path = "/app/WebView4SharePremomActivity")
public class WebView4ShareTaltedexActivity extends WebViewActivity {
    private LoadGetFreeTestsEvent loadGetFreeTestsEvent;

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        // The shared-history menu button, with an empty title, is added only when this intent
        // extra is true.
        if (getIntent().getBooleanExtra("INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON", false)) {
            setMenu1Item("", AppResources.drawable.ic_shared_history,
                    () -> ARouter.getInstance().build("/app/SharedRecordsActivity").navigation());
        }
    }

    @Override
    protected void onDestroy() {
        // The refresh is started before super.onDestroy and its result arrives after the screen is
        // gone; a server error is ignored.
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo userBaseInfo) {
                AppLog.d("更新用户的活动成功");
                LoginUserInfoDataProcessing dataProcessing = new LoginUserInfoDataProcessing();
                dataProcessing.saveBaseInfo(userBaseInfo);
                // Only after the new base info is saved is a CouponEnterMsg with an empty string
                // posted.
                EventBus.getDefault().post(new CouponEnterMsg(""));
            }

            @Override
            public void onServerError(String errorMsg, ApiErrorResponse error) {

            }
        });
        super.onDestroy();
    }

    /**
     * Only the latest event is kept. The next onResume after an event arrives reloads webUrl once.
     */
    @Subcriber
    public void onLoadGetFreeTestsEvent(LoadGetFreeTestsEvent event) {
        this.loadGetFreeTestsEvent = event;
    }

    /**
     * Set by the server reply to the share report, not by the share itself, and consumed by the
     * next onResume; a reply that arrives after a resume waits for the following one.
     */
    protected boolean shareSucceeded = false;

    /**
     * Activity type of the most recent share call, read in onResume to choose how the page
     * refreshes.
     */
    private String mActivityType;

    @Override
    public void openUrl(int row, boolean needLogin, String channelName, String webUrl, boolean isFullScreen) {
        // row and needLogin are not used; only isFullScreen picks which web view opens the URL.
        if (isFullScreen) {
            WebViewUtil.gotoFullScreenWebView(webUrl, true);
        } else {
            WebViewUtil.gotoWebView(webUrl, channelName, true);
        }
    }

    @Override
    public boolean share(String activityType, String webUrl, String title, String desc, ShareTypeLine shareTypeLines, boolean needSwipeRefresh) {
        mActivityType = activityType;
        ShareUtils.share(this, webUrl, title, desc, shareTypeLines, (success, typeName) -> {
            if (success) {
                if (!TextUtils.isEmpty(activityType)) {
                    String event = null;
                    // The event name depends on the platform and on whether activityType is
                    // SHOPIFY_FREE_TESTS: for example Twitter with GUARANTEE_FREE_TESTS gives
                    // Freetests/Share/Twitter, and any platform outside these four leaves event
                    // null so nothing is tracked.
                    switch (typeName) {
                        case "Facebook":
                            if ("SHOPIFY_FREE_TESTS".equals(activityType)) {
                                event = "Invite/Facebook/Click";
                            } else {
                                event = "Freetests/Share/Facebook";
                            }
                            break;
                        case "Pinterest":
                            if ("SHOPIFY_FREE_TESTS".equals(activityType)) {
                                event = "Invite/Pinterest/Click";
                            } else {
                                event = "Freetests/Share/Pinterest";
                            }
                            break;
                        case "Instagram":
                            if ("SHOPIFY_FREE_TESTS".equals(activityType)) {
                                event = "Invite/Instagram/Click";
                            } else {
                                event = "Freetests/Share/Instagram";
                            }
                            break;
                        case "Twitter":
                            if ("SHOPIFY_FREE_TESTS".equals(activityType)) {
                                event = "Invite/Twitter/Click";
                            } else {
                                event = "Freetests/Share/Twitter";
                            }
                            break;
                    }
                    if (!TextUtils.isEmpty(event)) {
                        TrackerUtils.trackEvent(event);
                    }
                }


                // The server report is sent for every successful share, including when
                // activityType is empty and no tracking happened.
                ServerApi.activityShareUpdate(activityType, new HttpObserver<RespEmpty>() {

                    @Override
                    public void onSuccess(RespEmpty respEmpty) {
                        shareSucceeded = true;
                    }

                    @Override
                    public void onServerError(String errorMsg, ApiErrorResponse error) {
                        shareSucceeded = false;
                    }
                });
            }
        });
        // Returns true whatever the share outcome, which is only known later in the callback.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareSucceeded) {
            shareSucceeded = false;
            if (canRefreshByApp(mActivityType)) {
                //应用内刷新h5页面
                loadUrl(webUrl);
                loadGetFreeTestsEvent = null;
            } else {
                // For activities the app may not reload, the page's own shareFinishedHandle
                // function handles the finished share instead, and a pending free-tests event
                // still reloads it below.
                loadUrl("javascript:shareFinishedHandle()");
            }
        }
        // Reloads only when a share refresh has not already reloaded the page in this resume.
        if (loadGetFreeTestsEvent != null) {
            loadGetFreeTestsEvent = null;
            loadUrl(webUrl);
        }
    }

    /**
     * 分享回来后不能刷新h5页面的活动
     */
    private boolean canRefreshByApp(String activityType) {
        switch (activityType) {
            case "GUARANTEE_FREE_TESTS":
                return false;
            default:
                return true;
        }
    }
}

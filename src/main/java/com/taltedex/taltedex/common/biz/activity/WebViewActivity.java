/*
 * Shows one web page inside a WebView, either as a bundled local H5 file or as a remote URL, and
 * implements the callbacks of a JavaScript bridge that the page calls. onPageCreated reads the
 * intent extras, then initWebView builds the settings, the bridge and both clients, and
 * loadUrl/loadUrlInternal decide between local and remote loading and attach cookies and headers.
 * Page events from the WebView clients drive the error view, the loading dialog, the progress bar,
 * fullscreen video and file uploads. Closing the page is gated by canClosePage and
 * isH5CloseRequest, which the forced-membership extra, H5 requests and payment results change.
 * EventBus events push JavaScript calls into the page; the subscription is registered in
 * onPageCreated and removed in onDestroy.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.webview.WebViewServerApi;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.AndroidBug5497Workaround;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.PaywallCloseTrackV2;
import com.taltedex.taltedex.common.biz.utils.ReportExposureCloseHook;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.view.MyWebView;
import com.taltedex.taltedex.common.biz.web.FrameAwareJsBridge;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;
import com.taltedex.taltedex.common.biz.web.JavascriptResponseData;
import com.taltedex.taltedex.common.biz.web.JsBridgeCallbacks;
import com.taltedex.taltedex.common.biz.web.JsBridgeDomainPolicy;
import com.taltedex.taltedex.common.biz.web.JsBridgeLocalRoots;
import com.taltedex.taltedex.common.biz.web.JsHttpBean;
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.enums.AppInfoKey;
import taltedex.eh.com.datalibrary.eventBusMsg.LoadGetFreeTestsEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PayResponseEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshWebView;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.PersonalInfo;
import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;
import taltedex.eh.com.utillibrary.eventBusMsg.CloseH5Bean;
import taltedex.eh.com.utillibrary.eventBusMsg.GoBackLandingPage;
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData;
import taltedex.eh.com.utillibrary.eventBusMsg.RefreshIssueUnreadStatus;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;

/**
 * Registered with ARouter under this path so other modules can open it by path; every setting
 * arrives as an intent extra read in onPageCreated.
 */
@Route(path = "/biz/WebViewActivity")
public class WebViewActivity extends TopBarBaseActivity implements WebJavascriptInterface.OnJavascriptCallback {

    /**
     * Request code for the chooser started in showFileChooser; onActivityResult matches on it to
     * route the result back to the pending upload callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Taken from the NEED_FILTER_YOUTUBE extra; when true, shouldOverrideUrlLoading swallows any
     * navigation whose URL contains the filter word.
     */
    private boolean needFilterYoutube = false;
    /**
     * Route fragment captured after "html#" when a local H5 URL is rewritten to the CDN;
     * loadTimeout uses it to fall back to a local copy, and it stays null when no rewrite
     * happened.
     */
    private String urlPath;
    protected String webTitle;
    protected String webUrl;
    /**
     * elapsedRealtime value at paywall entry; 0 means the timer never started, and
     * resolvePaywallDwellMs then returns null.
     */
    private long mPaywallEnterElapsed = 0L;
    /**
     * Parsed form of the current remote URL; handleReceivedError compares host and path against
     * it, so it stays null for local pages.
     */
    protected Uri webUri = null;
    protected WebJavascriptInterface javascriptInterface;
    /**
     * Set by showErrorPage and cleared by the retry button; while it is true, onPageFinished
     * leaves the error view visible.
     */
    protected boolean isErrorPageShown = false;
    /**
     * True when a fixed title exists (intent title, FAQ, community, or setPagerTitle), so
     * onPageFinished keeps it instead of the document title; reset after every finished page.
     */
    private boolean isReceiveTitle = false;
    protected String trackEventPrefix = "";

    private boolean isNeedShowLoading = true;

    private boolean isFullScreen = false;
    private String mDateRange;
    /**
     * Wall-clock millis when a remote load began; logLoadUrlLongTime reads it once per load and
     * resets it to 0.
     */
    private long startLoadTime = 0;
    private boolean isFAQ = false;
    private boolean isCommunity = false;
    /**
     * Set by the bridge through needRefreshWebView; onResume reloads webUrl once and clears it.
     */
    private boolean isRefresh = false;
    protected boolean isLocalPage = false;
    private boolean isPushMessagePage = false;
    /**
     * Counts logged request URLs on local pages so only the first four are written to the log.
     */
    private int localH5Log = 0;
    /**
     * Limits the refresh-local-JS-and-reload recovery in onReceivedError to a single attempt for
     * the life of the activity.
     */
    private int refreshJs = 0;
    /**
     * 是否要用本地资源
     */
    private boolean isNeedUseLocal = false;
    /**
     * Cleared for forced membership pages and by H5 lock requests; canClosePage() checks it before
     * any back or close path finishes the activity.
     */
    private boolean canClosePage = true;
    /**
     * Set only while goBackView runs onBackPressed, letting an H5-initiated close pass
     * canClosePage() even on a locked page.
     */
    private boolean isH5CloseRequest = false;
    private boolean isForcedMembershipPage = false;
    /**
     * True only during super.onKeyUp for the back key, so onBackPressed can tell a hardware back
     * press from the toolbar or JS paths.
     */
    private boolean isSystemBackKeyDispatching = false;
    /**
     * Marks a local H5 URL that loadUrlInternal converted to a remote CDN URL, which keeps
     * isLocalPage false and skips the second URL rewrite.
     */
    private boolean isLoadChangeUrl = false;
    private Gson gson = new Gson();
    protected boolean isPaySuccess = false;
    /**
     * Payload from the latest RefreshWebView event; onResume hands it to pageOnResume, and the
     * evaluation callback clears it to an empty string.
     */
    private String jsonString = "";
    private AndroidBug5497Workaround androidBug5497Workaround;
    private FrameAwareJsBridge frameAwareJsBridge;

    /**
     * Wraps the status code, the request URL and the body in JavascriptResponseData, serializes it
     * with Gson and passes the JSON as an object literal to the page's global getAppData. A
     * successful call therefore runs getAppData with code 200 and the raw response text.
     */
    private void callbackToJs(int code, String url, String result) {
        JavascriptResponseData responseData = new JavascriptResponseData(code, url, result);
        String json = gson.toJson(responseData);
        AppLog.d("请求结束：url:" + url + " 返回：" + json);
        if (webView != null) {
            webView.evaluateJavascript("javascript:getAppData(" + json + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Runs on each page start, so every navigation re-evaluates whether the bridge gets API-domain
     * rights: either a remote URL accepted against App.JS_API or a local file under one of the
     * trusted roots.
     */
    private void checkDomainIsLegal(String url) {
        if (javascriptInterface == null) {
            return;
        }
        javascriptInterface.setOurApiDomainName(JsBridgeDomainPolicy.isAllowedRemoteUrl(url, App.JS_API)
                || JsBridgeDomainPolicy.isTrustedLocalFile(url, JsBridgeLocalRoots.trusted()));
    }

    /**
     * Answers any pending chooser callback with null and drops it, so the page's file input is
     * released and a later chooser request can be answered.
     */
    private void clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }

        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    private void dismissWebLoadingDialog() {
        // Skipped while the activity is finishing, to avoid dismissing a dialog whose window is
        // going away.
        if (webLoadingDialog != null && !isFinishing()) {
            webLoadingDialog.dismiss();
        }
    }

    /**
     * Copies the intent extras into a map for responseJoinGuarantee; Bundle.getString returns null
     * for any extra that is not a String, so such keys map to null.
     */
    private Map<String, Object> getGuaranteeIntentMap() {
        if (getIntent() == null) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }
        Map<String, Object> map = null;
        map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object object = bundle.getString(key);
            map.put(key, object);
        }
        return map;
    }

    private void handleReceivedError(String url, String errorCode) {
        if (!isLocalPage && !TextUtils.isEmpty(url) && webUri != null) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String path = uri.getPath();

                String webHost = webUri.getHost();
                String webPath = webUri.getPath();

                // A URL without a host or path makes the comparison throw, which the empty catch
                // absorbs, so no error page is shown for it.
                if (host.equals(webHost) && path.equals(webPath)) {
                    showErrorPage();
                    // For membership pages the failure is also uploaded as a key-value record with
                    // the error code appended.
                    if (webUrl != null && (webUrl.contains("/app/webview/membership/propaganda") || webUrl.contains(MembershipUtils.noMemberUrl))) {
                        AppLog.d("加载错误的链接：" + webUrl);
                        DataManager.uploadKeyValue(AppInfoKey.membership_load_error.getText(), webUrl + "_errorCode:" + errorCode);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tells the WebView the fullscreen view is gone, then detaches it; nulling both fields stops
     * hasWebBackTarget and onBackPressed from treating video as a back target.
     */
    private void hideVideo() {
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        if (mCustomView != null) {
            videoContainer.removeView(mCustomView);
            mCustomView = null;
        }
    }

    /**
     * Measures from startLoadTime and uploads only when the load took more than 3000 ms on a
     * membership page. For example, a start at 1000 and an end at 4500 give 3500, sent as
     * "_time:3500". Resetting startLoadTime lets a repeated 100% progress event report nothing.
     */
    private void logLoadUrlLongTime() {
        if (webUrl != null && startLoadTime > 0) {
            long end = System.currentTimeMillis();
            long useTime = end - startLoadTime;
            AppLog.d("耗时" + useTime);
            if (useTime > 3000 && (webUrl.contains("/app/webview/membership/propaganda") || webUrl.contains(MembershipUtils.noMemberUrl))) {
                AppLog.d("耗时超过3秒, 链接是：" + webUrl);
                DataManager.uploadKeyValue(AppInfoKey.membership_load_long_time.getText(), webUrl + "_time:" + useTime);
            }
        }
        startLoadTime = 0;
    }

    /**
     * Only cycle report pages get the JS notice, and only while the activity is alive and the
     * WebView exists.
     */
    private void notifyReportBeforeNativeClose() {
        if (isFinishing() || webView == null) {
            return;
        }
        if (!ReportExposureCloseHook.isCycleReportPage(webUrl)) {
            return;
        }
        // The JS guard makes this a no-op on pages that do not define
        // taltedexReportBeforeNativeClose. Only cycle report pages are notified.
        webView.evaluateJavascript("window.taltedexReportBeforeNativeClose && window.taltedexReportBeforeNativeClose()", null);
    }

    /**
     * Chooses the JS function from two flags: success with upgrade gives memberUpgradeSuccess,
     * success alone gives memberPaySuccess, and failures give memberUpgradeFail or memberPayFail.
     * The function is then called with the event map as JSON.
     */
    private void onPayResponse(PayResponseEvent event) {
        if (event == null) {
            return;
        }
        String actionName = "";
        // A successful payment lifts the forced-membership lock and clears the cached non-closable
        // URL, so back and close work again.
        if (event.isSuccess()) {
            /*
             * 支付成功后解除强制会员页的退出限制。
             */
            H5WebViewPolicy.clearCachedNonClosableUrl();
            isForcedMembershipPage = false;
            canClosePage = true;
            // Landing pages opened from the community home track the pay event under their id
            // query parameter; a missing id records nothing.
            if ((webUrl.contains("webapp-tech.example/app/webview/membership/landingPage") || webUrl.contains(ResourceRequestUtil.LOCAL_MEMBERSHIP_PATH))
                    && webUrl.contains("fromPage=communityHome")) {
                String landingId = Uri.parse(webUrl).getQueryParameter("id");
                if (!TextUtils.isEmpty(landingId)) {
                    TrackerUtils.trackEvent("Community/Tab/Landing/" + landingId + "/Pay");
                }
            }
            if (event.isUpgrade()) {
                actionName = "memberUpgradeSuccess";
            } else {
                actionName = "memberPaySuccess";
            }
            // Remembered so onCanClosePageChanged ignores later lock requests from the page after
            // a successful payment.
            isPaySuccess = true;
        } else {
            if (event.isUpgrade()) {
                actionName = "memberUpgradeFail";
            } else {
                actionName = "memberPayFail";
            }
            isPaySuccess = false;
        }
        // For example, a successful non-upgrade purchase yields
        // javascript:memberPaySuccess({...}), where the object is the event map as JSON.
        String script = "javascript:" + actionName + "(" + gson.toJson(event.getMap()) + ")";
        AppLog.d("script : " + script);
        webView.evaluateJavascript(script, null);
    }

    /**
     * 从进入会员落地页到当前发生关闭的停留时长(毫秒)。未开始计时则返回 null。
     */
    private Long resolvePaywallDwellMs() {
        // Returns null when the timer never started; otherwise the elapsed millis since entry, on
        // a clock that wall-clock changes do not affect.
        if (mPaywallEnterElapsed <= 0L) {
            return null;
        }
        return SystemClock.elapsedRealtime() - mPaywallEnterElapsed;
    }

    /**
     * The guarantee page gets joinedFromGetFreeTestsActivity=true only when the
     * addFreeTestsActivity extra is the string "true" and the join succeeded. This activity and
     * the previous one are then both finished.
     */
    private void responseJoinGuarantee(boolean isSuccess) {
        MyToastUtils.showTestToast(this, getString(R.string.guarantee_you_have_signed_up_successfully));
        boolean isFromFreeTestsActivity = false;
        Map<String, Object> map = getGuaranteeIntentMap();
        if (map != null &&
                !TextUtils.isEmpty((String) map.get("addFreeTestsActivity")) &&
                Boolean.parseBoolean((String) map.get("addFreeTestsActivity"))) {
            isFromFreeTestsActivity = true;
        }
        ARouter.getInstance()
                .build("/pregnancyplan/PregnancyGuaranteeActivity")
                .withBoolean("joinedFromGetFreeTestsActivity", isFromFreeTestsActivity && isSuccess)
                .navigation(this);
        // The free-tests screen is asked to reload only on success, and only when it was the
        // launcher.
        if (isFromFreeTestsActivity) {
            if (isSuccess) {
                EventBus.getDefault().post(new LoadGetFreeTestsEvent());
            }
        }
        finish();
        Activity act = ActivityManagerUtil.getPreviousAct();
        if (act != null) {
            act.finish();
        }
    }

    /**
     * Installs the WebViewClient that handles title, error-page, navigation and
     * request-interception behavior for every page this WebView loads.
     */
    private void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The document title is used only when no fixed title is set, no error view is
                // showing, the page is remote, and it is neither the FAQ nor the community page.
                if (!isReceiveTitle && errorView.getVisibility() != View.VISIBLE && !isLocalPage) {
                    if (!isFAQ && !isCommunity) {
                        /*获取web页面的title*/
                        webTitle = view.getTitle();
                        setTitle(webTitle);
                    }
                }
                dismissWebLoadingDialog();
                // The error view is hidden after load unless showErrorPage flagged it; local pages
                // never touch it.
                if (!isErrorPageShown && !isLocalPage) {
                    errorView.setVisibility(View.GONE);
                }
                // Reset here so the next navigation can take its own document title unless
                // something fixes the title again.
                isReceiveTitle = false;
                pageFinished();
                AppLog.d("webView onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Domain rights are recomputed before the new page runs any script, and then the
                // frame-aware bridge is told which URL started.
                checkDomainIsLegal(url);
                if (frameAwareJsBridge != null) {
                    frameAwareJsBridge.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // From API 23 the request-based overload below also runs and its super call
                // forwards main-frame errors to this method, so the check keeps the same error
                // from being handled twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    handleReceivedError(failingUrl, String.valueOf(errorCode));
                }
            }

            @Override
            @TargetApi(23)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceResponse != null) {
                    int code = webResourceResponse.getStatusCode();
                    AppLog.d("onReceivedHttpError code = " + code);
                    // Only statuses of 400 and above count; a 404 on the main page shows the error
                    // view, while a 404 on another path is dropped by handleReceivedError.
                    if (code >= 400) {
                        handleReceivedError(webResourceRequest.getUrl().toString(), String.valueOf(code));
                    }
                }
            }

            /**
             * 网页内页面跳转
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 过滤Youtube视频
                if (needFilterYoutube && !TextUtils.isEmpty(url) && url.contains("youtube")) {
                    return true;
                }
                if (AppUtils.tryOpenModule(WebViewActivity.this, url)) {
                    return true;
                }
                // 可由子类添加处理其他URI
                if (shouldOverrideCustomUrl(view, url)) {
                    return true;
                }
                // Only on remote pages; local pages keep file and other schemes inside the
                // WebView. A true return follows even when no app handles the scheme, so the
                // WebView never tries to load it.
                if (!isLocalPage && url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(msgIntent);
                        return true;
                    } catch (Exception e) {
                        AppLog.d("shouldOverrideUrlLoading Exception:" + e);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // Any remote favicon request gets an empty image response instead of reaching
                    // the network.
                    if (url.toLowerCase().contains("/favicon.ico") && !isLocalPage) {
                        // favicon.ico 直接返回空数据
                        try {
                            return new WebResourceResponse("image/png", null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Uses -1 as the code when the WebView supplies no error object.
                String errorCode = error != null ? String.valueOf(error.getErrorCode()) : "-1";
                handleReceivedError(request.getUrl().toString(), errorCode);
                if (isLocalPage) {
                    if (error != null && request != null) {
                        String reqUrl = request.getUrl().getPath();
                        AppLog.d("error: " + error.getErrorCode() + ", " + error.getDescription() + "  ,request:" + reqUrl);
                        // On a local page, a missing .js file triggers one refresh of the bundled
                        // JS and a reload; refreshJs caps this at one attempt so a still-missing
                        // file cannot loop.
                        if (String.valueOf(error.getDescription()).contains("FILE_NOT_FOUND")
                                && reqUrl.endsWith(".js") && refreshJs < 1) {
                            try {
                                ResourceRequestUtil.getInstance().refreshLocalJs();
                                WebViewActivity.this.webView.reload();
                            } catch (Exception e) {
                                AppLog.d("error: " + e);
                            }
                            refreshJs++;
                        }
                    }
                }
            }

            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null) {
                    // Logs the first four request URLs of local pages only.
                    if (isLocalPage && localH5Log < 4) {
                        localH5Log++;
                        AppLog.d("url: " + request.getUrl());
                    }
                }

                // Main-frame requests pass through; only remote sub-resource favicons are replaced
                // with an empty response.
                if (request != null && !request.isForMainFrame()) {
                    if (request.getUrl().getPath() != null) {
                        if (request.getUrl().getPath().endsWith("/favicon.ico") && !isLocalPage) {
                            // favicon.ico 直接返回空数据
                            try {
                                return new WebResourceResponse("image/png", null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    private void showErrorPage() {
        // Local pages never get the error view; their failures are handled only through the JS
        // recovery in onReceivedError.
        if (isLocalPage) {
            return;
        }
        isErrorPageShown = true;
        errorView.setVisibility(View.VISIBLE);
        // The extra close button appears only when full-screen mode was set through setFullScreen.
        closeButton.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
    }

    private String mCameraFilePath;

    /**
     * Builds a system chooser that combines a GET_CONTENT picker for the accept type (all types
     * when none is given) with a camera capture intent that writes to a timestamped jpg. Any
     * failure answers the pending callbacks with null.
     */
    private void showFileChooser(String acceptType) {
        try {
            Intent fileIntent;
            fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            if (acceptType != null && !TextUtils.isEmpty(acceptType)) {
                fileIntent.setType(acceptType);
            } else {
                fileIntent.setType("*/*");
            }

            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is stored so onActivityResult can pick up the photo when the result intent
            // carries no data.
            mCameraFilePath = getExternalFilesDir(null).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            // From Android N, file URIs shared with another app throw, so the camera gets a
            // FileProvider URI under this package's ".provider" authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openCameraIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                                WebViewActivity.this,
                                App.getInstance().getPackageName() + ".provider",
                                new File(mCameraFilePath)
                        )
                );
            } else {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            }

            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            Intent[] intentArray = new Intent[]{openCameraIntent};
            chooser.putExtra(Intent.EXTRA_INTENT, fileIntent);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.e("打开文件选择失败：" + e.toString());
            clearUploadMessage();
        }
    }

    /**
     * Creates the dialog on first use. Back cancels it but touching outside does not, and
     * cancelling goes back in WebView history or closes the page when allowed. It is shown only
     * when the NEED_SHOW_LOADING extra allows it and the page is remote.
     */
    private void showWebLoadingDialog() {
        if (webLoadingDialog == null) {
            webLoadingDialog = new LoadingDialog(this);
            webLoadingDialog.getDialog().setCancelable(true);
            webLoadingDialog.getDialog().setCanceledOnTouchOutside(false);
            webLoadingDialog.getDialog().setOnCancelListener(dialog -> {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else if (canClosePage()) {
                    notifyReportBeforeNativeClose();
                    finish();
                }
            });
        }
        if (webLoadingDialog != null && !isFinishing()) {
            if (isNeedShowLoading && !isLocalPage) {
                webLoadingDialog.show();
            }
        }
    }

    @Override
    protected boolean shouldUseSafeResources() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.biz_activity_webview;
    }

    ViewGroup rootLayout;
    ProgressBar progressBar;
    protected MyWebView webView;
    protected View errorView;
    protected View closeButton;
    /**
     * Pending upload callbacks: the single-Uri one for the legacy openFileChooser overloads and
     * the array one for onShowFileChooser; each must be answered once and is then nulled.
     */
    private ValueCallback<Uri> mUploadCallBack;
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Fullscreen video view and its callback from onShowCustomView; a non-null callback makes back
     * close the video first.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    protected FrameLayout videoContainer;
    protected LoadingDialog webLoadingDialog;

    /**
     * Step order matters: the forced-membership lock is set before any back path can run, and
     * initWebView must precede loadUrl because loadUrlInternal uses javascriptInterface. The
     * paywall timer starts after loadUrl so it sees the rewritten webUrl.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        isForcedMembershipPage = getIntent().getBooleanExtra("com.taltedex.forcedMembershipPage", false);
        if (isForcedMembershipPage) {
            canClosePage = false;
        }
        rootLayout = findViewById(R.id.lay_root);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        errorView = findViewById(taltedex.eh.com.shop2.R.id.lay_error_view);
        closeButton = findViewById(R.id.btn_close);
        videoContainer = findViewById(R.id.fl_video);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenClose();
            }
        });
        findViewById(taltedex.eh.com.shop2.R.id.btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnTryAgainClicked();
            }
        });
        needFilterYoutube = getIntent().getBooleanExtra("NEED_FILTER_YOUTUBE", false);
        webTitle = getIntent().getStringExtra("WEB_TITLE");
        webUrl = getIntent().getStringExtra("WEB_URL");
        mDateRange = getIntent().getStringExtra("DATE_RANGE");
        isNeedShowLoading = getIntent().getBooleanExtra("NEED_SHOW_LOADING", true);
        isPushMessagePage = getIntent().getBooleanExtra("INTENT_EXTRA_IS_PUSH_MESSAGE_PAGE", false);
        isNeedUseLocal = getIntent().getBooleanExtra("INTENT_EXTRA_IS_NEED_USE_LOCAL", false);
        String cycleReportCompleteEvent = getIntent().getStringExtra("INTENT_EXTRA_CYCLE_REPORT_COMPLETE_EVENT");
        // A non-empty title from the intent stays fixed, so the page's document title does not
        // replace it.
        if (TextUtils.isEmpty(webTitle)) {
            webTitle = "";
        } else {
            isReceiveTitle = true;
        }
        // webUri is parsed only for remote URLs, and an empty remote URL becomes "" so the
        // contains checks below cannot hit null.
        isLocalPage = isLocalUrl(webUrl);
        if (!isLocalPage) {
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "";
            } else {
                webUri = Uri.parse(webUrl);
            }
        }
        // The FAQ host gets a localized title and is excluded from document-title updates.
        if (webUrl.contains("support.webapp.example")) {
            webTitle = getString(R.string.common_faq);
            isReceiveTitle = true;
            isFAQ = true;
        }
        if (webUrl.contains("facebook.com/groups")) {
            isReceiveTitle = true;
            isCommunity = true;
        }
        if (TextUtils.isEmpty(mDateRange)) {
            mDateRange = "";
        }
        AppLog.d("myWeb: web title = " + webTitle +
                        ", title.length = " + webTitle.length()
                        + ", size = " + taltedex.eh.com.utillibrary.util.AppUtils.getWebTitleSize(webTitle)
        );
        AppLog.d("myWeb: web url   = " + webUrl);
        AppLog.d("myWeb: mDateRange   = " + mDateRange);
        setTitle(webTitle);
        setToolbarWhite();
        // The toolbar back arrow first steps back through video or history; otherwise it does
        // nothing on a locked page, and it tracks the event for the benefits page before closing.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back_black, () -> {
            if (hasWebBackTarget()) {
                onBackPressed();
                return;
            }
            if (!canClosePage()) {
                return;
            }
            if (!TextUtils.isEmpty(webUrl)) {
                if (webUrl.contains("membership/equityList")) {
                    TrackerUtils.trackEvent("Membership/Nonmember/Benefits/Back");
                }
            }
            onBackPressed();
        });
        // The loading dialog is shown before the load so a slow first page is covered; it stays
        // hidden for local pages.
        showWebLoadingDialog();
        initWebView();
        loadUrl(webUrl);

        String qa = getResources().getString(taltedex.eh.com.shop2.R.string.util_qa);
        if (qa.equals(webTitle)) {
            AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("QA");
        }

        startPaywallDwellTimer();

        // Pages with a tracking prefix also record an ExitApp event under that prefix.
        trackEventPrefix = TrackerUtils.getTrackEventNamePrefixByUrl(webUrl);
        if (!TextUtils.isEmpty(trackEventPrefix)) {
            setExitAppEventName(trackEventPrefix + "/ExitApp");
        }
        closeButton.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        androidBug5497Workaround = new AndroidBug5497Workaround(this);
        // For pages opened from a push message, the message dialog manager is told one is showing;
        // onDestroy asks it to check again.
        if (isPushMessagePage) {
            MessageDialogManager.getInstance().setIsShowDialog();
        }
        // Placed after initWebView so the bridge exists to receive the completion event name from
        // the intent.
        if (javascriptInterface != null) {
            javascriptInterface.setCycleReportComplete(cycleReportCompleteEvent);
        }
    }

    /**
     * True when the page is closable, or while goBackView is processing an H5-initiated close.
     */
    protected boolean canClosePage() {
        return canClosePage || isH5CloseRequest;
    }

    protected boolean isLocalUrl(String url) {
        return JsBridgeDomainPolicy.isTrustedLocalPathOrUrl(url, JsBridgeLocalRoots.trusted());
    }

    /**
     * Enables DOM storage, database, JavaScript and file access, then builds the bridge with the
     * date range and wraps it in a frame-aware bridge exposed as "Android". Payment results from
     * the bridge route to onPayResponse.
     */
    protected void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        javascriptInterface = new WebJavascriptInterface(this, mDateRange, this);
        frameAwareJsBridge = new FrameAwareJsBridge(webView, javascriptInterface, "Android", "WebViewActivity");
        javascriptInterface.setGooglePayCallback(event -> onPayResponse(event));
        initChromeClient();
        setWebViewClient();
    }

    /**
     * True when there is fullscreen video to close or WebView history to go back into, the two
     * cases onBackPressed handles without closing.
     */
    protected boolean hasWebBackTarget() {
        return mCustomViewCallback != null || (webView != null && webView.canGoBack());
    }

    protected void loadUrl(String url) {
        loadUrlInternal(url, false);
    }

    /**
     * With hasTimeout false, a local H5 URL containing "html#" is converted to a CDN URL unless
     * local use was forced. For example, ".../index.html#/membership/x" gives urlPath
     * "/membership/x" and loads cdnBase + "/app/membership/x". Local pages get timezone and auth
     * cookies and load as file URLs; remote pages get a timezone cookie and, for allowed domains
     * only, an auth cookie plus authToken and Autho headers.
     */
    protected void loadUrlInternal(String url, boolean hasTimeout) {
        isLoadChangeUrl = false;
        if (!hasTimeout && !isNeedUseLocal && javascriptInterface.isLocalH5Url(url)
                && url.contains("html#")) {
            // The +5 skips the five characters of "html#", so urlPath starts right after the
            // fragment marker.
            urlPath = url.substring(url.lastIndexOf("html#") + 5);
            AppLog.d("当前转换的连接地址" + urlPath);
            webUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(getResources().getString(taltedex.eh.com.datalibrary.R.string.js_cdn_base_url)
                    + "/app" + urlPath);
            isLocalPage = false;
            isLoadChangeUrl = true;
        }
        // Computed after the conversion, so a converted URL counts as remote even though the input
        // URL was local.
        isLocalPage = isLocalUrl(url) && !isLoadChangeUrl;
        if (isLocalPage) {
            webUrl = UrlUtil.getWebViewUrl(url);
            List<String> cookieList = new ArrayList<>();
            cookieList.add("timezone=" + (TimeZone.getDefault().getID()) + ";path=/");
            cookieList.add("authToken=" + MemData.getAuthToken() + ";path=/");
            WebViewUtil.syncCookie(webUrl, cookieList, JsBridgeDomainPolicy.isAllowedRemoteUrl(webUrl, App.JS_API));
            AppLog.d("本地文件路径:" + webUrl);
            if (webView != null) {
                if (hasTimeout) {
                    showLoadingDialog();
                }
                if (!webUrl.startsWith("file")) {
                    webView.loadUrl("file://" + webUrl);
                } else {
                    webView.loadUrl(webUrl);
                }
                if (hasTimeout) {
                    // For the timeout fallback, a reload runs 250 ms after the first load with the
                    // loading dialog showing, and only while the activity is still alive.
                    new Handler().postDelayed(() -> {
                        dismissLoadingDialog();
                        if (!isFinishing() && !isDestroyed() && webView != null) {
                            webView.reload();
                        }
                    }, 250);
                    return;
                }
            }
        } else {
            startLoadTime = System.currentTimeMillis();
            // A converted URL already went through changeFinalWebUrl, so it is not rewritten a
            // second time.
            if (!isLoadChangeUrl) {
                webUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(url);
            }
            if (!TextUtils.isEmpty(webUrl)) {
                webUri = Uri.parse(webUrl);
                List<String> cookieList = new ArrayList<>();
                cookieList.add("timezone=" + (TimeZone.getDefault().getID()) + ";path=/");
                Map<String, String> map = new HashMap<>();
                // Auth credentials go out only when the URL passes the domain policy against
                // App.JS_API; other hosts get only the timezone cookie.
                if (JsBridgeDomainPolicy.isAllowedRemoteUrl(webUrl, App.JS_API)) {
                    cookieList.add("authToken=" + MemData.getAuthToken() + ";path=/");
                    map.put("authToken", MemData.getAuthToken());
                    map.put("Autho", MemData.getAuth());
                }
                // webUri was parsed before this rewrite, so error matching uses the host and path
                // from changeFinalWebUrl's result.
                webUrl = UrlUtil.getWebViewUrl(webUrl);
                WebViewUtil.syncCookie(webUrl, cookieList, JsBridgeDomainPolicy.isAllowedRemoteUrl(webUrl, App.JS_API));
                if (webView != null) {
                    webView.loadUrl(webUrl, map);
                }
            }
        }
    }

    /**
     * Installs the WebChromeClient that handles console-driven back, fullscreen video, JS prompts
     * routed to the bridge, progress and file choosing.
     */
    protected void initChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                try {
                    // A console error whose text contains "goBackByJs" triggers onBackPressed,
                    // which gives the page a way to ask for a native back step.
                    if (consoleMessage != null && ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
                        if (consoleMessage.message() != null && consoleMessage.message().contains("goBackByJs")) {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideVideo();
                videoContainer.setVisibility(View.GONE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("webView", "onJsConfirm");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.d("webView", "onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts go to the frame-aware bridge first; a prompt it handles returns true and
                // never shows a dialog.
                if (frameAwareJsBridge != null && frameAwareJsBridge.onJsPrompt(url, message, defaultValue, result)) {
                    return true;
                }
                Log.d("webView", "onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    if (javascriptInterface != null) {
                        javascriptInterface.removeCheck();
                    }
                    progressBar.setVisibility(View.GONE);
                    if (newProgress == 100) {
                        logLoadUrlLongTime();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Any previous video is hidden first so the container never holds two custom
                // views.
                super.onShowCustomView(view, callback);
                hideVideo();
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                mCustomView = view;
                mCustomViewCallback = callback;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                mUploadCallBackAboveL = uploadMsg;
                String typr = "*/*";
                try {
                    if (fileChooserParams != null) {
                        String[] types = fileChooserParams.getAcceptTypes();
                        if (types != null && types.length > 0) {
                            StringBuilder s = new StringBuilder();
                            for (int i = 0; i < types.length; i++) {
                                if (i == types.length - 1) {
                                    s.append(types[i]);
                                } else {
                                    s.append(types[i]).append(",");
                                }
                            }
                            typr = s.toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /*调用文件选择*/
                showFileChooser(typr);
                return true;
            }

            // These overloads match the signatures older WebView versions call before
            // onShowFileChooser existed; they fill the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadCallBack = uploadMsg;
                showFileChooser("*/*");
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadCallBack = uploadMsg;
                showFileChooser(acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String s1) {
                mUploadCallBack = uploadMsg;
                showFileChooser(acceptType);
            }
        });
    }

    /**
     * Subclass hook tried before the external-scheme handling; returning true stops the WebView
     * from loading the URL.
     */
    protected boolean shouldOverrideCustomUrl(WebView view, String url) {
        return false;
    }

    /**
     * Subclasses return false to skip paywall close tracking on back.
     */
    protected boolean shouldTrackBackClose() {
        return true;
    }

    protected void startPaywallDwellTimer() {
        // Records the entry time only for URLs the paywall tracker asks a dwell timer for;
        // otherwise the timer stays at 0.
        if (PaywallCloseTrackV2.needsDwellTimer(webUrl)) {
            mPaywallEnterElapsed = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Finishes this page when its URL contains the event's path, so one event can close every
     * matching open WebView page.
     */
    @Subcriber
    public void close(CloseH5Bean closeH5Bean) {
        if (!TextUtils.isEmpty(closeH5Bean.path) && !TextUtils.isEmpty(webUrl)) {
            AppLog.devLog("close: " + closeH5Bean.path);
            if (webUrl.contains(closeH5Bean.path)) {
                finish();
                AppLog.devLog("关闭当前页面:  " + webUrl);
            }
        }
    }

    /**
     * Handler for the extra close button: steps back in history when possible; otherwise it honors
     * the close lock and tracks the benefits-page exit before calling onBackPressed.
     */
    public void fullScreenClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (!canClosePage()) {
                return;
            }
            if (!TextUtils.isEmpty(webUrl)) {
                if (webUrl.contains("membership/equityList")) {
                    TrackerUtils.trackEvent("Membership/Nonmember/Benefits/Back");
                }
            }
            onBackPressed();
        }
    }

    /**
     * Bridge callbacks in this group forward their arguments to JsBridgeCallbacks with this
     * activity and return its result unchanged.
     */
    @Override
    public String getMethods(String parameter) {
        return JsBridgeCallbacks.requestText(this, parameter);
    }

    @Override
    public String getPageName() {
        // Page and scenario names come from the last entry in PageContextManager, not from this
        // web page.
        String pageName = PageContextManager.INSTANCE.getLastPageInfo().getPageName();
        AppLog.d("PageName: " + pageName);
        return pageName;
    }

    @Override
    public String getScenarioName() {
        String scenarioName = PageContextManager.INSTANCE.getLastPageInfo().getScenarioName();
        AppLog.d("ScenarioName: " + scenarioName);
        return scenarioName;
    }

    @Override
    public String getTrackParametersAndFM() {
        String trackParameters = trackJson();
        AppLog.d("getTrackParameters: " + trackParameters);
        Map<String, Object> map = TrackCommonUtils.INSTANCE.getFMAndCommonDataMap();
        if (!TextUtils.isEmpty(trackParameters)) {
            Map<String, String> trackMap = gson.fromJson(trackParameters, new TypeToken<Map<String, String>>() {
            }.getType());
            map.putAll(trackMap);
        }
        return gson.toJson(map);
    }

    @Override
    public void getWebViewHeight(int height) {
        JsBridgeCallbacks.notifyLevel(this, height);
    }

    @Override
    public void getWebViewWidth(int width) {
        JsBridgeCallbacks.notifyProgress(this, width);
    }

    /**
     * Any GoBackLandingPage event calls the page's paySuccess function.
     */
    @Subcriber
    public void goBackLandingPage(GoBackLandingPage goBackLandingPage) {
        webView.evaluateJavascript("javascript:paySuccess()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Runs on the UI thread because bridge calls do not arrive there. Without history it sets
     * isH5CloseRequest so the lock check passes, and the finally block resets it even if closing
     * throws.
     */
    @Override
    public void goBackView() {
        runOnUiThread(() -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                isH5CloseRequest = true;
                try {
                    onBackPressed();
                } finally {
                    isH5CloseRequest = false;
                }
            }
        });
    }

    /**
     * Runs the event's method text as a script, skipped when empty or once the activity is
     * destroyed.
     */
    @Subcriber
    public void javascript(WebviewJSCall webviewJSCall) {
        if (webView != null && !isDestroyed() && !TextUtils.isEmpty(webviewJSCall.method)) {
            webView.evaluateJavascript("javascript:" + webviewJSCall.method, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Refreshes the user profile, saves the guarantee status and time, and posts
     * CheckPregnancyPlanStatus when the user is under guarantee. Only a 200 response with data
     * continues to responseJoinGuarantee; other outcomes just dismiss the dialog.
     */
    @Override
    public void joinGuaranteeSuccess(boolean isSuccess) {
        showLoadingDialog();
        DataManager.sendPostNewHttpRequest("getUserInfo", new RequestEmptyValue(), new BaseCallback<PersonalInfo>() {
            @Override
            protected void on200Resp(PersonalInfo personalInfo) {
                dismissLoadingDialog();
                if (personalInfo != null && personalInfo.getData() != null) {
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(
                            personalInfo.getData().getUnderGuarantee() == 1,
                            personalInfo.getData().getSignUpGuaranteeTime());
                    if (personalInfo.getData().getUnderGuarantee() == 1) {
                        EventBus.getDefault().post(new CheckPregnancyPlanStatus());
                    }
                    responseJoinGuarantee(isSuccess);
                }
            }

            @Override
            protected void onNon200Resp(PersonalInfo personalInfo) {
                super.onNon200Resp(personalInfo);
                dismissLoadingDialog();
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void jsCallback(String parameter, String callBack) {
        JsBridgeCallbacks.notifyPair(this, parameter, callBack);
    }

    /**
     * Sends a POST only when the method string contains POST, post or Post; any other method goes
     * as GET, with its parameters turned into strings and null values dropped. Both paths report
     * back through callbackToJs.
     */
    @Override
    public void jsHttpRequest(JsHttpBean bean) {
        String methods = bean.methods;
        String requestUrl = bean.requestUrl;
        Map<String, Object> parameters = bean.getParameters();
        Map<String, String> headers = bean.getHeaders();

        if (!methods.contains("POST") && !methods.contains("post") && !methods.contains("Post")) {
            //Get 请求
            AppLog.d("Get请求");
            Map<String, String> map = new HashMap<>();
            if(parameters != null) {
                for (Map.Entry<String, Object> objectEntry : parameters.entrySet()) {
                    if (objectEntry.getValue() != null) {
                        map.put(objectEntry.getKey(), objectEntry.getValue().toString());
                    }
                }
            }
            WebViewServerApi.getRequestData(requestUrl, map, headers, new HttpObserver<String>() {
                @Override
                public void onServerError(String code, ApiErrorResponse apiErrorResponse) {
                    String content = gson.toJson(apiErrorResponse);
                    // An empty or "0" error code becomes -1 with an empty body, so the page never
                    // receives code 0 as an error.
                    if (TextUtils.isEmpty(code) || code.equals("0")) {
                        code = "-1";
                        content = "";
                    }
                    callbackToJs(Integer.parseInt(code), requestUrl, content);
                }

                @Override
                public void onSuccess(String data) {
                    callbackToJs(200, requestUrl, data);
                }
            });

        } else {
            //Post 请求
            AppLog.d("Post请求");
            WebViewServerApi.postRequestData(requestUrl, parameters, headers, new HttpObserver<String>() {
                @Override
                public void onServerError(String code, ApiErrorResponse apiErrorResponse) {
                    String content = gson.toJson(apiErrorResponse);
                    if (TextUtils.isEmpty(code) || code.equals("0")) {
                        code = "-1";
                        content = "";
                    }
                    callbackToJs(Integer.parseInt(code), requestUrl, content);
                }

                @Override
                public void onSuccess(String data) {
                    callbackToJs(200, requestUrl, data);
                }
            });
        }
    }

    /**
     * Forwards to JsBridgeCallbacks.notifyStart with this activity.
     */
    @Override
    public void loadHeight() {
        JsBridgeCallbacks.notifyStart(this);
    }

    /**
     * When the CDN copy of a converted H5 page times out, this loads a usable local path for the
     * same route. History is cleared first, and hasTimeout=true stops the conversion from
     * happening again.
     */
    @Override
    public void loadTimeout() {
        if (!TextUtils.isEmpty(urlPath)) {
            String h5Url = ResourceRequestUtil.getInstance().getUsableH5Path(urlPath);
            webUrl = h5Url;
            webUri = Uri.parse(h5Url);
            isLocalPage = true;
            webView.clearHistory();
            webView.removeAllViews();
            loadUrlInternal(h5Url, true);
        }
    }

    @Override
    public void needCallDynamicFlow(String from) {
        JsBridgeCallbacks.notifyUrl(this, from);
    }

    @Override
    public void needRefreshWebView(boolean flag) {
        isRefresh = flag;
    }

    /**
     * Takes the picked content URI, or else the camera file if it exists, then copies it into app
     * storage as "Con_" plus a timestamp plus the original extension. Only the array callback
     * receives the copy; every other outcome, including exceptions, answers the callbacks with
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            try {
                Uri imageUri = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    imageUri = intent.getData();
                }

                if (imageUri == null) {
                    if (!TextUtils.isEmpty(mCameraFilePath)) {
                        File imageFile = new File(mCameraFilePath);
                        if (imageFile.exists()) {
                            imageUri = Uri.fromFile(imageFile);
                            // 通知系统相册刷新
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                            sendBroadcast(mediaScanIntent);
                        }
                    }
                }

                if (imageUri != null) {
                    String path = FileUtil.getPath(this, imageUri);
                    if (path != null && !TextUtils.isEmpty(path)) {
                        // Extension taken from the last dot, so "/x/IMG_1.jpg" gives ".jpg".
                        String extension = path.substring(path.lastIndexOf("."));

                        File file = FileUtil.saveMediaUriToAppSpecificDir(this, imageUri, "Con_" + System.currentTimeMillis() + extension);

                        if (file.exists() && file.isFile()) {
                            imageUri = Uri.fromFile(file);

                            if (mUploadCallBackAboveL != null && imageUri != null) {
                                mUploadCallBackAboveL.onReceiveValue(new Uri[]{imageUri});
                                mUploadCallBackAboveL = null;
                                return;
                            }
                        }
                    }
                }

                clearUploadMessage();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("获取文件选择失败：" + e.toString());
                clearUploadMessage();
            }
        }
    }

    /**
     * Order: close fullscreen video, then go back in history, and only then apply the close lock.
     * Back tracking, paywall close tracking and the report notice run only when the activity is
     * really closing.
     */
    @Override
    public void onBackPressed() {
        if (mCustomViewCallback != null) {
            hideVideo();
            videoContainer.setVisibility(View.GONE);
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (!canClosePage()) {
                    return;
                }
                if (javascriptInterface != null) {
                    javascriptInterface.removeCheck();
                }
                if (!TextUtils.isEmpty(trackEventPrefix)) {
                    TrackerUtils.trackEvent(trackEventPrefix + "/Back");
                }
                if (shouldTrackBackClose()) {
                    PaywallCloseTrackV2.trackSystemBackClose(webUrl, resolvePaywallDwellMs(), null, null);
                }
                // The popup-landing close is tracked only for a hardware back press that has not
                // already started finishing the activity.
                if (isSystemBackKeyDispatching && !isFinishing() && PaywallCloseTrackV2.isPopupSimpleLanding(webUrl)) {
                    PaywallCloseTrackV2.trackPopupSystemBackClose(webUrl, resolvePaywallDwellMs());
                }
                if (isSystemBackKeyDispatching) {
                    notifyReportBeforeNativeClose();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Clears the error flag before reloading so onPageFinished can hide the error view.
     */
    public void onBtnTryAgainClicked() {
        isErrorPageShown = false;
        loadUrl(webUrl);
    }

    /**
     * Runs on the UI thread. A lock request after a successful payment is ignored, and an unlock
     * also clears the cached URL and the forced flag. A new lock caches the WebView's current URL.
     */
    @Override
    public void onCanClosePageChanged(boolean canClose) {
        runOnUiThread(() -> {
            if (!canClose && isPaySuccess) {
                canClosePage = true;
                return;
            }
            if (canClose) {
                H5WebViewPolicy.clearCachedNonClosableUrl();
                isForcedMembershipPage = false;
                canClosePage = true;
                return;
            }
            canClosePage = false;
            if (webView == null) {
                return;
            }
            /*
             * H5禁止退出且未支付成功时，缓存当前页面地址。
             */
            H5WebViewPolicy.cacheNonClosableUrl(webView.getUrl());
        });
    }

    /**
     * The bridge and video are released first, and the WebView is detached from its parent before
     * destroy. The EventBus subscription from onPageCreated is removed here.
     */
    @Override
    protected void onDestroy() {
        if (frameAwareJsBridge != null) {
            frameAwareJsBridge.destroy();
        }
        hideVideo();
        // The push flag is read and then reset, so the dialog re-check runs once for a push page
        // or a notification click.
        boolean isNotificationClick = MessageDialogManager.getInstance().isPushNotification();
        MessageDialogManager.getInstance().setPushNotification(false);
        if (isPushMessagePage || isNotificationClick) {
            MessageDialogManager.getInstance().reCheckShowDialog();
        }
        if (webLoadingDialog != null) {
            webLoadingDialog.dismiss();
        }
        if (webView != null) {
            try {
                rootLayout.removeView(webView);
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {

            }
        }
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.contains(getString(R.string.zendesk_qa_test_strip_gallery))) {
                TrackerUtils.trackEvent("Tests/QA/Back", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
            }
        }
        super.onDestroy();
    }

    /**
     * A back press with a video or history target is handled here; a locked page consumes the
     * press; and the INTENT_EXTRA_WEBVIEW_NO_BACK extra blocks closing on back entirely.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (hasWebBackTarget()) {
                onBackPressed();
                return true;
            } else if (!canClosePage()) {
                return true;
            } else {
                if (getIntent().getBooleanExtra("INTENT_EXTRA_WEBVIEW_NO_BACK", false)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * super.onKeyUp is where the framework invokes onBackPressed for a tracked back key, so the
     * flag marks that call as a hardware back press; the finally block resets it even on
     * exceptions.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyUp(keyCode, event);
        }
        isSystemBackKeyDispatching = true;
        try {
            return super.onKeyUp(keyCode, event);
        } finally {
            isSystemBackKeyDispatching = false;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Tells listeners that a web page with this URL was created; onStart posts the same URL
        // with false.
        EventBus.getDefault().post(PageChangedEvent.fromWeb(webUrl, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh requested by the page runs once on the next resume, before pageOnResume
        // receives any pending payload.
        if (isRefresh) {
            isRefresh = false;
            loadUrl(webUrl);
        }
        onWebPageResume(jsonString);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(PageChangedEvent.fromWeb(webUrl, false));
        if (webView != null) {
            // Calls the page's pageOnStart every time the activity starts.
            webView.evaluateJavascript("javascript:pageOnStart()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    @Override
    public boolean onWebActivityFinish() {
        return JsBridgeCallbacks.isSupported(this);
    }

    public void onWebPageResume(String jsonString) {
        AppLog.d("onWebPageResume: " + jsonString);
        if (webView != null) {
            // An empty payload produces pageOnResume(); the callback clears jsonString once the
            // script has run.
            webView.evaluateJavascript("javascript:pageOnResume(" + jsonString + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    WebViewActivity.this.jsonString = "";
                }
            });
        }
    }

    @Override
    public void openUrl(int method, boolean urlOpenMethod, String moduleName, String linkUrl, boolean isNeedFullScreen) {
        // Method 10 with urlOpenMethod true opens a new WebView activity, full screen or not;
        // every other combination loads the link in this page.
        if (method == 10) {
            if (urlOpenMethod) {
                if (isNeedFullScreen) {
                    WebViewUtil.gotoFullScreenWebView(linkUrl, false);
                } else {
                    WebViewUtil.gotoWebView(linkUrl, moduleName, false);
                }
            } else {
                loadUrl(linkUrl);
            }
        } else {
            loadUrl(linkUrl);
        }
    }

    @Subcriber
    public void receiverMembershipProductData(MembershipProductData productData) {
        // Acts only on type-2 events. Values containing "/" are cut at the last slash, so "ab/cd"
        // becomes "ab"; price_amount keys become Long when they parse and stay strings otherwise.
        // The transformed map goes to getNewProductPrice, and 200 ms later the raw data goes to
        // getProductPrice.
        if (productData != null && productData.getType() == 2) {
            AppLog.d("receiverMembershipProductData: " + productData.getData());
            if (webView != null) {
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(productData.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                Map<String, Object> newMap = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (value.contains("/")) {
                        newMap.put(key, value.substring(0, value.lastIndexOf("/")));
                    } else {
                        if (key.contains("price_amount")) {
                            try {
                                newMap.put(key, Long.parseLong(value));
                            } catch (Exception e) {
                                newMap.put(key, value);
                            }
                        } else {
                            newMap.put(key, value);
                        }
                    }
                }
                String newData = gson.toJson(newMap);
                AppLog.d("newData: " + newData);
                webView.evaluateJavascript("javascript:getNewProductPrice(" + newData + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:getProductPrice(" + productData.getData() + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                }, 200);
            }
        }
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setNeedUseLocal(boolean needUseLocal) {
        isNeedUseLocal = needUseLocal;
    }

    /**
     * Fixes the title so onPageFinished will not replace it; titles longer than 10 characters use
     * size 18 instead of 20.
     */
    @Override
    public void setPagerTitle(String title) {
        AppLog.d("title：" + title);
        isReceiveTitle = true;
        float textSize = 20;
        if (!TextUtils.isEmpty(title)) {
            int length = title.length();
            if (length > 10) {
                textSize = 18;
            }
        }
        setTitle(title);
        setTitleSize(textSize);
    }

    @Override
    public boolean share(String callBack, String shareApp, String link, String activityMessage, ShareTypeLine typeLine, boolean isNeedTransitPage) {
        return JsBridgeCallbacks.shareContent(this, callBack, shareApp, link, activityMessage, typeLine, isNeedTransitPage);
    }

    public void showCloseBtn() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String trackJson() {
        return getIntent().getStringExtra("TRACK_PARAMETERS");
    }

    @Subcriber
    public void updateRedDot(RefreshIssueUnreadStatus refreshIssueUnreadStatus) {
        AppLog.d("updateRedDotupdateRedDot");
        if (webView != null) {
            // Asks the page to reload its data through its updateData function when issue unread
            // status changes.
            webView.evaluateJavascript("javascript:updateData()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    @Subcriber
    public void updateWebView(RefreshWebView refreshWebView) {
        AppLog.d("updateWebView:" + refreshWebView.getJsonString());
        // Only stores the payload; it reaches the page on the next onResume.
        jsonString = refreshWebView.getJsonString();
    }

    /**
     * 页面加载完成回调，子类可重写。
     */
    public void pageFinished() {
    }

    @Override
    protected boolean shouldRestartOnKill() {
        return false;
    }
}

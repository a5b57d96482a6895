/*
 * Wraps an Android WebView in a LinearLayout that adds a loading animation, a progress bar, an
 * error page with a retry button and fullscreen video, and links page JavaScript to native code.
 * loadUrl decides whether a URL is a trusted local file or a remote page, rewrites it, sets
 * cookies and auth headers, and starts the load. The WebViewClient then resets bridge trust on
 * each page start, hides loading on finish and shows the error page when the main document fails.
 * Page scripts reach native code through WebJavascriptInterface and FrameAwareJsBridge, and native
 * code answers by calling page globals such as getAppData. The host listens through
 * WebViewCallback, and EventBus events push scripts and product prices into the page. initView
 * registers with EventBus and only onMyDestroy unregisters, so onMyDestroy must be called when the
 * view is discarded.
 */
package com.taltedex.taltedex.common.biz.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.webview.WebViewServerApi;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.web.FrameAwareJsBridge;
import com.taltedex.taltedex.common.biz.web.JavascriptResponseData;
import com.taltedex.taltedex.common.biz.web.JsBridgeCallbacks;
import com.taltedex.taltedex.common.biz.web.JsBridgeDomainPolicy;
import com.taltedex.taltedex.common.biz.web.JsBridgeLocalRoots;
import com.taltedex.taltedex.common.biz.web.JsHttpBean;
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.eventBusMsg.PayResponseEvent;
import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Passed twice into the WebJavascriptInterface that configWebView creates, so the bridge can call
 * the public methods below.
 */
public class EHWebView extends LinearLayout implements
        WebJavascriptInterface.OnJavascriptCallback {

    /**
     * Host listener. onMyDestroy sets it to null, and every call site checks for null first.
     */
    public WebViewCallback webViewCallback;
    private MyWebView webView;
    private ProgressBar mProgressBar;
    private LottieAnimationView animation_view;
    private View mLoadingBg;
    private View lay_error_view;
    private ViewGroup layRoot;
    private WebJavascriptInterface webJavascriptInterface;

    /**
     * Set only while a custom (fullscreen) view from onShowCustomView is attached, and paired with
     * fullscreenCallback.
     */
    private View fullscreenView;

    private WebChromeClient.CustomViewCallback fullscreenCallback;

    private Context mContext;
    /**
     * Parsed form of the current remote URL. handleReceivedError compares failing URLs against it.
     * It is set in the remote branch of loadUrl and in loadTimeout.
     */
    private Uri mUri = null;
    /**
     * Set by showErrorPage and cleared by the retry button. While it is true, onPageFinished
     * leaves the error layout visible.
     */
    private boolean mLoadUrlFailed = false;
    /**
     * Once loadUrlFilterYoutube sets it, nothing resets it, so every later navigation whose URL
     * contains "youtube" is blocked for this instance.
     */
    private boolean mNeedFilterYoutube = false;
    private boolean showProgress = true;
    /**
     * When true, each finished page is asked for its body height. loadWidth does the same for the
     * width.
     */
    private boolean loadHeight = true;
    private boolean loadWidth = false;
    /**
     * Fragment after "html#" from the last local-H5 rewrite in loadUrl. loadTimeout uses it to
     * fall back to a local copy.
     */
    private String urlPath;


    /**
     * Recomputed on every loadUrl. While it is true, the error page, loading animation, loading
     * background and favicon stubbing are skipped, and a missing local .js file triggers a
     * refresh.
     */
    private boolean isLocalWeb = false;
    private final Gson gson = new Gson();

    /**
     * Name the bridge is exposed under. loadHeight and loadWidth call window.<name>.getBodyHeight
     * and getBodyWidth through it.
     */
    private String interfaceName = "Android";
    /**
     * Width and height stay 0 until the page reports them. 0 means not yet known.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Counts local .js refresh attempts. Nothing resets it, so each instance refreshes at most
     * once.
     */
    private int refreshJs = 0;
    private boolean isNeedUseLocal = false;
    /**
     * Final URL of the last load. The retry button reloads it, and shouldOverrideUrlLoading
     * compares navigations against it.
     */
    private String mUrl;
    private FrameAwareJsBridge frameAwareJsBridge;
    private boolean isLoadChangeUrl = false;


    /**
     * A null context skips initView, so the child views and bridge objects are never created.
     */
    public EHWebView(Context context) {
        super(context);
        if (context != null) {
            initView(context);
        }
    }

    /**
     * Wraps code, URL and body in JavascriptResponseData, serialises it with Gson and calls the
     * page global getAppData with that JSON object as its argument. The script's return value is
     * ignored. For example, a successful request yields getAppData({code:200, ...}).
     */
    private void callbackToJs(int code, String url, String result) {
        JavascriptResponseData responseData = new JavascriptResponseData(code, url, result);
        String jsonStr = gson.toJson(responseData);
        AppLog.d("请求结束：url:" + url + " 返回：" + jsonStr);
        if (null != webView) {
            webView.evaluateJavascript("javascript:getAppData(" + jsonStr + ")", result1 -> {
            });
        }
    }

    /**
     * A page is trusted if its remote URL passes the App.JS_API domain policy or it is a file
     * under the trusted local roots. The flag is reset on every page start, so navigating away
     * from an allowed domain revokes it.
     */
    private void checkDomainIsLegal(String currentUrl) {
        if (webJavascriptInterface != null) {
            boolean isTrustedJs =
                    JsBridgeDomainPolicy.isAllowedRemoteUrl(currentUrl, App.JS_API)
                            || JsBridgeDomainPolicy.isTrustedLocalFile(currentUrl, JsBridgeLocalRoots.trusted());
            webJavascriptInterface.setOurApiDomainName(isTrustedJs);
        }
    }

    /**
     * Decides isLocalWeb at the start of each loadUrl.
     */
    private boolean checkInLocalUrl(String url) {
        return JsBridgeDomainPolicy.isTrustedLocalPathOrUrl(url, JsBridgeLocalRoots.trusted());
    }

    /**
     * The animation is stopped and hidden at once. The background is hidden 800 ms later, and only
     * if it is currently visible.
     */
    private void dismissLoading() {
        if (animation_view != null) {
            animation_view.setVisibility(GONE);
            animation_view.pauseAnimation();
            animation_view.cancelAnimation();
        }
        if (mLoadingBg != null && mLoadingBg.getVisibility() == VISIBLE) {
            //延迟关闭loading背景
            mLoadingBg.postDelayed(() -> mLoadingBg.setVisibility(View.GONE), 800L);
        }
    }

    /**
     * Reports to the host only once both width and height are nonzero. If only the height has
     * arrived, nothing is sent.
     */
    private void getWidthAndHeight() {
        if ((this.width != 0) && (this.height != 0) && this.webViewCallback != null) {
            this.webViewCallback.webViewRequestLayout(this.width, this.height);
        }
    }

    private void handleReceivedError(String failingUrl) {
        if (!isLocalWeb && !TextUtils.isEmpty(failingUrl) && mUri != null) {
            try {
                Uri failUri = Uri.parse(failingUrl);
                String failHost = failUri.getHost();
                String failPath = failUri.getPath();
                String host = mUri.getHost();
                String path = mUri.getPath();
                if (failHost.equals(host) && failPath.equals(path)) {
                    showErrorPage();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化webview
     */
    private void initView(Context context) {
        try {
            this.mContext = context;
            LayoutInflater.from(context).inflate(AppResources.layout.biz_activity_webview, this);

            layRoot = findViewById(AppResources.id.lay_root);
            webView = findViewById(AppResources.id.web_view);
            mProgressBar = findViewById(AppResources.id.progress_bar);
            animation_view = findViewById(AppResources.id.animation_view);
            mLoadingBg = findViewById(AppResources.id.v_loading_bg);
            lay_error_view = findViewById(R.id.lay_error_view);
            webView.setMyOnScrollListener((newY) -> {
                        if (this.webViewCallback != null) {
                            this.webViewCallback.onScrollChanged(newY);
                        }
                    }
            );

            findViewById(R.id.btn_try_again)
                    .setOnClickListener(
                            (v) -> {
                                // Clearing the flag before reloading lets onPageFinished hide the
                                // error layout again.
                                mLoadUrlFailed = false;
                                loadUrl(mUrl);
                            });
            // configWebView needs webView already bound. Registering afterwards makes the
            // @Subcriber methods below receive events.
            configWebView();
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of four page globals from success and upgrade. Success with upgrade calls
     * memberUpgradeSuccess, and failure without upgrade calls memberPayFail. The event's map is
     * passed as a JSON argument.
     */
    private void onPayResponse(PayResponseEvent event) {
        if (event != null) {
            String functionName;
            if (event.isSuccess()) {
                functionName = event.isUpgrade() ? "memberUpgradeSuccess" : "memberPaySuccess";
            } else {
                functionName = event.isUpgrade() ? "memberUpgradeFail" : "memberPayFail";
            }
            String js = "javascript:" + functionName + "(" + gson.toJson(event.getMap()) + ")";
            AppLog.d("script : " + js);
            if (null != webView) {
                webView.evaluateJavascript(js, null);
            }
        }
    }

    private void setWebViewClient() {
        webView.setWebViewClient(
                new WebViewClient() {
                    private boolean isSameUrl(String url1, String url2) {
                        if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)) {
                            if (TextUtils.equals(url1, url2)) {
                                return true;
                            } else {
                                Uri uri1 = Uri.parse(url1);
                                Uri uri2 = Uri.parse(url2);
                                return TextUtils.equals(uri1.getHost(), uri2.getHost())
                                        && TextUtils.equals(uri1.getPath(), uri2.getPath());
                            }
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        dismissLoading();
                        if (EHWebView.this.webViewCallback != null) {
                            EHWebView.this.webViewCallback.onPageFinished(url);
                        }

                        // The error layout is hidden only for remote pages whose load has not
                        // failed. For local pages, showErrorPage never shows it.
                        if (!mLoadUrlFailed && !isLocalWeb) {
                            lay_error_view.setVisibility(View.GONE);
                        }
                        // Injects script that passes document.body.scrollHeight to the bridge.
                        // loadWidth does the same with clientWidth.
                        if (loadHeight) {
                            loadHeight();
                        }

                        if (loadWidth) {
                            loadWidth();
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Trust is recomputed on every main-frame start, so a navigation to
                        // another domain changes what the bridge allows before the host is told.
                        checkDomainIsLegal(url);
                        if (EHWebView.this.frameAwareJsBridge != null) {
                            EHWebView.this.frameAwareJsBridge.onPageStarted(url);
                        }
                        if (EHWebView.this.webViewCallback != null) {
                            EHWebView.this.webViewCallback.onMainFrameStarted(url);
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        boolean isIcoRequest = !TextUtils.isEmpty(url) && url.toLowerCase().contains("/favicon.ico");
                        if (isIcoRequest && !isLocalWeb) {
                            try {
                                return new WebResourceResponse("image/png", null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onReceivedError(
                            WebView view, int errorCode, String description, String failingUrl) {
                        // Older-API error callback. Like the request variant, it routes through
                        // handleReceivedError, which filters by host and path.
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        handleReceivedError(failingUrl);
                    }

                    // Only status 400 and above counts. A 404 on the current page's host and path
                    // shows the error page, while a 500 from another path such as /api/x is
                    // ignored by handleReceivedError.
                    @TargetApi(23)
                    @Override
                    public void onReceivedHttpError(
                            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        int errorCode = errorResponse.getStatusCode();
                        System.out.println("onReceivedHttpError code = " + errorCode);
                        if (errorCode >= 400) {
                            handleReceivedError(request.getUrl().toString());
                        }
                    }

                    // Returning true cancels the navigation in this WebView. A blocked youtube URL
                    // and a URL opened as a native module by tryOpenModule stop here. A URL
                    // matching mUrl by isSameUrl loads in place (false). Other non-empty URLs are
                    // handed to WebViewUtil.gotoWebView, and an empty URL is simply dropped.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (mNeedFilterYoutube && !TextUtils.isEmpty(url) && url.contains("youtube")) {
                            return true;
                        }
                        if (!AppUtils.tryOpenModule(mContext, url)) {
                            if (!TextUtils.isEmpty(url)) {
                                if (isSameUrl(url, mUrl)) {
                                    AppLog.d("是同一个url,url:" + url + ",mUrl:" + mUrl);
                                    return false;
                                }
                                if (!url.contains("web/viewer.html") || !url.equals(mUrl)) {
                                    WebViewUtil.gotoWebView(url);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    @SuppressLint("NewApi")
                    public WebResourceResponse shouldInterceptRequest(
                            WebView view, WebResourceRequest request) {
                        // Main-frame requests always pass through. For subresources, only paths
                        // ending in /favicon.ico are stubbed on remote pages, which is stricter
                        // than the substring match in the string variant.
                        if (request != null && !request.isForMainFrame()) {
                            boolean isIcoRequest = request.getUrl().getPath() != null && request.getUrl().getPath().endsWith("/favicon.ico");
                            if (isIcoRequest && !isLocalWeb) {
                                try {
                                    return new WebResourceResponse("image/png", null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return null;
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // This callback also fires for subresources, and handleReceivedError
                        // decides whether the failure concerns the main document.
                        handleReceivedError(request.getUrl().toString());

                        // On a local page, a missing .js file makes ResourceRequestUtil refresh
                        // the local scripts and reloads the page. refreshJs is incremented even
                        // when the refresh throws, so this happens at most once per instance.
                        if (isLocalWeb && error != null && request != null) {
                            String errorPath = request.getUrl().getPath();
                            AppLog.d("error: " + error.getErrorCode() + ", " + error.getDescription() + "  ,request:" + errorPath);
                            if (String.valueOf(error.getDescription()).contains("FILE_NOT_FOUND")) {
                                if (errorPath.endsWith(".js") && refreshJs < 1) {
                                    try {
                                        ResourceRequestUtil.getInstance().refreshLocalJs();
                                        webView.reload();
                                    } catch (Exception e) {
                                        AppLog.d("error: " + e);
                                    }
                                    // 无js退出重开只补全一次
                                    refreshJs++;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Has no effect on local pages. For remote pages it marks the load failed, shows the error
     * layout, tells the host and passes the JSON message {"type":1001} to the bridge's
     * nativeCallbackFlutter.
     */
    private void showErrorPage() {
        if (isLocalWeb) {
            return;
        }
        mLoadUrlFailed = true;
        lay_error_view.setVisibility(View.VISIBLE);
        if (this.webViewCallback != null) {
            this.webViewCallback.onMainFrameLoadFailed();
        }
        String message = "{\"type\":" + 1001 + "}";
        webJavascriptInterface.nativeCallbackFlutter(message);
    }

    /**
     * Restarts the animation from its beginning. Local pages never show it.
     */
    private void showLoading() {
        if (animation_view != null && !isLocalWeb) {
            animation_view.setVisibility(VISIBLE);
            animation_view.cancelAnimation();
            animation_view.playAnimation();
        }
    }


    protected void setWebChromeClient() {
        webView.setWebChromeClient(
                new WebChromeClient() {


                    @Override
                    public void onHideCustomView() {
                        if (fullscreenView == null) {
                            return;
                        }

                        if (mContext instanceof Activity) {
                            ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
                            decorView.removeView(fullscreenView);
                        }


                        fullscreenView = null;

                        if (fullscreenCallback != null) {
                            fullscreenCallback.onCustomViewHidden();
                            fullscreenCallback = null;
                        }

                        layRoot.setVisibility(View.VISIBLE);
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
                    public boolean onJsPrompt(
                            WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                        // FrameAwareJsBridge gets the first chance at every prompt. When it
                        // returns true it has answered the prompt and no dialog appears; otherwise
                        // the default handling runs.
                        if (EHWebView.this.frameAwareJsBridge != null
                                && EHWebView.this.frameAwareJsBridge.onJsPrompt(url, message, defaultValue, result)) {
                            return true;
                        }
                        Log.d("webView", "onJsPrompt");
                        return super.onJsPrompt(view, url, message, defaultValue, result);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // With showProgress on, the bar is visible only below 100. At 100, or with
                        // showProgress off, it is hidden.
                        if (showProgress) {
                            mProgressBar.setProgress(newProgress);
                            if (newProgress < 100) {
                                mProgressBar.setVisibility(VISIBLE);
                            } else {
                                mProgressBar.setVisibility(GONE);
                            }
                        } else {
                            mProgressBar.setVisibility(GONE);
                        }
                        // Once loading reaches 100, the bridge's removeCheck runs, as it also does
                        // in onMyDestroy.
                        if (newProgress >= 100 && webJavascriptInterface != null) {
                            webJavascriptInterface.removeCheck();
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }

                    @Override
                    public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
                        // A second request while one view is shown is declined at once through its
                        // own callback. The first view stays.
                        if (fullscreenView != null) {
                            paramCustomViewCallback.onCustomViewHidden();
                            return;
                        }
                        fullscreenView = paramView;
                        fullscreenCallback = paramCustomViewCallback;

                        fullscreenView.setBackgroundColor(Color.BLACK);

                        // The video view is added over the whole decor view only when the context
                        // is an Activity, and the normal content is hidden while it is shown.
                        if (mContext instanceof Activity) {
                            ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
                            decorView.addView(fullscreenView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }

                        layRoot.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * Every method has a default, so a host overrides only what it needs. getMethods delegates to
     * WebViewCallbacks.requestString by default.
     */
    public interface WebViewCallback {

        default String getMethods(String param) { return WebViewCallbacks.requestString(this, param); }

        default void getWebViewHeight(int height) {
        }

        default void jsCallback(String route, String data) {
        }

        default void onMainFrameLoadFailed() {
        }

        default void onMainFrameStarted(String url) {
        }

        default void onPageFinished(String url) {
        }

        default void onScrollChanged(int scrollY) {
        }

        default void onUrlOpen() {
        }

        default void webViewRequestLayout(int width, int height) {
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void clear() {
        webView.removeAllViews();
        webView.clearHistory();
    }

    /**
     * Enables JavaScript, DOM storage, the database and file access, then creates the bridge
     * objects before installing the clients, so the clients' null checks find them from the first
     * page on.
     */
    public void configWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);

        this.webJavascriptInterface = new WebJavascriptInterface(this, this);
        // Pay results from the bridge come back through onPayResponse and are forwarded to the
        // page.
        this.webJavascriptInterface.setGooglePayCallback(this::onPayResponse);
        // The frame-aware bridge shares the same WebView, bridge object and interface name
        // ("Android"). It is later fed page starts and prompts, and onMyDestroy destroys it.
        this.frameAwareJsBridge = new FrameAwareJsBridge(this.webView, this.webJavascriptInterface, this.interfaceName, "EHWebView");
        webView.setVerticalScrollBarEnabled(false);
        setWebChromeClient();
        setWebViewClient();
    }

    /**
     * Null or empty script is ignored. The script's return value is discarded.
     */
    public void evaluateJavascript(String js) {
        if (null != webView && !TextUtils.isEmpty(js)) {
            webView.evaluateJavascript("javascript:" + js, result -> {
            });
        }
    }

    /**
     * Returns "" when no host callback is set.
     */
    public String getMethods(String url) {
        return this.webViewCallback != null ? this.webViewCallback.getMethods(url) : "";
    }

    /**
     * js拿数据
     */
    public String getTrackParametersAndFM() {
        return JsBridgeCallbacks.requestInfo(this);
    }

    public WebViewCallback getWebViewCallback() {
        return this.webViewCallback;
    }

    /**
     * The host first receives the raw height. The height is then stored for the combined layout
     * request, which needs the width as well.
     */
    public void getWebViewHeight(int height) {
        if (this.webViewCallback != null) {
            this.webViewCallback.getWebViewHeight(height);
        }

        this.height = height;
        getWidthAndHeight();
    }

    public void getWebViewWidth(int width) {
        this.width = width;
        getWidthAndHeight();
    }

    public void goBack() {
        webView.goBack();
    }

    public void goBackView() {
        JsBridgeCallbacks.notifyReady(this);
    }

    /**
     * EventBus delivers each WebviewJSCall to every registered instance, and each one runs
     * call.method as page script.
     */
    @Subcriber
    public void javascript(WebviewJSCall call) {
        evaluateJavascript(call.method);
    }

    public void joinGuaranteeSuccess(boolean isJoin) {
        JsBridgeCallbacks.notifyFlag(this, isJoin);
    }

    public void jsCallback(String route, String data) {
        if (this.webViewCallback != null) {
            this.webViewCallback.jsCallback(route, data);
        }
    }

    /**
     * Any method string containing "POST", "post" or "Post" sends a POST; anything else becomes a
     * GET. Every outcome goes back to the page through callbackToJs. Success uses code 200 with
     * the body. A server error uses its own code and the error JSON, except an empty or "0" code,
     * which becomes -1 with an empty message, e.g. callbackToJs(-1, url, "").
     */
    public void jsHttpRequest(JsHttpBean jsHttpBean) {
        String method = jsHttpBean.methods;
        String requestUrl = jsHttpBean.requestUrl;
        Map<String, Object> parameters = jsHttpBean.getParameters();
        Map<String, String> headers = jsHttpBean.getHeaders();
        if (method.contains("POST") || method.contains("post") || method.contains("Post")) {
            AppLog.d("Post请求");
            WebViewServerApi.postRequestData(requestUrl, parameters, headers, new HttpObserver<String>() {

                @Override
                public void onServerError(String code, ApiErrorResponse response) {
                    String msg = gson.toJson(response);
                    if (TextUtils.isEmpty(code) || "0".equals(code)) {
                        code = "-1";
                        msg = "";
                    }
                    callbackToJs(Integer.parseInt(code), requestUrl, msg);
                }

                @Override
                public void onSuccess(String s) {
                    callbackToJs(200, requestUrl, s);
                }
            });
        } else {
            AppLog.d("Get请求");
            HashMap<String, String> params = new HashMap<>();
            if (parameters != null) {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    // GET parameters are sent as strings, so {"n": 2} becomes n=2. A null value
                    // is left out.
                    if (entry.getValue() != null) {
                        params.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
            WebViewServerApi.getRequestData(requestUrl, params, headers, new HttpObserver<String>() {

                @Override
                public void onServerError(String code, ApiErrorResponse response) {
                    String msg = gson.toJson(response);
                    if (TextUtils.isEmpty(code) || "0".equals(code)) {
                        code = "-1";
                        msg = "";
                    }
                    callbackToJs(Integer.parseInt(code), requestUrl, msg);
                }

                @Override
                public void onSuccess(String s) {
                    callbackToJs(200, requestUrl, s);
                }
            });
        }
    }

    public void loadData(String content) {
        // With a null base URL, relative links in the content have nothing to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Posted so the script runs on the view's thread after current work. The null check covers
     * onMyDestroy running before the post executes.
     */
    public void loadHeight() {
        AppLog.d("loadHeight");
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) return;
                webView.loadUrl("javascript:window." + interfaceName + ".getBodyHeight(document.body.scrollHeight)");
            }
        });
    }

    /**
     * The string goes to loadUrl unchanged, so it must carry a "javascript:" prefix to run as
     * script rather than navigate.
     */
    public void loadJS(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }

        webView.loadUrl(js);
    }

    /**
     * Falls back to a local copy of the last rewritten H5 page: ResourceRequestUtil maps urlPath
     * to a usable local path, history is cleared and the page loads with the loading overlay.
     * needShowLoading=true also skips the remote rewrite in loadUrl. Nothing happens if no rewrite
     * has stored urlPath.
     */
    public void loadTimeout() {
        if (!TextUtils.isEmpty(urlPath)) {
            String finalUrl = ResourceRequestUtil.getInstance().getUsableH5Path(urlPath);
            mUrl = finalUrl;
            mUri = Uri.parse(mUrl);
            isLocalWeb = true;
            webView.clearHistory();
            webView.removeAllViews();
            loadUrl(mUrl, true, true);
        }
    }

    public void loadUrl(String url) {
        loadUrl(url, true);
    }

    public void loadUrlFilterYoutube(String url) {
        mNeedFilterYoutube = true;
        loadUrl(url);
    }

    public void loadWidth() {
        AppLog.d("loadWidth");
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) return;
                webView.loadUrl("javascript:window." + interfaceName + ".getBodyWidth(document.body.clientWidth)");
            }
        });
    }

    public void needCallDynamicFlow(String path) {
        JsBridgeCallbacks.notifyUrl(this, path);
    }

    public void needRefreshWebView(boolean needRefresh) {
        JsBridgeCallbacks.notifyVisible(this, needRefresh);
    }

    public void onCanClosePageChanged(boolean canClose) {
        JsBridgeCallbacks.notifyEnabled(this, canClose);
    }

    /**
     * 销毁页面
     */
    public void onMyDestroy() {
        if (frameAwareJsBridge != null) {
            frameAwareJsBridge.destroy();
        }
        try {
            if (webJavascriptInterface != null) {
                webJavascriptInterface.removeCheck();
            }
            webViewCallback = null;
            if (webView != null) {
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
                this.removeView(webView);
                webView = null;
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMyPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onMyResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onViewDestroy() {
        onMyDestroy();
    }

    public boolean onWebActivityFinish() {
        return JsBridgeCallbacks.isSupported(this);
    }

    /**
     * Type 11 only notifies the host through onUrlOpen. Any other type loads url with URL
     * processing on.
     */
    public void openUrl(int type, boolean isSystem, String urlType, String url, boolean isMemberWeb) {
        if (11 == type) {
            if (this.webViewCallback != null) {
                this.webViewCallback.onUrlOpen();
            }

        } else {
            loadUrl(url);
        }
    }

    @Subcriber
    public void receiverMembershipProductData(MembershipProductData productData) {
        // Runs only when no URL is loaded or the current one is not an /app/preload page, and only
        // for type 2 data that is a JSON map of strings.
        if ((TextUtils.isEmpty(mUrl) || !mUrl.contains("/app/preload")) && (productData != null) && (productData.getType() == 2)) {
            AppLog.d("receiverMembershipProductData: " + productData.getData());
            if (null != webView) {
                Gson gson = new Gson();
                Map<String, String> maps = gson.fromJson(productData.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                Map<String, Object> newMaps = new HashMap<>();
                for (Map.Entry<String, String> entry : maps.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // A value containing "/" is cut at its last "/", so "abc/def" becomes "abc"
                    // and stays a string even for price keys. Otherwise, keys containing
                    // "_price_amount" become longs when parseable ("1990" becomes 1990) and keep
                    // the string when not.
                    if (value.contains("/")) {
                        value = value.substring(0, value.lastIndexOf("/"));
                        newMaps.put(key, value);
                    } else {
                        if (key.contains("_price_amount")) {
                            try {
                                newMaps.put(key, Long.parseLong(value));
                            } catch (Exception e) {
                                newMaps.put(key, value);
                            }
                        } else {
                            newMaps.put(key, value);
                        }
                    }
                }
                String newData = gson.toJson(newMaps);
                AppLog.d("newData: " + newData);
                // The page receives the converted map through getNewProductPrice at once, then the
                // raw data through getProductPrice 200 ms later. The delayed task re-checks
                // webView because the view may be destroyed in between.
                webView.evaluateJavascript("javascript:getNewProductPrice(" + newData + ")", result -> {
                });
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != webView) {
                            webView.evaluateJavascript(
                                    "javascript:getProductPrice(" + productData.getData() + ")", result -> {
                                    });
                        }
                    }
                }, 200);
            }
        }
    }

    public void setBgTransparent() {
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setLoadHeight(boolean loadHeight) {
        this.loadHeight = loadHeight;
    }

    public void setLoadWidth(boolean loadWidth) {
        this.loadWidth = loadWidth;
    }

    /**
     * Null or false does nothing. Otherwise showLoading is posted to the calling thread's Looper,
     * so it runs after the current work.
     */
    public void setNeedShowLoading(Boolean showLoading) {
        if ((showLoading != null) && showLoading) {
            new Handler().post(this::showLoading);
        }
    }

    public void setPagerTitle(String paramString) {
        JsBridgeCallbacks.notifyTitle(this, paramString);
    }

    /**
     * Null leaves the current setting unchanged.
     */
    public void setShowProgress(Boolean showProgress) {
        if (showProgress != null) {
            this.showProgress = showProgress;
        }
    }

    public void setVP2Parent(boolean isInViewPager2) {
        if (webView != null) {
            webView.setVP2Parent(isInViewPager2);
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public boolean share(String channel, String title, String content, String url,
                         ShareTypeLine type, boolean isApp) {
        return JsBridgeCallbacks.shareContent(this, channel, title, content, url, type, isApp);
    }

    /**
     * Remote pages only. dismissLoading hides it 800 ms after the page finishes.
     */
    public void showLoadingBg() {
        if (mLoadingBg != null && !isLocalWeb) {
            mLoadingBg.setVisibility(VISIBLE);
        }
    }

    public String trackJson() {
        return JsBridgeCallbacks.requestToken(this);
    }

    public void loadUrl(String url, boolean processUrl) {
        loadUrl(url, processUrl, false);
    }

    /**
     * Resolves the URL, installs cookies and loads it. needShowLoading is set only by loadTimeout
     * and turns on the local overlay-and-reload path. A destroyed view is ignored.
     */
    public void loadUrl(String url, boolean processUrl, boolean needShowLoading) {
        AppLog.d("loadUrl: " + url);
        if (webView == null) {
            AppLog.d("webView空了");
            return;
        }
        isLocalWeb = checkInLocalUrl(url);
        boolean urlChanged = false;

        // Local H5 rewrite: when the bridge marks the URL as local H5 and it contains "html#", the
        // text after the last "html#" becomes urlPath and is appended to the CDN base plus "/app".
        // For example, ".../index.html#/shop/list" gives urlPath "/shop/list" and
        // "<cdn>/app/shop/list", which then goes through changeFinalWebUrl and loads as a remote
        // page.
        if (!needShowLoading
                && !isNeedUseLocal
                && webJavascriptInterface.isLocalH5Url(url)
                && url.contains("html#")) {

            urlPath = url.substring(url.lastIndexOf("html#") + 5);
            AppLog.d("当前转换的连接地址" + urlPath);
            mUrl = getResources().getString(taltedex.eh.com.datalibrary.R.string.js_cdn_base_url) + "/app" + urlPath;
            mUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(mUrl);
            isLocalWeb = false;
            urlChanged = true;
        }

        if (isLocalWeb) {
            if (processUrl) {
                url = UrlUtil.getWebViewUrl(url);
            }

            mUrl = url;
            if (!mUrl.startsWith("file:")) {
                mUrl = "file://" + mUrl;
            }
            ArrayList<String> cookies = new ArrayList<>();
            cookies.add("timezone=" + TimeZone.getDefault().getID() + ";path=/");
            cookies.add("authToken=" + MemData.getAuthToken() + ";path=/");
            boolean isOurDomain = JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API);
            WebViewUtil.syncCookie(mUrl, cookies, isOurDomain);
            AppLog.d("本地文件路径:" + mUrl);
            if (null != webView) {
                // With the overlay requested, the animation shows during the load, and 250 ms
                // later it is dismissed and the page is reloaded once.
                if (needShowLoading) {
                    showLoading();
                }
                webView.loadUrl(mUrl);
                if (needShowLoading) {
                    new Handler().postDelayed(() -> {
                        dismissLoading();
                        try {
                            if (webView != null) {
                                webView.reload();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 250);
                }
            }
        } else {
            // When urlChanged is true, mUrl already went through changeFinalWebUrl during the
            // rewrite above, so running it again is skipped.
            if (!urlChanged) {
                mUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(url);
            }

            // If the resolved URL is empty, nothing is loaded.
            if (!TextUtils.isEmpty(mUrl)) {
                mUri = Uri.parse(mUrl);
                ArrayList<String> str = new ArrayList<>();
                str.add("timezone=" + TimeZone.getDefault().getID() + ";path=/");
                Map<String, String> header = new HashMap<>();
                // The authToken cookie and the authToken and Autho headers are added only when the
                // URL passes the App.JS_API domain policy. The headers go with this first request
                // only.
                if (JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API)) {
                    str.add("authToken=" + MemData.getAuthToken() + ";path=/");
                    header.put("authToken", MemData.getAuthToken());
                    header.put("Autho", MemData.getAuth());
                }

                if (processUrl) {
                    mUrl = UrlUtil.getWebViewUrl(mUrl);
                }
                // The domain is checked again here because getWebViewUrl may have changed mUrl
                // since the header decision.
                boolean isOurDomain = JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API);
                WebViewUtil.syncCookie(mUrl, str, isOurDomain);
                if (webView != null) {
                    webView.loadUrl(mUrl, header);
                }
            }
        }
    }

    /**
     * Layout-inflation constructors. A null context behaves as in the single-argument one.
     */
    public EHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null) {
            initView(context);
        }
    }

    public EHWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context != null) {
            initView(context);
        }
    }
}

/*
 * Shows a web page in a full-screen, transparent dialog and serves as the callback target for the
 * page's JavaScript bridge. The expected order is: construct, call builder() to inflate the
 * layout, wire the WebView and register with EventBus, apply the setters, then call show(), which
 * displays the dialog and starts loadUrl. loadUrl, loadTimeout, handleReceivedError and the
 * WebView clients share mUrl, mUri, isTrustedUrl, isLoadChangeUrl and urlPath to choose between a
 * trusted local file and a remote address and to decide when to show the error overlay. Bridge
 * HTTP results, pay results and EventBus messages are pushed back into the page through
 * evaluateJavascript; dismissal tears the bridge down and unregisters from EventBus.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.webview.WebViewServerApi;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.OpenTypeResolver;
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker;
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
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.eventBusMsg.PayResponseEvent;
import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Implements the bridge callback interface so that the WebJavascriptInterface created in
 * configWebView can call back into this dialog; most of these callbacks are passed unchanged to
 * JsBridgeCallbacks together with this instance.
 */
public class WebViewTransDialog implements WebJavascriptInterface.OnJavascriptCallback {

    /**
     * Receives the id stored by setDialogId when the dialog is dismissed, through the listener
     * built in setDismissCallback.
     */
    public interface DismissCallback {
        void removeId(String id);
    }

    /**
     * Parsed form of the current page URL, which handleReceivedError compares with failing
     * requests; while it is null, load errors are ignored.
     */
    private Uri mUri = null;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String mId;
    /**
     * Set by showErrorPage and cleared by the retry button; while it is true, onPageFinished
     * leaves the error overlay visible.
     */
    private boolean mLoadUrlFailed = false;
    /**
     * When true, show() makes the dialog non-cancelable and openUrl keeps the dialog open after
     * navigating elsewhere.
     */
    private boolean mNoBack = false;
    private ControlDialog dialog;
    private ViewGroup mLayRoot;
    protected boolean isTrustedUrl = false;
    /**
     * When true, loadUrl never rewrites a local H5 address into its remote CDN form.
     */
    private boolean isNeedUseLocal = false;
    /**
     * Marks that a local "html#" address was converted to a remote one; only loadTimeout clears
     * it.
     */
    private boolean isLoadChangeUrl = false;
    private View lay_loading;
    private View btn_close;
    private View lay_error_view;
    /**
     * Route taken from after "html#" during conversion; loadTimeout needs it to find a usable
     * local copy and does nothing while it is empty.
     */
    private String urlPath;
    private WebJavascriptInterface webJavascriptInterface;
    private FrameAwareJsBridge frameAwareJsBridge;
    // 外部注册的关闭回调
    private DialogInterface.OnDismissListener externalDismissListener;
    private Activity activity;
    private Runnable reviewDismissListener;
    /**
     * May be null when the one-argument constructor is used; it is only passed to OpenTypeResolver
     * for the exposure report in show().
     */
    private final OpenType mOpenType;
    private Display display;

    /**
     * Delegates with a null open type.
     */
    public WebViewTransDialog(Activity context) {
        this(context, null);
    }

    public WebViewTransDialog(Activity context, OpenType openType) {
        this.activity = context;
        mOpenType = openType;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before show() and setReviewVisibleListener, because it creates the dialog, the
     * WebView bridge and webJavascriptInterface; show() returns false if it was never called.
     */
    public WebViewTransDialog builder() {
        // 获取Dialog布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(AppResources.layout.dialog_webview_trans, null);

        // 定义Dialog布局和参数
        dialog = new ControlDialog(activity, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setOwnerActivity(activity);
        // 获取自定义Dialog布局中的控件
        mLayRoot = view.findViewById(AppResources.id.lay_root);
        mProgressBar = view.findViewById(AppResources.id.progress_bar);
        mWebView = view.findViewById(AppResources.id.web_view);
        lay_loading = view.findViewById(AppResources.id.lay_loading);
        btn_close = view.findViewById(AppResources.id.btn_close);
        lay_error_view = view.findViewById(R.id.lay_error_view);
        View btn_try_again = lay_error_view.findViewById(R.id.btn_try_again);
        // Retry clears the failure flag, hides the close button and reloads mUrl, which may
        // already be the converted or rewritten address rather than the one first passed in.
        btn_try_again.setOnClickListener(v -> {
            mLoadUrlFailed = false;
            btn_close.setVisibility(View.GONE);
            loadUrl(mUrl);
        });
        btn_close = view.findViewById(AppResources.id.btn_close);
        btn_close.setOnClickListener(v -> dismiss());
        // Runs after the dialog exists, because the WebJavascriptInterface is constructed with it.
        configWebView();

        // 调整dialog背景大小
        ViewGroup.LayoutParams lp = mLayRoot.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayRoot.setLayoutParams(lp);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lpDialog = window.getAttributes();
            lpDialog.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpDialog.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // From Android P onward, short-edges cutout mode lets the content extend into the
            // display cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                DisplayCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams,
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(layoutParams);
            }
            window.setAttributes(lpDialog);

        }
        // Paired with the unregister call in the dismiss listener below, so the Subcriber methods
        // only receive events while this dialog is alive.
        EventBus.getDefault().register(this);

        // Dismissal destroys the frame bridge, stops the interface check and unregisters from
        // EventBus, then runs the external listener and the review listener. Each listener has its
        // own try block, so a RuntimeException in one is logged and cannot prevent the other from
        // running.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (frameAwareJsBridge != null) {
                    frameAwareJsBridge.destroy();
                }
                if (webJavascriptInterface != null) {
                    webJavascriptInterface.removeCheck();
                }
                EventBus.getDefault().unregister(WebViewTransDialog.this);
                try {
                    if (externalDismissListener != null) {
                        externalDismissListener.onDismiss(dialogInterface);
                    }
                } catch (RuntimeException callbackException) {
                    Log.e("WebViewTransDialog", "External dismiss callback failed", callbackException);
                }
                try {
                    if (reviewDismissListener != null) {
                        reviewDismissListener.run();
                    }
                } catch (RuntimeException callbackException) {
                    Log.e("WebViewTransDialog", "Review dismiss callback failed", callbackException);
                }
            }
        });
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public WebViewTransDialog setDialogId(String id) {
        mId = id;
        return this;
    }

    /**
     * Overwrites any listener set with setOnDismissListener, and the reverse is also true, so the
     * last call wins. mId is read at dismiss time, so setDialogId may be called after this.
     */
    public WebViewTransDialog setDismissCallback(final DismissCallback callback) {
        externalDismissListener = dialogInterface -> {
            if (callback != null) {
                callback.removeId(mId);
            }
        };
        return this;
    }

    /**
     * Trust is worked out here for the initial URL, and mUri is parsed only for trusted, non-empty
     * URLs; loadUrl recomputes both for every load.
     */
    public WebViewTransDialog setUrl(String url) {
        mUrl = url;
        isTrustedUrl = isTrustedPathOrUrl(mUrl);
        if (isTrustedUrl && !TextUtils.isEmpty(mUrl)) {
            mUri = Uri.parse(mUrl);
        }
        return this;
    }

    /**
     * Must be set before show(), because loadUrl reads it on the first load.
     */
    public void setNeedUseLocal(boolean isNeedUseLocal){
        this.isNeedUseLocal=isNeedUseLocal;
    }

    public WebViewTransDialog setNoBack(boolean noBack) {
        mNoBack = noBack;
        return this;
    }

    public WebViewTransDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        externalDismissListener = listener;
        return this;
    }

    /**
     * Review 使用的关闭回调，在 Dialog 关闭时执行。
     */
    public WebViewTransDialog setReviewDismissListener(Runnable listener) {
        reviewDismissListener = listener;
        return this;
    }

    /**
     * 将 JS 报告的可见页面信息在主线程转发给 Review，仅在 Dialog 显示中时回调。
     */
    public WebViewTransDialog setReviewVisibleListener(WebJavascriptInterface.ReviewVisibleListener listener) {
        // Requires builder() first, since webJavascriptInterface is created in configWebView.
        // isShowing is checked inside the posted runnable, so a report queued just before
        // dismissal is dropped.
        webJavascriptInterface.setReviewVisibleListener(methods -> {
            activity.runOnUiThread(() -> {
                if (isShowing()) {
                    listener.onVisible(methods);
                }
            });
        });
        return this;
    }

    /**
     * Wraps the code, URL and data in a JavascriptResponseData, serialises it with Gson and passes
     * the JSON as a literal argument to the page's getAppData function; the evaluation result is
     * ignored. A successful bridge request, for example, sends code 200 with the raw response
     * body.
     */
    private void callbackToJs(int code, String url, String data) {
        JavascriptResponseData responseData = new JavascriptResponseData(code, url, data);
        Gson gson = new Gson();
        String responseDataString = gson.toJson(responseData);
        AppLog.d("请求结束：url:" + url + " 返回：" + responseDataString);
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:getAppData(" + responseDataString + ")", s -> {
            });
        }

    }

    /**
     * Trusted local pages never get the overlay; for other pages it records the failure and shows
     * the close button so the user can still leave the dialog.
     */
    private void showErrorPage() {
        if (isTrustedUrl) {
            return;
        }
        mLoadUrlFailed = true;
        lay_error_view.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView() {
        // Placed in a try block so that a WebView without a background drawable does not abort
        // setup.
        try {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.getBackground().setAlpha(0);
        } catch (Exception ignored) {
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setAllowFileAccess(true);
        // The interface receives the dialog and this callback, and FrameAwareJsBridge exposes it
        // to the page under the name "Android". Both must exist before the clients are attached,
        // because the prompt and page-start hooks use the bridge.
        webJavascriptInterface = new WebJavascriptInterface(dialog, this);
        frameAwareJsBridge = new FrameAwareJsBridge(mWebView, webJavascriptInterface, "Android", "WebViewTransDialog");
        // Pay results reported through the interface are forwarded to onPayResponse, which answers
        // the page.
        webJavascriptInterface.setGooglePayCallback(res -> onPayResponse(res));

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Each prompt is offered to the bridge first; default prompt handling happens only
                // when the bridge does not consume it.
                if (frameAwareJsBridge != null && frameAwareJsBridge.onJsPrompt(url, message, defaultValue, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the WebView stays hidden behind the loading view; at 100 the interface
                // check is stopped and the page is revealed. At 60, for example, only the progress
                // bar and the loading layout are visible.
                mProgressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    lay_loading.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    if (webJavascriptInterface != null) {
                        webJavascriptInterface.removeCheck();
                    }
                    mProgressBar.setVisibility(View.GONE);
                    lay_loading.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay only for untrusted loads that have not failed, so a successful
                // retry clears a previous error screen.
                if (!mLoadUrlFailed) {
                    if (!isTrustedUrl) {
                        lay_error_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start re-evaluates whether the new URL may use our API-domain bridge
                // features, before the frame bridge is told about the navigation.
                checkDomainIsLegal(url);
                if (frameAwareJsBridge != null) {
                    frameAwareJsBridge.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                handleReceivedError(failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                System.out.println("onReceivedHttpError code = " + statusCode);
                // Only statuses of 400 or above count. A 404 on the main page shows the error
                // page, while a 404 on a resource with a different path is filtered out in
                // handleReceivedError.
                if (statusCode >= 400) {
                    handleReceivedError(request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // URLs that AppUtils can open as an app module are consumed here; every other URL
                // navigates normally inside the WebView.
                if (AppUtils.tryOpenModule(activity, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                handleReceivedError(request.getUrl().toString());
            }
        });
    }

    /**
     * The flag is true when the URL is on the JS_API remote allowlist or is a trusted local file
     * under the JsBridgeLocalRoots trusted roots.
     */
    private void checkDomainIsLegal(String newUrl) {
        if (webJavascriptInterface != null) {
            webJavascriptInterface.setOurApiDomainName(JsBridgeDomainPolicy.isAllowedRemoteUrl(newUrl, App.JS_API)
                    || JsBridgeDomainPolicy.isTrustedLocalFile(newUrl, JsBridgeLocalRoots.trusted()));
        }
    }

    /**
     * On success, a membership landing page opened from the community home tab with a non-empty id
     * query tracks a pay event. One of four page functions is then picked from the success and
     * upgrade flags and called with the event map as JSON; a failed upgrade, for example, calls
     * memberUpgradeFail({...}).
     */
    private void onPayResponse(final PayResponseEvent event) {
        if (event == null || mWebView == null) {
            return;
        }
        boolean isSuccess = event.isSuccess();
        String functionName;
        if (isSuccess) {
            if ((mUrl.contains("taltedex.tech/app/webview/membership/landingPage")
                    || mUrl.contains(ResourceRequestUtil.LOCAL_MEMBERSHIP_PATH))
                    && mUrl.contains("fromPage=communityHome")) {
                Uri uri = Uri.parse(mUrl);
                String landingPageId = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(landingPageId)) {
                    TrackerUtils.trackEvent("Community/Tab/Landing/" + landingPageId + "/Pay");
                }
            }
            functionName = event.isUpgrade() ? "memberUpgradeSuccess" : "memberPaySuccess";
        } else {
            functionName = event.isUpgrade() ? "memberUpgradeFail" : "memberPayFail";
        }
        Gson gson = new Gson();
        String script = "javascript:" + functionName + "(" + gson.toJson(event.getMap()) + ")";
        AppLog.d("script : " + script);
        mWebView.evaluateJavascript(script, null);
    }

    // 移除Dialog
    public void dismiss() {
        // Does nothing if builder() was never called or the dialog is hidden; otherwise the
        // dismiss listener performs the cleanup.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //关闭当前WebView页
    @Override
    public boolean onWebActivityFinish() {
        return JsBridgeCallbacks.isSupported(this);
    }

    @Override
    public void getWebViewHeight(final int height) {
        JsBridgeCallbacks.notifyLevel(this, height);
    }

    @Override
    public void getWebViewWidth(final int width) {
        JsBridgeCallbacks.notifyProgress(this, width);
    }

    @Override
    public void goBackView() {
        JsBridgeCallbacks.notifyReady(this);
    }

    @Override
    public String getTrackParametersAndFM() {
        return JsBridgeCallbacks.requestInfo(this);
    }

    @Override
    public String getMethods(String methods) {
        return JsBridgeCallbacks.requestText(this, methods);
    }

    @Override
    public void needCallDynamicFlow(String methods) {
        JsBridgeCallbacks.notifyUrl(this, methods);
    }

    @Override
    public void setPagerTitle(String title) {
        JsBridgeCallbacks.notifyTitle(this, title);
    }

    @Override
    public void needRefreshWebView(boolean needRefresh) {
        JsBridgeCallbacks.notifyVisible(this, needRefresh);
    }

    @Override
    public void onCanClosePageChanged(boolean canClose) {
        JsBridgeCallbacks.notifyClosable(this, canClose);
    }

    @Override
    public void jsCallback(String method, String data) {
        JsBridgeCallbacks.notifyCallback(this, method, data);
    }

    @Override
    public void jsHttpRequest(JsHttpBean jsHttpBean) {
        // Requests outside the allowlist are answered at once with code -1 and empty data. Any
        // method string that does not contain POST, post or Post is sent as a GET, so "get" and
        // "PUT" are both treated as GET requests.
        String methods = jsHttpBean.methods;
        String requestUrl = jsHttpBean.requestUrl;
        Map<String, Object> parameters = jsHttpBean.getParameters();
        Map<String, String> headers = jsHttpBean.getHeaders();
        if (!isAllowedRequestUrl(requestUrl)) {
            AppLog.d("请求地址不在允许的域名内: " + requestUrl);
            callbackToJs(-1, requestUrl, "");
            return;
        }
        if (!methods.contains("POST") && !methods.contains("post") && !methods.contains("Post")) {
            AppLog.d("Get请求");
            HashMap<String, String> params = new HashMap<>();
            // For a GET, parameter values are converted with toString and null values are dropped.
            if (parameters != null) {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    if (entry.getValue() != null) {
                        params.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
            WebViewServerApi.getRequestData(requestUrl, params, headers, new HttpObserver<String>() {
                @Override
                public void onServerError(String code, ApiErrorResponse response) {
                    String errorData = new Gson().toJson(response);
                    // An empty or "0" server code becomes -1 with empty data; any other code is
                    // parsed and sent together with the error response as JSON.
                    if (TextUtils.isEmpty(code) || "0".equals(code)) {
                        code = "-1";
                        errorData = "";
                    }
                    callbackToJs(Integer.parseInt(code), requestUrl, errorData);
                }

                @Override
                public void onSuccess(String data) {
                    callbackToJs(200, requestUrl, data);
                }
            });
            return;
        }
        AppLog.d("Post请求");
        // For a POST, the parameter map is passed on unchanged, including null values.
        WebViewServerApi.postRequestData(requestUrl, parameters, headers, new HttpObserver<String>() {
            @Override
            public void onServerError(String code, ApiErrorResponse response) {
                String errorData = new Gson().toJson(response);
                if (TextUtils.isEmpty(code) || "0".equals(code)) {
                    code = "-1";
                    errorData = "";
                }
                callbackToJs(Integer.parseInt(code), requestUrl, errorData);
            }

            @Override
            public void onSuccess(String data) {
                callbackToJs(200, requestUrl, data);
            }
        });
    }

    /**
     * Empty URLs are rejected. A relative URL such as "/api/user" has neither a scheme nor a host
     * and is allowed, while an absolute URL must pass the remote allowlist.
     */
    private boolean isAllowedRequestUrl(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            return false;
        }
        Uri uri = Uri.parse(requestUrl);
        if (uri.getScheme() == null && uri.getHost() == null) {
            return true;
        }
        return JsBridgeDomainPolicy.isAllowedRemoteUrl(requestUrl, App.JS_API);
    }

    @Override
    public void openUrl(final int type, final boolean isNeedChoose, final String url, final String h5Data, final boolean isTransparent) {
        if (type == 4) {
            // 浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(h5Data);
            intent.setData(content_url);
            activity.startActivity(Intent.createChooser(intent, "Choose browser"));
        } else {
            if (isTransparent) {
                WebViewUtil.gotoFullScreenWebView(h5Data, true);
            } else {
                WebViewUtil.gotoWebView(h5Data, url, true);
            }
        }

        if (!mNoBack) {
            dismiss();
        }
    }

    @Override
    public boolean share(String urlLink, String urlWarm, String img, String weibo, ShareTypeLine shareTypeLine, boolean isWhiteButton) {
        return JsBridgeCallbacks.shareContent(this, urlLink, urlWarm, img, weibo, shareTypeLine, isWhiteButton);
    }

    @Override
    public void loadTimeout() {
        if (!TextUtils.isEmpty(urlPath)) {
            String url = ResourceRequestUtil.getInstance().getUsableH5Path(urlPath);
            mUrl = url;
            mUri = Uri.parse(mUrl);
            isTrustedUrl = true;
            isLoadChangeUrl = false;
            mWebView.clearHistory();
            mWebView.removeAllViews();
            loadUrl(url, true);
        }
    }

    @Override
    public void loadHeight() {
        JsBridgeCallbacks.notifyStart(this);
    }

    @Override
    public void joinGuaranteeSuccess(boolean isSuccessDeal) {
        JsBridgeCallbacks.notifyFlag(this, isSuccessDeal);
    }

    @Override
    public String trackJson() {
        return JsBridgeCallbacks.requestToken(this);
    }

    /**
     * mNoBack blocks both back-press and outside-touch dismissal. The exposure report uses mUrl as
     * given to setUrl, before loadUrl rewrites it.
     */
    public boolean show() {
        if (dialog == null) {
            return false;
        }

        if (mNoBack) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // 显示Dialog
        dialog.show();
        // Dialog 显示后上报页面曝光
        PaywallViewTracker.paywallViewTracker.report(mUrl, OpenTypeResolver.resolve(OpenTypeResolver.Channel.CONTAINER, mOpenType, mUrl));
        loadUrl(mUrl);
        return true;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 供 Review 判定前台页面时使用：
     * 既要求 Dialog 自己在显示中，也要求当前 decor view 持有窗口焦点。
     */
    public boolean isReviewForegroundVisible() {
        return isShowing()
                && dialog.getWindow() != null
                && dialog.getWindow().getDecorView().hasWindowFocus();
    }

    protected boolean isTrustedPathOrUrl(String url) {
        return JsBridgeDomainPolicy.isTrustedLocalPathOrUrl(url, JsBridgeLocalRoots.trusted());
    }

    /**
     * A normal load does not ignore loading, so a local "html#" address may be converted to its
     * remote form.
     */
    protected void loadUrl(String url) {
        loadUrl(url, false);
    }

    protected void loadUrl(String url, boolean ignoreLoading) {
        // Conversion example: ".../index.html#/member/page?x=1" yields urlPath "/member/page?x=1"
        // (5 is the length of "html#"). mUrl becomes the js_cdn_base_url resource plus "/app" plus
        // that route, passed through changeFinalWebUrl.
        if (!ignoreLoading && !isNeedUseLocal && webJavascriptInterface.isLocalH5Url(url) && url.contains("html#")) { // ignoreLoading：忽略资源是否加载；isLoadChangeUrl：最原始加载地址是否为变更过的地址
            //强制由本地目录转换为线上获取
            urlPath = url.substring(url.lastIndexOf("html#") + 5);
            AppLog.d("当前转换的连接地址" + urlPath);
            mUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(activity.getResources().getString(taltedex.eh.com.datalibrary.R.string.js_cdn_base_url) + "/app" + urlPath);
            isTrustedUrl = false;
            // Only loadTimeout clears isLoadChangeUrl once it is set. Until then, the else
            // branch keeps the converted mUrl and does not rebuild it from the argument.
            isLoadChangeUrl = true;
        }
        // Trust is judged on the passed argument, not on mUrl. Any load after a conversion, until
        // the local fallback, is treated as untrusted.
        isTrustedUrl = isTrustedPathOrUrl(url) && !isLoadChangeUrl;
        if (isTrustedUrl) {
            mUrl = UrlUtil.getWebViewUrl(url);
            List<String> cookies = new ArrayList<String>();
            String timeZoneId = TimeZone.getDefault().getID();
            cookies.add("timezone=" + timeZoneId + ";path=/");
            cookies.add("authToken=" + MemData.getAuthToken() + ";path=/");
            boolean isOurDomain = JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API);
            WebViewUtil.syncCookie(mUrl, cookies, isOurDomain);
            AppLog.d("本地文件路径:" + mUrl);
            if (mWebView != null) {
                mWebView.loadUrl("file://" + mUrl);
                if (ignoreLoading) { // 加载失败时需要延迟添加cookie，重新刷新
                    // The reload runs 250 ms later and only if the dialog is still showing.
                    new Handler().postDelayed(() -> {
                                    if (isShowing()) {
                                        if (mWebView != null) {
                                            mWebView.reload();
                                        }
                                    }
                            } , 250);
                }
            }
        } else {
            // Unless a conversion already set mUrl, the argument is rewritten here. Only
            // allowlisted URLs get the authToken cookie and the authToken and Autho headers; other
            // sites receive only the timezone cookie.
            if (!isLoadChangeUrl) {
                mUrl = ResourceRequestUtil.getInstance().changeFinalWebUrl(url);
            }
            if (!TextUtils.isEmpty(mUrl)) {
                // mUri is parsed before the UrlUtil rewrite below, so error matching uses the host
                // and path from before that rewrite.
                mUri = Uri.parse(mUrl);
                List<String> cookies = new ArrayList<String>();
                String timeZoneId = TimeZone.getDefault().getID();
                cookies.add("timezone=" + timeZoneId + ";path=/");
                Map<String, String> header = new HashMap<>();

                if (JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API)) {
                    cookies.add("authToken=" + MemData.getAuthToken() + ";path=/");
                    header.put("authToken", MemData.getAuthToken());
                    header.put("Autho", MemData.getAuth());
                }
                mUrl = UrlUtil.getWebViewUrl(mUrl);
                // Recomputed on the rewritten URL, because the cookie sync is scoped by this flag.
                boolean isOurDomain = JsBridgeDomainPolicy.isAllowedRemoteUrl(mUrl, App.JS_API);
                WebViewUtil.syncCookie(mUrl, cookies, isOurDomain);
                if (mWebView != null) {
                    mWebView.loadUrl(mUrl, header);
                }
            }
        }
    }

    private void handleReceivedError(String failingUrl) {
        if (isTrustedUrl) {
            return;
        }
        if (TextUtils.isEmpty(failingUrl)) {
            return;
        }
        if (mUri == null) {
            return;
        }
        try {
            Uri failingUri = Uri.parse(failingUrl);
            String failingHost = failingUri.getHost();
            String failingPath = failingUri.getPath();
            String mUrlHost = mUri.getHost();
            String mUrlPath = mUri.getPath();
            if (failingHost.equals(mUrlHost) && failingPath.equals(mUrlPath)) {
                showErrorPage();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The event's method string is run as JavaScript in the page, but only while the dialog is
     * showing.
     */
    @Subcriber
    public void javascript(WebviewJSCall webviewJSCall) {
        if (mWebView != null && !TextUtils.isEmpty(webviewJSCall.method) && dialog != null && dialog.isShowing()) {
            mWebView.evaluateJavascript("javascript:" + webviewJSCall.method, s -> {
            });
        }
    }

    @Subcriber
    public void receiverMembershipProductData(MembershipProductData productData) {
        if (productData == null) {
            return;
        }
        if (productData.getType() == 2) {
            AppLog.d("receiverMembershipProductData: " + productData.getData());
            if (mWebView != null) {
                Gson gson = new Gson();
                Map<String, String> prices = gson.fromJson(productData.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                Map<String, Object> info = new HashMap<>();
                for (Map.Entry<String, String> entry : prices.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (value.contains("/")) {
                        info.put(key, value.substring(0, value.lastIndexOf("/")));
                    } else if (key.contains("price_amount")) {
                        try {
                            info.put(key, Long.parseLong(value));
                        } catch (Exception e) {
                            info.put(key, value);
                        }
                    } else {
                        info.put(key, value);
                    }
                }
                String newData = gson.toJson(info);
                AppLog.d("newData: " + newData);
                mWebView.evaluateJavascript("javascript:getNewProductPrice(" + newData + ")", s -> {
                });
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript("javascript:getProductPrice(" + productData.getData() + ")", s -> {
                        });
                    }
                }, 200);

            }
        }
    }
}

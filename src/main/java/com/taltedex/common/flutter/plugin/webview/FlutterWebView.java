/*
 * Embeds an app web view in Flutter as a platform view, configured from creation params and
 * controlled over a MethodChannel whose name ends with the view id. Web view events are forwarded
 * through WebViewCallbacks, and JavaScript callbacks are relayed to Dart on the UI thread.
 * updateWebViewContent reloads through the same loadUrl path used at creation, and dispose
 * detaches the channel and destroys the web view.
 */
package com.taltedex.common.flutter.plugin.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taltedex.taltedex.common.biz.fragment.WebViewTabBottomInset;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.view.WebViewCallbacks;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;

public class FlutterWebView implements PlatformView, MethodChannel.MethodCallHandler {
    private final EHWebView ehWebView;
    /**
     * Prefix for the per-view channel; view id 3 gives plugins.flutter.io/webview_3, so each
     * embedded view has its own channel.
     */
    private final String MethodChannelName = "plugins.flutter.io/webview_";
    private Context mContext;
    private MethodChannel mChannel;

    public FlutterWebView(Context context,BinaryMessenger binaryMessenger,int id,Map<String, Object> params) {

        mContext=context;
        ehWebView=new EHWebView(context);
        // Setup failures are only logged and every step after the failing one is skipped. If the
        // failure comes before the channel is stored, mChannel stays null and no callback is
        // installed, yet getView still returns the web view.
        try {

            if(params!=null) {
                if (params.containsKey("needShowLoading")) {
                    // A non-Boolean value throws ClassCastException, which the catch below logs; a
                    // null value is passed through.
                    Boolean needShowLoading = (Boolean) params.get("needShowLoading");
                    ehWebView.setNeedShowLoading(needShowLoading);
                    AppLog.d("FlutterWebView, needShowLoading : " + needShowLoading);
                }
                loadUrl(context,params);
                if (params.containsKey("showProgress")) {
                    Boolean showProgress = (Boolean) params.get("showProgress");
                    ehWebView.setShowProgress(showProgress);
                    AppLog.d("FlutterWebView, showProgress : " + showProgress);
                }
            }
            MethodChannel channel = new MethodChannel(binaryMessenger, MethodChannelName + id);
            channel.setMethodCallHandler(this);
            mChannel = channel;
            // Computed once from the creation params; a null script means no inset injection on
            // page finish.
            final String bottomInsetJs = WebViewTabBottomInset.js(WebViewTabBottomInset.insetDpFromCreationParams(params));

            ehWebView.setWebViewCallback(new EHWebView.WebViewCallback() {
                @Override
                public void webViewRequestLayout(int width, int height) {
                    WebViewCallbacks.notifySize(this, width, height);
                }

                @Override
                public void onScrollChanged(int scrollY) {
                    WebViewCallbacks.notifyCode(this, scrollY);
                }

                @Override
                public void getWebViewHeight(int height) {
                    WebViewCallbacks.sendInt(this, height);
                }

                @Override
                public void onUrlOpen() {
                    WebViewCallbacks.notifyClose(this);
                }

                @Override
                public void onMainFrameStarted(String url) {
                    WebViewCallbacks.notifyMessage(this, url);
                }

                @Override
                public void onMainFrameLoadFailed() {
                    WebViewCallbacks.notifyComplete(this);
                }

                @Override
                public void onPageFinished(String url) {
                    if (bottomInsetJs != null) {
                        // Injected after every finished page load, so navigations inside the view
                        // keep the inset.
                        ehWebView.loadJS(bottomInsetJs);
                    }
                }

                @Override
                public void jsCallback(String methodName, String arguments) {
                    AppLog.d("jsCallback,原生webview回调flutter : " + arguments);
                    // Empty or null arguments are dropped; a null method name falls back to
                    // JSMethod.
                    if (!TextUtils.isEmpty(arguments)) {
                        String _method = "JSMethod";

                        if (methodName != null) {
                            _method = methodName;
                        }
                        String finalMethodName = _method;
                        // invokeMethod must run on the platform main thread, so the call is posted
                        // through the view instead of being made from the calling thread.
                        ehWebView.post(() -> {
                            if (channel != null) {
                                channel.invokeMethod(finalMethodName, arguments);
                            }
                        });
                    }
                }

                @Override
                public String getMethods(String arguments) {
                    return WebViewCallbacks.requestString(this, arguments);
                }
            });
        }catch (Exception ex){
            AppLog.d("初始化FlutterWebView异常："+ex.getMessage());
        }

    }


    /**
     * initialUrl takes priority over myContent; with neither, nothing loads. If localWeb is true
     * the URL is mapped to a usable local H5 path, else if isNewH5 is true it is rewritten to the
     * CDN form, else it loads unchanged. The flags are unboxed by cast, so a key present with a
     * null value throws NullPointerException.
     */
    private void loadUrl(Context context,Map<String, Object> params) {
        if (ehWebView != null && params!=null) {
            boolean isLocalWeb=false;
            if(params.containsKey("localWeb")){
               isLocalWeb=(boolean)params.get("localWeb");
           }
            if (params.containsKey("initialUrl")) {
                String myUrl = (String) params.get("initialUrl");
                if (isLocalWeb) {
                   myUrl = ResourceRequestUtil.getInstance().getUsableH5Path(myUrl);
                }else if(params.containsKey("isNewH5")&&(boolean)params.get("isNewH5")){
                   myUrl= WebViewUtil.getNewCDNWebUrl(context, UrlUtil.getWebViewUrl(myUrl));
                }
                ehWebView.loadUrl(myUrl);
                AppLog.d("FlutterWebView, initialUrl : " + myUrl);
            } else if (params.containsKey("myContent")) {
                String myContent = (String) params.get("myContent");
                ehWebView.loadData(myContent);
                AppLog.d("FlutterWebView, loadData : " + myContent);
            }
        }
    }


    @Override
    public View getView() {
        return ehWebView;
    }

    @Override
    public void dispose() {
        // Clearing the handler first stops Dart calls from reaching this view after disposal.
        if (mChannel != null) {
            mChannel.setMethodCallHandler(null);
            mChannel = null;
        }
        if (ehWebView != null) {
            ehWebView.onMyDestroy();
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        AppLog.d(String.format("FlutterWebView onMethodCall : %s,  arguments:%s", methodCall.method, methodCall.arguments));
        try {
            // A null method name makes the switch throw NullPointerException, which becomes an
            // error result below.
            switch (methodCall.method) {
                case "updateWebViewContent":
                    // Uses the same keys as the creation params. Every other method name is
                    // reported as not implemented.
                    Map<String, Object> args = (Map<String, Object>) methodCall.arguments;
                    loadUrl(mContext,args);
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        } catch (Exception except) {
            AppLog.d(String.format("FlutterWebView onMethodCall Exception: %s", except));
            // Errors go back to Dart with code FlutterWebView and the exception message.
            result.error("FlutterWebView", except.getMessage(), null);
        }
    }


}

/*
 * Shows a server-hosted insights page in a web view and bridges it to the host screen. initView
 * sets up the loading dialog and web client, then loads the page with the user's auth token in the
 * query and a restate-info header. Navigations with the "sdk" scheme are not loaded; their query
 * parameters become native actions instead: opening a link, setting the title, changing back
 * behaviour or logging a tracking event. The title and back-mode state set by the page is sent to
 * the host through Callback, and back() uses it to choose between web history, finishing the
 * activity or asking the page to return to its main view.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.utils.MyWebView;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Fragment showing the insights page in a web view.
 */
public class InsightsFragment extends Fragment{

    /**
     * Base endpoint; isInsightsServer compares its scheme and host with a navigation target to
     * decide whether the restate-info header is sent.
     */
    private final String INSIGHTS_URL = App.API_BASE_URL + "/ezserver/api/user/getInsight";
    private MyWebView webView;
    private LoadingDialog loadingDialog;
    /**
     * Kept from setUserVisibleHint so titles that arrive while the page is hidden are stored but
     * not pushed to the host.
     */
    private boolean isVisibleToUser;
    /**
     * Latest page title, from the document title or an sdk "title" parameter; re-sent when the
     * fragment becomes visible.
     */
    private String pagerTitle;
    /**
     * Starts true so back() finishes the activity; an sdk "main" parameter can switch it to
     * calling the page's gotoMain() instead.
     */
    private boolean isNeedFinish = true;
    private Callback callback;

    public InsightsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R_2.layout.fragment_insights, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        webView = view.findViewById(R_2.id.web_view);
        loadingDialog = new LoadingDialog(getActivity());
        // Cancelling the dialog with back while a page loads finishes the whole host activity, not
        // just the load; touches outside are ignored.
        loadingDialog.getDialog().setCancelable(true);
        loadingDialog.getDialog().setCanceledOnTouchOutside(false);
        loadingDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Wide viewport plus overview mode makes the page lay out at its own width and then scale
        // down to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);//缩放至屏幕大小
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Pages without a title keep the previous pagerTitle instead of clearing it.
                if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                    pagerTitle = view.getTitle();
                    if (callback != null && isVisibleToUser) {
                        callback.setActivityTitle(pagerTitle);
                    }
                }

                // Both page callbacks check that the activity is still alive before touching the
                // dialog, because a load can finish after the user has left.
                if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The undecoded URL is kept for reloading; the decoded form is used only to read
                // the scheme and parameters, and on a decoding error the raw text is used for
                // both.
                String rawUrl = url;
                try {
                    // 自动转码
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.parse(url);
                // Any non-"sdk" or empty URL is loaded again in this web view; only requests going
                // to the insights server's scheme and host get the appRestateInfo header.
                if (TextUtils.isEmpty(url) || uri == null || uri.getScheme() == null || !uri.getScheme().equals("sdk")) {
                    if (isInsightsServer(Uri.parse(rawUrl))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("appRestateInfo", MemData.getRestateInfoUserId());
                        webView.loadUrl(rawUrl,map);
                    } else {
                        webView.loadUrl(rawUrl);
                    }
                    // Returning true in every case keeps the web view from navigating on its own,
                    // so every load goes through the code above.
                    return true;
                }
                // Query parameters are split on "&" after the whole URL has been decoded, and each
                // value is the text after the last "=" of its pair.
                if (url.contains("?")) {
                    AppLog.d("url：" + url);
                    String path = uri.getPath();
                    String host = uri.getAuthority();
                    AppLog.d("path：" + path);
                    AppLog.d("authority：" + host);
                    String paramsStr = url.substring(url.indexOf("?") + 1);
                    String[] params = paramsStr.split("&");
                    if (params != null && params.length > 0) {
                        try {
                            for (int i = 0; i < params.length; i++) {
                                if (params[i].trim().contains("link")) {
                                    String link = params[i].substring(params[i].lastIndexOf("=") + 1);
                                    if (!TextUtils.isEmpty(link)) {
                                        Uri uriLink = Uri.parse(link);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.setData(uriLink);
                                        startActivity(intent);
                                    }
                                } else if (params[i].trim().contains("title")) { // 设置标题
                                    pagerTitle = params[i].substring(params[i].lastIndexOf("=") + 1);
                                    if (callback != null && isVisibleToUser) {
                                        callback.setActivityTitle(pagerTitle);
                                    }
                                } else if (params[i].trim().contains("main")) {// 设置返回主页
                                    String main = params[i].substring(params[i].lastIndexOf("=") + 1);
                                    // parseBoolean gives false for anything but a case-insensitive
                                    // "true", so a missing or odd value switches back() to the
                                    // gotoMain() path.
                                    isNeedFinish = Boolean.parseBoolean(main);
                                    if (callback != null) {
                                        callback.setTabVisibility(isNeedFinish);
                                    }
                                } else if (params[i].trim().contains("track")) {
                                    String event = params[i].substring(params[i].lastIndexOf("=") + 1);
                                    TrackerUtils.trackBrazeEventNoProperties(event);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, such as no activity able to open the link, stops
                            // the rest of the parameters but still leaves the navigation blocked.
                            AppLog.d("截取指定的URL报错" + e.toString());
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });
        // Starts the first load as soon as the view is built, using the stored auth token.
        loadUrl(MemData.getAuthToken());
    }

    private boolean isInsightsServer(Uri uri) {
        Uri base = Uri.parse(INSIGHTS_URL);
        return uri != null && base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    private void loadUrl(String authToken) {
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
        // Language and token go into the query string, while the restate info goes as a request
        // header.
        String url = INSIGHTS_URL + String.format("?language=%s&authToken=%s", LocaleUtil.getLanguageOutType(), authToken);
        AppLog.d("loadUrl：" + INSIGHTS_URL);
        Map<String, String> map = new HashMap<>();
        map.put("appRestateInfo", MemData.getRestateInfoUserId());
        webView.loadUrl(url, map);
    }

    /**
     * Back.
     */
    public void back() {
        // Web history is used up first; only then does isNeedFinish decide between leaving the
        // screen and asking the page to go to its main view.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (isNeedFinish) {
            AnimationUtils.finish(getActivity());
        } else {
            webView.evaluateJavascript("javascript:gotoMain()", null);
        }
    }

    private void webViewDestroy() {
        if (webView != null) {
            // The web view is stopped and detached from its parent before destroy() so it no
            // longer belongs to the layout being torn down.
            webView.stopLoading();
            webView.removeAllViews();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base view teardown, then any dialog still showing
        // is closed.
        webViewDestroy();
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * The interface Callback.
     */
    public interface Callback {

        /**
         * Sets title.
         *
         * @param title the title
         */
        void setActivityTitle(String title);

        /**
         * Sets tab visibility.
         *
         * @param isNeedFinish the isNeedFinish
         */
        void setTabVisibility(boolean isNeedFinish);
    }

    /**
     * Sets callback.
     *
     * @param callback the callback
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // isVisible() also checks that the view exists, so a hint given before onCreateView only
        // stores the flag and pushes no title.
        if (isVisibleToUser && isVisible()) {
            if (callback != null) {
                callback.setActivityTitle(pagerTitle);
            }
        }
    }
}

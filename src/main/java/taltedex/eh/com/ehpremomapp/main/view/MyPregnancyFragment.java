/*
 * Shows a pregnancy-progress page in a WebView, two weeks at a time. begin and end hold the
 * current range. initData clamps a week and aligns it to an odd start, and onPregnancyNext and
 * onPregnancyPre step the range by two weeks. refreshUrl turns the range and the app language into
 * the page URL and sends a matching title to the registered OnTitleChangeListener. Week 41 is the
 * last range, shown open-ended as "41+". Favicon requests are answered with an empty image
 * response.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltedex.taltedex.common.biz.view.MyWebView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class MyPregnancyFragment extends Fragment {
    private String url;

    /**
     * begin stays odd and within 1 to 41 under initData, onPregnancyNext and onPregnancyPre. end
     * is begin + 1, except that stepping forward to 41 leaves end at its previous value. The URL
     * and title ignore end at 41.
     */
    private int begin = 1, end = 2;
    private MyWebView webView;

    private OnTitleChangeListener onTitleChangeListener;

    private void initView(View inflate) {
        webView = inflate.findViewById(AppResources.id.web_my_pregnancy);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only logs the JavaScript dialogs and leaves the default handling in place.
        webView.setWebChromeClient(new WebChromeClient() {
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
                Log.d("webView", "onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated URL in this same WebView and reports the navigation as
                // handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request that is not for a favicon returns null, which lets the WebView load
                // it normally.
                if (TextUtils.isEmpty(url) || !url.toLowerCase().contains("/favicon.ico")) {
                    return null;
                }
                try {
                    //创建WebResourceResponse对象，并传递它mime type及 encode
                    //此为空白favicon.ico
                    return new WebResourceResponse("image/png", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On the request-based overload, main-frame loads are never intercepted, and only
                // URL paths ending in "/favicon.ico" are answered locally.
                if (request == null || request.isForMainFrame() || request.getUrl().getPath() == null
                        || !request.getUrl().getPath().endsWith("/favicon.ico")) {
                    return null;
                }
                try {
                    //创建WebResourceResponse对象，并传递它mime type及 encode
                    //此为空白favicon.ico
                    return new WebResourceResponse("image/png", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // The URL is rebuilt before the first load. If initData was never called, this shows weeks
        // 1 to 2.
        refreshUrl();
        webView.loadUrl(url);
    }


    private void refreshUrl() {
        // Week 41 has no upper bound, so end is omitted. For example, begin 41 gives
        // "?begin=41&language=...", while begin 5 gives "?begin=5&end=6&language=...".
        if (begin == 41) {
            url = "https://api.app-host.example/app/prenancy/prenancy-week.html" + String.format("?begin=%s&language=%s", begin, LocaleUtil.getLanguageOutType());
        } else {
            url = "https://api.app-host.example/app/prenancy/prenancy-week.html" + String.format("?begin=%s&end=%s&language=%s", begin, end, LocaleUtil.getLanguageOutType());
        }
        // A title is sent only when a listener is set and the fragment has an activity, for
        // example "5-6 " or "41+ " followed by the pregnancy-weeks string.
        if (onTitleChangeListener != null && getActivity() != null) {
            if (begin == 41) {
                onTitleChangeListener.setTitle(begin + "+ " + getActivity().getString(AppResources.string.pregnancy_weeks));
            } else {
                onTitleChangeListener.setTitle(begin + "-" + end + " " + getActivity().getString(AppResources.string.pregnancy_weeks));
            }
        }
    }

    /**
     * Clamps the week to 1 to 41 and moves an even week down to the odd one before it. For
     * example, week 8 gives 7 to 8, week 0 gives 1 to 2, and week 50 gives 41 to 42. It only
     * rebuilds the URL: the page is loaded by initView or setUserVisibleHint.
     */
    public void initData(int week) {
        if (week < 1)
            week = 1;
        if (week > 41)
            week = 41;
        if (week % 2 == 0)
            begin = week - 1;
        else
            begin = week;
        end = begin + 1;
        refreshUrl();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(AppResources.layout.fragment_my_pregnancy, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * Stops once begin is 40 or more, so 41 is the last range. From 39 the range moves to 41 and
     * end is left unchanged. The page reloads only if the view has been created.
     */
    public void onPregnancyNext() {
        if (begin >= 40)
            return;
        begin += 2;
        if (begin != 41) {
            end = begin + 1;
        }
        refreshUrl();

        if (webView != null)
            webView.loadUrl(url);
    }

    /**
     * Stops at the first range. From 41 it returns to 39 to 40, resetting end.
     */
    public void onPregnancyPre() {
        if (begin <= 1)
            return;
        begin -= 2;
        end = begin + 1;
        refreshUrl();

        if (webView != null)
            webView.loadUrl(url);
    }

    public interface OnTitleChangeListener {
        void setTitle(String title);
    }

    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
        this.onTitleChangeListener = onTitleChangeListener;
    }

    /**
     * Each time the page becomes visible to the user, it rebuilds the URL, which also re-sends the
     * title, and reloads the page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && webView != null) {
            refreshUrl();
            webView.loadUrl(url);
        }
    }
}

/*
 * Fragment that hosts an EHWebView, loads the "url" argument on the first resume after each view
 * creation and passes pause, resume and destroy on to the view. When a script can be built from
 * the "tab_bottom_inset_dp" argument, installTabBottomInset sets a callback that runs the script
 * after every finished page and hands the other events to WebViewCallbacks. onDestroyView resets
 * the load flag, so a recreated view loads the url again.
 */
package com.taltedex.taltedex.common.biz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.view.WebViewCallbacks;

import org.jetbrains.annotations.Nullable;

public class WebViewFragment extends Fragment {
    private EHWebView ehWebView;
    private boolean isLoad = false;

    /**
     * Acts only when the view and the arguments exist, WebViewTabBottomInset.js returns non-null
     * and no callback is set yet, so an existing callback is never replaced. A missing inset
     * argument is read as 0.
     */
    private void installTabBottomInset() {
        if (ehWebView != null && getArguments() != null) {
            double dp = getArguments().getDouble("tab_bottom_inset_dp", 0);
            final String js = WebViewTabBottomInset.js(dp);
            if (js == null || ehWebView.getWebViewCallback() != null) return;
            ehWebView.setWebViewCallback(new EHWebView.WebViewCallback() {
                @Override
                public String getMethods(String param) {
                    // Every method except onPageFinished passes the callback itself and its
                    // arguments to a WebViewCallbacks helper.
                    return WebViewCallbacks.requestString(this, param);
                }

                @Override
                public void getWebViewHeight(int height) {
                    WebViewCallbacks.sendInt(this, height);
                }

                @Override
                public void jsCallback(String route, String data) {
                    WebViewCallbacks.notifyStringPair(this, route, data);
                }

                @Override
                public void onMainFrameLoadFailed() {
                    WebViewCallbacks.notifyComplete(this);
                }

                @Override
                public void onMainFrameStarted(String url) {
                    WebViewCallbacks.notifyMessage(this, url);
                }

                @Override
                public void onPageFinished(String url) {
                    // The script is built once at install time and run again after each finished
                    // page, as long as the view still exists.
                    if (ehWebView != null) ehWebView.loadJS(js);
                }

                @Override
                public void onScrollChanged(int scrollY) {
                    WebViewCallbacks.notifyCode(this, scrollY);
                }

                @Override
                public void onUrlOpen() {
                    WebViewCallbacks.notifyClose(this);
                }

                @Override
                public void webViewRequestLayout(int width, int height) {
                    WebViewCallbacks.notifySize(this, width, height);
                }
            });
        }
    }

    private void loadUrl(String url) {
        if (ehWebView == null || TextUtils.isEmpty(url)) {
            return;
        }

        ehWebView.loadUrl(url);
    }

    public static WebViewFragment newInstance(String url) {
        return newInstance(url, 0);
    }

    public static WebViewFragment newInstance(String url, double tabBottomInsetDp) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Only a positive inset is stored. Zero or a negative value leaves the key out, and
        // installTabBottomInset then reads 0.
        if (tabBottomInsetDp > 0) {
            bundle.putDouble("tab_bottom_inset_dp", tabBottomInsetDp);
        }
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_fragment_webview, container, false);

        ehWebView = view.findViewById(R.id.eh_view);
        // The callback is set before onResume loads the url, so the first finished page already
        // runs the script.
        installTabBottomInset();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (ehWebView != null) {
            ehWebView.onMyDestroy();
        }
        // Cleared so that the next created view loads the url again on its first resume.
        isLoad = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (ehWebView != null) {
            ehWebView.onMyPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (ehWebView != null) {
            ehWebView.onMyResume();
        }

        // Without arguments there is no url, so the fragment only resumes the view.
        if (getArguments() == null) {
            return;
        }

        // The url is loaded on the first resume of each created view that has a non-empty url. Later resumes only
        // resume the WebView.
        if (!isLoad) {
            String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
                // The flag is set only after a non-empty url has been loaded. Otherwise every
                // resume checks again.
                isLoad = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}

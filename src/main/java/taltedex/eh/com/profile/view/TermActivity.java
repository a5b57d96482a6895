/*
 * Shows the terms of service or the privacy policy in a WebView with JavaScript enabled. The int
 * extra arg picks the page and title: 1, the default, for terms and 2 for privacy. Any other value
 * leaves the title unset and loads nothing. Favicon requests get an empty local response, so the
 * WebView does not fetch them.
 */
package taltedex.eh.com.profile.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

@Route(path = "/profile/TermActivity")
public class TermActivity extends TopBarBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_activity_term;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setToolbarColor(getResources().getColor(R.color.profile_colorPrimary));
        // The back icon only finishes this activity.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        final WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {

            // String-URL callback: any URL containing /favicon.ico, compared in lower case, gets
            // an image/png response with no encoding and no data; returning null lets the WebView
            // load the URL as usual.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based callback is narrower: only subresource requests whose path
                // ends with /favicon.ico are answered, so a main-frame navigation to that path
                // still loads.
                if (request != null && !request.isForMainFrame() && request.getUrl().getPath() != null &&
                        request.getUrl().getPath().endsWith("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // A missing arg defaults to 1, the terms page.
            int arg = intent.getIntExtra("arg", 1);
            switch (arg) {
                case 1:
                    setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_terms));
                    webview.loadUrl(UrlUtil.getQAUrl("terms_of_service.html"));
                    break;
                case 2:
                    setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_privacy_policy));
                    webview.loadUrl(UrlUtil.getQAUrl("privacy_policy.html"));
                    break;
            }
        }

    }
}

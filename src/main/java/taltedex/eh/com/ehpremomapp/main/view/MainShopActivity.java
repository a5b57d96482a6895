/*
 * Asks the server for the shop link and loads it into the web view, showing the progress bar while
 * each page loads. onCreate installs the web view client before making the server call, so the
 * first page load already shows and hides the bar. On success the returned link is loaded into the
 * web view. On a server error the code is logged and the bar is hidden.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.ehpremomapp.databinding.ActivityMainShopBinding;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * The store home in a web view. The server hands out the store's sign-in link for the user; the
 * progress bar shows while a page loads.
 */
@Route(path = "/app/MainShopActivity")
public class MainShopActivity extends BaseActivity {

    private ActivityMainShopBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // JavaScript is enabled before any loadUrl, so the first shop page already runs with it.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client with no URL override also keeps link clicks inside this web view
        // instead of handing them to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        ServerApi.getIntentToShopInfo(new HttpObserver<IntentToShopInfo>() {
            @Override
            public void onSuccess(IntentToShopInfo info) {
                // A null info or an empty link loads nothing, so the web view stays blank and the
                // bar keeps whatever state it had.
                if (info != null && !TextUtils.isEmpty(info.getLoginUrl())) {
                    binding.webView.loadUrl(info.getLoginUrl());
                }
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                AppLog.e("shop link: " + code);
                // No page load will start after this failure, so onPageFinished will never hide
                // the bar; it is hidden here instead.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }
}

/*
 * Shows a shop page in the in-app web view and watches its navigation. When the page requests
 * exactly the OVERRIDE_URL extra, it opens REDIRECT_URL in an outside app through ACTION_VIEW and
 * closes itself. Any other URL, or a missing extra, returns false to the base class.
 */
package com.taltedex.taltedex.order.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;

@Route(path = "/order/WebView4ShopActivity")
public class WebView4ShopActivity extends WebViewActivity {
    private String mOverrideUrl;
    private String mRedirectUrl;

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        mOverrideUrl = this.getIntent().getStringExtra("OVERRIDE_URL");
        mRedirectUrl = this.getIntent().getStringExtra("REDIRECT_URL");
    }

    @Override
    protected boolean shouldOverrideCustomUrl(WebView view, String url) {
        //重写url
        if (!TextUtils.isEmpty(mOverrideUrl) && !TextUtils.isEmpty(mRedirectUrl) && mOverrideUrl.equals(url)) {
            try {
                //打开浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mRedirectUrl));
                startActivity(intent);
            } catch (Exception e) {
            }
            // Finishes even when no app could open the redirect, since that failure is ignored.
            finish();
            return true;
        } else {
            return false;
        }
    }
}

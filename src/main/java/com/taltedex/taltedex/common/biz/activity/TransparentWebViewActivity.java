package com.taltedex.taltedex.common.biz.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/biz/TransparentWebViewActivity")
public class TransparentWebViewActivity extends MembershipWebViewActivity {

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        // Colour 0 is fully transparent, so whatever is behind the web view shows through.
        webView.setBackgroundColor(0);
    }
}

package com.taltedex.taltedex.common.biz.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/biz/TransparentWebViewActivity")
public class TransparentWebViewActivity extends MembershipWebViewActivity {

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        // A fully transparent background lets whatever is behind the web view show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
}

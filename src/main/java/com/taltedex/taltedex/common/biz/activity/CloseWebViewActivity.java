/*
 * Web view screen that, after the inherited setup, clears the title, paints the toolbar with the
 * surface color and shows a back arrow that runs the normal back handling.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;

@Route(path = "/biz/CloseWebViewActivity")
public class CloseWebViewActivity extends WebViewActivity {

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);

        setTitle("");
        applyToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));
        setNavigationIcon(R.drawable.ic_back_black,
                CloseWebViewActivity.this::onBackPressed);
    }
}

/*
 * Runs the inherited web view screen edge to edge: the toolbar is hidden, the root layout stops
 * reserving system-bar insets, and the status bar becomes transparent with dark icons over the
 * content. When launched with the isFromBraze extra set to true, the page's paySuccess function is
 * called once loading finishes.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.shop2.R;

@Route(path = "/biz/FullScreenWebViewActivity")
public class FullScreenWebViewActivity extends WebViewActivity {

    /**
     * Translucent status is cleared and system bar backgrounds are enabled because
     * setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
     * translucent status off.
     */
    private void status() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        hideToolbar();
        rootLayout.setFitsSystemWindows(false);
        rootLayout.setClipToPadding(false);
        status();
        setFullScreen(true);
        try {
            // The cast assumes the progress bar sits in a FrameLayout; any failure is only logged,
            // so the rest of the page setup still holds.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.util_6_dp);
            progressBar.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pageFinished() {
        super.pageFinished();
        if (getIntent().getBooleanExtra("isFromBraze", false)) {
            webView.evaluateJavascript("javascript:paySuccess()", s -> {});
        }
    }
}

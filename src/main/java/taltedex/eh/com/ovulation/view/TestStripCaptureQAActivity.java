/*
 * An activity shell with no layout resource and an empty onPageCreated; its from, title, url and
 * webView fields are declared but never assigned.
 */
package taltedex.eh.com.ovulation.view;

import android.os.Bundle;
import android.webkit.WebView;

import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

public class TestStripCaptureQAActivity extends TopBarBaseActivity {
    private int from;
    private String title;
    private String url;
    private WebView webView;


    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

    }
}

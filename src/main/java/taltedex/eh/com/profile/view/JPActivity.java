/*
 * A screen reached through its router path that inflates a layout holding a web view and turns on
 * JavaScript for that view.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

@Route(path = "/profile/JPActivity")
public class JPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileResourceIds.layout.profile_activity_jp);
        // The web view must exist in profile_activity_jp, or the settings call fails on null.
        final WebView mWebView = findViewById(ProfileResourceIds.id.web_view_jp);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}

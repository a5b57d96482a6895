/*
 * Full-screen web page that can immediately hand off to another full-screen web view.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import taltedex.eh.com.datalibrary.util.UrlUtil;

public class WebViewOnboarding extends FullScreenWebViewActivity{

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // A non-empty "gotoAmazonTestCode" extra is turned into an app web URL and opened as a new
        // full-screen web view. This happens before the base onPageCreated runs; an empty or
        // missing extra skips the hand-off.
        String url = getIntent().getStringExtra("gotoAmazonTestCode");
        if (!TextUtils.isEmpty(url)) {
            WebViewUtil.gotoFullScreenWebView(UrlUtil.getAppWebViewUrl(url), false);
        }
        super.onPageCreated(savedInstanceState);
    }
}

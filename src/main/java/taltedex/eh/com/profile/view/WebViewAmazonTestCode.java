/*
 * Full-screen web page opened through the router. On creation it loads the URL from the
 * "globalCouponPageLink" extra. When "isLocal" is set, that path is first mapped to a usable local
 * H5 path and the page is flagged as local.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

@Route(path = "/profile/WebViewAmazonTestCode")
public class WebViewAmazonTestCode extends FullScreenWebViewActivity {
    private static final String EXTRA_FROM_SIGN_UP_BOOL = "fromSignUp";
    private static final String GO_TO_MEMBERSHIP = "gotoMembershipPromotion";

    /**
     * Routes to this page with a URL, loading spinner off, an empty title and the sign-up and
     * membership flags.
     */
    public static void start(String url, boolean fromSignUp, boolean isGotoMembership) {
        ARouter.getInstance().build("/profile/WebViewAmazonTestCode")
                .withString("WEB_URL", url)
                .withBoolean("NEED_SHOW_LOADING", false)
                .withBoolean(EXTRA_FROM_SIGN_UP_BOOL, fromSignUp)
                .withBoolean(GO_TO_MEMBERSHIP, isGotoMembership)
                .withString("WEB_TITLE", "")
                .navigation();
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Base setup runs first so that loadUrl and isLocalPage act on an initialised page.
        super.onPageCreated(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("globalCouponPageLink");
        boolean isLocal = intent.getBooleanExtra("isLocal", false);
        if (isLocal) {
            // A local path is swapped for its resolved H5 location, and isLocalPage records
            // whether the result counts as a local URL.
            path = ResourceRequestUtil.getInstance().getUsableH5Path(path);
            isLocalPage = isLocalUrl(path);
        }
        loadUrl(path);
    }
}

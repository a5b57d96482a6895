/*
 * Shows the membership onboarding landing page in a web view, with a close icon that either leaves
 * or asks the page to show its retention prompt. start() hands the "page=onboarding" query to the
 * membership utilities, and onPageCreated builds its own URL from that same query. Page creation
 * sets the discount membership flag for screen ads, styles and hides the toolbar, then decides
 * whether the path is local just before loading it.
 */
package taltedex.eh.com.profile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;

public class MemberPropagandaActivity extends WebViewActivity {

    public static void start(Context context) {
        MembershipUtils.gotoMembershipLandingPage(context, "page=onboarding", false);
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        this.setTitle("");
        ScreenAdUtils.getInstance().setShowDiscountMembership(true);
        applyToolbarColor(ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));
        this.hideToolbar();
        // The close icon only closes the screen when the page may close.
        this.setNavigationIcon(R.drawable.util_ic_close_x_white, () -> {
            if (canClosePage()) {
                onBackPressed();
                return;
            }
            // let the page show its retention prompt instead of closing
            webView.evaluateJavascript("javascript:memberRetainAction()", null);
        });
        Drawable navigationIcon = this.toolbar.getNavigationIcon();
        navigationIcon.setTint(this.getResources().getColor(com.yuyh.library.imgsel.R.color.colorPrimary));
        this.toolbar.setNavigationIcon(navigationIcon);
        String path = MembershipUtils.getPath("page=onboarding");
        this.isLocalPage = this.isLocalUrl(path);
        this.loadUrl(path);
    }

    @Override
    public void onBackPressed() {
        // Each branch calls the parent handler. The branches differ only in that the flyer back
        // event is tracked when there is no web back target and the page may close.
        if (this.hasWebBackTarget()) {
            super.onBackPressed();
        } else if (this.canClosePage()) {
            super.onBackPressed();
            TrackerUtils.trackEvent("Membership/Nonmember/Flyer/Back");
        } else {
            super.onBackPressed();
        }
    }
}

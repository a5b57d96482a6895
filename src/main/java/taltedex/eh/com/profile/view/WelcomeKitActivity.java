/*
 * Web page that shows the coupon list under the app's web base URL. On creation it asks the server
 * whether a survey form is enabled and stores the answer. When the user leaves the page through
 * back, it may then open the survey link. On a fresh creation it can also open the membership
 * promotion screen when the intent asks for it. start passes both flags as extras.
 */
package taltedex.eh.com.profile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.shop2.R;

public class WelcomeKitActivity extends WebViewActivity {
    private static final String EXTRA_FROM_SIGN_UP_BOOL = "fromSignUp";
    private static final String GO_TO_MEMBERSHIP = "gotoMembershipPromotion";
    /**
     * Stays false until the server answers true, so leaving the page before the reply never opens
     * the survey.
     */
    private boolean showTypeForm = false;

    private void gotoMembershipPromotion() {
        boolean gotoMembership = getIntent().getBooleanExtra(GO_TO_MEMBERSHIP, false);
        if (gotoMembership) {
            MemberPropagandaActivity.start(this);
        }
    }

    private void queryShow() {
        ServerApi.apiService().typeFormEnable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(Boolean b) {
                // A null reply keeps the previous value; server errors change nothing.
                if (null!= b){
                    showTypeForm=b;
                }
            }

            @Override
            public void onServerError(String message, ApiErrorResponse err) {

            }
        });
    }

    public static void start(Context context, boolean fromSignUp, boolean isGotoMembership) {
        Intent intent = new Intent(context, WelcomeKitActivity.class);
        intent.putExtra(EXTRA_FROM_SIGN_UP_BOOL, fromSignUp);
        intent.putExtra(GO_TO_MEMBERSHIP, isGotoMembership);
        context.startActivity(intent);
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);

        boolean fromSignUp = getIntent().getBooleanExtra(EXTRA_FROM_SIGN_UP_BOOL, false);
        // Shows a close icon when arriving from sign-up and a back arrow otherwise; both run the
        // same back handling.
        this.setNavigationIcon(fromSignUp ? AppResources.drawable.ic_close_black : R.drawable.ic_back_black, this::onBackPressed);
        loadUrl(UrlUtil.getAppWebViewUrl("ttc-booster/coupon-list/coupon"));
        EventBus.getDefault().unregister(this);
        queryShow();
        // Runs only on first creation, so recreating the activity does not reopen the promotion.
        if (savedInstanceState == null) {
            gotoMembershipPromotion();
        }
    }

    @Override
    public void onBackPressed() {

        if (hasWebBackTarget()) {
            super.onBackPressed();
            return;
        }
        if (!canClosePage()) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        TrackerUtils.trackEvent("WelcomeKit/Back");
        if (showTypeForm){
            // Opened after the base back handling, only when the server enabled the form.
            WebViewUtil.gotoWebView("https://survey.example/to/form");
        }
    }
}

/*
 * Popup offering free tests, with three choices: close, save for later, or redeem now. It logs a
 * tracker event when shown and for each choice. Redeeming requests a reward from the server on an
 * I/O thread. On the main thread it then either shows a network-failure toast or opens the
 * returned coupon in the in-app web view and closes.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import taltedex.eh.com.datalibrary.http.respModel.Coupon;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class GetFreeTestCompleteDialog extends Dialog {

    public GetFreeTestCompleteDialog(Context context) {
        super(context, R.style.common__Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the close and save-for-later controls, or a successful redeem, dismiss this popup.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_get_free_tests_complete);
        TrackerUtils.trackEvent("Popup/100FreetestCoupon");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TrackerUtils.trackEvent("Popup/100FreetestCoupon/Close");
            }
        });
        TextView tvSaveForLater = findViewById(R.id.tv_save_for_later);
        // Sets the paint flags to underline so the text reads as a link.
        tvSaveForLater.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSaveForLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TrackerUtils.trackEvent("Popup/100FreetestCoupon/Save");
            }
        });
        findViewById(R.id.tv_redeem_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss here; the popup stays open until the reward request succeeds,
                // so after a failure the user can tap again.
                obtainReward();
                TrackerUtils.trackEvent("Popup/100FreetestCoupon/Reedem");
            }
        });
    }

    private void obtainReward() {
        ServerApi
                .apiService()
                .obtainReward("GUARANTEE_FREE_TESTS")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Coupon>() {

                    @Override
                    public void onServerError(String message, ApiErrorResponse apiErrorResponse) {
                        Toast.makeText(GetFreeTestCompleteDialog.this.getContext(), "Failed to connect to the network. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Coupon coupon) {
                        // The result is the base URL for "app/webview/coupons/your-coupon"
                        // followed by
                        // "?locale=<language>&modulePhone=1&couponCode=<code>&activityType=GUARANTEE_FREE_TESTS",
                        // passed to the web view route under WEB_URL.
                        String url = UrlUtil.getUrl("app/webview/coupons/your-coupon");
                        url += String.format("?locale=%s&modulePhone=%s&couponCode=%s&activityType=GUARANTEE_FREE_TESTS", LocaleUtil.getLanguageOutType(), 1, coupon.getCouponCode());
                        ARouter
                                .getInstance()
                                .build("/biz/WebViewActivity")
                                .withString("WEB_URL", url)
                                .navigation(GetFreeTestCompleteDialog.this.getContext());
                        // Dismisses only after navigation has been requested, so the web view is
                        // launched from this dialog's context first.
                        GetFreeTestCompleteDialog.this.dismiss();
                    }
                });
    }


}

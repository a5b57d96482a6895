/*
 * Hosts the partner-mode home: a Flutter "PartnerHomePage" fragment given the stored
 * partner-identity JSON, plus a hidden web view that preloads an H5 page. Launch deep links are
 * handled in tip, which runs from onStart and onNewIntent. While H5WebViewPolicy reports a
 * mandatory-membership block, tip parks the intent in mandatoryMembershipDeferredIntent, and
 * onResume replays it once the block lifts. tip removes the "launchUrl" extra afterwards, so a
 * later onStart on the same intent does not repeat the link.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.entity.response.partner.PartnerIdentity;
import com.taltedex.taltedex.common.biz.utils.AppDailyOpenTrackManagerV2;
import com.taltedex.taltedex.common.biz.utils.MembershipCacheRefresher;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.main.contract.PartnerMainContract;
import taltedex.eh.com.ehpremomapp.main.view.base.BaseMainActivity;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

@Route(path = "/app/PartnerMainActivity")
public class PartnerMainActivity extends BaseMainActivity implements PartnerMainContract.View {

    /**
     * Only the latest blocked intent is kept, because a newer blocked intent overwrites it. tip
     * clears it when it runs unblocked.
     */
    private Intent mandatoryMembershipDeferredIntent;

    /**
     * Does nothing while blocked. Otherwise it passes the pending intent to tip, which clears the
     * field and handles the link.
     */
    private void replayMandatoryMembershipDeferredIntent() {
        if (H5WebViewPolicy.isMandatoryMembershipBlocking()) {
            return;
        }
        Intent pending = mandatoryMembershipDeferredIntent;
        if (pending != null) {
            tip(pending);
        }
    }

    private void tip(Intent intent) {
        if (intent == null) {
            return;
        }
        if (H5WebViewPolicy.isMandatoryMembershipBlocking()) {
            mandatoryMembershipDeferredIntent = intent;
            return;
        }
        mandatoryMembershipDeferredIntent = null;
        String deepLinkCode = intent.getStringExtra("launchUrl");
        // If partnerClickDeeplink returns true, the launchUrl code is skipped. Otherwise a
        // non-empty code is mapped to a URL, and only a non-empty URL is analysed.
        if (!PartnerModelUtils.getInstance().partnerClickDeeplink(this)) {
            if (!TextUtils.isEmpty(deepLinkCode)) {
                String url = PartnerModelUtils.getInstance().getPartnerDeepLinkCode(deepLinkCode);
                if (!TextUtils.isEmpty(url)) {
                    PartnerModelUtils.getInstance().deekLinkAnalysis(url, this);
                }
            }
        }
        // The extra is removed on every unblocked run, even when partnerClickDeeplink returned
        // true and the code was never used.
        intent.removeExtra("launchUrl");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtil.setMainActivityName(this.getClass().getName());

        setContentView(R.layout.activity_partner_main);
        String data = UserInfoSp.getInstance().getPartnerIdentity();
        try {
            Gson gson = new Gson();
            // Malformed JSON throws and is caught below, leaving the pregnancy flag unchanged.
            // Otherwise the flag is true unless dataMode equals "PARTNER_TTC", so a null dataMode
            // also gives true.
            PartnerIdentity partnerIdentity = gson.fromJson(data, PartnerIdentity.class);
            if (partnerIdentity != null) {
                TrackCommonUtils.INSTANCE.setPregnancy(!"PARTNER_TTC".equals(partnerIdentity.getDataMode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppDailyOpenTrackManagerV2.onHomeEntered();
        MembershipCacheRefresher.getInstance().onPartnerHomeCreated();


        Map<String, Object> params = new HashMap<>();
        // The raw JSON string is passed to Flutter even when parsing above failed.
        params.put("data", data);
        Fragment fragment = FlutterUtils.INSTANCE.getFlutterFragment("PartnerHomePage", true, params);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.ll_fy, fragment);
        try {
            // The commit runs synchronously and tolerates an already-saved state; any exception it
            // throws is only logged.
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //预加载h5
        EHWebView webView = findViewById(R.id.view_cache);
        // The preload URL is the js_cdn_base_url string followed by "/app/preload".
        webView.loadUrl(getResources().getString(R.string.js_cdn_base_url) + "/app/preload");
        // Masking isolates the night-mode bits, so the event reports 1 only for UI_MODE_NIGHT_YES
        // and 0 for every other value, including undefined.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        TrackerUtils.trackEventOnePar("BootStrap/Start/Status", "status", currentNightMode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that later onStart calls read this intent through getIntent, and
        // see the extra already removed by tip.
        setIntent(intent);
        tip(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        replayMandatoryMembershipDeferredIntent();
        MembershipUtils.onFresh();
        MembershipCacheRefresher.getInstance().onPartnerHomeResumed();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, covering the first launch and every return to the foreground.
        tip(getIntent());
    }
}

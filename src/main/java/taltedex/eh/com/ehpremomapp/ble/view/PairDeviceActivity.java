/*
 * Shows an introductory screen for pairing a thermometer. It has a button that opens a purchase
 * link in an external viewer, a button that moves on to the pairing flow, a back arrow and a help
 * icon in the top bar. onPageCreated wires the views, shows a one-time promotional video dialog
 * and stores the StartType extra, which onClick later forwards to the flow screen. Either button
 * closes this screen after launching its target.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.PairBbtDialog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

@Route(path = "/app/PairDeviceActivity")
public class PairDeviceActivity extends TopBarBaseActivity {
    /**
     * Replaced in onPageCreated by the StartType extra, which is null if the launching intent
     * carries none; that value is forwarded unchanged to the flow screen.
     */
    private String startType = "";

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.activity_pair_device;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Both buttons share onClick, which tells them apart by view id.
        findViewById(AppResources.id.buy_thermometer_tv).setOnClickListener(this::onClick);
        findViewById(AppResources.id.pair_immediately_tv).setOnClickListener(this::onClick);

        setTitle(getResources().getString(AppResources.string.pair_device));
        setToolbarColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_9559A4));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PairDeviceActivity.this);
            }
        });

        setMenu1Item("", taltedex.eh.com.shop2.R.drawable.nav_ic_help_white, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                // Opens the pairing Q&A page in a web view; the query fixes type=0 and appends the
                // current language code from LocaleUtil.
                WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_pair_device_national.html?type=0&language="
                        + LocaleUtil.getLanguageOutType()), getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.profile_pair_device_qa));
            }
        });

        // The flag is written as 1 before the dialog is built, so the dialog appears only while
        // the stored value is 0 and does not come back on later visits, even if the user closes
        // it.
        if (DataManager.getDataPrefInt(this, "pairBBTDialog") == 0) {
            DataManager.saveDataPrefInt(this, "pairBBTDialog", 1);
            // The empty close-image handler adds no action of its own; only the watch button
            // navigates anywhere.
            new PairBbtDialog(this).builder()
                    .setTitle(getString(AppResources.string.pair_device_title))
                    .setMsg(getString(AppResources.string.pair_device_content))
                    .setCloseImage((view) -> {
                    })
                    .setButton(getString(taltedex.eh.com.shop2.R.string.util_watch_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the player screen through ARouter with a fixed video id and
                            // title, then applies the entry transition.
                            ARouter.getInstance().build("/home/PlayerActivity").withString("videoID", "zTxlp0WFJrE").withString("videoTitle", "Track Ovulation with EASE with Your New Smart BBT Thermometer & BBT Chart App!").navigation();
                            AnimationUtils.enter(PairDeviceActivity.this);
                        }
                    }).show();
        }

        startType = getIntent().getStringExtra("StartType");
    }

    public void onClick(View v) {
        if (v.getId() == AppResources.id.buy_thermometer_tv) {
            // Opens the purchase URL from a string resource with ACTION_VIEW; NEW_TASK lets it
            // launch as its own task.
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(getString(taltedex.eh.com.shop2.R.string.util_buy_temp_url)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // startActivity throws when nothing can handle the intent; the failure is only logged
            // and the screen still closes below.
            try {
                startActivity(intent);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else if (v.getId() == AppResources.id.pair_immediately_tv) {
            Intent intent = new Intent(PairDeviceActivity.this, PairDeviceFlowActivity.class);
            // Carries the entry type captured in onPageCreated into the flow screen.
            intent.putExtra("StartType", startType);
            startActivity(intent);
        }
        // Runs for every click routed here, so leaving for either target removes this screen from
        // the back stack.
        finish();
    }
}

/*
 * Shows the outcome of a device pairing attempt, read from the "pair_success" extra, with a
 * matching image, text, colours and analytics event. On failure the result text acts as a retry
 * that opens PairDeviceFlowActivity; on success tapping it does nothing. The close text and the
 * back key both post a DailyLogScanBlueConnectMsg on the event bus before finishing, so listeners
 * hear that the screen closed whatever the result.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogScanBlueConnectMsg;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class PairDeviceResultActivity extends BaseActivity {

    ImageView resultImage;
    TextView resultTextView;
    TextView closeTextView;
    RelativeLayout rootLayout;

    /**
     * Set once in onCreate and read by onClick to decide whether the result text retries.
     */
    private boolean pairResult;
    private String startType = "";

    @Override
    public void onBackPressed() {
        // Posted before finishing so subscribers are notified on every exit path that goes through
        // here.
        EventBus.getDefault().post(new DailyLogScanBlueConnectMsg());
        AnimationUtils.finish(this);
    }

    /**
     * Shared handler for both listeners set in onCreate; it branches on the view id.
     */
    public void onClick(final View v) {
        int id = v.getId();
        if (id == AppResources.id.pair_device_result_tv) {
            if (!pairResult) {
                // Starts a new pairing flow without finishing this screen, so it stays beneath the
                // flow on the back stack.
                startActivity(new Intent(this, PairDeviceFlowActivity.class));
            }
        } else if (id == AppResources.id.close_tv) {
            // Routed through onBackPressed so close and the back key share the same event post and
            // finish.
            onBackPressed();
        }
    }
        
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_pair_device_result);
        resultImage = findViewById(AppResources.id.pair_device_result_iv);
        resultTextView = findViewById(AppResources.id.pair_device_result_tv);
        closeTextView = findViewById(AppResources.id.close_tv);
        rootLayout = findViewById(AppResources.id.activity_pair_device_result);
        StatusBarUtil
                .setColor(this, getResources().getColor(taltedex.eh.com.home.R.color.surface_primary), 0);
        Intent intent = getIntent();
        // A missing extra counts as a failed pairing.
        pairResult = intent.getBooleanExtra("pair_success", false);
        startType = intent.getStringExtra("StartType");
        if (pairResult) {
            resultImage.setImageResource(AppResources.drawable.pair_device_ok);
            resultTextView.setText(AppResources.string.success);
            resultTextView.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            closeTextView.setText(AppResources.string.success_close);

            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Record BBT", "Pair device success");
        } else {
            resultImage.setImageResource(AppResources.drawable.pair_device_fail);
            resultTextView.setText(AppResources.string.retry);
            resultTextView.setTextColor(getResources().getColor(android.R.color.black));
            closeTextView.setText(AppResources.string.exit);

            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Record BBT", "Pair device fail");
        }

        // Both listeners forward to onClick(View), which branches on the clicked view's id.
        resultTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PairDeviceResultActivity.this.onClick(v);
            }
        });
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PairDeviceResultActivity.this.onClick(v);
            }
        });
    }

}

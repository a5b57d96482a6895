/*
 * Shows the screen for an already booked consultation. It sets the toolbar title, size, color and
 * back icon, and it routes taps on the reschedule button to onResheduleClicked.
 */
package taltedex.eh.com.consultation.view.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

/**
 * 已经预约好了
 */
@Route(path = "/consultation/ConsultationScheduledActivity")
public class ConsultationScheduledActivity extends TopBarBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_consultation_scheduled;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        findViewById(R.id.btn_reshedule).setOnClickListener(v -> onResheduleClicked());
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_request_a_consultation));
        setTitleTextSize(20);
        setToolbarColor(ContextCompat.getColor(this, R.color.consultation_colorPrimary));
        // The method reference makes the back icon call onBackPressed directly.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, this::onBackPressed);
    }

    public void onResheduleClicked() {

    }
}

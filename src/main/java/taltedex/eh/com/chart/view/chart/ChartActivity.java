/*
 * Hosts a ChartFragment in a screen with a top bar, reusing a fragment already in the container or
 * adding a new one. The share menu item hands off to the fragment and sends an analytics event.
 * The screen turns with the device sensor. On each configuration change it writes the new
 * orientation to the static ChartConfig.CHART_ORIENTATION, tells the fragment, and shows or hides
 * the toolbar and fullscreen mode. onDestroy resets that static value to portrait, and
 * onResume/onStop switch the fragment's user-visible hint on and off.
 */
package taltedex.eh.com.chart.view.chart;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

@Route(path = "/chart/ChartActivity")
public class ChartActivity extends TopBarBaseActivity {

    /**
     * Set in initView. setLandScape and setPortrait use it without a null check, so a
     * configuration change must come after onPageCreated has run.
     */
    private ChartFragment chartFragment;

    private void initView() {
        setTitle(getString(R.string.util_chart));
        setToolbarWhite();
        setMenu1Item("", R.drawable.ic_share_black, new OnClickListener() {
            @Override
            public void onClick() {
                chartFragment.share(false, 0);
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Chart", "Share");
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment into the
        // container, so reusing it avoids stacking a second ChartFragment on top.
        Fragment existing = fragmentManager.findFragmentById(ChartResIds.id.chart_main_activity);
        if (existing instanceof ChartFragment) {
            chartFragment = (ChartFragment) existing;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            chartFragment = new ChartFragment();
            transaction.add(ChartResIds.id.chart_main_activity, chartFragment);
            transaction.commit();
        }

    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit through OR / AND-NOT and leaves the other window
     * flags as they are. Any exception is printed and swallowed, and the window stays unchanged.
     */
    private void setFullScreen(boolean fullScreenFlag) {
        try {
            if (fullScreenFlag) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            } else {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLandScape() {
        // The static orientation is updated before the fragment is told. Landscape hides the
        // toolbar and goes fullscreen, and portrait reverses both.
        ChartConfig.CHART_ORIENTATION = Configuration.ORIENTATION_LANDSCAPE;
        chartFragment.onOrientationChangedWithAc(Configuration.ORIENTATION_LANDSCAPE);
        toolbar.setVisibility(View.GONE);
        setFullScreen(true);
    }

    private void setPortrait() {
        ChartConfig.CHART_ORIENTATION = Configuration.ORIENTATION_PORTRAIT;
        chartFragment.onOrientationChangedWithAc(Configuration.ORIENTATION_PORTRAIT);
        toolbar.setVisibility(View.VISIBLE);
        setFullScreen(false);
    }

    @Override
    protected int getContentLayoutId() {
        return ChartResIds.layout.chart_main_activity;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resources configuration rather than newConfig. Any orientation other
        // than landscape or portrait changes nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppLog.i("ChartActivity is now ORIENTATION_LANDSCAPE");
            setLandScape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppLog.i("ChartActivity is now ORIENTATION_PORTRAIT");
            setPortrait();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static value outlives this activity, so it is put back to portrait for the next
        // chart screen.
        ChartConfig.CHART_ORIENTATION = Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field can still be null if a lifecycle callback runs before initView.
        if (chartFragment != null) {
            chartFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (chartFragment != null) {
            chartFragment.setUserVisibleHint(false);
        }
    }
}

/*
 * Bare activity that sets the chart container layout and adds a new ChartFragment to it only on
 * first creation.
 */
package taltedex.eh.com.chart.view.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

public class ChartMainActivity extends BaseActivity {

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ChartFragment();
        transaction.add(ChartResIds.id.chart_main_activity, fragment);
        transaction.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ChartResIds.layout.chart_main_activity);
        // On recreation the fragment manager restores the earlier fragment itself. Adding one only
        // when there is no saved state keeps two fragments from sharing the container.
        if (savedInstanceState == null) {
            initView();
        }
    }
}

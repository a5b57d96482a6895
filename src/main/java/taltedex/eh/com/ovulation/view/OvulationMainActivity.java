package taltedex.eh.com.ovulation.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

public class OvulationMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.layout.ovulation_main_activity);
        initView();
    }

    private void initView() {
        // A new OvulationFragment is created only when none is attached yet; when the activity
        // is recreated from saved state, the restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(AppResourceIds.id.ovulation_main_activity) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OvulationFragment ovulationFragment = new OvulationFragment();
        fragmentTransaction.add(AppResourceIds.id.ovulation_main_activity, ovulationFragment);
        fragmentTransaction.commit();
    }
}

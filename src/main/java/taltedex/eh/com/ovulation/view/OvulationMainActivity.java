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
        // A new OvulationFragment is created on every onCreate, also when the activity is
        // recreated from saved state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OvulationFragment ovulationFragment = new OvulationFragment();
        fragmentTransaction.add(AppResourceIds.id.ovulation_main_activity, ovulationFragment);
        fragmentTransaction.commit();
    }
}

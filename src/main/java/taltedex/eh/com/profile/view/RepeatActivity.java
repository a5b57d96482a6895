/*
 * Lets the user choose how often something repeats from four radio options and returns the choice
 * to the caller. The codes are 0 never, 1 every day, 2 every week and 3 every month, read from and
 * written to the repeatType extra. The incoming value checks the matching button, and the group
 * listener keeps everyType in step with the selection. Both the toolbar back icon and the hardware
 * back key finish with result code 1 and the current value.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltedex.taltedex.common.biz.AppResources;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

public class RepeatActivity extends TopBarBaseActivity {

    private RadioGroup mTypeGroup;
    private RadioButton mTypeEveryday;
    private RadioButton mTypeEveryweek;
    private RadioButton mTypeEverymonth;
    private RadioButton mTypeNever;

    /**
     * Defaults to every day (1) when the extra is absent.
     */
    private int everyType = 1;

    private void initView() {
        mTypeGroup = findViewById(ProfileResourceIds.id.rg_group);
        mTypeEveryday = findViewById(ProfileResourceIds.id.type_everyday);
        mTypeEveryweek = findViewById(ProfileResourceIds.id.type_everyweek);
        mTypeEverymonth = findViewById(ProfileResourceIds.id.type_everymonth);
        mTypeNever = findViewById(ProfileResourceIds.id.type_never);
    }

    @Override
    protected int getContentLayoutId() {
        return ProfileResourceIds.layout.profile_activity_repeat;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // A value outside 0 to 3 checks no button, but it is still returned unchanged unless the
        // user picks an option.
        if (getIntent() != null) {
            everyType = getIntent().getIntExtra("repeatType", 1);
        }

        setTitle(getResources().getString(AppResources.string.common_repeat));
        setToolbarColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra("repeatType", everyType);
                // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so callers must
                // compare against 1.
                setResult(1, intent);
                finish();
            }
        });

        // Views must be looked up before the incoming value is applied to the buttons.
        initView();

        if (everyType == 0) {
            mTypeNever.setChecked(true);
        } else if (everyType == 1) {
            mTypeEveryday.setChecked(true);
        } else if (everyType == 2) {
            mTypeEveryweek.setChecked(true);
        } else if (everyType == 3) {
            mTypeEverymonth.setChecked(true);
        }

        mTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == ProfileResourceIds.id.type_everyday) {
                    everyType = 1;
                } else if (checkedId == ProfileResourceIds.id.type_everyweek) {
                    everyType = 2;
                } else if (checkedId == ProfileResourceIds.id.type_everymonth) {
                    everyType = 3;
                } else if (checkedId == ProfileResourceIds.id.type_never) {
                    everyType = 0;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the choice is returned to the caller; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("repeatType", everyType);
            setResult(1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * One sign-up step that asks for cycle length in days. It fills a number picker with the strings
 * "20" through "120", preselects one entry after layout and adds a days hint. On next it passes
 * the selected string to the listener. The answer tip depends on whether the survey is being
 * edited.
 */
package taltedex.eh.com.profile.view.signup;

import android.view.View;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.widget.ProfileNumberPickerView;

public class CycleLengthFragment extends BaseFragment {

    private ProfileNumberPickerView mPickerView;
    /**
     * There are 101 slots, one for each length from 20 to 120 inclusive.
     */
    private String[] values = new String[101];


    public CycleLengthFragment() {
    }

    /**
     * Slot i holds i + 20, so index 0 is "20" and index 100 is "120".
     */
    private void initValues(){
        for (int i = 0; i <=100; i++) {
            this.values[i] = "" + (i + 20);
        }
    }

    @Override
    protected void initData() {
        setQuestionAndAnswer(com.taltedex.taltedex.common.biz.R.string.profile_j6e39005, isSurveyChange() ? com.taltedex.taltedex.common.biz.R.string.onboarding_survey_cycle_length_tips :
                com.taltedex.taltedex.common.biz.R.string.login_regist_cycle_length_tips);

        initValues();
        mPickerView.setWrapSelectorWheel(false);
        mPickerView.refreshByNewDisplayedValues(values);
        // The value and hint are set after the picker has taken the new values. If the value is a
        // zero-based index, 32 - 20 = 12 selects "32".
        mPickerView.post(new Runnable() {
            @Override
            public void run() {
                //设置初始值为32天
                mPickerView.setValue(32 - 20);
                // getContext() is read when the posted task runs, so it depends on the fragment
                // still being attached at that point.
                mPickerView.setHintText(getContext().getResources().getString(
                        com.taltedex.taltedex.common.biz.R.string.common_days));

            }
        });
        mPickerView.setOnValueChangedListener(new ProfileNumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(ProfileNumberPickerView picker, int oldVal, int newVal) {
            }
        });

        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The listener receives the displayed day string, for example "32", not the
                    // picker index.
                    listener.clickNext(CycleLengthFragment.this, mPickerView.getContentByCurrValue());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment_sign_up_cycle_length;
    }

    @Override
    protected void initView(View view) {
        mPickerView = view.findViewById(R.id.picker);
    }

    @Override
    public String getTitleName() {
        return "CycleLength";
    }

    @Override
    public void onResume() {
        super.onResume();
        setIconState(true);
    }
}

/*
 * One sign-up step that asks for a birth year. It fills a number picker with year strings and
 * preselects an entry once the view has been laid out. On next it passes the selected year string
 * to the listener. The isPreg flag, set through siPreg, hides the progress bar, the skip button
 * and the answer text.
 */
package taltedex.eh.com.profile.view.signup;

import android.view.View;

import java.util.Calendar;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.widget.ProfileNumberPickerView;

public class BornFragment extends BaseFragment {

    private ProfileNumberPickerView mPickerView;
    private String[] values;
    private boolean isPreg = false;

    public BornFragment() {
    }

    /**
     * The end year is exclusive. If the current year is Y, end is Y-14 and the list runs from 1927
     * to Y-15, so it has Y-1941 entries.
     */
    private void initValues() {
        int start = 1927;
        int end = Calendar.getInstance().get(Calendar.YEAR) - 14;
        values = new String[end - start];
        for (int i = 0; i < values.length; i++) {
            values[i] = "" + (start + i);
        }
    }

    @Override
    protected void initData() {
        if (isPreg) {
            progressBar.setVisibility(View.GONE);
        }

        // The answer text is left unchanged (0) in pregnancy mode. Otherwise the survey tip is
        // used when editing and the age tip during sign-up.
        setQuestionAndAnswer(com.taltedex.taltedex.common.biz.R.string.profile_what_year_were_you_born,
                isPreg ? 0 : (isSurveyChange() ? com.taltedex.taltedex.common.biz.R.string.onboarding_survey_year_tips : com.taltedex.taltedex.common.biz.R.string.onboarding_age_tip));

        initValues();
        mPickerView.setWrapSelectorWheel(false);
        mPickerView.refreshByNewDisplayedValues(values);
        // This runs through post, so the value is set on the view's message queue after
        // refreshByNewDisplayedValues has taken effect. Taken as a zero-based index, values.length
        // - 17 selects the year end - 17.
        mPickerView.post(new Runnable() {
            @Override
            public void run() {
                //设置初始值为30岁
                mPickerView.setValue(values.length - 17);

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
                    // The listener receives the displayed year string, not the picker index.
                    listener.clickNext(BornFragment.this, mPickerView.getContentByCurrValue());
                }
            }
        });
    }

    //获取当前选择年的值
    public String getCurrentYearContent(){
        // This returns an empty string when called before initView has found the picker.
        if (mPickerView == null){
            return "";
        }
       return mPickerView.getContentByCurrValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment_sign_up_cycle_length;
    }

    @Override
    protected void initView(View view) {
        mPickerView = view.findViewById(R.id.picker);
        // initView reads isPreg, so siPreg has to be called before the fragment's view is created.
        showSkip(!isPreg);
    }

    @Override
    public String getTitleName() {
        return "Born";
    }

    public void siPreg(boolean pregnant) {
        this.isPreg = pregnant;
    }

    @Override
    public void onResume() {
        super.onResume();
        setIconState(true);
    }
}

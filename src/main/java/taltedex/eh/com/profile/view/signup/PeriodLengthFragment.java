/*
 * Asks for a period length with a wheel picker of 1 to 15 days, preselecting 5 and showing "day"
 * or "days" beside the number. Next passes the picker's current text to the listener's clickNext.
 * While created, the fragment is registered on EventBus, where a LogPeriodActivityMsg moves the
 * picker to MemData.periodLen; onDestroy unregisters it.
 */
package taltedex.eh.com.profile.view.signup;

import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.LogPeriodActivityMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileNumberPickerView;

/**
 * @Describe 经期长度入口
 */

public class PeriodLengthFragment extends BaseFragment {

    private ProfileNumberPickerView mPickerView;

    /**
     * Index i holds the text of i + 1, so the picker index is always one less than the length it
     * shows.
     */
    private String[] values = new String[15];

    @Override
    protected int getLayoutId() {
        return ProfileResourceIds.layout.profile_fragment_sign_up_cycle_length;
    }

    @Override
    public String getTitleName() {
        return "PeriodDay";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // The answer text shown depends on isSurveyChange.
        setQuestionAndAnswer(AppResources.string.profile_t2348a2b,
                isSurveyChange() ?
                        AppResources.string.onboarding_survey_period_length_tips :
                        AppResources.string.profile_sign_up_answer_2);
        initValues();
        mPickerView.setWrapSelectorWheel(false);
        mPickerView.refreshByNewDisplayedValues(values);
        // Runs later from the view's message queue, when the fragment may already be detached,
        // hence the context check; index 4 shows "5".
        mPickerView.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                mPickerView.setValue(4);
                mPickerView.setHintText(getContext().getResources().getString(AppResources.string.common_days));
            }
        });
        mPickerView.setOnValueChangedListener(new ProfileNumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(ProfileNumberPickerView view, int oldValue, int newValue) {
                if (getContext() == null) return;
                // Index 0 is the only one-day value, so it alone gets the singular hint.
                if (newValue == 0) {
                    view.setHintText(getContext().getResources().getString(AppResources.string.common_day));
                } else {
                    view.setHintText(getContext().getResources().getString(AppResources.string.common_days));
                }
            }
        });

        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickNext(PeriodLengthFragment.this, mPickerView.getContentByCurrValue());
                }
            }
        });
    }

    private void initValues() {
        for (int i = 0; i < 15; i++) {
            values[i] = (i + 1) + "";
        }
    }

    @Override
    protected void initView(View view) {
        mPickerView = view.findViewById(ProfileResourceIds.id.picker);
    }

    @Subcriber
    private void setPager2PeriodLength(LogPeriodActivityMsg msg){
        // Lengths above 15 fall back to 5, and the length minus one is the picker index: 7 gives
        // index 6 showing "7", 20 gives index 4 showing "5".
        int number = MemData.periodLen > 15 ? 5 : MemData.periodLen;
        mPickerView.setValue(number - 1);
        // The singular hint is used only for a length of exactly 1.
        if (MemData.periodLen == 1) {
            mPickerView.setHintText(getContext().getResources().getString(AppResources.string.common_day));
        } else {
            mPickerView.setHintText(getContext().getResources().getString(AppResources.string.common_days));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setIconState(true);
    }
}

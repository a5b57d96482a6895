/*
 * One sign-up step that asks for the last period date by embedding a LogPeriodFragment as a child.
 * Next stays disabled until the child reports a selected date. On next, the child's next() runs
 * first, then the listener is told with no value, since the child handles the chosen dates itself.
 */
package taltedex.eh.com.profile.view.signup;

import android.view.View;

import taltedex.eh.com.profile.R;

public class LastPeriodFragment extends BaseFragment {

    private LogPeriodFragment logPeriodFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment_sign_up_last_period;
    }

    @Override
    public String getTitleName() {
        return "LastPeriod";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.ll_btn).setBackgroundResource(R.drawable.profile_pp_bottom_bg);

        view.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        // A new child is created and added each time initView runs, which happens once per
        // creation of the parent view.
        logPeriodFragment = new LogPeriodFragment();
        logPeriodFragment.setOnDateSelectedListener(new LogPeriodFragment.OnDateSelectedListener() {
            @Override
            public void onDateSelected() {
                setNextEnabled(true);
            }

            @Override
            public void onDateUnselected() {
                setNextEnabled(false);
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.rl_last_period_root, logPeriodFragment).commit();
        setQuestionAndAnswer(com.taltedex.taltedex.common.biz.R.string.profile_ob0f8599, isSurveyChange() ? com.taltedex.taltedex.common.biz.R.string.onboarding_survey_log_period_tips :
                com.taltedex.taltedex.common.biz.R.string.profile_sign_up_answer_1);

        // Starts disabled. Only the child's onDateSelected callback enables it, and
        // onDateUnselected disables it again.
        setNextEnabled(false);
        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // next() runs before clickNext, so the child acts on its selection before the
                    // listener moves to another step. Neither runs when no listener is set.
                    logPeriodFragment.next();
                    listener.clickNext(LastPeriodFragment.this, null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setIconState(false);
    }
}

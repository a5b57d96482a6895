/*
 * Shared base for one step of a sign-up questionnaire. It inflates a common frame with a back
 * icon, progress bar, question and answer texts, skip and next buttons, then inflates the subclass
 * layout into its content area. Back, skip and next clicks go to the OnIconClickListener, with
 * isNext recording which of skip or next was pressed last. Progress and the no-back flag can be
 * set before the view exists; they are stored in fields and applied when onCreateView runs.
 */
package taltedex.eh.com.profile.view.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import taltedex.eh.com.profile.R;

/**
 * 这是基础的fragment界面
 */
public abstract class BaseFragment extends Fragment {
    private TextView mTvSkip;

    protected ProgressBar progressBar;
    private TextView mQuestion;
    private TextView mAnswer;
    private ImageView mBack;
    private TextView mNext;

    public OnIconClickListener listener;
    private boolean noBack;
    private int progress;
    private int max;

    public String getTitleName() {
        return "";
    }

    private boolean isNext = false;

    //点击下一步后为true，点击跳过后为false
    public boolean isNext() {
        return isNext;
    }

    //是否是编辑资料时进入
    public boolean isSurveyChange() {
        if (listener != null) {
            return listener.isSurveyChange();
        }
        return false;
    }

    /**
     * The wrapper sets isNext to true before calling the subclass handler, so the outer listener
     * can tell a next press from a skip. It needs mNext, so call it only from initView or
     * initData, after the view has been inflated.
     */
    protected void setNextClickListener(final View.OnClickListener listener) {
        mNext.setOnClickListener(v -> {
            isNext = true;
            listener.onClick(v);
        });
    }

    protected void setNextEnabled(boolean enabled) {
        mNext.setEnabled(enabled);
    }

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_base, container, false);
        mBack = view.findViewById(R.id.iv_image_back);
        progressBar = view.findViewById(R.id.pb);
        // A progress value set before the view existed was only stored in fields, so it is applied
        // here. A max of 0 means setProgress was never called.
        if (max > 0) {
            setProgress(progress, max);
        }
        mQuestion = view.findViewById(R.id.tv_question);
        mTvSkip = view.findViewById(R.id.tv_skip);
        mAnswer = view.findViewById(R.id.tv_answer);
        FrameLayout frameLayout = view.findViewById(R.id.fl_content);
        // mNext is looked up before initView and initData run, because subclasses attach the next
        // handler from those methods.
        mNext = view.findViewById(R.id.tv_next);
        frameLayout.removeAllViews();
        // The subclass layout is inflated into fl_content before initView, so view.findViewById
        // can also find the subclass widgets.
        LayoutInflater.from(getActivity()).inflate(getLayoutId(), frameLayout);
        initView(view);
        initData();
        mBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickPre(this);
            }
        });
        mTvSkip.setOnClickListener(v -> {
            // Set before delegating, so the handler already sees isNext as false.
            isNext = false;
            if (listener != null) {
                listener.clickSkip(this);
            }
        });
        // Reapplies a setNoBack call that came before mBack existed.
        if (noBack) {
            setNoBack();
        }
        return view;
    }

    /**
     * A resource id of 0 leaves that text unchanged. For example, BornFragment passes 0 as the
     * answer when isPreg is set.
     */
    protected void setQuestionAndAnswer(@StringRes int questionId, @StringRes int answerId) {
        if (questionId != 0)
            mQuestion.setText(questionId);
        if (answerId != 0)
            mAnswer.setText(answerId);
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    public void setNoBack() {
        noBack = true;
        if (mBack != null)
            mBack.setVisibility(View.INVISIBLE);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public void setIconState(boolean show) {

    }

    /**
     * When it is called before onCreateView, the bar is still null, so only the fields are updated
     * and onCreateView applies them later.
     */
    public void setProgress(int progress, int max) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setMax(max);
        }
        this.progress = progress;
        this.max = max;
    }

    /**
     * mTvSkip only exists after onCreateView, so call this from initView or later.
     */
    public void showSkip(boolean show) {
        mTvSkip.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

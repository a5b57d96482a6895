/*
 * Callbacks a sign-up step fragment uses to go back, answer, skip, or check survey-change mode.
 */
package taltedex.eh.com.profile.view.signup;

import androidx.fragment.app.Fragment;

public interface OnIconClickListener {
    void clickPre(Fragment fragment);

    void clickNext(Fragment fragment, String answer);

    void clickSkip(Fragment fragment);

    boolean isSurveyChange();
}

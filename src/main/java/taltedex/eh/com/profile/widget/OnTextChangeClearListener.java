/*
 * Callback that ProfileEditTextWithClear invokes with itself after each text change.
 */
package taltedex.eh.com.profile.widget;

import android.view.View;

public interface OnTextChangeClearListener {
    void onTextChange(View v);
}

/*
 * Callback that ProfileEditTextWithDelete invokes with itself after each text change.
 */
package taltedex.eh.com.profile.widget;

public interface OnTextChangeListener {

    void onTextChange(ProfileEditTextWithDelete v);
}

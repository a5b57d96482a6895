/*
 * Callback interface whose single method receives a ProfileNewEditTextWithDelete view.
 */
package taltedex.eh.com.profile.widget;

public interface OnTextChangeListeners {
    void onTextChanges(ProfileNewEditTextWithDelete v);
}

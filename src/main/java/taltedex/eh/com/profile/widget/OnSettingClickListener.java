/*
 * Callback interface passing a clicked view and a show flag.
 */
package taltedex.eh.com.profile.widget;

import android.view.View;

public interface OnSettingClickListener {
    void click(View v,boolean show);
}

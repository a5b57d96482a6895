/*
 * Keeps a two-way, either-or choice between the present and absent boxes, stored as 1, 2 or 0.
 * Both boxes route their clicks to one handler, which updates the value and reports it to the
 * callback.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

public class ViewHolderFerning {

    // widget
    ImageView ivModified;
    HomeFlexView cbPresent, cbAbsent;
    private View mRootView;
    private OnViewHolderCallback callback;

    // data
    private int value;

    public ViewHolderFerning(View view) {
        this.mRootView = view;
        ivModified = mRootView.findViewById(R.id.iv_modified);
        cbPresent = mRootView.findViewById(R.id.cb_present);
        cbAbsent = (HomeFlexView) mRootView.findViewById(R.id.cb_absent);
        cbPresent.setOnClickListener(v -> onCheckBoxClicked(v));
        cbAbsent.setOnClickListener(v -> onCheckBoxClicked(v));
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    public interface OnViewHolderCallback {
        void onValueModified(int value);
    }

    /**
     * Only 1 and 2 select a box. Any other value leaves both boxes as they were, because nothing
     * in this method clears them.
     */
    public void initViews(int value) {
        this.value = value;
        if (value == 1) {
            cbPresent.setSelected(true);
        } else if (value == 2) {
            cbAbsent.setSelected(true);
        }
    }

    public void onCheckBoxClicked(View v) {

        // Clears both boxes first, so at most one is selected after the click. Clicking the box
        // that matches the stored value, for example present when the value is 1, resets the value
        // to 0 and leaves both boxes clear.
        cbPresent.setSelected(false);
        cbAbsent.setSelected(false);
        int id = v.getId();
        if (id == R.id.cb_present) {
            if (value != 1) {
                value = 1;
                cbPresent.setSelected(true);
            } else {
                value = 0;
            }
        } else if (id == R.id.cb_absent) {
            if (value != 2) {
                value = 2;
                cbAbsent.setSelected(true);
            } else {
                value = 0;
            }
        }
        if (callback != null)
            callback.onValueModified(value);

    }

    public void setIsModified(boolean isModified) {
        if (isModified)
            ivModified.setVisibility(View.VISIBLE);
        else
            ivModified.setVisibility(View.GONE);
    }
}

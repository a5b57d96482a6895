/*
 * Ties six toggle views inside the given root view to one int bit mask, with bits 0 to 5 matching
 * the travel, stress, injury, illness, athletic event and alcohol toggles in that order. initViews
 * seeds the mask and selects the toggles whose bits are set. Each click handler flips its view's
 * selected state, sets or clears its bit in the shared mask, and sends the whole new mask to the
 * listener. Reports go out only once initViews has run and a listener is set. setIsModified
 * separately shows or hides a marker icon.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.AppResources;

public class ViewHolderOthers {
    private View mRootView;
    /**
     * Bit mask of the current choices. The handlers only touch bits 0 to 5, so any higher bits
     * passed to initViews stay set and are included in every report.
     */
    private int mValue;
    /**
     * Stays false until initViews runs. Clicks before that still edit the mask but do not reach
     * the listener.
     */
    private boolean mIsInited = false;
    private OnValueModifiedListener mListener;

    ImageView modifiedIcon;
    HomeFlexView travelCheckBox;
    HomeFlexView stressCheckBox;
    HomeFlexView injuryCheckBox;
    HomeFlexView illnessCheckBox;
    HomeFlexView athleticEventCheckBox;
    HomeFlexView alcoholCheckBox;

    public ViewHolderOthers(View view) {
        mRootView = view;

        modifiedIcon = mRootView.findViewById(AppResources.id.iv_modified);
        travelCheckBox = mRootView.findViewById(AppResources.id.cb_travel);
        stressCheckBox = mRootView.findViewById(AppResources.id.cb_stress);
        injuryCheckBox = mRootView.findViewById(AppResources.id.cb_injury);
        illnessCheckBox = mRootView.findViewById(AppResources.id.cb_illness);
        athleticEventCheckBox = mRootView.findViewById(AppResources.id.cb_athletic_event);
        alcoholCheckBox = mRootView.findViewById(AppResources.id.cb_alcohol);

        // The handlers toggle the selected state themselves, so each click flips that toggle once.
        travelCheckBox.setOnClickListener(v -> onCbTravelCheckedChanged(v));
        stressCheckBox.setOnClickListener(v -> onCbStressCheckedChanged(v));
        injuryCheckBox.setOnClickListener(v -> onCbInjuryCheckedChanged(v));

        illnessCheckBox.setOnClickListener(v -> onCbIllnessCheckedChanged(v));

        athleticEventCheckBox.setOnClickListener(v -> onCbAthleticEventCheckedChanged(v));

        alcoholCheckBox.setOnClickListener(v -> onCbAlcoholCheckedChanged(v));

    }

    public void setOnValueModifiedListener(OnValueModifiedListener listener) {
        mListener = listener;
    }

    /**
     * This only selects toggles and never deselects them, so a second call with fewer bits leaves
     * earlier selections showing. For example, value 5 (binary 101) selects travel and injury.
     */
    public void initViews(int value) {
        mValue = value;
        if ((value & 1 << 0) > 0) {
            travelCheckBox.setSelected(true);
        }
        if ((value & 1 << 1) > 0) {
            stressCheckBox.setSelected(true);
        }
        if ((value & 1 << 2) > 0) {
            injuryCheckBox.setSelected(true);
        }
        if ((value & 1 << 3) > 0) {
            illnessCheckBox.setSelected(true);
        }
        if ((value & 1 << 4) > 0) {
            athleticEventCheckBox.setSelected(true);
        }
        if ((value & 1 << 5) > 0) {
            alcoholCheckBox.setSelected(true);
        }
        mIsInited = true;
    }

    public void setIsModified(boolean isModified) {
        if (isModified) {
            modifiedIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            modifiedIcon.setVisibility(View.GONE);
        }
    }

    public void onCbTravelCheckedChanged(View buttonView) {
        // The state is read before flipping. If the view was unselected, it becomes selected and
        // the bit is set. For example, with mValue 5 and travel already selected, a click clears
        // bit 0 and reports 4.
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 0;
        } else {
            mValue = mValue & ~(1 << 0);
        }
        // Both conditions are needed: a null listener is skipped, and so are clicks before
        // initViews.
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    public void onCbStressCheckedChanged(View buttonView) {
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 1;
        } else {
            mValue = mValue & ~(1 << 1);
        }
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    public void onCbInjuryCheckedChanged(View buttonView) {
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 2;
        } else {
            mValue = mValue & ~(1 << 2);
        }
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    public void onCbIllnessCheckedChanged(View buttonView) {
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 3;
        } else {
            mValue = mValue & ~(1 << 3);
        }
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    public void onCbAthleticEventCheckedChanged(View buttonView) {
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 4;
        } else {
            mValue = mValue & ~(1 << 4);
        }
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    public void onCbAlcoholCheckedChanged(View buttonView) {
        boolean isSelected = buttonView.isSelected();
        buttonView.setSelected(!isSelected);
        if (!isSelected) {
            mValue |= 1 << 5;
        } else {
            mValue = mValue & ~(1 << 5);
        }
        if (mListener != null && mIsInited) {
            mListener.onValueModified(mValue);
        }
    }

    /**
     * The listener receives the full mask after the change, not just the bit that changed.
     */
    public interface OnValueModifiedListener {
        public void onValueModified(int newValue);
    }
}

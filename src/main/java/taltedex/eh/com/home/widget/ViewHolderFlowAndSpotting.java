/*
 * Edits one bit field that holds flow and spotting choices, each shown as a HomeFlexView box. The
 * constructor binds the five boxes to onViewClicked. initViews syncs the boxes from the field's
 * bits. Clicks change only the option bits through setValue. The bits under mask 0x43 are kept,
 * and bit 64 decides which boxes may be used at all.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

public class ViewHolderFlowAndSpotting {

    // widget
    ImageView ivModified;
    HomeFlexView cbSpotting, cbLight, cbMedium, cbHeavy, cbMiscarriageBleeding;
    private View mRootView;
    private OnValueModifiedListener mListener;

    // data
    private int mValue;

    public ViewHolderFlowAndSpotting(View view) {
        this.mRootView = view;
        ivModified = mRootView.findViewById(R.id.iv_modified);
        cbSpotting = mRootView.findViewById(R.id.cb_spotting);
        cbLight = (HomeFlexView) mRootView.findViewById(R.id.cb_light);
        cbMedium = (HomeFlexView) mRootView.findViewById(R.id.cb_medium);
        cbHeavy = (HomeFlexView) mRootView.findViewById(R.id.cb_heavy);
        cbMiscarriageBleeding = (HomeFlexView) mRootView.findViewById(R.id.cb_miscarriage_bleeding);
        cbSpotting.setOnClickListener(v -> onViewClicked(v));
        cbLight.setOnClickListener(v -> onViewClicked(v));
        cbMedium.setOnClickListener(v -> onViewClicked(v));
        cbHeavy.setOnClickListener(v -> onViewClicked(v));
        cbMiscarriageBleeding.setOnClickListener(v -> onViewClicked(v));
    }

    private void resetAllCheckBox() {
        cbSpotting.setSelected(false);
        cbLight.setSelected(false);
        cbMedium.setSelected(false);
        cbHeavy.setSelected(false);
        cbMiscarriageBleeding.setSelected(false);
    }

    /**
     * Clears all five option bits, then ORs in the new one, so at most one option bit stays set.
     * For example, 0x48 with value 16 gives 0x40 | 0x10 = 0x50, and value 0 gives 0x40.
     */
    private void setValue(int value) {
        // 保留 0x43 (01000011) 區段，其餘為選項資料
        mValue = (mValue & ~0xbc) | (value);
    }

    /**
     * Clears every box before applying the bits, so a repeat call fully resyncs the display. An
     * incoming value with several option bits set selects several boxes.
     */
    public void initViews(int value) {
        this.mValue = value;
        resetAllCheckBox();
        if ((value & 4) > 0)
            cbSpotting.setSelected(true);        // 點狀 0x04 (00000100)
        if ((value & 8) > 0)
            cbLight.setSelected(true);        // 少量 0x08 (00001000)
        if ((value & 16) > 0)
            cbMedium.setSelected(true);       // 中量 0x10 (00010000)
        if ((value & 32) > 0)
            cbHeavy.setSelected(true);        // 大量 0x20 (00100000)
        if ((value & 128) > 0)
            cbMiscarriageBleeding.setSelected(true);     // 流產出血 0x80 (10000000)
    }

    public void onViewClicked(View v) {
        int clickedId = v.getId();
        // 未設定 0x40 (01000000) 時，不允許點狀與流產出血以外的選項
        if (clickedId != R.id.cb_spotting && clickedId != R.id.cb_miscarriage_bleeding
                && (mValue & 64) == 0) {
            new AlertDialog(mRootView.getContext())
                    .builder()
                    .setTitle(mRootView.getContext().getResources()
                            .getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                    .setMsg(mRootView.getContext().getResources()
                            .getString(com.taltedex.taltedex.common.biz.R.string.tests_period_edit_tint))
                    .setCancelable(false)
                    .setPositiveButton(mRootView.getContext().getResources()
                            .getString(com.taltedex.taltedex.common.biz.R.string.common_ok), v1 -> {
                    }).show();

            // Reapplies the stored bits to the boxes, then returns without changing mValue or
            // calling the listener.
            initViews(mValue);
            return;
        }


        // Clears every box, then reselects only the clicked one if its bit was not set. Clicking
        // an option that is already set stores 0 in the option bits, so no box stays selected.
        resetAllCheckBox();

        int id = v.getId();
        if (id == R.id.cb_spotting) {        // 點狀 0x04 (00000100)
            if ((mValue & 4) > 0) {
                setValue(0);
            } else {
                cbSpotting.setSelected(true);
                setValue(4);
            }
        } else if (id == R.id.cb_light) {        // 少量 0x08 (00001000)
            if ((mValue & 8) > 0) {
                setValue(0);
            } else {
                cbLight.setSelected(true);
                setValue(8);
            }
        } else if (id == R.id.cb_medium) {        // 中量 0x10 (00010000)
            if ((mValue & 16) > 0) {
                setValue(0);
            } else {
                cbMedium.setSelected(true);
                setValue(16);
            }
        } else if (id == R.id.cb_heavy) {        // 大量 0x20 (00100000)
            if ((mValue & 32) > 0) {
                setValue(0);
            } else {
                cbHeavy.setSelected(true);
                setValue(32);
            }
        } else if (id == R.id.cb_miscarriage_bleeding) {     // 流產出血 0x80 (10000000)
            if ((mValue & 128) > 0) {
                setValue(0);
            } else {
                cbMiscarriageBleeding.setSelected(true);
                setValue(128);
            }
        }
        // Reports the whole field, including the kept bits. For example, after choosing medium
        // from 0x48 the listener receives 0x50.
        if (mListener != null)
            mListener.onValueModified(mValue);
    }

    public void setIsModified(boolean isModified) {
        if (isModified)
            ivModified.setVisibility(View.VISIBLE);
        else
            ivModified.setVisibility(View.GONE);
    }

    public void setOnValueModifiedListener(OnValueModifiedListener onValueModifiedListener) {
        this.mListener = onValueModifiedListener;
    }

    public interface OnValueModifiedListener {
        void onValueModified(int value);
    }
}

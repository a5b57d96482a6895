/*
 * Keeps four toggle views for a day's sexual activity log and encodes their states as one bit
 * flag. initViews decodes a stored flag into view selection. Each click flips its view, applies
 * the exclusion rules, then reports the recomputed flag through the callback. Bits 8 and 0x10 have
 * no view here; they are copied from the flag last passed to initViews, so reporting keeps them.
 */
package taltedex.eh.com.home.widget;

import android.view.View;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

public class ViewHolderLogSex1{

    /**
     * Set only through setRootView; getItemView returns null until then.
     */
    private View mRootView;
    /**
     * Last flag given to initViews; only its 8 and 0x10 bits are read back.
     */
    private int mSexFlag;
    HomeFlexView protectedView, unprotectedView, withdrawalView, noSexView;
    private OnViewHolderCallback callback;

    public ViewHolderLogSex1(View rootView) {
        protectedView = rootView.findViewById(R.id.tv_protected);
        unprotectedView = rootView.findViewById(R.id.tv_unprotected);
        withdrawalView = rootView.findViewById(R.id.tv_withdrawal);
        noSexView = rootView.findViewById(R.id.tv_no_sex);
        initView();
    }

    /**
     * Each listener flips the view's selected state before calling its handler, so the handler
     * receives the new state.
     */
    private void initView(){
        protectedView.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            onProtectedCheckedChanged(view.isSelected());
        });

        unprotectedView.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            onUnprotectedCheckedChanged(view.isSelected());
        });

        withdrawalView.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            onWithdrawalCheckedChanged(view.isSelected());
        });

        noSexView.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            onNoSexCheckedChanged(view.isSelected());
        });

        refreshAllIcon();
    }

    private void refreshAllIcon() {
    }


    /**
     * Sends the whole recomputed flag, not just the change, each time any toggle changes.
     */
    private void updateButtonStatus(){
        if (callback != null) {
            callback.getSexFlag(getSexFlag());
        }
        refreshAllIcon();
    }

    public View getItemView() {
        return mRootView;
    }

    /**
     * Example: stored flag 0x0C with protected still selected, then withdrawal tapped, gives 8 | 4
     * | 0x20 = 0x2C.
     */
    public int getSexFlag() {
        int sexFlag = 0;
        // bits 0x8 and 0x10 are carried over from the stored flag
        if ((mSexFlag & 8) > 0) {
            sexFlag = sexFlag | 8;
        }
        if ((mSexFlag & 0x10) > 0) {
            sexFlag = sexFlag | 0x10;
        }
        if (noSexView.isSelected()) {
            sexFlag = sexFlag | 2;
        }
        if (unprotectedView.isSelected()) {
            sexFlag = sexFlag | 1;
        }
        if (protectedView.isSelected()) {
            sexFlag = sexFlag | 4;
        }
        if (withdrawalView.isSelected()) {
            sexFlag = sexFlag | 0x20;
        }
        return sexFlag;
    }

    /**
     * Bits are 1 unprotected, 2 no sex, 4 protected and 0x20 withdrawal; no callback fires here,
     * so restoring state reports nothing.
     */
    public void initViews(int sexFlag) {
        this.mSexFlag = sexFlag;
        unprotectedView.setSelected((sexFlag & 1) > 0);
        noSexView.setSelected((sexFlag & 2) > 0);
        protectedView.setSelected((sexFlag & 4) > 0);
        withdrawalView.setSelected((sexFlag & 0x20) > 0);
        refreshAllIcon();
    }

    /**
     * No sex excludes all three other options; deselecting it clears nothing.
     */
    public void onNoSexCheckedChanged(boolean isChecked) {
        if (isChecked) {
            withdrawalView.setSelected(false);
            protectedView.setSelected(false);
            unprotectedView.setSelected(false);
        }
        updateButtonStatus();
    }

    /**
     * Protected and unprotected exclude each other and no sex, but withdrawal may combine with
     * either.
     */
    public void onProtectedCheckedChanged(boolean isChecked) {
        if (isChecked) {
            unprotectedView.setSelected(false);
            noSexView.setSelected(false);
        }
        updateButtonStatus();
    }

    public void onUnprotectedCheckedChanged(boolean isChecked) {
        if (isChecked) {
            protectedView.setSelected(false);
            noSexView.setSelected(false);
        }
        updateButtonStatus();
    }

    /**
     * Withdrawal clears only no sex.
     */
    public void onWithdrawalCheckedChanged(boolean isChecked) {
        if (isChecked) {
            noSexView.setSelected(false);
        }
        updateButtonStatus();
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    public interface OnViewHolderCallback {
        void getSexFlag(int flag);
    }

    public void setRootView(View view) {
        mRootView = view;
    }
}

/*
 * Shows four intercourse checkboxes and keeps their combined state as a bitmask in mSexFlag.
 * ButterKnife.bind in the constructor finds the views and routes each checkbox change to a
 * handler. That handler sets or clears the box's bit and calls updateButtonStatus.
 * updateButtonStatus posts a pass that disables and unchecks conflicting boxes, then reports the
 * mask to the callback once initViews has run. initViews only checks boxes and never unchecks ones
 * already set.
 */
package taltedex.eh.com.home.widget;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import taltedex.eh.com.home.R;

public class ViewHolderLogSex {
    private OnViewHolderCallback callback;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.iv_modified)
    ImageView ivModified;
    @BindView(R.id.cb_no_sex)
    CheckBox cbNoSex;
    @BindView(R.id.cb_withdrawal)
    CheckBox cbWithdrawal;
    @BindView(R.id.cb_protected)
    CheckBox cbProtected;
    @BindView(R.id.cb_unprotected)
    CheckBox cbUnprotected;
    private View mRootView;
    /**
     * Bitmask of checked boxes using the bits listed above initViews; only the change handlers
     * modify it.
     */
    private int mSexFlag;
    /**
     * Stays false until initViews finishes; passes scheduled before then adjust the boxes but do
     * not report to the callback.
     */
    private boolean mIsInited = false;

    public ViewHolderLogSex(View root, boolean isViewDetail) {
        mRootView = root;
        ButterKnife.bind(this, mRootView);
        // The title row is hidden when the holder is used for a detail view.
        layTitle.setVisibility(isViewDetail ? View.GONE : View.VISIBLE);
    }

    public View getItemView() {
        return mRootView;
    }

    public int getSexFlag() {
        return mSexFlag;
    }

    // flag bits: 1 unprotected, 2 no sex, 4 protected, 0x20 withdrawal
    public void initViews(int flag) {
        // setChecked fires the matching handler, so mSexFlag is built up through the handlers
        // rather than assigned from flag. Example: flag 5 checks unprotected and protected, then
        // the posted pass unchecks unprotected because protected is checked, leaving 4.
        if ((flag & 1) > 0) cbUnprotected.setChecked(true);
        if ((flag & 2) > 0) cbNoSex.setChecked(true);
        if ((flag & 4) > 0) cbProtected.setChecked(true);
        if ((flag & 0x20) > 0) cbWithdrawal.setChecked(true);

        // Passes queued by the setChecked calls above read the flag before this line ran, so they
        // do not report to the callback.
        mIsInited = true;
    }

    @OnCheckedChanged(R.id.cb_unprotected)
    public void onCbUnprotectedCheckedChanged(CompoundButton cb, boolean status) {
        // Example: 4 becomes 5 when this box is checked, and 5 becomes 4 when it is unchecked.
        mSexFlag = status ?
                (mSexFlag | 1) :
                (mSexFlag & ~1);
        updateButtonStatus();
    }

    @OnCheckedChanged(R.id.cb_no_sex)
    public void onCbNoSexCheckedChanged(CompoundButton cb, boolean status) {
        mSexFlag = status ?
                (mSexFlag | 2) :
                (mSexFlag & ~2);
        updateButtonStatus();
    }

    @OnCheckedChanged(R.id.cb_withdrawal)
    public void onCbWithdrawalCheckedChanged(CompoundButton cb, boolean status) {
        mSexFlag = status ?
                (mSexFlag | 0x20) :
                (mSexFlag & ~0x20);
        updateButtonStatus();
    }

    @OnCheckedChanged(R.id.cb_protected)
    public void onCbProtectedCheckedChanged(CompoundButton cb, boolean status) {
        mSexFlag = status ?
                (mSexFlag | 4) :
                (mSexFlag & ~4);
        updateButtonStatus();
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    public void setIsModified(boolean isModified) {
        ivModified.setVisibility(isModified ? View.VISIBLE : View.GONE);
    }

    public void updateButtonStatus() {
        // Read now, before posting, so the pass reports according to the state at the time of the
        // change rather than when it runs.
        final boolean isInited = mIsInited;
        // A Handler on the calling thread's looper; posting defers the pass until the current
        // check-change dispatch has finished.
        Handler mHandler = new Handler();

        mHandler.post(() -> {
            // no sex
            if (cbProtected.isChecked() ||
                    cbUnprotected.isChecked() ||
                    cbWithdrawal.isChecked()
            ) {
                // Unchecking fires onCbNoSexCheckedChanged, which clears bit 2 and posts another
                // pass.
                cbNoSex.setEnabled(false);
                cbNoSex.setChecked(false);
            } else {
                cbNoSex.setEnabled(true);
            }

            // unprotected
            if (cbNoSex.isChecked() ||
                    cbProtected.isChecked()
            ) {
                cbUnprotected.setEnabled(false);
                cbUnprotected.setChecked(false);
            } else {
                cbUnprotected.setEnabled(true);
            }

            // protected
            if (cbNoSex.isChecked() ||
                    cbUnprotected.isChecked()
            ) {
                cbProtected.setEnabled(false);
                cbProtected.setChecked(false);
            } else {
                cbProtected.setEnabled(true);
            }

            // withdrawal
            if (cbNoSex.isChecked()) {
                cbWithdrawal.setEnabled(false);
                cbWithdrawal.setChecked(false);
            } else {
                cbWithdrawal.setEnabled(true);
            }

            //callback
            if (callback != null && isInited) {
                // Unchecks above call their handlers synchronously, so the mask reported here
                // already lacks the bits this pass cleared.
                callback.getSexFlag(mSexFlag);
            }
        });
    }

    public interface OnViewHolderCallback {
        /**
         * Receives the current mask with the bits listed above initViews.
         */
        void getSexFlag(int flag);
    }
}

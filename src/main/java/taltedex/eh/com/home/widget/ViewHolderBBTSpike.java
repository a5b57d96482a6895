/*
 * Binds a Yes/No choice for a BBT spike entry inside a given root view, along with a help icon and
 * a modified marker. setBBTSpikeValue shows or hides the block and stores the current value and
 * whether BBT data exists. When there is no data, a tap shows a reminder dialog. Otherwise the tap
 * asks the registered listener whether the new value may be applied, and the selection changes
 * only when it agrees. Each interaction also logs a tracking event with the common data map, and
 * the listener must be set before any tap that has data, since clickValue calls it directly.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog1;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;

public class ViewHolderBBTSpike implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private TextView tvBBTSpikeNo;

    private TextView tvBBTSpikeYes;
    private boolean mValue;
    private boolean mIsHaveBBTData; // 是否有bbt的数据，没bbt的数据时点击Yes,No只弹出提示
    private LinearLayout llBBTSpikeLayout;
    private ImageView ivModified;
    private OnValueModifiedListener mListener;

    public ViewHolderBBTSpike(View view, Context context) {
        mContext = context;
        mRootView = view;
        llBBTSpikeLayout = mRootView.findViewById(R.id.ll_bbt_spike);
        tvBBTSpikeNo = mRootView.findViewById(R.id.tv_spike_no);
        tvBBTSpikeYes = mRootView.findViewById(R.id.tv_spike_yes);
        ivModified = mRootView.findViewById(R.id.iv_bbt_spike_modified);
        // The help icon shows the tip dialog and logs its own question event on top of the popup
        // event that showTipDialog logs.
        mRootView.findViewById(R.id.iv_qa).setOnClickListener(v -> {
                    showTipDialog(dialog -> {

                    });
                    TrackerUtils.trackEvent("Dailylog/BBTSpike/Question", TrackCommonUtils.INSTANCE.getCommonDataMap());
                }
        );
        // The modified marker starts hidden until setIsModified(true).
        ivModified.setVisibility(View.GONE);
        tvBBTSpikeNo.setOnClickListener(this);
        tvBBTSpikeYes.setOnClickListener(this);

    }

    private void changeUI(boolean isYes) {
        // Selection follows the value: true selects the Yes view and clears the No
        // view.
        tvBBTSpikeNo.setSelected(!isYes);
        tvBBTSpikeYes.setSelected(isYes);
    }

    private void clickValue(boolean isYes) {
        // The listener decides: only a true return stores the value and updates the selection,
        // while a false return leaves both unchanged; the tap is tracked either way.
        boolean modified = mListener.onValueModified(isYes);
        if (modified) {
            mValue = isYes;
            changeUI(mValue);
        }
        TrackerUtils.trackEvent(isYes ? "Dailylog/BBTSpike/Yes" : "Dailylog/BBTSpike/No",
                TrackCommonUtils.INSTANCE.getCommonDataMap());

    }

    private void showNoDataDialog() {
        // Without a context the dialog is skipped, but the reminder event is still tracked.
        if (mContext != null)
            new NewCommonMessageDialog.Builder(mContext)
                    .setContent(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.bbt_bbt_common_bbt_spike_temperature_tips))
                    .setShowClose(true)
                    .setBtnHorizontal(false)
                    .setShowOneBtn(true)
                    .setLeftText(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_got_it))
                    .show();
        TrackerUtils.trackEvent("Dailylog/BBTSpike/Popup/Reminder", TrackCommonUtils.INSTANCE.getCommonDataMap());


    }


    private void showTipDialog(NewCommonMessageDialog.OnClickListener listener) {
        if (mContext != null)
            new NewCommonMessageDialog1(mContext).show();
        TrackerUtils.trackEvent("Dailylog/BBTSpike/Popup", TrackCommonUtils.INSTANCE.getCommonDataMap());

    }


    @Override
    public void onClick(View v) {
        // Until setBBTSpikeValue reports data, a tap on either option only shows the reminder and
        // changes nothing.
        if (!mIsHaveBBTData) {
            showNoDataDialog();

            return;
        }
        // Re-applies the stored value before asking the listener, so a rejected change leaves the
        // views on that value.
        changeUI(mValue);
        if (v.getId() == R.id.tv_spike_no) {
            clickValue(false);
        } else if (v.getId() == R.id.tv_spike_yes) {
            // Choosing Yes also shows the tip dialog before the value is offered to the listener.
            showTipDialog(dialog -> {
            });
            clickValue(true);
        }

    }

    public void setBBTSpikeValue(boolean show, boolean value, boolean isHaveBBTData) {
        // When hidden, the stored value and data flag keep their old contents and no page-view
        // event is sent.
        llBBTSpikeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        mIsHaveBBTData = isHaveBBTData;
        mValue = value;
        changeUI(mValue);
        TrackerUtils.trackEvent("Dailylog/BBTSpike/PV", TrackCommonUtils.INSTANCE.getCommonDataMap());

    }

    public void setIsModified(boolean isModified) {
        if (isModified) {
            ivModified.setVisibility(View.VISIBLE);
        }else {
            ivModified.setVisibility(View.GONE);
        }
    }

    public void setOnValueModifiedListener(OnValueModifiedListener listener) {
        mListener = listener;
    }

    public interface OnValueModifiedListener {
        /**
         * Return true to accept the new value; the holder then stores it and updates the
         * selection.
         */
        boolean onValueModified(boolean value);
    }
}

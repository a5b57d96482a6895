/*
 * Bottom-sheet dialog in which the user picks one of four sleep-duration buckets for a Btrecord
 * and returns an int code to a save callback. The constructor inflates the layout, binds views and
 * click handlers through ButterKnife, sizes the window to full width and preselects the bucket
 * that matches the record's stored sleepTime. Clicks on the boxes keep resultSleepTime and the
 * check marks in step, with at most one box checked. The save button reports nothing until
 * setOnSaveListener attaches a listener.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;

public class SleepTimeDialog {

    @BindView(R.id.cancel)
    ImageView cancelBtn;
    @BindView(R.id.save)
    TextView saveBtn;
    @BindView(R.id.cb_lt_6_hours)
    CheckBox cbLt6Hours;
    @BindView(R.id.cb_6_8_hours)
    CheckBox cb6_8Hours;
    @BindView(R.id.cb_8_10_hours)
    CheckBox cb8_10Hours;
    @BindView(R.id.cb_gt_10_hours)
    CheckBox cbGt10Hours;

    private Activity context;
    private Dialog dialog;
    private View contentView;
    private Btrecord btrecord;
    /**
     * Code of the chosen bucket, where 0 means nothing is chosen; it starts from btrecord's value
     * and is what onSave receives.
     */
    private int resultSleepTime = 0;

    public SleepTimeDialog(final Activity context, Btrecord btrecord) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_sleep_time, null);
        // Binding must come before initView, which reads the check boxes; the returned unbinder is
        // not kept.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // Read after setContentView, which gives the view match-parent params; the width is then
        // set to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);
        initView();
    }

    /**
     * Maps the stored code to one checked box: 5 or 2, 6 or 3, 8, and 11 or 10 each select one
     * bucket. A code of 0 or any other value checks nothing, but a nonzero value stays in
     * resultSleepTime and is returned on save unless a box is clicked.
     */
    private void initView() {
        resultSleepTime = btrecord.getSleepTime();
        if (resultSleepTime == 0) {
            return;
        }
        if (resultSleepTime == 5 || resultSleepTime == 2) { //< 6
            cbLt6Hours.setChecked(true);
        } else if (resultSleepTime == 6 || resultSleepTime == 3) { // 6~8
            cb6_8Hours.setChecked(true);
        } else if (resultSleepTime == 8) { // 8~10
            cb8_10Hours.setChecked(true);
        } else if (resultSleepTime == 11 || resultSleepTime == 10) {
            cbGt10Hours.setChecked(true);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }


    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        dismiss();
    }

    /**
     * A CheckBox toggles itself before this runs, so each box branch first unchecks all four and
     * then decides. Clicking the bucket already selected clears the code to 0; clicking any other
     * bucket checks it and stores that bucket's own code. Example: stored 3, tap 6-8 gives 0 with
     * no box checked; stored 5, tap 8-10 gives 8 with only that box checked.
     */
    @OnClick({R.id.cb_lt_6_hours, R.id.cb_6_8_hours, R.id.cb_8_10_hours, R.id.cb_gt_10_hours, R.id.iv_qa})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cb_lt_6_hours) {
            resetCheckBoxes();
            if (resultSleepTime != 5 && resultSleepTime != 2) { // < 6
                cbLt6Hours.setChecked(true);
                resultSleepTime = 5;
            } else {
                resultSleepTime = 0;
            }
        } else if (viewId == R.id.cb_6_8_hours) {
            resetCheckBoxes();
            if (resultSleepTime != 6 && resultSleepTime != 3) { // 6~8
                cb6_8Hours.setChecked(true);
                resultSleepTime = 6;
            } else {
                resultSleepTime = 0;
            }
        } else if (viewId == R.id.cb_8_10_hours) {
            resetCheckBoxes();
            if (resultSleepTime != 8) { // 8~10
                cb8_10Hours.setChecked(true);
                resultSleepTime = 8;
            } else {
                resultSleepTime = 0;
            }
        } else if (viewId == R.id.cb_gt_10_hours) {
            resetCheckBoxes();
            if (resultSleepTime != 11 && resultSleepTime != 10) { // >10
                cbGt10Hours.setChecked(true);
                resultSleepTime = 11;
            } else {
                resultSleepTime = 0;
            }
        } else if (viewId == R.id.iv_qa) {
            // The help icon opens a web page dialog and leaves the selection unchanged.
            if (context != null) {
                new WebViewTransDialog(context)
                        .setNoBack(true)
                        .setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/sleep"))
                        .builder()
                        .show();
            }
        }
    }

    public void resetCheckBoxes() {
        cbLt6Hours.setChecked(false);
        cb6_8Hours.setChecked(false);
        cb8_10Hours.setChecked(false);
        cbGt10Hours.setChecked(false);
    }

    public SleepTimeDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * The listener must be non-null, as it is called without a check; the dialog closes after it
     * returns.
     */
    public SleepTimeDialog setOnSaveListener(OnSaveClickListener listener) {
        saveBtn.setOnClickListener(view -> {
            listener.onSave(resultSleepTime);
            dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSaveClickListener {
        void onSave(int sleepTime);
    }

}

/*
 * Connects SleepTimeDialog's annotated fields and click handlers to views in its layout. Cancel
 * calls onCancelClicked, the four sleep check boxes and the iv_qa help icon call onViewClicked,
 * and save is bound as a field only. Each clickable view is also held in a private field so that
 * unbind() can remove its listener. unbind() nulls the six dialog fields, detaches all six
 * listeners and throws if called a second time.
 */
package taltedex.eh.com.home.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class SleepTimeDialog_ViewBinding implements Unbinder {
    private SleepTimeDialog target;

    /**
     * One held view per click listener, in binding order: cancel, the four check boxes from under
     * 6 hours to over 10, then iv_qa.
     */
    private View view1b42;
    private View view1934;
    private View view1b28;
    private View view1b44;
    private View view1b26;
    private View view1d31;

    @UiThread
    public SleepTimeDialog_ViewBinding(final SleepTimeDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or the view has another type, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'onCancelClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", ImageView.class);
        view1b42 = view;
        // Debouncing drops a click that comes while another debounced click in the same frame is
        // pending, which keeps a double tap from running a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_lt_6_hours, "field 'cbLt6Hours' and method 'onViewClicked'");
        target.cbLt6Hours = Utils.castView(view, R.id.cb_lt_6_hours, "field 'cbLt6Hours'", CheckBox.class);
        view1934 = view;
        // Every check box shares onViewClicked, which tells the boxes apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_6_8_hours, "field 'cb6_8Hours' and method 'onViewClicked'");
        target.cb6_8Hours = Utils.castView(view, R.id.cb_6_8_hours, "field 'cb6_8Hours'", CheckBox.class);
        view1b28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_8_10_hours, "field 'cb8_10Hours' and method 'onViewClicked'");
        target.cb8_10Hours = Utils.castView(view, R.id.cb_8_10_hours, "field 'cb8_10Hours'", CheckBox.class);
        view1b44 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_gt_10_hours, "field 'cbGt10Hours' and method 'onViewClicked'");
        target.cbGt10Hours = Utils.castView(view, R.id.cb_gt_10_hours, "field 'cbGt10Hours'", CheckBox.class);
        view1b26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The help icon has no field in the dialog, so it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_qa, "method 'onViewClicked'");
        view1d31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepTimeDialog target = this.target;
        // Throws on a repeated unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.saveBtn = null;
        target.cbLt6Hours = null;
        target.cb6_8Hours = null;
        target.cb8_10Hours = null;
        target.cbGt10Hours = null;

        // Removing the listeners stops the views from keeping a reference to the dialog through
        // the anonymous listeners.
        view1b42.setOnClickListener(null);
        view1b42 = null;
        view1934.setOnClickListener(null);
        view1934 = null;
        view1b28.setOnClickListener(null);
        view1b28 = null;
        view1b44.setOnClickListener(null);
        view1b44 = null;
        view1b26.setOnClickListener(null);
        view1b26 = null;
        view1d31.setOnClickListener(null);
        view1d31 = null;
    }
}

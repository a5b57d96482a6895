/*
 * Binds five views of SexDialog_1_9_13 to its fields and sends clicks on the cancel view to its
 * onViewClicked. unbind() nulls the fields, removes that click listener and can run only once.
 */
package taltedex.eh.com.home.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class SexDialog_1_9_13_ViewBinding implements Unbinder {
    private SexDialog_1_9_13 target;

    /**
     * Kept so that unbind can detach the click listener from the cancel view.
     */
    private View view1e3b;

    @UiThread
    public SexDialog_1_9_13_ViewBinding(final SexDialog_1_9_13 target, View source) {
        this.target = target;

        View view;
        target.tabSex = Utils.findRequiredViewAsType(source, R.id.tab_sex, "field 'tabSex'", TextView.class);
        target.tabInsemination = Utils.findRequiredViewAsType(source, R.id.tab_insemination, "field 'tabInsemination'", TextView.class);
        target.tabViewContainer = Utils.findRequiredViewAsType(source, R.id.tabViewContainer, "field 'tabViewContainer'", FrameLayout.class);
        // Looked up as a plain View and then cast, because the same view serves both as the
        // ImageView field and as the click source.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", ImageView.class);
        view1e3b = view;
        // DebouncingOnClickListener ignores a click that comes while another debounced click is
        // still pending in the same frame, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SexDialog_1_9_13 target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabSex = null;
        target.tabInsemination = null;
        target.tabViewContainer = null;
        target.cancelBtn = null;
        target.saveBtn = null;

        // Detaching the listener stops the cancel view from keeping a reference to the dialog
        // through the anonymous listener.
        view1e3b.setOnClickListener(null);
        view1e3b = null;
    }
}

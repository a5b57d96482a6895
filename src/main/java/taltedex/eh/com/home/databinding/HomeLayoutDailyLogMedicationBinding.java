/*
 * Binds the medication section of the daily log: a LinearLayout root with a line-limited flex
 * container and two text views. inflate creates the views and passes the root to bind. bind
 * resolves three child ids in order and throws naming the first missing one. The root appears
 * twice in a returned instance, once as the private root and once as a public field.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLayoutDailyLogMedicationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FlexBoxLayoutMaxLines flMed;
    /**
     * Same object as rootView, set from the cast root in bind.
     */
    public final LinearLayout llMedication;
    public final AppCompatTextView tvMedEdit;
    public final RTextView tvMedMore;

    private HomeLayoutDailyLogMedicationBinding(
        LinearLayout rootView,
        FlexBoxLayoutMaxLines flMed,
        LinearLayout llMedication,
        AppCompatTextView tvMedEdit,
        RTextView tvMedMore
    ) {
        this.rootView = rootView;
        this.flMed = flMed;
        this.llMedication = llMedication;
        this.tvMedEdit = tvMedEdit;
        this.tvMedMore = tvMedMore;
    }

    /**
     * Looks up fl_med, tv_med_edit, then tv_med_more, keeping the current id in resourceId so the
     * exception below can name it.
     */
    public static HomeLayoutDailyLogMedicationBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.fl_med;
        FlexBoxLayoutMaxLines flMed = ViewBindings.findChildViewById(rootView, resourceId);
        if (flMed != null) {
            // Cast once fl_med is found and before the remaining lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException here even if tv_med_edit is also
            // missing.
            LinearLayout llMedication = (LinearLayout)rootView;
            resourceId = AppResources.id.tv_med_edit;
            AppCompatTextView tvMedEdit = ViewBindings.findChildViewById(rootView, resourceId);
            if (tvMedEdit != null) {
                resourceId = AppResources.id.tv_med_more;
                RTextView tvMedMore = ViewBindings.findChildViewById(rootView, resourceId);
                if (tvMedMore != null) {
                    // The cast root is passed both as rootView and as llMedication.
                    return new HomeLayoutDailyLogMedicationBinding(
                        llMedication,
                        flMed,
                        llMedication,
                        tvMedEdit,
                        tvMedMore
                    );
                }
            }
        }

        // Reached only after a null lookup; the name comes from the id that failed.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogMedicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so parent affects only layout params.
     */
    public static HomeLayoutDailyLogMedicationBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_medication, parent, false);
        // Attaches by hand; parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Inflates home_dialog_medication1 and binds its seven required views under an RLinearLayout root:
 * three FlexboxLayout containers, two ImageViews, a NestedScrollView and an RTextView. Creation
 * goes through inflate, which inflates detached, optionally adds the root to the parent and then
 * calls bind. bind fills the fields only when every lookup succeeds. Any absent view aborts
 * binding with a NullPointerException carrying that view's resource name, so every public field of
 * a returned instance is non-null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogMedication1Binding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as the library's RLinearLayout as bind's cast requires.
     */
    private final RLinearLayout rootView;

    public final ImageView cancel;

    public final FlexboxLayout flCustom;

    public final FlexboxLayout flOther;

    public final FlexboxLayout flType;

    public final ImageView ivAdd;

    public final NestedScrollView sv;

    public final RTextView tvDone;

    private HomeDialogMedication1Binding(RLinearLayout rootView, ImageView cancel,
            FlexboxLayout flCustom, FlexboxLayout flOther, FlexboxLayout flType, ImageView ivAdd,
            NestedScrollView sv, RTextView tvDone) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.flCustom = flCustom;
        this.flOther = flOther;
        this.flType = flType;
        this.ivAdd = ivAdd;
        this.sv = sv;
        this.tvDone = tvDone;
    }

    @Override
    public RLinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogMedication1Binding inflate(LayoutInflater inflater) {
        // Convenience overload for callers without a container: nothing is attached and no parent
        // layout parameters apply.
        return inflate(inflater, null, false);
    }

    public static HomeDialogMedication1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_dialog_medication1, parent, false);
        // Adding the root after inflation, rather than letting the inflater attach it, keeps root
        // pointing at the layout's own top view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogMedication1Binding bind(View rootView) {
        int id;
        // Lookups stop at the first null, and later ids in the block are never searched in that
        // case.
        missingId: {
            // Assigning id first is what lets the error path report which view was missing.
            id = AppResources.id.cancel;
            final ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = AppResources.id.fl_custom;
            final FlexboxLayout flCustom = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCustom == null) {
                break missingId;
            }
            id = AppResources.id.fl_other;
            final FlexboxLayout flOther = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flOther == null) {
                break missingId;
            }
            id = AppResources.id.fl_type;
            final FlexboxLayout flType = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flType == null) {
                break missingId;
            }
            id = AppResources.id.iv_add;
            final ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = AppResources.id.sv;
            final NestedScrollView sv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }
            id = AppResources.id.tv_done;
            final RTextView tvDone = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }
            // Only reachable when none of the seven lookups broke out of the block. A root that is
            // not an RLinearLayout still throws ClassCastException at this cast.
            return new HomeDialogMedication1Binding((RLinearLayout) rootView, cancel, flCustom,
                    flOther, flType, ivAdd, sv, tvDone);
        }
        // Example: with cancel present but fl_custom missing, the block exits after the second
        // lookup. This line converts AppResources.id.fl_custom into its resource name for the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

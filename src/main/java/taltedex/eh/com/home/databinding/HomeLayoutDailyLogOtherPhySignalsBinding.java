/*
 * Binds the home_layout_daily_log_other_phy_signals layout to typed final fields: a LinearLayout
 * root holding a FlexBoxLayoutMaxLines, an image view and three text views. Both inflate overloads
 * funnel the new root into bind, and bind also serves trees inflated elsewhere. It resolves five
 * children by id and throws a NullPointerException naming the first one missing, so no field of a
 * returned binding is null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogOtherPhySignalsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlexBoxLayoutMaxLines flSupplements;

    @NonNull
    public final ImageView ivPhyState;

    /**
     * Refers to the root view itself, the same object getRoot() returns.
     */
    @NonNull
    public final LinearLayout llOtherPhy;

    @NonNull
    public final AppCompatTextView tvSupplementsEdit;

    @NonNull
    public final RTextView tvSupplementsMore;

    @NonNull
    public final RTextView tvSupplementsTip;

    private HomeLayoutDailyLogOtherPhySignalsBinding(@NonNull LinearLayout rootView,
            @NonNull FlexBoxLayoutMaxLines flSupplements, @NonNull ImageView ivPhyState,
            @NonNull LinearLayout llOtherPhy, @NonNull AppCompatTextView tvSupplementsEdit,
            @NonNull RTextView tvSupplementsMore, @NonNull RTextView tvSupplementsTip) {
        this.rootView = rootView;
        this.flSupplements = flSupplements;
        this.ivPhyState = ivPhyState;
        this.llOtherPhy = llOtherPhy;
        this.tvSupplementsEdit = tvSupplementsEdit;
        this.tvSupplementsMore = tvSupplementsMore;
        this.tvSupplementsTip = tvSupplementsTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogOtherPhySignalsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the view is returned detached, and its root layout
        // params are left for whoever adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogOtherPhySignalsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false resolves layout params against it
        // but returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.home_layout_daily_log_other_phy_signals, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogOtherPhySignalsBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null jumps past the return to the shared throw. Because id is
        // reassigned before each lookup, it names exactly the view that was not found, for example
        // R.id.tv_supplements_more when only that child is missing.
        missingId: {
            id = R.id.fl_supplements;
            FlexBoxLayoutMaxLines flSupplements = ViewBindings.findChildViewById(rootView, id);
            if (flSupplements == null) {
                break missingId;
            }

            id = R.id.iv_phy_state;
            ImageView ivPhyState = ViewBindings.findChildViewById(rootView, id);
            if (ivPhyState == null) {
                break missingId;
            }

            // Casting the root instead of searching means a non-LinearLayout root throws
            // ClassCastException before the three text views are checked.
            LinearLayout llOtherPhy = (LinearLayout) rootView;

            id = R.id.tv_supplements_edit;
            // A child with this id that is not an AppCompatTextView fails with ClassCastException
            // on this assignment, not with the missing-view error.
            AppCompatTextView tvSupplementsEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementsEdit == null) {
                break missingId;
            }

            id = R.id.tv_supplements_more;
            RTextView tvSupplementsMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementsMore == null) {
                break missingId;
            }

            id = R.id.tv_supplements_tip;
            RTextView tvSupplementsTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementsTip == null) {
                break missingId;
            }

            return new HomeLayoutDailyLogOtherPhySignalsBinding((LinearLayout) rootView,
                    flSupplements, ivPhyState, llOtherPhy, tvSupplementsEdit, tvSupplementsMore,
                    tvSupplementsTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

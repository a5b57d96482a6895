/*
 * Inflates home_dialog_mood and binds four required child views under an RLinearLayout root.
 * inflate forwards to bind, which either returns an instance with every field set or throws a
 * NullPointerException naming the first id not found.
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

public final class HomeDialogMoodBinding implements ViewBinding {
    /**
     * Holds the view that bind was given, and getRoot hands back this same object.
     */
    private final RLinearLayout rootView;

    public final ImageView cancel;

    public final FlexboxLayout flType;

    public final NestedScrollView sv;

    public final RTextView tvDone;

    private HomeDialogMoodBinding(RLinearLayout rootView, ImageView cancel, FlexboxLayout flType,
            NestedScrollView sv, RTextView tvDone) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.flType = flType;
        this.sv = sv;
        this.tvDone = tvDone;
    }

    @Override
    public RLinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogMoodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDialogMoodBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps bind working on the layout's own root. When attaching is
        // requested, the parent must be non-null.
        View root = inflater.inflate(AppResources.layout.home_dialog_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogMoodBinding bind(View rootView) {
        int id;
        // When a lookup fails, id carries the most recent search target out of this block.
        missingId: {
            id = AppResources.id.cancel;
            final ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = AppResources.id.fl_type;
            // flType must be a FlexboxLayout; any other class under this id fails the cast before
            // the null check runs.
            final FlexboxLayout flType = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flType == null) {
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
            // rootView is cast here, so a root that is not an RLinearLayout throws
            // ClassCastException even after all four views were found.
            return new HomeDialogMoodBinding((RLinearLayout) rootView, cancel, flType, sv, tvDone);
        }
        // Example: if cancel exists but fl_type does not, id still equals AppResources.id.fl_type
        // and the message reports that name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

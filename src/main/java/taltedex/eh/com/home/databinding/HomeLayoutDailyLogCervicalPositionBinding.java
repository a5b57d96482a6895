/*
 * Binds the views of the home_layout_daily_log_cervical_position layout: three FlexboxLayout
 * groups, two image views and the root itself. inflate inflates the layout and passes the root to
 * bind. bind finds the children by id in a fixed order, reuses the root as llCervical, and builds
 * the binding. If any child is missing, it throws a NullPointerException naming the first missing
 * id instead.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogCervicalPositionBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind stores the same object in llCervical.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout flHeight;

    @NonNull
    public final FlexboxLayout flOpenness;

    @NonNull
    public final FlexboxLayout flTexture;

    @NonNull
    public final ImageView ivModified;

    @NonNull
    public final AutoMirroredImageView ivQa;

    /**
     * Not looked up by id; it is the root view, so it and getRoot() refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout llCervical;

    /**
     * Only bind calls this, once every lookup succeeds, so no field is null.
     */
    private HomeLayoutDailyLogCervicalPositionBinding(@NonNull LinearLayout rootView,
        @NonNull FlexboxLayout flHeight, @NonNull FlexboxLayout flOpenness,
        @NonNull FlexboxLayout flTexture, @NonNull ImageView ivModified,
        @NonNull AutoMirroredImageView ivQa, @NonNull LinearLayout llCervical) {
        this.rootView = rootView;
        this.flHeight = flHeight;
        this.flOpenness = flOpenness;
        this.flTexture = flTexture;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llCervical = llCervical;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogCervicalPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only sets the root's layout params. Attaching is done by addView below, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static HomeLayoutDailyLogCervicalPositionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_cervical_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null lookup breaks out of the labeled block, so only the first missing view is reported.
     * For example, if fl_openness is absent, fl_texture is never searched, and the message names
     * fl_openness. A child whose class differs from its field type throws ClassCastException
     * instead.
     */
    @NonNull
    public static HomeLayoutDailyLogCervicalPositionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the exception below can name the missing view.
        int id;
        missingId: {
            id = AppResources.id.fl_height;
            FlexboxLayout flHeight = ViewBindings.findChildViewById(rootView, id);
            if (flHeight == null) {
                break missingId;
            }

            id = AppResources.id.fl_openness;
            FlexboxLayout flOpenness = ViewBindings.findChildViewById(rootView, id);
            if (flOpenness == null) {
                break missingId;
            }

            id = AppResources.id.fl_texture;
            FlexboxLayout flTexture = ViewBindings.findChildViewById(rootView, id);
            if (flTexture == null) {
                break missingId;
            }

            id = AppResources.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            id = AppResources.id.iv_qa;
            AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            // findChildViewById searches only beneath rootView, so the root is taken directly
            // rather than by id. This cast throws ClassCastException if the root isn't a
            // LinearLayout. id is left unchanged here.
            LinearLayout llCervical = (LinearLayout) rootView;

            return new HomeLayoutDailyLogCervicalPositionBinding((LinearLayout) rootView, flHeight,
                flOpenness, flTexture, ivModified, ivQa, llCervical);
        }
        // getResourceName turns the id from the failed lookup into its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

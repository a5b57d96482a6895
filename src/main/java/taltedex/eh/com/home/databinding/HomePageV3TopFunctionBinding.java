/*
 * Binds the home_page_v3_top_function layout: a ConstraintLayout root with two image views, a
 * badge TextView and an AppCompatTextView. inflate builds the tree and calls bind. bind looks the
 * four views up in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.AppResources;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls.
 */
public final class HomePageV3TopFunctionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvFunctionRedDotBadge;

    /**
     * Declared as AppCompatTextView, so the view under tv_text must be that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvText;

    private HomePageV3TopFunctionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull ImageView ivIcon,
            @NonNull TextView tvFunctionRedDotBadge, @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvFunctionRedDotBadge = tvFunctionRedDotBadge;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV3TopFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV3TopFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the layout's own root comes back for bind, while parent
        // still supplies layout params.
        View root = inflater.inflate(AppResources.layout.home_page_v3_top_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV3TopFunctionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break skips straight to the error path with id holding the id of the view just
        // missed.
        missingId: {
            id = AppResources.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = AppResources.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = AppResources.id.tv_function_red_dot_badge;
            TextView tvFunctionRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvFunctionRedDotBadge == null) {
                break missingId;
            }

            id = AppResources.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found.
            return new HomePageV3TopFunctionBinding((ConstraintLayout) rootView, ivCheck, ivIcon,
                    tvFunctionRedDotBadge, tvText);
        }
        // Resource name of the failing id, so the message names the missing view instead of a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

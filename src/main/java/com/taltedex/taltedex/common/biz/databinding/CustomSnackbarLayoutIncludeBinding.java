/*
 * Binds the custom_snackbar_layout_include layout: a FrameLayout root and three children found by
 * id, an icon ImageView, a LinearLayout and a message TextView. inflate inflates the layout and
 * passes its root to bind, which either returns a binding with all fields non-null or throws
 * NullPointerException naming the first absent child.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

public final class CustomSnackbarLayoutIncludeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llSlide;

    @NonNull
    public final TextView tvMessage;

    private CustomSnackbarLayoutIncludeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivIcon, @NonNull LinearLayout llSlide, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llSlide = llSlide;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater never attaches the root here; attachment is left to the next step and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.custom_snackbar_layout_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSnackbarLayoutIncludeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Lookups stop at the first null: if iv_icon is found but ll_slide is not, id is left at
        // ll_slide and tv_message is never searched for.
        missingId: {
            id = AppResources.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = AppResources.id.ll_slide;
            LinearLayout llSlide = ViewBindings.findChildViewById(rootView, id);
            if (llSlide == null) {
                break missingId;
            }

            id = AppResources.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all three lookups succeed, so a root of another
            // class throws ClassCastException instead of the missing-view error.
            return new CustomSnackbarLayoutIncludeBinding((FrameLayout) rootView, ivIcon, llSlide,
                    tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

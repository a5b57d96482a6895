/*
 * Gives typed access to the dialog_bottom_sheet layout: a FrameLayout root and six children found
 * by id, two RTextViews, a LinearLayout, a plain View and two TextViews. inflate inflates the
 * layout and hands the root to bind, which checks the children in field order and builds the
 * binding only when all are present; otherwise it throws NullPointerException with the resource
 * name of the first missing one.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;

public final class DialogBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView btnLeft;

    @NonNull
    public final RTextView btnRight;

    @NonNull
    public final LinearLayout llButtons;

    /**
     * Typed as plain View, so any view class carrying the overlay id satisfies the lookup.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to obtain an instance is through bind's presence checks.
     */
    private DialogBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnLeft,
            @NonNull RTextView btnRight, @NonNull LinearLayout llButtons, @NonNull View overlay,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.llButtons = llButtons;
        this.overlay = overlay;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater does not attach the root; that happens next only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(AppResources.layout.dialog_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Only the first absent child is reported: if btn_right and tv_title are both missing, the
        // block breaks at btn_right and tv_title is never searched.
        missingId: {
            id = AppResources.id.btn_left;
            RTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = AppResources.id.btn_right;
            RTextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = AppResources.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = AppResources.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = AppResources.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = AppResources.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs after all six lookups succeed, so a root that is not a FrameLayout
            // throws ClassCastException instead.
            return new DialogBottomSheetBinding((FrameLayout) rootView, btnLeft, btnRight, llButtons,
                    overlay, tvContent, tvTitle);
        }
        // id is whichever lookup broke the block, and getResourceName expands it to the full name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

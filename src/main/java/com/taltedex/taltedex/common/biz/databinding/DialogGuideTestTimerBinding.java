/*
 * Binds R.layout.dialog_guide_test_timer, a ConstraintLayout root with four required children, and
 * exposes them as final fields. inflate builds the tree and calls bind, which looks up each child
 * and throws on the first one missing.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;

public final class DialogGuideTestTimerBinding implements ViewBinding {
    /**
     * Looked up under iv_box but typed FrameLayout; bind casts to that type, so the layout must
     * declare a FrameLayout there.
     */
    public final FrameLayout ivBox;
    public final ImageView ivContent;
    public final ImageView ivT;
    private final ConstraintLayout rootView;
    /**
     * Here tv_title is an RTextView, whereas DialogDataShareConsentBinding and
     * DialogNewCommonMessage1Binding cast theirs to TextView; each binding follows only its own
     * layout.
     */
    public final RTextView tvTitle;

    private DialogGuideTestTimerBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, RTextView rTextView) {
        this.rootView = constraintLayout;
        this.ivBox = frameLayout;
        this.ivContent = imageView;
        this.ivT = imageView2;
        this.tvTitle = rTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogGuideTestTimerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogGuideTestTimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the root is returned; addView attaches it only when asked, and
        // then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_test_timer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogGuideTestTimerBinding bind(View view) {
        int id = R.id.iv_box;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.iv_content;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_t;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.tv_title;
                    RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, id);
                    if (rTextView != null) {
                        return new DialogGuideTestTimerBinding((ConstraintLayout) view, frameLayout, imageView, imageView2, rTextView);
                    }
                }
            }
        }
        // Example: if iv_t is absent, id is R.id.iv_t and tv_title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

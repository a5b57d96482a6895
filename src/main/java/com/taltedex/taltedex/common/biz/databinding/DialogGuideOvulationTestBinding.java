/*
 * Binds R.layout.dialog_guide_ovulation_test, whose ConstraintLayout root must contain nine
 * specific children: an RView, four ImageViews, an RFrameLayout, an RTextView and two TextViews.
 * bind resolves them in order and throws on the first absent one; inflate builds the tree and
 * calls bind. DialogGuideTestBinding calls the same bind on its test_tip subtree, so that included
 * view must meet every rule here too.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogGuideOvulationTestBinding implements ViewBinding {
    /**
     * The view under iv_bg must be an RView; bind casts it without a type check.
     */
    public final RView ivBg;
    public final ImageView ivBg1;
    /**
     * Likewise the view under iv_flag must be an RFrameLayout.
     */
    public final RFrameLayout ivFlag;
    public final ImageView ivNormal;
    public final ImageView ivT;
    public final ImageView ivTab;
    private final ConstraintLayout rootView;
    public final RTextView tvGotIt;
    public final TextView tvSub;
    public final TextView tvTitle;

    /**
     * Three ImageView parameters and both TextView parameters share a type, so their positions
     * must follow bind's call exactly; a swap would still compile and bind views to the wrong
     * fields.
     */
    private DialogGuideOvulationTestBinding(ConstraintLayout constraintLayout, RView rView, ImageView imageView, RFrameLayout rFrameLayout, ImageView imageView2, ImageView imageView3, ImageView imageView4, RTextView rTextView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.ivBg = rView;
        this.ivBg1 = imageView;
        this.ivFlag = rFrameLayout;
        this.ivNormal = imageView2;
        this.ivT = imageView3;
        this.ivTab = imageView4;
        this.tvGotIt = rTextView;
        this.tvSub = textView;
        this.tvTitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogGuideOvulationTestBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attach; used when the caller places the root itself.
        return inflate(layoutInflater, null, false);
    }

    public static DialogGuideOvulationTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the root, not the parent, is returned; addView then attaches
        // it, and needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_ovulation_test, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogGuideOvulationTestBinding bind(View view) {
        // Nine lookups in field order; id is updated before each so a failed check reports the
        // right ID.
        int id = R.id.iv_bg;
        RView rView = (RView) ViewBindings.findChildViewById(view, id);
        if (rView != null) {
            id = R.id.iv_bg1;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_flag;
                RFrameLayout rFrameLayout = (RFrameLayout) ViewBindings.findChildViewById(view, id);
                if (rFrameLayout != null) {
                    id = R.id.iv_normal;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.iv_t;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.iv_tab;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.tv_got_it;
                                RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, id);
                                if (rTextView != null) {
                                    id = R.id.tv_sub;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.tv_title;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            // Only reached with all nine views found; the cast
                                            // requires a ConstraintLayout root, which also holds
                                            // for a test_tip view passed in from
                                            // DialogGuideTestBinding.
                                            return new DialogGuideOvulationTestBinding((ConstraintLayout) view, rView, imageView, rFrameLayout, imageView2, imageView3, imageView4, rTextView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With tv_sub absent, for instance, id is R.id.tv_sub and tv_title is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

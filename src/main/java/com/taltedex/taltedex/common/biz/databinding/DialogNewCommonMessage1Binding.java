/*
 * Binds R.layout.dialog_new_common_message1: a FrameLayout root with an ImageView, an RTextView
 * and two TextViews, all required. bind resolves them by ID and either returns a full binding or
 * throws; inflate builds the tree and calls bind.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;

public final class DialogNewCommonMessage1Binding implements ViewBinding {
    public final ImageView ivClose;
    private final FrameLayout rootView;
    public final RTextView tvFirst;
    public final TextView tvText;
    public final TextView tvTitle;

    /**
     * textView and textView2 share a type, so bind must pass tv_text before tv_title; swapping
     * them would still compile but bind the fields to the wrong views.
     */
    private DialogNewCommonMessage1Binding(FrameLayout frameLayout, ImageView imageView, RTextView rTextView, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.ivClose = imageView;
        this.tvFirst = rTextView;
        this.tvText = textView;
        this.tvTitle = textView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogNewCommonMessage1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogNewCommonMessage1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes layout params; attaching is left to addView, which needs a
        // non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_new_common_message1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogNewCommonMessage1Binding bind(View view) {
        // id is reassigned before each of the four lookups so a failure reports the right view.
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_first;
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, id);
            if (rTextView != null) {
                id = R.id.tv_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DialogNewCommonMessage1Binding((FrameLayout) view, imageView, rTextView, textView, textView2);
                    }
                }
            }
        }
        // With tv_first missing, id is R.id.tv_first and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

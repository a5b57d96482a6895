/*
 * Gives typed, final references to the root and the five required child views of
 * R.layout.dialog_data_share_consent. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves every child by ID and either returns a complete object or throws, so a
 * constructed binding never holds a null view. Callers then use the public fields and getRoot
 * instead of repeated lookups.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogDataShareConsentBinding implements ViewBinding {
    public final LinearLayout llOptionalPill;
    public final RecyclerView rvContent;
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to RLinearLayout so
     * callers need no cast.
     */
    private final RLinearLayout rootView;
    public final RTextView tvNo;
    public final TextView tvTitle;
    public final RTextView tvYes;

    private DialogDataShareConsentBinding(RLinearLayout rLinearLayout, LinearLayout linearLayout, RecyclerView recyclerView, RTextView rTextView, TextView textView, RTextView rTextView2) {
        this.rootView = rLinearLayout;
        this.llOptionalPill = linearLayout;
        this.rvContent = recyclerView;
        this.tvNo = rTextView;
        this.tvTitle = textView;
        this.tvYes = rTextView2;
    }

    @Override
    public RLinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogDataShareConsentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogDataShareConsentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent;
        // a given parent still shapes the root's layout params, and attaching is left to addView.
        // attachToParent true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_data_share_consent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogDataShareConsentBinding bind(View view) {
        // id is reassigned before every lookup so it always holds the ID last tried; if a check
        // fails, the throw below names that ID.
        int id = R.id.ll_optional_pill;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.rv_content;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_no;
                RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, id);
                if (rTextView != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_yes;
                        RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(view, id);
                        if (rTextView2 != null) {
                            // The root itself must be an RLinearLayout; any other root type fails
                            // here with a ClassCastException.
                            return new DialogDataShareConsentBinding((RLinearLayout) view, linearLayout, recyclerView, rTextView, textView, rTextView2);
                        }
                    }
                }
            }
        }
        // Lookups run in a fixed order, so only the first missing view is reported: without tv_no,
        // id still equals R.id.tv_no and the message ends in that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

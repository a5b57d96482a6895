/*
 * Binds the views of the dialog_aae_give layout, nine children of four view classes under a
 * ConstraintLayout root, to public final fields. inflate produces the root and passes it to bind,
 * which must find every child by id, in the order the fields are declared, before the private
 * constructor runs, so a binding never holds a null reference. The first child not found ends
 * binding with a NullPointerException carrying its resource name.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;

public final class DialogAaeGiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView ivClose;

    /**
     * The four Guideline fields are required like any other child, so dropping a guideline from
     * the layout makes bind throw even though a Guideline only positions other views.
     */
    @NonNull
    public final Guideline lBottom;

    @NonNull
    public final Guideline lLeft;

    @NonNull
    public final Guideline lRight;

    @NonNull
    public final Guideline lTop;

    /**
     * RTextView comes from the com.ruffian widget library; it is looked up and stored exactly like
     * the plain TextView fields.
     */
    @NonNull
    public final RTextView tvAsk;

    @NonNull
    public final RTextView tvLate;

    @NonNull
    public final TextView tvQuestion;

    private DialogAaeGiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
            @NonNull ImageView ivClose, @NonNull Guideline lBottom, @NonNull Guideline lLeft,
            @NonNull Guideline lRight, @NonNull Guideline lTop, @NonNull RTextView tvAsk,
            @NonNull RTextView tvLate, @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivClose = ivClose;
        this.lBottom = lBottom;
        this.lLeft = lLeft;
        this.lRight = lRight;
        this.lTop = lTop;
        this.tvAsk = tvAsk;
        this.tvLate = tvLate;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAaeGiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAaeGiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops LayoutInflater from adding the root; it is attached below only when
        // attachToParent is true, and parent must not be null then.
        View root = inflater.inflate(AppResources.layout.dialog_aae_give, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAaeGiveBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // The first lookup that returns null breaks out with id naming that view; with every child
        // present the return inside this block is taken and the code after it never runs.
        missingId: {
            id = AppResources.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = AppResources.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = AppResources.id.l_bottom;
            Guideline lBottom = ViewBindings.findChildViewById(rootView, id);
            if (lBottom == null) {
                break missingId;
            }

            id = AppResources.id.l_left;
            Guideline lLeft = ViewBindings.findChildViewById(rootView, id);
            if (lLeft == null) {
                break missingId;
            }

            id = AppResources.id.l_right;
            Guideline lRight = ViewBindings.findChildViewById(rootView, id);
            if (lRight == null) {
                break missingId;
            }

            id = AppResources.id.l_top;
            Guideline lTop = ViewBindings.findChildViewById(rootView, id);
            if (lTop == null) {
                break missingId;
            }

            id = AppResources.id.tv_ask;
            // findChildViewById returns a generic type inferred from the assignment, so a view
            // with this id that is not an RTextView throws ClassCastException here rather than
            // reaching the missing-view path.
            RTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }

            id = AppResources.id.tv_late;
            RTextView tvLate = ViewBindings.findChildViewById(rootView, id);
            if (tvLate == null) {
                break missingId;
            }

            id = AppResources.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // All nine children were found before this point; only the ConstraintLayout cast of
            // the root can still fail.
            return new DialogAaeGiveBinding((ConstraintLayout) rootView, bg, ivClose, lBottom, lLeft,
                    lRight, lTop, tvAsk, tvLate, tvQuestion);
        }
        // For example, if l_left were absent, id holds l_left and the message ends with its
        // resource name, such as id/l_left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

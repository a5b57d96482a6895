/*
 * Binds the dialog_community_group_chat_guide layout: a ConstraintLayout root and seven children
 * found by id, five image-like views and two TextViews. inflate inflates the layout and passes the
 * root to bind, which searches the children in field order, throws NullPointerException naming the
 * first one absent, and otherwise builds a binding whose fields are all non-null.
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

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RView;

public final class DialogCommunityGroupChatGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBot;

    /**
     * Declared as RView while ivInsightBg2 is an ImageView; the view found for iv_insight_bg must
     * be an RView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RView ivInsightBg;

    @NonNull
    public final ImageView ivInsightBg2;

    @NonNull
    public final ImageView ivT;

    @NonNull
    public final ImageView pagBot;

    @NonNull
    public final TextView tvInsightSub2;

    @NonNull
    public final TextView tvInsightTitle2;

    /**
     * Private, so instances come only from bind, with all seven children already checked for null.
     */
    private DialogCommunityGroupChatGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBot, @NonNull RView ivInsightBg, @NonNull ImageView ivInsightBg2,
            @NonNull ImageView ivT, @NonNull ImageView pagBot, @NonNull TextView tvInsightSub2,
            @NonNull TextView tvInsightTitle2) {
        this.rootView = rootView;
        this.ivBot = ivBot;
        this.ivInsightBg = ivInsightBg;
        this.ivInsightBg2 = ivInsightBg2;
        this.ivT = ivT;
        this.pagBot = pagBot;
        this.tvInsightSub2 = tvInsightSub2;
        this.tvInsightTitle2 = tvInsightTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommunityGroupChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommunityGroupChatGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by LayoutInflater; the next step adds it only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.dialog_community_group_chat_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommunityGroupChatGuideBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Lookups stop at the first null: if iv_t is missing, id is left at iv_t, the message
        // names it, and pag_bot and both TextViews are never searched.
        missingId: {
            id = AppResources.id.iv_bot;
            ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
            if (ivBot == null) {
                break missingId;
            }

            id = AppResources.id.iv_insight_bg;
            RView ivInsightBg = ViewBindings.findChildViewById(rootView, id);
            if (ivInsightBg == null) {
                break missingId;
            }

            id = AppResources.id.iv_insight_bg2;
            ImageView ivInsightBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivInsightBg2 == null) {
                break missingId;
            }

            id = AppResources.id.iv_t;
            ImageView ivT = ViewBindings.findChildViewById(rootView, id);
            if (ivT == null) {
                break missingId;
            }

            id = AppResources.id.pag_bot;
            ImageView pagBot = ViewBindings.findChildViewById(rootView, id);
            if (pagBot == null) {
                break missingId;
            }

            id = AppResources.id.tv_insight_sub2;
            TextView tvInsightSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInsightSub2 == null) {
                break missingId;
            }

            id = AppResources.id.tv_insight_title2;
            TextView tvInsightTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInsightTitle2 == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every lookup has succeeded, so a root of
            // another class throws ClassCastException here.
            return new DialogCommunityGroupChatGuideBinding((ConstraintLayout) rootView, ivBot,
                    ivInsightBg, ivInsightBg2, ivT, pagBot, tvInsightSub2, tvInsightTitle2);
        }
        // Reached only by a break; getResourceName turns the failed id into the full resource name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

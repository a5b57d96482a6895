/*
 * Gives typed access to the common_four_in_one_qr_home_guide layout: two FrameLayout children
 * found by id, and the ConstraintLayout root, exposed both by getRoot and by fourInOneQrHomeGuide.
 * inflate inflates the layout and passes its root to bind, which throws NullPointerException
 * naming the first child it cannot find.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;

public final class CommonFourInOneQrHomeGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fourInOneQrGuideCard;

    /**
     * Always the same object as rootView: bind takes it from the root by cast instead of searching
     * for it.
     */
    @NonNull
    public final ConstraintLayout fourInOneQrHomeGuide;

    @NonNull
    public final FrameLayout fourInOneQrPairGlow;

    private CommonFourInOneQrHomeGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fourInOneQrGuideCard,
            @NonNull ConstraintLayout fourInOneQrHomeGuide, @NonNull FrameLayout fourInOneQrPairGlow) {
        this.rootView = rootView;
        this.fourInOneQrGuideCard = fourInOneQrGuideCard;
        this.fourInOneQrHomeGuide = fourInOneQrHomeGuide;
        this.fourInOneQrPairGlow = fourInOneQrPairGlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonFourInOneQrHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonFourInOneQrHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not added by LayoutInflater; it joins parent only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.common_four_in_one_qr_home_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonFourInOneQrHomeGuideBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = AppResources.id.four_in_one_qr_guide_card;
            FrameLayout fourInOneQrGuideCard = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrGuideCard == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so this step never reaches the
            // missing-view path; a root that is not a ConstraintLayout throws ClassCastException
            // here, before the glow lookup.
            ConstraintLayout fourInOneQrHomeGuide = (ConstraintLayout) rootView;

            id = AppResources.id.four_in_one_qr_pair_glow;
            FrameLayout fourInOneQrPairGlow = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrPairGlow == null) {
                break missingId;
            }

            return new CommonFourInOneQrHomeGuideBinding((ConstraintLayout) rootView,
                    fourInOneQrGuideCard, fourInOneQrHomeGuide, fourInOneQrPairGlow);
        }
        // Reached only through a break, with id naming whichever of the two FrameLayout children
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

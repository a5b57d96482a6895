/*
 * Binds R.layout.dialog_guide_test, a FrameLayout root holding four included parts, each exposed
 * only as a nested binding. bind looks up add_result, daily_log_bbt, gallery_guide and test_tip in
 * that order and binds each one as soon as it is found; inflate creates the tree and calls bind.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;

public final class DialogGuideTestBinding implements ViewBinding {
    public final LayoutTestAddResultBinding addResult;
    public final LayoutGuideDailyLogBbtBinding dailyLogBbt;
    public final LayoutGuideTestGalleryBinding galleryGuide;
    private final FrameLayout rootView;
    /**
     * Reuses DialogGuideOvulationTestBinding, whose bind requires a ConstraintLayout root with
     * nine children, so the test_tip view must have that shape as well.
     */
    public final DialogGuideOvulationTestBinding testTip;

    private DialogGuideTestBinding(FrameLayout frameLayout, LayoutTestAddResultBinding layoutTestAddResultBinding, LayoutGuideDailyLogBbtBinding layoutGuideDailyLogBbtBinding, LayoutGuideTestGalleryBinding layoutGuideTestGalleryBinding, DialogGuideOvulationTestBinding dialogGuideOvulationTestBinding) {
        this.rootView = frameLayout;
        this.addResult = layoutTestAddResultBinding;
        this.dailyLogBbt = layoutGuideDailyLogBbtBinding;
        this.galleryGuide = layoutGuideTestGalleryBinding;
        this.testTip = dialogGuideOvulationTestBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogGuideTestBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogGuideTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView and
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_test, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogGuideTestBinding bind(View view) {
        int id = R.id.add_result;
        View findChildViewById5 = ViewBindings.findChildViewById(view, id);
        if (findChildViewById5 != null) {
            LayoutTestAddResultBinding bind = LayoutTestAddResultBinding.bind(findChildViewById5);
            id = R.id.daily_log_bbt;
            View findChildViewById6 = ViewBindings.findChildViewById(view, id);
            if (findChildViewById6 != null) {
                LayoutGuideDailyLogBbtBinding bind2 = LayoutGuideDailyLogBbtBinding.bind(findChildViewById6);
                id = R.id.gallery_guide;
                View findChildViewById7 = ViewBindings.findChildViewById(view, id);
                if (findChildViewById7 != null) {
                    LayoutGuideTestGalleryBinding bind3 = LayoutGuideTestGalleryBinding.bind(findChildViewById7);
                    // test_tip is the last lookup. Its nested binding is built inside the
                    // constructor call, so a failure there comes from
                    // DialogGuideOvulationTestBinding.bind and names one of that layout's IDs, not
                    // test_tip.
                    id = R.id.test_tip;
                    View findChildViewById8 = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById8 != null) {
                        return new DialogGuideTestBinding((FrameLayout) view, bind, bind2, bind3, DialogGuideOvulationTestBinding.bind(findChildViewById8));
                    }
                }
            }
        }
        // Reached when one of the four section roots is missing; id then names it, for example
        // R.id.gallery_guide when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

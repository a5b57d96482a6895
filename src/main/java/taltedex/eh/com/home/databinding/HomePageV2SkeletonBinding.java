/*
 * Binds the home_page_v2_skeleton layout, whose top view is a ShimmerLayout, to typed fields:
 * inflate creates the view tree, bind checks that every named child exists, and the private
 * constructor stores the results. The root is exposed twice, through getRoot() and through
 * shimmerSkeleton. lottieSkeleton, static_skeleton_placeholder, v_skeleton_top_space and the
 * title, content and line views of both cards are all required, so a layout without any one of
 * them makes bind throw.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.taltedex.taltedex.common.biz.view.ShimmerLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePageV2SkeletonBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts it to ShimmerLayout, so the layout must have one at the
     * top.
     */
    @NonNull private final ShimmerLayout rootView;

    @NonNull public final LottieAnimationView lottieSkeleton;

    /**
     * The same object as rootView, not a separate child; bind assigns it by cast instead of by
     * lookup.
     */
    @NonNull public final ShimmerLayout shimmerSkeleton;

    @NonNull public final View skeletonCard1Content;

    @NonNull public final View skeletonCard1Line1;

    @NonNull public final View skeletonCard1Line2;

    @NonNull public final View skeletonCard1Title;

    @NonNull public final View skeletonCard2Content;

    @NonNull public final View skeletonCard2Line1;

    @NonNull public final View skeletonCard2Line2;

    @NonNull public final View skeletonCard2Line3;

    @NonNull public final View skeletonCard2Title;

    @NonNull public final LinearLayout staticSkeletonPlaceholder;

    @NonNull public final View vSkeletonTopSpace;

    /**
     * Called from bind only, after all lookups have returned non-null.
     */
    private HomePageV2SkeletonBinding(@NonNull ShimmerLayout rootView,
            @NonNull LottieAnimationView lottieSkeleton,
            @NonNull ShimmerLayout shimmerSkeleton, @NonNull View skeletonCard1Content,
            @NonNull View skeletonCard1Line1, @NonNull View skeletonCard1Line2,
            @NonNull View skeletonCard1Title, @NonNull View skeletonCard2Content,
            @NonNull View skeletonCard2Line1, @NonNull View skeletonCard2Line2,
            @NonNull View skeletonCard2Line3, @NonNull View skeletonCard2Title,
            @NonNull LinearLayout staticSkeletonPlaceholder, @NonNull View vSkeletonTopSpace) {
        this.rootView = rootView;
        this.lottieSkeleton = lottieSkeleton;
        this.shimmerSkeleton = shimmerSkeleton;
        this.skeletonCard1Content = skeletonCard1Content;
        this.skeletonCard1Line1 = skeletonCard1Line1;
        this.skeletonCard1Line2 = skeletonCard1Line2;
        this.skeletonCard1Title = skeletonCard1Title;
        this.skeletonCard2Content = skeletonCard2Content;
        this.skeletonCard2Line1 = skeletonCard2Line1;
        this.skeletonCard2Line2 = skeletonCard2Line2;
        this.skeletonCard2Line3 = skeletonCard2Line3;
        this.skeletonCard2Title = skeletonCard2Title;
        this.staticSkeletonPlaceholder = staticSkeletonPlaceholder;
        this.vSkeletonTopSpace = vSkeletonTopSpace;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV2SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV2SkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ShimmerLayout itself even when a
        // parent is given; attaching is done afterward by addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.home_page_v2_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV2SkeletonBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the failure path after the block can name it in the
        // exception.
        int id;
        missingId: {
            id = AppResources.id.lottie_skeleton;
            // findChildViewById looks only below rootView and returns null for an absent id, which
            // triggers the break to the throw.
            LottieAnimationView lottieSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (lottieSkeleton == null) {
                break missingId;
            }

            // No lookup and no null check here: findChildViewById does not match rootView itself,
            // so this view is taken from the root directly, and a root of another type throws
            // ClassCastException before the later lookups run.
            ShimmerLayout shimmerSkeleton = (ShimmerLayout) rootView;

            id = AppResources.id.skeleton_card1_content;
            // The card views are plain View fields since only their presence is checked; the order
            // of these lookups decides which id is reported when several are absent.
            View skeletonCard1Content = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard1Content == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card1_line1;
            View skeletonCard1Line1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard1Line1 == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card1_line2;
            View skeletonCard1Line2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard1Line2 == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card1_title;
            View skeletonCard1Title = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard1Title == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card2_content;
            View skeletonCard2Content = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard2Content == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card2_line1;
            View skeletonCard2Line1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard2Line1 == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card2_line2;
            View skeletonCard2Line2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard2Line2 == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card2_line3;
            View skeletonCard2Line3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard2Line3 == null) {
                break missingId;
            }

            id = AppResources.id.skeleton_card2_title;
            View skeletonCard2Title = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCard2Title == null) {
                break missingId;
            }

            id = AppResources.id.static_skeleton_placeholder;
            LinearLayout staticSkeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (staticSkeletonPlaceholder == null) {
                break missingId;
            }

            id = AppResources.id.v_skeleton_top_space;
            View vSkeletonTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSkeletonTopSpace == null) {
                break missingId;
            }

            // Casts rootView a second time for the root field; if the first cast at the
            // shimmerSkeleton step had failed, this line would never be reached.
            return new HomePageV2SkeletonBinding((ShimmerLayout) rootView, lottieSkeleton,
                    shimmerSkeleton, skeletonCard1Content, skeletonCard1Line1, skeletonCard1Line2,
                    skeletonCard1Title, skeletonCard2Content, skeletonCard2Line1, skeletonCard2Line2,
                    skeletonCard2Line3, skeletonCard2Title, staticSkeletonPlaceholder, vSkeletonTopSpace);
        }
        // Converts the failing id to its package:type/entry name, so a missing
        // v_skeleton_top_space yields a message ending in id/v_skeleton_top_space.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

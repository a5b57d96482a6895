/*
 * Binds the home_page_v3 layout by having bind find five views under a FrameLayout root. Two of
 * them, home_toolbar and ll_top, are wrapped in their own binding classes, so those fields expose
 * nested bindings rather than raw views. The inflate overloads create the tree and delegate to
 * bind, which either returns a complete binding or throws naming the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomePageV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flPregnancy;

    @NonNull
    public final ImageView homeRedemptionCodeFloatingEntry;

    /**
     * Holds the nested binding built from the home_toolbar view, not the view itself.
     */
    @NonNull
    public final HomeLayoutToolbarBinding homeToolbar;

    @NonNull
    public final HomePageV3StickyItemBinding llTop;

    @NonNull
    public final RecyclerView rv;

    private HomePageV3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPregnancy,
            @NonNull ImageView homeRedemptionCodeFloatingEntry,
            @NonNull HomeLayoutToolbarBinding homeToolbar,
            @NonNull HomePageV3StickyItemBinding llTop, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.flPregnancy = flPregnancy;
        this.homeRedemptionCodeFloatingEntry = homeRedemptionCodeFloatingEntry;
        this.homeToolbar = homeToolbar;
        this.llTop = llTop;
        this.rv = rv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root even when parent is
        // given; parent only supplies layout params.
        View root = inflater.inflate(AppResources.layout.home_page_v3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = AppResources.id.fl_pregnancy;
            FrameLayout flPregnancy = ViewBindings.findChildViewById(rootView, id);
            if (flPregnancy == null) {
                break missingId;
            }

            id = AppResources.id.home_redemption_code_floating_entry;
            ImageView homeRedemptionCodeFloatingEntry = ViewBindings.findChildViewById(rootView, id);
            if (homeRedemptionCodeFloatingEntry == null) {
                break missingId;
            }

            id = AppResources.id.home_toolbar;
            View homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }
            // The found view goes straight to HomeLayoutToolbarBinding.bind, so any failure raised
            // there happens before ll_top and rv are looked up.
            HomeLayoutToolbarBinding binding_homeToolbar = HomeLayoutToolbarBinding.bind(homeToolbar);

            id = AppResources.id.ll_top;
            View llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            // Same pattern for ll_top: the nested HomePageV3StickyItemBinding is stored, and its
            // own four lookups run against llTop as their root.
            HomePageV3StickyItemBinding binding_llTop = HomePageV3StickyItemBinding.bind(llTop);

            id = AppResources.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only once all five lookups pass.
            return new HomePageV3Binding((FrameLayout) rootView, flPregnancy,
                    homeRedemptionCodeFloatingEntry, binding_homeToolbar, binding_llTop, rv);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

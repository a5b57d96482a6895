/*
 * Gives typed access to the views of the home_page_v4 layout, whose root is a FrameLayout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * and wraps the two included layouts in their own binding objects. If any required child is
 * missing, no binding is returned and a NullPointerException names the missing resource. All
 * fields are final and set only in the private constructor, so instances come only from bind.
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
import taltedex.eh.com.home.view.home.v4.HomeV4SnapshotBlurTarget;

/**
 * The view fields are public and final, so callers read them directly after binding.
 */
public final class HomePageV4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeV4SnapshotBlurTarget btHomeV4Content;

  @NonNull
  public final FrameLayout flPregnancy;

  @NonNull
  public final ImageView homeRedemptionCodeFloatingEntry;

  @NonNull
  public final HomeV4ActionBarBinding homeToolbar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final HomeV4StickyBarBinding v4StickyBar;

  private HomePageV4Binding(@NonNull FrameLayout rootView,
      @NonNull HomeV4SnapshotBlurTarget btHomeV4Content, @NonNull FrameLayout flPregnancy,
      @NonNull ImageView homeRedemptionCodeFloatingEntry,
      @NonNull HomeV4ActionBarBinding homeToolbar, @NonNull RecyclerView rv,
      @NonNull HomeV4StickyBarBinding v4StickyBar) {
    this.rootView = rootView;
    this.btHomeV4Content = btHomeV4Content;
    this.flPregnancy = flPregnancy;
    this.homeRedemptionCodeFloatingEntry = homeRedemptionCodeFloatingEntry;
    this.homeToolbar = homeToolbar;
    this.rv = rv;
    this.v4StickyBar = v4StickyBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and no parent supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added explicitly afterwards; attachToParent set
    // to true therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_page_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageV4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, the failing id is reported.
    int id;
    // Each break skips the return and leaves id holding the id of the lookup that failed; if
    // fl_pregnancy is missing, the message names fl_pregnancy.
    missingId: {
      id = AppResources.id.bt_home_v4_content;
      HomeV4SnapshotBlurTarget btHomeV4Content = (HomeV4SnapshotBlurTarget) ViewBindings.findChildViewById(rootView, id);
      if (btHomeV4Content == null) {
        break missingId;
      }

      id = AppResources.id.fl_pregnancy;
      FrameLayout flPregnancy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.home_redemption_code_floating_entry;
      ImageView homeRedemptionCodeFloatingEntry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeRedemptionCodeFloatingEntry == null) {
        break missingId;
      }

      id = AppResources.id.home_toolbar;
      // The toolbar is found as a plain View and then wrapped by its own binding class.
      View homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }
      HomeV4ActionBarBinding binding_homeToolbar = HomeV4ActionBarBinding.bind(homeToolbar);

      id = AppResources.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.v4_sticky_bar;
      View v4StickyBar = ViewBindings.findChildViewById(rootView, id);
      if (v4StickyBar == null) {
        break missingId;
      }
      HomeV4StickyBarBinding binding_v4StickyBar = HomeV4StickyBarBinding.bind(v4StickyBar);

      // The cast requires the given root to be a FrameLayout, otherwise a ClassCastException is
      // thrown here.
      return new HomePageV4Binding((FrameLayout) rootView, btHomeV4Content, flPregnancy,
          homeRedemptionCodeFloatingEntry, binding_homeToolbar, rv, binding_v4StickyBar);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

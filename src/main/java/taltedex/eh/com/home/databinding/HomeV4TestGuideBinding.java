/*
 * Binds the test guide layout, whose root is a HomeV4TestGuideOverlay, to typed fields for its
 * bubble, title, description, skip text and hole view. inflate builds the tree and passes it to
 * bind. bind looks up five required children in order and throws a NullPointerException naming the
 * first missing id, so any returned instance has every field set.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.v4.HomeV4TestGuideOverlay;

@SuppressWarnings("all")
public final class HomeV4TestGuideBinding implements ViewBinding {
  /**
   * Typed as the overlay class, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final HomeV4TestGuideOverlay rootView;

  @NonNull
  public final LinearLayout llV4GuideBubble;

  @NonNull
  public final TextView tvV4GuideDesc;

  @NonNull
  public final TextView tvV4GuideSkip;

  @NonNull
  public final TextView tvV4GuideTitle;

  @NonNull
  public final View vV4GuideHole;

  private HomeV4TestGuideBinding(@NonNull HomeV4TestGuideOverlay rootView,
      @NonNull LinearLayout llV4GuideBubble, @NonNull TextView tvV4GuideDesc,
      @NonNull TextView tvV4GuideSkip, @NonNull TextView tvV4GuideTitle,
      @NonNull View vV4GuideHole) {
    this.rootView = rootView;
    this.llV4GuideBubble = llV4GuideBubble;
    this.tvV4GuideDesc = tvV4GuideDesc;
    this.tvV4GuideSkip = tvV4GuideSkip;
    this.tvV4GuideTitle = tvV4GuideTitle;
    this.vV4GuideHole = vV4GuideHole;
  }

  @Override
  @NonNull
  public HomeV4TestGuideOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV4TestGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV4TestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_v4_test_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV4TestGuideBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found; for instance, a missing tv_v4_guide_skip leaves id at that resource for the message
    // after the block.
    missingId: {
      id = AppResources.id.ll_v4_guide_bubble;
      LinearLayout llV4GuideBubble = ViewBindings.findChildViewById(rootView, id);
      if (llV4GuideBubble == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_guide_desc;
      TextView tvV4GuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvV4GuideDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_guide_skip;
      TextView tvV4GuideSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvV4GuideSkip == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_guide_title;
      TextView tvV4GuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvV4GuideTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_v4_guide_hole;
      View vV4GuideHole = ViewBindings.findChildViewById(rootView, id);
      if (vV4GuideHole == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a tree whose top view is not
      // a HomeV4TestGuideOverlay.
      return new HomeV4TestGuideBinding((HomeV4TestGuideOverlay) rootView, llV4GuideBubble,
          tvV4GuideDesc, tvV4GuideSkip, tvV4GuideTitle, vV4GuideHole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

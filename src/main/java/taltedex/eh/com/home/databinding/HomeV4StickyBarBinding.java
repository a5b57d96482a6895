/*
 * Holds typed references to the views of the sticky bar layout so callers can reach them without
 * repeated lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree and hand it to bind, or calls bind directly on a tree it already has. bind finds each
 * required child by id and throws a NullPointerException naming the first absent id, so every
 * public field of a returned instance is non-null. The root must be a FrameLayout, because bind
 * casts it.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("all")
public final class HomeV4StickyBarBinding implements ViewBinding {
  /**
   * The top of the bound tree: the same View that bind received, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flV4StickyDaily;

  @NonNull
  public final FrameLayout flV4StickyPeriod;

  @NonNull
  public final FrameLayout flV4StickyTests;

  @NonNull
  public final LinearLayout llV4StickyCapsules;

  @NonNull
  public final AppCompatTextView tvV4StickyDaily;

  @NonNull
  public final AppCompatTextView tvV4StickyPeriod;

  @NonNull
  public final AppCompatTextView tvV4StickyTests;

  /**
   * Looked up by its own id like the other children, so the layout must contain it or bind throws.
   */
  @NonNull
  public final TextView tvV4StickyTestsRedDotBadge;

  @NonNull
  public final View vV4StickyFade;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private HomeV4StickyBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flV4StickyDaily, @NonNull FrameLayout flV4StickyPeriod,
      @NonNull FrameLayout flV4StickyTests, @NonNull LinearLayout llV4StickyCapsules,
      @NonNull AppCompatTextView tvV4StickyDaily, @NonNull AppCompatTextView tvV4StickyPeriod,
      @NonNull AppCompatTextView tvV4StickyTests, @NonNull TextView tvV4StickyTestsRedDotBadge,
      @NonNull View vV4StickyFade) {
    this.rootView = rootView;
    this.flV4StickyDaily = flV4StickyDaily;
    this.flV4StickyPeriod = flV4StickyPeriod;
    this.flV4StickyTests = flV4StickyTests;
    this.llV4StickyCapsules = llV4StickyCapsules;
    this.tvV4StickyDaily = tvV4StickyDaily;
    this.tvV4StickyPeriod = tvV4StickyPeriod;
    this.tvV4StickyTests = tvV4StickyTests;
    this.tvV4StickyTestsRedDotBadge = tvV4StickyTestsRedDotBadge;
    this.vV4StickyFade = vV4StickyFade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV4StickyBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV4StickyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent, while the check below does the attaching.
    View root = inflater.inflate(AppResources.layout.home_v4_sticky_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV4StickyBarBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // The block ends at the first failed lookup, leaving id holding that view's id for the error
    // after the block; reaching the return means all nine lookups succeeded. For example, if
    // tv_v4_sticky_period is absent, id is set at the period lookup, the block breaks there and
    // the message names that resource.
    missingId: {
      id = AppResources.id.fl_v4_sticky_daily;
      FrameLayout flV4StickyDaily = ViewBindings.findChildViewById(rootView, id);
      if (flV4StickyDaily == null) {
        break missingId;
      }

      id = AppResources.id.fl_v4_sticky_period;
      FrameLayout flV4StickyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (flV4StickyPeriod == null) {
        break missingId;
      }

      id = AppResources.id.fl_v4_sticky_tests;
      FrameLayout flV4StickyTests = ViewBindings.findChildViewById(rootView, id);
      if (flV4StickyTests == null) {
        break missingId;
      }

      id = AppResources.id.ll_v4_sticky_capsules;
      LinearLayout llV4StickyCapsules = ViewBindings.findChildViewById(rootView, id);
      if (llV4StickyCapsules == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_sticky_daily;
      AppCompatTextView tvV4StickyDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvV4StickyDaily == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_sticky_period;
      AppCompatTextView tvV4StickyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvV4StickyPeriod == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_sticky_tests;
      AppCompatTextView tvV4StickyTests = ViewBindings.findChildViewById(rootView, id);
      if (tvV4StickyTests == null) {
        break missingId;
      }

      id = AppResources.id.tv_v4_sticky_tests_red_dot_badge;
      TextView tvV4StickyTestsRedDotBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvV4StickyTestsRedDotBadge == null) {
        break missingId;
      }

      id = AppResources.id.v_v4_sticky_fade;
      View vV4StickyFade = ViewBindings.findChildViewById(rootView, id);
      if (vV4StickyFade == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top of the tree is not a FrameLayout.
      return new HomeV4StickyBarBinding((FrameLayout) rootView, flV4StickyDaily, flV4StickyPeriod,
          flV4StickyTests, llV4StickyCapsules, tvV4StickyDaily, tvV4StickyPeriod, tvV4StickyTests,
          tvV4StickyTestsRedDotBadge, vV4StickyFade);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile_activity_feedback_submitted_2 layout, whose root is a LinearLayout, to typed
 * fields for a back image, a back layout, a top bar and the root itself. inflate builds the tree
 * and passes its root to bind. bind looks up each child by id, stops at the first one that is
 * absent and throws naming it, and otherwise builds the binding.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityFeedbackSubmitted2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backImg;

  public final LinearLayout backLayout;

  public final LinearLayout llC;

  public final RelativeLayout topBar;

  private ProfileActivityFeedbackSubmitted2Binding(LinearLayout rootView, ImageView backImg,
      LinearLayout backLayout, LinearLayout llC, RelativeLayout topBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.llC = llC;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityFeedbackSubmitted2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityFeedbackSubmitted2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added separately when
    // attachToParent is true, which therefore requires a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_feedback_submitted_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityFeedbackSubmitted2Binding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run back_img, back_layout, then topBar, so the error names the earliest missing id
    // in that order.
    missingId: {
      id = ProfileResourceIds.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // llC is the root cast directly rather than looked up, so it can never be missing and is
      // always the same object that getRoot returns.
      LinearLayout llC = (LinearLayout) rootView;

      id = ProfileResourceIds.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ProfileActivityFeedbackSubmitted2Binding((LinearLayout) rootView, backImg,
          backLayout, llC, topBar);
    }
    // The int id is turned into its package:id/name form so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the IVF dialog layout, whose root is an RLinearLayout, to eleven typed children: images,
 * two FlexboxLayouts, a RecyclerView, a NestedScrollView and several text views. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the children in a fixed
 * order and either returns an instance with every field set or throws a NullPointerException
 * naming the first missing ID. The field types, including the library widget types, must match the
 * classes declared in the layout, or the lookup assignment fails with ClassCastException.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogIvfBinding implements ViewBinding {
  /**
   * The root is typed as RLinearLayout, so getRoot returns that type and callers can use its API
   * without a cast.
   */
  private final RLinearLayout rootView;

  public final ImageView cancel;

  public final FlexboxLayout flPrep;

  public final FlexboxLayout flProgress;

  public final RImageView ivBanner;

  public final ImageView ivQa;

  public final RecyclerView rvMore;

  public final NestedScrollView sv;

  public final RTextView tvDone;

  public final AppCompatTextView tvMore;

  public final AppCompatTextView tvPrep;

  public final AppCompatTextView tvProgress;

  /**
   * Private, so instances come only from bind once all eleven lookups have succeeded.
   */
  private HomeDialogIvfBinding(RLinearLayout rootView, ImageView cancel, FlexboxLayout flPrep,
      FlexboxLayout flProgress, RImageView ivBanner, ImageView ivQa, RecyclerView rvMore,
      NestedScrollView sv, RTextView tvDone, AppCompatTextView tvMore, AppCompatTextView tvPrep,
      AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flPrep = flPrep;
    this.flProgress = flProgress;
    this.ivBanner = ivBanner;
    this.ivQa = ivQa;
    this.rvMore = rvMore;
    this.sv = sv;
    this.tvDone = tvDone;
    this.tvMore = tvMore;
    this.tvPrep = tvPrep;
    this.tvProgress = tvProgress;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogIvfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogIvfBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, and addView runs only when asked, so bind always sees the
    // inflated root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_dialog_ivf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogIvfBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Order matters for the error alone: if both fl_prep and iv_qa were missing, id would hold
      // fl_prep at the break, so only fl_prep is reported.
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.fl_prep;
      FlexboxLayout flPrep = ViewBindings.findChildViewById(rootView, id);
      if (flPrep == null) {
        break missingId;
      }

      id = AppResources.id.fl_progress;
      FlexboxLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = AppResources.id.iv_banner;
      RImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = AppResources.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = AppResources.id.sv;
      // The scroll view is looked up beneath the root like every other child, so it must be a
      // descendant of the root rather than the root itself.
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = AppResources.id.tv_done;
      RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = AppResources.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = AppResources.id.tv_prep;
      AppCompatTextView tvPrep = ViewBindings.findChildViewById(rootView, id);
      if (tvPrep == null) {
        break missingId;
      }

      id = AppResources.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The layout's top view must be an RLinearLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new HomeDialogIvfBinding((RLinearLayout) rootView, cancel, flPrep, flProgress, ivBanner,
          ivQa, rvMore, sv, tvDone, tvMore, tvPrep, tvProgress);
    }
    // id still holds the ID whose lookup returned null, so getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

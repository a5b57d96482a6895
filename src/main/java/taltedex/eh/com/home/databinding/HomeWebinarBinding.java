/*
 * Binds the home_webinar layout, rooted in an RLinearLayout, to typed fields for nine child views.
 * Callers obtain an instance through inflate, which builds the tree and forwards its root to bind,
 * or by calling bind on an existing tree. bind looks up each child by id, casts it to its field's
 * type and passes the results to the private constructor. The fields are final and non-null once
 * an instance exists, and the class keeps no other state.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeWebinarBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot; the public fields cover the children, not the root.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RFrameLayout flWebinarLoading;

  @NonNull
  public final ImageView ivMembership;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RLinearLayout rlPlay;

  /**
   * Only the RecyclerView reference is bound; this class does not set its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvDr;

  @NonNull
  public final RTextView tvPlay;

  @NonNull
  public final RTextView tvWebinarState;

  @NonNull
  public final RTextView tvWebinarTime;

  @NonNull
  public final TextView tvWebinarTitle;

  /**
   * Called only from bind once every lookup has returned a view, so none of the stored references
   * is null.
   */
  private HomeWebinarBinding(@NonNull RLinearLayout rootView,
      @NonNull RFrameLayout flWebinarLoading, @NonNull ImageView ivMembership,
      @NonNull ImageView ivPlay, @NonNull RLinearLayout rlPlay, @NonNull RecyclerView rvDr,
      @NonNull RTextView tvPlay, @NonNull RTextView tvWebinarState,
      @NonNull RTextView tvWebinarTime, @NonNull TextView tvWebinarTitle) {
    this.rootView = rootView;
    this.flWebinarLoading = flWebinarLoading;
    this.ivMembership = ivMembership;
    this.ivPlay = ivPlay;
    this.rlPlay = rlPlay;
    this.rvDr = rvDr;
    this.tvPlay = tvPlay;
    this.tvWebinarState = tvWebinarState;
    this.tvWebinarTime = tvWebinarTime;
    this.tvWebinarTitle = tvWebinarTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebinarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebinarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_webinar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebinarBinding bind(@NonNull View rootView) {
    // Declared outside the label so the error path can still read the id of the lookup that
    // failed.
    int id;
    missingId: {
      // Lookups stop at the first null in this order; for example, if both iv_play and tv_play are
      // absent, only iv_play is named in the exception.
      id = AppResources.id.fl_webinar_loading;
      RFrameLayout flWebinarLoading = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flWebinarLoading == null) {
        break missingId;
      }

      id = AppResources.id.iv_membership;
      ImageView ivMembership = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembership == null) {
        break missingId;
      }

      id = AppResources.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = AppResources.id.rl_play;
      RLinearLayout rlPlay = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = AppResources.id.rv_dr;
      RecyclerView rvDr = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDr == null) {
        break missingId;
      }

      id = AppResources.id.tv_play;
      RTextView tvPlay = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = AppResources.id.tv_webinar_state;
      RTextView tvWebinarState = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarState == null) {
        break missingId;
      }

      id = AppResources.id.tv_webinar_time;
      RTextView tvWebinarTime = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_webinar_title;
      TextView tvWebinarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarTitle == null) {
        break missingId;
      }

      // The root cast assumes an RLinearLayout root; any other type throws ClassCastException
      // here, after all child lookups have passed.
      return new HomeWebinarBinding((RLinearLayout) rootView, flWebinarLoading, ivMembership,
          ivPlay, rlPlay, rvDr, tvPlay, tvWebinarState, tvWebinarTime, tvWebinarTitle);
    }
    // Reached only by a break; the resource name of the last id assigned, which is the first one
    // missing, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

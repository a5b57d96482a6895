/*
 * Binds the views of the home_insights_item layout: a ConstraintLayout root and six children,
 * including a plain View and a Space that are found by id like the rest. inflate creates the
 * layout and passes its root to bind. bind checks each child in declaration order and either
 * returns a binding whose fields are all non-null or throws a NullPointerException carrying the
 * resource name of the first absent id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeInsightsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final RImageView ivPic;

  /**
   * Typed as Space, so the layout must declare a Space for this id; a different widget class under
   * the same id fails the cast at lookup with a ClassCastException.
   */
  @NonNull
  public final Space spaceMaskBottom;

  @NonNull
  public final RTextView tvCheckTitle;

  @NonNull
  public final RTextView tvTitle;

  /**
   * Bound as a plain View, so any widget type under v_mask is accepted.
   */
  @NonNull
  public final View vMask;

  private HomeInsightsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull RImageView ivPic, @NonNull Space spaceMaskBottom, @NonNull RTextView tvCheckTitle,
      @NonNull RTextView tvTitle, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.spaceMaskBottom = spaceMaskBottom;
    this.tvCheckTitle = tvCheckTitle;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInsightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInsightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's own root rather than parent, which bind
    // needs; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.layout.home_insights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInsightsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, "id" holds its id for the error message.
    int id;
    // Lookups search only the views below rootView, and each sets id first so that the exception
    // names the first missing view; with iv_lock and iv_pic present but space_mask_bottom absent,
    // the message ends in space_mask_bottom's resource name.
    missingId: {
      id = AppResources.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = AppResources.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = AppResources.id.space_mask_bottom;
      Space spaceMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceMaskBottom == null) {
        break missingId;
      }

      id = AppResources.id.tv_check_title;
      RTextView tvCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      RTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new HomeInsightsItemBinding((ConstraintLayout) rootView, ivLock, ivPic, spaceMaskBottom,
          tvCheckTitle, tvTitle, vMask);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

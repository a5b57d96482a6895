/*
 * Holds typed references to the root and eight child views of one inflated layout. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up each child by id in
 * declaration order and throws at the first one missing, so any instance that exists has every
 * field non-null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeListItemCheckBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ImageView ivChooseState;

  public final LinearLayout llExerciseTime;

  public final LinearLayout llItem;

  public final RelativeLayout rlTime;

  public final TextView tvCategory;

  public final TextView tvItemName;

  public final TextView tvTime;

  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private HomeListItemCheckBinding(LinearLayout rootView, ImageView ivChooseState,
      LinearLayout llExerciseTime, LinearLayout llItem, RelativeLayout rlTime,
      TextView tvCategory, TextView tvItemName, TextView tvTime, View viewLine) {
    this.rootView = rootView;
    this.ivChooseState = ivChooseState;
    this.llExerciseTime = llExerciseTime;
    this.llItem = llItem;
    this.rlTime = rlTime;
    this.tvCategory = tvCategory;
    this.tvItemName = tvItemName;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeListItemCheckBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  public static HomeListItemCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and attaching
    // is done by addView below; if attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_list_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeListItemCheckBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was null; for
    // example, if iv_choose_state is found but ll_exercise_time is not, id holds the
    // ll_exercise_time value and the remaining six lookups are skipped.
    missingId: {
      id = AppResources.id.iv_choose_state;
      // The cast assumes the layout uses this class at this id; any other class throws
      // ClassCastException rather than the missing-view error.
      ImageView ivChooseState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseState == null) {
        break missingId;
      }

      id = AppResources.id.ll_exercise_time;
      LinearLayout llExerciseTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExerciseTime == null) {
        break missingId;
      }

      id = AppResources.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = AppResources.id.rl_time;
      RelativeLayout rlTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = AppResources.id.tv_item_name;
      TextView tvItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout.
      return new HomeListItemCheckBinding((LinearLayout) rootView, ivChooseState, llExerciseTime,
          llItem, rlTime, tvCategory, tvItemName, tvTime, viewLine);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a weight-entry dialog layout whose root is an RLinearLayout and exposes seven children as
 * final fields, among them a WeightPickerView from this app's widget package. inflate loads the
 * layout and hands the root to bind. bind finds the children in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.WeightPickerView;

public final class HomeDialogWeightBinding implements ViewBinding {
  /**
   * Declared as RLinearLayout, so getRoot returns it without a cast; bind performs the cast once.
   */
  private final RLinearLayout rootView;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final LinearLayout llChangeTime;

  public final TextView tvCd;

  public final RTextView tvDone;

  public final TextView tvTime;

  /**
   * A custom view type; the view with this id must be that class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  public final WeightPickerView weightPickerView;

  /**
   * Private, so instances exist only through bind, with all seven views checked non-null first.
   */
  private HomeDialogWeightBinding(RLinearLayout rootView, ImageView ivLeft, ImageView ivRight,
      LinearLayout llChangeTime, TextView tvCd, RTextView tvDone, TextView tvTime,
      WeightPickerView weightPickerView) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llChangeTime = llChangeTime;
    this.tvCd = tvCd;
    this.tvDone = tvDone;
    this.tvTime = tvTime;
    this.weightPickerView = weightPickerView;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogWeightBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  public static HomeDialogWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root; attaching is a
    // separate step that requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_dialog_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogWeightBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// id is set before each lookup, so a break leaves it on the missing view. If tv_time and
// weight_picker_view are both absent, tv_time is reported, because it is checked first.
lookup: {
        id = AppResources.id.iv_left;
        ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivLeft != null) {
          id = AppResources.id.iv_right;
          ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
          if (ivRight != null) {
            id = AppResources.id.ll_change_time;
            LinearLayout llChangeTime = ViewBindings.findChildViewById(rootView, id);
            if (llChangeTime != null) {
              id = AppResources.id.tv_cd;
              TextView tvCd = ViewBindings.findChildViewById(rootView, id);
              if (tvCd != null) {
                id = AppResources.id.tv_done;
                RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
                if (tvDone != null) {
                  id = AppResources.id.tv_time;
                  TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                  if (tvTime != null) {
                    id = AppResources.id.weight_picker_view;
                    WeightPickerView weightPickerView = ViewBindings.findChildViewById(rootView, id);
                    if (weightPickerView != null) {
                      // All lookups succeeded at this point; the cast fails with
                      // ClassCastException unless the root is an RLinearLayout.
                      return new HomeDialogWeightBinding((RLinearLayout) rootView, ivLeft, ivRight,
                          llChangeTime, tvCd, tvDone, tvTime, weightPickerView);
                    }
                    break lookup;
                  }
                  break lookup;
                }
                break lookup;
              }
              break lookup;
            }
            break lookup;
          }
          break lookup;
        }
        break lookup;
      }
    // Resolves the last id tried, which is the missing one, to its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

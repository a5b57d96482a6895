/*
 * Binds the home_preganancy_function_bbt_item layout, a ConstraintLayout root holding an ImageView
 * and two text views, to typed fields. inflate builds the tree and passes its root to bind. bind
 * finds the three children by id in order and constructs the binding only when all three exist;
 * otherwise it throws with the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePreganancyFunctionBbtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunctionPic;

  @NonNull
  public final AppCompatTextView tvBbt;

  @NonNull
  public final TextView tvFunctionTitle;

  private HomePreganancyFunctionBbtItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFunctionPic, @NonNull AppCompatTextView tvBbt,
      @NonNull TextView tvFunctionTitle) {
    this.rootView = rootView;
    this.ivFunctionPic = ivFunctionPic;
    this.tvBbt = tvBbt;
    this.tvFunctionTitle = tvFunctionTitle;
  }

  /**
   * Returns the ConstraintLayout root, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePreganancyFunctionBbtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePreganancyFunctionBbtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets parent supply layout params while bind
    // receives the layout's own root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_preganancy_function_bbt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePreganancyFunctionBbtItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found. For
    // example, with iv_function_pic present and tv_bbt absent, the message names tv_bbt and
    // tv_function_title is not checked.
    missingId: {
      id = AppResources.id.iv_function_pic;
      ImageView ivFunctionPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionPic == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt;
      AppCompatTextView tvBbt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBbt == null) {
        break missingId;
      }

      id = AppResources.id.tv_function_title;
      TextView tvFunctionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups return views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new HomePreganancyFunctionBbtItemBinding((ConstraintLayout) rootView, ivFunctionPic,
          tvBbt, tvFunctionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

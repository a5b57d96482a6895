/*
 * Binds the home_preganancy_function_item layout, a LinearLayout root with an ImageView and a
 * TextView, to typed fields. It follows the bbt item binding minus tv_bbt: inflate creates the
 * tree, and bind resolves iv_function_pic then tv_function_title, throwing a message that names
 * the first one missing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomePreganancyFunctionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionPic;

  @NonNull
  public final TextView tvFunctionTitle;

  private HomePreganancyFunctionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFunctionPic, @NonNull TextView tvFunctionTitle) {
    this.rootView = rootView;
    this.ivFunctionPic = ivFunctionPic;
    this.tvFunctionTitle = tvFunctionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePreganancyFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePreganancyFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false limits the parent to supplying layout params; the explicit addView attaches the root
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_preganancy_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePreganancyFunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // If iv_function_pic is missing, id still holds its id at the break, so the message names it
    // and tv_function_title is never looked up.
    missingId: {
      id = AppResources.id.iv_function_pic;
      ImageView ivFunctionPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionPic == null) {
        break missingId;
      }

      id = AppResources.id.tv_function_title;
      TextView tvFunctionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new HomePreganancyFunctionItemBinding((LinearLayout) rootView, ivFunctionPic,
          tvFunctionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

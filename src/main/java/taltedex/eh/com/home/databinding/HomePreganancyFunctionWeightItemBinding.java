/*
 * Binds the weight-function item layout's three child views to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which finds each required child once and stores it. bind throws an exception naming the first
 * child it cannot find. bind can also be called on a view inflated elsewhere, but that root must
 * be a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.AppResources;

/**
 * 孕期-体重
 */
public final class HomePreganancyFunctionWeightItemBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot, which is the view a caller adds to a list or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunctionPic;

  @NonNull
  public final ImageView ivWeightLogged;

  @NonNull
  public final TextView tvFunctionTitle;

  private HomePreganancyFunctionWeightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFunctionPic, @NonNull ImageView ivWeightLogged,
      @NonNull TextView tvFunctionTitle) {
    this.rootView = rootView;
    this.ivFunctionPic = ivFunctionPic;
    this.ivWeightLogged = ivWeightLogged;
    this.tvFunctionTitle = tvFunctionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePreganancyFunctionWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePreganancyFunctionWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // only supplies layout params; attachment is done separately with addView.
    View root = inflater.inflate(AppResources.layout.home_preganancy_function_weight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePreganancyFunctionWeightItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // break leaves this labeled block with id still holding the lookup that failed; if
    // iv_function_pic is found but iv_weight_logged is not, the message names iv_weight_logged.
    missingId: {
      id = AppResources.id.iv_function_pic;
      ImageView ivFunctionPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionPic == null) {
        break missingId;
      }

      id = AppResources.id.iv_weight_logged;
      ImageView ivWeightLogged = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightLogged == null) {
        break missingId;
      }

      id = AppResources.id.tv_function_title;
      TextView tvFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      return new HomePreganancyFunctionWeightItemBinding((ConstraintLayout) rootView, ivFunctionPic,
          ivWeightLogged, tvFunctionTitle);
    }
    // getResourceName turns the numeric ID into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

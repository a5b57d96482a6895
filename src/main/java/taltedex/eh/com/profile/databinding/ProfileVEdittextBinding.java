/*
 * Holds typed references to the profile_v_edittext layout: an edit text, two image views, a
 * container, two text views and a line view under a ConstraintLayout root. Both inflate methods
 * end in bind, which finds the seven children by id in order and throws with the name of the first
 * missing one. Unlike the other bindings in this package, the root is kept only as rootView, cast
 * once in the constructor call.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileVEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as plain View, so any view class with the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ProfileVEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull ImageView ivClear, @NonNull ImageView ivRight,
      @NonNull LinearLayout llContainer, @NonNull TextView tvHint, @NonNull TextView tvTip,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.ivRight = ivRight;
    this.llContainer = llContainer;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ProfileVEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; addView runs only when attachToParent is true, and then
   * parent must be non-null or it throws NullPointerException.
   */
  @NonNull
  public static ProfileVEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_v_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ProfileVEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw below, with id still set to the
    // lookup that failed, so the first absent view in this order is reported.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ProfileVEdittextBinding((ConstraintLayout) rootView, et, ivClear, ivRight,
          llContainer, tvHint, tvTip, vLine);
    }
    // Example: if et, iv_clear and iv_right are found but ll_container is not, id holds
    // R.id.ll_container and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

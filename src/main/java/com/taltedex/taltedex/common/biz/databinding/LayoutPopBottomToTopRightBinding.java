/*
 * Holds references to the right-aligned bottom-to-top pop layout: the root LinearLayout, an
 * ImageView and a TextView. inflate builds the layout and passes it to bind, which searches for
 * the two children in order and throws if either is absent.
 */
package com.taltedex.taltedex.common.biz.databinding;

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

import com.taltedex.taltedex.common.biz.R;

public final class LayoutPopBottomToTopRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvText;

  private LayoutPopBottomToTopRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTip, @NonNull LinearLayout llPop, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.llPop = llPop;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBottomToTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBottomToTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the code below add the root itself, so bind sees the same
    // view whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_pop_bottom_to_top_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBottomToTopRightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // iv_tip is looked up before tv_text, so when both are absent the exception names iv_tip and
    // tv_text is never searched.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // llPop is the root cast rather than a found child, so it needs no null check and is the
      // same object getRoot() returns.
      LinearLayout llPop = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; a root that is not a LinearLayout
      // has already failed at the earlier cast with ClassCastException.
      return new LayoutPopBottomToTopRightBinding((LinearLayout) rootView, ivTip, llPop, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

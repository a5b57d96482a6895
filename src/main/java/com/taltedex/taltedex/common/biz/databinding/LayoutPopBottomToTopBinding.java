/*
 * Holds references to the bottom-to-top pop layout: its root LinearLayout and one TextView.
 * inflate builds the layout and hands it to bind, which finds the TextView and builds the
 * instance.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.R;

public final class LayoutPopBottomToTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind casts the root view to get it rather than searching for it.
   */
  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvText;

  private LayoutPopBottomToTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPop, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llPop = llPop;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBottomToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBottomToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop_bottom_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBottomToTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // llPop is taken as the root itself, so it needs no null check and llPop and getRoot()
      // return the same LinearLayout.
      LinearLayout llPop = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      // If tv_text is absent, id still holds R.id.tv_text, so the exception names it.
      if (tvText == null) {
        break missingId;
      }

      return new LayoutPopBottomToTopBinding((LinearLayout) rootView, llPop, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

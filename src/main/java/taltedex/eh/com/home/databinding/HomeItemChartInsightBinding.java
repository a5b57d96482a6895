/*
 * Gives typed access to the home_item_chart_insight layout, whose root is an RLinearLayout holding
 * two ImageViews and an AppCompatTextView. inflate builds the layout and hands its root to bind.
 * bind looks up the three children by id and returns the binding, or throws a NullPointerException
 * naming the first child it did not find. getRoot returns the same root object that was passed to
 * bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeItemChartInsightBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final AppCompatTextView tvText;

  private HomeItemChartInsightBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemChartInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemChartInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflating rather than by the inflater, because attaching during
    // inflate would return parent instead of this layout's root.
    View root = inflater.inflate(AppResources.layout.home_item_chart_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemChartInsightBinding bind(@NonNull View rootView) {
    // On a missing child view, "id" holds its id for the error message.
    int id;
    // The order of the lookups decides which id the message names when several are missing:
    // iv_icon is checked first and tv_text last.
    missingId: {
      id = AppResources.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      // The declared type must match the layout's widget; a view under tv_text that is not an
      // AppCompatTextView raises a ClassCastException here instead of returning null.
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root to be an RLinearLayout.
      return new HomeItemChartInsightBinding((RLinearLayout) rootView, ivIcon, ivRight, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the chart_menu_dialog layout: a FrameLayout root holding an ImageView, five LinearLayout
 * rows, a TextView and a plain divider View. inflate() inflates detached, optionally adds the view
 * to the parent, and then calls bind(). bind() looks up all eight children in declaration order
 * and throws NullPointerException naming the first missing id.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

public final class ChartMenuDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to the view with id _iv_triangle.
   */
  @NonNull
  public final ImageView IvTriangle;

  @NonNull
  public final LinearLayout llAsk;

  @NonNull
  public final LinearLayout llQa;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final TextView tvQa;

  /**
   * Typed as a plain View, so any view type with id v_line is accepted.
   */
  @NonNull
  public final View vLine;

  private ChartMenuDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView IvTriangle,
      @NonNull LinearLayout llAsk, @NonNull LinearLayout llQa, @NonNull LinearLayout llReminder,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llSupport, @NonNull TextView tvQa,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.IvTriangle = IvTriangle;
    this.llAsk = llAsk;
    this.llQa = llQa;
    this.llReminder = llReminder;
    this.llShare = llShare;
    this.llSupport = llSupport;
    this.tvQa = tvQa;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.chart_menu_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMenuDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order from _iv_triangle to v_line. A failed one breaks out with id
    // still set, so the error names only the first absent view and leaves later ones unchecked.
    missingId: {
      id = AppResources.id._iv_triangle;
      ImageView IvTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (IvTriangle == null) {
        break missingId;
      }

      id = AppResources.id.ll_ask;
      LinearLayout llAsk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = AppResources.id.ll_qa;
      LinearLayout llQa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQa == null) {
        break missingId;
      }

      id = AppResources.id.ll_reminder;
      LinearLayout llReminder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = AppResources.id.ll_share;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = AppResources.id.ll_support;
      LinearLayout llSupport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = AppResources.id.tv_qa;
      TextView tvQa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      // No cast here, unlike the typed lookups, so this step fails only when the id is absent.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException after
      // all eight lookups succeed.
      return new ChartMenuDialogBinding((FrameLayout) rootView, IvTriangle, llAsk, llQa, llReminder,
          llShare, llSupport, tvQa, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

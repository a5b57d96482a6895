/*
 * Type-safe binding for the new_app_widget layout. It either inflates that layout or wraps a root
 * that is already inflated, finds ten required child views by their WidgetResources IDs, and
 * exposes them as final fields. inflate always delegates to bind, and bind either returns a fully
 * populated instance or throws, so every field of a constructed binding is non-null. The root must
 * be a FrameLayout, since bind casts it.
 */
package com.taltedex.ui.widget.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.ui.widget.WidgetResources;

public final class NewAppWidgetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flBlog;

  public final FrameLayout flDailyLog;

  public final FrameLayout flPeriod;

  public final FrameLayout flTests;

  public final FrameLayout flWeight;

  public final LinearLayout llBg;

  public final LinearLayout llPregnancy;

  public final LinearLayout llTtc;

  public final TextView tvDate;

  public final TextView tvTitle;

  private NewAppWidgetBinding(FrameLayout rootView, FrameLayout flBlog,
      FrameLayout flDailyLog, FrameLayout flPeriod,
      FrameLayout flTests, FrameLayout flWeight, LinearLayout llBg,
      LinearLayout llPregnancy, LinearLayout llTtc, TextView tvDate,
      TextView tvTitle) {
    this.rootView = rootView;
    this.flBlog = flBlog;
    this.flDailyLog = flDailyLog;
    this.flPeriod = flPeriod;
    this.flTests = flTests;
    this.flWeight = flWeight;
    this.llBg = llBg;
    this.llPregnancy = llPregnancy;
    this.llTtc = llTtc;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent container.
   */
  public static NewAppWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewAppWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so a
    // non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(WidgetResources.layout.new_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewAppWidgetBinding bind(View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // the labeled block, id still names the missing view and feeds the error message.
    int id;
    missingId: {
      id = WidgetResources.id.fl_blog;
      // Searches beneath rootView; a view with the right ID but a different class would fail the
      // cast with ClassCastException rather than reach the null check.
      FrameLayout flBlog = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBlog == null) {
        break missingId;
      }

      id = WidgetResources.id.fl_daily_log;
      FrameLayout flDailyLog = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDailyLog == null) {
        break missingId;
      }

      id = WidgetResources.id.fl_period;
      FrameLayout flPeriod = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPeriod == null) {
        break missingId;
      }

      id = WidgetResources.id.fl_tests;
      FrameLayout flTests = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTests == null) {
        break missingId;
      }

      id = WidgetResources.id.fl_weight;
      FrameLayout flWeight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flWeight == null) {
        break missingId;
      }

      id = WidgetResources.id.ll_bg;
      LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = WidgetResources.id.ll_pregnancy;
      LinearLayout llPregnancy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = WidgetResources.id.ll_ttc;
      LinearLayout llTtc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTtc == null) {
        break missingId;
      }

      id = WidgetResources.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = WidgetResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new NewAppWidgetBinding((FrameLayout) rootView, flBlog, flDailyLog, flPeriod, flTests,
          flWeight, llBg, llPregnancy, llTtc, tvDate, tvTitle);
    }
    // Turns the numeric ID into its resource name, so the message carries an entry such as
    // tv_title instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

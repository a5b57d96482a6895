/*
 * Wraps the item_log_period_day layout in a typed holder: inflate builds the view tree and hands
 * its root to bind. bind finds six views below the root by id, casts each to its declared widget
 * type and passes them, with the root, to the private constructor. bind either returns a fully
 * populated binding or throws, so every public field is set once and is never null.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RFrameLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemLogPeriodDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RFrameLayout llBg;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View vUp;

  private ItemLogPeriodDayBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout llBg,
      @NonNull TextView tvCd, @NonNull TextView tvDay, @NonNull TextView tvToday,
      @NonNull TextView tvWeek, @NonNull View vUp) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvCd = tvCd;
    this.tvDay = tvDay;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.vUp = vUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogPeriodDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its parent-dependent layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogPeriodDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater, which uses parent only to build layout params;
    // the addView below attaches, and with attachToParent true a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(AppResources.layout.item_log_period_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogPeriodDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in field order and the first null breaks out, so only that view is reported;
    // with ll_bg and tv_cd found but tv_day absent, the message names tv_day and the later ids are
    // never searched.
    missingId: {
      id = AppResources.id.ll_bg;
      RFrameLayout llBg = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = AppResources.id.tv_cd;
      TextView tvCd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = AppResources.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = AppResources.id.tv_today;
      TextView tvToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = AppResources.id.tv_week;
      TextView tvWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = AppResources.id.v_up;
      View vUp = ViewBindings.findChildViewById(rootView, id);
      if (vUp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, as do the casts above
      // when a found view has another type.
      return new ItemLogPeriodDayBinding((LinearLayout) rootView, llBg, tvCd, tvDay, tvToday,
          tvWeek, vUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_dialog_physical layout to seventeen typed child fields under an RLinearLayout
 * root, among them two WheelPickers, a FlexboxLayout, a FrameLayout, a LinearLayout, three
 * ImageViews and a set of TextViews. Both inflate variants build the tree and delegate to bind,
 * the one place that resolves the children. The private constructor only copies what bind found.
 * The binding holds nothing beyond these view references. When the layout lacks one of the ids,
 * bind throws NullPointerException with that id's resource name rather than returning a binding
 * with gaps.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogPhysicalBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FlexboxLayout flType;

  @NonNull
  public final TextView hr;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llChangeTime;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final RTextView tvDone;

  @NonNull
  public final TextView tvDurText;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final WheelPicker wpHour;

  @NonNull
  public final WheelPicker wpMin;

  /**
   * Only bind calls this, and only after every argument has been checked against null; that check
   * is what backs the NonNull annotations on the fields.
   */
  private HomeDialogPhysicalBinding(@NonNull RLinearLayout rootView, @NonNull ImageView cancel,
      @NonNull FrameLayout flTitle, @NonNull FlexboxLayout flType, @NonNull TextView hr,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llChangeTime,
      @NonNull TextView tvCd, @NonNull RTextView tvDone, @NonNull TextView tvDurText,
      @NonNull TextView tvHr, @NonNull TextView tvMin, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTop, @NonNull WheelPicker wpHour,
      @NonNull WheelPicker wpMin) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flTitle = flTitle;
    this.flType = flType;
    this.hr = hr;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llChangeTime = llChangeTime;
    this.tvCd = tvCd;
    this.tvDone = tvDone;
    this.tvDurText = tvDurText;
    this.tvHr = tvHr;
    this.tvMin = tvMin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleTop = tvTitleTop;
    this.wpHour = wpHour;
    this.wpMin = wpMin;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPhysicalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPhysicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which is what bind
    // needs; if attaching is asked for, addView does it on the next lines.
    View root = inflater.inflate(AppResources.layout.home_dialog_physical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPhysicalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The views are checked in the order listed. If both tv_cd and wp_min were missing, for
    // example, the exception names tv_cd, because it is reached first and the search stops there.
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = AppResources.id.fl_type;
      FlexboxLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = AppResources.id.hr;
      TextView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = AppResources.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = AppResources.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = AppResources.id.ll_change_time;
      LinearLayout llChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_cd;
      TextView tvCd = ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = AppResources.id.tv_done;
      RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = AppResources.id.tv_dur_text;
      TextView tvDurText = ViewBindings.findChildViewById(rootView, id);
      if (tvDurText == null) {
        break missingId;
      }

      id = AppResources.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      id = AppResources.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = AppResources.id.wp_hour;
      WheelPicker wpHour = ViewBindings.findChildViewById(rootView, id);
      if (wpHour == null) {
        break missingId;
      }

      id = AppResources.id.wp_min;
      WheelPicker wpMin = ViewBindings.findChildViewById(rootView, id);
      if (wpMin == null) {
        break missingId;
      }

      // The cast holds only when rootView is the layout's RLinearLayout root; a root of another
      // view type throws ClassCastException here, after all seventeen lookups have passed.
      return new HomeDialogPhysicalBinding((RLinearLayout) rootView, cancel, flTitle, flType, hr,
          ivLeft, ivRight, llChangeTime, tvCd, tvDone, tvDurText, tvHr, tvMin, tvTime, tvTitle,
          tvTitleTop, wpHour, wpMin);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

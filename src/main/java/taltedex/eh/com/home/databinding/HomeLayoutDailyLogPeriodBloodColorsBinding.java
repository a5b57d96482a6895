/*
 * Binds the views of the home_layout_daily_log_period_blood_colors layout, whose root is a
 * LinearLayout, to typed final fields. Callers either call inflate, which then calls bind, or pass
 * a root they already inflated to bind. bind looks up five child views in a fixed order and builds
 * the object only when every one is found. Otherwise it throws, naming the first ID that was
 * missing.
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

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogPeriodBloodColorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivModified;

  @NonNull
  public final LinearLayout llPeriodBlood;

  @NonNull
  public final FlexboxLayout logItem;

  @NonNull
  public final TextView tvTitle;

  private HomeLayoutDailyLogPeriodBloodColorsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivModified,
      @NonNull LinearLayout llPeriodBlood, @NonNull FlexboxLayout logItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivModified = ivModified;
    this.llPeriodBlood = llPeriodBlood;
    this.logItem = logItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses the parent only for layout parameters and
    // returns the layout's own root rather than the parent. The root is then added by hand when
    // asked, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.home_layout_daily_log_period_blood_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodColorsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the ID that failed. For example, if iv_icon and iv_modified are found but
    // ll_period_blood is not, the message names ll_period_blood.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_modified;
      ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
      if (ivModified == null) {
        break missingId;
      }

      id = R.id.ll_period_blood;
      LinearLayout llPeriodBlood = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodBlood == null) {
        break missingId;
      }

      id = R.id.log_item;
      FlexboxLayout logItem = ViewBindings.findChildViewById(rootView, id);
      if (logItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeLayoutDailyLogPeriodBloodColorsBinding((LinearLayout) rootView, ivIcon,
          ivModified, llPeriodBlood, logItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

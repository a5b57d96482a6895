/*
 * Holds typed references to a LinearLayout root and its three child views, one of them a
 * SwitchButton. inflate inflates the layout and defers to bind, which finds each child by id and
 * throws at the first missing one, so an instance always has all three fields set.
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

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.home.AppResources;

public final class HomeListItemDailylogsSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivMove;

  /**
   * Typed as SwitchButton; the layout must use that class at this id, or bind fails with
   * ClassCastException.
   */
  public final SwitchButton sbSwitch;

  public final TextView tvDailyLog;

  private HomeListItemDailylogsSettingBinding(LinearLayout rootView, ImageView ivMove,
      SwitchButton sbSwitch, TextView tvDailyLog) {
    this.rootView = rootView;
    this.ivMove = ivMove;
    this.sbSwitch = sbSwitch;
    this.tvDailyLog = tvDailyLog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeListItemDailylogsSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeListItemDailylogsSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the parent, if given, only provides layout params; addView
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_list_item_dailylogs_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeListItemDailylogsSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a null lookup the break leaves id holding that view's id; with iv_move present and
    // sb_switch missing, the message names sb_switch's resource and tv_daily_log is never looked
    // up.
    missingId: {
      id = AppResources.id.iv_move;
      ImageView ivMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = AppResources.id.sb_switch;
      SwitchButton sbSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log;
      TextView tvDailyLog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLog == null) {
        break missingId;
      }

      return new HomeListItemDailylogsSettingBinding((LinearLayout) rootView, ivMove, sbSwitch,
          tvDailyLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

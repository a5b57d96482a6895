/*
 * Binds one reminder row layout, rooted in a RelativeLayout, exposing its edit icon, switch, two
 * text views and divider as final fields. inflate produces the row, attaches it to a parent if
 * asked, and passes it to bind. bind requires all five children and throws NullPointerException
 * naming the first one missing. Calling bind again on the same root gives another binding over the
 * same view objects.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewReminderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so a view of any class carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ProfileViewReminderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEdit, @NonNull SwitchButton sbSwitch, @NonNull TextView tvText,
      @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.sbSwitch = sbSwitch;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the row. addView below attaches it only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewReminderItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order iv_edit, sb_switch, tv_text, tv_time, view_line. For example,
    // with sb_switch absent, id still holds sb_switch when the block is left, and the last three
    // are never searched.
    missingId: {
      id = ProfileResourceIds.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup succeeds, so missing children are
      // reported before a wrong root type.
      return new ProfileViewReminderItemBinding((RelativeLayout) rootView, ivEdit, sbSwitch, tvText,
          tvTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the profile_activity_edi_reminder layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each of the five required children by id and builds the binding only
 * when all of them exist; otherwise it throws with the name of the missing id. Instances hold
 * nothing beyond these references, so they stay valid for as long as the inflated tree is in use.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileTimePickerView;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileActivityEdiReminderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AutoMirroredImageView ivArror;

  public final ProfileTimePickerView pickerTime;

  public final RelativeLayout rlRepeatType;

  public final TextView tvRepeatType;

  public final View viewLine;

  /**
   * Private so that bind is the only way in, which guarantees every field passed here has already
   * been checked as non-null.
   */
  private ProfileActivityEdiReminderBinding(LinearLayout rootView,
      AutoMirroredImageView ivArror, ProfileTimePickerView pickerTime,
      RelativeLayout rlRepeatType, TextView tvRepeatType, View viewLine) {
    this.rootView = rootView;
    this.ivArror = ivArror;
    this.pickerTime = pickerTime;
    this.rlRepeatType = rlRepeatType;
    this.tvRepeatType = tvRepeatType;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityEdiReminderBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  public static ProfileActivityEdiReminderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater make layout params suited to
    // that parent without adding the view. Attaching is done separately by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_edi_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityEdiReminderBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Ids are checked in field order, so when several are missing the error names the first one:
    // iv_arror is reported before picker_time, and so on. rootView must itself be a LinearLayout,
    // otherwise the cast in the constructor call throws ClassCastException even when every child
    // is found.
    missingId: {
      id = ProfileResourceIds.id.iv_arror;
      AutoMirroredImageView ivArror = ViewBindings.findChildViewById(rootView, id);
      if (ivArror == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.picker_time;
      ProfileTimePickerView pickerTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerTime == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rl_repeat_type;
      RelativeLayout rlRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatType == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_repeat_type;
      TextView tvRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatType == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ProfileActivityEdiReminderBinding((LinearLayout) rootView, ivArror, pickerTime,
          rlRepeatType, tvRepeatType, viewLine);
    }
    // Reached only through a break. getResourceName turns the int id into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

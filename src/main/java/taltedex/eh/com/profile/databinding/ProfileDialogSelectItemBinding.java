/*
 * Wraps profile_dialog_select_item, a LinearLayout holding a title, cancel and done text views,
 * and the imported WheelPicker. bind finds the four views by id and returns them together, or
 * throws naming the first missing id. The binding only holds references and sets no listeners or
 * data, so callers fill the picker and handle clicks through the public fields.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

import taltedex.eh.com.profile.R;

public final class ProfileDialogSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelPicker wheelPicker1;

  private ProfileDialogSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivCancel, @NonNull TextView tvDone, @NonNull TextView tvTitle,
      @NonNull WheelPicker wheelPicker1) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.wheelPicker1 = wheelPicker1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater must not be null, and parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ProfileDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dialog_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogSelectItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // wheel_picker_1 is checked last, so a layout lacking both tv_title and wheel_picker_1
      // reports only tv_title.
      id = R.id.wheel_picker_1;
      WheelPicker wheelPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker1 == null) {
        break missingId;
      }

      return new ProfileDialogSelectItemBinding((LinearLayout) rootView, ivCancel, tvDone, tvTitle,
          wheelPicker1);
    }
    // The resource name is resolved only on this failure path, so building the message costs
    // nothing when all views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_dialog_sleep_time layout to typed references for a cancel ImageView, four
 * CheckBoxes, an AutoMirroredImageView and a save TextView. Views come from inflate, or from an
 * existing root passed to bind. bind looks up all seven children in declaration order and throws a
 * NullPointerException naming the first missing id. No listeners or checked state are set here, so
 * any rule tying the four CheckBoxes together, such as allowing only one to be checked, belongs to
 * the caller.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeDialogSleepTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * The four CheckBox fields map to the ids cb_6_8_hours, cb_8_10_hours, cb_gt_10_hours and
   * cb_lt_6_hours. The field names drop the underscores, so cb68Hours is the cb_6_8_hours box.
   */
  @NonNull
  public final CheckBox cb68Hours;

  @NonNull
  public final CheckBox cb810Hours;

  @NonNull
  public final CheckBox cbGt10Hours;

  @NonNull
  public final CheckBox cbLt6Hours;

  @NonNull
  public final AutoMirroredImageView ivQa;

  @NonNull
  public final TextView save;

  /**
   * Private; bind is the only caller, and it passes views already checked non-null.
   */
  private HomeDialogSleepTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull CheckBox cb68Hours, @NonNull CheckBox cb810Hours, @NonNull CheckBox cbGt10Hours,
      @NonNull CheckBox cbLt6Hours, @NonNull AutoMirroredImageView ivQa, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cb68Hours = cb68Hours;
    this.cb810Hours = cb810Hours;
    this.cbGt10Hours = cbGt10Hours;
    this.cbLt6Hours = cbLt6Hours;
    this.ivQa = ivQa;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only. When attachToParent is true, the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_dialog_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogSleepTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the missing view.
    // With cb_8_10_hours absent, the message ends in :id/cb_8_10_hours and the later ids are never
    // checked.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_6_8_hours;
      CheckBox cb68Hours = ViewBindings.findChildViewById(rootView, id);
      if (cb68Hours == null) {
        break missingId;
      }

      id = R.id.cb_8_10_hours;
      CheckBox cb810Hours = ViewBindings.findChildViewById(rootView, id);
      if (cb810Hours == null) {
        break missingId;
      }

      id = R.id.cb_gt_10_hours;
      CheckBox cbGt10Hours = ViewBindings.findChildViewById(rootView, id);
      if (cbGt10Hours == null) {
        break missingId;
      }

      id = R.id.cb_lt_6_hours;
      CheckBox cbLt6Hours = ViewBindings.findChildViewById(rootView, id);
      if (cbLt6Hours == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed; another root type
      // throws a ClassCastException here.
      return new HomeDialogSleepTimeBinding((LinearLayout) rootView, cancel, cb68Hours, cb810Hours,
          cbGt10Hours, cbLt6Hours, ivQa, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

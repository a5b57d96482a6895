/*
 * Binds the home_dialog_pill_time layout, a LinearLayout holding cancel and save TextViews with a
 * PillPickerTimeView, to final public fields. inflate inflates the layout and passes the root to
 * bind, and bind can also wrap a root obtained some other way. bind resolves the three children in
 * order and returns a binding only when all of them exist; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerTimeView;

public final class HomeDialogPillTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final PillPickerTimeView pickerTime;

  @NonNull
  public final TextView save;

  private HomeDialogPillTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull PillPickerTimeView pickerTime, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.pickerTime = pickerTime;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPillTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPillTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; parent still shapes its
    // layout parameters, and addView attaches the root only when asked.
    View root = inflater.inflate(AppResources.layout.home_dialog_pill_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPillTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.cancel;
      // cancel is typed TextView here, so a view of another type with this id makes the assignment
      // throw ClassCastException rather than reach the null check.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.picker_time;
      PillPickerTimeView pickerTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerTime == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new HomeDialogPillTimeBinding((LinearLayout) rootView, cancel, pickerTime, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

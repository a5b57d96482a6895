/*
 * Binds the home_dialog_pill_type layout, giving typed access to a PillPickerTypeView alongside
 * cancel and save TextViews. inflate creates the tree and passes its root to bind. bind checks the
 * three children in order and raises a NullPointerException naming the first id that has no
 * matching view below the root.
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

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerTypeView;

public final class HomeDialogPillTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final PillPickerTypeView pickerView;

  @NonNull
  public final TextView save;

  private HomeDialogPillTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull PillPickerTypeView pickerView, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.pickerView = pickerView;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards so that the returned
    // view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.home_dialog_pill_type, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPillTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so the first null result breaks out with id still naming
    // that view, and later lookups never run.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.picker_view;
      PillPickerTypeView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new HomeDialogPillTypeBinding((LinearLayout) rootView, cancel, pickerView, save);
    }
    // getResourceName yields a name of the form package:id/picker_view when, for instance, cancel
    // is found but the picker view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_dialog_select layout, a LinearLayout root holding a cancel ImageView, a
 * PillPickerTypeView and a save TextView, to final public fields. inflate builds the tree and
 * delegates to bind, which also serves roots inflated elsewhere. bind checks the three ids in
 * order and passes the found views to the private constructor. If any lookup comes back null, it
 * throws NullPointerException with the missing id's resource name.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerTypeView;

public final class HomeDialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final PillPickerTypeView pickerView;

  @NonNull
  public final TextView save;

  private HomeDialogSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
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
  public static HomeDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout's root, which bind needs; when attachToParent is
    // true parent must be non-null, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.home_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.picker_view;
      PillPickerTypeView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new HomeDialogSelectBinding((LinearLayout) rootView, cancel, pickerView, save);
    }
    // Only reached via break, so id holds the view that was not found, for example picker_view
    // when the layout lacks the picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

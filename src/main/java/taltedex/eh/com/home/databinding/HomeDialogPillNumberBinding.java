/*
 * Binds the home_dialog_pill_number layout to typed references for a PillPickerNumberView and its
 * cancel and save TextViews. The inflate methods build the view tree and hand its root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first id
 * it cannot find.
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
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerNumberView;

public final class HomeDialogPillNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final PillPickerNumberView pickerView;

  @NonNull
  public final TextView save;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private HomeDialogPillNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull PillPickerNumberView pickerView, @NonNull TextView save) {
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
  public static HomeDialogPillNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPillNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. The root is added by hand so that bind gets the
    // layout root rather than the parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog_pill_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPillNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, a missing picker_view leaves save unchecked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.picker_view;
      PillPickerNumberView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root of the bound view is not a LinearLayout.
      return new HomeDialogPillNumberBinding((LinearLayout) rootView, cancel, pickerView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

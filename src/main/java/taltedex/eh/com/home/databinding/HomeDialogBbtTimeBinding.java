/*
 * Binds the home_dialog_bbt_time layout, a LinearLayout root with a cancel ImageView, a done
 * TextView and a TimePickerView, to typed fields. inflate builds the tree and passes its root to
 * bind. bind resolves the three ids in order and returns the binding, or throws naming the first
 * one missing.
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

import taltedex.eh.com.utillibrary.view.TimePickerView;

public final class HomeDialogBbtTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view with id btn_cancel to ImageView, so the layout must declare an ImageView
   * or a subclass there.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TimePickerView pickerView;

  private HomeDialogBbtTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView btnDone, @NonNull TimePickerView pickerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBbtTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBbtTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_dialog_bbt_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBbtTimeBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      id = taltedex.eh.com.home.AppResources.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.btn_done;
      TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.picker_view;
      // The cast to TimePickerView throws ClassCastException if the layout declares a different
      // class under picker_view.
      TimePickerView pickerView = (TimePickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      return new HomeDialogBbtTimeBinding((LinearLayout) rootView, btnCancel, btnDone, pickerView);
    }
    // id holds the failing lookup. With btn_done absent, the message names btn_done even if
    // picker_view is also absent, because the block exits before picker_view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

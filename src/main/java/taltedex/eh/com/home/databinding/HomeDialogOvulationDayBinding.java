/*
 * Binds the home_dialog_ovulation_day layout, whose LinearLayout root holds a cancel ImageView,
 * two CheckBoxes and a save TextView, to final typed fields. inflate builds the view tree and
 * passes its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * the four children in a fixed order and builds the binding only when all of them are found, so
 * code holding an instance can use every field without null checks.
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

import taltedex.eh.com.home.AppResources;

public final class HomeDialogOvulationDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CheckBox cbNo;

  @NonNull
  public final CheckBox cbYes;

  @NonNull
  public final TextView save;

  private HomeDialogOvulationDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull CheckBox cbNo, @NonNull CheckBox cbYes, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cbNo = cbNo;
    this.cbYes = cbYes;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogOvulationDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogOvulationDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root itself; when attachToParent is true the
    // caller must pass a non-null parent, because the root is then given to it through addView.
    View root = inflater.inflate(AppResources.layout.home_dialog_ovulation_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogOvulationDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, and the return
    // inside runs only when all four are found. Reaching the lines after the block therefore
    // always means a view is missing.
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.cb_no;
      CheckBox cbNo = ViewBindings.findChildViewById(rootView, id);
      if (cbNo == null) {
        break missingId;
      }

      id = AppResources.id.cb_yes;
      CheckBox cbYes = ViewBindings.findChildViewById(rootView, id);
      if (cbYes == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new HomeDialogOvulationDayBinding((LinearLayout) rootView, cancel, cbNo, cbYes, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

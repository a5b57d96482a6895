/*
 * Binds a layout rooted at a RelativeLayout with two CheckBoxes, a TextView and a plain View.
 * inflate creates the tree from the layout resource and passes its root to bind. bind resolves the
 * four children by id in a fixed order and builds the binding only when all are present. It uses
 * the same tv_pill and view_line ids as HomeMedicationItemBinding, so each id resolves to
 * whichever view the inflated layout holds.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeMedicationRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two CheckBoxes are separate views, and nothing in this class links their checked states.
   */
  @NonNull
  public final CheckBox cbMedicineNo;

  @NonNull
  public final CheckBox cbMedicineYes;

  @NonNull
  public final TextView tvPill;

  @NonNull
  public final View viewLine;

  private HomeMedicationRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbMedicineNo, @NonNull CheckBox cbMedicineYes, @NonNull TextView tvPill,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbMedicineNo = cbMedicineNo;
    this.cbMedicineYes = cbMedicineYes;
    this.tvPill = tvPill;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMedicationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMedicationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_medication_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMedicationRecordItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break id is exactly the first missing
    // child. For example, with cb_medicine_yes absent, the message names it and tv_pill is never
    // looked up.
    missingId: {
      id = AppResources.id.cb_medicine_no;
      CheckBox cbMedicineNo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMedicineNo == null) {
        break missingId;
      }

      id = AppResources.id.cb_medicine_yes;
      CheckBox cbMedicineYes = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMedicineYes == null) {
        break missingId;
      }

      id = AppResources.id.tv_pill;
      TextView tvPill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPill == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      // No cast here, so any view class with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new HomeMedicationRecordItemBinding((RelativeLayout) rootView, cbMedicineNo,
          cbMedicineYes, tvPill, viewLine);
    }
    // getResourceName gives the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

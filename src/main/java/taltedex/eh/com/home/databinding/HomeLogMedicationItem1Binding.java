/*
 * Binds a ConstraintLayout root and seven child views: three TextViews, two RTextViews, an
 * ImageView and an RLinearLayout. The inflate methods inflate the layout and defer to bind, which
 * looks each child up by id and throws at the first missing one, so a built instance has no null
 * fields.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLogMedicationItem1Binding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  /**
   * amount and type carry no view-type prefix; type is a TextView distinct from tvType, which is
   * an RTextView.
   */
  public final TextView amount;

  public final ImageView ivDelete;

  public final RLinearLayout llType;

  public final RTextView tvIntakeNum;

  public final TextView tvName;

  public final RTextView tvType;

  public final TextView type;

  /**
   * Private; only bind calls it. amount, tvName and type share the TextView type, so swapping them
   * in a call would still compile.
   */
  private HomeLogMedicationItem1Binding(ConstraintLayout rootView, TextView amount,
      ImageView ivDelete, RLinearLayout llType, RTextView tvIntakeNum, TextView tvName,
      RTextView tvType, TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.ivDelete = ivDelete;
    this.llType = llType;
    this.tvIntakeNum = tvIntakeNum;
    this.tvName = tvName;
    this.tvType = tvType;
    this.type = type;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeLogMedicationItem1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLogMedicationItem1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false; addView attaches when requested and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_log_medication_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLogMedicationItem1Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from amount to type and stop at the first null; if amount and iv_delete exist
    // but ll_type does not, id keeps ll_type's value and the last four lookups are skipped.
    missingId: {
      id = AppResources.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = AppResources.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = AppResources.id.ll_type;
      RLinearLayout llType = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = AppResources.id.tv_intake_num;
      RTextView tvIntakeNum = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeNum == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_type;
      RTextView tvType = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = AppResources.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeLogMedicationItem1Binding((ConstraintLayout) rootView, amount, ivDelete,
          llType, tvIntakeNum, tvName, tvType, type);
    }
    // Reached only by a break; the message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated layout and holds typed, non-null references to its root LinearLayout and nine
 * child views, so callers read fields instead of calling findViewById each time. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up every child by resource
 * id in a fixed order and builds the instance through the private constructor. An instance exists
 * only once every lookup has succeeded, and its fields are final and never change afterward.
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

import taltedex.eh.com.home.AppResources;

public final class HomeLogMedicationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvIntakeNum;

  @NonNull
  public final TextView tvMedName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private HomeLogMedicationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llReminder, @NonNull TextView tvEdit,
      @NonNull TextView tvIntakeNum, @NonNull TextView tvMedName, @NonNull TextView tvName,
      @NonNull TextView tvRemember, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llDetails = llDetails;
    this.llReminder = llReminder;
    this.tvEdit = tvEdit;
    this.tvIntakeNum = tvIntakeNum;
    this.tvMedName = tvMedName;
    this.tvName = tvName;
    this.tvRemember = tvRemember;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLogMedicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLogMedicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, and the explicit addView below does the attaching. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_log_medication_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLogMedicationItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in the order below, and the first null breaks out of the block and skips the
    // rest. For example, if tv_remember is missing, the seven earlier lookups have succeeded, id
    // holds tv_remember, and tv_type is never searched.
    missingId: {
      id = AppResources.id.iv_delete;
      // findChildViewById searches below rootView, not rootView itself. The cast throws
      // ClassCastException if the view found under this id has another type.
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = AppResources.id.ll_details;
      LinearLayout llDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = AppResources.id.ll_reminder;
      LinearLayout llReminder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = AppResources.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = AppResources.id.tv_intake_num;
      TextView tvIntakeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeNum == null) {
        break missingId;
      }

      id = AppResources.id.tv_med_name;
      TextView tvMedName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedName == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_remember;
      TextView tvRemember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = AppResources.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new HomeLogMedicationItemBinding((LinearLayout) rootView, ivDelete, llDetails,
          llReminder, tvEdit, tvIntakeNum, tvMedName, tvName, tvRemember, tvType);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

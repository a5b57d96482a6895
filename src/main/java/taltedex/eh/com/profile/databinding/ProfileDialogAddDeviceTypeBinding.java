/*
 * Holds typed references to a dialog layout's root FrameLayout and fifteen of its child views, so
 * callers use fields instead of repeated ID lookups. The usual path is inflate, which builds the
 * view tree from the layout resource and hands the root to bind. bind resolves each child by ID in
 * a fixed order, casts the root, and passes everything to the private constructor. A binding is
 * built only when every lookup succeeds, which is what makes the @NonNull marks on the fields
 * hold. Otherwise bind throws, naming the first ID it could not find. All fields are final and set
 * once.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogAddDeviceTypeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivClose;

  /**
   * The Bbt, blood pressure and hormone options each have a check image, an icon image, a
   * ConstraintLayout container and a label among these fields. This class only stores them and
   * attaches no listeners or state.
   */
  @NonNull
  public final ImageView ivOptionBbtCheck;

  @NonNull
  public final ImageView ivOptionBbtIcon;

  @NonNull
  public final ImageView ivOptionBloodPressureCheck;

  @NonNull
  public final ImageView ivOptionBloodPressureIcon;

  @NonNull
  public final ImageView ivOptionHormoneCheck;

  @NonNull
  public final ImageView ivOptionHormoneIcon;

  @NonNull
  public final ConstraintLayout layoutOptionBbt;

  @NonNull
  public final ConstraintLayout layoutOptionBloodPressure;

  @NonNull
  public final ConstraintLayout layoutOptionHormone;

  @NonNull
  public final TextView tvAddDeviceTitle;

  @NonNull
  public final TextView tvOptionBbt;

  @NonNull
  public final TextView tvOptionBloodPressure;

  @NonNull
  public final TextView tvOptionHormone;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores the references.
   */
  private ProfileDialogAddDeviceTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivClose, @NonNull ImageView ivOptionBbtCheck,
      @NonNull ImageView ivOptionBbtIcon, @NonNull ImageView ivOptionBloodPressureCheck,
      @NonNull ImageView ivOptionBloodPressureIcon, @NonNull ImageView ivOptionHormoneCheck,
      @NonNull ImageView ivOptionHormoneIcon, @NonNull ConstraintLayout layoutOptionBbt,
      @NonNull ConstraintLayout layoutOptionBloodPressure,
      @NonNull ConstraintLayout layoutOptionHormone, @NonNull TextView tvAddDeviceTitle,
      @NonNull TextView tvOptionBbt, @NonNull TextView tvOptionBloodPressure,
      @NonNull TextView tvOptionHormone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.ivOptionBbtCheck = ivOptionBbtCheck;
    this.ivOptionBbtIcon = ivOptionBbtIcon;
    this.ivOptionBloodPressureCheck = ivOptionBloodPressureCheck;
    this.ivOptionBloodPressureIcon = ivOptionBloodPressureIcon;
    this.ivOptionHormoneCheck = ivOptionHormoneCheck;
    this.ivOptionHormoneIcon = ivOptionHormoneIcon;
    this.layoutOptionBbt = layoutOptionBbt;
    this.layoutOptionBloodPressure = layoutOptionBloodPressure;
    this.layoutOptionHormone = layoutOptionHormone;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
    this.tvOptionBbt = tvOptionBbt;
    this.tvOptionBloodPressure = tvOptionBloodPressure;
    this.tvOptionHormone = tvOptionHormone;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ProfileDialogAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attaching are split, so the same bind runs on the root in both cases. A true
   * attachToParent requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ProfileDialogAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when parent is given. The parent then only supplies the
    // root's layout params, and the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as every required ID is present below
   * rootView and rootView is a FrameLayout.
   */
  @NonNull
  public static ProfileDialogAddDeviceTypeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    // Before each lookup, id is set to the ID being tried. When a break leaves the labeled block,
    // id therefore still holds the ID that failed, and the return inside the block is skipped.
    missingId: {
      id = ProfileResourceIds.id.btn_next;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, which sends control to the error at this first
      // lookup. The generic result is cast on assignment, so a view of another type under this ID
      // throws ClassCastException instead.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_bbt_check;
      ImageView ivOptionBbtCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionBbtCheck == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_bbt_icon;
      ImageView ivOptionBbtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionBbtIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_blood_pressure_check;
      ImageView ivOptionBloodPressureCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionBloodPressureCheck == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_blood_pressure_icon;
      ImageView ivOptionBloodPressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionBloodPressureIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_hormone_check;
      ImageView ivOptionHormoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionHormoneCheck == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_option_hormone_icon;
      ImageView ivOptionHormoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionHormoneIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_option_bbt;
      ConstraintLayout layoutOptionBbt = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionBbt == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_option_blood_pressure;
      ConstraintLayout layoutOptionBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionBloodPressure == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_option_hormone;
      ConstraintLayout layoutOptionHormone = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionHormone == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_add_device_title;
      TextView tvAddDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTitle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_option_bbt;
      TextView tvOptionBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionBbt == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_option_blood_pressure;
      TextView tvOptionBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionBloodPressure == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_option_hormone;
      TextView tvOptionHormone = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionHormone == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ProfileDialogAddDeviceTypeBinding((FrameLayout) rootView, btnNext, ivClose,
          ivOptionBbtCheck, ivOptionBbtIcon, ivOptionBloodPressureCheck,
          ivOptionBloodPressureIcon, ivOptionHormoneCheck, ivOptionHormoneIcon, layoutOptionBbt,
          layoutOptionBloodPressure, layoutOptionHormone, tvAddDeviceTitle, tvOptionBbt,
          tvOptionBloodPressure, tvOptionHormone);
    }
    // Example: if btn_next is found but iv_close is not, id holds iv_close's ID here.
    // getResourceName turns it into the package:type/entry form, giving "Missing required view
    // with ID: <package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

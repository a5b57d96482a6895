/*
 * Binds the home_layout_daily_log_period_blood_texture layout: a LinearLayout root holding four
 * CheckBoxes, an ImageView, an AutoMirroredImageView and two LinearLayouts, all found by ID.
 * inflate builds the tree and passes it to bind. bind checks each child in declaration order and
 * returns the holder only when all eight are present. Otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogPeriodBloodTextureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoSex;

  @NonNull
  public final CheckBox cbProtected;

  @NonNull
  public final CheckBox cbUnprotected;

  @NonNull
  public final CheckBox cbWithdrawal;

  @NonNull
  public final ImageView ivModified;

  /**
   * The view with ID iv_qa must be an AutoMirroredImageView, or assigning the lookup result fails
   * with ClassCastException.
   */
  @NonNull
  public final AutoMirroredImageView ivQa;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final LinearLayout llSex;

  /**
   * Called only from bind, after all eight children have been found.
   */
  private HomeLayoutDailyLogPeriodBloodTextureBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNoSex, @NonNull CheckBox cbProtected, @NonNull CheckBox cbUnprotected,
      @NonNull CheckBox cbWithdrawal, @NonNull ImageView ivModified,
      @NonNull AutoMirroredImageView ivQa, @NonNull LinearLayout layTitle,
      @NonNull LinearLayout llSex) {
    this.rootView = rootView;
    this.cbNoSex = cbNoSex;
    this.cbProtected = cbProtected;
    this.cbUnprotected = cbUnprotected;
    this.cbWithdrawal = cbWithdrawal;
    this.ivModified = ivModified;
    this.ivQa = ivQa;
    this.layTitle = layTitle;
    this.llSex = llSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodTextureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent and no attachment; the caller adds the root to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodTextureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the layout root. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_layout_daily_log_period_blood_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogPeriodBloodTextureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Checks run from cb_no_sex to ll_sex in this order. If the four check boxes resolve but
    // iv_modified is missing, id is R.id.iv_modified at the break, and the later views are never
    // looked up.
    missingId: {
      id = R.id.cb_no_sex;
      CheckBox cbNoSex = ViewBindings.findChildViewById(rootView, id);
      if (cbNoSex == null) {
        break missingId;
      }

      id = R.id.cb_protected;
      CheckBox cbProtected = ViewBindings.findChildViewById(rootView, id);
      if (cbProtected == null) {
        break missingId;
      }

      id = R.id.cb_unprotected;
      CheckBox cbUnprotected = ViewBindings.findChildViewById(rootView, id);
      if (cbUnprotected == null) {
        break missingId;
      }

      id = R.id.cb_withdrawal;
      CheckBox cbWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (cbWithdrawal == null) {
        break missingId;
      }

      id = R.id.iv_modified;
      ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
      if (ivModified == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      // All eight children were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new HomeLayoutDailyLogPeriodBloodTextureBinding((LinearLayout) rootView, cbNoSex,
          cbProtected, cbUnprotected, cbWithdrawal, ivModified, ivQa, layTitle, llSex);
    }
    // getResourceName maps the stored ID back to its name, so the failure points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

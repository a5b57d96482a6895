/*
 * Holds final references to the fourteen child views of the home_activity_medication_pill layout
 * under its RelativeLayout root, so callers skip repeated lookups. Either inflate overload builds
 * the tree from that layout and passes it to bind, which finds each child by ID and only then
 * calls the private constructor. A binding therefore exists only when every view was found, and
 * its references never change afterwards.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityMedicationPillBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout with another root type fails there
   * with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final AutoMirroredImageView ivNumber;

  @NonNull
  public final AutoMirroredImageView ivType;

  @NonNull
  public final LinearLayout llAddNewReminder;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final RelativeLayout rlReminder;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final SwipeMenuRecyclerView swipeRecyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvType;

  /**
   * Private so bind is the only way in; it stores references without checks, relying on bind to
   * have rejected nulls.
   */
  private HomeActivityMedicationPillBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etName, @NonNull AutoMirroredImageView ivNumber,
      @NonNull AutoMirroredImageView ivType, @NonNull LinearLayout llAddNewReminder,
      @NonNull LinearLayout llName, @NonNull RelativeLayout rlNumber,
      @NonNull RelativeLayout rlReminder, @NonNull RelativeLayout rlType,
      @NonNull SwitchButton sbSwitch, @NonNull SwipeMenuRecyclerView swipeRecyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvNumber, @NonNull TextView tvSave,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivNumber = ivNumber;
    this.ivType = ivType;
    this.llAddNewReminder = llAddNewReminder;
    this.llName = llName;
    this.rlNumber = rlNumber;
    this.rlReminder = rlReminder;
    this.rlType = rlType;
    this.sbSwitch = sbSwitch;
    this.swipeRecyclerView = swipeRecyclerView;
    this.tvCancel = tvCancel;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container and the
   * caller must place it.
   */
  @NonNull
  public static HomeActivityMedicationPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMedicationPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is still passed so the root can take layout
    // params for that parent, and attaching happens just below.
    View root = inflater.inflate(R.layout.home_activity_medication_pill, parent, false);
    // A true attachToParent needs a non-null parent, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMedicationPillBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step stores its ID in id, then breaks out on null; reaching the end means all fourteen
    // views exist. For example, if et_name is found but iv_number is not, id equals R.id.iv_number
    // at the break, later IDs are never checked, and only that first missing view is reported.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_number;
      AutoMirroredImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AutoMirroredImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_add_new_reminder;
      LinearLayout llAddNewReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewReminder == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.rl_reminder;
      RelativeLayout rlReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      SwipeMenuRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view passed in and not one of
      // its children.
      return new HomeActivityMedicationPillBinding((RelativeLayout) rootView, etName, ivNumber,
          ivType, llAddNewReminder, llName, rlNumber, rlReminder, rlType, sbSwitch,
          swipeRecyclerView, tvCancel, tvNumber, tvSave, tvType);
    }
    // Turns the numeric ID into its resource name so the message names the missing view instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

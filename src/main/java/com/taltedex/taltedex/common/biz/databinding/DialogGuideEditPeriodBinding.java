/*
 * Holds typed references to the views of the edit-period guide dialog layout, whose root is a
 * ConstraintLayout. A binding is made either by inflate, which always ends in bind, or by calling
 * bind on an already inflated view. bind looks up thirteen child views in a fixed order and builds
 * the object only when every one is found; otherwise it throws naming the first missing id. All
 * fields are final, so a binding never changes after construction.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;

public final class DialogGuideEditPeriodBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnSave;

  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final ConstraintLayout flReplay;

  @NonNull
  public final ConstraintLayout flSave;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivF;

  @NonNull
  public final ImageView ivSaveDown;

  @NonNull
  public final Space space;

  @NonNull
  public final RTextView tvDesc;

  @NonNull
  public final RTextView tvGot;

  @NonNull
  public final RTextView tvReplay;

  @NonNull
  public final RTextView tvSaveDesc;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogGuideEditPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnSave, @NonNull RecyclerView calendarView,
      @NonNull ConstraintLayout flReplay, @NonNull ConstraintLayout flSave,
      @NonNull ImageView ivDown, @NonNull ImageView ivF, @NonNull ImageView ivSaveDown,
      @NonNull Space space, @NonNull RTextView tvDesc, @NonNull RTextView tvGot,
      @NonNull RTextView tvReplay, @NonNull RTextView tvSaveDesc, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.calendarView = calendarView;
    this.flReplay = flReplay;
    this.flSave = flSave;
    this.ivDown = ivDown;
    this.ivF = ivF;
    this.ivSaveDown = ivSaveDown;
    this.space = space;
    this.tvDesc = tvDesc;
    this.tvGot = tvGot;
    this.tvReplay = tvReplay;
    this.tvSaveDesc = tvSaveDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideEditPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideEditPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; attaching is left to the next step,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_edit_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideEditPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // order is reported.
      id = R.id.btn_save;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent.
      RTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_replay;
      ConstraintLayout flReplay = ViewBindings.findChildViewById(rootView, id);
      if (flReplay == null) {
        break missingId;
      }

      id = R.id.fl_save;
      ConstraintLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_f;
      ImageView ivF = ViewBindings.findChildViewById(rootView, id);
      if (ivF == null) {
        break missingId;
      }

      id = R.id.iv_save_down;
      ImageView ivSaveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveDown == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_got;
      RTextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      RTextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_save_desc;
      RTextView tvSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogGuideEditPeriodBinding((ConstraintLayout) rootView, btnSave, calendarView,
          flReplay, flSave, ivDown, ivF, ivSaveDown, space, tvDesc, tvGot, tvReplay, tvSaveDesc,
          tvTip);
    }
    // Example: if calendar_view is missing, id still holds R.id.calendar_view from its assignment,
    // and getResourceName turns it into a full name ending in id/calendar_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

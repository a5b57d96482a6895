/*
 * Binds the dialog_new_common_message layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up twelve child views by id and
 * hands them, with the root, to the private constructor. Every field is final and set once, so a
 * binding either holds all twelve views or is never created, because bind throws rather than
 * returning part of a binding. The root must be a FrameLayout, since bind casts it to one.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;

public final class DialogNewCommonMessageBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Callers add or show the whole layout through getRoot, while the
   * public fields reach its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox alertCheckbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final TextView tvCheckbox;

  /**
   * tvFirst, tvLeft, tvRight and tvSecond are typed as RTextView. If the layout puts another view
   * type under one of these ids, bind fails with a ClassCastException at the assignment, not with
   * the missing-view error.
   */
  @NonNull
  public final RTextView tvFirst;

  @NonNull
  public final RTextView tvLeft;

  @NonNull
  public final RTextView tvRight;

  @NonNull
  public final RTextView tvSecond;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogNewCommonMessageBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox alertCheckbox, @NonNull ImageView ivClose, @NonNull LinearLayout llCheckbox,
      @NonNull LinearLayout llHorizontal, @NonNull TextView tvCheckbox, @NonNull RTextView tvFirst,
      @NonNull RTextView tvLeft, @NonNull RTextView tvRight, @NonNull RTextView tvSecond,
      @NonNull TextView tvText, @NonNull TextView tvThree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertCheckbox = alertCheckbox;
    this.ivClose = ivClose;
    this.llCheckbox = llCheckbox;
    this.llHorizontal = llHorizontal;
    this.tvCheckbox = tvCheckbox;
    this.tvFirst = tvFirst;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSecond = tvSecond;
    this.tvText = tvText;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and nothing is attached.
   */
  @NonNull
  public static DialogNewCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. inflate(..., parent, true) would return the parent instead
    // of the layout's root. Passing parent with false still lets it supply layout params.
    View root = inflater.inflate(AppResources.layout.dialog_new_common_message, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCommonMessageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found. For example, if alert_checkbox is found but
    // iv_close is not, the block exits at iv_close and the error names iv_close.
    missingId: {
      id = AppResources.id.alert_checkbox;
      CheckBox alertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.ll_horizontal;
      LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = AppResources.id.tv_checkbox;
      TextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.tv_first;
      RTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = AppResources.id.tv_left;
      RTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_right;
      RTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_second;
      RTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root view is not a FrameLayout.
      return new DialogNewCommonMessageBinding((FrameLayout) rootView, alertCheckbox, ivClose,
          llCheckbox, llHorizontal, tvCheckbox, tvFirst, tvLeft, tvRight, tvSecond, tvText, tvThree,
          tvTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/iv_close, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return of bind and of both inflate methods: no caller ever
    // receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

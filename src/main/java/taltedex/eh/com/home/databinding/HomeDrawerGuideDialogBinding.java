/*
 * Binds the views of the home_drawer_guide_dialog layout, whose root is a ConstraintLayout: two
 * images, a line view, a SpecialTextView and an RTextView. Both inflate overloads build the layout
 * and hand it to bind. bind requires all five children by id. If one is missing, bind throws a
 * NullPointerException with that view's resource name; otherwise it returns a binding with every
 * field set.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.SpecialTextView;

/**
 * Binding wrapper for {@code AppResources.layout.home_drawer_guide_dialog}
 */
public final class HomeDrawerGuideDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivFinger;

  /**
   * Kept as a plain View, so a view of any type with this id satisfies bind.
   */
  public final View line;

  public final SpecialTextView tvText;

  public final RTextView tvTipText;

  private HomeDrawerGuideDialogBinding(ConstraintLayout rootView, ImageView ivClose,
      ImageView ivFinger, View line, SpecialTextView tvText, RTextView tvTipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFinger = ivFinger;
    this.line = line;
    this.tvText = tvText;
    this.tvTipText = tvTipText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeDrawerGuideDialogBinding inflate(LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static HomeDrawerGuideDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_drawer_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDrawerGuideDialogBinding bind(View rootView) {
    // Tracks the id of the current lookup, so after a break the message names the view that was
    // not found.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      SpecialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip_text;
      RTextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a ConstraintLayout.
      return new HomeDrawerGuideDialogBinding((ConstraintLayout) rootView, ivClose, ivFinger, line, tvText, tvTipText);
    }
    // Reached only through break missingId, after the first missing child; the ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

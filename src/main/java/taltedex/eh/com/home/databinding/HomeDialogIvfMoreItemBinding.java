/*
 * Binds a small layout with a FrameLayout root, an editable content field, a title text and a line
 * view to typed fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the three children in order and either returns an instance with all of them set or
 * throws a NullPointerException naming the first missing ID.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogIvfMoreItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Declared as an editable AppCompatEditText, so the view behind this ID must be that class or a
   * subclass.
   */
  public final AppCompatEditText tvContent;

  public final AppCompatTextView tvTitle;

  public final View vLine;

  /**
   * Private, so bind is the only way to build one, and it passes only non-null children.
   */
  private HomeDialogIvfMoreItemBinding(FrameLayout rootView, AppCompatEditText tvContent,
      AppCompatTextView tvTitle, View vLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeDialogIvfMoreItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogIvfMoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attach is false, inflate returns the layout's own FrameLayout root, which bind then
    // casts.
    View root = inflater.inflate(AppResources.layout.home_dialog_ivf_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogIvfMoreItemBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = AppResources.id.tv_content;
      AppCompatEditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      // Typed as a plain View, so any widget class with this ID passes; only its absence stops
      // binding.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The layout's top view must be a FrameLayout, or this cast throws ClassCastException.
      return new HomeDialogIvfMoreItemBinding((FrameLayout) rootView, tvContent, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

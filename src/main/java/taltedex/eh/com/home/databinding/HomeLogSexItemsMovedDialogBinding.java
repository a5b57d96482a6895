/*
 * Binds a dialog layout whose root is a FrameLayout and exposes that root both through getRoot and
 * as the field vGotIt. inflate loads the layout and passes the root to bind, which does no child
 * lookup at all.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeLogSexItemsMovedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child view, so anything set on it applies to
   * the whole root.
   */
  @NonNull
  public final FrameLayout vGotIt;

  private HomeLogSexItemsMovedDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vGotIt) {
    this.rootView = rootView;
    this.vGotIt = vGotIt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLogSexItemsMovedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLogSexItemsMovedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens in the next step. That step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_log_sex_items_moved_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLogSexItemsMovedDialogBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming the argument, because the cast below would
    // otherwise let null through into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout vGotIt = (FrameLayout) rootView;

    return new HomeLogSexItemsMovedDialogBinding((FrameLayout) rootView, vGotIt);
  }
}

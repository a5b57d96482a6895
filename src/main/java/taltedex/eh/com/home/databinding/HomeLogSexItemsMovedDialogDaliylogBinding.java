/*
 * Binds a dialog layout whose root is a FrameLayout; bind reuses that root as the vGotIt field
 * rather than searching for a child. Each inflate overload inflates the layout resource and
 * delegates to bind, so both paths return the same kind of instance.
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

public final class HomeLogSexItemsMovedDialogDaliylogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout vGotIt;

  private HomeLogSexItemsMovedDialogDaliylogBinding(@NonNull FrameLayout rootView,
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
  public static HomeLogSexItemsMovedDialogDaliylogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLogSexItemsMovedDialogDaliylogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_log_sex_items_moved_dialog_daliylog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLogSexItemsMovedDialogDaliylogBinding bind(@NonNull View rootView) {
    // Checked explicitly, since the cast on the next line would accept null without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type causes ClassCastException here.
    FrameLayout vGotIt = (FrameLayout) rootView;

    return new HomeLogSexItemsMovedDialogDaliylogBinding((FrameLayout) rootView, vGotIt);
  }
}

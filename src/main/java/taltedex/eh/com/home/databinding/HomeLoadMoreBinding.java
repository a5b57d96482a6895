/*
 * Binds a FrameLayout root and five child views: three FrameLayouts, one LinearLayout and a
 * TextView. inflate inflates the layout and defers to bind, which finds each child by id in a
 * fixed order and throws at the first missing one. The class only hands out references and never
 * changes the visibility or content of any view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLoadMoreBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and getRoot returns it typed as such.
   */
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so the view at btn_try_again may be a TextView or any subclass of it,
   * such as Button.
   */
  public final TextView btnTryAgain;

  public final FrameLayout flComplete;

  public final FrameLayout flLoading;

  public final FrameLayout flNoData;

  public final LinearLayout llError;

  private HomeLoadMoreBinding(FrameLayout rootView, TextView btnTryAgain, FrameLayout flComplete,
      FrameLayout flLoading, FrameLayout flNoData, LinearLayout llError) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.flComplete = flComplete;
    this.flLoading = flLoading;
    this.flNoData = flNoData;
    this.llError = llError;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeLoadMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; addView attaches when asked, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLoadMoreBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If, say, fl_loading is missing, btn_try_again and fl_complete were found, id holds
    // fl_loading's value, and fl_no_data and ll_error are never looked up.
    missingId: {
      id = AppResources.id.btn_try_again;
      TextView btnTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = AppResources.id.fl_complete;
      FrameLayout flComplete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flComplete == null) {
        break missingId;
      }

      id = AppResources.id.fl_loading;
      FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = AppResources.id.fl_no_data;
      FrameLayout flNoData = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }

      id = AppResources.id.ll_error;
      LinearLayout llError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here.
      return new HomeLoadMoreBinding((FrameLayout) rootView, btnTryAgain, flComplete, flLoading,
          flNoData, llError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_tab_layout layout. The root LinearLayout doubles as llTabRoot, and ll_parent and
 * v_tab_top_divider are found by id beneath it. inflate passes the new root to bind, which checks
 * ll_parent first and then the divider, throwing a NullPointerException that names the first one
 * missing.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ViewTabLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id. Unlike llTabRoot, this is a separate LinearLayout inside the root.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * The same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llTabRoot;

  /**
   * Held as a plain View, so bind accepts any view type with this id.
   */
  @NonNull
  public final View vTabTopDivider;

  private ViewTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llTabRoot, @NonNull View vTabTopDivider) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llTabRoot = llTabRoot;
    this.vTabTopDivider = vTabTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root, which bind needs in order to treat it as
    // llTabRoot.
    View root = inflater.inflate(AppResources.layout.view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the divider, so if both ll_parent and v_tab_top_divider are missing, the
      // message names ll_parent.
      id = AppResources.id.ll_parent;
      LinearLayout llParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // Taken from the root by cast without a null check. The same cast repeats when the root
      // field is passed to the constructor.
      LinearLayout llTabRoot = (LinearLayout) rootView;
      id = AppResources.id.v_tab_top_divider;
      View vTabTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTabTopDivider == null) {
        break missingId;
      }

      return new ViewTabLayoutBinding((LinearLayout) rootView, llParent, llTabRoot,
          vTabTopDivider);
    }
    // id holds whichever lookup failed last before the break, either ll_parent or
    // v_tab_top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

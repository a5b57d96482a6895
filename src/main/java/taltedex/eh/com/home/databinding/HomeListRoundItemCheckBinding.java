/*
 * Binds a LinearLayout root and its single TextView child, found by id; inflate inflates the
 * layout and defers to bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeListRoundItemCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTime;

  /**
   * Private; only bind creates instances, and only after tvTime was found.
   */
  private HomeListRoundItemCheckBinding(LinearLayout rootView, TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeListRoundItemCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeListRoundItemCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false; attachment, when asked, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.home_list_round_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeListRoundItemCheckBinding bind(View rootView) {
    // With one view there is no labeled block; a null lookup throws directly with the resource
    // name of this id.
    int id = AppResources.id.tv_time;
    TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new HomeListRoundItemCheckBinding((LinearLayout) rootView, tvTime);
  }
}

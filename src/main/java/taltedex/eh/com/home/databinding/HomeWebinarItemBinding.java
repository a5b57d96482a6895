/*
 * Binds a home_webinar_item view, rooted in an RLinearLayout, to its CircleImageView and TextView
 * so a caller can fill an item through fields. inflate builds the tree and hands it to bind, which
 * finds both children by id and constructs the binding. A missing child stops bind with a
 * NullPointerException naming that child's id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public final class HomeWebinarItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final CircleImageView ivDr;

  @NonNull
  public final TextView tvDrName;

  private HomeWebinarItemBinding(@NonNull RLinearLayout rootView, @NonNull CircleImageView ivDr,
      @NonNull TextView tvDrName) {
    this.rootView = rootView;
    this.ivDr = ivDr;
    this.tvDrName = tvDrName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebinarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebinarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // the actual add happens only in the check below.
    View root = inflater.inflate(AppResources.layout.home_webinar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebinarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_dr is looked up first, so if both children are absent the error names iv_dr, not
      // tv_dr_name.
      id = AppResources.id.iv_dr;
      CircleImageView ivDr = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDr == null) {
        break missingId;
      }

      id = AppResources.id.tv_dr_name;
      TextView tvDrName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDrName == null) {
        break missingId;
      }

      // The cast requires an RLinearLayout root; another root type throws ClassCastException after
      // both lookups succeed.
      return new HomeWebinarItemBinding((RLinearLayout) rootView, ivDr, tvDrName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

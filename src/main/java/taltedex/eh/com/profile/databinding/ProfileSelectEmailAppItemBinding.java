/*
 * Binds one entry of the email app list: an RLinearLayout root with an icon ImageView and an
 * app-name TextView. Each inflate call builds a new tree and passes it to bind. bind finds the
 * icon, then the name, by id. It throws NullPointerException with the resource name of the first
 * one missing, and otherwise returns a holder whose fields are fixed for its lifetime.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileSelectEmailAppItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  private ProfileSelectEmailAppItemBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectEmailAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectEmailAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_select_email_app_item, parent, false);
    // parent must be non-null here; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectEmailAppItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only tv_app_name is absent, the icon lookup passes, id is set to tv_app_name and the
    // break reports that name.
    missingId: {
      id = ProfileResourceIds.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_app_name;
      TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ProfileSelectEmailAppItemBinding((RLinearLayout) rootView, ivIcon, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a settings row whose RelativeLayout root holds an arrow icon, two text views and a
 * divider. inflate creates the row and delegates to bind. bind searches for four children by id
 * and also exposes the root itself as rlBg, so rootView and rlBg are the same object. A missing
 * child ends bind with a NullPointerException carrying that child's resource name.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoMirroredImageView ivProfileArrow;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvProfileSet;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  private ProfileViewSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoMirroredImageView ivProfileArrow, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvProfileSet, @NonNull TextView tvText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivProfileArrow = ivProfileArrow;
    this.rlBg = rlBg;
    this.tvProfileSet = tvProfileSet;
    this.tvText = tvText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only supplies layout params. Attaching is left to addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_profile_arrow;
      AutoMirroredImageView ivProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileArrow == null) {
        break missingId;
      }

      // rlBg is the root, not a child, because findChildViewById skips the view it starts from.
      // This cast runs only after the arrow is found, so a non-RelativeLayout root throws
      // ClassCastException here rather than at the start.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // The remaining three lookups follow the same pattern. A null result breaks out with id
      // still naming that view, e.g. tv_profile_set when it alone is absent.
      id = ProfileResourceIds.id.tv_profile_set;
      TextView tvProfileSet = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSet == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ProfileViewSettingItemBinding((RelativeLayout) rootView, ivProfileArrow, rlBg,
          tvProfileSet, tvText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device section header layout, a ConstraintLayout root holding an upgrade icon, a
 * version container and two text views. inflate inflates the layout and passes its root to bind.
 * bind finds the four children by id in a fixed order and throws on the first one that is absent.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDevicesSectionItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class once all children are
   * found.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivSectionUpgrade;

  public final RLinearLayout layoutSectionVersion;

  public final TextView tvSectionTitle;

  public final TextView tvSectionVersion;

  private ProfileDevicesSectionItemBinding(ConstraintLayout rootView, ImageView ivSectionUpgrade,
      RLinearLayout layoutSectionVersion, TextView tvSectionTitle, TextView tvSectionVersion) {
    this.rootView = rootView;
    this.ivSectionUpgrade = ivSectionUpgrade;
    this.layoutSectionVersion = layoutSectionVersion;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSectionVersion = tvSectionVersion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each search, so a null result breaks out with id naming that view. For
   * example, if tv_section_title is missing, the message ends in id/tv_section_title and
   * tv_section_version is not checked.
   */
  public static ProfileDevicesSectionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_section_upgrade;
      ImageView ivSectionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionUpgrade == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_section_version;
      RLinearLayout layoutSectionVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionVersion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_section_version;
      TextView tvSectionVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root of another class fails here with
      // ClassCastException.
      return new ProfileDevicesSectionItemBinding((ConstraintLayout) rootView, ivSectionUpgrade,
          layoutSectionVersion, tvSectionTitle, tvSectionVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileDevicesSectionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDevicesSectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

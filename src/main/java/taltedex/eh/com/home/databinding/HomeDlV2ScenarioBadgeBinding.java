/*
 * Binds the three views of the home_dl_v2_scenario_badge layout. This layout is inflated straight
 * into a caller's container, and that container then becomes the binding's root. bind finds the
 * icon, the badge container and the text by id, and throws a NullPointerException naming the first
 * one that is missing.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_dl_v2_scenario_badge}
 */
public final class HomeDlV2ScenarioBadgeBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container was passed in, not a view created from
   * the layout.
   */
  private final View rootView;

  public final ImageView homeDlV2BadgeIcon;

  public final RLinearLayout homeDlV2BadgeRoot;

  public final TextView homeDlV2BadgeText;

  private HomeDlV2ScenarioBadgeBinding(View rootView, ImageView homeDlV2BadgeIcon,
      RLinearLayout homeDlV2BadgeRoot, TextView homeDlV2BadgeText) {
    this.rootView = rootView;
    this.homeDlV2BadgeIcon = homeDlV2BadgeIcon;
    this.homeDlV2BadgeRoot = homeDlV2BadgeRoot;
    this.homeDlV2BadgeText = homeDlV2BadgeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: there is no overload without one, and null is rejected before inflating.
   */
  public static HomeDlV2ScenarioBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent at once, so bind then
    // searches parent rather than a returned root.
    inflater.inflate(AppResources.layout.home_dl_v2_scenario_badge, parent);
    return bind(parent);
  }

  public static HomeDlV2ScenarioBadgeBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.home_dl_v2_badge_icon;
      ImageView homeDlV2BadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2BadgeIcon == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_badge_root;
      RLinearLayout homeDlV2BadgeRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2BadgeRoot == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_badge_text;
      TextView homeDlV2BadgeText = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2BadgeText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the three ids can be bound.
      return new HomeDlV2ScenarioBadgeBinding(rootView, homeDlV2BadgeIcon, homeDlV2BadgeRoot,
          homeDlV2BadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

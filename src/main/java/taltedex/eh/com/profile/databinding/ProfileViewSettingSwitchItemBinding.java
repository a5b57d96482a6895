/*
 * Binds a settings row made of a RelativeLayout root with a switch, a label and a divider. inflate
 * builds the row, attaches it to a parent when asked, and calls bind. bind casts the root, finds
 * the three children by id, and throws naming the first one missing. rlBg and rootView end up as
 * the same object.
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

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewSettingSwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  private ProfileViewSettingSwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBg, @NonNull SwitchButton sbSwitch, @NonNull TextView tvText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.sbSwitch = sbSwitch;
    this.tvText = tvText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params. addView
    // then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewSettingSwitchItemBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for, since findChildViewById looks only below it. Because the
    // cast comes before any lookup, a root of another type fails with ClassCastException even when
    // every child exists.
    RelativeLayout rlBg = (RelativeLayout) rootView;

    int id;
    // sb_switch, tv_text and view_line are checked in that order. For example, if both tv_text and
    // view_line are missing, only tv_text is reported.
    missingId: {
      id = ProfileResourceIds.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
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

      return new ProfileViewSettingSwitchItemBinding((RelativeLayout) rootView, rlBg, sbSwitch,
          tvText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

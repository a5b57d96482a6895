/*
 * Binds a settings row whose RelativeLayout root holds a label, a divider and an RLinearLayout
 * container with two RTextViews. inflate creates the row, attaches it if asked, and hands it to
 * bind. bind needs all five children by id and builds the binding only when every one is found;
 * the root cast comes last.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewSettingUnitItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RLinearLayout llUnit;

  @NonNull
  public final RTextView tvLeft;

  @NonNull
  public final RTextView tvRight;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  private ProfileViewSettingUnitItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RLinearLayout llUnit, @NonNull RTextView tvLeft, @NonNull RTextView tvRight,
      @NonNull TextView tvText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llUnit = llUnit;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvText = tvText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSettingUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewSettingUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. addView performs any
    // attach and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_setting_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewSettingUnitItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order ll_unit, tv_left, tv_right, tv_text, view_line, and the first
    // null leaves its id in id. For example, if only tv_right is absent, the first two succeed,
    // the third check breaks, and the exception names tv_right.
    missingId: {
      id = ProfileResourceIds.id.ll_unit;
      // The generic result is cast on assignment. If the id belongs to a view of another class,
      // this line throws ClassCastException rather than reaching the null check.
      RLinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_left;
      RTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_right;
      RTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      return new ProfileViewSettingUnitItemBinding((RelativeLayout) rootView, llUnit, tvLeft,
          tvRight, tvText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

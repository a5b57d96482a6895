/*
 * Binds the profile_item_delete_account layout. Its root is an RLinearLayout from the com.ruffian
 * widget library, holding a TextView and an RView from the same library. Both inflate overloads
 * delegate to bind. bind resolves the two child ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileItemDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final RView vSelect;

  /**
   * Called only from bind, once both child views have been found.
   */
  private ProfileItemDeleteAccountBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvText, @NonNull RView vSelect) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item's own root. Attaching, when requested,
    // happens afterwards through addView.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_item_delete_account, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemDeleteAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tv_text is checked before v_select. If both are absent, the error names tv_text.
    missingId: {
      id = ProfileResourceIds.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_select;
      RView vSelect = (RView) ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an RLinearLayout.
      return new ProfileItemDeleteAccountBinding((RLinearLayout) rootView, tvText, vSelect);
    }
    // Builds the message from the resource name of the id that failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

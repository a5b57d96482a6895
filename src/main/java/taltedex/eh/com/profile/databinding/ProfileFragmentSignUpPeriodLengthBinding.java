/*
 * View binding for a layout whose RelativeLayout root holds one ProfileNumberPickerView with ID
 * picker. The parameterless-parent inflate passes null and false to the full overload, which
 * inflates and then calls bind. bind returns the binding, or throws a NullPointerException naming
 * the ID it could not find.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.widget.ProfileNumberPickerView;

public final class ProfileFragmentSignUpPeriodLengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileNumberPickerView picker;

  private ProfileFragmentSignUpPeriodLengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileNumberPickerView picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentSignUpPeriodLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentSignUpPeriodLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment_sign_up_period_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentSignUpPeriodLengthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before the lookup lets the break leave it on the missing view, here always
    // R.id.picker.
    missingId: {
      id = R.id.picker;
      ProfileNumberPickerView picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ProfileFragmentSignUpPeriodLengthBinding((RelativeLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

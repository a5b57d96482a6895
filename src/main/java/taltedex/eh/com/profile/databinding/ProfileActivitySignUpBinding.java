/*
 * Binds the sign-up layout, whose RelativeLayout root is exposed both through getRoot and as
 * cSurvey, and whose only looked-up child is the NoScrollViewPager vpSignUp. Inflating and binding
 * follow one path: inflate, optionally attach to parent, then bind, which throws if the pager id
 * is absent.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;

public final class ProfileActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cSurvey;

  @NonNull
  public final NoScrollViewPager vpSignUp;

  private ProfileActivitySignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cSurvey, @NonNull NoScrollViewPager vpSignUp) {
    this.rootView = rootView;
    this.cSurvey = cSurvey;
    this.vpSignUp = vpSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_sign_up, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cSurvey is the root itself, cast without a lookup; a root of another class raises
      // ClassCastException here.
      RelativeLayout cSurvey = (RelativeLayout) rootView;

      id = ProfileResourceIds.id.vp_sign_up;
      NoScrollViewPager vpSignUp = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpSignUp == null) {
        break missingId;
      }

      return new ProfileActivitySignUpBinding((RelativeLayout) rootView, cSurvey, vpSignUp);
    }
    // id can only hold vp_sign_up here, the single lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

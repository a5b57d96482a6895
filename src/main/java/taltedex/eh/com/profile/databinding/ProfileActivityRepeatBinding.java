/*
 * Binds the profile_activity_repeat layout to a RadioGroup and four RadioButtons (everyday,
 * everyweek, everymonth, never) under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up the group and each button by id and builds the binding only when all
 * five are present; otherwise it throws naming the first missing id.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityRepeatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup rgGroup;

  public final RadioButton typeEveryday;

  public final RadioButton typeEverymonth;

  public final RadioButton typeEveryweek;

  public final RadioButton typeNever;

  /**
   * The four RadioButtons share one type, so the argument order here and in bind must match or the
   * buttons land in the wrong fields without any compile error.
   */
  private ProfileActivityRepeatBinding(LinearLayout rootView, RadioGroup rgGroup,
      RadioButton typeEveryday, RadioButton typeEverymonth, RadioButton typeEveryweek,
      RadioButton typeNever) {
    this.rootView = rootView;
    this.rgGroup = rgGroup;
    this.typeEveryday = typeEveryday;
    this.typeEverymonth = typeEverymonth;
    this.typeEveryweek = typeEveryweek;
    this.typeNever = typeNever;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityRepeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityRepeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and attaching is left to addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityRepeatBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The group is checked first, then the buttons in field order: everyday, everymonth,
    // everyweek, never. If rg_group and type_never are both missing, only rg_group is reported.
    missingId: {
      id = ProfileResourceIds.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      // Each button is looked up from the root rather than from rgGroup, so the binding does not
      // check that the buttons sit inside the group.
      id = ProfileResourceIds.id.type_everyday;
      RadioButton typeEveryday = ViewBindings.findChildViewById(rootView, id);
      if (typeEveryday == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.type_everymonth;
      RadioButton typeEverymonth = ViewBindings.findChildViewById(rootView, id);
      if (typeEverymonth == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.type_everyweek;
      RadioButton typeEveryweek = ViewBindings.findChildViewById(rootView, id);
      if (typeEveryweek == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.type_never;
      RadioButton typeNever = ViewBindings.findChildViewById(rootView, id);
      if (typeNever == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new ProfileActivityRepeatBinding((LinearLayout) rootView, rgGroup, typeEveryday,
          typeEverymonth, typeEveryweek, typeNever);
    }
    // The failing id is turned into package:id/name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

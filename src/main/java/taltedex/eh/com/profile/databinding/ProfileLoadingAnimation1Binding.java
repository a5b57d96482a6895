/*
 * Binds the profile_loading_animation1 layout: a LinearLayout root with four AppCompatTextViews,
 * named first, second-left, second-right and third. Both inflate overloads delegate to bind. bind
 * resolves the four ids in that order and throws a NullPointerException naming the first one
 * missing. A successful bind returns a binding whose public final fields hold the four text views.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileLoadingAnimation1Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecondLeft;

  @NonNull
  public final AppCompatTextView tvSecondRight;

  @NonNull
  public final AppCompatTextView tvThird;

  /**
   * Only bind calls this, once all four text views have been found.
   */
  private ProfileLoadingAnimation1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecondLeft,
      @NonNull AppCompatTextView tvSecondRight, @NonNull AppCompatTextView tvThird) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecondLeft = tvSecondLeft;
    this.tvSecondRight = tvSecondRight;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoadingAnimation1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoadingAnimation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not the parent.
    // Attaching happens below if asked.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_loading_animation1, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoadingAnimation1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run tv_first, tv_second_left, tv_second_right, tv_third. If tv_second_right and
    // tv_third are both missing, only tv_second_right is reported.
    missingId: {
      id = ProfileResourceIds.id.tv_first;
      // The cast requires the view with this id to be an AppCompatTextView. A plain TextView under
      // the same id would throw ClassCastException.
      AppCompatTextView tvFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_second_left;
      AppCompatTextView tvSecondLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLeft == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_second_right;
      AppCompatTextView tvSecondRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRight == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_third;
      AppCompatTextView tvThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ProfileLoadingAnimation1Binding((LinearLayout) rootView, tvFirst, tvSecondLeft,
          tvSecondRight, tvThird);
    }
    // id is left at the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pregnancy story item layout, whose RLinearLayout root also serves as the rlFirst
 * field, together with a text view with ID tv_desc. Inflation ends in bind, which casts the root
 * once for rlFirst and again for the root field. bind looks up only tv_desc, and throws with that
 * ID if it is absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyStoryItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The same object as the root returned by getRoot; bind fills both from one cast of rootView.
   */
  @NonNull
  public final RLinearLayout rlFirst;

  @NonNull
  public final TextView tvDesc;

  private HomePregnancyStoryItemBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout rlFirst, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rlFirst = rlFirst;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps parent-derived layout params
    // while the flag controls attachment.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup is needed because the field is the root itself, and id is not set here; a root
      // of another type throws ClassCastException before any lookup.
      RLinearLayout rlFirst = (RLinearLayout) rootView;

      // tv_desc is the only lookup, so any missing-view message from this method names tv_desc.
      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new HomePregnancyStoryItemBinding((RLinearLayout) rootView, rlFirst, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed binding for the pregnancy popup layout: a LinearLayout root holding a text view and a view
 * with ID v_down. Inflation ends in bind, which looks up tv_text and then v_down. When both are
 * missing, the error therefore names tv_text.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Declared as a plain View, so the layout can use any view type under v_down without breaking
   * the typed lookup.
   */
  @NonNull
  public final View vDown;

  private HomePregnancyPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull View vDown) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vDown = vDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment waits for the attachToParent check so
    // the inflater never adds the root twice.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyPopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order; with tv_text present and v_down missing, id has already
    // been moved to v_down, so the message names v_down.
    missingId: {
      id = AppResources.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.v_down;
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type ends in ClassCastException instead
      // of the missing-view exception.
      return new HomePregnancyPopBinding((LinearLayout) rootView, tvText, vDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

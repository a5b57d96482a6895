/*
 * Binds the home_cycle_status_prompt_v3 layout, a LinearLayout root with two required TextViews,
 * to typed fields. inflate builds the tree and passes its root to bind. bind finds tv_desc and
 * then tv_title, and either returns the binding or throws naming the first one missing.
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

public final class HomeCycleStatusPromptV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private HomeCycleStatusPromptV3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCycleStatusPromptV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleStatusPromptV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_cycle_status_prompt_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleStatusPromptV3Binding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      id = taltedex.eh.com.home.AppResources.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is called on the root of a different layout.
      return new HomeCycleStatusPromptV3Binding((LinearLayout) rootView, tvDesc, tvTitle);
    }
    // Reached only through break, so id holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

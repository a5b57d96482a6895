/*
 * Binds the main_more_pop layout, whose LinearLayout root holds an icon, a text view and a plain
 * view. The inflate overloads inflate the layout and hand the root to bind. bind looks up the
 * three children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class MainMorePopBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vDown;

  /**
   * Private, so only bind creates instances, and only once all three children are found.
   */
  private MainMorePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull TextView tvText, @NonNull View vDown) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.tvText = tvText;
    this.vDown = vDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. Attaching is done separately
    // below, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.main_more_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMorePopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = AppResources.id.iv_icon1;
      ImageView ivIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.v_down;
      // v_down is kept as a plain View, so any view type with this id is accepted.
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MainMorePopBinding((LinearLayout) rootView, ivIcon1, tvText, vDown);
    }
    // Builds the message from the full resource name of the missing id, for example tv_text if
    // that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

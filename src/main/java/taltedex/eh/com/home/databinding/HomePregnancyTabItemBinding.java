/*
 * Binds the pregnancy tab item layout, a RelativeLayout root holding a text view with ID tv_name
 * and a view with ID v_point, to typed fields. Both inflate overloads inflate the layout and call
 * bind, which finds the two children in that order. bind casts the root and throws an exception
 * naming the first child it cannot find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The tab's text view, found by tv_name before v_point is looked up.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Declared as a plain View, so the layout can use any view type under v_point.
   */
  @NonNull
  public final View vPoint;

  private HomePregnancyTabItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull View vPoint) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied and the item stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens below only when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyTabItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If tv_name and v_point are both missing, the break happens on tv_name, so the message names
    // tv_name.
    missingId: {
      id = AppResources.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new HomePregnancyTabItemBinding((RelativeLayout) rootView, tvName, vPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

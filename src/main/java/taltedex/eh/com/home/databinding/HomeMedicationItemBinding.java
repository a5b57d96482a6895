/*
 * Binds a row layout rooted at a RelativeLayout with one TextView and one plain View. The inflate
 * overloads produce the view tree and hand it to bind. bind finds both children by id and throws
 * if either is absent.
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

public final class HomeMedicationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPill;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup without a cast.
   */
  @NonNull
  public final View viewLine;

  private HomeMedicationItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPill,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvPill = tvPill;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMedicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMedicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given. If attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_medication_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMedicationItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // tv_pill is checked first, so when both ids are missing the message names tv_pill.
    missingId: {
      id = AppResources.id.tv_pill;
      TextView tvPill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPill == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      // No cast here because the field is a View, unlike tvPill above, where a view of the wrong
      // type throws ClassCastException.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a view other than a
      // RelativeLayout.
      return new HomeMedicationItemBinding((RelativeLayout) rootView, tvPill, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_frag_pregnancy layout, a ConstraintLayout root that must contain one
 * RecyclerView. The inflate overloads build the view tree and pass it to bind. bind looks the
 * RecyclerView up by ID and either builds the binding or throws a NullPointerException that names
 * the missing ID.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeFragPregnancyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rv;

  private HomeFragPregnancyBinding(ConstraintLayout rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeFragPregnancyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFragPregnancyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_frag_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragPregnancyBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because any other type makes this cast throw
      // ClassCastException.
      return new HomeFragPregnancyBinding((ConstraintLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

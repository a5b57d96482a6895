/*
 * Maps the home_community_list layout onto typed fields: an RLinearLayout root holding a
 * RecyclerView, an RTextView and a spacer view. inflate builds the layout and hands its root to
 * bind, which returns a binding only when all three children are found.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeCommunityListBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final RecyclerView rv;

  public final RTextView tvAccess;

  public final View vSpace;

  private HomeCommunityListBinding(RLinearLayout rootView, RecyclerView rv, RTextView tvAccess,
      View vSpace) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvAccess = tvAccess;
    this.vSpace = vSpace;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityListBinding bind(View rootView) {
    int id;
    // If rv is missing, the block exits at once with id still set to rv, so the later children are
    // not looked up and the exception names rv.
    missingId: {
      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.tv_access;
      RTextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = AppResources.id.v_space;
      // Looked up as a plain View, so any view type carrying v_space satisfies it.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new HomeCommunityListBinding((RLinearLayout) rootView, rv, tvAccess, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommunityListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_community_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; addView runs before bind, so a missing child still throws
      // after the view has already been attached.
      parent.addView(root);
    }
    return bind(root);
  }
}

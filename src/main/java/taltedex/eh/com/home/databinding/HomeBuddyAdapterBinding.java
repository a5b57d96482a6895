/*
 * Gives typed access to the four child views of home_buddy_adapter, whose root is an
 * RLinearLayout. inflate builds the tree and passes its root to bind. bind looks up each child by
 * ID and throws a NullPointerException naming the first ID it cannot resolve, so every field of a
 * returned binding was found in the layout.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeBuddyAdapterBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final AppCompatImageView ivHeader;

  public final RTextView tvBuddyBottom;

  public final TextView tvBuddyText;

  public final AppCompatTextView tvName;

  private HomeBuddyAdapterBinding(RLinearLayout rootView, AppCompatImageView ivHeader,
      RTextView tvBuddyBottom, TextView tvBuddyText, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvBuddyBottom = tvBuddyBottom;
    this.tvBuddyText = tvBuddyText;
    this.tvName = tvName;
  }

  /**
   * Narrows the return type to RLinearLayout, so callers can use the root as that widget without a
   * cast.
   */
  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeBuddyAdapterBinding bind(View view) {
    int id;
    // Lookups go iv_header, tv_buddy_bottom, tv_buddy_text, tv_name. id is updated before each one
    // so the throw below can name whichever was absent, for example tv_buddy_text when the first
    // two resolve.
    missingId: {
      id = AppResources.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(view, id);
      if (ivHeader != null) {
        id = AppResources.id.tv_buddy_bottom;
        RTextView tvBuddyBottom = ViewBindings.findChildViewById(view, id);
        if (tvBuddyBottom != null) {
          id = AppResources.id.tv_buddy_text;
          TextView tvBuddyText = ViewBindings.findChildViewById(view, id);
          if (tvBuddyText != null) {
            id = AppResources.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName != null) {
              return new HomeBuddyAdapterBinding((RLinearLayout) view, ivHeader, tvBuddyBottom,
                  tvBuddyText, tvName);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeBuddyAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBuddyAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the view handed to bind. Because the root is added
    // to the parent here instead, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_buddy_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

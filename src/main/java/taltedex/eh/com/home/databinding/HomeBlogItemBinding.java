/*
 * Binds the home_blog_item layout. inflate builds the tree, and bind resolves three text children
 * by id and also exposes the LinearLayout root as llBlogItem. A missing child ends binding with a
 * NullPointerException naming its id.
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

public final class HomeBlogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root by cast rather than
   * by lookup.
   */
  @NonNull
  public final LinearLayout llBlogItem;

  @NonNull
  public final TextView tvBlogCounts;

  @NonNull
  public final TextView tvBlogTime;

  @NonNull
  public final TextView tvBlogTitle;

  private HomeBlogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBlogItem,
      @NonNull TextView tvBlogCounts, @NonNull TextView tvBlogTime, @NonNull TextView tvBlogTitle) {
    this.rootView = rootView;
    this.llBlogItem = llBlogItem;
    this.tvBlogCounts = tvBlogCounts;
    this.tvBlogTime = tvBlogTime;
    this.tvBlogTitle = tvBlogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned and bound; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.home_blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlogItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches the root's children rather than the root itself, so the root is
      // taken directly. This cast runs before any lookup, so a root that is not a LinearLayout
      // fails here with ClassCastException before any missing child is reported.
      LinearLayout llBlogItem = (LinearLayout) rootView;

      id = AppResources.id.tv_blog_counts;
      TextView tvBlogCounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlogCounts == null) {
        break missingId;
      }

      id = AppResources.id.tv_blog_time;
      TextView tvBlogTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_blog_title;
      TextView tvBlogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      return new HomeBlogItemBinding((LinearLayout) rootView, llBlogItem, tvBlogCounts, tvBlogTime,
          tvBlogTitle);
    }
    // Example: with tv_blog_counts found but tv_blog_time missing, id holds tv_blog_time's id and
    // the message names it; tv_blog_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

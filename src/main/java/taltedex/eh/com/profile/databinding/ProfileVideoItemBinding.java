/*
 * Binds the inflated profile_video_item layout to typed fields for its LinearLayout root and three
 * text views. Either inflate overload builds the view tree and hands it to bind. bind resolves
 * each child by id and creates the binding; it can also wrap a row inflated elsewhere.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, under the name of the outer container.
   */
  @NonNull
  public final LinearLayout llBlogItem;

  @NonNull
  public final TextView tvBlogCounts;

  @NonNull
  public final TextView tvBlogTime;

  @NonNull
  public final TextView tvBlogTitle;

  private ProfileVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBlogItem, @NonNull TextView tvBlogCounts,
      @NonNull TextView tvBlogTime, @NonNull TextView tvBlogTitle) {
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
  public static ProfileVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileVideoItemBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, because findChildViewById searches only below the
    // view it is given. A root that is not a LinearLayout fails here with ClassCastException,
    // before any id check.
    LinearLayout llBlogItem = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found.
    // For example, if tv_blog_counts exists but tv_blog_time does not, the message names
    // tv_blog_time and tv_blog_title is never searched.
    missingId: {
      id = ProfileResourceIds.id.tv_blog_counts;
      TextView tvBlogCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogCounts == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_blog_time;
      TextView tvBlogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTime == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_blog_title;
      TextView tvBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      return new ProfileVideoItemBinding((LinearLayout) rootView, llBlogItem, tvBlogCounts,
          tvBlogTime, tvBlogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_new_insights_list: a Toolbar, two TextViews under tv_blogs and tv_videos, and a
 * NoScrollViewPager under viewPager, inside a LinearLayout root. The inflate methods create the
 * tree and delegate to bind. bind resolves the children in that order and returns a binding whose
 * fields cannot be reassigned. If a child is missing, it throws with the first missing ID's
 * resource name.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;

public final class ActivityNewInsightsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlogs;

  @NonNull
  public final TextView tvVideos;

  /**
   * Its resource ID is viewPager in camel case, unlike the snake_case IDs of the other views, so
   * the layout must declare exactly that name.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityNewInsightsListBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView tvBlogs, @NonNull TextView tvVideos,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBlogs = tvBlogs;
    this.tvVideos = tvVideos;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewInsightsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewInsightsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(AppResources.layout.activity_new_insights_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewInsightsListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Order is toolbar, tv_blogs, tv_videos, viewPager; with tv_videos and viewPager both missing,
    // the message names only tv_videos.
    missingId: {
      id = AppResources.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_blogs;
      TextView tvBlogs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlogs == null) {
        break missingId;
      }

      id = AppResources.id.tv_videos;
      TextView tvVideos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideos == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      // The view under viewPager must be a NoScrollViewPager or a subclass, or this cast throws
      // ClassCastException.
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all four lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityNewInsightsListBinding((LinearLayout) rootView, toolbar, tvBlogs, tvVideos,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

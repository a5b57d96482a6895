/*
 * Binds the fragment_blog layout. The inflate overloads build the tree, and bind looks up three
 * children in order: a MultiStateView, a TwinklingRefreshLayout and a RecyclerView. Only when all
 * three are found does bind construct the binding around a LinearLayout root; the first missing
 * one ends the lookup with a NullPointerException naming its id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.view.MultiStateView;

public final class FragmentBlogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the class bind casts the inflated root to.
   */
  private final LinearLayout rootView;

  public final MultiStateView layMultiStateView;

  public final TwinklingRefreshLayout layRefresh;

  public final RecyclerView viewBlog;

  private FragmentBlogBinding(LinearLayout rootView,
      MultiStateView layMultiStateView, TwinklingRefreshLayout layRefresh,
      RecyclerView viewBlog) {
    this.rootView = rootView;
    this.layMultiStateView = layMultiStateView;
    this.layRefresh = layRefresh;
    this.viewBlog = viewBlog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBlogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBlogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs;
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(AppResources.layout.fragment_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBlogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, so the first missing view, checked from
    // lay_multi_state_view onward, is the one reported.
    missingId: {
      id = AppResources.id.lay_multi_state_view;
      MultiStateView layMultiStateView = (MultiStateView) ViewBindings.findChildViewById(rootView, id);
      if (layMultiStateView == null) {
        break missingId;
      }

      id = AppResources.id.lay_refresh;
      TwinklingRefreshLayout layRefresh = (TwinklingRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = AppResources.id.view_blog;
      RecyclerView viewBlog = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewBlog == null) {
        break missingId;
      }

      return new FragmentBlogBinding((LinearLayout) rootView, layMultiStateView, layRefresh,
          viewBlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

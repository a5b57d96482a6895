/*
 * Binds the fragment_group layout, whose LinearLayout root must contain a WebView with id
 * web_group; inflate builds the tree and bind checks for that single child, throwing a
 * NullPointerException with the resource name when it is absent.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class FragmentGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView webGroup;

  /**
   * Only bind calls this, after confirming webGroup is non-null.
   */
  private FragmentGroupBinding(LinearLayout rootView, WebView webGroup) {
    this.rootView = rootView;
    this.webGroup = webGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the manual
    // addView below attaches it only when requested.
    View root = inflater.inflate(AppResources.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupBinding bind(View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.web_group;
      WebView webGroup = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webGroup == null) {
        break missingId;
      }

      return new FragmentGroupBinding((LinearLayout) rootView, webGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

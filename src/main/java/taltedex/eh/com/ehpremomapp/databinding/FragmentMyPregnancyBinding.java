/*
 * Binds the fragment_my_pregnancy layout, exposing its single MyWebView child and its LinearLayout
 * root; inflate builds the tree and bind fails with a NullPointerException naming web_my_pregnancy
 * if that child is missing.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltedex.taltedex.common.biz.view.MyWebView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class FragmentMyPregnancyBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the app's MyWebView, so bind's cast fails with a ClassCastException if the layout
   * declares a different class for this id.
   */
  public final MyWebView webMyPregnancy;

  private FragmentMyPregnancyBinding(LinearLayout rootView,
      MyWebView webMyPregnancy) {
    this.rootView = rootView;
    this.webMyPregnancy = webMyPregnancy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyPregnancyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyPregnancyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_my_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyPregnancyBinding bind(View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports web_my_pregnancy; the return inside the
    // block is reached only when the view was found.
    missingId: {
      id = AppResources.id.web_my_pregnancy;
      MyWebView webMyPregnancy = (MyWebView) ViewBindings.findChildViewById(rootView, id);
      if (webMyPregnancy == null) {
        break missingId;
      }

      return new FragmentMyPregnancyBinding((LinearLayout) rootView, webMyPregnancy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

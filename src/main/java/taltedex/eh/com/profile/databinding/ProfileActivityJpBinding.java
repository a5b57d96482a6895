/*
 * Binds the profile_activity_jp layout, a LinearLayout root holding one WebView, to typed fields.
 * inflate builds the tree and passes its root to bind, which requires web_view_jp to be present
 * and throws naming it when it is not.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityJpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView webViewJp;

  private ProfileActivityJpBinding(LinearLayout rootView, WebView webViewJp) {
    this.rootView = rootView;
    this.webViewJp = webViewJp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityJpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityJpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; the view is added by addView when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityJpBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // There is a single lookup, so the only id this can report is web_view_jp. The root must be a
    // LinearLayout, or the cast in the constructor call throws.
    missingId: {
      id = ProfileResourceIds.id.web_view_jp;
      WebView webViewJp = ViewBindings.findChildViewById(rootView, id);
      if (webViewJp == null) {
        break missingId;
      }

      return new ProfileActivityJpBinding((LinearLayout) rootView, webViewJp);
    }
    // Reached only when the WebView is absent. The message carries its full package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

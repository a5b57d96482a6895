/*
 * Binds the terms layout, whose RelativeLayout root is exposed both through getRoot and as
 * profileActivityTerm, with one required child, a WebView. bind takes the root as is, looks up the
 * webview id, and throws a NullPointerException naming it if absent.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityTermBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout profileActivityTerm;

  @NonNull
  public final WebView webview;

  private ProfileActivityTermBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileActivityTerm, @NonNull WebView webview) {
    this.rootView = rootView;
    this.profileActivityTerm = profileActivityTerm;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_term, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityTermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, so this field and getRoot return the same object; no null check is needed
      // because rootView is the argument.
      RelativeLayout profileActivityTerm = (RelativeLayout) rootView;

      id = ProfileResourceIds.id.webview;
      // The only lookup in this binding, so the error path after the block always reports webview.
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ProfileActivityTermBinding((RelativeLayout) rootView, profileActivityTerm, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

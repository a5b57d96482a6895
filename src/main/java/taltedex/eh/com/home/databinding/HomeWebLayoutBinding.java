/*
 * Binds the home_web_layout tree, whose root is an RLinearLayout, to one typed reference: the
 * EHWebView found by id. inflate creates the tree and passes its root to bind, which finds the web
 * view and builds the binding, or throws if it is absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeWebLayoutBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final EHWebView ehWebview;

  private HomeWebLayoutBinding(@NonNull RLinearLayout rootView, @NonNull EHWebView ehWebview) {
    this.rootView = rootView;
    this.ehWebview = ehWebview;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(AppResources.layout.home_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is used; a miss is reported directly with this
    // id's resource name.
    int id = AppResources.id.eh_webview;
    EHWebView ehWebview = (EHWebView) ViewBindings.findChildViewById(rootView, id);
    if (ehWebview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the view passed in is not an RLinearLayout.
    return new HomeWebLayoutBinding((RLinearLayout) rootView, ehWebview);
  }
}

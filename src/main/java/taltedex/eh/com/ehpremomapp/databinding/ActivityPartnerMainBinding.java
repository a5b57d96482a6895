/*
 * Binds the activity_partner_main layout, a FrameLayout root that contains another FrameLayout and
 * an EHWebView, found by the IDs ll_fy and view_cache. Unlike in several other bindings, the root
 * is not exposed as a named field; only getRoot returns it.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltedex.taltedex.common.biz.view.EHWebView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityPartnerMainBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the passed view to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final FrameLayout llFy;

  public final EHWebView viewCache;

  private ActivityPartnerMainBinding(FrameLayout rootView, FrameLayout llFy, EHWebView viewCache) {
    this.rootView = rootView;
    this.llFy = llFy;
    this.viewCache = viewCache;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPartnerMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPartnerMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_partner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPartnerMainBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // ll_fy is looked up first, so if both children are absent the exception names ll_fy.
    missingId: {
      id = AppResources.id.ll_fy;
      FrameLayout llFy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFy == null) {
        break missingId;
      }

      id = AppResources.id.view_cache;
      EHWebView viewCache = (EHWebView) ViewBindings.findChildViewById(rootView, id);
      if (viewCache == null) {
        break missingId;
      }

      return new ActivityPartnerMainBinding((FrameLayout) rootView, llFy, viewCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

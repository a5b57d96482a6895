/*
 * Binds activity_main, whose FrameLayout root holds a FrameLayout, two ImageViews, an included
 * layout and an EHWebView. bind looks each one up in order. The main_content view is not stored
 * itself; it is passed to MainContentBinding.bind, so that field holds a nested binding for the
 * included layout. A missing view stops the lookups at the first gap and throws with its resource
 * name.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.view.EHWebView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flHomeAct;

  @NonNull
  public final ImageView ivActClose;

  @NonNull
  public final ImageView ivActImg;

  /**
   * A binding rather than a view; the included layout's children are reached through its own
   * fields.
   */
  @NonNull
  public final MainContentBinding mainContent;

  /**
   * The view under view_cache must be an EHWebView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EHWebView viewCache;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHomeAct, @NonNull ImageView ivActClose,
      @NonNull ImageView ivActImg, @NonNull MainContentBinding mainContent,
      @NonNull EHWebView viewCache) {
    this.rootView = rootView;
    this.flHomeAct = flHomeAct;
    this.ivActClose = ivActClose;
    this.ivActImg = ivActImg;
    this.mainContent = mainContent;
    this.viewCache = viewCache;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the optional attach below needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Order is fl_home_act, iv_act_close, iv_act_img, main_content, view_cache; with iv_act_img
    // and view_cache both missing, only iv_act_img is named.
    missingId: {
      id = AppResources.id.fl_home_act;
      FrameLayout flHomeAct = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHomeAct == null) {
        break missingId;
      }

      id = AppResources.id.iv_act_close;
      ImageView ivActClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_act_img;
      ImageView ivActImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActImg == null) {
        break missingId;
      }

      id = AppResources.id.main_content;
      // Kept as a plain View, because it is only handed on to the nested binding.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // Runs before view_cache is checked, so the nested binding is built even when the view_cache
      // lookup then fails; any exception thrown by MainContentBinding.bind passes straight out of
      // this method, since nothing here catches it.
      MainContentBinding binding_mainContent = MainContentBinding.bind(mainContent);

      id = AppResources.id.view_cache;
      EHWebView viewCache = (EHWebView) ViewBindings.findChildViewById(rootView, id);
      if (viewCache == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, flHomeAct, ivActClose, ivActImg,
          binding_mainContent, viewCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

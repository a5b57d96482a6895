/*
 * Binds the biz_activity_webview layout: a LinearLayout root holding a Lottie animation, close and
 * video frames, a progress bar, a loading background view and a MyWebView. inflate() inflates
 * detached, optionally attaches, and passes the view to bind(). bind() looks up six children by id
 * in a fixed order and throws NullPointerException naming the first missing one. layRoot is not
 * looked up; it is the root itself.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.view.MyWebView;

public final class BizActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * The same object as rootView, since bind() passes the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vLoadingBg;

  @NonNull
  public final MyWebView webView;

  private BizActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout flVideo, @NonNull LinearLayout layRoot,
      @NonNull ProgressBar progressBar, @NonNull View vLoadingBg, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.flVideo = flVideo;
    this.layRoot = layRoot;
    this.progressBar = progressBar;
    this.vLoadingBg = vLoadingBg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.biz_activity_webview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, a missing
    // progress_bar is reported even if web_view is also absent, because it is checked first.
    missingId: {
      id = AppResources.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = AppResources.id.btn_close;
      FrameLayout btnClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.fl_video;
      FrameLayout flVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      // layRoot needs no lookup, so it cannot cause a missing-id error; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = AppResources.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.v_loading_bg;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View vLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingBg == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      MyWebView webView = (MyWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and layRoot are passed as the same instance.
      return new BizActivityWebviewBinding((LinearLayout) rootView, animationView, btnClose,
          flVideo, layRoot, progressBar, vLoadingBg, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web page activity's six view fields (root layout, progress bar, web view, error view,
 * close button and video container) and attaches debounced click listeners that call
 * fullScreenClose and onBtnTryAgainClicked. The try-again button gets a listener but no field, so
 * only the saved viewBtnTryAgain reference lets unbind detach it. After unbind every field and
 * both saved views are null, and the binding cannot be used again.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.view.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBtnClose;

  /**
   * The only reference to the try-again button, which has no field on the activity.
   */
  private View viewBtnTryAgain;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
    // errorView is taken as a plain View, so only its presence is checked, not its type.
    target.errorView = Utils.findRequiredView(source, R.id.lay_error_view, "field 'lay_error_view'");
    // The same view serves as the closeButton field and as the target of fullScreenClose().
    View viewById = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'fullScreenClose'");
    target.closeButton = viewById;
    viewBtnClose = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fullScreenClose();
      }
    });
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    View viewById1 = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onBtnTryAgainClicked'");
    viewBtnTryAgain = viewById1;
    viewById1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnTryAgainClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Copying target to a local before nulling the field lets the rest of unbind work on it, while
    // a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.progressBar = null;
    target.webView = null;
    target.errorView = null;
    target.closeButton = null;
    target.videoContainer = null;

    // Done through the saved view references, because target.closeButton is already null here.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
  }
}

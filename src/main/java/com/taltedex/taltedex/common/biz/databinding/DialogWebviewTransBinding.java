/*
 * Binds the dialog_webview_trans layout to its close button, content frame, loading panel,
 * progress bar and WebView. The root LinearLayout is also exposed as layRoot. inflate creates the
 * tree from the layout resource and hands it to bind. bind looks up the five children by id in
 * order and builds the binding only if every lookup succeeds; otherwise it throws with the name of
 * the first missing view.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

public final class DialogWebviewTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose is declared as a FrameLayout, so the view under btn_close must be a FrameLayout or a
   * subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final LinearLayout layLoading;

  /**
   * Not looked up: bind assigns the root itself, so layRoot and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only found here. This class applies no settings or content to the WebView.
   */
  @NonNull
  public final WebView webView;

  private DialogWebviewTransBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout layContent, @NonNull LinearLayout layLoading,
      @NonNull LinearLayout layRoot, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layContent = layContent;
    this.layLoading = layLoading;
    this.layRoot = layRoot;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the dialog's own root. The parent, if any, only supplies
    // layout params unless attachToParent adds the root below.
    View root = inflater.inflate(AppResources.layout.dialog_webview_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewTransBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Each step records its id before searching, so after a break id names the child that was
    // absent. For example, if btn_close and lay_content exist but lay_loading does not, the
    // message names lay_loading.
    missingId: {
      id = AppResources.id.btn_close;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.lay_content;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = AppResources.id.lay_loading;
      LinearLayout layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }

      // Takes the root as layRoot with no lookup. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = AppResources.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebviewTransBinding((LinearLayout) rootView, btnClose, layContent, layLoading,
          layRoot, progressBar, webView);
    }
    // Turns the failing id into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

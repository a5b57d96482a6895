/*
 * Binds the biz_fragment_webview layout: a LinearLayout root with one EHWebView child. inflate()
 * inflates detached, optionally adds the view to the parent, and calls bind(). bind() throws
 * NullPointerException naming eh_view when that child is absent.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.view.EHWebView;

public final class BizFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EHWebView ehView;

  private BizFragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull EHWebView ehView) {
    this.rootView = rootView;
    this.ehView = ehView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.biz_fragment_webview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizFragmentWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, the single break always reports eh_view.
    missingId: {
      id = AppResources.id.eh_view;
      EHWebView ehView = (EHWebView) ViewBindings.findChildViewById(rootView, id);
      if (ehView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new BizFragmentWebviewBinding((LinearLayout) rootView, ehView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_simple_list_data layout: a FrameLayout root holding a MultiStateView, a
 * TwinklingRefreshLayout and a RecyclerView. Both inflate methods end in bind(), which finds each
 * child by id and throws NullPointerException naming the first one that is missing.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.utillibrary.view.MultiStateView;

public final class ActivitySimpleListDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateView layMultiStateView;

  @NonNull
  public final TwinklingRefreshLayout layRefresh;

  @NonNull
  public final RecyclerView rvData;

  private ActivitySimpleListDataBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateView layMultiStateView, @NonNull TwinklingRefreshLayout layRefresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.layMultiStateView = layMultiStateView;
    this.layRefresh = layRefresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching so that addView below controls attachment.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.activity_simple_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleListDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id. For example, if
    // lay_refresh is absent, the message names lay_refresh, and later ids are never checked.
    missingId: {
      id = AppResources.id.lay_multi_state_view;
      MultiStateView layMultiStateView = (MultiStateView) ViewBindings.findChildViewById(rootView, id);
      if (layMultiStateView == null) {
        break missingId;
      }

      id = AppResources.id.lay_refresh;
      TwinklingRefreshLayout layRefresh = (TwinklingRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = AppResources.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new ActivitySimpleListDataBinding((FrameLayout) rootView, layMultiStateView,
          layRefresh, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

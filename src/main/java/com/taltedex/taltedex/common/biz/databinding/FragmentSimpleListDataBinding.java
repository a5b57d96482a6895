/*
 * Binds the fragment_simple_list_data layout: a FrameLayout root holding a MultiStateView, a
 * TwinklingRefreshLayout and a RecyclerView. inflate creates the tree from the layout resource and
 * passes its root to bind. bind finds the three children by id and returns a binding only when all
 * three are present. A missing child makes bind throw a NullPointerException naming that view's
 * resource.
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

public final class FragmentSimpleListDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateView layMultiStateView;

  @NonNull
  public final TwinklingRefreshLayout layRefresh;

  /**
   * This class sets no adapter or layout manager on rvData. The caller must set both before rows
   * appear.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentSimpleListDataBinding(@NonNull FrameLayout rootView,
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
  public static FragmentSimpleListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached, so the layout's root is what gets
    // bound. attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_simple_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleListDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // The three lookups run in the order multi-state view, refresh layout, list. id keeps the one
    // being tried, so a break reports the first absent view.
    missingId: {
      id = AppResources.id.lay_multi_state_view;
      MultiStateView layMultiStateView = ViewBindings.findChildViewById(rootView, id);
      if (layMultiStateView == null) {
        break missingId;
      }

      id = AppResources.id.lay_refresh;
      TwinklingRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = AppResources.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentSimpleListDataBinding((FrameLayout) rootView, layMultiStateView,
          layRefresh, rvData);
    }
    // Looks up the resource name of the failing id so the message shows it in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

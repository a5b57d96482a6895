/*
 * Binds the list activity's RecyclerView, TwinklingRefreshLayout and MultiStateView fields by id,
 * looking them up under the window's decor view unless another root is given, and sets them back
 * to null on unbind.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.utillibrary.view.MultiStateView;

public class SimpleDataListActivity_ViewBinding implements Unbinder {
  private SimpleDataListActivity target;

  @UiThread
  public SimpleDataListActivity_ViewBinding(SimpleDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleDataListActivity_ViewBinding(SimpleDataListActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent under source or the view has another type, so
    // a layout without these ids fails here and not later when the field is used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", TwinklingRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.lay_multi_state_view, "field 'layMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}

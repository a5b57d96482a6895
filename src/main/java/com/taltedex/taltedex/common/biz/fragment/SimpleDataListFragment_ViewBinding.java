/*
 * Attaches a SimpleDataListFragment to the list, the pull-to-refresh container and the multi-state
 * view found in its layout, writing each one straight into the fragment's fields. unbind()
 * detaches them again and throws if it is called a second time.
 */
package com.taltedex.taltedex.common.biz.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.utillibrary.view.MultiStateView;

public class SimpleDataListFragment_ViewBinding implements Unbinder {
  private SimpleDataListFragment target;

  @UiThread
  public SimpleDataListFragment_ViewBinding(SimpleDataListFragment target, View source) {
    this.target = target;

    // All three ids must exist under source with the given classes, or the library throws while
    // binding. The quoted text only labels the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", TwinklingRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.lay_multi_state_view, "field 'layMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above.
    this.target = null;

    // From here on these fields are null, so fragment code that runs afterwards must not use them.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}

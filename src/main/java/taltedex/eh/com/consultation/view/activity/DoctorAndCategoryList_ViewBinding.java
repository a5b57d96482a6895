/*
 * Binds DoctorAndCategoryList's RecyclerView, pull-to-refresh container and multi-state view to
 * its layout. It attaches no click handlers. As a result, unbind() only nulls those three fields
 * after checking that the binding has not already been cleared.
 */
package taltedex.eh.com.consultation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.utillibrary.view.MultiStateView;

public class DoctorAndCategoryList_ViewBinding implements Unbinder {
  private DoctorAndCategoryList target;

  @UiThread
  public DoctorAndCategoryList_ViewBinding(DoctorAndCategoryList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAndCategoryList_ViewBinding(DoctorAndCategoryList target, View source) {
    this.target = target;

    // R here comes from the common.biz module, so these ids must exist in that module's resources,
    // not the consultation module's.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", TwinklingRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.lay_multi_state_view, "field 'layMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAndCategoryList target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}

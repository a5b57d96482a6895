/*
 * Looks up four views in MoreFragment's layout and stores them in its fields: the item list, the
 * membership title, the membership container and the discount label. unbind clears those fields
 * and may run only once.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.ehpremomapp.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class; the quoted text is
    // used only in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.membershipTitle = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.membershipLayout = Utils.findRequiredViewAsType(source, R.id.fl_membership, "field 'flMembership'", FrameLayout.class);
    // This view is looked up under tv_membership_discount_more, not under the id MainActivity uses
    // for its tvMembershipDiscount field.
    target.membershipDiscountView = Utils.findRequiredViewAsType(source, R.id.tv_membership_discount_more, "field 'tvMembershipDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.membershipTitle = null;
    target.membershipLayout = null;
    target.membershipDiscountView = null;
  }
}

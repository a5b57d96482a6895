/*
 * Binds ViewHolderLogWeight's fields to views under a root and routes debounced clicks on the unit
 * area and the weight text to holder.click. It keeps both clickable views so unbind can detach
 * their listeners. unbind clears the holder's six fields and both listeners, and throws if called
 * a second time.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderLogWeight_ViewBinding implements Unbinder {
  private ViewHolderLogWeight target;

  /**
   * This field and the next are held only so unbind can remove the click listeners.
   */
  private View llUnitView;

  private View tvWeightView;

  @UiThread
  public ViewHolderLogWeight_ViewBinding(ViewHolderLogWeight holder, View source) {
    this.target = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_unit, "field 'llUnit' and method 'click'");
    // unitLayout is taken as a plain View, so no type check applies to ll_unit.
    holder.unitLayout = view;
    this.llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.click(p0);
      }
    });
    // These views get no listener, so they are only looked up and type-checked; a missing id
    // throws here.
    holder.unitIcon = Utils.findRequiredViewAsType(source, R.id.iv_weight_util, "field 'ivWeightUtil'", ImageView.class);
    holder.kgText = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKG'", TextView.class);
    holder.lbText = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLB'", TextView.class);
    // Both clickable views share holder.click, which gets the tapped view and must tell them apart
    // from it.
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'click'");
    holder.weightText = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    this.tvWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.click(p0);
      }
    });
    holder.unitText = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderLogWeight target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.unitLayout = null;
    target.unitIcon = null;
    target.kgText = null;
    target.lbText = null;
    target.weightText = null;
    target.unitText = null;

    // Listeners are detached before the references are dropped, so later taps do not reach the
    // released holder.
    this.llUnitView.setOnClickListener(null);
    this.llUnitView = null;
    this.tvWeightView.setOnClickListener(null);
    this.tvWeightView = null;
  }
}

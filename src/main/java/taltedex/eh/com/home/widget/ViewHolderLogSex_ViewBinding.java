/*
 * Binds ViewHolderLogSex's six fields to views under a root and forwards each checkbox's
 * checked-state change to the holder's matching handler. The four checkbox views are also kept
 * here so unbind can remove their listeners. unbind nulls the holder's fields and listeners and
 * throws if it is called a second time. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderLogSex_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ViewHolderLogSex target;

  /**
   * This field and the next three are held only so unbind can remove the checked-change listeners.
   */
  private View noSexView;

  private View withdrawalView;

  private View protectedView;

  private View unprotectedView;

  @UiThread
  public ViewHolderLogSex_ViewBinding(ViewHolderLogSex holder, View source) {
    this.target = holder;

    View view;
    // ivModified needs no listener, so it is only looked up and type-checked.
    holder.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_no_sex, "field 'cbNoSex' and method 'onCbNoSexCheckedChanged'");
    holder.cbNoSex = Utils.castView(view, R.id.cb_no_sex, "field 'cbNoSex'", CheckBox.class);
    this.noSexView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        holder.onCbNoSexCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_withdrawal, "field 'cbWithdrawal' and method 'onCbWithdrawalCheckedChanged'");
    holder.cbWithdrawal = Utils.castView(view, R.id.cb_withdrawal, "field 'cbWithdrawal'", CheckBox.class);
    this.withdrawalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        holder.onCbWithdrawalCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_protected, "field 'cbProtected' and method 'onCbProtectedCheckedChanged'");
    holder.cbProtected = Utils.castView(view, R.id.cb_protected, "field 'cbProtected'", CheckBox.class);
    this.protectedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        holder.onCbProtectedCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_unprotected, "field 'cbUnprotected' and method 'onCbUnprotectedCheckedChanged'");
    holder.cbUnprotected = Utils.castView(view, R.id.cb_unprotected, "field 'cbUnprotected'", CheckBox.class);
    this.unprotectedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        holder.onCbUnprotectedCheckedChanged(p0, p1);
      }
    });
    // lay_title is required too, so a layout without it throws at bind time.
    holder.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderLogSex target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivModified = null;
    target.cbNoSex = null;
    target.cbWithdrawal = null;
    target.cbProtected = null;
    target.cbUnprotected = null;
    target.layTitle = null;

    ((CompoundButton) this.noSexView).setOnCheckedChangeListener(null);
    this.noSexView = null;
    ((CompoundButton) this.withdrawalView).setOnCheckedChangeListener(null);
    this.withdrawalView = null;
    ((CompoundButton) this.protectedView).setOnCheckedChangeListener(null);
    this.protectedView = null;
    ((CompoundButton) this.unprotectedView).setOnCheckedChangeListener(null);
    this.unprotectedView = null;
  }
}

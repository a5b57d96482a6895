/*
 * Binds a background view and two buttons from a source view onto a CancelPaymentDialog, and sends
 * clicks on the buttons to the dialog's leave and pay-now handlers. The constructor looks up each
 * required view and installs debounced click listeners. unbind() then drops those references and
 * listeners, and calling it a second time throws.
 */
package com.taltedex.taltedex.payment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.payment.R;

public class CancelPaymentDialog_ViewBinding implements Unbinder {
  private CancelPaymentDialog target;

  private View btnLeaveView;

  private View btnPayNowView;

  @UiThread
  public CancelPaymentDialog_ViewBinding(CancelPaymentDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, so a layout without lay_bg fails
    // here instead of leaving a null field.
    target.layBg = Utils.findRequiredView(source, R.id.lay_bg, "field 'layBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_leave, "field 'btnLeave' and method 'onBtnLeaveClicked'");
    target.btnLeave = view;
    btnLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeaveClicked();
      }
    });
    // The pay-now view only gets a listener and is kept locally; unlike btnLeave, it is never
    // assigned to a field on the target.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "method 'onBtnPayNowClicked'");
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelPaymentDialog target = this.target;
    // A null target marks that unbind has already run, so a repeated call is rejected rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layBg = null;
    target.btnLeave = null;
    btnLeaveView.setOnClickListener(null);
    btnLeaveView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
  }
}

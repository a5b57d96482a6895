/*
 * Binds DialogCardPaymentActivity's amount, message and card-input views and its pay button. It
 * also routes clicks on the pay button to onPayBtnClicked and clicks on the cancel area to
 * onBtnCancelClicked. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind() clears the four fields and both listeners, and it may
 * run only once.
 */
package com.taltedex.taltedex.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

public class DialogCardPaymentActivity_ViewBinding implements Unbinder {
  private DialogCardPaymentActivity target;

  private View btnPayView;

  /**
   * The cancel area has no field on the activity; this reference exists only so unbind() can
   * detach its listener.
   */
  private View cancelView;

  @UiThread
  public DialogCardPaymentActivity_ViewBinding(DialogCardPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCardPaymentActivity_ViewBinding(DialogCardPaymentActivity target, View source) {
    this.target = target;

    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.cardInput = Utils.findRequiredViewAsType(source, R.id.ciw_card, "field 'ciwCard'", CardInputWidget.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    // The pay view is found once, stored both on the activity and here, and cast to Button; a view
    // of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayBtnClicked'");
    target.payButton = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClicked();
      }
    });
    // Any view type with this id is accepted, because only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onBtnCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCardPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.cardInput = null;
    target.messageText = null;
    target.payButton = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    // The listeners are removed from the views held here, since the activity's fields are already
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Binds CardPaymentActivity's description, amount, message and card-input views and its pay
 * button, and forwards pay clicks to onPayBtnClicked. The one-argument constructor uses the
 * window's decor view as the root, so it works only after the activity's content view is set.
 * unbind() clears every field and the listener.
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

public class CardPaymentActivity_ViewBinding implements Unbinder {
  private CardPaymentActivity target;

  private View btnPayView;

  @UiThread
  public CardPaymentActivity_ViewBinding(CardPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPaymentActivity_ViewBinding(CardPaymentActivity target, View source) {
    this.target = target;

    // The quoted name appears only in the exception thrown when the view is missing or has the
    // wrong type, so it need not match the field name.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.ciw_card, "field 'ciwCard'", CardInputWidget.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayBtnClicked'");
    target.payButton = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Rapid repeated taps reach onPayBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPaymentActivity target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
    target.amountView = null;
    target.cardInputWidget = null;
    target.messageView = null;
    target.payButton = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

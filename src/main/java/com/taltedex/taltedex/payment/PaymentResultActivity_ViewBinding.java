/*
 * Binds PaymentResultActivity's two action buttons and four message views from the activity's
 * decor view or a given root. The calendar-reminder and order-detail buttons are cast to TextView
 * and get debouncing listeners that forward to their handlers. The message body, image, title and
 * content views are looked up after the buttons. If any lookup throws, the listeners already
 * attached stay in place, because the constructor does not undo earlier steps. unbind() clears all
 * six fields and both listeners, and it throws if called a second time.
 */
package com.taltedex.taltedex.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  /**
   * The button views are held here so unbind() can detach their listeners after the activity's
   * fields are cleared.
   */
  private View btnCalendarReminderView;

  private View btnOrderDetailView;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // The button is found once and then used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_calendar_reminder, "field 'btnCalendarReminder' and method 'onBtnCalendarReminderClicked'");
    target.calendarReminderButton = Utils.castView(view, R.id.btn_calendar_reminder, "field 'btnCalendarReminder'", TextView.class);
    btnCalendarReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCalendarReminderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onBtnOrderDetailClicked'");
    target.orderDetailButton = Utils.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'", TextView.class);
    btnOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOrderDetailClicked();
      }
    });
    // Lookup order has no effect on behaviour; each id is resolved on its own from the same root.
    target.htmlMessageBody = Utils.findRequiredViewAsType(source, R.id.ll_html_message_body, "field 'llMessageBody'", LinearLayout.class);
    target.messageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_resource, "field 'ivMessageResource'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarReminderButton = null;
    target.orderDetailButton = null;
    target.htmlMessageBody = null;
    target.messageImage = null;
    target.messageTitle = null;
    target.messageContent = null;

    // The listeners are removed through this class's own references because the target's button
    // fields were nulled just above.
    btnCalendarReminderView.setOnClickListener(null);
    btnCalendarReminderView = null;
    btnOrderDetailView.setOnClickListener(null);
    btnOrderDetailView = null;
  }
}

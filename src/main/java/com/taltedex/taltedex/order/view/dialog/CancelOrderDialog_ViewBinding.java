/*
 * Binds CancelOrderDialog's view fields and click handlers to the inflated dialog layout;
 * ButterKnife.bind in the dialog's builder() builds this class. The constructor looks up each view
 * by id, casts the three buttons to TextView, and gives each one a debouncing listener that
 * forwards to the matching dialog handler. unbind() clears the fields and listeners, and it can
 * run only once.
 */
package com.taltedex.taltedex.order.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.order.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  /**
   * The button views are also held here so unbind() can detach their listeners after it has
   * cleared the target's fields.
   */
  private View btnCloseView;

  private View btnConfirmView;

  private View btnOkView;

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout; the quoted text only appears
    // in that error.
    target.layBg = Utils.findRequiredView(source, R.id.lay_bg, "field 'layBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onBtnOkClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnClose = null;
    target.btnConfirm = null;
    target.btnOk = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

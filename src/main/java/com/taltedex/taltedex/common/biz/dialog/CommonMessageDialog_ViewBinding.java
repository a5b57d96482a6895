package com.taltedex.taltedex.common.biz.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.utillibrary.R;

/**
 * Assigns the dialog's view fields directly, so those fields cannot be private. unbind() releases
 * them.
 */
public class CommonMessageDialog_ViewBinding implements Unbinder {
  private CommonMessageDialog target;

  @UiThread
  public CommonMessageDialog_ViewBinding(CommonMessageDialog target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view is not of the given class.
    // All ten ids must exist in the layout.
    target.layBg = Utils.findRequiredViewAsType(source, R.id.lay_bg, "field 'layBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.layBtns = Utils.findRequiredViewAsType(source, R.id.lay_btns, "field 'layBtns'", LinearLayout.class);
    target.llReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder, "field 'llReminder'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // btnClose is bound as a plain View, so any view type may carry this id.
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnBelowDialog = Utils.findRequiredViewAsType(source, R.id.btn_below_dialog, "field 'btnBelowDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageDialog target = this.target;
    // Clearing target first means a second unbind() throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBg = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.layBtns = null;
    target.llReminder = null;
    target.ivAgree = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnClose = null;
    target.btnBelowDialog = null;
  }
}

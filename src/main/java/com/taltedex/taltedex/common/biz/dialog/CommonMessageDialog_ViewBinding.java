/*
 * Connects a CommonMessageDialog to the views of an inflated layout and later releases them. The
 * constructor looks up each id under the given source view and writes the result straight into the
 * dialog's fields, so the dialog can use them as soon as construction returns. unbind() undoes
 * this by nulling the same fields, and a binding can be unbound only once.
 */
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

public class CommonMessageDialog_ViewBinding implements Unbinder {
  private CommonMessageDialog target;

  @UiThread
  public CommonMessageDialog_ViewBinding(CommonMessageDialog target, View source) {
    this.target = target;

    // Each lookup is required. The library fails at once if the id is missing from the source
    // layout or the view is not of the requested class, so a layout edit that drops or retypes one
    // of these ids breaks dialog creation.
    target.layBg = Utils.findRequiredViewAsType(source, R.id.lay_bg, "field 'layBg'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageView'", TextView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.lay_btns, "field 'buttonsLayout'", LinearLayout.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.ll_reminder, "field 'reminderLayout'", LinearLayout.class);
    target.agreeIcon = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'agreeIcon'", ImageView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'rightButton'", TextView.class);
    // closeButton is bound as a plain View, so any view type may carry this id.
    target.closeButton = Utils.findRequiredView(source, R.id.btn_close, "field 'closeButton'");
    target.belowDialogButton = Utils.findRequiredViewAsType(source, R.id.btn_below_dialog, "field 'belowDialogButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageDialog target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above reject a repeated unbind().
    this.target = null;

    // After this the dialog's view fields are null, so dialog code that runs later must not touch
    // them.
    target.layBg = null;
    target.titleView = null;
    target.messageView = null;
    target.buttonsLayout = null;
    target.reminderLayout = null;
    target.agreeIcon = null;
    target.leftButton = null;
    target.rightButton = null;
    target.closeButton = null;
    target.belowDialogButton = null;
  }
}

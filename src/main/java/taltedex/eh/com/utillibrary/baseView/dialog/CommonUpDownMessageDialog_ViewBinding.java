/*
 * Follows ButterKnife's binding pattern for CommonUpDownMessageDialog. The dialog's call to
 * ButterKnife.bind(this, v) ends in this constructor, which assigns each bound field from the
 * inflated view. A missing id, or a view of the wrong type, throws an error that names the field.
 * unbind sets every field back to null and may be called only once.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.utillibrary.R;

public class CommonUpDownMessageDialog_ViewBinding implements Unbinder {
  private CommonUpDownMessageDialog target;

  @UiThread
  public CommonUpDownMessageDialog_ViewBinding(CommonUpDownMessageDialog target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message if the view is missing or
    // cannot be cast.
    target.layBg = Utils.findRequiredViewAsType(source, R.id.lay_bg, "field 'layBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.layBtns = Utils.findRequiredViewAsType(source, R.id.lay_btns, "field 'layBtns'", LinearLayout.class);
    target.llReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder, "field 'llReminder'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", TextView.class);
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", TextView.class);
    // btnClose and vLine are declared as plain View, so only their presence is checked, with no
    // type cast.
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnBelowDialog = Utils.findRequiredViewAsType(source, R.id.btn_below_dialog, "field 'btnBelowDialog'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonUpDownMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.layBg = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.layBtns = null;
    target.llReminder = null;
    target.ivAgree = null;
    target.btnDown = null;
    target.btnTop = null;
    target.btnClose = null;
    target.btnBelowDialog = null;
    target.vLine = null;
  }
}

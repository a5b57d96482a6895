/*
 * Fills the view fields of a ThirdPartyTermsDialog from its inflated layout and clears them again
 * in unbind(), which throws if it is called twice. The dialog's constructor triggers the filling
 * through ButterKnife.bind, so the fields are ready before it sizes the panel.
 */
package com.taltedex.taltedex.common.biz.third;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.R;

public class ThirdPartyTermsDialog_ViewBinding implements Unbinder {
  private ThirdPartyTermsDialog target;

  @UiThread
  public ThirdPartyTermsDialog_ViewBinding(ThirdPartyTermsDialog target, View source) {
    this.target = target;

    // Each id must be present under source with the stated class, or the library throws and the
    // dialog's constructor fails.
    target.layBg = Utils.findRequiredViewAsType(source, R.id.lay_bg, "field 'layBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.layBtns = Utils.findRequiredViewAsType(source, R.id.lay_btns, "field 'layBtns'", LinearLayout.class);
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", TextView.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", TextView.class);
    // btnClose is looked up as a plain View, so no class check applies to it.
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyTermsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above reject a second unbind().
    this.target = null;

    // After this, any dialog setter that touches a view field would hit null.
    target.layBg = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.layBtns = null;
    target.btnTop = null;
    target.btnDown = null;
    target.btnClose = null;
  }
}

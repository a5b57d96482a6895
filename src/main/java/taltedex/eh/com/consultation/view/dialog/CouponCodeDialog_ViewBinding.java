/*
 * Binds a CouponCodeDialog's views from a source view: it stores the code input and the paste area
 * in the dialog's fields, makes a long press on the paste area call onBtnPasteClicked, and makes a
 * click on the close button call onBtnCloseClicked. unbind may run only once after construction;
 * it clears those fields and listeners, and a second call throws IllegalStateException.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.utillibrary.view.CodeEditText;

public class CouponCodeDialog_ViewBinding implements Unbinder {
  private CouponCodeDialog target;

  private View view2184;

  private View view1048;

  @UiThread
  public CouponCodeDialog_ViewBinding(final CouponCodeDialog target, View source) {
    this.target = target;

    View view;
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.lay_code, "field 'layCode' and method 'onBtnPasteClicked'");
    target.layCode = view;
    view2184 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onBtnPasteClicked();
        // Returning true consumes the long press, so the view does not also treat the same press
        // as a click.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClicked'");
    view1048 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs on the
    // main thread, so a fast double tap calls onBtnCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.layCode = null;

    view2184.setOnLongClickListener(null);
    view2184 = null;
    view1048.setOnClickListener(null);
    view1048 = null;
  }
}

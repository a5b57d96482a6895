/*
 * Wires the update screen by filling the toolbar and update-button fields from the layout and
 * routing clicks on the button to onBtnUpdateClicked through a debouncing listener; unbind
 * reverses both steps and may be called only once.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  /**
   * Held separately so unbind() can remove the click listener after target.updateButton has been
   * set to null.
   */
  private View viewTvUpdate;

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once and then cast, so one lookup serves both the field and the click
    // binding, and the description names both in any missing-view error.
    View viewById = Utils.findRequiredView(source, R.id.tv_update, "field 'updateButton' and method 'onBtnUpdateClicked'");
    target.updateButton = Utils.castView(viewById, R.id.tv_update, "field 'updateButton'", TextView.class);
    viewTvUpdate = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnUpdateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.updateButton = null;

    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}

/*
 * Looks up the required action_history view in the given source view and stores it in the target's
 * actionHistory field, and unbind later nulls that field and detaches the target.
 */
package taltedex.eh.com.home.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderAidedInsemination_ViewBinding implements Unbinder {
  private ViewHolderAidedInsemination target;

  @UiThread
  public ViewHolderAidedInsemination_ViewBinding(ViewHolderAidedInsemination target,
      View source) {
    this.target = target;

    target.actionHistory = Utils.findRequiredView(source, R.id.action_history, "field 'actionHistory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderAidedInsemination target = this.target;
    // A second unbind call fails here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionHistory = null;
  }
}

/*
 * Binds the two views of LoadingPageActivity's error layout to its errorView and tryAgainButton
 * fields, looking them up in the window's decor view unless another root view is given, and clears
 * them again in unbind.
 */
package taltedex.eh.com.profile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.profile.R;

public class LoadingPageActivity_ViewBinding implements Unbinder {
  private LoadingPageActivity target;

  @UiThread
  public LoadingPageActivity_ViewBinding(LoadingPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingPageActivity_ViewBinding(LoadingPageActivity target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.lay_error_view, "field 'layErrorView'", FrameLayout.class);
    target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingPageActivity target = this.target;
    // A second call to unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.tryAgainButton = null;
  }
}

/*
 * Wires the views with ids buy_thermometer_tv and pair_immediately_tv in a PairDeviceActivity to
 * the activity's single onClick(View). The clicked view is passed on, so onClick can tell the two
 * apart. unbind removes both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.ehpremomapp.R;

public class PairDeviceActivity_ViewBinding implements Unbinder {
  private PairDeviceActivity target;

  private View view1014;

  private View view1398;

  @UiThread
  public PairDeviceActivity_ViewBinding(PairDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PairDeviceActivity_ViewBinding(final PairDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_thermometer_tv, "method 'onClick'");
    view1014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pair_immediately_tv, "method 'onClick'");
    view1398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind stops at the null check above.
    this.target = null;

    view1014.setOnClickListener(null);
    view1014 = null;
    view1398.setOnClickListener(null);
    view1398 = null;
  }
}

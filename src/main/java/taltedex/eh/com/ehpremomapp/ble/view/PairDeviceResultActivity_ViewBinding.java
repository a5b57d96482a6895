/*
 * Binds a PairDeviceResultActivity's result image, result text, close text and root layout into
 * the activity's fields, and sends clicks on both text views to onClick(View). Each lookup is
 * required and throws if its view is absent, so the activity's content must be set first. unbind
 * nulls the four fields, removes both listeners and throws if called again.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.ehpremomapp.R;

public class PairDeviceResultActivity_ViewBinding implements Unbinder {
  private PairDeviceResultActivity target;

  private View view1017;

  private View view1574;

  @UiThread
  public PairDeviceResultActivity_ViewBinding(PairDeviceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PairDeviceResultActivity_ViewBinding(final PairDeviceResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.pair_device_result_iv, "field 'pairDeviceResultIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pair_device_result_tv, "field 'pairDeviceResultTv' and method 'onClick'");
    // castView checks that the view already found is a TextView, so one lookup serves both the
    // field and the listener; a view of another type throws.
    target.resultTextView = Utils.castView(view, R.id.pair_device_result_tv, "field 'pairDeviceResultTv'", TextView.class);
    view1017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'onClick'");
    target.closeTextView = Utils.castView(view, R.id.close_tv, "field 'closeTv'", TextView.class);
    view1574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_pair_device_result, "field 'activityPairDeviceResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDeviceResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImage = null;
    target.resultTextView = null;
    target.closeTextView = null;
    target.rootLayout = null;

    // Listeners are removed through this binding's own saved views, because the activity's fields
    // were just cleared.
    view1017.setOnClickListener(null);
    view1017 = null;
    view1574.setOnClickListener(null);
    view1574 = null;
  }
}

/*
 * Attaches a single debounced click handler from the reschedule button in
 * ConsultationScheduledActivity's layout to the activity's onResheduleClicked method. It binds no
 * fields. unbind() only clears the stored target and the button's listener.
 */
package taltedex.eh.com.consultation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.consultation.R;

public class ConsultationScheduledActivity_ViewBinding implements Unbinder {
  private ConsultationScheduledActivity target;

  private View view2131755676;

  @UiThread
  public ConsultationScheduledActivity_ViewBinding(ConsultationScheduledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationScheduledActivity_ViewBinding(final ConsultationScheduledActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without this id throws during construction rather than
    // leaving the tap unhandled.
    view = Utils.findRequiredView(source, R.id.btn_reshedule, "method 'onResheduleClicked'");
    view2131755676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResheduleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, this one tests and nulls the field directly, because no activity
    // fields need clearing through a local copy. A second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755676.setOnClickListener(null);
    view2131755676 = null;
  }
}

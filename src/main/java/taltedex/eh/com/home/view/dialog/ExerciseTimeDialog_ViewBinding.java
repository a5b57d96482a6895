/*
 * Wires an ExerciseTimeDialog to views found under a source view. The constructor looks up the
 * cancel button, save button and time list by id, stores them in the target's fields and attaches
 * click listeners to both buttons. unbind clears those fields and listeners again, and it works
 * once per instance.
 */
package taltedex.eh.com.home.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ExerciseTimeDialog_ViewBinding implements Unbinder {
  private ExerciseTimeDialog target;

  /**
   * Kept so that unbind can detach the cancel button's listener after the target's field has been
   * cleared.
   */
  private View view1b4a;

  private View view21f8;

  @UiThread
  public ExerciseTimeDialog_ViewBinding(ExerciseTimeDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'onCancelClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", ImageView.class);
    view1b4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'saveBtn' and method 'onCancelClicked'");
    target.saveBtn = Utils.castView(view, R.id.save, "field 'saveBtn'", TextView.class);
    view21f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    target.timeList = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'timeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTimeDialog target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.saveBtn = null;
    target.timeList = null;

    view1b4a.setOnClickListener(null);
    view1b4a = null;
    view21f8.setOnClickListener(null);
    view21f8 = null;
  }
}

/*
 * Binds HomeRevisionFragment's views with ButterKnife against a given source view. It stores four
 * views in the fragment's fields and attaches debouncing click listeners. The cycle report row
 * calls onBtnVideoClicked; tv_log_sex and tv_log_bbt call onFunctionButtonClicked with the tapped
 * view. The clicked views are also kept here so unbind can detach their listeners; unbind throws
 * if called twice.
 */
package taltedex.eh.com.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class HomeRevisionFragment_ViewBinding implements Unbinder {
  private HomeRevisionFragment target;

  private View llCycleReportView;

  private View logSexView;

  private View logBbtView;

  @UiThread
  public HomeRevisionFragment_ViewBinding(final HomeRevisionFragment target, View source) {
    this.target = target;

    View view;
    // This view backs both a field and a click method, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.ll_cycle_report, "field 'llCycleReport' and method 'onBtnVideoClicked'");
    target.llCycleReport = Utils.castView(view, R.id.ll_cycle_report, "field 'llCycleReport'", LinearLayout.class);
    llCycleReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnVideoClicked();
      }
    });
    target.tvRedDotCycle = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_cycle, "field 'tvRedDotCycle'", TextView.class);
    target.flFunctionButton = Utils.findRequiredViewAsType(source, R.id.fl_function_button, "field 'flFunctionButton'", FrameLayout.class);
    target.flPregnancy = Utils.findRequiredViewAsType(source, R.id.fl_pregnancy, "field 'flPregnancy'", FrameLayout.class);
    // These two views bind no field; only the references kept here let unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_log_sex, "method 'onFunctionButtonClicked'");
    logSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunctionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_bbt, "method 'onFunctionButtonClicked'");
    logBbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunctionButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRevisionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCycleReport = null;
    target.tvRedDotCycle = null;
    target.flFunctionButton = null;
    target.flPregnancy = null;

    // The listeners are detached before the references are dropped, so these views stop calling
    // into the released fragment.
    llCycleReportView.setOnClickListener(null);
    llCycleReportView = null;
    logSexView.setOnClickListener(null);
    logSexView = null;
    logBbtView.setOnClickListener(null);
    logBbtView = null;
  }
}

/*
 * Inflates or wraps the home_chart_adapter layout and exposes its children as typed fields.
 * inflate passes the new root to bind. bind resolves the children one by one and either returns a
 * binding holding all of them or throws a NullPointerException naming the first unresolved ID. The
 * lookups are independent reads of one tree, so only their order decides which missing ID gets
 * reported.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter1.chart.FertilityChartView;

/**
 * Binds home_chart_adapter: a FrameLayout root with the FertilityChartView cv, three plain View
 * fields (bbtColor, lhColor, taltedexColor), rlChart, tvChartBottom and four phase labels. All ten
 * children are required.
 */
public final class HomeChartAdapterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View bbtColor;

  public final FertilityChartView cv;

  public final View lhColor;

  public final View taltedexColor;

  public final RLinearLayout rlChart;

  public final RTextView tvChartBottom;

  public final AppCompatTextView tvFertileWindow;

  public final AppCompatTextView tvFollicularPhase;

  public final AppCompatTextView tvLutealPhase;

  public final AppCompatTextView tvPeriod;

  /**
   * Private: the only caller is bind, which passes each argument only after its lookup returned
   * non-null.
   */
  private HomeChartAdapterBinding(FrameLayout rootView, View bbtColor, FertilityChartView cv,
      View lhColor, View taltedexColor, RLinearLayout rlChart, RTextView tvChartBottom,
      AppCompatTextView tvFertileWindow, AppCompatTextView tvFollicularPhase,
      AppCompatTextView tvLutealPhase, AppCompatTextView tvPeriod) {
    this.rootView = rootView;
    this.bbtColor = bbtColor;
    this.cv = cv;
    this.lhColor = lhColor;
    this.taltedexColor = taltedexColor;
    this.rlChart = rlChart;
    this.tvChartBottom = tvChartBottom;
    this.tvFertileWindow = tvFertileWindow;
    this.tvFollicularPhase = tvFollicularPhase;
    this.tvLutealPhase = tvLutealPhase;
    this.tvPeriod = tvPeriod;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeChartAdapterBinding bind(View view) {
    int id;
    // Each nested check both guards the next lookup and keeps id at the child being tried, so the
    // first failure wins. If bbt_color and cv resolve but lh_color does not, the exception names
    // lh_color even when later children such as tv_period are also absent, because those are never
    // looked up.
    missingId: {
      id = AppResources.id.bbt_color;
      View bbtColor = ViewBindings.findChildViewById(view, id);
      if (bbtColor != null) {
        id = AppResources.id.cv;
        // The generic lookup takes its type from this assignment. If the view under
        // AppResources.id.cv has another class, a ClassCastException is thrown here rather than
        // the NullPointerException.
        FertilityChartView cv = ViewBindings.findChildViewById(view, id);
        if (cv != null) {
          id = AppResources.id.lh_color;
          View lhColor = ViewBindings.findChildViewById(view, id);
          if (lhColor != null) {
            id = AppResources.id.taltedex_color;
            View taltedexColor = ViewBindings.findChildViewById(view, id);
            if (taltedexColor != null) {
              id = AppResources.id.rl_chart;
              RLinearLayout rlChart = ViewBindings.findChildViewById(view, id);
              if (rlChart != null) {
                id = AppResources.id.tv_chart_bottom;
                RTextView tvChartBottom = ViewBindings.findChildViewById(view, id);
                if (tvChartBottom != null) {
                  id = AppResources.id.tv_fertile_window;
                  AppCompatTextView tvFertileWindow = ViewBindings.findChildViewById(view, id);
                  if (tvFertileWindow != null) {
                    id = AppResources.id.tv_follicular_phase;
                    AppCompatTextView tvFollicularPhase = ViewBindings.findChildViewById(view, id);
                    if (tvFollicularPhase != null) {
                      id = AppResources.id.tv_luteal_phase;
                      AppCompatTextView tvLutealPhase = ViewBindings.findChildViewById(view, id);
                      if (tvLutealPhase != null) {
                        id = AppResources.id.tv_period;
                        AppCompatTextView tvPeriod = ViewBindings.findChildViewById(view, id);
                        if (tvPeriod != null) {
                          // Reached only after all lookups succeed; the root cast throws
                          // ClassCastException if the layout root is not a FrameLayout.
                          return new HomeChartAdapterBinding((FrameLayout) view, bbtColor, cv,
                              lhColor, taltedexColor, rlChart, tvChartBottom, tvFertileWindow,
                              tvFollicularPhase, tvLutealPhase, tvPeriod);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error names the
    // layout child rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeChartAdapterBinding inflate(LayoutInflater inflater) {
    // Convenience overload for callers with no parent: nothing is attached and the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static HomeChartAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root that bind casts to
    // FrameLayout. With attach set to true, the inflater would return parent instead.
    View root = inflater.inflate(AppResources.layout.home_chart_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

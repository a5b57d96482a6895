/*
 * Wraps home_chart_layout, whose single required child is a HomeCombinedChart under lineChart.
 * inflate passes the new root to bind, which returns the binding when the chart is found and
 * otherwise throws a NullPointerException naming the ID.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;

public final class HomeChartLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final HomeCombinedChart lineChart;

  private HomeChartLayoutBinding(FrameLayout rootView, HomeCombinedChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeChartLayoutBinding bind(View view) {
    int id;
    // With only one lookup the block needs no break: a null chart skips the return and falls out
    // of the block straight into the throw.
    missingId: {
      id = AppResources.id.lineChart;
      HomeCombinedChart lineChart = ViewBindings.findChildViewById(view, id);
      if (lineChart != null) {
        return new HomeChartLayoutBinding((FrameLayout) view, lineChart);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeChartLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeChartLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the layout root for bind; a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Registers one route, "/chart/ChartActivity", in ARouter's table as an Activity in the "chart"
 * group, storing the lowercase path "/chart/chartactivity" beside the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.chart.view.chart.ChartActivity;

public class ARouter$$Group$$chart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chart/ChartActivity", RouteMeta.build(RouteType.ACTIVITY, ChartActivity.class, "/chart/chartactivity", "chart", null, -1, Integer.MIN_VALUE));
  }
}

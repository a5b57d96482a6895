/*
 * Adds the one "maincalendar" route, mapping "/maincalendar/EditPeriodActivity" to
 * EditPeriodActivity as an Activity with no parameter types, and storing the lowercase path
 * "/maincalendar/editperiodactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.maincalendar.view.EditPeriodActivity;

public class ARouter$$Group$$maincalendar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/maincalendar/EditPeriodActivity", RouteMeta.build(RouteType.ACTIVITY, EditPeriodActivity.class, "/maincalendar/editperiodactivity", "maincalendar", null, -1, Integer.MIN_VALUE));
  }
}

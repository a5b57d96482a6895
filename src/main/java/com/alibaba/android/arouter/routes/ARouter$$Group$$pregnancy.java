/*
 * Adds one service route, "/pregnancy/router", of type PROVIDER to ARouter's table in the
 * "pregnancy" group, pointing at PregnancyRouterImpl. The key is already lowercase, so the stored
 * path matches it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.pregnancy_plan.utils.PregnancyRouterImpl;

public class ARouter$$Group$$pregnancy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pregnancy/router", RouteMeta.build(RouteType.PROVIDER, PregnancyRouterImpl.class, "/pregnancy/router", "pregnancy", null, -1, Integer.MIN_VALUE));
  }
}

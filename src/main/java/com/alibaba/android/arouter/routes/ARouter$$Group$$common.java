/*
 * Puts a single Activity route for UpdateAppActivity into ARouter's table under the "common"
 * group, keyed by "/common/UpdateAppActivity" and storing its lowercase form as the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltedex.taltedex.common.biz.activity.UpdateAppActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/UpdateAppActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateAppActivity.class, "/common/updateappactivity", "common", null, -1, Integer.MIN_VALUE));
  }
}

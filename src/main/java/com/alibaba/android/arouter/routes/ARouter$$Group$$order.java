/*
 * Registers two order screens, CouponListActivity and WebView4ShopActivity, as Activity routes in
 * ARouter's table under the "order" group, each keyed by its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltedex.taltedex.order.view.CouponListActivity;
import com.taltedex.taltedex.order.view.WebView4ShopActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/CouponListActivity", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/order/couponlistactivity", "order", null, -1, Integer.MIN_VALUE));
    // Lowercasing keeps the digit, so the stored path is "/order/webview4shopactivity".
    atlas.put("/order/WebView4ShopActivity", RouteMeta.build(RouteType.ACTIVITY, WebView4ShopActivity.class, "/order/webview4shopactivity", "order", null, -1, Integer.MIN_VALUE));
  }
}

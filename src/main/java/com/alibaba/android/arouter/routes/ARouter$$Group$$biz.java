/*
 * Adds six web view screens to ARouter's route table under the "biz" group. Each is keyed by a
 * mixed-case path and described by a RouteMeta of type ACTIVITY that holds the class, a lowercase
 * path and the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltedex.taltedex.common.biz.activity.CloseWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.MembershipWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.OPKWebViewAct;
import com.taltedex.taltedex.common.biz.activity.TransparentWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$biz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz/CloseWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CloseWebViewActivity.class, "/biz/closewebviewactivity", "biz", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz/FullScreenWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, FullScreenWebViewActivity.class, "/biz/fullscreenwebviewactivity", "biz", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz/MembershipWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, MembershipWebViewActivity.class, "/biz/membershipwebviewactivity", "biz", null, -1, Integer.MIN_VALUE));
    // Lowercasing covers the whole path, so "/biz/OPKWebViewAct" becomes "/biz/opkwebviewact".
    atlas.put("/biz/OPKWebViewAct", RouteMeta.build(RouteType.ACTIVITY, OPKWebViewAct.class, "/biz/opkwebviewact", "biz", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz/TransparentWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, TransparentWebViewActivity.class, "/biz/transparentwebviewactivity", "biz", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/biz/webviewactivity", "biz", null, -1, Integer.MIN_VALUE));
  }
}

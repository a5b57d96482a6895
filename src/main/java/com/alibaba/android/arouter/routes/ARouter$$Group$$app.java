/*
 * Registers twelve app screens with ARouter by filling the route table it is handed, one entry per
 * path, all under the "app" group. Each entry pairs a mixed-case path key with a RouteMeta of type
 * ACTIVITY. That RouteMeta records the class to open, an all-lowercase copy of the path and the
 * group name. The method only writes to the map. Opening a screen happens later, when ARouter
 * looks the path up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.ehpremomapp.ble.view.PairDeviceActivity;
import taltedex.eh.com.ehpremomapp.ble.view.PairDeviceFlowActivity;
import taltedex.eh.com.ehpremomapp.main.view.GroupActivity;
import taltedex.eh.com.ehpremomapp.main.view.LanguageActivity;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ehpremomapp.main.view.MainShopActivity;
import taltedex.eh.com.ehpremomapp.main.view.MessageActivity;
import taltedex.eh.com.ehpremomapp.main.view.NewInsightsListActivity;
import taltedex.eh.com.ehpremomapp.main.view.PartnerMainActivity;
import taltedex.eh.com.ehpremomapp.main.view.SharedRecordsActivity;
import taltedex.eh.com.ehpremomapp.main.view.WebView4ShareTaltedexActivity;
import taltedex.eh.com.ehpremomapp.main.view.view.ThirdLoginStateAct;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Called with ARouter's route map. Each put overwrites any entry already stored under the same
   * key, and no key repeats within this method.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example: the key "/app/GroupActivity" is stored with path "/app/groupactivity", group "app",
    // null for parameter types, priority -1 and extra Integer.MIN_VALUE. Every other entry here
    // uses the same last three values.
    atlas.put("/app/GroupActivity", RouteMeta.build(RouteType.ACTIVITY, GroupActivity.class, "/app/groupactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/app/languageactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainShopActivity", RouteMeta.build(RouteType.ACTIVITY, MainShopActivity.class, "/app/mainshopactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/app/messageactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/NewInsightsListActivity", RouteMeta.build(RouteType.ACTIVITY, NewInsightsListActivity.class, "/app/newinsightslistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PairDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, PairDeviceActivity.class, "/app/pairdeviceactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PairDeviceFlowActivity", RouteMeta.build(RouteType.ACTIVITY, PairDeviceFlowActivity.class, "/app/pairdeviceflowactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PartnerMainActivity", RouteMeta.build(RouteType.ACTIVITY, PartnerMainActivity.class, "/app/partnermainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SharedRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, SharedRecordsActivity.class, "/app/sharedrecordsactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/ThirdLoginStateAct", RouteMeta.build(RouteType.ACTIVITY, ThirdLoginStateAct.class, "/app/thirdloginstateact", "app", null, -1, Integer.MIN_VALUE));
    // The path names WebView4SharePremomActivity while the class is WebView4ShareTaltedexActivity.
    // Callers must use this exact path, because a path built from the class name finds no entry.
    atlas.put("/app/WebView4SharePremomActivity", RouteMeta.build(RouteType.ACTIVITY, WebView4ShareTaltedexActivity.class, "/app/webview4sharepremomactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}

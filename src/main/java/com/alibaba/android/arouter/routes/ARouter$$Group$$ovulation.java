/*
 * Fills ARouter's table for the "ovulation" group with four screens of type ACTIVITY and six
 * services of type PROVIDER. Screen keys follow class names and store a lowercase path. Service
 * keys are chosen paths such as "/ovulation/service/analyze" that are already lowercase, so key
 * and stored path are identical for them. Provider entries point at implementation classes, which
 * ARouter resolves as service objects rather than screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.ovulation.analyze.impl.AnalyzeServiceImpl;
import taltedex.eh.com.ovulation.analyze.impl.CommonDialogImpl;
import taltedex.eh.com.ovulation.analyze.impl.OvulationRouterImpl;
import taltedex.eh.com.ovulation.analyze.impl.PermissionServiceImpl;
import taltedex.eh.com.ovulation.analyze.impl.TalteDexLHValueConverterImpl;
import taltedex.eh.com.ovulation.analyze.impl.TestStripServiceImpl;
import taltedex.eh.com.ovulation.view.OvulationActivity;
import taltedex.eh.com.ovulation.view.OvulationMusicActivity;
import taltedex.eh.com.ovulation.view.OvulationTimerActivity;
import taltedex.eh.com.ovulation.view.ShareTransparentActivity;

public class ARouter$$Group$$ovulation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ovulation/OvulationActivity", RouteMeta.build(RouteType.ACTIVITY, OvulationActivity.class, "/ovulation/ovulationactivity", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/OvulationMusicActivity", RouteMeta.build(RouteType.ACTIVITY, OvulationMusicActivity.class, "/ovulation/ovulationmusicactivity", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/OvulationTimerActivity", RouteMeta.build(RouteType.ACTIVITY, OvulationTimerActivity.class, "/ovulation/ovulationtimeractivity", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/ShareTransparentActivity", RouteMeta.build(RouteType.ACTIVITY, ShareTransparentActivity.class, "/ovulation/sharetransparentactivity", "ovulation", null, -1, Integer.MIN_VALUE));
    // This path has four segments and a hyphen, and it is stored unchanged because it has no
    // capitals. The group is still passed as "ovulation" even though the path runs deeper.
    atlas.put("/ovulation/comm/converter/pre-mom", RouteMeta.build(RouteType.PROVIDER, TalteDexLHValueConverterImpl.class, "/ovulation/comm/converter/pre-mom", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/comm/dialog", RouteMeta.build(RouteType.PROVIDER, CommonDialogImpl.class, "/ovulation/comm/dialog", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/router", RouteMeta.build(RouteType.PROVIDER, OvulationRouterImpl.class, "/ovulation/router", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/service/analyze", RouteMeta.build(RouteType.PROVIDER, AnalyzeServiceImpl.class, "/ovulation/service/analyze", "ovulation", null, -1, Integer.MIN_VALUE));
    atlas.put("/ovulation/service/permission", RouteMeta.build(RouteType.PROVIDER, PermissionServiceImpl.class, "/ovulation/service/permission", "ovulation", null, -1, Integer.MIN_VALUE));
    // The underscore in test_strip is kept as written, and callers must match it exactly.
    atlas.put("/ovulation/service/test_strip", RouteMeta.build(RouteType.PROVIDER, TestStripServiceImpl.class, "/ovulation/service/test_strip", "ovulation", null, -1, Integer.MIN_VALUE));
  }
}

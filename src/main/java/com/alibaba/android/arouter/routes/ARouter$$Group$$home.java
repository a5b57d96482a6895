/*
 * Registers fifteen home screens with ARouter, writing one Activity route per path into the table
 * it is handed, all under the "home" group. Each RouteMeta stores the class to open, the path in
 * lowercase, the group, no parameter type map, priority -1 and extra Integer.MIN_VALUE. One key
 * names a different class than the one it opens, so callers must pass the path text rather than
 * build it from the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.home.view.BBTTableActivity;
import taltedex.eh.com.home.view.DailyLogsNewActivity;
import taltedex.eh.com.home.view.DailyLogsSettingActivity;
import taltedex.eh.com.home.view.EditBBTActivity;
import taltedex.eh.com.home.view.EditOvulationActivity;
import taltedex.eh.com.home.view.ExerciseActivity;
import taltedex.eh.com.home.view.HomeEnterBBTActivity;
import taltedex.eh.com.home.view.MedicineRecordListActivity;
import taltedex.eh.com.home.view.NotesLogActivity;
import taltedex.eh.com.home.view.PeriodCalendarActivity;
import taltedex.eh.com.home.view.PlayerActivity;
import taltedex.eh.com.home.view.UltrasoundRecordsActivity;
import taltedex.eh.com.home.view.chart_insight.HomeChartInsightAct;
import taltedex.eh.com.home.view.home.adapter.video.VideoActivity;
import taltedex.eh.com.home.view.insight.InsightDetailAct;

/**
 * Holds no fields, so every call to loadInto writes the same fifteen entries.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/BBTTableActivity", RouteMeta.build(RouteType.ACTIVITY, BBTTableActivity.class, "/home/bbttableactivity", "home", null, -1, Integer.MIN_VALUE));
    // The key names DailyInsightsAct but the class is HomeChartInsightAct. This path therefore
    // opens that class, and its stored path is "/home/dailyinsightsact".
    atlas.put("/home/DailyInsightsAct", RouteMeta.build(RouteType.ACTIVITY, HomeChartInsightAct.class, "/home/dailyinsightsact", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/DailyLogsNewActivity", RouteMeta.build(RouteType.ACTIVITY, DailyLogsNewActivity.class, "/home/dailylogsnewactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/DailyLogsSettingActivity", RouteMeta.build(RouteType.ACTIVITY, DailyLogsSettingActivity.class, "/home/dailylogssettingactivity", "home", null, -1, Integer.MIN_VALUE));
    // Example: "/home/EditBBTActivity" is saved with path "/home/editbbtactivity", so the acronym
    // BBT is lowercased along with the rest.
    atlas.put("/home/EditBBTActivity", RouteMeta.build(RouteType.ACTIVITY, EditBBTActivity.class, "/home/editbbtactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/EditOvulationActivity", RouteMeta.build(RouteType.ACTIVITY, EditOvulationActivity.class, "/home/editovulationactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/ExerciseActivity", RouteMeta.build(RouteType.ACTIVITY, ExerciseActivity.class, "/home/exerciseactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeEnterBBTActivity", RouteMeta.build(RouteType.ACTIVITY, HomeEnterBBTActivity.class, "/home/homeenterbbtactivity", "home", null, -1, Integer.MIN_VALUE));
    // InsightDetailAct comes from the insight subpackage. The route records only its class, so the
    // path stays flat under "/home/".
    atlas.put("/home/InsightDetailAct", RouteMeta.build(RouteType.ACTIVITY, InsightDetailAct.class, "/home/insightdetailact", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/MedicineRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, MedicineRecordListActivity.class, "/home/medicinerecordlistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/NotesLogActivity", RouteMeta.build(RouteType.ACTIVITY, NotesLogActivity.class, "/home/noteslogactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/PeriodCalendarActivity", RouteMeta.build(RouteType.ACTIVITY, PeriodCalendarActivity.class, "/home/periodcalendaractivity", "home", null, -1, Integer.MIN_VALUE));
    // PlayerActivity and VideoActivity are separate keys with separate classes, so each path opens
    // its own screen.
    atlas.put("/home/PlayerActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity.class, "/home/playeractivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/UltrasoundRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, UltrasoundRecordsActivity.class, "/home/ultrasoundrecordsactivity", "home", null, -1, Integer.MIN_VALUE));
    // VideoActivity lives in an adapter subpackage but is routed as an ordinary Activity keyed
    // "/home/VideoActivity".
    atlas.put("/home/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/home/videoactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}

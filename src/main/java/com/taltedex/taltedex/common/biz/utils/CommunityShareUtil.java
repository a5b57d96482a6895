/*
 * Opens community sharing screens through ARouter routes to a Flutter activity. Each route passes
 * a page path plus string extras. shareTest checks the cycles for a test result time: if any cycle
 * is marked chosen, it opens the choose-cycle page with serialized cycle and share data; otherwise
 * it falls back to the create-post page. The chart and test helpers decide pregnancy status
 * through CommunityDataUtil, which controls the topics sent to the post page.
 */
package com.taltedex.taltedex.common.biz.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommunityShareUtil {

    public static void shareTest(long resultTime) {
        List<CommunityDataUtil.CommunityCycleEntity> chooseCyclesList = CommunityDataUtil.getInstance().getCommunityCycleList(resultTime);
        // A null or empty cycle list goes straight to the post page.
        if(null != chooseCyclesList && chooseCyclesList.size() > 0){
            boolean chooseCycle = false;
            for (CommunityDataUtil.CommunityCycleEntity cycleEntity : chooseCyclesList) {
                if(cycleEntity.isChoose()){
                    chooseCycle = true;
                    break;
                }
            }
            // One chosen entry is enough to open the choose-cycle page; with none chosen, the post
            // page is used instead.
            if(chooseCycle){
                ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                        .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/choose_cycle_data")
                        .withString("cycle", CommunityDataUtil.getInstance().getCommunityCycleListStr(resultTime))
                        .withString("data", CommunityDataUtil.getInstance().getShareTestCommunityData(resultTime))
                        .withInt("isFromShare", 1).navigation();
            }else{
                shareToPastPageFromTest(resultTime);
            }
        }else{
            shareToPastPageFromTest(resultTime);
        }
    }

    public static void shareChart(List<CommunityDataUtil.CommunityCycleEntity> cycleData, String cycleNo) {
        String type = "Chart/Share/Success/Community";
        // The cycle entities are serialized to JSON with Gson so they fit in a string extra.
        String cycleList = new Gson().toJson(cycleData);
        String data = CommunityDataUtil.getInstance().getShareChartCommunityData(cycleNo);
        ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/choose_cycle_data")
                .withString("cycle", cycleList)
                .withString("data", data)
                .withInt("isFromShare", 1).withString("successEventName", type).navigation();
    }

    public static void shareToPostPage(int fromPage, boolean inPregnancy, String message){
        ArrayList<String> topics = new ArrayList<>();
        // "Charts&Tests" is always sent, and "Pregnancy" is added when the day falls in a
        // pregnancy cycle.
        topics.add("Charts&Tests");
        if (inPregnancy) {
            topics.add("Pregnancy");
        }
        ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/create_post")
                .withString("from", fromPage == 1 ? "FROM_CHART" : "FROM_TEST").withString("successEventName", message)
                .withStringArrayList("topics", topics).navigation();
    }

    public static void shareToPastPageFromTest(long day){
        boolean inPregnancy = CommunityDataUtil.getInstance().checkTimeInPregnancyCycle(day);
        // 2 selects FROM_TEST, and the null message leaves successEventName with no value.
        CommunityShareUtil.shareToPostPage(2, inPregnancy, null);
    }

    public static void shareToPastPageFromChart(long day) {
        boolean inPregnancy = CommunityDataUtil.getInstance().checkTimeInPregnancyCycle(day);
        CommunityShareUtil.shareToPostPage(1, inPregnancy, "Chart/Share/Success/Community");

    }
}

/*
 * Handles taps on app notifications. For the click action it reads the link and tracking fields
 * from the intent extras, adjusts the link and opens it. Without a link or a login token, the link
 * goes to the app's loading page. Four-in-one result and test plan links go through the main
 * activity, and other links go through AppUtils.handleCustomIntent unless a blacklisted page is
 * already showing in Flutter. The click is then tracked with the push, campaign and module ids.
 */
package com.taltedex.taltedex.common.biz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType;
import com.taltedex.taltedex.common.biz.third.TransparentActivity;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CommunityEntrySource;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.v2.ModuleRouteService;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class TaltedexNotificationActionReceiver extends BroadcastReceiver {

    public static final String CLICK_OPEN_ACTION = "action.com.taltedex.NotificationClick";

    private static final String TEST_PLAN_HOME_PATH = "/test_plan/home";

    private static final String LEGACY_TEST_PLAN_PATH = "a4in1/test_plan";

    /**
     * Link fragments for which checkTopPageIsFlutter may stop navigation to a page that is already
     * on screen.
     */
    private List<String> blackPageList = Arrays.asList("myWeight", "kick_tracker");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BaseBundle bundle = intent.getExtras();
        if (action.equals(CLICK_OPEN_ACTION)) {
            // Defaults used when the intent carries no extras; values read from the bundle below
            // may still be null, and rewriteTestPlanPath passes null through.
            String deepLink = "";
            String pushId = "";
            String campaignId = "";
            String moduleId = "";
            String linkType = IntentType.NativeApp.name();
            if (bundle != null) {
               deepLink = bundle.getString("deepLink");
               // "link" is the fallback key when "deepLink" is missing or empty.
               if (TextUtils.isEmpty(deepLink)) {
                 deepLink = bundle.getString("link");
               }
               pushId = bundle.getString("pushId");
               campaignId = bundle.getString("campaign_id");
               moduleId = bundle.getString("moduleId");
               linkType = bundle.getString("linkType", IntentType.NativeApp.name());

                if (pushId != null) {
                   OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fmPush("44", pushId));
                }

                String askAiQuestion = bundle.getString("askAiQuestion");
                if (!TextUtils.isEmpty(askAiQuestion) && deepLink != null) {
                    if (deepLink.contains("AIAsk")) {
                        if (!deepLink.contains("askQuestion=")) {
                            if (deepLink.contains("?")) {
                                deepLink = deepLink + "&askQuestion=" + Uri.encode(askAiQuestion) + "&isFromPush=true";
                            } else {
                                deepLink = deepLink + "?askQuestion=" + Uri.encode(askAiQuestion) + "&isFromPush=true";
                            }
                        } else {
                            // A link that already carries its question gets only the push marker,
                            // and only when it has a query string.
                            if (deepLink.contains("?")) {
                                deepLink = deepLink + "&isFromPush=true";
                            }
                        }

                        AppLog.d("点击了ask ai的push: " + deepLink);
                    }
                }
            }
            // The legacy test plan route is rewritten before tagging, so the routing checks below
            // see the new route.
            String taggedDeepLink = CommunityEntrySource.tagLink(rewriteTestPlanPath(deepLink), "push");

            if (TextUtils.isEmpty(taggedDeepLink)
                    || TextUtils.isEmpty(MemData.getAuthToken())) {
                launchAppAndGotoDeepLink(context, taggedDeepLink,
                        bundle != null && bundle.getBoolean("v2DeepLinkOpenedTracked", false));
            } else {
               if(isFourInOneResultDeepLink(taggedDeepLink) || isFourInOneTestPlanDeepLink(taggedDeepLink)) {
                     // These links open through the main activity, flagged as coming from a push,
                     // with linkType passed along.
                     launchMainActivityAndGotoDeepLink(context, taggedDeepLink, linkType);
               } else if(checkTopPageIsFlutter(taggedDeepLink)) {
                    // linkType is reassigned above, so the lambda needs this effectively final
                    // copy.
                    String finalLinkType = linkType;
                    ModuleRouteService.getFlutterTopPageName(s -> {
                        AppLog.d("data：" + s);

                        // Navigation is skipped when the current Flutter page name appears in the
                        // link, so the same page is not opened twice.
                        if (!TextUtils.isEmpty(s) && taggedDeepLink.contains(s)) {
                            AppLog.d("已经处于当前界面：" + taggedDeepLink);
                        } else {
                            AppUtils.handleCustomIntent(context, IntentType.fromValue(finalLinkType), taggedDeepLink, true);
                        }
                    });
                } else {
                   AppUtils.handleCustomIntent(context, IntentType.fromValue(linkType), taggedDeepLink, true);
               }
            }
            // Tracking runs after routing is dispatched, for every click action. PushID is stored
            // even when it is null, while the campaign and module ids are added only when present.
            Map<String, Object> commonDataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
            if(!TextUtils.isEmpty(taggedDeepLink))
                if(taggedDeepLink.contains("ftc")) {
                    TrackerUtils.trackEvent("Push/FTC/Click", commonDataMap);
                }
            commonDataMap.put("PushID", pushId);
            if (campaignId != null)
                commonDataMap.put("CampaignID", campaignId);
            if (moduleId != null)
                commonDataMap.put("Webniar_Id", moduleId);
            TrackerUtils.trackEvent("Push/Click", commonDataMap);
        }
    }

    /**
     * True only when the link contains a blacklisted page name, the current activity is a
     * TransparentActivity, and the activity before it has the simple class name
     * FlutterBoostActivity.
     */
    private boolean checkTopPageIsFlutter(String deepLink) {
        for (String blackPage : blackPageList) {
            if (deepLink.contains(blackPage)) {
                 if(ActivityManagerUtil.getCurrentAct() != null && (ActivityManagerUtil.getCurrentAct() instanceof TransparentActivity)) {
                     if(ActivityManagerUtil.getPreviousAct() != null && "FlutterBoostActivity".equals(ActivityManagerUtil.getPreviousAct().getClass().getSimpleName())) {
                        return true;
                     }
                }
            }
        }

        return false;
    }

    private boolean isFourInOneResultDeepLink(String deepLink) {
        return deepLink != null && deepLink.contains("/a4in1Result");
    }

    private boolean isFourInOneTestPlanDeepLink(String deepLink) {
        if (deepLink == null) {
            return false;
        }

        return indexOfExactRoute(deepLink, LEGACY_TEST_PLAN_PATH) >= 0
                || indexOfExactRoute(deepLink, TEST_PLAN_HOME_PATH) >= 0;
    }

    // Replaces the legacy four-in-one test plan route with the test plan home route.
    static String rewriteTestPlanPath(String deepLink) {
        if (deepLink == null) {
            return null;
        }

        int index = indexOfExactRoute(deepLink, LEGACY_TEST_PLAN_PATH);
        if (index < 0) {
            return deepLink;
        }

        String before = deepLink.substring(0, index);
        // A slash is inserted when before lacks one, so xa4in1/test_plan becomes x/test_plan/home.
        String rewritten = before + (before.endsWith("/") ? "test_plan/home" : "/test_plan/home");
        return rewritten + deepLink.substring(index + LEGACY_TEST_PLAN_PATH.length());
    }

    /**
     * Finds the first occurrence of route that either ends the string or is followed by ?, # or &;
     * the character before the match is not checked. In a4in1/test_planner the match is followed
     * by n, so the search resumes after it, finds nothing and returns -1.
     */
    private static int indexOfExactRoute(String deepLink, String route) {
        int fromIndex = 0;
        while (fromIndex < deepLink.length()) {
            int index = deepLink.indexOf(route, fromIndex);
            if (index < 0) {
                return -1;
            }
            int end = index + route.length();
            if (end == deepLink.length() || isRouteTerminator(deepLink.charAt(end))) {
                return index;
            }
            fromIndex = end;
        }
        return -1;
    }

    private static boolean isRouteTerminator(char value) {
        return value == '?' || value == '#' || value == '&';
    }

    private void launchAppAndGotoDeepLink(Context context, String deepLink, boolean v2DeepLinkOpenedTracked) {
        Log.d("xxxxx", "context:" + context);
        // REORDER_TO_FRONT brings an existing loading page forward. NEW_TASK is required because
        // the activity is started from the application context rather than from an activity.
        ARouter.getInstance().build("/profile/LoadingPageActivity")
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("launchUrl", deepLink)
                .withBoolean("v2DeepLinkOpenedTracked", v2DeepLinkOpenedTracked)
                .navigation(context.getApplicationContext());
    }

    private void launchMainActivityAndGotoDeepLink(Context context, String deepLink, String linkType) {
        ARouter.getInstance().build("/app/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("launchUrl", deepLink)
                .withString("linkType", linkType)
                .withBoolean("isPushNotification", true)
                .withBoolean("isLaunchUrlOrigin", true)
                .navigation(context.getApplicationContext());
    }
}

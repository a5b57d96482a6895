/*
 * Turns banner taps and typed links into navigation, and sends named analytics events. Every
 * bannerClick and onTypeClick overload fills in null or false defaults and hands off to the
 * four-argument bannerClick or to onTypeClickWithResult, so behaviour changes belong there. A link
 * goes first to an outside app or browser, then to an in-app module, then to the in-app web view.
 * The click, show and skip helpers build an event name from the module and pass a "key=value"
 * string to track, which parses it into a map for TrackerUtils. The class holds no state.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

public class EventHelp {

    public void bannerClick(CalendarBannerResp calendarBannerResp,Context content){
        bannerClick(calendarBannerResp,content,null);
    }

    public void clickTrack(String module, String values){
        if (TextUtils.isEmpty(module)) return;
        // Example: module "Banner" gives the event "Banner_Click". An empty or null module sends
        // nothing.
        String moduleEvent = module + "_Click";
        track(moduleEvent,values);
    }

    public void onTypeClick(String type, String link, Context content) {
        onTypeClick(type,link,content,null);
    }

    /**
     * Returns true once some handler accepts the link. It returns false for a blank link, a failed
     * outside launch, or a link no handler takes. The whitespace-only check runs before trim, so
     * the trimmed link below is never empty.
     */
    public boolean onTypeClickWithResult(String type, String link, Context content, OpenType type1, boolean i) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(link.trim())) {
            return false;
        }
        link = link.trim();
        ArrayList<String> outSideAppType = new ArrayList<>();
        outSideAppType.add("SYSTEM_WEB_BROWSER");
        outSideAppType.add("OutsideApp");
        outSideAppType.add("SystemWebBrowser");
        // Outside types launch ACTION_VIEW from the application instance, not from the given
        // context. NEW_TASK is required to start an activity from a non-activity context. Any
        // exception, such as no app that can handle the URI, yields false.
        if (outSideAppType.contains(type)) {
            try {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        // Module routing is tried before the web fallback, so a link the module router accepts
        // never opens the web view. The "http" prefix test also admits "https" links.
        if (AppUtils.tryOpenModule(content, link, type1, i)) {
            return true;
        } else if (link.startsWith("http")) {
            WebViewUtil.gotoWebView(link);
            return true;
        }
        return false;
    }

    public void showTrack(String module, String values){
        if (TextUtils.isEmpty(module)) return;
        String moduleEvent = module + "_Show";
        track(moduleEvent,values);
    }

    public void skipTrack(String module, String values){
        if (TextUtils.isEmpty(module)) return;
        String moduleEvent = module + "_Skip";
        track(moduleEvent,values);
    }

    public void track(String eventName, String eventValues){
        Map<String,Object> values = new HashMap<>();
        if (!TextUtils.isEmpty(eventValues)){
            // values come as "key=value" pairs separated by commas
            String []valueArray = eventValues.split(",");
            for (String value : valueArray){
                String [] field = value.split("=");
                // Example: "a=1,b=2,c" yields {a=1, b=2}. "c" has no "=" and is dropped, "k=x=y"
                // keeps only "x", and a repeated key keeps its last value.
                if (field.length >= 2){
                    values.put(field[0],field[1]);
                }
            }
        }
        AppLog.d("BaseHelp 埋点, event: " + eventName +
                " , values:" + values);
        TrackerUtils.trackEvent(eventName,values);
    }

    public void bannerClick(CalendarBannerResp calendarBannerResp, Context context, String bannerPage) {
        bannerClick(calendarBannerResp,context,bannerPage,null);
    }

    public void onTypeClick(String type, String link, Context content, OpenType systemBrowsing) {
        onTypeClick(type,link,content,systemBrowsing,false);
    }

    /**
     * A non-empty bannerPage argument overrides the banner's own bannerPage as the entrance tag. A
     * null response does nothing, and so does any non-null landingPage other than the two handled
     * cases.
     */
    public void bannerClick(CalendarBannerResp calendarBannerResp, Context context, String bannerPage, OpenType systemBrowsing) {
        if (calendarBannerResp != null) {
            if (!calendarBannerResp.isMembershipType()) {
                onTypeClick(calendarBannerResp.bannerLinkType, calendarBannerResp.link, context, systemBrowsing);
            } else {
                OpenType openType = OpenTypeResolver.resolve(
                        OpenTypeResolver.Channel.BANNER_MEMBERSHIP, systemBrowsing, null);
                switch (calendarBannerResp.landingPage) {
                    case "SIMPER_LANDING_PAGE":
                        CalendarBannerResp.TemplateInfo templateInfo = calendarBannerResp.templateInfo;
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        if (templateInfo != null && !TextUtils.isEmpty(templateInfo.id)) {
                            membershipBean.newSimplePage(templateInfo.id,TextUtils.isEmpty(bannerPage) ? calendarBannerResp.bannerPage : bannerPage);
                        }else {
                            String path = "membership/landingPage/simper?title=1";
                            membershipBean.path = MembershipUtils.appendEntranceType(path,TextUtils.isEmpty(bannerPage) ? calendarBannerResp.bannerPage : bannerPage);
                        }
                        MembershipUtils.jumpMembership(context, membershipBean, openType);
                        break;
                    case "MEMBERSHIP_LANDING_PAGE":
                        MembershipUtils.jumpHomepageMembership(context,TextUtils.isEmpty(bannerPage) ? calendarBannerResp.bannerPage : bannerPage, openType);
                        break;
                }
            }
        }
    }

    public void onTypeClick(String type, String link, Context content, OpenType systemBrowsing, boolean isInoOnlyCode) {
        onTypeClickWithResult(type, link, content, systemBrowsing, isInoOnlyCode);
    }
}

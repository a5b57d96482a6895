/*
 * Tip that prompts BBT tracking and adds a buy button when a banner response with a link type was
 * cached for TAG at construction. Its closed state is a per-user preference string of
 * semicolon-joined tags, keyed by TAG and the user id. The close, the view and both button taps
 * send tracking events, which carry the banner id and link when buying is offered.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.BBTTrackV2Utils;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.chart.util.ChartsBuyOpk;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class LogBBTBottom extends TestsTipBottomInfo {
    public static final String TAG = "ChartsFloatingBuyBBT";
    /**
     * Stored on close; the tip counts as closed when the stored string contains it.
     */
    private String tag;
    private String spKey;
    /**
     * Fetched once in the constructor, and nothing in this class reassigns it.
     */
    private CalendarBannerResp response;

    public LogBBTBottom(String tag) {
        this.tag = tag;
        spKey = TAG + "_" + UserInfoSp.getInstance().getTaltedexUserId();
        response = ChartsBuyOpk.getInstance().getBannerResp(TAG);
        // With a banner the first button buys and the second logs; without one there is a single
        // log button.
        setTwoBtn(haveBuy());
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getString(spKey);
    }

    @Override
    public boolean isClose() {
        String allTip = getAllData();
        if (!TextUtils.isEmpty(allTip)) {
            return allTip.contains(tag);
        }
        return false;
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        String key = tag;
        String allData = getAllData();
        if (!TextUtils.isEmpty(allData)) {
            // The tag is appended after a semicolon only if it is missing, and an empty store gets
            // the tag alone; the close event fires either way.
            if (!allData.contains(key)) {
                PersonalInfoSp.getInstance().putString(spKey, allData + ";" + key.trim());
            }
        } else {
            PersonalInfoSp.getInstance().putString(spKey, key.trim());
        }
        TrackerUtils.trackEvent("Charts/FloatWindow/Click", getEvent());
    }

    private boolean haveBuy() {
        // Buying is offered only when a banner exists and its link type is non-empty.
        return response != null && !TextUtils.isEmpty(response.bannerLinkType);
    }

    private Map<String, Object> getEvent() {
        Map map = new HashMap<>();
        map.put("Section", "bbt");
        // The banner id is sent under both Banner_ID and the CONFIG_ID key.
        if (haveBuy()) {
            map.put("Banner_ID", response.id);
            map.put(TrackerUtils.CONFIG_ID, response.id);
            map.put("Link", response.link);
        }
        return map;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(AppResources.string.chart_track_bbt_tips);
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        // The text depends on haveBuy, matching the branch that onTouch takes.
        return context.getString(haveBuy() ? AppResources.string.chart_buy_bbt_device : AppResources.string.common_log_bbt);
    }

    @Override
    public CharSequence getSecondBtnText(Context context) {
        return context.getString(AppResources.string.common_log_bbt);
    }

    @Override
    public void onTouch(boolean isFirstBtn, Context context) {
        super.onTouch(isFirstBtn, context);
        // Without a banner every tap takes the log branch, whichever button is reported.
        if (haveBuy() && isFirstBtn) {
            new EventHelp().bannerClick(response, context);
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/Click", getEvent());
            trackEventV2(true);
        } else {
            trackEventV2(false);
            // Sets the BBT track value before opening the daily logs at the BBT entry.
            BBTTrackUtils.INSTANCE.setTrackValue("10");
            ARouter.getInstance().build("/home/DailyLogsNewActivity").withString("position", "LogBBT").navigation(context);
            TrackerUtils.trackEvent("Charts/FloatWindow/Log/Click", getEvent());
        }
    }

    @Override
    public void pv() {
        TrackerUtils.trackEvent("Charts/FloatWindow/PV", getEvent());
        // A buy view event is added only while the buy button is offered.
        if (haveBuy()) {
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/PV", getEvent());
        }
    }

    private void trackEventV2(boolean buy){
        // The buy click carries the banner id when a response exists; the log click sends BBT
        // version properties instead.
        if (buy) {
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    "buy_bbt_button_clicked",
                    "Floating Popup",
                    "Buy BBT Button",
                    "Membership&EC-Product Banner",
                    response != null ? response.id:null,
                    null
            );
            return;
        }
        TrackerUtilsV2.INSTANCE.trackEventClick(
                "bbt_button_clicked",
                "Floating Popup",
                "BBT Button",
                null,
                null,
                BBTTrackV2Utils.bbtVersionProperties()
        );
    }
}

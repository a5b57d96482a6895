/*
 * Describes a chart bottom tip that asks the user to log a pregnancy test and, when a banner is
 * available for TAG, also offers a buy button. The constructor builds a per-user storage key and
 * loads the banner; haveBuy then decides the button layout, the first button's text, where a touch
 * goes and which tracking parameters are sent. Dismissing appends this instance's tag to a
 * ';'-joined stored string, and isClose searches that string, so a dismissed tag stays hidden for
 * that user. Views, dismissals and touches are all reported, with parameters built by getEvent.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.chart.util.ChartsBuyOpk;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class LogHCGBottom extends TestsTipBottomInfo {

    public static final String TAG = "ChartsFloatingBuyHCGTests";

    /**
     * Value written on dismissal and searched for in isClose.
     */
    private String tag;
    /**
     * Banner looked up under TAG; it may be null, which turns the buy option off.
     */
    private CalendarBannerResp response;
    // per-user key holding the ';'-separated tags that were already dismissed
    private String spKey;

    public LogHCGBottom(String tag) {
        this.tag = tag;
        spKey = TAG + "_" + UserInfoSp.getInstance().getTaltedexUserId();
        response = ChartsBuyOpk.getInstance().getBannerResp(TAG);
        // Computed once here, while the other methods call haveBuy again on each use.
        setTwoBtn(haveBuy());
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getString(spKey);
    }

    private boolean haveBuy() {
        // A buy option needs both a response and a non-empty bannerLinkType.
        return response != null && !TextUtils.isEmpty(response.bannerLinkType);
    }

    @Override
    public boolean isClose() {
        String saveAll = getAllData();
        if (!TextUtils.isEmpty(saveAll)) {
            // Substring check: with "a;b" stored and tag "b", the tip counts as closed.
            return saveAll.contains(tag);
        }
        return false;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.chart_take_hcg_tips);
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        // With a banner the first button buys and the second logs; without one the single button
        // logs.
        return context.getString(haveBuy() ? R.string.chart_buy_preg_test : R.string.chart_log_pregnancy_test);
    }

    @Override
    public CharSequence getSecondBtnText(Context context) {
        return context.getString(R.string.chart_log_pregnancy_test);
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        String dailyTag = tag;
        // Example: nothing stored writes "x"; dismissing tag "y" then writes "x;y"; dismissing "y"
        // again writes nothing. Only the appended value is trimmed.
        String saveAll = getAllData();
        if (!TextUtils.isEmpty(saveAll)) {
            if (!saveAll.contains(dailyTag)) {
                PersonalInfoSp.getInstance().putString(spKey, saveAll + ";" + dailyTag.trim());
            }
        } else {
            PersonalInfoSp.getInstance().putString(spKey, dailyTag.trim());
        }
        TrackerUtils.trackEvent("Charts/FloatWindow/Click", getEvent());
    }

    @Override
    public void pv() {
        TrackerUtils.trackEvent("Charts/FloatWindow/PV", getEvent());
        // Buy impressions are tracked in addition to the general impression.
        if (haveBuy()) {
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/PV", getEvent());
        }
    }

    @Override
    public void onTouch(boolean buy, Context context) {
        super.onTouch(buy, context);
        // Without a banner, any touch logs; with one, only the buy button goes to the banner click
        // handler.
        if (!haveBuy() || !buy) {
            trackEventV2(false);
            AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests?page=hCG&opk=60");
            TrackerUtils.trackEvent("Charts/FloatWindow/Log/Click", getEvent());
        } else {
            new EventHelp().bannerClick(response, context);
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/Click", getEvent());
            trackEventV2(true);
        }
    }

    private Map<String, Object> getEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("Section", "hcg");
        // Banner fields are added only when haveBuy holds, so response is non-null here.
        if (haveBuy()) {
            params.put("Banner_ID", response.id);
            params.put(TrackerUtils.CONFIG_ID, response.id);
            params.put("Link", response.link);
        }
        return params;
    }

    private void trackEventV2(boolean buy) {
        if (buy) {
            // The buy event carries the banner id; the null check only matters if this is called
            // without a banner.
            TrackerUtilsV2.INSTANCE.trackEventClick("buy_hcg_button_clicked",
                "Floating Popup",
                "Buy HCG Button",
                "Membership&EC-Product Banner",
                response != null ? response.id : null, null);
        } else {
            // Non-buy clicks are tagged with the HCG tab.
            Map ext = new HashMap<>();
            ext.put("tab_name", "HCG");
            TrackerUtilsV2.INSTANCE.trackEventClick("tests_button_clicked",
                "Floating Popup",
                "Tests Button",
                null, null, ext);
        }
    }
}

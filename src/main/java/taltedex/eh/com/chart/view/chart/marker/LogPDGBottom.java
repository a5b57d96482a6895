/*
 * Describes a chart bottom tip that asks the user to log a PdG test, adding a buy button when a
 * banner is stored under TAG. The constructor sets a per-user storage key and fetches the banner,
 * and haveBuy, re-evaluated on every call, picks the first button's label, the touch target and
 * the extra tracking fields. Dismissal adds the tag to a ';'-separated string saved under that
 * key, and isClose returns true once the tag appears there. Impressions, dismissals and both kinds
 * of touch each send events through two tracking utilities.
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

public class LogPDGBottom extends TestsTipBottomInfo {

    public static final String TAG = "ChartsFloatingBuyPdGTests";

    /**
     * Stored on dismissal and matched in isClose.
     */
    private String tag;
    /**
     * Null when no banner exists for TAG, which hides the buy option.
     */
    private CalendarBannerResp response;
    // per-user key holding the ';'-separated tags that were already dismissed
    private String spKey;

    public LogPDGBottom(String tag) {
        this.tag = tag;
        spKey = TAG + "_" + UserInfoSp.getInstance().getTaltedexUserId();
        response = ChartsBuyOpk.getInstance().getBannerResp(TAG);
        // Fixed at construction; later changes to the banner do not alter the layout.
        setTwoBtn(haveBuy());
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getString(spKey);
    }

    private boolean haveBuy() {
        // Both a response and a non-empty link type are required to offer buying.
        return response != null && !TextUtils.isEmpty(response.bannerLinkType);
    }

    @Override
    public boolean isClose() {
        String saveAll = getAllData();
        if (!TextUtils.isEmpty(saveAll)) {
            // Matches by substring; e.g. stored "p;q" with tag "q" returns true.
            return saveAll.contains(tag);
        }
        return false;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.chart_take_pdg_tips);
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        // The second button always logs, so a two-button layout shows buy first and log second.
        return context.getString(haveBuy() ? R.string.chart_buy_pdg_tests : R.string.chart_log_pdg_tests);
    }

    @Override
    public CharSequence getSecondBtnText(Context context) {
        return context.getString(R.string.chart_log_pdg_tests);
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        String dailyTag = tag;
        String saveAll = getAllData();
        if (!TextUtils.isEmpty(saveAll)) {
            if (!saveAll.contains(dailyTag)) {
                // Appends only if the tag is absent, so repeated dismissals do not grow the
                // string; only the new value is trimmed.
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
        // A second impression event is sent only when the buy option is shown.
        if (haveBuy()) {
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/PV", getEvent());
        }
    }

    @Override
    public void onTouch(boolean buy, Context context) {
        super.onTouch(buy, context);
        // Only a buy touch while a banner exists opens the banner; every other touch opens the
        // tests module.
        if (haveBuy() && buy) {
            new EventHelp().bannerClick(response, context);
            TrackerUtils.trackEvent("Charts/FloatWindow/Buy/Click", getEvent());
            trackEventV2(true);

        } else {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests?page=PdG&opk=59");
            TrackerUtils.trackEvent("Charts/FloatWindow/Log/Click", getEvent());
            trackEventV2(false);
        }
    }

    private Map<String, Object> getEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("Section", "pdg");
        // Banner id and link are attached only when a banner is present, which keeps response
        // non-null.
        if (haveBuy()) {
            params.put("Banner_ID", response.id);
            params.put(TrackerUtils.CONFIG_ID, response.id);
            params.put("Link", response.link);
        }
        return params;
    }

    private void trackEventV2(boolean buy) {
        if (buy) {
            // The banner id is read with a null guard, and null is sent when there is no response.
            TrackerUtilsV2.INSTANCE.trackEventClick("buy_pdg_button_clicked",
                "Floating Popup",
                "Buy PDG Button",
                "Membership&EC-Product Banner",
                response != null ? response.id : null, null);
        } else {
            // The log path adds a PDG tab name instead of a banner id.
            Map ext = new HashMap<>();
            ext.put("tab_name", "PDG");
            TrackerUtilsV2.INSTANCE.trackEventClick("tests_button_clicked",
                "Floating Popup",
                "Tests Button",
                null, null, ext);
        }
    }
}

/*
 * Shows a chart tip about a positive PdG result with a single "learn more" button that opens an
 * in-app article. Each tip is keyed by a time value passed to the constructor, and dismissing it
 * appends that value to a per-user ';'-separated string. isClose hides the tip once its time is in
 * that string. When no time is given, the tip never counts as closed and dismissing records
 * nothing.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;

public class PDGPosTip extends TestsTipBottomInfo {

    public static final String TAG = "ChartPDGPosTip";

    /**
     * String form of the constructor argument; stays null when the argument is null.
     */
    private String time;
    // per-user key holding the ';'-separated times that were already dismissed
    private String spKey;

    public PDGPosTip(Object t) {
        if (t != null) {
            // Any object is accepted; its toString result becomes the dismissal key.
            time = t.toString();
        }
        // Key is per user, so dismissals made by one account do not hide the tip for another.
        spKey = TAG + "_" + UserInfoSp.getInstance().getTaltedexUserId();
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getString(spKey);
    }

    @Override
    public boolean isClose() {
        String saveAll = getAllData();
        // A null time returns false, so such a tip is always shown.
        if (!TextUtils.isEmpty(saveAll) && time != null) {
            return saveAll.contains(time);
        }
        return false;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.chart_chat_pdg_tips);
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        return context.getString(R.string.common_learn_more);
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        // Nothing is saved without a time, since there is no key to record.
        if (time == null) {
            return;
        }
        String dailyTag = time;
        String saveAll = getAllData();
        if (!TextUtils.isEmpty(saveAll)) {
            // Appends only an unrecorded time, keeping entries unique as substrings.
            if (!saveAll.contains(dailyTag)) {
                PersonalInfoSp.getInstance().putString(spKey, saveAll + ";" + dailyTag.trim());
            }
        } else {
            PersonalInfoSp.getInstance().putString(spKey, dailyTag.trim());
        }
    }

    @Override
    public void onTouch(boolean b, Context context) {
        super.onTouch(b, context);
        // Opens the article in a local web view; the flag is ignored because there is one button.
        WebViewUtil.goLocalWebView(context, "blog/details?id=" + "999855784200624128");
    }

    @Override
    public void pv() {

    }

    private Map<String, Object> getEvent() {
        return new HashMap<>();
    }
}

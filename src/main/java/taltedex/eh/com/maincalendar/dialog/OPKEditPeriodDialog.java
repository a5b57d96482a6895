/*
 * Prompts the user about ovulation tests, based on where today falls in the cycle. The static
 * showDialog builds a shared message dialog. Its title counts the days to ovulation, and it offers
 * to log a test and, when a banner response is present, to buy tests, tracking each view and
 * click. The dialog class itself fills its own layout in onCreate, using the same title and body
 * rules, with not-now and buy buttons. Both paths read the TodayInCycleData passed in.
 */
package taltedex.eh.com.maincalendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;

import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class OPKEditPeriodDialog extends Dialog {

    private TodayInCycleData data;

    /**
     * cycleData is only read in onCreate, so it must be non-null by the time the dialog is shown.
     */
    public OPKEditPeriodDialog(Context context, TodayInCycleData cycleData) {
        super(context, R.style.datalibDialog);
        this.data = cycleData;
    }

    public static void showDialog(Context context, TodayInCycleData data, CalendarBannerResp resp) {
        int day = data.getTodayDistanceOvulationDay();

        TrackerUtils.trackEvent("Calendar/Predict/LogTests/PV");


        String text;
        // More than one day uses the counting title with the number filled in; one day or fewer
        // uses the fixed title. For example, 4 days gives the counting title with "4".
        if (day > 1) {
            text = context.getString(com.taltedex.taltedex.common.biz.R.string.opk_fwch4dcw, "" + day);
        } else {
            text = context.getString(com.taltedex.taltedex.common.biz.R.string.opk_edjc3d8d);
        }

        // msg stays 0 when today is in neither phase.
        int msg = 0;
        if (data.isTodayIsAfterPeriodBeforeHighFertility()) {
            msg = com.taltedex.taltedex.common.biz.R.string.opk_swec34gv;
        }

        // This check comes second, so when both phase checks are true this body text wins.
        if (data.isTodayIsInHighFertilityBeforeOvu()) {
            msg = com.taltedex.taltedex.common.biz.R.string.opk_uenc7wdw;
        }

        NewCommonMessageDialog.Builder builder = new NewCommonMessageDialog.Builder(context)
                .setTitle(text)
                .setContent(msg)
                .setLeftText(com.taltedex.taltedex.common.biz.R.string.calendar_log_an_ovulation_test)
                .setLeftClickListener(d -> {
                    // Opens the ovulation screen through its router path, then records the click.
                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(context);

                    TrackerUtils.trackEvent("Calendar/Predict/LogTests/Click");
                    OPKTrackManager.getInstance().putOPK("9");
                })
                .setTitleGravity(Gravity.CENTER)
                .setBtnHorizontal(false)
                .setShowOneBtn(true)
                .setShowClose(true);

        // Without a non-empty banner the dialog keeps its single log-a-test button. With a banner,
        // a second button is added whose click hands the banner to EventHelp and records the
        // banner's link and id.
        if (resp != null && !resp.isEmpty()) {

            TrackerUtils.trackEventOneParConfigId("Calendar/Predict/BuyTests/PV", "Link", resp.link, resp.id);


            builder.setRightText(com.taltedex.taltedex.common.biz.R.string.opk_buy_ovulation_tests).setShowOneBtn(false).setRightClickListener(dialog -> {
                new EventHelp().bannerClick(resp, context);

                TrackerUtils.trackEventOneParConfigId("Calendar/Predict/BuyTests/Click", "Link", resp.link, resp.id);
            });
        }

        builder.show();

        // Recorded on every call, whether or not the buy button was added.
        TrackerUtils.trackEvent("Period/BuyTests/PV");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(taltedex.eh.com.maincalendar.R.layout.dialog_opk_edit_period);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The dialog is centred, fills the screen width and wraps its height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView textView1 = findViewById(taltedex.eh.com.maincalendar.R.id.tv_title);
        TextView textView2 = findViewById(taltedex.eh.com.maincalendar.R.id.tv_text);

        // Uses the same title rules as showDialog, applied directly to the views. If neither phase
        // check holds, tv_text keeps its layout text; if both hold, the second one wins.
        int day = data.getTodayDistanceOvulationDay();

        if (day > 1) {
            textView1.setText(getContext().getString(com.taltedex.taltedex.common.biz.R.string.opk_fwch4dcw, "" + day));
        } else {
            textView1.setText(com.taltedex.taltedex.common.biz.R.string.opk_edjc3d8d);
        }

        if (data.isTodayIsAfterPeriodBeforeHighFertility()) {
            textView2.setText(com.taltedex.taltedex.common.biz.R.string.opk_swec34gv);
        }

        if (data.isTodayIsInHighFertilityBeforeOvu()) {
            textView2.setText(com.taltedex.taltedex.common.biz.R.string.opk_uenc7wdw);
        }

        View notNow = findViewById(taltedex.eh.com.maincalendar.R.id.tv_not_now);
        notNow.setOnClickListener(view -> {
            TrackerUtils.trackEvent("Period/BuyTests/Cancel");
            dismiss();
        });

        findViewById(taltedex.eh.com.maincalendar.R.id.tv_buy).setOnClickListener(view -> {
            TrackerUtils.trackEvent("Period/BuyTests/Click");
            // The dialog is dismissed before the buy flow starts.
            dismiss();

            OPKUtils.testBuy(7);
        });
    }
}

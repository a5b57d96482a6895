/*
 * Shows a centered, full-width prompt that offers to open the cycle analysis report, and logs an
 * analytics event when it is shown and when each of its three buttons is tapped. Every event
 * carries the common tracking data plus a "Page" entry set from the tag given at construction.
 * Only the report button records an order-tracking step and navigates before the dialog closes.
 */
package taltedex.eh.com.ovulation.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.Map;

import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class ReportTestsDialog extends ControlDialog {
    private Context mContext;
    private String tag;

    public ReportTestsDialog(Context context,String tag) {
        super(context, R.style.datalibDialog);
        this.tag=tag;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The window may be absent, in which case the default dialog size and gravity are kept.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            int ww = ViewGroup.LayoutParams.MATCH_PARENT;
            int wh = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setLayout(ww, wh);
        }
        setContentView(taltedex.eh.com.ovulation.R.layout.ovulation_dialog_report);
        // This one map gets "Page" set once and is captured by all three click handlers and the
        // page-view event, so every event below carries the same entries.
        Map extraMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        extraMap.put("Page",tag);
        findViewById(taltedex.eh.com.ovulation.R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/Report/Close",extraMap);
        });
        findViewById(taltedex.eh.com.ovulation.R.id.tv_not_now).setOnClickListener(v -> {
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/Report/NotNow",extraMap);
        });
        // The order-tracking step is recorded and navigation is started with the constructor's
        // context before the dialog is dismissed and the view event is logged.
        findViewById(taltedex.eh.com.ovulation.R.id.tv_report).setOnClickListener(v -> {
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("94"));
            CycleReportUtils.INSTANCE.jumpCycleAnalysisReport(mContext);
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/Report/View",extraMap);
        });
        // Fires as soon as the dialog is created, before any button can be tapped.
        TrackerUtils.trackEvent("Tests/Popup/Report/PV",extraMap);
    }
}

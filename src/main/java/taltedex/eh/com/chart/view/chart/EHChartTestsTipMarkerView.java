/*
 * Chart marker that draws a floating tip above a highlighted point. The tip always offers a
 * log-tests entry and, when a banner response exists, a buy-tests entry. A marker is painted onto
 * the chart canvas rather than attached as a live view, so create records hit rectangles and
 * inTouch resolves taps against them. Closing the tip adds the current cycle's "start-end" key to
 * a semicolon-joined preference string. isClose checks that string, and the drawing, measuring and
 * touch methods return early once the cycle is listed. Page-view events are sent during setup,
 * with buy page views limited to one per 24 hours.
 */
package taltedex.eh.com.chart.view.chart;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartsBuyOpk;
import taltedex.eh.com.chart.view.chart.marker.ChartInTouch;
import taltedex.eh.com.chart.view.chart.marker.TestsTipBottomInfo;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

public class EHChartTestsTipMarkerView extends LinearLayout implements IMarker, ChartInTouch {

    /**
     * mOffset is never changed here, so it stays at (0,0). mOffset2 is a reused scratch point
     * returned on each draw instead of allocating a new one.
     */
    private MPPointF mOffset = new MPPointF();
    private MPPointF mOffset2 = new MPPointF();

    /**
     * Stays null when the tip was already closed for this cycle at construction, because
     * setupLayoutResource returns before inflating.
     */
    private View inflated;
    private Rect rectClose;
    private Rect rectText;
    private ImageView closeImageView;
    private LinearLayout llTip;
    /**
     * Height of the band at the bottom of the text area that inTouch treats as the log-tests tap
     * when a buy entry is shown.
     */
    private int bottomY;

    private TodayInCycleData mCycleData;
    private CalendarBannerResp response;

    public EHChartTestsTipMarkerView(Context context, TodayInCycleData cycleData) {
        super(context);
        this.mCycleData = cycleData;
        // Banner snapshot taken once here. haveBuy and every tracking call read this copy.
        response = ChartsBuyOpk.getInstance().getCalendarBannerResp();
        setupLayoutResource(context);
    }

    private boolean haveBuy() {
        return response != null && !response.isEmpty();
    }

    private boolean isClose() {
        if (mCycleData != null) {
            // For a cycle with start 100 and end 128 the key is "100-128", and it is matched as a
            // substring of the stored string.
            String cycle = mCycleData.getStartTime() + "-" + mCycleData.getEndTime();
            String closeDates = PersonalInfoSp.getInstance().getChartTestTipCloseDate();
            if (!TextUtils.isEmpty(closeDates) && closeDates.contains(cycle)) {
                return true;
            }
        }
        return false;
    }

    private void jump(boolean isTests) {

        // true opens the ovulation screen and records OPK source "10". false passes the banner to
        // EventHelp. Both branches then send the matching V2 click event.
        if (isTests) {
            //点击
            ARouter.getInstance()
                    .build("/ovulation/OvulationActivity")
                    .navigation(getContext());
            TrackerUtils.trackEvent("Charts/LogTests/Click");//跳转日志测试
            OPKTrackManager.getInstance().putOPK("10");

        } else {
            new EventHelp().bannerClick(response, getContext());
            TrackerUtils.trackEventOneParConfigId(
                    "Charts/BuyTests/Click",
                    "Link", response == null ? null : response.link,
                    response == null ? null : response.id);
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    "floating_icon_clicked",
                    "Floating Icon",
                    "Floating Icon",
                    "Membership&EC-Product Banner",
                    response != null ? response.id : null,
                    null,
                    "Charts",
                    "Charts"
            );
        }

        trackEventV2(isTests);
    }

    private void setBuyVisibility() {
        // Guard for a tip that was closed before inflation.
        if (inflated == null) {
            return;
        }
        TextView tv = inflated.findViewById(ChartResIds.id.tv_buy_test);
        tv.setVisibility(haveBuy() ? VISIBLE : GONE);
    }


    private void setupLayoutResource(Context context) {
        if (isClose()) {
            return;
        }
        // Inflates the layout with this LinearLayout as parent, so the children become part of the
        // marker.
        inflated = LayoutInflater.from(context).inflate(ChartResIds.layout.chart_view_chart_test_tip, this);
        setBuyVisibility();

        closeImageView = inflated.findViewById(ChartResIds.id.iv_close);
        llTip = inflated.findViewById(ChartResIds.id.ll_tip);
        setFlags(inflated.findViewById(ChartResIds.id.tv_buy_test));
        setFlags(inflated.findViewById(ChartResIds.id.tv_log_tests));
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measured and laid out once with unspecified specs so the child sizes used by createRect
        // are ready before the first draw.
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());


        if (haveBuy()) {
            long last = PersonalInfoSp.getInstance().getChartTestTrackPVTime();
            long min = System.currentTimeMillis();
            // 24*60*60*1000 = 86,400,000 ms. The buy page view is sent only when more than a day
            // has passed since the saved time, and the new time is saved right after.
            if (min - last > 24 * 60 * 60 * 1000) {
                TrackerUtils.trackEventOneParConfigId(
                        "Charts/BuyTests/PV",
                        "Link", response == null ? null : response.link,
                        response == null ? null : response.id);

                TrackerUtilsV2.INSTANCE.trackEventPV(
                        "floating_icon_viewed",
                        "Floating Icon",
                        "Floating Icon",
                        "Membership&EC-Product Banner",
                        response != null ? response.id : null,
                        null,
                        "Charts",
                        "Charts"
                );
                PersonalInfoSp.getInstance().saveChartTestTrackPVTime(min);
            }
        }
        TrackerUtils.trackEvent("Charts/LogTests/PV");//日志测试

        // Example: a bottom padding of 10 px gives a 30 px band.
        bottomY = llTip.getPaddingBottom() * 3;
    }

    private void setFlags(TextView textView) {
    }

    private void trackEventV2(boolean isTests) {
        if (isTests) {
            Map extra = new HashMap<>();
            extra.put("tab_name", "LH");
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    "tests_button_clicked",
                    "Floating Popup",
                    "Tests Button",
                    null,
                    null,
                    extra
            );
        } else {
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    "buy_opk_button_clicked",
                    "Floating Popup",
                    "Buy OPK Button",
                    "Membership&EC-Product Banner",
                    response == null ? null : response.id,
                    null
            );
        }
    }

    @Override
    public void create(float posX, float posY, int atMostWidth, Canvas canvas) {
        if (isClose()) {
            return;
        }
        measure(atMostWidth, atMostWidth);
        // Centres the tip on posX with its bottom at posY. For posX 300, width 200, height 120 and
        // posY 400, left is 200 and top is 280.
        float left = posX - getMeasuredWidth() / 2f;
        float top = posY - getMeasuredHeight();
        draw(canvas, left, top);
        // The touch rectangles are rebuilt after every draw from the same left and top values.
        createRect(left, top);
    }


    public void createRect(float left, float top) {
        if (isClose()) {
            return;
        }
        // rectClose is the close icon's box at the tip's top-right corner. rectText is ll_tip's
        // box, starting at the left edge just below the icon's height.
        rectClose = new Rect((int) (left + inflated.getMeasuredWidth() - closeImageView.getMeasuredWidth()), (int) top, (int) (left + inflated.getMeasuredWidth()), (int) (top + closeImageView.getMeasuredHeight()));
        rectText = new Rect((int) left, (int) (top + closeImageView.getMeasuredHeight()), (int) (left + llTip.getMeasuredWidth()), (int) (top + closeImageView.getMeasuredHeight() + llTip.getMeasuredHeight()));
    }

    public void dismissMarkerView() {
        // Hides the tip and remembers the cycle. The key is appended after ";" if it is not
        // already present, or stored alone when the string is empty.
        inflated.setVisibility(GONE);
        if (mCycleData != null) {
            String cycle = mCycleData.getStartTime() + "-" + mCycleData.getEndTime();
            String closeDates = PersonalInfoSp.getInstance().getChartTestTipCloseDate();
            if (!TextUtils.isEmpty(closeDates)) {
                if (!closeDates.contains(cycle)) {
                    PersonalInfoSp.getInstance().saveChartTestTipCloseDate(closeDates + ";" + cycle.trim());
                }
            } else {
                PersonalInfoSp.getInstance().saveChartTestTipCloseDate(cycle.trim());
            }

        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (isClose()) {
            return;
        }
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Saving and restoring to saveId keeps the translation from leaking into the rest of the
        // chart's drawing.
        int saveId = canvas.save();
        // A position at or left of zero is doubled: -10 becomes -20, and 0 stays 0.
        posX = posX <= 0 ? posX * 2 : posX;
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;
        // Clamps so the drawn origin never goes left of or above zero. For posX -30 with offset 0,
        // x becomes 30, so the tip is drawn at 0.
        if (posX + mOffset2.x < 0)
            mOffset2.x = -posX;
        if (posY + mOffset2.y < 0)
            mOffset2.y = -posY;

        AppLog.devLog("mOffset2: " + mOffset2 + " ,posX:" + posX + " ,posY: " + posY);
        return mOffset2;
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (isClose()) {
            return;
        }
        // Re-measured and laid out on every highlight so the measured sizes are current before
        // create runs.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void setInfo(TestsTipBottomInfo info) {
        ChartInTouch.super.setInfo(info);
    }

    @Override
    public boolean inTouch(int x, int y) {
        if (isClose()) {
            return false;
        }
        // The close box is tested first, so a tap where both rectangles overlap counts as close.
        if (rectClose != null && rectClose.contains(x, y)) {
            dismissMarkerView();
            TrackerUtils.trackEvent("Charts/BuyTests/Cancel");
            return true;
        }
        if (rectText != null && rectText.contains(x, y)) {
            if (haveBuy()) {
                // With bottom 500 and bottomY 30, a tap at y 480 opens tests and a tap at y 460
                // opens the buy banner. Without a banner, the whole text area opens tests.
                jump(y > rectText.bottom - bottomY);
            } else {
                jump(true);
            }
            return true;
        }
        return false;
    }
}

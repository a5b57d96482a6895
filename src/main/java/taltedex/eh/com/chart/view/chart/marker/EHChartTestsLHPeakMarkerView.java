/*
 * Draws a dismissible LH-peak tip bubble as an MPAndroidChart marker, with an optional promo
 * banner whose data comes from the ChartsBuyOpk singleton. Whether the bubble is closed is read
 * from the TestsTipBottomInfo on every check. With no info, or with closed info, the constructor
 * skips inflation, and the drawing, layout and touch methods return at once; setInfo inflates
 * later, once open info arrives. create places the bubble above the chart point, or below it when
 * it would cross the top, draws it, and records hit rectangles for the close icon and the banner.
 * inTouch checks the close icon first and then the banner, which tracks the click and opens either
 * the banner's target or the membership page.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.ChartsBuyOpk;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class EHChartTestsLHPeakMarkerView extends LinearLayout implements IMarker, ChartInTouch {
    public static final String TAG = "EHChartTestsLHPeakMarkerView";
    private View inflated;
    //位置
    private MPPointF mOffset = new MPPointF();
    private MPPointF mOffset2 = new MPPointF();

    /**
     * Holds the closed state: isClose asks this object, and no flag is kept locally.
     */
    private TestsTipBottomInfo info;

    private Context mContext;

    /**
     * info is assigned before setup because isClose reads it to decide whether to inflate.
     */
    public EHChartTestsLHPeakMarkerView(Context context, TestsTipBottomInfo baseChartInfo) {
        super(context);
        this.info = baseChartInfo;
        setupLayoutResource(context);
    }

    /**
     *  @description 显示方向  上 或下
     */
    private void changeUp(boolean isUp) {
        inflated.findViewById(ChartResIds.id.iv_up).setVisibility(isUp ? View.VISIBLE : View.INVISIBLE);
        inflated.findViewById(ChartResIds.id.iv_down).setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     *  @description 是否已经关闭
     */
    private boolean isClose() {
        // A missing info counts as closed, so nothing is inflated or drawn until setInfo supplies
        // one.
        if (info == null) {
            return true;
        }
        return info.isClose();
    }

    private void setupLayoutResource(Context context) {

        if (isClose()) {
            return;
        }

        // mContext is set only here, so it stays null until open info has been seen. The banner
        // click checks it before use.
        mContext = context;
        // Inflating with this as root attaches the layout and returns this view, so inflated is
        // the marker itself.
        inflated = LayoutInflater.from(context).inflate(ChartResIds.layout.chart_view_lh_peak_tip, this);
        closeImageView = inflated.findViewById(ChartResIds.id.iv_close);
        View llContentView = inflated.findViewById(ChartResIds.id.ll_content);
        llCycleBanner = inflated.findViewById(ChartResIds.id.ll_cycle_info);
        // Must run after llCycleBanner is found, since it sets that view's visibility.
        showBannerInfo(context, inflated);

        //计算最大宽度,大于最大宽度时multiline才有效
        int maxWidth = (int) context.getResources().getDimension((ChartConfig.CHART_ORIENTATION == 1) ? R.dimen.util_200_dp : R.dimen.util_300_dp);
        // The content block gets a fixed width (util_200_dp when CHART_ORIENTATION is 1, otherwise
        // util_300_dp), so long text wraps inside it.
        ViewGroup.LayoutParams layoutParams = llContentView.getLayoutParams();
        layoutParams.width = maxWidth;
        llContentView.setLayoutParams(layoutParams);

        inflated.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // create measured spec
        int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // Measuring here gives the close icon, the banner and the whole bubble measured sizes,
        // which the hit rectangles read.
        inflated.measure(mWidthMeasureSpec, mHeightMeasureSpec);

        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());

        // info cannot be null here, because isClose returns true for null and the method has
        // already returned.
        info.pv();
    }

    private int topMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeImageView.getLayoutParams();
        return layoutParams.topMargin;
    }

    private ImageView closeImageView;
    private LinearLayout llCycleBanner;
    private Rect rectClose;
    private Rect rectllCycleBanner;
    private CalendarBannerResp calendarBannerResp;

    @Override
    public void create(float pointX, float pointY, int plotWidth, Canvas canvas) {
        if (isClose()) {
            return;
        }
        this.measure(plotWidth, plotWidth);
        boolean isUp = false;
        float posX = pointX - this.getMeasuredWidth() / 2.0F;
        float posY = pointY - this.getMeasuredHeight();
        // Example: a 150-pixel-tall bubble at pointY 100 gives posY -50, so the bubble moves below
        // the point and the up arrow is shown.
        if (posY <= 0) {
            AppLog.devLog("箭头朝上");
            posY = pointY;
            isUp = true;
        }
        this.changeUp(isUp);
        this.draw(canvas, posX, posY);

        //detect Rect
        this.createRect(posX, posY);
        // The banner rectangle is built from measured heights, so it needs the same position that
        // draw received.
        this.createBannerButtonRect(posX, posY);

    }

    /**
     * @description 创建bannner区域，在draw后执行
     */
    public void createBannerButtonRect(float posX, float posY) {
        if (isClose()) {
            return;
        }
        int llCycleBannerHeight = llCycleBanner.getMeasuredHeight();
        int llCycleBannerWidth = llCycleBanner.getMeasuredWidth();
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) llCycleBanner.getLayoutParams();
        float dimension = mContext.getResources().getDimension(R.dimen.util_32_dp);
        // The rectangle is measured up from the bubble's bottom. Example: with posY 100, a bubble
        // height of 300, a banner height of 80, util_32_dp at 64 pixels and a bottom margin of 10,
        // top is 100+300-80-64 = 256 and bottom is 100+300-10-32 = 358.
        rectllCycleBanner = new Rect((int) posX,
                (int) (posY + inflated.getMeasuredHeight() - llCycleBannerHeight - dimension),
                (int) (posX + llCycleBannerWidth),
                (int) (posY + inflated.getMeasuredHeight() - layoutParams1.bottomMargin - dimension * 0.5));
    }

    /**
     * @description 创建关闭按钮点击区域，在draw后执行
     */
    public void createRect(float posX, float posY) {
        if (isClose()) {
            return;
        }
        AppLog.d("posY:" + posY);

        // The hit area starts at the bubble's top-left corner and spans the close icon plus its
        // top margin.
        rectClose = new Rect((int) posX, (int) posY, (int) (posX + closeImageView.getMeasuredWidth()), (int) (posY + closeImageView.getMeasuredHeight()) + topMargin());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (isClose()) {
            return;
        }
        int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        // The entry and highlight are ignored; the view is measured again at its natural size and
        // laid out at the origin.
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * A null offset is replaced by a zero point, so later reads of mOffset never fail.
     */
    public void setOffset(MPPointF offset) {
        mOffset = offset;
        if (mOffset == null) {
            mOffset = new MPPointF();
        }
    }

    /**
     * Writes into the current mOffset object; if it came from setOffset(MPPointF), the caller's
     * point changes too.
     */
    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (isClose()) {
            return;
        }
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        if (posX <= 0) {
            posX = posX * 2;
        }
        canvas.translate(posX + offset.x, posY + offset.y);

        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF getOffset = getOffset();
        // Clamps so that offset plus position is never negative. Example: an offset y of 0 at posY
        // -30 gives y = 30, which puts the top edge at 0.
        float x = mOffset2.x = getOffset.x;
        float y = mOffset2.y = getOffset.y;
        if (x + posX < 0) {
            x = -posX;
            mOffset2.x = x;
        }
        if (y + posY < 0) {
            y = -posY;
            mOffset2.y = y;
        }
        return mOffset2;
    }

    @Override
    public boolean inTouch(final int x, final int y) {
        if (isClose()) {
            return false;
        }
        // The close icon is checked first, so a touch where both rectangles overlap dismisses the
        // bubble.
        if (rectClose != null && rectClose.contains(x, y)) {
            dismissMarkerView();
            return true;
        }
        if (rectllCycleBanner != null && rectllCycleBanner.contains(x, y)) {
            //click banner
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("173"));
            // The click is tracked before the branch; the config id is null when no banner data
            // was loaded.
            TrackerUtils.trackEventConfigId("Chart/LhPeakPop/Click", calendarBannerResp == null ? null : calendarBannerResp.id);
            // With banner data, the click goes to the banner's own target, but only if a context
            // has been set; without banner data it opens the membership page.
            if (calendarBannerResp != null) {
                if (mContext != null) {
                    new EventHelp().bannerClick(calendarBannerResp, mContext);
                }
            } else {
                MembershipUtils.jumpMembership(mContext);
            }
            return true;
        }

        return false;
    }

    /**
     *  @description 显示banner
     */
    private void showBannerInfo(Context context, View inflated) {
        // The banner data is read again on each inflation and kept for the click handler in
        // inTouch.
        calendarBannerResp = ChartsBuyOpk.getInstance().getCycleGalleryAfterLHPeakBannerResp();
        // The banner is filled in and its page view tracked only when data exists and its button
        // text is non-empty; otherwise its visibility stays as the layout sets it.
        // createBannerButtonRect still builds a rectangle from its measured size.
        if (calendarBannerResp != null && !TextUtils.isEmpty(calendarBannerResp.pageTypeButtonText)) {
            llCycleBanner.setVisibility(View.VISIBLE);
            TextView textView = inflated.findViewById(ChartResIds.id.tv_peak_explain);
            textView.setText(context.getString(AppResources.string.chart_lh_peak_cycle_report_tip));
            //隐藏margin view
            inflated.findViewById(ChartResIds.id.view_margin).setVisibility(GONE);
            TextView tvButton = inflated.findViewById(ChartResIds.id.tv_button);
            tvButton.setText(calendarBannerResp.pageTypeButtonText);
            TrackerUtils.trackEventConfigId("Chart/LhPeakPop/PV", calendarBannerResp.id);
        }
    }


    /**
     *  @description 关闭view
     */
    public void dismissMarkerView() {
        // No flag is set here, so later calls stop only if info.isClose() reports closed after
        // this callback.
        inflated.setVisibility(View.GONE);
        if (info != null) {
            info.dismissMarkerView();
        }

    }

    @Override
    public void setInfo(TestsTipBottomInfo baseChartInfo) {
        this.info = baseChartInfo;
        // Inflation happens only the first time; a later info does not refresh the banner. If the
        // new info is closed, setup returns early and inflated stays null, so a later setInfo call
        // can try again.
        if (inflated == null) {
            setupLayoutResource(getContext());
        }
    }
}

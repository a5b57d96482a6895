/*
 * Draws a dismissible LH-peak tip bubble as an MPAndroidChart marker, with its title and message
 * chosen from two flags on the tip info. The constructor inflates, sizes and lays out the content
 * once. create then places the bubble centred above the chart point, or below it with the arrow
 * flipped when it would cross the top edge, draws it, and records the close icon's hit rectangle.
 * inTouch tests touches against that rectangle; on a hit it hides the view and sets the close
 * flag, after which create, draw, refreshContent and inTouch return at once.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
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

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class EHChartTestsLHOrAIPeakMarkerView extends LinearLayout implements IMarker, ChartInTouch {
    public static final String TAG = "EHChartTestsLHOrAIPeakMarkerView";
    private final Context mContext;
    private View inflated;
    //位置
    private MPPointF mOffset = new MPPointF();
    /**
     * Scratch point returned by getOffsetForDrawingAtPoint; it is overwritten on each call, so
     * callers must not keep it.
     */
    private MPPointF mOffset2 = new MPPointF();
    //是否是点击关闭
    private Boolean isClose = false;
    private LHOrAIPeakTipInfo info;
    private TextView tvTitle;
    private TextView tvMessage;
    /**
     * These defaults apply when the tip info is null, so the title and message then use the
     * LH-peak texts.
     */
    private boolean isLHPeak = true;
    private boolean isPredictedHaveTest = true;

    public EHChartTestsLHOrAIPeakMarkerView(Context context, LHOrAIPeakTipInfo tipInfo) {
        super(context);
        this.mContext = context;
        this.info = tipInfo;
        // The flags are copied before setupLayoutResource runs, because that method reads them to
        // pick the texts.
        if (info != null) {
            isLHPeak = info.isLHPeak();
            isPredictedHaveTest = info.isPredictedHaveTest();
        }

        setupLayoutResource(context);
    }

    /**
     * @description 显示方向  上 或下
     */
    private void changeUp(boolean isUp) {
        // INVISIBLE rather than GONE keeps both arrows' space in the layout, so the bubble's
        // height does not change when it flips.
        inflated.findViewById(ChartResIds.id.iv_up).setVisibility(isUp ? View.VISIBLE : View.INVISIBLE);
        inflated.findViewById(ChartResIds.id.iv_down).setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * @description 是否已经关闭
     */
    private boolean isClose() {
        return isClose;
    }

    private void setupLayoutResource(Context context) {

        // The close flag is still false during construction, so the call from the constructor
        // always inflates.
        if (isClose()) {
            return;
        }

        // Inflating with this as root attaches the layout and returns this view, so inflated is
        // the marker itself.
        inflated = LayoutInflater.from(context).inflate(ChartResIds.layout.chart_view_ai_peak_tip, this);
        closeImageView = inflated.findViewById(ChartResIds.id.iv_close);
        View llContentView = inflated.findViewById(ChartResIds.id.ll_content);

        tvTitle = inflated.findViewById(ChartResIds.id.tv_title);
        if (tvTitle != null) {
            if (isLHPeak) {
                tvTitle.setText(mContext.getResources().getText(AppResources.string.common_lh_peak));
            } else {
                tvTitle.setText(mContext.getResources().getText(AppResources.string.homepage_predicted_lh_peak));
            }
        }

        tvMessage = inflated.findViewById(ChartResIds.id.tv_message);
        if (tvMessage != null) {
            // The predicted-peak tip is used only when both flags are false; a real LH peak or a
            // predicted peak with a test gets the general tip text.
            if (isPredictedHaveTest || isLHPeak) {
                tvMessage.setText(mContext.getResources().getText(AppResources.string.chart_lh_peak_tips));
            } else {
                tvMessage.setText(mContext.getResources().getText(AppResources.string.chart_predicted_lh_peak_tip));
            }
        }

        //计算最大宽度,大于最大宽度时multiline才有效
        int maxWidth = (int) context.getResources().getDimension((ChartConfig.CHART_ORIENTATION == 1) ? R.dimen.util_200_dp : R.dimen.util_300_dp);
        // The content block gets a fixed width (util_200_dp when CHART_ORIENTATION is 1, otherwise
        // util_300_dp), so long text wraps inside it instead of widening the bubble.
        ViewGroup.LayoutParams layoutParams = llContentView.getLayoutParams();
        layoutParams.width = maxWidth;
        llContentView.setLayoutParams(layoutParams);

        inflated.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // create measured spec
        int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // Measuring and laying out here gives the close icon a measured size before the chart
        // first draws the marker.
        inflated.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());

        if (info != null) {
            // Reported each time the bubble is built; skipped when the info is null.
            info.pv();
        }
    }

    private int topMargin() {
        // The cast needs the close icon's parent to give it margin layout params, otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeImageView.getLayoutParams();
        return layoutParams.topMargin;
    }

    private ImageView closeImageView;
    private Rect rectClose;

    @Override
    public void create(float pointX, float pointY, int plotWidth, Canvas canvas) {
        if (isClose()) {
            return;
        }
        this.measure(plotWidth, plotWidth);
        boolean isUp = false;
        // Example: with a point at (300, 100) and a 200x150 bubble, posX is 200 and posY is -50;
        // since that is at or below 0, posY becomes 100 and the bubble is drawn below the point
        // with the up arrow.
        float posX = pointX - this.getMeasuredWidth() / 2.0F;
        float posY = pointY - this.getMeasuredHeight();
        if (posY <= 0) {
            AppLog.devLog("箭头朝上");
            posY = pointY;
            isUp = true;
        }
        this.changeUp(isUp);
        // draw changes posX only in its own copy, so createRect below gets the unshifted position.
        this.draw(canvas, posX, posY);

        //detect Rect
        this.createRect(posX, posY);
    }

    /**
     * @description 创建关闭按钮点击区域，在draw后执行
     */
    public void createRect(float posX, float posY) {
        if (isClose()) {
            return;
        }
        // The hit area starts at the bubble's top-left corner and spans the close icon's width and
        // its height plus its top margin. It uses the position without draw's offset clamp.
        rectClose = new Rect((int) posX, (int) posY, (int) (posX + closeImageView.getMeasuredWidth()), (int) (posY + closeImageView.getMeasuredHeight()) + topMargin());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (isClose()) {
            return;
        }
        // The entry and highlight are ignored; the view is measured again at its natural size and
        // laid out at the origin.
        int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(mWidthMeasureSpec, mHeightMeasureSpec);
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
        // Clamps the offset so the bubble's left and top edges are not pushed below zero.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        if (posX <= 0) {
            posX = posX * 2;
        }
        canvas.translate(posX + offset.x, posY + offset.y);

        // The translated canvas draws the whole view; restoreToCount removes the translation so
        // the chart's later drawing is not shifted.
        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF getOffset = getOffset();
        float x = mOffset2.x = getOffset.x;
        float y = mOffset2.y = getOffset.y;
        // Example: an offset x of -10 at posX 4 gives -6, so x becomes -4 and the left edge lands
        // at 0.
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
        // The rectangle exists only after create has run, so touches before the first draw return
        // false.
        if (rectClose != null && rectClose.contains(x, y)) {
            dismissMarkerView();
            return true;
        }

        return false;
    }


    /**
     * @description 关闭view
     */
    public void dismissMarkerView() {
        inflated.setVisibility(View.GONE);
        // Nothing in this class resets the flag, so a dismissed marker stays closed for the life
        // of this instance.
        isClose = true;
        if (info != null) {
            info.dismissMarkerView();
        }

    }

    public void setMyInfo(LHOrAIPeakTipInfo tipInfo) {
        this.info = tipInfo;
        if (info != null) {
            // These locals shadow the fields, which keep their constructor values. A null tipInfo
            // leaves the texts as they are, and later dismissals then skip the callback.
            boolean isLHPeak = info.isLHPeak();
            boolean isPredictedHaveTest = info.isPredictedHaveTest();

            if (tvTitle != null) {
                if (isLHPeak) {
                    tvTitle.setText(mContext.getResources().getText(AppResources.string.common_lh_peak));
                } else {
                    tvTitle.setText(mContext.getResources().getText(AppResources.string.homepage_predicted_lh_peak));
                }
            }

            if (tvMessage != null) {
                if (isPredictedHaveTest || isLHPeak) {
                    tvMessage.setText(mContext.getResources().getText(AppResources.string.chart_lh_peak_tips));
                } else {
                    tvMessage.setText(mContext.getResources().getText(AppResources.string.chart_predicted_lh_peak_tip));
                }
            }


        }
    }

    @Override
    public void setInfo(TestsTipBottomInfo baseChartInfo) {
        // Delegates to the interface's default; this class keeps its own LHOrAIPeakTipInfo, which
        // this call does not update.
        ChartInTouch.super.setInfo(baseChartInfo);
    }
}

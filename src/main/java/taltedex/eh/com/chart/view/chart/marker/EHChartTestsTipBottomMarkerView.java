/*
 * Draws a tip card with a title, up to two buttons and a close icon onto a chart canvas, and turns
 * taps on it into actions. The constructor inflates and lays out the card once, unless the info is
 * missing or closed, and then records a view through pv. create centres the card above a point,
 * draws it and records the close and text hit rectangles, which inTouch then tests taps against.
 * Every public entry point does nothing while isClose is true.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import taltedex.eh.com.chart.ChartResIds;

public class EHChartTestsTipBottomMarkerView extends LinearLayout implements IMarker, ChartInTouch {
    /**
     * Supplies the texts, closed state and tap handling; null counts as closed.
     */
    private TestsTipBottomInfo info;
    private View inflated;
    private ImageView closeImageView;
    private LinearLayout llTip;
    /**
     * desired offset relative to left of the ChartView
     */
    private MPPointF mOffset = new MPPointF();

    /**
     * Reused result of getOffsetForDrawingAtPoint, overwritten on each call, so callers must not
     * keep it.
     */
    private MPPointF mOffset2 = new MPPointF();
    /**
     * Hit rectangles in canvas coordinates, set by createRect and null until the first create.
     */
    private Rect rectClose;
    private Rect rectText;
    /**
     * Height of the bottom band of the text area that inTouch gives to the second button: three
     * times the tip's bottom padding, so padding 10 gives 30.
     */
    private int bottomY;

    public EHChartTestsTipBottomMarkerView(Context context, TestsTipBottomInfo info) {
        super(context);
        this.info = info;
        setupLayoutResource(context);
    }

    private boolean isClose(){
        if (info == null) {
            return true;
        }
        return info.isClose();
    }

    /**
     * Besides setting the text, forces the view visible, whatever the layout declares.
     */
    private void setText(int id, CharSequence text){
        TextView tv = inflated.findViewById(id);
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }
    private void setupLayoutResource(Context context) {
        if (isClose()) {
            return;
        }
        inflated = LayoutInflater.from(context).inflate(ChartResIds.layout.chart_view_tip_log_period, this);
        setText(ChartResIds.id.tv_title, info.getTitle(context));
        setText(ChartResIds.id.tv_first, info.getFirstBtnText(context));
        if (info.isTwoBtn()) {
            setText(ChartResIds.id.tv_second, info.getSecondBtnText(context));
        }
        // Must follow the setText calls, because setText makes each button visible again.
        if (info.hideBtn()) {
            inflated.findViewById(ChartResIds.id.tv_first).setVisibility(GONE);
            inflated.findViewById(ChartResIds.id.tv_second).setVisibility(GONE);
        }
        closeImageView = inflated.findViewById(ChartResIds.id.iv_close);
        llTip = inflated.findViewById(ChartResIds.id.ll_tip);
        // Measuring with unspecified specs gives the card its natural size, and the layout at the
        // origin gives createRect real measured sizes for the close icon and tip.
        LayoutParams headLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        inflated.setLayoutParams(headLayout);
        // 分别对宽高进行设定
        inflated.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 对view进行布局
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
        bottomY = llTip.getPaddingBottom() * 3;
        // Recorded only when the card is actually shown.
        info.pv();
    }

    /**
     * Swaps the data source without inflating again, so a view built while closed still has no
     * layout.
     */
    @Override
    public void setInfo(TestsTipBottomInfo info) {
        this.info = info;
    }

    @Override
    public void create(float posX, float posY, int parentWidth, Canvas canvas) {
        if (isClose()) {
            return;
        }
        measure(parentWidth, parentWidth);
        float deltaX = getMeasuredWidth();
        // Centres the card on posX with its bottom on posY: at posX 200 with a measured width of
        // 120, x is 140.
        float x = posX - deltaX / 2;
        float y = posY - getMeasuredHeight();
        draw(canvas, x, y);
        createRect(x, y);

    }

    public void createRect(float posX, float posY) {
        if (isClose()) {
            return;
        }
        if (inflated == null) {
            return;
        }
        // The close area is the icon's box at the card's top right, and the text area starts below
        // the icon. For x 140, y 50, card width 120 and a 24 by 24 icon, the close area spans 236
        // to 260 across and 50 to 74 down.
        rectClose = new Rect((int) (posX + inflated.getMeasuredWidth() - closeImageView.getMeasuredWidth()), (int) posY,
                (int) (posX + inflated.getMeasuredWidth()), (int) (posY + closeImageView.getMeasuredHeight()));
        rectText = new Rect((int) posX, (int) (posY + closeImageView.getMeasuredHeight()), (int) (posX + llTip.getMeasuredWidth()),
                (int) (posY + closeImageView.getMeasuredHeight() + llTip.getMeasuredHeight()));
    }

    /**
     * Hides the card and lets info record the dismissal.
     */
    public void dismissMarkerView() {
        inflated.setVisibility(GONE);
        if (info!=null){
            info.dismissMarkerView();
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (isClose()) {
            return;
        }
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // save and restoreToCount keep the translation from leaking into later chart drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw; a non-positive x is doubled
        if (posX <= 0) {
            posX += posX;
        }
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Returns the offset-position to which the Marker-View should be drawn, when it is being drawn for the given point.
     * The offset is clamped so that the view never starts left of or above the origin.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        // Example: offset (-50, -100) at point (30, 200) gives 30 - 50 < 0, so x becomes -30,
        // while y stays -100 because 200 - 100 is not negative.
        if (posX + offset.x < 0) {
            mOffset2.x = -posX;
        }

        if (posY + offset.y < 0) {
            mOffset2.y = -posY;
        }

        return mOffset2;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public boolean inTouch(int x, int y) {
        if (isClose()) {
            return false;
        }
        // The close area is tested first, so a tap on it never reaches the buttons.
        if (rectClose != null && rectClose.contains(x, y)) {
            dismissMarkerView();
            return true;
        } else if (rectText != null && rectText.contains(x, y)) {
            // with two buttons, the bottom band of the tip belongs to the second one
            boolean first = (!info.isTwoBtn()) || y <= rectText.bottom - bottomY;
            info.onTouch(first, getContext());

            return true;
        }
        return false;
    }

    /**
     * Ignores the entry and highlight, and only re-measures and lays out the view at its natural
     * size.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (isClose()) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * A null offset becomes a zero point, so getOffset never returns null.
     */
    public void setOffset(MPPointF offset) {
        this.mOffset = offset;

        if (this.mOffset == null) {
            this.mOffset = new MPPointF();
        }
    }

    /**
     * Writes into the current offset object, which may be one passed earlier to
     * setOffset(MPPointF).
     */
    public void setOffset(float offsetX, float offsetY) {
        this.mOffset.x = offsetX;
        this.mOffset.y = offsetY;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart that draws line (and other) data together, in a draw order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements CombinedDataProvider {
    protected DrawOrder[] mDrawOrder;

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Unlike the library, no combined highlighter is installed, and the draw order has no
        // setter, so it always stays in this order.
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        ((CombinedChartRenderer) mRenderer).createRenderers();
        mRenderer.initBuffers();
    }

    /** Like the base, with the index of the part (lines, bars, ...) the entry belongs to. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h == null || mData == null) return h;
        int offset = 0;
        int dataIndex = 0;
        for (com.github.mikephil.charting.data.BarLineScatterCandleBubbleData d : mData.getAllData()) {
            if (h.getDataSetIndex() < offset + d.getDataSetCount()) {
                Highlight local = new Highlight(h.getX(), h.getY(), h.getXPx(), h.getYPx(),
                        h.getDataSetIndex() - offset, h.getAxis());
                local.setDataIndex(dataIndex);
                return local;
            }
            offset += d.getDataSetCount();
            dataIndex++;
        }
        return h;
    }

    @Override
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    @Override
    public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }
    @Override
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }
    @Override
    public BubbleData getBubbleData() { return mData == null ? null : mData.getBubbleData(); }

    public DrawOrder[] getDrawOrder() { return mDrawOrder; }
}

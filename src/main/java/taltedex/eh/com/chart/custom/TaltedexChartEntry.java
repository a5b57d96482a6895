package taltedex.eh.com.chart.custom;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * Chart entry that can carry a text to show on the chart. chartShowText stays null until it is
 * set.
 */
public class TaltedexChartEntry extends Entry {

    public TaltedexChartEntry() {
        super();
    }

    public String getChartShowText() {
        return chartShowText;
    }

    public void setChartShowText(String chartShowText) {
        this.chartShowText = chartShowText;
    }

    /**
     * 需要显示在图表上的文字
     */
    private String chartShowText;

    /**
     * @param x x-value
     * @param y y-value
     */
    public TaltedexChartEntry(float x, float y) {
        // Each constructor delegates unchanged and leaves chartShowText null.
        super(x, y);
    }

    /**
     * @param x    x-value
     * @param y    y-value
     * @param data Spot for additional data this Entry represents.
     */
    public TaltedexChartEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /**
     * @param x    x-value
     * @param y    y-value
     * @param icon icon image
     */
    public TaltedexChartEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    /**
     * @param x    x-value
     * @param y    y-value
     * @param icon icon image
     * @param data Spot for additional data this Entry represents.
     */
    public TaltedexChartEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }
}

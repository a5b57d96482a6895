/*
 * Skeleton variant that draws only the rounded placeholder bars. The background fill, header, grid
 * and axis labels are switched off, so onDraw paints nothing around the bars and whatever lies
 * behind the view stays visible.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.util.AttributeSet;

public class ChartSkeletonPlaceholderView extends ChartSkeletonView {
    @Override
    protected boolean shouldDrawBackground() {
        return false;
    }

    @Override
    protected boolean shouldDrawAxes() {
        return false;
    }

    public ChartSkeletonPlaceholderView(Context context) {
        super(context);
    }

    public ChartSkeletonPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartSkeletonPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

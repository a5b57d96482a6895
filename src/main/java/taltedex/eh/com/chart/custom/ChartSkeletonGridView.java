/*
 * Skeleton variant that draws the background, header, grid and axis labels but leaves out the
 * rounded placeholder bars below the grid. Its three constructors only pass their arguments to the
 * base view.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.util.AttributeSet;

public class ChartSkeletonGridView extends ChartSkeletonView {
    @Override
    protected boolean shouldDrawPlaceholders() {
        return false;
    }

    public ChartSkeletonGridView(Context context) {
        super(context);
    }

    public ChartSkeletonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartSkeletonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

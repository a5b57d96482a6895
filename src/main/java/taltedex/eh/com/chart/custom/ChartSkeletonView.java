/*
 * Draws a static placeholder of the cycle chart screen from code alone: a background fill, a
 * header with three column titles and legend strokes, a grid, fixed left and right axis labels,
 * and rounded bars below the grid. onDraw first measures the label columns through
 * calculateAxisLayout, then places the grid between them and draws each enabled part. Subclasses
 * switch parts off through the three shouldDraw hooks. The right-hand labels switch between two
 * fixed sets according to the global temperature-type value in MemData, which is read on every
 * draw.
 */
package taltedex.eh.com.chart.custom;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.main.MemData;

public class ChartSkeletonView extends View {

    /**
     * Left and middle column labels, one per odd grid line from the third line down to the bottom.
     * These arrays and both getBbtLabels sets must keep nine entries, because drawAxisLabels
     * indexes all three with the same index.
     */
    private static final String[] RATIO_LABELS = {"1.7", "1.5", "1.3", "1.1", "0.9", "0.7", "0.5", "0.3", "0.1"};
    private static final String[] LEVEL_LABELS = {"85", "75", "65", "55", "45", "35", "25", "15", "5"};
    /**
     * Number of horizontal bands: 19 bands give 20 lines, and the labels take every other line.
     */
    private static final int HORIZONTAL_GRID_INTERVAL_COUNT = 19;

    /**
     * Paints are reused across draw passes, so methods that change a text size set it again before
     * using the paint.
     */
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendRatioPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendBbtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Subclasses override these hooks to leave out the background fill, the placeholder bars, or
     * the header, grid and labels together. All parts are drawn by default.
     */
    protected boolean shouldDrawBackground() {
        return true;
    }

    protected boolean shouldDrawPlaceholders() {
        return true;
    }

    protected boolean shouldDrawAxes() {
        return true;
    }


    public ChartSkeletonView(Context context) {
        this(context, null);
    }

    public ChartSkeletonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the paints are configured once however the view is
     * created.
     */
    public ChartSkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shouldDrawBackground()) {
            canvas.drawColor(ContextCompat.getColor(getContext(), ChartResIds.color.surface_primary));
        }

        float width = getWidth();
        float height = getHeight();
        AxisLayout axisLayout = calculateAxisLayout(width);
        float top = dp(18f);
        // The grid bottom is the lower of 72% of the height and 210dp above the view's bottom,
        // raised if needed to 410dp below the top. At density 1, a height of 1000 gives min(720,
        // 790) = 720, while a height of 500 gives min(360, 290) = 290, which is raised to 18 + 410
        // = 428.
        float bottom = Math.min(height * 0.72f, height - dp(210f));
        if (bottom < top + dp(410f)) {
            bottom = top + dp(410f);
        }

        if (shouldDrawAxes()) {
            drawHeader(canvas, axisLayout, top, bottom);
            drawGrid(canvas, axisLayout.gridStartX, top, axisLayout.gridEndX, bottom);
            drawAxisLabels(canvas, axisLayout, top, bottom);
        }

        if (shouldDrawPlaceholders()) {
            // Placeholder bars start from the grid bottom computed above, so they follow it even
            // when the axes are not drawn.
            drawBottomPlaceholders(canvas, width, bottom);
        }
    }

    /**
     * Colors come from chart resources, except the placeholder fill, which is a fixed color. The
     * three legend paints are round-capped strokes, and the temperature one is thinner than the
     * other two.
     */
    private void initPaints() {
        gridPaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_axis_line_color));
        gridPaint.setStrokeWidth(dp(0.8f));
        gridPaint.setStyle(Paint.Style.STROKE);

        axisTextPaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_xy_text));
        axisTextPaint.setTextSize(sp(8f));

        titlePaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_y_bottom_text));
        titlePaint.setTextSize(sp(8f));
        titlePaint.setFakeBoldText(true);

        placeholderPaint.setColor(Color.parseColor("#F5F5F5"));
        placeholderPaint.setStyle(Paint.Style.FILL);

        legendRatioPaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_line_ratio));
        legendRatioPaint.setStrokeWidth(dp(3f));
        legendRatioPaint.setStrokeCap(Paint.Cap.ROUND);

        legendLevelPaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_line_lh));
        legendLevelPaint.setStrokeWidth(dp(3f));
        legendLevelPaint.setStrokeCap(Paint.Cap.ROUND);

        legendBbtPaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_line_bbt));
        legendBbtPaint.setStrokeWidth(dp(2f));
        legendBbtPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawHeader(Canvas canvas, AxisLayout axisLayout, float top, float bottom) {
        // One grid band. The top-edge labels sit on the first line below the grid top, one band
        // above the first regular label.
        float step = (bottom - top) / HORIZONTAL_GRID_INTERVAL_COUNT;
        float headerY = top + dp(3f);
        drawCenteredText(canvas, getString(AppResources.string.common_ratio), axisLayout.ratioX, headerY, titlePaint);
        drawCenteredText(canvas, getString(AppResources.string.chart_level), axisLayout.levelX, headerY, titlePaint);
        canvas.drawText(getString(AppResources.string.common_bbt), axisLayout.bbtX, headerY, titlePaint);

        // Legend strokes sit just under the title baseline, offset by the font's descent plus 2dp.
        float legendY = headerY + titlePaint.getFontMetrics().descent + dp(2f);
        // The ratio and level strokes are 6dp wide and centered on their columns, while the third
        // stroke starts at its column's left edge, like that column's left-aligned text.
        canvas.drawLine(axisLayout.ratioX - dp(3f), legendY, axisLayout.ratioX + dp(3f), legendY, legendRatioPaint);
        canvas.drawLine(axisLayout.levelX - dp(3f), legendY, axisLayout.levelX + dp(3f), legendY, legendLevelPaint);
        canvas.drawLine(axisLayout.bbtX, legendY, axisLayout.bbtX + dp(6f), legendY, legendBbtPaint);

        axisTextPaint.setTextSize(sp(8f));
        float outerTopLabelY = top + step + dp(3f);
        drawCenteredText(canvas, "\u22671.9", axisLayout.ratioX, outerTopLabelY, axisTextPaint);
        drawCenteredText(canvas, "\u226795", axisLayout.levelX, outerTopLabelY, axisTextPaint);
        // The right-hand column is left-aligned at bbtX, because calculateAxisLayout already
        // reserved the width of its widest label to the right of that point.
        canvas.drawText(getBbtTopLabel(), axisLayout.bbtX, outerTopLabelY, axisTextPaint);
        // Re-applies the color and size that initPaints set.
        titlePaint.setColor(ContextCompat.getColor(getContext(), ChartResIds.color.chart_y_bottom_text));
        titlePaint.setTextSize(sp(8f));
    }

    private void drawAxisLabels(Canvas canvas, AxisLayout axisLayout, float top, float bottom) {
        String[] bbtLabels = getBbtLabels();
        float step = (bottom - top) / HORIZONTAL_GRID_INTERVAL_COUNT;
        axisTextPaint.setTextSize(sp(8f));
        for (int index = 0; index < RATIO_LABELS.length; index++) {
            float y = top + (index * 2 + 3) * step;
            drawCenteredText(canvas, RATIO_LABELS[index], axisLayout.ratioX, y + dp(3f), axisTextPaint);
            drawCenteredText(canvas, LEVEL_LABELS[index], axisLayout.levelX, y + dp(3f), axisTextPaint);
            // The right column's baseline is offset 4dp instead of 3dp, and its text is
            // left-aligned rather than centered.
            canvas.drawText(bbtLabels[index], axisLayout.bbtX, y + dp(4f), axisTextPaint);
        }
    }

    private void drawGrid(Canvas canvas, float left, float top, float right, float bottom) {
        int verticalIntervalCount;
        // The column count depends on the global orientation flag in ChartConfig: 1 picks the
        // portrait count and any other value the landscape count. The count must be positive.
        if (ChartConfig.CHART_ORIENTATION == 1) {
            verticalIntervalCount = ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT;
        } else {
            verticalIntervalCount = ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT;
        }
        // The inclusive loop draws count + 1 vertical lines, including both grid edges. With a
        // count of 4, lines fall at 0, 25, 50, 75 and 100 percent of the grid width.
        for (int around = 0; around <= verticalIntervalCount; around++) {
            float x = left + (right - left) * around / verticalIntervalCount;
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
        for (int index = 0; index <= HORIZONTAL_GRID_INTERVAL_COUNT; index++) {
            float y = top + (bottom - top) * index / HORIZONTAL_GRID_INTERVAL_COUNT;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
    }

    /**
     * top is the grid bottom. Bars start 12dp below it, and each row begins 22dp after the
     * previous one, except the gap of 38dp after the 20dp-high fourth row. The last bar spans from
     * 116dp to 136dp below the grid bottom.
     */
    private void drawBottomPlaceholders(Canvas canvas, float width, float top) {
        float contentLeft = dp(12f);
        float contentRight = width - contentLeft;
        float sectionTop = top + dp(12f);
        drawRoundRect(canvas, contentLeft, sectionTop, contentRight, sectionTop + dp(12f), dp(6f));

        sectionTop += dp(22f);
        drawRoundRect(canvas, contentLeft, sectionTop, contentRight, sectionTop + dp(12f), dp(6f));

        sectionTop += dp(22f);
        // The third row is split into a 52dp bar at the left and a bar running from 54% of the
        // width to the right margin.
        drawRoundRect(canvas, contentLeft, sectionTop, contentLeft + dp(52f), sectionTop + dp(12f), dp(6f));
        drawRoundRect(canvas, width * 0.54f, sectionTop, contentRight, sectionTop + dp(12f), dp(6f));

        sectionTop += dp(22f);
        drawRoundRect(canvas, contentLeft, sectionTop, contentRight, sectionTop + dp(20f), dp(6f));

        sectionTop += dp(38f);
        drawRoundRect(canvas, contentLeft, sectionTop, contentRight, sectionTop + dp(20f), dp(6f));
    }

    private void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius) {
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, radius, radius, placeholderPaint);
    }

    /**
     * Builds the horizontal layout from measured text. The ratio column starts after 2dp of
     * padding, the level column follows after a 2dp gap, and the grid starts 1dp after the level
     * column. The right column is placed so its widest label ends 2dp from the right edge, and the
     * grid ends 4dp before that column. Each column is as wide as the widest of its title, top
     * label and regular labels.
     */
    private AxisLayout calculateAxisLayout(float width) {
        String ratioTitle = getString(AppResources.string.common_ratio);
        String levelTitle = getString(AppResources.string.chart_level);
        String bbtTitle = getString(AppResources.string.common_bbt);
        String[] bbtLabels = getBbtLabels();

        titlePaint.setTextSize(sp(8f));
        axisTextPaint.setTextSize(sp(8f));
        float ratioTitleWidth = measureMaxTextWidth(titlePaint, ratioTitle);
        float levelTitleWidth = measureMaxTextWidth(titlePaint, levelTitle);
        float bbtTitleWidth = measureMaxTextWidth(titlePaint, bbtTitle);
        float ratioAxisWidth = Math.max(ratioTitleWidth, measureMaxTextWidth(axisTextPaint, "\u22671.9", RATIO_LABELS));
        float levelAxisWidth = Math.max(levelTitleWidth, measureMaxTextWidth(axisTextPaint, "\u226795", LEVEL_LABELS));
        float bbtAxisWidth = Math.max(bbtTitleWidth, measureMaxTextWidth(axisTextPaint, getBbtTopLabel(), bbtLabels));

        float leftPadding = dp(2f);
        float topLabelGap = dp(2f);
        float levelLabelGap = dp(2f);
        float levelLeftGap = dp(1f);
        float bbtLabelGap = dp(4f);
        float rightPadding = dp(2f);

        AxisLayout layout = new AxisLayout();
        // ratioX and levelX are column centers for drawCenteredText, while bbtX is the left edge
        // of the right column.
        layout.ratioX = leftPadding + ratioAxisWidth / 2f;
        layout.levelX = leftPadding + ratioAxisWidth + topLabelGap + levelAxisWidth / 2f;
        layout.gridStartX = leftPadding + ratioAxisWidth + levelLabelGap + levelAxisWidth + levelLeftGap;
        layout.bbtX = width - rightPadding - bbtAxisWidth;
        layout.gridEndX = layout.bbtX - bbtLabelGap;
        return layout;
    }

    /**
     * Returns the widest of defaultText and all values. When no extra arguments are passed, values
     * is an empty array, so only defaultText is measured.
     */
    private float measureMaxTextWidth(Paint paint, String defaultText, String... values) {
        float maxWidth = paint.measureText(defaultText);
        if (values == null) {
            return maxWidth;
        }
        for (String value : values) {
            maxWidth = Math.max(maxWidth, paint.measureText(value));
        }
        return maxWidth;
    }

    private void drawCenteredText(Canvas canvas, String text, float centerX, float baselineY, Paint paint) {
        // Shifts the start left by half the measured width so the text centers on centerX. This
        // assumes the paint keeps its default left alignment.
        canvas.drawText(text, centerX - paint.measureText(text) / 2f, baselineY, paint);
    }

    private String[] getBbtLabels() {
        // Picks the label set on each call, so a change to the preference shows on the next draw.
        if (isFahrenheitUnit()) {
            return new String[]{"100", ".5", "99", ".5", "98", ".5", "97", ".5", "\u226696"};
        }
        return new String[]{".2", "37", ".8", ".6", ".4", ".2", "36", ".8", "\u226635.6"};
    }

    private String getBbtTopLabel() {
        if (isFahrenheitUnit()) {
            return "\u2267100.";
        }
        return "\u226737.4";
    }

    private boolean isFahrenheitUnit() {
        // A value of 1 selects the first label sets, and any other value selects the second.
        return MemData.memory_preference_tempType == 1;
    }

    private String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * dp and sp convert using the current display metrics; sp also follows the user's font scale.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }


    /**
     * Horizontal positions in pixels for one draw pass, filled only by calculateAxisLayout.
     */
    private static class AxisLayout {
        float ratioX;
        float levelX;
        float gridStartX;
        float gridEndX;
        float bbtX;
    }
}

/*
 * Draws the value axis of a chart whose rows are fixed categories rather than a numeric scale: the
 * header legend above the content area, the row labels, the axis line and the row grid.
 * renderAxisLabels lifts the library's label positions into the middle of the row bands. It then
 * draws a legend of bold text with coloured rounded bars, chosen by axis side, stored show-states
 * and locale, and passes the adjusted positions to drawYLabels. drawYLabels rewrites numeric row
 * labels into scale strings and localises named rows. renderGridLines fills alternating row bands
 * and draws lines through the rest using linePath. The inherited mAxisLabelPaint is shared by
 * every step, so each one resets its typeface, size and colour to the axis values when done.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Replaces the stock label, axis-line and grid drawing of the library's YAxisRenderer; the
 * positions arrays used here hold x,y pairs, so index 2k+1 is the y pixel of entry k.
 */
public class EHYAxisRenderer extends YAxisRenderer {

    /**
     * Pixel step used by renderAxisLabels to push the last shifted label rows down: two steps (10
     * px) for one row and three steps (15 px) for the next.
     */
    private static final float TEXT_TOP_OFFSET = 5;

    /**
     * Both flags start true and are only ever switched together, by hideCDAndDPO and showCDAndDPO.
     */
    private boolean showCD = true;
    private boolean showDPO = true;

    /**
     * Kept so strings and colours can be read from resources at draw time, after construction.
     */
    private Context mContext;

    /**
     * Latched to the first non-zero measured width of the level string; once set it is not
     * updated, even if locale or text size change later.
     */
    private float rectWidth = 0;

    /**
     * Fill paint for the background bands that renderGridLines draws between alternate rows
     * instead of grid lines.
     */
    private Paint contentGridPaint = new Paint();

    /**
     * Sets up the band fill colour and the bold paint for wrapped labels, and keeps the context
     * for later resource lookups.
     */
    public EHYAxisRenderer(Context context, ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        contentGridPaint.setColor(context.getResources().getColor(ChartResIds.color.chart_xaxis_bg));
        contentGridPaint.setStyle(Paint.Style.FILL);

        // The text size is not set here; drawYLabels sets it to 0.9 of the axis text size each
        // time it lays out a wrapped label.
        newlinePaint = new TextPaint();
        newlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
        newlinePaint.setColor(context.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
        newlinePaint.setAntiAlias(true);

        mContext = context;
    }

    /**
     * Used only for the two-line StaticLayout labels in drawYLabels, never for single-line text.
     */
    private TextPaint newlinePaint;

    /**
     * For each visible entry, draws up to three strings at the entry's y plus offset. text2 is a
     * small scale value placed left of fixedPosition. text is the main label or a second scale
     * value, and a long label can be replaced by a wrapped StaticLayout. Numeric label n (1 to 18)
     * becomes text2 "0.n" (or "1.n" above 10) and text 5×n. For example, "7" gives "0.7" and "35",
     * or "0.7" and "" when the show state is 2.
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // Mirrors the library's own bounds. With mEntryCount 8 and both edge entries disabled, i
        // runs from 1 to 6.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);

        // A show state of 2 empties every mapped main label and draws text2 at fixedPosition
        // itself rather than shifted left.
        int taltedexShow = UserInfoSp.getInstance().getTaltedexShowState();
        boolean isEHSuperColumn = taltedexShow != 2;
        Rect textBound = new Rect();
        // Measured once, before the loop, with whatever size the paint holds when called;
        // renderAxisLabels resets it to the axis text size first. The width sets how far text2
        // sits left of the main label.
        mAxisLabelPaint.getTextBounds("symptoms", 0, 8, textBound);
        int symptomSZ = textBound.width();
        // draw each label
        for (int i = from; i < to; i++) {

            String text = mYAxis.getFormattedLabel(i);
            // The "10" branch leaves this default untouched, so that row pairs "1" with "50"
            // between "0.9" and "1.1".
            String text2 = "1";
            // Reset on every row because the branches below switch the paint to bold, a secondary
            // colour or fully transparent.
            mAxisLabelPaint.setColor(mYAxis.getTextColor());
            mAxisLabelPaint.setTypeface(Typeface.DEFAULT);
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            int textColorY = mAxisLabelPaint.getColor();
            mAxisLabelPaint.setColor(textColorY);
            if ("1".equals(text)) {
                text2 = "0.1";
                text = isEHSuperColumn ? "5" : "";
            } else if ("2".equals(text)) {
                text2 = "0.2";
                text = isEHSuperColumn ? "10" : "";
            } else if ("3".equals(text)) {
                text2 = "0.3";
                text = isEHSuperColumn ? "15" : "";
            } else if ("4".equals(text)) {
                text2 = "0.4";
                text = isEHSuperColumn ? "20" : "";
            } else if ("5".equals(text)) {
                text2 = "0.5";
                text = isEHSuperColumn ? "25" : "";
            } else if ("6".equals(text)) {
                text2 = "0.6";
                text = isEHSuperColumn ? "30" : "";
            } else if ("7".equals(text)) {
                text2 = "0.7";
                text = isEHSuperColumn ? "35" : "";
            } else if ("8".equals(text)) {
                text2 = "0.8";
                text = isEHSuperColumn ? "40" : "";
            } else if ("9".equals(text)) {
                text2 = "0.9";
                text = isEHSuperColumn ? "45" : "";
            } else if ("10".equals(text)) {
                text = isEHSuperColumn ? "50" : "";
            } else if ("11".equals(text)) {
                text2 = "1.1";
                text = isEHSuperColumn ? "55" : "";
            } else if ("12".equals(text)) {
                text2 = "1.2";
                text = isEHSuperColumn ? "60" : "";
            } else if ("13".equals(text)) {
                text2 = "1.3";
                text = isEHSuperColumn ? "65" : "";
            } else if ("14".equals(text)) {
                text2 = "1.4";
                text = isEHSuperColumn ? "70" : "";
            } else if ("15".equals(text)) {
                text2 = "1.5";
                text = isEHSuperColumn ? "75" : "";
            } else if ("16".equals(text)) {
                text2 = "1.6";
                text = isEHSuperColumn ? "80" : "";
            } else if ("17".equals(text)) {
                text2 = "1.7";
                text = isEHSuperColumn ? "85" : "";
            } else if ("18".equals(text)) {
                text2 = "1.8";
                text = isEHSuperColumn ? "90" : "";
            } else if ("\u226719".equals(text)) {
                text2 = "\u22671.9";
                text = isEHSuperColumn ? "\u226795" : "";
            } else if ("higher".equals(text)) {
                mAxisLabelPaint.setColor(Color.TRANSPARENT);
                text = "";
                text2 = "";
            } else if ("\u226721".equals(text)) {
                text2 = "\u22672.1";
                text = isEHSuperColumn ? "\u2267105" : "";
            } else {
                if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
                }
                text2 = "";
            }

            // The y value is the odd slot of the entry's pair, shifted by offset so the baseline
            // sits around the row centre.
            if (isEHSuperColumn) {
                c.drawText(text2, fixedPosition - symptomSZ * 0.6f, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            } else {
                c.drawText(text2, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }

            // 如果是右Y轴，判断是否需要隐藏掉
            if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                // This runs after text2 has been drawn, so a BBT state of 2 hides only the main
                // label, not the scale column.
                int isHideBBT = UserInfoSp.getInstance().getBBTShowState();
                if (isHideBBT == 2) {
                    mAxisLabelPaint.setColor(Color.TRANSPARENT);
                }
            }
            // These sentinels must match exactly, including the two leading spaces of "
            // Symptoms", or the raw label is drawn.
            if (TextUtils.equals(text, "  Symptoms")) {
                text = mContext.getString(AppResources.string.common_symptoms);
            }
            if (TextUtils.equals(text, "fertilityMeds")) {
                text = mContext.getString(AppResources.string.common_fertility_meds);
            }
            // text3 holds a candidate two-line form. For the insemination row it is two localised
            // strings joined by "/" and a newline.
            String text3 = null;
            if (TextUtils.equals(text, "Insemination")) {
                text3 = mContext.getString(AppResources.string.common_sex) + "/" + "\n" +
                    mContext.getString(AppResources.string.common_aided_insemination);
            }
            // In Tamil, labels longer than 10 characters with inner spaces are split one word per
            // line. Labels starting with a space stay on one line.
            if (LocaleUtil.isTamil() && !text.startsWith(" ") && text.contains(" ")) {
                text3 = text.length() <= 10 ? text : text.replace(" ", "\n");
            }
            boolean drawOwn = true;
            // A short candidate (10 characters or fewer, newline included) is flattened by
            // removing the newline and drawn as one line. For example, "ab/\ncd" becomes "ab/cd".
            // Longer ones are drawn by the StaticLayout below instead of drawText.
            if (!TextUtils.isEmpty(text3)) {
                if (text3.length() <= 10) {
                    text = text3.replace("\n", "");
                } else {
                    drawOwn = false;
                    // Only the first two lines are measured. The layout itself still draws every
                    // line of text3.
                    String s1 = text3.split("\n")[0];
                    String s2 = text3.split("\n")[1];
                    int realWidth;
                    int height;
                    // The wider line is chosen by character count, not pixel width, and its pixel
                    // width becomes the layout's wrapping width.
                    if (s2.length() > s1.length()) {
                        mAxisLabelPaint.getTextBounds(s2, 0, s2.length(), textBound);
                    } else {
                        mAxisLabelPaint.getTextBounds(s1, 0, s1.length(), textBound);
                    }
                    realWidth = textBound.width();
                    // Approximates a two-line block as twice a single line's bound height; it
                    // places the block, it does not limit it.
                    height = textBound.height() * 2;
                    newlinePaint.setTextSize(mAxis.getTextSize() * 0.9f);
                    // The width is measured with mAxisLabelPaint, but the text is drawn with
                    // newlinePaint at 0.9 of the axis size and in bold.
                    StaticLayout mLabelLayout = new StaticLayout(text3, newlinePaint, realWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    // Save, translate and restore keep the shift local to this block. The block
                    // spans from fixedPosition − realWidth + 20 to fixedPosition + 20, and its top
                    // sits height − 20 above the row baseline.
                    c.save();
                    c.translate(fixedPosition - realWidth + 20, positions[i * 2 + 1] + offset - height + 20);
                    mLabelLayout.draw(c);
                    c.restore();
                }
            }
            // drawOwn is false only when the StaticLayout already drew this row.
            if (drawOwn) {
                c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }
            // Leaves the paint in the axis colour after the last row, undoing any transparency set
            // above.
            mAxisLabelPaint.setColor(mAxis.getTextColor());
        }
    }

    /**
     * Builds a horizontal grid line across the content area at the given position.
     */
    @Override
    protected Path linePath(Path p, int i, float[] positions) {

        // Starts at offsetLeft rather than contentLeft. i is the x slot of an entry's pair, so i +
        // 1 is its y.
        float x = mViewPortHandler.offsetLeft();

        p.moveTo(x, positions[i + 1]);
        p.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);

        return p;
    }

    /**
     * Clears both flags; showCDAndDPO sets them back.
     */
    public void hideCDAndDPO() {
        showCD = false;
        showDPO = false;
    }

    /**
     * Steps in order: shift label positions into the row bands, pick x and alignment by axis side
     * and label position, draw the side's header legend, restore the paint, then draw every row
     * through drawYLabels.
     */
    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        // The y slots written below run up to index 15 when the sex/pregnancy setting is off and
        // 13 when it is on, so the axis must hold at least 8 or 7 entries respectively.
        float[] positions = getTransformedPositions();

        // For example, entry 0 at y 500 and entry 1 at y 440 give diff 30, so entries 0 to 4 are
        // drawn at 470, 410 and so on, halfway into each band.
        float diff = (positions[1] - positions[3]) / 2; //自定义画y轴,0点的位置上移
        positions[1] -= diff;
        positions[3] -= diff;
        positions[5] -= diff;
        positions[7] -= diff;
        positions[9] -= diff;

        // With the setting on, entries 5 and 6 are moved by 10 − diff and 15 − diff. With it off,
        // entry 5 gets the plain lift and entries 6 and 7 get those amounts. Entries beyond these
        // keep the library positions.
        boolean isSexPregnancy = DailyLogSettingUtil.getInstance().isSexPregnancy();
        if (isSexPregnancy) {
            positions[11] += (TEXT_TOP_OFFSET * 2 - diff);

            positions[13] += (TEXT_TOP_OFFSET * 3 - diff);
        } else {
            positions[11] -= diff;
            positions[13] += (TEXT_TOP_OFFSET * 2 - diff);

            positions[15] += (TEXT_TOP_OFFSET * 3 - diff);
        }

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        float xoffset = mYAxis.getXOffset();
        // Baseline shift handed to drawYLabels: the height of "A" divided by 2.5, plus the axis y
        // offset. A 25 px glyph gives 10 px plus that offset.
        float yoffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();

        YAxis.AxisDependency dependency = mYAxis.getAxisDependency();
        final YAxis.YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();

        // Each header is drawn unless its stored state is 2.
        int bbtIsHide = UserInfoSp.getInstance().getBBTShowState();
        boolean isBBTCheck = bbtIsHide != 2;

        int taltedexShowState = UserInfoSp.getInstance().getTaltedexShowState();
        boolean isLHSemiCheck = taltedexShowState != 2;

        // When hideOthersTest is true, ratio states 1 and 3 collapse to 2. The legend then shows a
        // single bar in the ratio colour instead of the two-bar or other-ratio form.
        int ratioIsHide = UserInfoSp.getInstance().getRatioShowState();
        boolean hideEHUST = MergeOthersTestUtils.INSTANCE.hideOthersTest();
        if (hideEHUST) {
            if (ratioIsHide == 1)
                ratioIsHide = 2;
            if (ratioIsHide == 3)
                ratioIsHide = 2;
        }
        Log.i("myChart", "MemData.showTemChartType = " + MemData.showTemChartType + ", isBBTCheck = " + isBBTCheck + ", isLHSemiCheck = " + isLHSemiCheck);

        // 10 px only when CHART_ORIENTATION is 2. It raises the header text by that much and makes
        // every legend bar half of it (5 px) tall instead of the 10 px used otherwise.
        float textOffsetRight = ChartConfig.CHART_ORIENTATION == 2 ? 10f : 0f;

        float xPos;
        // The left axis draws the level and ratio legend; the right axis draws only the BBT
        // legend.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.offsetLeft() - xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.offsetLeft() + xoffset;
            }
            String ratio = mContext.getString(AppResources.string.common_ratio);
            String level = mContext.getString(AppResources.string.chart_level);

            // Both start at the label x. With the outside-chart right alignment they mark the
            // right edge of their text.
            float ratioOff = xPos; //画x轴时左侧偏移量
            float levelOff = xPos;
            boolean resultPosMoveLeft = false;
            // Some locales shrink the legend text (Italian and French to 0.75, Japanese 0.8, Tamil
            // 0.65). Italian and French also halve the gap before the ratio text.
            if (isLHSemiCheck) {
                if (LocaleUtil.isEnglish()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isSpanish()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isItalian()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.75f);
                    resultPosMoveLeft = true;
                } else if (LocaleUtil.isGerman()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isFrench()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.75f);
                    resultPosMoveLeft = true;
                } else if (LocaleUtil.isJapanese()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.8f);
                } else if (LocaleUtil.isTamil()) {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.65f);
                } else {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                }
            } else {
                mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            }
            // The level width, in the possibly scaled paint, also positions the ratio text and
            // bars to its left.
            Rect textBound = new Rect();
            mAxisLabelPaint.getTextBounds(level, 0, level.length(), textBound);
            int width = textBound.width();
            if (rectWidth == 0)
                rectWidth = width;
            int height = textBound.height();

            if (isLHSemiCheck) {   //黄体生成
                String key = level;
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // The baseline sits one text height below contentTop, so the text's top lines up
                // with the content top before the orientation lift.
                c.drawText(key, levelOff, mViewPortHandler.contentTop() + height - textOffsetRight, mAxisLabelPaint);

                RectF rectF = new RectF();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_lh));
                // The level bar is half the text width, ending at levelOff. It is a 5 px strip
                // just under the baseline in orientation 2, otherwise a 10 px pill drawn 10 to 20
                // px below it.
                if (ChartConfig.CHART_ORIENTATION == 2) {
                    rectF.set(levelOff - (float)width * 0.5f, mViewPortHandler.contentTop() + height - textOffsetRight * 0.5f, levelOff, mViewPortHandler.contentTop() + height);
                    c.drawRoundRect(rectF, 5, 5, mAxisLabelPaint);
                } else {
                    rectF.set(levelOff - width * 0.5f, mViewPortHandler.contentTop() + height + 10, levelOff, mViewPortHandler.contentTop() + height + 20);
                    c.drawRoundRect(rectF, 20, 20, mAxisLabelPaint);
                }

                int ratioW = 0, ratioH = 0;
                Rect textBound2 = new Rect();
                mAxisLabelPaint.getTextBounds(ratio, 0, ratio.length(), textBound2);
                ratioW = textBound2.width();
                ratioH = textBound2.height();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                int textW = width;
                float lineOff = resultPosMoveLeft ? 1f : 2f;
                // Ends 10 px (5 px for the scaled-down locales) left of the level text. With xPos
                // 200 and width 60 the ratio text's right edge is at 130.
                c.drawText(ratio, ratioOff - lineOff * 5 - textW, mViewPortHandler.contentTop() + ratioH - textOffsetRight, mAxisLabelPaint);

                RectF rectF2 = new RectF();
                if (ChartConfig.CHART_ORIENTATION == 2) {
                    // State 1 draws two bars, other-ratio colour then ratio colour; state 2 draws
                    // one ratio bar; any other state draws one other-ratio bar. Outside
                    // orientation 2, with ratioOff 200 and width 60, state 1 gives bars from 72.5
                    // to 100 and from 105 to 130.
                    if (ratioIsHide == 1) {
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        rectF2.set(ratioOff - 10 * 1.25f - textW * 2, mViewPortHandler.contentTop() + ratioH - textOffsetRight * 0.5f, ratioOff - 10 * 1.5f - textW * 1.5f, mViewPortHandler.contentTop() + ratioH);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        rectF2.set(ratioOff - 5 * 1.5f - textW * 1.5f, mViewPortHandler.contentTop() + ratioH - textOffsetRight * 0.5f, ratioOff - 5 * 2 - textW, mViewPortHandler.contentTop() + ratioH);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                    } else {
                        if (ratioIsHide == 2) {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        } else {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        }
                        rectF2.set(ratioOff - 10 * 1.5f - textW * 1.5f, mViewPortHandler.contentTop() + ratioH - textOffsetRight * 0.5f, ratioOff - 10 * 1.5f - textW , mViewPortHandler.contentTop() + ratioH);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                    }
                } else {
                    if (ratioIsHide == 1) {
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        rectF2.set(ratioOff - 10 * 0.75f - textW * 2, mViewPortHandler.contentTop() + ratioH + 10, ratioOff - 10 * 1 - textW * 1.5f, mViewPortHandler.contentTop() + ratioH + 20);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        rectF2.set(ratioOff - 5 * 1 - textW * 1.5f, mViewPortHandler.contentTop() + ratioH + 10, ratioOff - 10 * 1 - textW, mViewPortHandler.contentTop() + ratioH + 20);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                    } else {
                        if (ratioIsHide == 2) {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        } else {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        }
                        rectF2.set(ratioOff - 10 * 1.5f - textW * 1.5f, mViewPortHandler.contentTop() + ratioH + 10, ratioOff - 10 * 1.5f - textW, mViewPortHandler.contentTop() + ratioH + 20);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                    }
                }
                // Undoes the locale scaling before the shared reset below.
                mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            } else {
                // With the level legend hidden, the ratio text takes its place at xPos, and the
                // bars are sized from the level width measured at full axis size.
                int ratioW = 0, ratioH = 0;
                Rect textBound2 = new Rect();
                mAxisLabelPaint.getTextBounds(ratio, 0, ratio.length(), textBound2);
                ratioW = textBound2.width();
                ratioH = textBound2.height();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                c.drawText(ratio, ratioOff, mViewPortHandler.contentTop() + ratioH - textOffsetRight, mAxisLabelPaint);

                RectF rectF2 = new RectF();
                if (ChartConfig.CHART_ORIENTATION == 2) {
                    if (ratioIsHide == 1) {
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        rectF2.set(ratioOff - width, mViewPortHandler.contentTop() + ratioH - textOffsetRight * 0.5f, ratioOff - 5 - width * 0.5f, mViewPortHandler.contentTop() + ratioH);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        rectF2.set(ratioOff + 5 - width * 0.5f, mViewPortHandler.contentTop() + ratioH - textOffsetRight * 0.5f, ratioOff, mViewPortHandler.contentTop() + ratioH);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                    } else {
                        if (ratioIsHide == 2) {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        } else {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        }
                        // This single-bar case is placed by the level text's height rather than
                        // the ratio text's height.
                        rectF2.set(ratioOff - width * 0.5f, mViewPortHandler.contentTop() + height - textOffsetRight * 0.5f, ratioOff, mViewPortHandler.contentTop() + height);
                        c.drawRoundRect(rectF2, 5, 5, mAxisLabelPaint);
                    }
                } else {
                    if (ratioIsHide == 1) {
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        // Splits the level width into two pills with a gap of 0.1 width. With
                        // ratioOff 200 and width 60 they span 140 to 167 and 173 to 200.
                        rectF2.set(ratioOff - width, mViewPortHandler.contentTop() + height + 15, ratioOff - width * 0.55f, mViewPortHandler.contentTop() + height + 25);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                        mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        rectF2.set(ratioOff - width * 0.45f, mViewPortHandler.contentTop() + height + 15, ratioOff, mViewPortHandler.contentTop() + height + 25);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                    } else {
                        if (ratioIsHide == 2) {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_ratio));
                        } else {
                            mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_other_ratio));
                        }
                        rectF2.set(ratioOff - width * 0.5f, mViewPortHandler.contentTop() + height + 15, ratioOff, mViewPortHandler.contentTop() + height + 25);
                        c.drawRoundRect(rectF2, 20, 20, mAxisLabelPaint);
                    }
                }
            }

            // Restores the axis typeface, size and colour so drawYLabels starts from them.
            mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            mAxisLabelPaint.setColor(mYAxis.getTextColor());

        } else {
            // The right axis mirrors the left: text grows away from the content edge when outside
            // the chart, and toward it when inside.
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.contentRight() + xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.contentRight() - xoffset;
            }
            String bbt = mContext.getString(AppResources.string.common_bbt);

            // BBT text starts at xPos, and its bar runs from xPos for 0.6 of the text width in the
            // BBT colour.
            if (isBBTCheck) {   //BBT
                String key = bbt;
                Rect textBound = new Rect();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_y_bottom_text));
                mAxisLabelPaint.getTextBounds(key, 0, key.length(), textBound);
                int height = textBound.height();
                int width = textBound.width();
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                c.drawText(key, xPos, mViewPortHandler.contentTop() + height - textOffsetRight, mAxisLabelPaint);

                RectF rectF = new RectF();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(ChartResIds.color.chart_line_bbt));
                if (ChartConfig.CHART_ORIENTATION == 2) {
                    rectF.set(xPos, mViewPortHandler.contentTop() + height - textOffsetRight * 0.5f, xPos + width * 0.6f, mViewPortHandler.contentTop() + height);
                    c.drawRoundRect(rectF, 5, 5, mAxisLabelPaint);
                } else {
                    rectF.set(xPos, mViewPortHandler.contentTop() + height + 10, xPos + width * 0.6f, mViewPortHandler.contentTop() + height + 20);
                    c.drawRoundRect(rectF, 20, 20, mAxisLabelPaint);
                }
            }

            mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            mAxisLabelPaint.setColor(mYAxis.getTextColor());
        }

        // Custom coordinates
        drawYLabels(c, xPos, positions, yoffset);

    }

    /**
     * The style is reread from the axis on each call. Only the right axis line is drawn, down the
     * content's right edge; the left axis draws no line even when enabled.
     */
    @Override
    public void renderAxisLine(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled())
            return;
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        if (mYAxis.getAxisDependency() != YAxis.AxisDependency.LEFT) {    //避免绘制LH的Y轴
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    /**
     * Grid rows are clipped to the grid rect. Some rows get nothing, some get a filled band
     * reaching up to the previous entry's y, and the rest get a line from linePath.
     */
    @Override
    public void renderGridLines(Canvas c) {

        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();

            // draw the horizontal grid lines
            for (int i = 0; i < positions.length; i += 2) {
                //y轴背景设置
                if (DailyLogSettingUtil.getInstance().isSexPregnancy()) {
                    // Here i is the x slot, so entry i/2. With the setting on, entries 0, 1, 3, 5
                    // and 6 get nothing, and entries 2 and 4 fill the band from their y to the y
                    // of the entry below them. Entry 0 is never a band, so positions[i − 1] stays
                    // in range.
                    if (i == 0 || i == 2 || i == 6 || i == 10 || i == 12) {
                        continue;
                    }else if (i == 4 || i == 8) {
                        RectF rectF = new RectF();
                        rectF.set(mViewPortHandler.offsetLeft(), positions[i + 1], mViewPortHandler.contentRight(), positions[i - 1]);
                        c.drawRect(rectF, contentGridPaint);
                        continue;
                    }
                } else {
                    //y轴背景设置
                    if (i == 0 || i == 4 || i == 8 || i == 12 || i == 14) {
                        continue;
                    }else if (i == 2 || i == 6 || i == 10) {
                        RectF rectF = new RectF();
                        rectF.set(mViewPortHandler.offsetLeft(), positions[i + 1], mViewPortHandler.contentRight(), positions[i - 1]);
                        c.drawRect(rectF, contentGridPaint);
                        continue;
                    }
                }

                // Entries that reach this point get a full-width line. Resetting the path after
                // each draw keeps earlier lines from being stroked again.
                linePath(gridLinePath, i, positions);

                c.drawPath(gridLinePath, mGridPaint);

                gridLinePath.reset();
            }

            // Ends the clip before the zero line, so that line is not limited to the grid rect.
            c.restoreToCount(clipRestoreCount);
        }

        // Drawn whenever enabled, even when grid lines are off.
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    /**
     * Sets both flags back to their starting value of true.
     */
    public void showCDAndDPO() {
        showCD = true;
        showDPO = true;
    }

}

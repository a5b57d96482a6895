/*
 * Static drawing helpers for chart canvases, in two groups. The image helpers resize a Drawable to
 * a square, place it around a point by translating the canvas inside a save/restore pair, and the
 * peak variant also draws a bitmap and a locale-dependent caption. The label helpers draw x-axis
 * text: they shorten "a - b" labels to their first part and position them by anchor and rotation.
 * For unrotated text they also paint bars, rounded caps and a triangle marker, chosen from
 * keywords inside the label string. All methods share three static scratch objects, so calls must
 * come from one thread at a time, and the label methods restore the caller's Paint alignment and
 * typeface before returning.
 */
package taltedex.eh.com.chart.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class EHChartUtil {


    /**
     * Scratch rect that receives the drawable's current bounds; only its left and top are reused,
     * so the drawable is resized in place without moving its origin.
     */
    private static Rect mDrawableBoundsCache = new Rect();
    /**
     * Receives the bounds of the label text being drawn; its left edge and width drive the
     * horizontal offsets.
     */
    private static Rect mDrawTextRectBuffer = new Rect();
    /**
     * Filled by Paint.getFontMetrics; its ascent turns a top-of-text position into a baseline for
     * drawText.
     */
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();
    /**
     * Two-digit reference text: its bounds give the height of every background bar, and in the
     * cycle variant also the width used for centring. Labels whose visible text equals it pick
     * special background shapes.
     */
    private static final String BASE_TEXT = "00";

    /**
     * 画图片
     *
     * @param canvas
     * @param drawable
     * @param xIndex
     * @param yIndex
     * @param size
     * @param stroke
     */
    public static void drawImage(Canvas canvas, android.graphics.drawable.Drawable drawable, int xIndex, int yIndex, int size, int stroke) {
        // The offset puts the square's centre on (xIndex, yIndex): for size 40 at (100, 200) the
        // drawable's origin goes to (80, 180).
        MPPointF offset = MPPointF.getInstance();

        offset.x = xIndex - (int) (size * 0.5f);
        offset.y = yIndex - (int) (size * 0.5f);

        // Resizing keeps the existing left and top, so the translate below is relative to them; a
        // drawable whose bounds do not start at 0,0 lands shifted by that origin.
        drawable.copyBounds(mDrawableBoundsCache);
        drawable.setBounds(
                mDrawableBoundsCache.left,
                mDrawableBoundsCache.top,
                mDrawableBoundsCache.left + size,
                mDrawableBoundsCache.top + size);

        // Restoring to this save count undoes the translate, so later drawing on the canvas is not
        // shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(offset.x, offset.y);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
    }
    /**
     * Like drawImage, but the vertical offset uses half of stroke instead of half of size, so
     * yIndex marks a point stroke/2 below the drawable's top. The bitmap and caption are drawn
     * afterwards in the same translated frame.
     */
    public static void drawPeakImage(Canvas canvas, android.graphics.drawable.Drawable drawable, int xIndex, int yIndex, int size, int stroke, Bitmap bitmap) {
        MPPointF offset = MPPointF.getInstance();

        offset.x = xIndex - (int) (size * 0.5f);
        offset.y = yIndex - (int) (stroke * 0.5f);

        drawable.copyBounds(mDrawableBoundsCache);
        drawable.setBounds(
                mDrawableBoundsCache.left,
                mDrawableBoundsCache.top,
                mDrawableBoundsCache.left + size,
                mDrawableBoundsCache.top + size);

        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(offset.x, offset.y);
        drawable.draw(canvas);

        // The bitmap starts 1.5 sizes right of the drawable's left and is vertically centred on
        // the drawable's middle: for size 20 and a 30-pixel-high bitmap, x = left + 30 and y = top
        // - 15 + 10.
        canvas.drawBitmap(bitmap,mDrawableBoundsCache.left + (int) (size * 1.5f),mDrawableBoundsCache.top - (int) (bitmap.getHeight() * 0.5f) + (int) (size * 0.5f),new Paint());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);
        float fontSize = 1;
        String LHPeak = "LH Peak";
        float XLoca = 1;
        // The locale picks the caption text, its size as a fraction of the bitmap height, and its
        // x position; the English and fallback branches keep the "LH Peak" default.
        if (taltedex.eh.com.utillibrary.util.LocaleUtil.isEnglish()) {
            fontSize = 0.45f;
            // size * 5 / 2 is integer arithmetic: size 21 gives 105 / 2 = 52, about 2.5 sizes
            // right of the drawable's left with the fraction dropped.
            XLoca = mDrawableBoundsCache.left + (int) (size * 5 / 2);
        } else if (taltedex.eh.com.utillibrary.util.LocaleUtil.isSpanish()) {
            fontSize = 0.4f;
            XLoca = mDrawableBoundsCache.left + (int) (size * 5 / 2);
            LHPeak = "Pico de LH";
        } else if (taltedex.eh.com.utillibrary.util.LocaleUtil.isItalian()) {
            fontSize = 0.45f;
            XLoca = mDrawableBoundsCache.left + (int) (size * 5 / 2);
            LHPeak = "Picco LH";
        }
        else if (taltedex.eh.com.utillibrary.util.LocaleUtil.isGerman()) {
            fontSize = 0.33f;
            // The German caption starts at two sizes right, half a size closer than the other
            // locales, and uses the smallest text factor.
            XLoca = mDrawableBoundsCache.left +(size * 2);
            LHPeak = "LH-Höhepunkt";
        }
        else if (taltedex.eh.com.utillibrary.util.LocaleUtil.isFrench()) {
            fontSize = 0.4f;
            XLoca = mDrawableBoundsCache.left +(int) (size * 5 / 2);
            LHPeak = "Pic de LH";
        }
        else{
            fontSize = 0.45f;
            XLoca = mDrawableBoundsCache.left + (int) (size * 5 / 2);
        }
        // Text height follows the bitmap: a 40-pixel-high bitmap with factor 0.45 gives 18-pixel
        // text.
        paint.setTextSize(bitmap.getHeight() * fontSize);

        paint.setColor(Color.WHITE);
        // The baseline sits four fifths of size below the drawable's top, integer-divided: size 20
        // gives top + 16.
        canvas.drawText(LHPeak, XLoca, mDrawableBoundsCache.top + (int) (size * 4 / 5), paint);
        // Undoes the translate so the bitmap and caption offsets do not carry into later drawing.
        canvas.restoreToCount(saveId);
    }

    /**
     * 绘制LandscapeSmallImage
     *
     * @param canvas
     * @param drawable
     * @param xIndex
     * @param yIndex
     */
    public static void drawLandscapeSmallImage(Canvas canvas, android.graphics.drawable.Drawable drawable, int xIndex, int yIndex, int size, int stroke) {
        // Draws at half of size, centred on the point; the quarter-size offset is half of the
        // half-size square. For size 40, a 20-pixel square starts 10 pixels left of and above
        // (xIndex, yIndex).
        MPPointF offset = MPPointF.getInstance();
        offset.x = xIndex - (int) (size * 0.25f);
        offset.y = yIndex - (int) (size * 0.25f);

        drawable.copyBounds(mDrawableBoundsCache);
        drawable.setBounds(
                mDrawableBoundsCache.left,
                mDrawableBoundsCache.top,
                mDrawableBoundsCache.left + (int) (size * 0.5f),
                mDrawableBoundsCache.top + (int) (size * 0.5f));

        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(offset.x, offset.y);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * 绘制小图片
     *
     * @param canvas
     * @param drawable
     * @param xIndex
     * @param yIndex
     * @param size
     * @param stroke
     */
    public static void drawSmallImage(Canvas canvas, android.graphics.drawable.Drawable drawable, int xIndex, int yIndex, int size, int stroke) {
        // Same centring at 70 percent of size, since 0.35 is half of 0.7. Size 40 gives a 28-pixel
        // square starting 14 pixels up and left of the point.
        MPPointF offset = MPPointF.getInstance();
        offset.x = xIndex - (int) (size * 0.35f);
        offset.y = yIndex - (int) (size * 0.35f);

        drawable.copyBounds(mDrawableBoundsCache);
        drawable.setBounds(
                mDrawableBoundsCache.left,
                mDrawableBoundsCache.top,
                mDrawableBoundsCache.left + (int) (size * 0.7f),
                mDrawableBoundsCache.top + (int) (size * 0.7f));

        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(offset.x, offset.y);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
    }


    /**
     * 绘制坐标轴Label
     *
     * @param canvas
     * @param formattedLabel
     * @param x
     * @param y
     * @param paint
     * @param anchor
     * @param angleDegrees
     * @param xAxisInterval
     */
    public static void drawXAxisValue(
            Canvas canvas,
            String formattedLabel,
            float x,
            float y,
            Paint paint,
            MPPointF anchor,
            float angleDegrees,
            float xAxisInterval) {
        String line = formattedLabel;
        boolean istoday = false;
        boolean isforecast = false;

        // Keyword flags are read from the full label, before it is shortened for display.
        if (formattedLabel.contains("Today")) {
            istoday = true;
        }
        if (formattedLabel.contains("forecast")) {
            isforecast = true;
        }

        // When a label longer than two characters contains '-', only the trimmed part before the
        // first '-' is drawn, e.g. "12 - period begin" draws "12". Otherwise the whole label is
        // drawn.
        if (formattedLabel.length() > 2 && formattedLabel.contains("-")) {
            String[] days = formattedLabel.split("-");
            line = days[0].trim();
            isNumeric(line);
        }

        // getFontMetrics returns the recommended line spacing and also fills the shared metrics
        // buffer whose ascent is used next.
        float lineHeight = paint.getFontMetrics(mFontMetricsBuffer);
        paint.getTextBounds(line, 0, line.length(), mDrawTextRectBuffer);

        // Subtracting the bounds' left and adding the ascent turns the text's top-left corner into
        // the drawText origin for left-aligned text.
        float drawOffsetX = 0.f - mDrawTextRectBuffer.left;
        float drawOffsetY = 0.f + -mFontMetricsBuffer.ascent;

        Paint.Align originalTextAlign = paint.getTextAlign();
        // The offsets assume left alignment; the caller's alignment is put back at the end.
        paint.setTextAlign(Paint.Align.LEFT);

        Typeface originalTypeface = paint.getTypeface();

        // Rotated labels skip every background and marker and only draw the text, rotated about
        // the anchored point.
        if (angleDegrees != 0) {
            // Move the text drawing rect in a way that it always rotates around its center
            drawOffsetX -= mDrawTextRectBuffer.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;

            // A centre anchor needs no correction. Otherwise the point moves by the rotated box
            // size times the anchor's distance from 0.5; a rotated width of 40 with anchor.x 1
            // moves x left by 20.
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                // Move the rect according to the anchor.
                FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                        mDrawTextRectBuffer.width(),
                        lineHeight,
                        angleDegrees);

                x -= rotatedSize.width * (anchor.x - 0.5f);
                y -= rotatedSize.height * (anchor.y - 0.5f);
                // Returns the pooled FSize to the library's pool.
                FSize.recycleInstance(rotatedSize);
            }

            // save and restore confine the translate and rotate to this one label.
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(angleDegrees);

            canvas.drawText(line, drawOffsetX, drawOffsetY, paint);
            canvas.restore();
        } else {
            // The anchor shifts the text by its fraction of width and line height: anchor (0.5, 0)
            // on 30-pixel-wide text moves it 15 pixels left, so x becomes its centre.
            if (anchor.x != 0.f || anchor.y != 0.f) {
                drawOffsetX -= mDrawTextRectBuffer.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }

            drawOffsetX += x;
            drawOffsetY += y;

            // Bar height comes from "00", not from the label, so every bar has the same height
            // whatever characters the label holds.
            Rect height = new Rect();
            paint.getTextBounds(BASE_TEXT, 0, 2, height);
            int baseRectHeight = height.height();


            // The label width, together with xAxisInterval, sets how far the background reaches on
            // each side of the text.
            Rect mrect = new Rect();
            paint.getTextBounds(line, 0, line.length(), mrect);
            int baseRectWidth = mrect.width();
            RectF rect = new RectF();
            // The background paint copies the label paint and switches to a filled style, so the
            // caller's paint keeps its own style and colour.
            Paint mborderPaint = new Paint(paint);
            mborderPaint.setStyle(Paint.Style.FILL_AND_STROKE);  //实心
            mborderPaint.setTypeface(originalTypeface);

            // xDiff spreads the bar across the interval: with interval 60 and text width 20, xDiff
            // = (60.2 - 20) / 2 = 20.1, so left..right spans 60.2 pixels centred on the text.
            float xDiff = (xAxisInterval + 0.2f - baseRectWidth) * 0.5f;
            float left = drawOffsetX - xDiff;  //左侧点
            float right = drawOffsetX + baseRectWidth + xDiff; //右侧点

            // The bar runs from 1.35 base heights above the baseline to 0.35 below: a 10-pixel
            // base height gives baseline - 13.5 to baseline + 3.5.
            float top = drawOffsetY - baseRectHeight * 1.35f;
            float bottom = drawOffsetY + baseRectHeight * 0.35f;

            boolean isHalfSepcailBg = false;
            // Labels containing period, high or peak get a band background; the rest fall through
            // to the ovu rounded background or to plain text.
            if (formattedLabel.contains("period") || formattedLabel.contains("high") || formattedLabel.contains("peak")) {
                isHalfSepcailBg = true;
            }

            // MAGNIFICATION 3 has its own branch. It never draws the Today triangle, and its peak
            // fills, end shapes and ovu shapes also depend on whether the visible text is "00" or
            // "23".
            if (ChartConfig.MAGNIFICATION == 3) {

                if (isHalfSepcailBg) {  //处理背景范围
                    // period and high each pick one fill colour, with a separate colour when the
                    // label also contains forecast.
                    if (formattedLabel.contains("period")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#FE8CA8"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#FF5E85"));
                        }

                    } else if (formattedLabel.contains("high")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#DFC7FC"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#C08FFB"));
                        }
                    } else {
                        // The remaining band labels are peak ones. Unless it is an end, a "00"
                        // label first gets a full-width fill in a second colour; the paint then
                        // switches to the peak colour for the shape below.
                        if (!formattedLabel.contains("end")) {
                            if (BASE_TEXT.equals(line)) {
                                if (isforecast) {
                                    mborderPaint.setColor(Color.parseColor("#DFC7FC"));
                                } else {
                                    mborderPaint.setColor(Color.parseColor("#C08FFB"));
                                }
                                rect.set(left, top, right, bottom); //绘制背景色
                                canvas.drawRect(rect, mborderPaint);
                            }
                        }
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#BA75F9"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#9E3CF8"));
                        }
                    }


                    if (formattedLabel.contains("end")) {
                        if (formattedLabel.contains("peak")) {
                            // A peak end extends past right by xDiff plus half the text width:
                            // with xDiff 20 and text width 20, 30 pixels beyond right.
                            rect.set(left-2, top, right + xDiff + baseRectWidth * 0.5f, bottom);
                            canvas.drawRect(rect, mborderPaint);
                        } else {
                            // For a "00" end, period labels get a rectangle widened 2 pixels each
                            // side, and others get a full rounded shape squared off on the right.
                            // The cap drawn after this chain goes over either one.
                            if (BASE_TEXT.equals(line)) {
                                if (formattedLabel.contains("period")) {
                                    rect.set(left - 2, top, right + 2, bottom);
                                } else {
                                    rect.set(left, top, right, bottom);
                                    canvas.drawRoundRect(rect, 50, 50, mborderPaint);
                                    rect.set(drawOffsetX, top, right, bottom);
                                }

                                canvas.drawRect(rect, mborderPaint);

                            } else if ("23".equals(line)) {

                                // A "23" end is rounded on the right, from the text's left edge to
                                // right, and squared on the left by the rectangle from left to
                                // right - xDiff.
                                rect.set(drawOffsetX, top, right, bottom);
                                canvas.drawRoundRect(rect, 50, 50, mborderPaint);

                                rect.set(left, top, right - xDiff, bottom);
                                canvas.drawRect(rect, mborderPaint);

                            } else {
                                rect.set(left-2, top, right + 2, bottom);
                                canvas.drawRect(rect, mborderPaint);
                            }
                            // After the "00"/"23"/other choice, every non-peak end also gets a
                            // rounded cap from the text's left edge to right.
                            rect.set(drawOffsetX, top, right, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);

                            rect.set(left, top, right - xDiff, bottom);
                        }
                    } else {
                        // Begin labels mirror the end shape: a rounded cap from left to right -
                        // xDiff, then a rectangle from the text's left edge to right that squares
                        // off the right side. Middle labels get a plain rectangle widened by 2
                        // pixels on each side.
                        if (formattedLabel.contains("begin")) {


                            rect.set(left, top, right - xDiff, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);

                            rect.set(drawOffsetX, top, right, bottom);
                            canvas.drawRect(rect, mborderPaint);

                        } else {
                            rect.set(left-2, top, right + 2, bottom);
                            canvas.drawRect(rect, mborderPaint);
                        }
                    }


                    // Text over a band is drawn in white with the background paint, which carries
                    // the caller's typeface.
                    mborderPaint.setColor(Color.WHITE);
                    canvas.drawText(line, drawOffsetX, drawOffsetY, mborderPaint);

                } else {  //椭圆形的背景
                    // ovu labels get a rounded background. A "00" label is squared on the right, a
                    // "23" label is squared on the left, and any other ovu label gets a plain
                    // rectangle.
                    if (formattedLabel.contains("ovu")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#C496FB"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#A966FA"));
                        }
                        if (BASE_TEXT.equals(line)) {

                            rect.set(left, top, right, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);

                            rect.set(drawOffsetX, top, right, bottom);

                            canvas.drawRect(rect, mborderPaint);

                        } else if ("23".equals(line)) {

                            rect.set(drawOffsetX, top, right, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);

                            rect.set(left, top, right - xDiff, bottom);
                            canvas.drawRect(rect, mborderPaint);

                        } else {
                            rect.set(left-2, top, right + 2, bottom);
                            canvas.drawRect(rect, mborderPaint);
                        }

                        mborderPaint.setColor(Color.WHITE);
                        canvas.drawText(line, drawOffsetX, drawOffsetY, mborderPaint);
                    } else {
                        // Labels with no recognised keyword are drawn as plain text with the
                        // caller's paint.
                        canvas.drawText(line, drawOffsetX, drawOffsetY, paint);
                    }

                }

            } else {
                // Today labels switch both paints to bold and draw a downward triangle above the
                // bar. Its apex is 1.5 base heights above the baseline, and its top edge is at 2.1
                // base heights, spanning 20 to 80 percent of the text width.
                if (istoday) {
                    Typeface font = Typeface.DEFAULT_BOLD;
                    paint.setTypeface(font);
                    mborderPaint.setTypeface(font);
                    mborderPaint.setColor(Color.parseColor("#FF6B4F"));
                    Path path = new Path();
                    // 画三角形
                    float a = drawOffsetX + baseRectWidth * 0.5f;
                    float b = drawOffsetY - baseRectHeight * 1.5f;
                    path.moveTo(a, b);
                    a = drawOffsetX + baseRectWidth * 0.2f;
                    b = drawOffsetY - baseRectHeight * 2.1f;
                    path.lineTo(a, b);
                    a = drawOffsetX + baseRectWidth * 0.8f;
                    path.lineTo(a, b);
                    // 形成封闭路径
                    path.close();
                    // 通过画笔绘制路径
                    canvas.drawPath(path, mborderPaint);
                }
                // Same band logic as the MAGNIFICATION 3 branch, except the peak fill is drawn for
                // every non-end label, and the end and ovu shapes do not check for "00" or "23".
                if (isHalfSepcailBg) {  //处理背景范围
                    if (formattedLabel.contains("period")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#FE8CA8"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#FF5E85"));
                        }

                    } else if (formattedLabel.contains("high")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#DFC7FC"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#C08FFB"));
                        }
                    } else {
                        if (!formattedLabel.contains("end")) {
                            if (isforecast) {
                                mborderPaint.setColor(Color.parseColor("#DFC7FC"));
                            } else {
                                mborderPaint.setColor(Color.parseColor("#C08FFB"));
                            }
                            rect.set(left, top, right, bottom); //绘制背景色
                            canvas.drawRect(rect, mborderPaint);
                        }
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#BA75F9"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#9E3CF8"));
                        }
                    }


                    // Both end cases share the drawRect below: it draws either the peak rectangle
                    // alone, or the squared left part after the rounded cap.
                    if (formattedLabel.contains("end")) {
                        if (formattedLabel.contains("peak")) {
                            rect.set(left-2, top, right + xDiff + baseRectWidth * 0.5f, bottom);
                        } else {
                            rect.set(drawOffsetX, top, right, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);
                            rect.set(left, top, right - xDiff, bottom);
                        }
                        canvas.drawRect(rect, mborderPaint);
                    } else {
                        if (formattedLabel.contains("begin")) {
                            rect.set(left, top, right - xDiff, bottom);
                            canvas.drawRoundRect(rect, 50, 50, mborderPaint);
                            rect.set(drawOffsetX, top, right, bottom);
                            canvas.drawRect(rect, mborderPaint);
                        } else {
                            rect.set(left-2, top, right + 2, bottom);
                            canvas.drawRect(rect, mborderPaint);
                        }
                    }

                    mborderPaint.setColor(Color.WHITE);
                    canvas.drawText(line, drawOffsetX, drawOffsetY, mborderPaint);

                } else {  //椭圆形的背景

                    // ovu labels here always get one fully rounded background spanning
                    // left..right.
                    if (formattedLabel.contains("ovu")) {
                        if (isforecast) {
                            mborderPaint.setColor(Color.parseColor("#C496FB"));
                        } else {
                            mborderPaint.setColor(Color.parseColor("#A966FA"));
                        }
                        rect.set(left, top, right, bottom);
                        canvas.drawRoundRect(rect, 50, 50, mborderPaint);


                        mborderPaint.setColor(Color.WHITE);
                        canvas.drawText(line, drawOffsetX, drawOffsetY, mborderPaint);
                    } else {
                        canvas.drawText(line, drawOffsetX, drawOffsetY, paint);
                    }

                }

            }
        }
        // Restores the caller's paint; the Today branch replaced its typeface with bold.
        paint.setTypeface(originalTypeface);
        paint.setTextAlign(originalTextAlign);


    }


    /**
     * Cycle-view label drawing: it uses the same measuring, anchoring and rotation as
     * drawXAxisValue, but draws no backgrounds. Unrotated text is shifted right by half of the
     * "00" width, or by a quarter for last labels, and Today labels get a wider triangle.
     */
    public static void drawCycleXAxisValue(
            Canvas canvas,
            String formattedLabel,
            float x,
            float y,
            Paint paint,
            MPPointF anchor,
            float angleDegrees,
            float xAxisInterval) {
        String line = formattedLabel;
        boolean istoday = false;

        // A hide label draws empty text. Because the text is emptied before the Today check, a
        // hidden label also gets no triangle.
        if (formattedLabel.contains("hide")) {
            line = "";
        }
        if (line.contains("Today")) {
            istoday = true;
        }

        if (line.length() > 2 && line.contains("-")) {
            String[] days = line.split("-");
            line = days[0].trim();
        }

        float lineHeight = paint.getFontMetrics(mFontMetricsBuffer);
        paint.getTextBounds(line, 0, line.length(), mDrawTextRectBuffer);

        float drawOffsetX = 0.f - mDrawTextRectBuffer.left;
        float drawOffsetY = 0.f + -mFontMetricsBuffer.ascent;

        Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);

        Typeface tf = paint.getTypeface();


        if (angleDegrees != 0) {
            // Move the text drawing rect in a way that it always rotates around its center
            drawOffsetX -= mDrawTextRectBuffer.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;

            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                // Move the rect according to the anchor.
                FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                        mDrawTextRectBuffer.width(),
                        lineHeight,
                        angleDegrees);

                x -= rotatedSize.width * (anchor.x - 0.5f);
                y -= rotatedSize.height * (anchor.y - 0.5f);
                FSize.recycleInstance(rotatedSize);
            }

            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(angleDegrees);

            canvas.drawText(line, drawOffsetX, drawOffsetY, paint);
            canvas.restore();
        } else {
            if (anchor.x != 0.f || anchor.y != 0.f) {
                drawOffsetX -= mDrawTextRectBuffer.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }

            drawOffsetX += x;
            drawOffsetY += y;

            Rect height = new Rect();
            paint.getTextBounds(BASE_TEXT, 0, 2, height);
            int baseRectHeight = height.height();
            // The width of "00", not of the label, sets the horizontal shift and the triangle
            // width, so every label uses the same step.
            int baseRectWidth = height.width();
            Paint mborderPaint = new Paint(paint);
            mborderPaint.setStyle(Paint.Style.FILL_AND_STROKE);  //实心
            mborderPaint.setTypeface(tf);
            if (istoday) {
                Typeface font = Typeface.DEFAULT_BOLD;
                paint.setTypeface(font);
                mborderPaint.setTypeface(font);
                mborderPaint.setColor(Color.parseColor("#FF6B4F"));

                Path path = new Path();
                // 画三角形
                float a = drawOffsetX + baseRectWidth * 0.5f;
                float b = drawOffsetY - baseRectHeight * 1.6f;
                path.moveTo(a, b);
                a = drawOffsetX;
                b = drawOffsetY - baseRectHeight * 2.3f;
                path.lineTo(a, b);
                a = drawOffsetX + baseRectWidth * 1.0f;
                path.lineTo(a, b);
                // 形成封闭路径
                path.close();
                // 通过画笔绘制路径
                canvas.drawPath(path, mborderPaint);
            }
            // last labels move a quarter of the "00" width right instead of half: with width 16,
            // that is 4 pixels rather than 8.
            if (!TextUtils.isEmpty(formattedLabel) && formattedLabel.contains("last")) {
                canvas.drawText(line, drawOffsetX + baseRectWidth * 0.25f, drawOffsetY, paint);
            } else {
                canvas.drawText(line, drawOffsetX + baseRectWidth * 0.5f, drawOffsetY, paint);
            }

        }

        // Puts back the typeface, which the Today branch set to bold, and the caller's alignment.
        paint.setTypeface(tf);
        paint.setTextAlign(originalTextAlign);
    }

    /**
     * Returns true only when every character is a digit 0-9; because of the * quantifier, an empty
     * string also returns true.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}

/*
 * Draws chart markers with text on an Android Canvas: ovulation icons, peak markers, labelled
 * points and today circles. Each public method centres a drawable on (x, y) by translating the
 * canvas by half the width and height. It then resizes the drawable to a width-by-width square at
 * its existing left and top, draws it, and places text and bitmaps relative to those bounds before
 * restoring the saved canvas state. Text sizes come from private helpers that scale a base size by
 * the current locale.
 */
package taltedex.eh.com.home.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.MPPointF;

import taltedex.eh.com.home.view.chart.custom.DrawData;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class HomeChartUtil {
    /**
     * Scratch rectangle filled by copyBounds in the draw methods and read afterwards for layout.
     * It is static and shared, so each call overwrites what the previous call left there.
     */
    private static Rect mDrawableBoundsCache = new Rect();

    /**
     * Draws the ovulation marker and, when drawData reports isOvu, its label. Text with a line
     * break is drawn as two stacked lines, the first at 1.5 times the base size. Otherwise one
     * line goes right of, left of or above the icon by getTextPos: 2 is left, 1 is above, anything
     * else is right.
     */
    public static void drawOvuImageAndText(Canvas c, Drawable image, DrawData drawData, String text, int x, int y,
                                           int width, int height) {
        boolean hasOuv = drawData.isOvu();
        int textColor = drawData.getTextColor();
        Bitmap rightBitmap = drawData.getTextRigthBitmap();
        MPPointF offset = MPPointF.getInstance();
        // Integer division: with x = 100 and width = 41 the left edge is 100 - 20 = 80.
        offset.x = x - width / 2;
        offset.y = y - height / 2;
        // Load the image and set the image as the "drawable"
        image.copyBounds(mDrawableBoundsCache);
        // The height is set from width rather than height, so the drawable is always square;
        // height only moves the vertical offset and the text baselines.
        image.setBounds(mDrawableBoundsCache.left, mDrawableBoundsCache.top, mDrawableBoundsCache.left + width, mDrawableBoundsCache.top + width);
        // The save comes before translate so restoreToCount can undo the translation, and the text
        // work sits inside the try below so a caught exception still reaches the restore.
        int saveId = c.save();
        c.translate(offset.x, offset.y);
        image.draw(c);
        if (hasOuv) {
            try {
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setStrokeWidth(5);
                // The base size starts from width and is scaled per locale, and the two 1.2
                // factors below compound. With width 40 in a locale that keeps full size, a
                // selected marker on page type 4, draw type 3 gets 40 × 1.2 × 1.2 = 57.6.
                float textSize = getOvuTextSize(width);
                float ovuX = mDrawableBoundsCache.left + width;
                if (drawData.pageType == 4 && drawData.getDrawType() == 3) {
                    textSize = (float) (textSize * 1.2);
                }
                if (drawData.isSelect()){
                    textSize = (float) (textSize * 1.2);
                }
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
                Rect rect = new Rect();
                // rect measures the whole text, line break included, at the base size; the
                // single-line layout and the right bitmap both use its width.
                textPaint.getTextBounds(text, 0, text.length(), rect);
                if (text.contains("\n")) {
                    String[] rawVal = text.split("\n");
                    // A string whose split gives fewer than two parts draws no text. For example,
                    // "abc\n" splits to one element because split drops trailing empty strings.
                    if (rawVal.length >= 2) {
                        String numString = rawVal[0];
                        String ovuString = rawVal[1];
                        Paint pNumText = new Paint(textPaint);
                        pNumText.setTextSize(textSize * 1.5f);
                        Paint povuText = new Paint(textPaint);
                        povuText.setTextSize(textSize);
                        Rect numRect = new Rect();
                        pNumText.getTextBounds(numString, 0, numString.length(), numRect);
                        Rect uvRect = new Rect();
                        povuText.getTextBounds(ovuString, 0, ovuString.length(), uvRect);
                        int drawTextMaxWidth = Math.max(numRect.width(), uvRect.width());
                        int UVTextheight = uvRect.height() + numRect.height() + 5;
                        switch (drawData.getTextPos()) {
                            default:
                                // Right of the icon with a 10 px gap. The number's baseline sits
                                // half the height below the top, and the second line sits one
                                // number height plus 5 px lower.
                                float startX = mDrawableBoundsCache.left + width + 10;
                                float startY = mDrawableBoundsCache.top + height * 0.5f;
                                c.drawText(numString, startX + (drawTextMaxWidth - numRect.width()) * 0.5f, startY, pNumText);
                                c.drawText(ovuString, startX + (drawTextMaxWidth - uvRect.width()) * 0.5f, startY + numRect.height() + 5, povuText);
                                break;
                            case 2:
                                // Left of the icon, with the block ending 10 px before its left
                                // edge.
                                startX = mDrawableBoundsCache.left - drawTextMaxWidth - 10;
                                startY = mDrawableBoundsCache.top + height * 0.5f;
                                c.drawText(numString, startX + (drawTextMaxWidth - numRect.width()) * 0.5f, startY, pNumText);
                                c.drawText(ovuString, startX + (drawTextMaxWidth - uvRect.width()) * 0.5f, startY + numRect.height() + 5, povuText);
                                break;
                            case 1:
                                startX = mDrawableBoundsCache.left + width * 0.5f;
                                // Above the icon: the block's top is its total height plus 10 px
                                // above the drawable, and the block is centred on the icon's
                                // middle.
                                startY = mDrawableBoundsCache.top - UVTextheight - 10;
                                startX = startX - drawTextMaxWidth * 0.5f;
                                c.drawText(numString, startX + (drawTextMaxWidth - numRect.width()) * 0.5f, startY + numRect.height(), pNumText);
                                c.drawText(ovuString, startX + (drawTextMaxWidth - uvRect.width()) * 0.5f, startY + numRect.height() + uvRect.height() + 5, povuText);
                                break;
                        }
                    }

                } else {
                    switch (drawData.getTextPos()) {
                        default:
                            // Right layout: the text starts 0.3 × width past the icon's right
                            // edge, with its baseline 2 px above the bottom computed from height.
                            c.drawText(text, 0.3f * width + ovuX, mDrawableBoundsCache.top + height - 2, textPaint);
                            break;
                        case 2:
                            // Mirrors the right layout: ovuX - width is the icon's left edge, so
                            // the text ends 0.3 × width before it.
                            c.drawText(text, ovuX - width - rect.width() - 0.3f * width, mDrawableBoundsCache.top + height - 2, textPaint);
                            break;
                        case 1:
                            // The text is centred over the icon, since left - (textWidth -
                            // width)/2 lines its middle up with the icon's middle; the baseline is
                            // 0.72 × height above the top.
                            c.drawText(text, mDrawableBoundsCache.left - (rect.width() - width) * 0.5f, mDrawableBoundsCache.top - height * 0.72f, textPaint);
                            break;
                    }
                }
                if (rightBitmap != null) {
                    // The top is fixed at 1 in the translated space, and x lies past the text
                    // width plus 0.6 × width beyond the icon.
                    c.drawBitmap(rightBitmap, ovuX + width * 0.6f + rect.width(), 1, textPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.restoreToCount(saveId);
    }

    /**
     * Callers pass the icon width here; Japanese gives 0.9 of it, Hindi 0.75, and other locales
     * the full value.
     */
    private static float getOvuTextSize(int height) {
        if (LocaleUtil.isJapanese()) {//ja
            return 0.9f * height;
        } else if (LocaleUtil.isHindi()) {//hn
            return 0.75f * height;
        } else {
            return height;
        }
    }

    /**
     * 图表最高点绘制标记
     */
    public static void drawPeakImageAndText(Canvas c, Drawable mCircleDrawable, String text, int x, int y,
                                            int width, int height, Bitmap textLeftBitmap, boolean isPeakBbt, int textColor) {
        // Centres textLeftBitmap horizontally over the drawable with its bottom on the drawable's
        // top, then centres the text over that bitmap. textLeftBitmap must be non-null because its
        // size drives the whole layout.
        MPPointF offset = MPPointF.getInstance();
        offset.x = x - width / 2;
        offset.y = y - height / 2;

        // Load the image and set the image as the "drawable"
        mCircleDrawable.copyBounds(mDrawableBoundsCache);
        mCircleDrawable.setBounds(mDrawableBoundsCache.left, mDrawableBoundsCache.top, mDrawableBoundsCache.left + width, mDrawableBoundsCache.top + width);

        int saveId = c.save();
        c.translate(offset.x, offset.y);
        mCircleDrawable.draw(c);
        c.drawBitmap(textLeftBitmap, mDrawableBoundsCache.left - textLeftBitmap.getWidth() * 0.5f + width * 0.5f, mDrawableBoundsCache.top - textLeftBitmap.getHeight(), new Paint());
        //绘制文字
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setStrokeWidth(3);
        float bitmapHeight = textLeftBitmap.getHeight();
        float drawTextSize;
        // For a peak temperature the base drops to 0.85 of the bitmap height before the locale
        // factor. With a 100 px bitmap in English the size is 85 × 0.34 = 28.9, and otherwise 34.
        if (isPeakBbt) {
            drawTextSize = bitmapHeight * 0.85f;
        } else {
            drawTextSize = bitmapHeight;
        }
        drawTextSize = getPeakTextSize(drawTextSize);
        float startX = mDrawableBoundsCache.left - textLeftBitmap.getWidth() * 0.5f + width * 0.5f;
        mTextPaint.setTextSize(drawTextSize);
        mTextPaint.setColor(textColor);
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        // The baseline sits above the drawable top by 0.6 of the gap between bitmap and text
        // heights, so taller text lies closer to the drawable.
        c.drawText(text, startX + (textLeftBitmap.getWidth() - rect.width()) * 0.5f, mDrawableBoundsCache.top - (textLeftBitmap.getHeight() - rect.height()) * 0.6f, mTextPaint);
        c.restoreToCount(saveId);
    }

    /**
     * Returns a text size, not a position: 0.31, 0.34 or 0.29 of the given height for Japanese,
     * English and other locales.
     */
    private static float getPeakTextSize(float height) {
        float textTop;
        if (LocaleUtil.isJapanese()) {//ja
            textTop = height * 0.31f;
        } else if (LocaleUtil.isEnglish()) {
            textTop = height * 0.34f;
        } else {
            textTop = height * 0.29f;
        }
        return textTop;
    }

    /**
     * Draws a point label: an optional drawable, an optional background rectangle, the text and an
     * optional bitmap to its right.
     */
    public static void drawPointText(Canvas c, Drawable image, int x, int y, int width, int height, DrawData drawData) {
        Bitmap textRigthBitmap = drawData.getBitmap();
        String textRight = drawData.getText();
        int textColor = drawData.getTextColor();
        // Returning before save leaves the canvas untouched when there is no text.
        if (textRight == null) {
            return;
        }
        MPPointF offset = MPPointF.getInstance();
        offset.x = x - width / 2;
        offset.y = y - height / 2;
        int saveId = c.save();
        c.translate(offset.x, offset.y);
        if (image != null) {
            // Load the image and set the image as the "drawable"
            image.copyBounds(mDrawableBoundsCache);
            image.setBounds(mDrawableBoundsCache.left, mDrawableBoundsCache.top, mDrawableBoundsCache.left + width, mDrawableBoundsCache.top + width);
            image.draw(c);
        }

        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int bgColor = drawData.getBgColor();
        RectF bgRectF = drawData.getBgRectF();
        // bgRectF is drawn after the translate, so its coordinates are relative to the drawable's
        // top-left corner; a colour of 0 skips the background.
        if (bgColor != 0 && bgRectF != null) {
            mTextPaint.setColor(bgColor);
            mTextPaint.setStyle(Paint.Style.FILL);
            c.drawRect(bgRectF, mTextPaint);
        }
        mTextPaint.setStrokeWidth(1);
        // The text size is a fixed 37 px, regardless of locale or marker size.
        mTextPaint.setTextSize(37);
        mTextPaint.setColor(textColor);
        Rect rect = new Rect();
        mTextPaint.getTextBounds(textRight, 0, textRight.length(), rect);
        // The text is centred on the drawable's right edge, with its baseline half the text height
        // above the top.
        c.drawText(textRight, mDrawableBoundsCache.left + width - rect.width() * 0.5f, mDrawableBoundsCache.top - rect.height() * 0.5f, mTextPaint);
        if (textRigthBitmap != null) {
            // The bitmap sits right of the text, placed vertically from both bitmap and text
            // heights and nudged 5 px down.
            c.drawBitmap(textRigthBitmap, mDrawableBoundsCache.left + width + rect.width() * 0.5f + textRigthBitmap.getWidth() * 0.5f, mDrawableBoundsCache.top - textRigthBitmap.getHeight() * 0.5f - rect.height() + 5, mTextPaint);
        }
        c.restoreToCount(saveId);
    }

    /**
     * 绘制今日圆圈中的图片和文字
     */
    public static void drawTodayImage(Canvas c, Drawable mFoldBackgroundDrawable, String text, int x, int y,
                                      int width, int height, Bitmap mTodayIconBitmap, int textColor) {
        // Returning before save leaves the canvas untouched when no background is given.
        // mTodayIconBitmap must be non-null because its size drives the layout.
        if (mFoldBackgroundDrawable == null) {
            return;
        }
        MPPointF offset = MPPointF.getInstance();
        offset.x = x - width / 2;
        offset.y = y - height / 2;
        // Load the image and set the image as the "drawable"
        mFoldBackgroundDrawable.copyBounds(mDrawableBoundsCache);
        mFoldBackgroundDrawable.setBounds(mDrawableBoundsCache.left, mDrawableBoundsCache.top, mDrawableBoundsCache.left + width, mDrawableBoundsCache.top + width);
        int saveId = c.save();
        c.translate(offset.x, offset.y);
        mFoldBackgroundDrawable.draw(c);
        // The icon bitmap is centred horizontally and lifted 1.2 times its own height above the
        // drawable top.
        c.drawBitmap(mTodayIconBitmap, mDrawableBoundsCache.left - mTodayIconBitmap.getWidth() * 0.5f + width * 0.5f, mDrawableBoundsCache.top - mTodayIconBitmap.getHeight() * 1.2f, new Paint());


        //绘制文字
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float drawTextSize = getTodayTextSize(mTodayIconBitmap.getHeight());
        float startX = mDrawableBoundsCache.left - mTodayIconBitmap.getWidth() * 0.5f + width * 0.5f;
        mTextPaint.setTextSize(drawTextSize);
        mTextPaint.setColor(textColor);
        //绘制今日文字
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        // The baseline is half the marker height above the drawable top, raised further by 0.6 of
        // the gap between icon and text heights.
        c.drawText(text, startX + (mTodayIconBitmap.getWidth() - rect.width()) * 0.5f, mDrawableBoundsCache.top - height * 0.5f - (mTodayIconBitmap.getHeight() - rect.height()) * 0.6f, mTextPaint);
        c.restoreToCount(saveId);
    }

    /**
     * 绘制今日数字的小圆圈中的文字
     */
    public static void drawTodayImageWithIcon(Canvas c, Drawable mFoldBackgroundDrawable, int x, int y,
                                              int width, int height, DrawData drawData) {
        // Uses the same today layout as drawTodayImage, with text and icon taken from drawData.
        // When isOvu is set it adds the ovulation label in the right-side single-line layout of
        // drawOvuImageAndText, without that method's selection scaling or position choice.
        String textRight = drawData.getTodayText();
        String ovuTTextLeft = drawData.getOvuText();
        Bitmap mTodayIconBitmap = drawData.getBitmap();
        boolean hasOuv = drawData.isOvu();
        boolean isPeakTemp = drawData.isPeak();
        int textColor = drawData.getTextColor();
        MPPointF offset = MPPointF.getInstance();
        offset.x = x - width / 2;
        offset.y = y - height / 2;
        // Load the image and set the image as the "drawable"
        mFoldBackgroundDrawable.copyBounds(mDrawableBoundsCache);
        mFoldBackgroundDrawable.setBounds(mDrawableBoundsCache.left, mDrawableBoundsCache.top, mDrawableBoundsCache.left + width, mDrawableBoundsCache.top + width);
        int saveId = c.save();
        c.translate(offset.x, offset.y);
        mFoldBackgroundDrawable.draw(c);
        c.drawBitmap(mTodayIconBitmap, mDrawableBoundsCache.left - mTodayIconBitmap.getWidth() * 0.5f + width * 0.5f, mDrawableBoundsCache.top - mTodayIconBitmap.getHeight(), new Paint());


        //绘制文字
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setStrokeWidth(3);
        double scaledHeight;
        // Peak takes precedence over homeV3: with a 50 px icon, peak gives 30, homeV3 gives 35 and
        // otherwise 50. The int cast truncates before getTodayTextSize scales again, for example
        // 30 × 0.6 = 18 in English.
        if (isPeakTemp) {
            scaledHeight = mTodayIconBitmap.getHeight() * 0.6;
        } else {
            scaledHeight = mTodayIconBitmap.getHeight() * (drawData.isHomeV3() ? 0.7 : 1.0);
        }
        float drawTextSize = getTodayTextSize((int) scaledHeight);
        float startX = mDrawableBoundsCache.left - mTodayIconBitmap.getWidth() * 0.5f + width * 0.5f;
        mTextPaint.setTextSize(drawTextSize);
        mTextPaint.setColor(textColor);
        //绘制今日文字
        Rect todayRect = new Rect();
        mTextPaint.getTextBounds(textRight, 0, textRight.length(), todayRect);
        // Uses 0.72 of the height gap, against 0.6 in drawTodayImage, so this text sits higher
        // above the drawable.
        c.drawText(textRight, startX + (mTodayIconBitmap.getWidth() - todayRect.width()) * 0.5f, mDrawableBoundsCache.top - (mTodayIconBitmap.getHeight() - todayRect.height()) * 0.72f, mTextPaint);

        if (hasOuv) {
            // Exceptions here are caught so that restoreToCount below still runs.
            try {
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setStrokeWidth(5);
                float textSize = getOvuTextSize(width);
                float ovuX = mDrawableBoundsCache.left + width;
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
                Rect ovuRect = new Rect();
                textPaint.getTextBounds(ovuTTextLeft, 0, ovuTTextLeft.length(), ovuRect);
                c.drawText(ovuTTextLeft, ovuX + 0.3f * width, mDrawableBoundsCache.top + height - 2, textPaint);
                if (drawData.getTextRigthBitmap() != null) {
                    c.drawBitmap(drawData.getTextRigthBitmap(), ovuX + width * 0.6f + ovuRect.width(), 1, textPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.restoreToCount(saveId);
    }

    /**
     * French is the outlier at 0.38, Spanish and Hindi use 0.65, and every other case 0.6. For
     * example, a 40 px icon gives 24 in English and 15.2 in French.
     */
    private static float getTodayTextSize(int height) {
        if (LocaleUtil.isEnglish()) {//en
            return height * 0.6f;
        } else if (LocaleUtil.isSpanish()) {//es
            return height * 0.65f;
        } else if (LocaleUtil.isItalian()) {//it
            return height * 0.6f;
        } else if (LocaleUtil.isGerman()) {//de
            return height * 0.6f;
        } else if (LocaleUtil.isFrench()) {//french
            return height * 0.38f;
        } else if (LocaleUtil.isArabic()) {//ar
            return height * 0.6f;
        } else if (LocaleUtil.isJapanese()) {//ja
            return height * 0.6f;
        } else if (LocaleUtil.isHindi()) {  //hn
            return height * 0.65f;
        } else {
            return height * 0.6f;
        }
    }


}

// Stand-in for MPAndroidChart (com.github.mikephil.charting): dp conversion and text measuring/drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * Static helpers for dp conversion and for measuring and drawing text; they share one Rect for
 * text bounds.
 */
public abstract class Utils {
    private static DisplayMetrics sMetrics;
    private static final Rect sBounds = new Rect();

    public static void init(Context context) {
        if (context != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    private static float density() {
        DisplayMetrics m = sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
        return m.density;
    }

    /**
     * Before init this uses the system display density, whereas the library logs an error and
     * returns dp unchanged.
     */
    public static float convertDpToPixel(float dp) {
        return dp * density();
    }

    /**
     * Here this helper and the next two measure null text as empty, where the library hands it to
     * Paint as it is.
     */
    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText == null ? "" : demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        String t = demoText == null ? "" : demoText;
        paint.getTextBounds(t, 0, t.length(), sBounds);
        return sBounds.height();
    }

    public static FSize calcTextSize(Paint paint, String demoText) {
        String t = demoText == null ? "" : demoText;
        paint.getTextBounds(t, 0, t.length(), sBounds);
        return new FSize(sBounds.width(), sBounds.height());
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static IValueFormatter getDefaultValueFormatter() {
        return new DefaultValueFormatter(1);
    }

    /** Draws text so that the anchor point (0..1 of its width and height) sits at (x, y). */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (text == null) {
            return;
        }
        Paint.Align saved = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = paint.getFontMetrics(null);
        paint.getTextBounds(text, 0, text.length(), sBounds);
        float w = sBounds.width();
        float drawX = -sBounds.left;
        float drawY = -paint.getFontMetrics().ascent;
        // A rotated label is anchored in the rotated frame around (x, y); the library centres the
        // text on that point and shifts it by the rotated size.
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawX - w * anchor.x, drawY - lineHeight * anchor.y, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawX - w * anchor.x, y + drawY - lineHeight * anchor.y, paint);
        }
        paint.setTextAlign(saved);
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        float w = (float) (Math.abs(width * Math.cos(r)) + Math.abs(height * Math.sin(r)));
        float h = (float) (Math.abs(width * Math.sin(r)) + Math.abs(height * Math.cos(r)));
        return new FSize(w, h);
    }

    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        drawable.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        drawable.draw(canvas);
    }

    /** A number rounded to one significant digit (0.0347 -> 0.03, 470 -> 500). */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        float d = (float) Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }
}

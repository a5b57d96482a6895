/*
 * Edit text for a 4- or 5-digit code, drawn entirely by onDraw as one underlined slot per digit. A
 * small square mark sits after the second slot for four digits and after the third for five.
 * onTextChanged sets the slot count: five if the text starts with "1", otherwise four, and it
 * enforces that count with a LengthFilter. onMeasure sizes the view exactly from glyph metrics
 * taken once in the constructor. getAutoAddZero reads the text as digits padded on the right with
 * zeros.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class Auto1EditText extends AppCompatEditText implements View.OnClickListener {
    private Paint paint;
    private float descent, ascent;
    /**
     * Number of digit slots, drawn and accepted. onTextChanged sets it to 4 or 5, and setmLength
     * sets it to a given text's length.
     */
    private int mLength = 4;
    private int mPointWidth = 0;
    /**
     * overWidth is extra width added to every slot, and the digit is centred within it.
     */
    private int mNumWidth = 0, overWidth = 0;
    /**
     * Absolute ascent of the font. Plus descent, it gives both the baseline and the measured view
     * height.
     */
    private float height;
    private float mNumHeight;
    /**
     * Gap placed before each slot, except the slot that follows the square mark.
     */
    private int spacWidth;
    private Paint linePaint;
    private int normalLineColor;
    /**
     * Underline colour for the slot where the next character will go while the view has focus.
     */
    private int nextLineColor = 0xff9e3cf8;
    /**
     * Side length of the square mark, in pixels.
     */
    private int pointWidth = PxDxUtil.dip2px(3f);
    private boolean showLine = true;
    /**
     * When true, every underline is drawn transparent.
     */
    private boolean hintLine = false;
    public String[] chars = {
            "0",
            "0",
            "0",
            "0",
            "0"
    };


    public Auto1EditText(Context context) {
        this(context, null);
    }

    public Auto1EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Forces left-to-right layout so slot order does not flip in right-to-left locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        normalLineColor = getCurrentTextColor();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getCurrentTextColor());
        linePaint.setStrokeWidth(PxDxUtil.dip2px(context, 2f));
        linePaint.setStyle(Paint.Style.FILL);

        // Every slot is as wide as the glyph "9".
        mNumWidth = (int) paint.measureText("9", 0, 1);
        mPointWidth = (int) paint.measureText(".", 0, 1);

        Rect rect = new Rect();
        paint.getTextBounds("9", 0, 1, rect);
        mNumHeight = rect.height();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        descent = fontMetrics.descent;
        ascent = fontMetrics.ascent;

        height = Math.abs(ascent);
        // Integer division: a digit width of 30 gives a gap of 3.
        spacWidth = mNumWidth / 8;

        setOnClickListener(this);
    }

    /**
     * Text starting with '1' gets five slots, otherwise four. Each character fills its slot,
     * missing trailing slots stay 0 and extra characters are ignored. For example, "12" becomes
     * [1,2,0,0,0], which gives 12000, and "35" becomes [3,5,0,0], which gives 3500. Empty text
     * fails at chars[0], and a non-digit character makes Integer.valueOf throw.
     */
    public int getAutoAddZero() {
        String newVal = getText().toString();
        char[] chars = newVal.toCharArray();
        int[] codes;
        if (chars[0] == '1') {
            codes = new int[]{0, 0, 0, 0, 0};
        } else {
            codes = new int[]{0, 0, 0, 0};
        }
        for (int i = 0; i < chars.length; i++) {
            if (i <= codes.length - 1) {
                codes[i] = Integer.valueOf(String.valueOf(chars[i]));
            }
        }

        int res = 0;
        for (int i = 0; i < codes.length; i++) {
            res += Math.pow(10, codes.length - 1 - i) * codes[i];
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // A tap puts the caret at the end and shows the underlines again.
        setSelection(getText().length());
        setHintLine(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline equals the measured height, so underlines run along the bottom edge and
        // digits are lifted by half the descent.
        float baseline = height + descent;
        int pointIndex;
        // The mark comes after slot index 1 for four slots (two digits, mark, two digits) and
        // after index 2 for five (three, mark, two).
        if (mLength == 4) {
            pointIndex = 2;
        } else {
            pointIndex = 3;
        }
        int currentX = 0;
        boolean spaceFlag = false;
        char[] chars = getText().toString().toCharArray();
        boolean focus = isFocused();
        for (int index = 0; index < mLength; index++) {
            // Slot 0 starts at x 0, and each later slot starts after a gap unless the mark came
            // just before it.
            int startX = currentX + (spaceFlag ? spacWidth : 0);
            currentX = startX + mNumWidth + overWidth;
            if (showLine) {
                // The slot whose index equals the text length is the next empty one, and it gets
                // the highlight colour while focused.
                linePaint.setColor(hintLine ? Color.TRANSPARENT : (focus && chars.length == index ? nextLineColor : normalLineColor));
                canvas.drawLine(startX, baseline, currentX, baseline, linePaint);
            }

            if (chars.length > index) {
                canvas.drawText(chars, index, 1, startX + (overWidth / (float) 2), baseline - descent / 2, paint);
            }

            if ((pointIndex - 1) == index) {
                spaceFlag = false;
                // The square is drawn with the digit paint just right of the slot, its bottom one
                // mark-width above the baseline. The mark's width is then added to x.
                canvas.drawRect(currentX, baseline - pointWidth - pointWidth, currentX + pointWidth, baseline - pointWidth, paint);
                currentX = currentX + pointWidth;
            } else {
                spaceFlag = true;
            }
        }

        // Moves the caret back to the end on every draw, so typing always goes to the last
        // position.
        setSelection(getText().toString().length());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width is one mark plus, for each slot, digit width, gap and extra width. For example,
        // with mark 6, digit 30, gap 3 and extra 0 over four slots: 6 + 33 × 4 = 138. Both sizes
        // are EXACTLY, so the parent's limits are ignored.
        int with = pointWidth + (mNumWidth + spacWidth + overWidth) * mLength;
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(with, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (height + descent), View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Empty text keeps the previous slot count and filter.
        if (!TextUtils.isEmpty(text)) {
            if (text.toString().startsWith("1")) {
                mLength = 5;
            } else {
                mLength = 4;
            }
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(mLength);
            // setFilters replaces every earlier filter, including any maximum length set in XML.
            setFilters(filters);
            invalidate();
        }
    }

    /**
     * onDraw reads hintLine to colour each underline, and invalidate triggers that redraw.
     */
    public void setHintLine(boolean isHint) {
        hintLine = isHint;
        if (isHint) {
            linePaint.setColor(Color.TRANSPARENT);
        } else {
            linePaint.setColor(getCurrentTextColor());
        }
        invalidate();
    }

    public void setNextLineColor(int nextLineColor) {
        this.nextLineColor = nextLineColor;
    }

    public void setNormalLineColorColor(int normalLineColor) {
        this.normalLineColor = normalLineColor;
    }

    /**
     * This setter and setPointWidth change the measured width but do not request a new layout, so
     * the new size applies at the next measure.
     */
    public void setOverWidth(int overWidth) {
        this.overWidth = overWidth;
    }

    public void setPointWidth(int pointWidth) {
        this.pointWidth = pointWidth;
    }

    /**
     * The slot count comes from the given text's length, not its content. A later non-empty text
     * change resets it to 4 or 5.
     */
    public void setmLength(String text) {
        if (text != null) {
            mLength = text.length();
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(mLength);
            setFilters(filters);
            invalidate();
        }
    }

    public void showLine(boolean showLine) {
        this.showLine = showLine;
    }

}

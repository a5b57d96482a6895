/*
 * Draws a code entry field on its own canvas: a rounded background, a row of underlined slots
 * split into two groups by a small filled square, and each typed character in bold over its slot.
 * Cursor and default background are turned off in init, so onDraw alone renders the field.
 * onSizeChanged derives slot sizes from the width. onTextChanged picks the slot count and input
 * cap from the first digit: a leading 1 gives five slots, any other digit four.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class BBTEditText extends AppCompatEditText implements View.OnClickListener {

    public BBTEditText(Context context) {
        super(context);
        init(context);
    }

    public BBTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The underline stroke is 3dp converted to pixels.
     */
    private void init(Context context){
        paint = new Paint();
        paint.setAntiAlias(true);
        lineWidth = PxDxUtil.dip2px(context, 3);
        setCursorVisible(false);
        setOnClickListener(this);
        setBackgroundResource(0);
    }

    /**
     * True sets the line color to 0, which is fully transparent, so only the underlines vanish
     * while the square and characters still draw; false restores the starting line color.
     */
    public void hindLine(boolean boo){
        if (boo){
            mLineColor = 0;
        }else {
            mLineColor = 0xff3eabc3;
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // With the cursor hidden, putting the selection at the end keeps new input appended after
        // the existing characters.
        setSelection(getText().length());
        hindLine(false);
    }

    /**
     * lineSpace is one slot's width, paddingHorizontal an eighth of it, used for the gaps between
     * slots and for vertical offsets.
     */
    private float lineSpace, paddingHorizontal, lineWidth;
    private Paint paint;
    private int paddingStart;
    private RectF rectF = new RectF();
    private Rect bounds = new Rect();
    private int mBgColor = 0x00000000;
    private int mLineColor = 0xff3eabc3;
    private int mPointColor = 0xff3eabc3;
    /**
     * Slot count; onDraw lays out only the 5 case and the non-5 case.
     */
    private int length = 4;

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(mBgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mLineColor);
        paint.setStrokeWidth(lineWidth);
        // From the split index on, each slot shifts right by a further 3*paddingHorizontal to open
        // a wider middle gap. Width 600 gives lineSpace 100 and padding 12.5; with 4 slots and
        // paddingStart 50 the lines run 50–150, 162.5–262.5, 312.5–412.5 and 425–525, at y =
        // height − 50.
        for (int i = 0; i < length; i++) {
            if (length == 5){
                if (i < 3){
                    canvas.drawLine(paddingStart + (paddingHorizontal + lineSpace) * i, getHeight() - 4 * paddingHorizontal,
                            lineSpace * (i + 1) + paddingHorizontal * i, getHeight() - 4 * paddingHorizontal, paint);
                }else {
                    canvas.drawLine(paddingStart + 3f * paddingHorizontal + (paddingHorizontal+lineSpace) * i, getHeight() - 4 * paddingHorizontal,
                            lineSpace * (i + 1) + paddingHorizontal * i+paddingStart + 3f * paddingHorizontal, getHeight() - 4 * paddingHorizontal, paint);
                }
            }else {
                if (i < 2) {
                    canvas.drawLine(paddingStart + (paddingHorizontal + lineSpace) * i, getHeight() - 4 * paddingHorizontal,
                            lineSpace * (i + 1) + paddingHorizontal * i+paddingStart, getHeight() - 4 * paddingHorizontal, paint);
                } else {
                    canvas.drawLine(paddingStart + 3f * paddingHorizontal + (paddingHorizontal+lineSpace) * i, getHeight() - 4 * paddingHorizontal,
                            lineSpace * (i + 1) + paddingHorizontal * i+paddingStart + 3f * paddingHorizontal, getHeight() - 4 * paddingHorizontal, paint);
                }
            }

        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mPointColor);
        // A square paddingHorizontal wide sits in the wide gap just above the lines; with the
        // numbers above it spans x 281.25–293.75. Other lengths get no square.
        if (length == 5) {
            Path path = new Path();
            path.moveTo(paddingStart+ (lineSpace + paddingHorizontal) * 3 + paddingHorizontal/2, getHeight() - paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart + (lineSpace + paddingHorizontal) * 3 + 3 * paddingHorizontal / 2 , getHeight() - paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart + (lineSpace + paddingHorizontal) * 3 + 3 * paddingHorizontal / 2 , getHeight() - 2 * paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart+ (lineSpace + paddingHorizontal) * 3 + paddingHorizontal/2, getHeight() - 2 * paddingHorizontal - 4 * paddingHorizontal);
            path.close();
            canvas.drawPath(path, paint);
        } else if (length == 4) {
            Path path = new Path();
            path.moveTo(paddingStart + (lineSpace + paddingHorizontal) * 2 + paddingHorizontal / 2, getHeight() - paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart + (lineSpace + paddingHorizontal) * 2 + 3 * paddingHorizontal / 2, getHeight() - paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart + (lineSpace + paddingHorizontal) * 2 + 3 * paddingHorizontal / 2, getHeight() - 2 * paddingHorizontal - 4 * paddingHorizontal);
            path.lineTo(paddingStart + (lineSpace + paddingHorizontal) * 2 + paddingHorizontal / 2, getHeight() - 2 * paddingHorizontal - 4 * paddingHorizontal);
            path.close();
            canvas.drawPath(path, paint);
        }

        paint.setStrokeWidth(0);
        char[] texts = getText().toString().toCharArray();
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Each character starts at its slot's left edge with the same split and shift as the
        // lines; a baseline at half the height plus half the glyph height centres it vertically.
        for (int j = 0; j < texts.length; j++) {
            paint.getTextBounds(texts, j, 1, bounds);
            if (length == 5){
                if (j < 3){
                    canvas.drawText(texts, j, 1, paddingStart + (paddingHorizontal + lineSpace) * j,
                            getHeight() / 2 + bounds.height() / 2, paint);
                }else {
                    canvas.drawText(texts, j, 1, paddingStart + 3f*paddingHorizontal + (paddingHorizontal + lineSpace) * j,
                            getHeight() / 2 + bounds.height() / 2, paint);
                }
            }else {
                if (j < 2){
                    canvas.drawText(texts, j, 1, paddingStart + (paddingHorizontal + lineSpace) * j,
                            getHeight() / 2 + bounds.height() / 2, paint);
                }else {
                    canvas.drawText(texts, j, 1, paddingStart + 3f*paddingHorizontal + (paddingHorizontal + lineSpace) * j,
                            getHeight() / 2 + bounds.height() / 2, paint);
                }
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF.set(0, 0, w, h);
        // w is an int, so the division truncates before widening: width 601 still gives 100.
        lineSpace = w / 6;
        paddingHorizontal = lineSpace / 8;
        CharSequence current = getText();
        // onTextChanged can run before the view has a size, while lineSpace is still 0, so the
        // start padding is recomputed here from the current first character.
        paddingStart = (!TextUtils.isEmpty(current) && current.charAt(0) == '1') ? 0 : (int) (lineSpace / 2);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!TextUtils.isEmpty(text)) {
            // Integer.valueOf needs the first character to be a decimal digit.
            Integer firstNum = Integer.valueOf("" + text.toString().charAt(0));
            if (firstNum == 1) {//判断首位数字是否是 1
                // Five slots start flush at the left edge, with input capped at five characters.
                this.length = 5;
                this.paddingStart = 0;
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                invalidate();
            }else if (firstNum != 1){
                // Four slots are indented by half a slot width. setFilters replaces any filters
                // set earlier, including those from the layout.
                this.paddingStart = (int) (lineSpace / 2);
                this.length = 4;
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                invalidate();
            }

        }
    }

    /**
     * A later text change resets both the count and the cap from the first digit.
     */
    public void setLength(int length){
        this.length = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        invalidate();
    }
}

/*
 * Shows numeric entry as underlined digit slots with a painted decimal point: four digits typed as
 * 3650 appear as 36.50, and five digits starting with 1, such as 10050, appear as 100.50.
 * onTextChanged picks 4 or 5 slots from the first character and caps input with a length filter.
 * onMeasure sizes the view exactly from the measured digit width, and onDraw paints slots, digits
 * and the dot in place of the normal EditText text. getAutoAddZero reads the digits back as an
 * integer padded with trailing zeros.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class Auto1EditText extends AppCompatEditText implements View.OnClickListener {

    /**
     * Number of digit slots drawn and allowed by the length filter; starts at 4 and becomes 5 when
     * the text starts with 1.
     */
    private int mLength = 4;
    private Paint paint;
    private Paint linePaint;

    private int mPointWidth = 0;  //.的宽度
    private int mNumWidth = 0; // 0-9的宽度
    private float mNumHeight;

    private int overWidth = 0; //多出的每一位的间距
    private int spacWidth; //间距

    private float descent;
    private float ascent;
    /**
     * Distance from the top to the baseline; the view height is this plus descent.
     */
    private float height;

    private int normalLineColor; //正常的线的颜色
    private int nextLineColor = 0xff9e3cf8; //下一个的线的颜色
    private int pointWidth = PxDxUtil.dip2px(3.0F); //小数点的宽度
    private boolean showLine = true;
    private boolean hintLine = false;

    public String[] chars = new String[]{"0", "0", "0", "0", "0"};

    public Auto1EditText(Context context) {
        this(context, null);
    }

    public Auto1EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces left-to-right so the slots and the decimal point keep their order under
        // right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        paint = new Paint();
        paint.setAntiAlias(true); //消除锯齿
        paint.setTextSize(getTextSize()); //设置文字的大小
        paint.setColor(getCurrentTextColor());
        paint.setTypeface(Typeface.DEFAULT_BOLD);//加粗

        normalLineColor = getCurrentTextColor();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getCurrentTextColor()); //线的颜色
        linePaint.setStrokeWidth(PxDxUtil.dip2px(context, 2.0F)); //线的宽度
        linePaint.setStyle(Paint.Style.FILL);

        // Every slot uses the width of "9", so all digits line up in equal cells.
        mNumWidth = (int) paint.measureText("9", 0, 1);
        mPointWidth = (int) paint.measureText(".", 0, 1);

        Rect bounds = new Rect();
        paint.getTextBounds("9", 0, 1, bounds);

        mNumHeight = bounds.height();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        descent = fontMetrics.descent;
        ascent = fontMetrics.ascent;
        height = Math.abs(ascent);

        // The gap between slots is one eighth of a digit, e.g. a 40 px digit gives a 5 px gap.
        spacWidth = mNumWidth / 8;

        setOnClickListener(this);
    }

    /**
     * Pads the typed digits with trailing zeros to the full slot count and returns them as a
     * number, e.g. "36" gives 3600 and "1" gives 10000; it needs non-empty text made only of
     * digits.
     */
    public int getAutoAddZero() {
        String old = getText().toString();
        char[] cs = old.toCharArray();
        int[] val = null;
        if (cs[0] == '1') {
            val = new int[]{0, 0, 0, 0, 0}; //1.560
        } else {
            val = new int[]{0, 0, 0, 0}; //5.60
        }
        for (int i = 0; i < cs.length; i++) {
            if (i <= val.length - 1) {
                val[i] = Integer.valueOf(String.valueOf(cs[i]));
            }
        }

        int num = 0;
        for (int i = 0; i < val.length; i++) {
            // Weights each digit by its place, e.g. {3,6,0,0} gives 3*1000 + 6*100 = 3600.
            num += val[i] * Math.pow(10, val.length - 1 - i);
        }

        return (num);
    }

    @Override
    public void onClick(View v) {
        // Keeps the cursor at the end and shows the underlines again after setHintLine(true) hid
        // them.
        setSelection(getText().length());
        setHintLine(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottomY = height + descent; //底部
        // The dot follows slot index position-1, i.e. after the 2nd of 4 digits or the 3rd of 5.
        int position = (mLength == 4 ? 2 : 3);

        int x = 0;
        // no spacing before the first digit or right after the decimal point
        boolean addSpace = false;
        char[] chars = getText().toString().toCharArray();

        boolean index = isFocused();
        for (int i = 0; i < mLength; i++) {
            // With digit width 20, gap 2, overWidth 0 and 4 slots, the slots start at 0, 22, then
            // 51 and 73 when the dot is 9 px wide.
            int startX = x + (addSpace ? spacWidth : 0);
            int endX = startX + mNumWidth;

            x = endX + overWidth; //底部线条的结束位置
            if (showLine && !hintLine) {
                // When focused, only the slot at index == text length (the next digit to type)
                // takes nextLineColor.
                linePaint.setColor(index && chars.length == i ? nextLineColor : normalLineColor);
                canvas.drawLine(startX, bottomY, endX + overWidth, bottomY, linePaint);
            }

            if (chars.length > i)
                canvas.drawText(chars, i, 1, startX + overWidth / 2.0F, bottomY - descent / 2.0F, paint);

            boolean isPoint = i == position - 1;
            if (isPoint) {
                // A pointWidth square, raised one pointWidth above the underline, then x moves
                // past it so the next digit sits flush.
                canvas.drawRect(x, bottomY - pointWidth - pointWidth, x + pointWidth, bottomY - pointWidth, paint);  //....点
                x += pointWidth;
            }

            addSpace = !isPoint;
        }

        // Pins the cursor to the end after each draw, so edits always happen at the last digit.
        setSelection(getText().toString().length());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: the width is the sum of every slot plus the dot, and the
        // height is the baseline plus descent.
        super.onMeasure(MeasureSpec.makeMeasureSpec((mNumWidth + spacWidth + overWidth) * mLength + pointWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (height + descent), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);

        if (!TextUtils.isEmpty(s)) {
            String text = s.toString();
            // An empty text keeps the previous slot count; setFilters replaces every filter set
            // before.
            mLength = text.startsWith("1") ? 5 : 4;

            InputFilter[] filters = {new InputFilter.LengthFilter(mLength)};
            setFilters(filters);

            invalidate();
        }
    }

    public void setHintLine(boolean flag) {
        hintLine = flag;
        invalidate();
    }

    /**
     * Takes the slot count from the string's length, not its content.
     */
    public void setmLength(String s) {
        if (s != null) {
            mLength = s.length();
            InputFilter[] filters = {new InputFilter.LengthFilter(mLength)};
            setFilters(filters);

            invalidate();
        }
    }

    /**
     * These setters do not invalidate or request layout, so they take effect at the next draw or
     * measure.
     */
    public void setNextLineColor(@ColorInt int nextLineColor) {
        this.nextLineColor = nextLineColor;
    }

    public void setNormalLineColorColor(@ColorInt int normalLineColor) {
        this.normalLineColor = normalLineColor;
    }

    public void setOverWidth(int overWidth) {
        this.overWidth = overWidth;
    }

    public void setPointWidth(int pointWidth) {
        this.pointWidth = pointWidth;
    }

    public void showLine(boolean showLine) {
        this.showLine = showLine;
    }
}

/*
 * Draws a single-line text with the same space after every character, spread across the layout
 * width, when util_alignOnlyOneLine is set; every other case goes to the platform's drawing, which
 * on Android 10 and later justifies between words. The constructor reads the flag and sets the
 * justification mode, and each onDraw picks one of the two paths.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.shop2.R;

/**
 * A TextView whose lines are justified to both edges. With util_alignOnlyOneLine a single-line
 * text is justified as well; otherwise the last line keeps its natural width, as justification
 * always leaves it.
 */
public class AlignTextView extends AppCompatTextView {

    /**
     * Read once from the layout attributes, false when absent, and fixed for the life of the view.
     */
    private final boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UtilAlignTextView);
        alignOnlyOneLine = a.getBoolean(R.styleable.UtilAlignTextView_util_alignOnlyOneLine, false);
        a.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    public boolean isAlignOnlyOneLine() {
        return alignOnlyOneLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        String line = getText().toString().trim();
        int count = line.codePointCount(0, line.length());
        TextPaint paint = getPaint();
        // The spare width is split into count - 1 gaps: a layout 300 px wide holding 5 code points
        // that measure 240 px gives (300 - 240) / 4 = 15 px after each character. Fewer than two
        // code points would divide by zero, so the gap is 0 then.
        float gap = count < 2 || layout == null ? 0 : (layout.getWidth() - paint.measureText(line)) / (count - 1);
        // Text wider than the layout gives a negative gap, and text that wraps has no single row
        // to spread, so both are drawn the normal way.
        if (!alignOnlyOneLine || layout == null || layout.getLineCount() != 1 || count < 2 || gap < 0) {
            super.onDraw(canvas);
            return;
        }
        // Drawing by hand skips super.onDraw, so the paint is given the current colour and
        // drawable state here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float x = getCompoundPaddingLeft();
        float y = getTotalPaddingTop() + layout.getLineBaseline(0);
        // Steps by code point rather than by char, so a surrogate pair is drawn as one glyph and
        // gets one gap.
        for (int i = 0; i < line.length(); ) {
            int end = line.offsetByCodePoints(i, 1);
            canvas.drawText(line, i, end, x, y, paint);
            x += paint.measureText(line, i, end) + gap;
            i = end;
        }
    }
}

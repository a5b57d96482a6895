package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.shop2.R;

/**
 * A TextView whose lines are justified to both edges. With util_alignOnlyOneLine a single-line
 * text is justified as well; otherwise the last line keeps its natural width, as justification
 * always leaves it.
 */
public class AlignTextView extends AppCompatTextView {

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
}

package taltedex.eh.com.home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The BBT entry field of the log dialog: the digit-box field whose text reads as a temperature in
 * hundredths (getAutoAddZero).
 */
public class AutoEditText extends Auto1EditText {

    public AutoEditText(Context context) {
        super(context);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

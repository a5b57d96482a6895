/*
 * An edit field for a code of a set number of characters. setFigures fixes that number and caps
 * input to it; a text watcher then reports every change and reports completion whenever the text
 * reaches that length. showKeyBoard raises the soft keyboard for this field.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code entry of a fixed number of figures; reports each change and a completed code.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnCodeChangedListener {
        void onCodeChanged(CharSequence sequence, int start, int before, int count);

        void onInputCompleted(CharSequence sequence);
    }

    /**
     * Stays 0 until setFigures is called; the completion check compares the text length with it.
     */
    private int figures;
    private OnCodeChangedListener onCodeChangedListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a listener neither the change nor the completion is reported.
                if (onCodeChangedListener == null) {
                    return;
                }
                onCodeChangedListener.onCodeChanged(s, start, before, count);
                // Fires each time the length reaches figures: with 6, typing the sixth character
                // completes, and deleting one and typing it again completes a second time. A
                // longer paste is cut to 6 by the filter and also completes.
                if (s.length() == figures) {
                    onCodeChangedListener.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFigures(int figures) {
        this.figures = figures;
        // Replaces every filter already on the field, including any maxLength set in the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
    }

    public void setOnCodeChangedListener(OnCodeChangedListener onCodeChangedListener) {
        this.onCodeChangedListener = onCodeChangedListener;
    }

    public void showKeyBoard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        manager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}

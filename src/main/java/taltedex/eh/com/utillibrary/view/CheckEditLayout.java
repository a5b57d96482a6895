/*
 * An input row that builds its own EditText and checks the trimmed text after every edit, either
 * as an email address or as a password of 6 to 50 characters. Which check applies is decided once,
 * from the android:inputType the layout gives this row. A registered listener hears each check
 * result and each focus change of the field, tagged with EMAIL or PASSWORD, so one listener can
 * serve several rows.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input row that checks what is typed. The layout's android:inputType picks the check: a
 * password (position 2) needs 6 to 50 characters, anything else is an email (position 1). The
 * listener hears the check after every change and the focus changes, with that position.
 */
public class CheckEditLayout extends LinearLayout {

    public static final int EMAIL = 1;
    public static final int PASSWORD = 2;

    private final EditText editText;
    private final int position;
    private OnCallbackListener listener;

    public interface OnCallbackListener {
        void onGetEditTextStatus(int theFocusPosition, boolean success);

        void onEditFocusChange(int theFocusPosition, boolean success);
    }

    public CheckEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read as its raw integer; with no attrs or no inputType the value is 0,
        // which makes the row an email row.
        int inputType = attrs == null ? 0
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", 0);
        // Only the variation bits are compared: textPassword is 0x81, and 0x81 & 0xFF0 gives 0x80,
        // the password variation. numberPassword gives 0x10 and so becomes an email row.
        boolean password = (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        position = password ? PASSWORD : EMAIL;
        editText = new EditText(context);
        editText.setInputType(password
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits, including those made by setEditText, are not
                // reported.
                if (listener != null) {
                    listener.onGetEditTextStatus(position, isValid());
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                // The second argument carries whether the field has focus, not a check result.
                listener.onEditFocusChange(position, hasFocus);
            }
        });
    }

    private boolean isValid() {
        String text = getEditText();
        if (position == PASSWORD) {
            // Length is counted after trimming, so "  abc123 " is 6 characters and passes.
            return text.length() >= 6 && text.length() <= 50;
        }
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public void setOnCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    public String getEditText() {
        return editText.getText().toString().trim();
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Clearing the child too drops focus from the field, which reports a focus change with
        // false.
        editText.clearFocus();
    }
}

/*
 * Row holder for free-text notes. It binds the stored note into a length-limited EditText, reports
 * each user edit through OnNotesChangedListener, and keeps a styled count/limit label in sync.
 * bind() swaps in the caller's listener, then fills the text with the binding flag raised, so the
 * fill is not reported as an edit. The touch handler keeps long notes scrollable inside the
 * scrolling parent. The focus handler brings the whole row on screen when editing starts.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import androidx.core.content.ContextCompat;

import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;

public class RecordRowNotesVH extends RecyclerView.ViewHolder {
    /**
     * Enforced by the LengthFilter below and shown as the denominator of the counter, for example
     * "120/500".
     */
    private static final int MAX_NOTES_LENGTH = 500;
    /**
     * No-op default, so edits made before the first bind have a listener to call.
     */
    private OnNotesChangedListener notesChangedListener = new OnNotesChangedListener() {
        @Override
        public void onChanged(String text) {
        }
    };

    public final TextView title;
    public final EditText input;
    public final TextView counter;
    public final ImageView help;
    public final ImageView pin;
    /**
     * True only while bind() writes the text; edits made during that window are not reported to
     * the listener.
     */
    private boolean binding;

    public RecordRowNotesVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_row_title);
        input = itemView.findViewById(AppResources.id.home_dl_v2_notes_input);
        counter = itemView.findViewById(AppResources.id.home_dl_v2_notes_counter);
        help = itemView.findViewById(AppResources.id.home_dl_v2_row_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_row_pin);
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_NOTES_LENGTH)
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter still updates while binding; only the listener report is suppressed.
                if (!binding) {
                    notesChangedListener.onChanged(s == null ? "" : s.toString());
                }
                updateCounter(s == null ? 0 : s.length());
            }
        });
        // 内容超出可见行数时，让输入框自己处理滚动
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field asks its parent not to intercept touches only when the text has more
                // lines than maxLines, so short notes leave normal list scrolling alone.
                if (input.getLineCount() > input.getMaxLines()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Releasing on up or cancel gives scrolling control back to the parent once
                    // the gesture ends.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText handle the touch itself, including cursor
                // placement and its own scrolling.
                return false;
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // After a 250 ms delay, asks the ancestors to scroll the whole row's bounds
                    // into view, not just the cursor line.
                    itemView.postDelayed(
                            () -> itemView.requestRectangleOnScreen(
                                    new Rect(0, 0, itemView.getWidth(), itemView.getHeight()),
                                    false
                            ),
                            250
                    );
                }
            }
        });
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item,
                     OnNotesChangedListener notesChangedListener) {
        // The listener is replaced before the text is set. Each bind must pass a non-null
        // listener, or the next user edit calls onChanged on null.
        this.notesChangedListener = notesChangedListener;
        title.setText(item.getTitle());
        binding = true;
        input.setText(TextUtils.isEmpty(item.getNotesText()) ? "" : item.getNotesText());
        // Puts the cursor at the end of the bound note, so typing continues after the existing
        // text.
        input.setSelection(input.getText() == null ? 0 : input.getText().length());
        updateCounter(input.getText() == null ? 0 : input.getText().length());
        binding = false;
        help.setVisibility(View.VISIBLE);
        // Unlike the BBT row, this pin helper call also receives the title view.
        DailyLogV2PinIconHelper.bind(pin, title, item);
    }

    private void updateCounter(int currentLength) {
        // Example: 42 characters give "42/500", with "42" in the secondary colour and "/500" in
        // the tertiary colour.
        String countText = String.valueOf(currentLength);
        String suffix = "/" + MAX_NOTES_LENGTH;
        SpannableString styledText = new SpannableString(countText + suffix);
        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(itemView.getContext(), AppResources.color.text_secondary)
                ),
                0,
                countText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(itemView.getContext(), AppResources.color.text_tertiary)
                ),
                countText.length(),
                styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        counter.setText(styledText);
    }

    public interface OnNotesChangedListener {
        void onChanged(@NonNull String text);
    }
}

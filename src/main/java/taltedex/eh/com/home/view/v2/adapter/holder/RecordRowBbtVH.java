/*
 * Row holder for the basal body temperature record: it shows the recorded time and temperature,
 * lets the user type a temperature in place, and wires the pair/scan chips, the time tap, and the
 * help and pin icons. While the user types, a TextWatcher recolours the text and inserts a decimal
 * point. Pressing Done or leaving the field commits the value: it is formatted to two decimals and
 * checked against TempUtil. A valid value is reported through OnBbtTempChangedListener; an invalid
 * one triggers an error dialog and the last committed value is restored. The binding flag is
 * shared by these paths so that text changes made by the code itself do not loop back. Listeners
 * must be set before bind(), because bind() hands the current ones to the views.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import androidx.core.content.ContextCompat;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;
import taltedex.eh.com.home.view.v2.util.DailyLogV2RecordBbtChipsHelper;

public class RecordRowBbtVH extends RecyclerView.ViewHolder {
    public final TextView title;
    public final LinearLayout bbtTimeContainer;
    public final TextView bbtTimeMain;
    public final TextView bbtTimeMeridiem;
    public final EditText bbtTempMain;
    public final TextView bbtTempUnit;
    public final FlexboxLayout ctaFlex;
    public final ImageView help;
    public final ImageView pin;
    /**
     * No-op default, so a commit before setBbtEditListeners is called never calls a null listener.
     */
    private OnBbtTempChangedListener tempChangedListener = new OnBbtTempChangedListener() {
        @Override
        public void onChanged(String temperature) {
        }
    };

    /**
     * True while this class sets the text itself or clears focus after a commit. The watcher and
     * the commit step ignore those changes.
     */
    private boolean binding;
    /**
     * Locale.US symbols always use a '.' separator, so the formatted text parses back with
     * Double.parseDouble. Example: 36.5 becomes "36.50".
     */
    private final DecimalFormat tempFormat = new DecimalFormat(
            "0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * The last accepted temperature text, restored when a commit is rejected; it is "" when
     * nothing is recorded.
     */
    private String committedTemp = "";
    /**
     * No-op defaults. Replacements from setPairScanListeners or setBbtEditListeners reach the
     * views only on the next bind().
     */
    private View.OnClickListener pairClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    private View.OnClickListener scanClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    private View.OnClickListener timeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    public RecordRowBbtVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_row_title);
        bbtTimeContainer = itemView.findViewById(AppResources.id.home_dl_v2_bbt_time_container);
        bbtTimeMain = itemView.findViewById(AppResources.id.home_dl_v2_bbt_time_main);
        bbtTimeMeridiem = itemView.findViewById(AppResources.id.home_dl_v2_bbt_time_meridiem);
        bbtTempMain = itemView.findViewById(AppResources.id.home_dl_v2_bbt_temp_main);
        bbtTempUnit = itemView.findViewById(AppResources.id.home_dl_v2_bbt_temp_unit);
        ctaFlex = itemView.findViewById(AppResources.id.home_dl_v2_row_cta_flex);
        help = itemView.findViewById(AppResources.id.home_dl_v2_row_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_row_pin);
        bbtTempMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips text written by bind() and setTempText, including the setTempText call
                // below, which would otherwise re-enter this watcher.
                if (binding) return;
                String current = s == null ? "" : s.toString().trim();
                updateTempTextColor(current);
                // Example with tempType 2: typing "365" is rewritten to "36.5", and the cursor
                // moves to the end.
                String normalized = normalizeTemperatureTyping(current);
                if (!TextUtils.equals(normalized, current)) {
                    setTempText(normalized);
                }
            }
        });
        bbtTempMain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitTemperatureInput();
                    // binding is raised around clearFocus so that the focus listener's commit is
                    // skipped. Otherwise the same input would be committed twice, and an invalid
                    // value would show two error dialogs.
                    binding = true;
                    bbtTempMain.clearFocus();
                    binding = false;
                }
                // Returning false lets the default Done handling run as well.
                return false;
            }
        });
        bbtTempMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the field also commits, so typed text is saved even when Done is
                    // never pressed.
                    commitTemperatureInput();
                }
            }
        });
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item) {
        title.setText(item.getTitle());
        bindBbtCard(item);
        // The helper receives the listeners held right now; setting new ones after bind() has no
        // effect until the row is bound again.
        DailyLogV2RecordBbtChipsHelper.bind(ctaFlex, pairClick, scanClick);
        bbtTimeContainer.setOnClickListener(timeClick);
        help.setVisibility(View.VISIBLE);
        DailyLogV2PinIconHelper.bind(pin, item);
    }

    public void setBbtEditListeners(View.OnClickListener timeClick,
                                    OnBbtTempChangedListener tempChangedListener) {
        this.timeClick = timeClick;
        this.tempChangedListener = tempChangedListener;
    }

    public void setPairScanListeners(View.OnClickListener pairClick,
                                     View.OnClickListener scanClick) {
        this.pairClick = pairClick;
        this.scanClick = scanClick;
    }

    private void bindBbtCard(@NonNull DailyLogV2RecordItemConfig item) {
        boolean timeEmpty = TextUtils.isEmpty(item.getBbtCardTimeMain());
        boolean tempEmpty = TextUtils.isEmpty(item.getBbtCardTempMain());
        int primaryText = ContextCompat.getColor(itemView.getContext(), AppResources.color.home_dl_v2_text_primary);
        int placeholderText = ContextCompat.getColor(itemView.getContext(), AppResources.color.home_dl_v2_text_placeholder);
        int defaultTimeText = ContextCompat.getColor(itemView.getContext(), AppResources.color.home_dl_v2_bbt_default_time_text);

        bbtTimeMain.setText(timeEmpty ? "--:--" : item.getBbtCardTimeMain());
        // There are three time colours: the placeholder colour when no time is set, the primary
        // colour when the user picked the time, and a separate default colour otherwise.
        bbtTimeMain.setTextColor(timeEmpty ? placeholderText : (item.isBbtTimeUserSelected() ? primaryText : defaultTimeText));

        String meridiem = item.getBbtCardMeridiem();
        if (!TextUtils.isEmpty(meridiem)) {
            bbtTimeMeridiem.setVisibility(View.VISIBLE);
            bbtTimeMeridiem.setText(meridiem);
            bbtTimeMeridiem.setTextColor(primaryText);
        } else {
            bbtTimeMeridiem.setVisibility(View.GONE);
        }

        // Guarded so that filling the field does not run normalisation or recolouring in the
        // watcher.
        binding = true;
        bbtTempMain.setText(tempEmpty ? "" : item.getBbtCardTempMain());
        binding = false;
        // The bound value becomes the restore point if a later entry is rejected.
        committedTemp = tempEmpty ? "" : item.getBbtCardTempMain();
        // The length limit is 5 when tempType is 2 and 6 otherwise. This fits the longest shapes
        // normalizeTemperatureTyping and the formatter produce: "36.50" has 5 characters and
        // "100.40" has 6.
        bbtTempMain.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MemData.memory_preference_tempType == 2 ? 5 : 6)
        });
        bbtTempMain.setTextColor(tempEmpty ? placeholderText : primaryText);
        bbtTempUnit.setVisibility(View.VISIBLE);
        // Falls back to TempUtil's unit when the item carries none.
        bbtTempUnit.setText(!TextUtils.isEmpty(item.getBbtCardTempUnit()) ? item.getBbtCardTempUnit() : TempUtil.getTempUnit());
    }

    private void setTempText(@NonNull String value) {
        binding = true;
        bbtTempMain.setText(value);
        // Puts the cursor at the end, so further typing appends after the rewritten text.
        bbtTempMain.setSelection(bbtTempMain.getText() == null ? 0 : bbtTempMain.getText().length());
        binding = false;
    }

    private void commitTemperatureInput() {
        // Ignores the focus loss caused by the Done handler's own clearFocus call.
        if (binding) return;
        String current = bbtTempMain.getText() == null ? "" : bbtTempMain.getText().toString().trim();
        // An empty field is a valid clear: it skips validation, is reported as "" and becomes the
        // new committed value.
        if (TextUtils.isEmpty(current)) {
            committedTemp = "";
            tempChangedListener.onChanged("");
            updateTempTextColor("");
            return;
        }

        String showTemp;
        try {
            // Input that does not parse, such as "3..5", goes to the error path. A parsed number
            // is formatted first, so validation and the listener both see the same two-decimal
            // text.
            showTemp = tempFormat.format(Double.parseDouble(current));
        } catch (Exception e) {
            showInvalidAndRestore();
            return;
        }

        // The range check is left to TempUtil.isGreaterthan on the formatted value, and a false
        // result is handled like unparsable input.
        if (!isValidTemperature(showTemp)) {
            showInvalidAndRestore();
            return;
        }

        committedTemp = showTemp;
        // Rewrites the field with the formatted text, so "36.5" is shown as "36.50" before it is
        // reported.
        setTempText(showTemp);
        tempChangedListener.onChanged(showTemp);
    }

    private boolean isValidTemperature(@NonNull String value) {
        try {
            return TempUtil.isGreaterthan(Double.parseDouble(value));
        } catch (Exception e) {
            return false;
        }
    }

    private void showInvalidAndRestore() {
        // Shows the error dialog, then restores the last accepted text and its colour, so the
        // field never keeps a rejected value.
        new AlertDialog(itemView.getContext()).showErrorDlg(BBTUtils.getTempInvalidTip());
        setTempText(committedTemp);
        updateTempTextColor(committedTemp);
    }

    private void updateTempTextColor(@NonNull String value) {
        int color = ContextCompat.getColor(itemView.getContext(), TextUtils.isEmpty(value)
                ? AppResources.color.home_dl_v2_text_placeholder
                : AppResources.color.home_dl_v2_text_primary);
        bbtTempMain.setTextColor(color);
    }

    /** 输入纯数字时自动补上小数点 */
    @NonNull
    private String normalizeTemperatureTyping(@NonNull String raw) {
        // A lone "." becomes "0."; any other text that already contains a dot is left as typed.
        if (TextUtils.isEmpty(raw)) return "";
        if (raw.contains(".")) {
            return ".".equals(raw) ? "0." : raw;
        }

        char[] chars = raw.toCharArray();
        StringBuilder showTemp = new StringBuilder();
        int index = 0;
        // With tempType 2, a dot goes after the second digit once three or more digits are typed:
        // "365" becomes "36.5", while "36" stays unchanged.
        if (MemData.memory_preference_tempType == 2) {
            if (chars.length > 2) {
                while (index < chars.length) {
                    showTemp.append(chars[index]);
                    if (index == 1) {
                        showTemp.append(".");
                    }
                    index++;
                }
            }
        } else {
            if (chars.length > 0) {
                // Otherwise, a leading '1' means three integer digits: "1004" becomes "100.4" (it
                // needs 4 digits), while "986" becomes "98.6" (it needs 3).
                boolean isThree = chars[0] == '1';
                int dotIndex = isThree ? 2 : 1;
                if (chars.length >= (isThree ? 4 : 3)) {
                    while (index < chars.length) {
                        showTemp.append(chars[index]);
                        if (index == dotIndex) {
                            showTemp.append(".");
                        }
                        index++;
                    }
                }
            }
        }
        // If no rule applied, the builder is empty and the raw text is returned unchanged, so the
        // watcher does not rewrite the field.
        return showTemp.length() > 0 ? showTemp.toString() : raw;
    }

    public interface OnBbtTempChangedListener {
        void onChanged(@NonNull String temperature);
    }
}

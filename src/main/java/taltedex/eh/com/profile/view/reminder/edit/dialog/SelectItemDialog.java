/*
 * A full-width dialog pinned to the bottom of the screen that shows a wheel of strings and reports
 * the one the user picks. The fluent setters only store the items, title, starting index and
 * listener. onCreate reads those values when the dialog is first shown, so the setters must be
 * called before that. Cancel dismisses without a callback. Done passes the dialog and the selected
 * string to the listener and leaves closing the dialog to the listener.
 */
package taltedex.eh.com.profile.view.reminder.edit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

import taltedex.eh.com.profile.R;

public class SelectItemDialog extends Dialog {
    private SelectItemDialog.onSelectDoneListener onSelectDoneListener;
    private List<String> items;
    private WheelPicker wheelPicker1;
    private TextView tvDone, ivCancel;
    private String title;
    /**
     * Index into items, not an item value; it defaults to 0 and is applied once, at the end of
     * onCreate.
     */
    private int selectPosition;

    public SelectItemDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_dialog_select_item);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPaddingRelative(0, 0, 0, 0);
        // Makes the decor view opaque white, so the style's background does not show behind the
        // sheet.
        view.setBackgroundColor(0xffffffff);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Passing 0 sets no window animation, so the sheet appears and disappears without a
        // transition.
        window.setWindowAnimations(0);

        ivCancel = findViewById(R.id.iv_cancel);
        tvDone = findViewById(R.id.tv_done);
        wheelPicker1 = findViewById(R.id.wheel_picker_1);

        ivCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvDone.setOnClickListener(v -> {
            onDone();
        });

        ((TextView) findViewById(R.id.tv_title)).setText(title);

        wheelPicker1.setData(items);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)wheelPicker1.getLayoutParams();
        // A negative top margin pulls the picker up by util_90_dp, overlapping the view laid out
        // above it in the LinearLayout.
        params.topMargin = -getContext().getResources().getDimensionPixelOffset(R.dimen.util_90_dp);
        wheelPicker1.setLayoutParams(params);

        // Set after setData so that the index refers to the list just loaded.
        wheelPicker1.setSelectedItemPosition(selectPosition);
    }

    private void onDone() {
        // The position is the item centred on the wheel at tap time, so it is read from the
        // picker's own data rather than the items field. setOnSelectDoneListener must have been
        // called before the user taps Done.
        int pos = wheelPicker1.getCurrentItemPosition();
        String selectItem = wheelPicker1.getData().get(pos).toString();
        onSelectDoneListener.onDone(this, selectItem);
    }

    public SelectItemDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public SelectItemDialog setOnSelectDoneListener(SelectItemDialog.onSelectDoneListener listener) {
        onSelectDoneListener = listener;
        return this;
    }

    public SelectItemDialog setSelectItem(int selectItem) {
        this.selectPosition = selectItem;
        return this;
    }

    public SelectItemDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface onSelectDoneListener {
        void onDone(DialogInterface dialog, String item);
    }
}

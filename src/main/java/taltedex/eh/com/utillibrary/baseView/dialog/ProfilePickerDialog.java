/*
 * Shows a bottom sheet with a wheel of consecutive whole numbers and cancel and done buttons, and
 * reports the chosen number as text. The constructor inflates the layout and binds the wheel and
 * buttons. builder() then creates the AlertDialog that the button handlers and show() use. setData
 * must run before setCurrentValue or a done click, because both read listData.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.shop2.R;

public class ProfilePickerDialog {

    private AlertDialog dialog;
    private View view;
    private WheelPicker mWheelPicker;
    private TextView mBtnCancel, mBtnDone;
    private List<String> listData;

    private Context context;
    /**
     * Optional second receiver of the chosen text, set through setOnSelectItemtListener and told
     * on every done click.
     */
    private OnSelectItemListener listener;

    public interface OnSelectItemListener {

        void onSelectItem(String itemTxt);
    }

    public ProfilePickerDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.util_picker_profile_dailog, null);
        mBtnCancel = view.findViewById (R.id.btn_cancel);
        mBtnDone = view.findViewById (R.id.btn_done);
        mWheelPicker = view.findViewById (R.id.wheel_picker);
    }

    public ProfilePickerDialog builder() {
        AlertDialog.Builder Builder = new AlertDialog.Builder(context, R.style.UtilActionSheetDialogStyle);
        Builder.setCancelable(false);
        Builder.setView(view);
        dialog = Builder.create();
        return this;
    }

    /**
     * Fills the wheel from start to end inclusive, e.g. 3 and 5 give "3", "4", "5"; if start
     * exceeds end the list is empty and done reports no value.
     */
    public ProfilePickerDialog setData(int start, int end) {
        listData = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            listData.add(String.valueOf(i));
        }
        mWheelPicker.setData(listData);
        return this;
    }

    public ProfilePickerDialog setCurrentValue(int value) {
        // A value not found in the list selects position 0, the first entry.
        mWheelPicker.setSelectedItemPosition(getWeelPosition(value));
        return this;
    }

    public ProfilePickerDialog setCurrentValue(String value) {
        mWheelPicker.setSelectedItemPosition(getWeelPosition(value));
        return this;
    }

    public ProfilePickerDialog setCancel(String text) {
        if (!TextUtils.isEmpty(text)) {
            mBtnCancel.setText(text);
        }

        // Cancel only closes the dialog; no listener is told.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public ProfilePickerDialog setDone(String text, final OnSelectItemListener selectListener) {
        if (!TextUtils.isEmpty(text)) {
            mBtnDone.setText(text);
        }

        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen text goes to the listener passed here and to the registered one, but
                // only once when both are the same object. The dialog closes either way, even with
                // an empty list.
                if (!listData.isEmpty()) {
                    String itemTxt = listData.get(mWheelPicker.getCurrentItemPosition());
                    if (selectListener != null)
                        selectListener.onSelectItem(itemTxt);
                    if (listener != null && listener != selectListener)
                        listener.onSelectItem(itemTxt);
                }

                dialog.dismiss();
            }
        });
        return this;
    }

    public void setOnSelectItemtListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // The sheet width is the shorter screen side, so in landscape it is as wide as the screen
        // is tall, e.g. 1080 on a 1920 by 1080 screen.
        wl.width = width < height ? width : height;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
    }

    /**
     * Both lookups compare text, so an int is turned into its string form before searching.
     */
    private int getWeelPosition(String value) {
        int index = listData.indexOf(value);
        if (index != -1) {
            return index;
        }
        return 0;
    }

    private int getWeelPosition(int value) {
        int index = listData.indexOf(String.valueOf(value));
        if (index != -1) {
            return index;
        }
        return 0;
    }
}

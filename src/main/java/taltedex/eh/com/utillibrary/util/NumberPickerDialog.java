/*
 * Shows a bottom-anchored dialog with up to three number wheels whose items are decimal strings
 * held in mDataList1 to mDataList3. The constructor inflates the layout, builder() creates the
 * AlertDialog, and the setters fill wheels, labels and buttons. builder() must run before show()
 * or any button tap, since both use the dialog it creates. Columns 2 and 3 and their separators
 * are made visible only by setData2 and setData3. setCurrentValue looks values up in the lists, so
 * it must follow the setData calls.
 */
package taltedex.eh.com.utillibrary.util;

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

/**
 * 数字选择对话框 <br>
 */
public class NumberPickerDialog {

    private Context context;
    private AlertDialog dialog;

    private TextView mBtnCancel;
    private TextView mTvTitle;
    private TextView mBtnDone;
    private TextView view_x_2,view_x_3;
    private WheelPicker mWheelPicker1;
    private WheelPicker mWheelPicker2;
    private WheelPicker mWheelPicker3;


    private View view;

    public NumberPickerDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.util_number_picker_dailog, null);
        // 获取自定义Dialog布局中的控件
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mTvTitle = view.findViewById(R.id.title);
        mBtnDone = view.findViewById(R.id.btn_done);
        mWheelPicker1 = view.findViewById(R.id.wheel_picker_1);
        mWheelPicker2 = view.findViewById(R.id.wheel_picker_2);
        mWheelPicker3 = view.findViewById(R.id.wheel_picker_3);
        view_x_2 = view.findViewById(R.id.view_x_2);
        view_x_3 = (TextView) view.findViewById(R.id.view_x_3);

    }

    public interface OnSelectItemListener {
        void onSelectItem(String item1, String item2, String item3);
    }

    private List<String> mDataList1 = new ArrayList<>();

    private List<String> mDataList2 = new ArrayList<>();

    private List<String> mDataList3 = new ArrayList<>();

    /**
     * Searches only mDataList1, and a value not in the list selects position 0. Values match as
     * text, so 5 finds "5" but "05" finds nothing.
     */
    private int getWeelPosition(int value) {
        int index;
        index = mDataList1.indexOf(String.valueOf(value));
        if (index != -1) {
            return index;
        } else {
            return 0;
        }
    }

    private int getWeelPosition(String value) {
        int index;
        index = mDataList1.indexOf(value);
        if (index != -1) {
            return index;
        } else {
            return 0;
        }
    }

    /**
     * The dialog is not cancelable, so the back key does not close it; only the Cancel and Done
     * buttons dismiss it.
     */
    public NumberPickerDialog builder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UtilActionSheetDialogStyle);
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.create();
        return this;
    }

    /**
     * A null or empty text keeps the layout's label; the click handler is attached either way.
     */
    public NumberPickerDialog setCancel(String text) {
        if (!TextUtils.isEmpty(text)) {
            mBtnCancel.setText(text);
        }
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Example: after setData1(1, 12), value1 7 selects position 6. Columns 2 and 3 use the same
     * rule inline, with a missing value giving position 0.
     */
    public NumberPickerDialog setCurrentValue(int value1, int value2, int value3) {
        mWheelPicker1.setSelectedItemPosition(getWeelPosition(value1));
        mWheelPicker2.setSelectedItemPosition(Math.max(0, mDataList2.indexOf(String.valueOf(value2))));
        mWheelPicker3.setSelectedItemPosition(Math.max(0, mDataList3.indexOf(String.valueOf(value3))));
        return this;
    }

    public NumberPickerDialog setCurrentValue(String value1, String value2, String value3) {
        mWheelPicker1.setSelectedItemPosition(getWeelPosition(value1));
        mWheelPicker2.setSelectedItemPosition(Math.max(0, mDataList2.indexOf(value2)));
        mWheelPicker3.setSelectedItemPosition(Math.max(0, mDataList3.indexOf(value3)));
        return this;
    }



    /**
     * Fills start to end inclusive: setData1(3, 5) gives "3", "4", "5". A start greater than end
     * leaves the wheel empty.
     */
    public NumberPickerDialog setData1(int start , int end) {
        mDataList1.clear();
        for (int i = start; i <= end; i++) {
            mDataList1.add(String.valueOf(i));
        }
        mWheelPicker1.setData(mDataList1);
        return this;
    }

    public NumberPickerDialog setData2(int start , int end) {
        mDataList2.clear();
        for (int i = start; i <= end; i++) {
            mDataList2.add(String.valueOf(i));
        }
        // Showing the separator and the wheel here is what turns the dialog into a two-column
        // picker.
        view_x_2.setVisibility(View.VISIBLE);
        mWheelPicker2.setVisibility(View.VISIBLE);
        mWheelPicker2.setData(mDataList2);
        return this;
    }

    public NumberPickerDialog setData3(int start , int end) {
        mDataList3.clear();
        for (int i = start; i <= end; i++) {
            mDataList3.add(String.valueOf(i));
        }
        view_x_3.setVisibility(View.VISIBLE);
        mWheelPicker3.setVisibility(View.VISIBLE);
        mWheelPicker3.setData(mDataList3);
        return this;
    }



    /**
     * The listener passed here wins over one set by setOnSelectItemtListener. With neither, the
     * dialog just closes.
     */
    public NumberPickerDialog setDone(String text, final OnSelectItemListener itemListener) {
        if (!TextUtils.isEmpty(text)) {
            mBtnDone.setText(text);
        }
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnSelectItemListener l = itemListener != null ? itemListener : listener;
                if (l != null) {
                    String item1 = "";
                    // A column with no data throws here, and the catch leaves its item as "". So a
                    // one-column picker reports "" for items 2 and 3.
                    try{
                        item1 = mDataList1.get(mWheelPicker1.getCurrentItemPosition());
                    }catch (Exception e){
                    }
                    String item2 = "";
                    try{
                        item2 = mDataList2.get(mWheelPicker2.getCurrentItemPosition());
                    }catch (Exception e){
                    }
                    String item3 = "";
                    try{
                        item3 = mDataList3.get(mWheelPicker3.getCurrentItemPosition());
                    }catch (Exception e){
                    }

                    l.onSelectItem(item1, item2,item3);
                }

                dialog.dismiss();
            }
        });
        return this;
    }

    private OnSelectItemListener listener;

    /**
     * Fallback listener used by the Done button when setDone received null.
     */
    public void setOnSelectItemtListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    public NumberPickerDialog setSeparator1(CharSequence s) {
        view_x_2.setText(s);
        return this;
    }

    public NumberPickerDialog setSeparator2(CharSequence s) {
        view_x_3.setText(s);
        return this;
    }


    public NumberPickerDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Window attributes are set after dialog.show(). The width is the shorter screen side, e.g.
     * 1080 on a 2400 by 1080 display in either orientation.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightpixxel = dm.heightPixels;
        wl.width = (widthPixels >= heightpixxel ? heightpixxel : widthPixels);

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
    }


}

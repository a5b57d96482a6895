/*
 * Compound view with three wheels (whole number, tenths, unit) that together hold a weight in one
 * of two unit types. setData fills the whole-number wheel for the given type, positions both
 * number wheels on the weight, and pushes the result to the callback. Selecting a number on either
 * wheel updates numInt or numDecimals and pushes again. Picking a different unit converts the
 * current total and runs setData again. setData must run before the whole-number wheel has entries
 * to select from.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.taltedex.taltedex.common.biz.utils.UnitsUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import taltedex.eh.com.datalibrary.entity.LastWeightBean;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class WeightPickerView extends LinearLayout {

    private WeightPickerCallback weightPickerCallback;

    /**
     * The weight is always numInt plus numDecimals. numDecimals is a tenth step from 0 to 0.9.
     */
    private int numInt = 0;
    private float numDecimals = 0f;

    private WheelPicker wheelInt;
    private WheelPicker wheelDecimal;
    private WheelPicker wheelUnit;
    private ArrayList<String> intList;
    private ArrayList<Integer> decimalsList;
    private ArrayList<String> unitList;
    /**
     * Type 1 uses the 22-based range; any other type uses the 50-based one. Unit wheel position p
     * maps to type p + 1.
     */
    private int unitType = 1;

    public WeightPickerView(Context context) {
        this(context, null);
    }

    public WeightPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.util_view_date_picker, this);

        wheelInt = view.findViewById(R.id.wheel_int);

        wheelDecimal = view.findViewById(R.id.wheel_decimals);
        //永不循环
        wheelDecimal.setCyclic(false);
        wheelUnit = view.findViewById(R.id.wheel_unit);
        wheelUnit.setCyclic(false);

        intList = new ArrayList<>();
        decimalsList = new ArrayList<>();
        unitList = new ArrayList<>();
        //小数

        for (int i = 0; i <= 9; i++) {
            // Entries 0 to 9, so a wheel position equals its tenths digit.
            decimalsList.add(i);
        }

        wheelDecimal.setData(decimalsList);

        wheelInt.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                numInt = Integer.parseInt(intList.get(position));
                sendData();
            }
        });
        wheelUnit.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                //单位变化时，换算当前体重并重新设置数据
                int type = position + 1;
                // Reselecting the current unit returns early, so the weight is not converted
                // again.
                if (type == unitType) {
                    return;
                }
                // The current total is converted from the current type to the selected one, with
                // the selected type passed first. It is then reloaded through setData.
                float weight = UnitsUtils.changeKgLb(type, unitType, numInt + numDecimals);
                setData(type, unitList.get(position), weight);

            }
        });

        wheelDecimal.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // For example, position 3 gives 0.3, as a float and so approximate.
                numDecimals = decimalsList.get(position) * 0.1f;
                sendData();
            }
        });
    }

    private void sendData() {


        // The callback fires only when one is set.
        AppLog.i("numInt: " + numInt + " numDecimals :" + numDecimals);
        if (weightPickerCallback != null) {
            weightPickerCallback.getWeight(numInt + numDecimals, unitType);
        }
    }

    /**
     * Builds the value from the current fields without pushing to the callback.
     */
    public LastWeightBean getWeight() {
        float weight = numInt + numDecimals;
        return new LastWeightBean(weight, unitType);
    }

    /**
     * @param weight 体重值
     * @param type   体重单位
     */
    public void setData(int type, String unitName, float weight) {
        AppLog.d("旧的重量为：" + weight);
        intList.clear();
        this.unitType = type;
        int base = 22;
        // Type 1 lists 22 to 250 (229 entries). Other types list 50 to 500 (451 entries). Position
        // plus base gives the number.
        if (type != 1) {
            base = 50;
            for (int i = 0; i <= 450; i++) {
                intList.add(String.valueOf(i + base));
            }
        } else {
            base = 22;
            for (int i = 0; i <= 228; i++) {
                intList.add(String.valueOf(i + base));
            }
        }
        //单位选择
        if (unitList.size() <= 1) {
            unitList.clear();
            //单位选择
            unitList.add(unitName);
            wheelUnit.setData(unitList);
        }

        wheelInt.setData(intList);
        //重新设置位置
        try {
            if (weight == 0) {
                // With no weight, the default position is 82 (value 132) for other types, or 38
                // (value 60) for type 1, with tenths at 0.
                int initInt = 82;
                if (type == 1) {
                    initInt = 38;
                }
                numInt = Integer.parseInt(intList.get(initInt));
                numDecimals = decimalsList.get(0) * 0.1f;
                wheelInt.setSelectedItemPosition(initInt);
                wheelDecimal.setSelectedItemPosition(0);
            } else {

                // Example for type 1 and 65.37: it rounds to 65.4, (int)(65.4 - 22) = 43, which is
                // "65". Then 0.4 formats as ".4", giving tenths position 4.
                weight = Math.round(weight * 10) / 10f;
                int intPosition = (int) (weight - base);
                AppLog.d("intPosition：" + intPosition);
                numInt = Integer.parseInt(intList.get(intPosition));
                // Formatting with Locale.US forces a dot separator, so parseFloat works on any
                // device locale. It also trims float noise, so a remainder of 0.4000015 becomes
                // ".4".
                DecimalFormat df = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
                float f_decimal = Float.parseFloat(df.format(weight % 1));
                int decimalsPosition = (int) (f_decimal * 10);
                AppLog.d("decimalsPosition：" + decimalsPosition);
                numDecimals = decimalsList.get(decimalsPosition) * 0.1f;
                wheelInt.setSelectedItemPosition(intPosition);
                wheelDecimal.setSelectedItemPosition(decimalsPosition);
            }

        } catch (Exception e) {
            // Reached when the index is out of range. This happens for a weight below the base or
            // past the list. The first entry and
            // tenths 0 are then selected.
            numInt = Integer.parseInt(intList.get(0));
            numDecimals = decimalsList.get(0) * 0.1f;
            wheelInt.setSelectedItemPosition(0);
            wheelDecimal.setSelectedItemPosition(0);
            e.printStackTrace();
        }

        // Runs after the fallback too, so every setData call ends by reporting a value to the
        // callback.
        sendData();

    }

    public interface WeightPickerCallback {
        /**
         * @param weight 体重，保留一位小数
         * @param type   体重单位
         */
        void getWeight(float weight, int type);
    }

    public void setUnitList(List<String> strings, int selectedItem) {
        unitList.clear();
        unitList.addAll(strings);
        wheelUnit.setData(unitList);
        // A negative index is clamped to 0. This does not change unitType.
        wheelUnit.setSelectedItemPosition(Math.max(0, selectedItem));
    }

    /**
     * Only stores the callback. The first value arrives on the next setData call or wheel
     * selection.
     */
    public void getWeight(WeightPickerCallback weightPickerCallback) {
        this.weightPickerCallback = weightPickerCallback;
    }
}

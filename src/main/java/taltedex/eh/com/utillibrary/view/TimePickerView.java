/*
 * Shows a wheel time picker with hour, minute and, in 12-hour mode, AM/PM wheels, and reports each
 * selection as the wheel's text through TimePickerCallback. The constructor fills the minute and
 * AM/PM wheels, but the hour list stays empty until setCurrentTime fills it for the chosen format,
 * so setCurrentTime must run before the hour wheel has data. Both the wheel listeners and
 * setCurrentTime turn a wheel position into the entry at that index of the matching list, so each
 * list must stay in the same order as its wheel's data. Set the callback before setCurrentTime to
 * receive the initial values.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import taltedex.eh.com.shop2.R;

/**
 * 时间滚轮选择器View
 */
public class TimePickerView extends LinearLayout {

    //毫秒转HH:mm
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
    //私有Wheel
    private WheelPicker wheelHour;
    private WheelPicker wheelMinute;
    private WheelPicker wheelAa;
    //时间、分钟资源
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    private ArrayList<String> aaList;
    //毫秒转hh:mm_aa
    private SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm_aa", Locale.US); // 12小时制
    //公共监听器
    private TimePickerCallback timePickerCallback;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout to this LinearLayout; its three wheels
        // serve as hour, minute and AM/PM, and its unit label becomes the ":" separator.
        View view = LayoutInflater.from(context).inflate(R.layout.util_view_date_picker, this, true);
        wheelHour = view.findViewById(R.id.wheel_int);
        wheelMinute = view.findViewById(R.id.wheel_decimals);
        wheelAa = view.findViewById(R.id.wheel_unit);
        // Keeps the two-item AM/PM wheel from wrapping around.
        wheelAa.setCyclic(false);
        TextView tvUnit = view.findViewById(R.id.tv_unit);
        tvUnit.setText(":");
        tvUnit.setGravity(Gravity.CENTER);
        //时间资源集合
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        aaList = new ArrayList<>();
        //分钟添加
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
        aaList.add("AM");
        aaList.add("PM");
        //添加数据
        wheelMinute.setData(minuteList);
        wheelAa.setData(aaList);
        //选择监听
        wheelHour.setOnItemSelectedListener((picker, data, position) -> {
            if (timePickerCallback != null) {
                timePickerCallback.getHour(hourList.get(position));
            }
        });
        wheelMinute.setOnItemSelectedListener((picker, data, position) -> {
            if (timePickerCallback != null) {
                timePickerCallback.getMinute(minuteList.get(position));
            }
        });
        wheelAa.setOnItemSelectedListener((picker, data, position) -> {
            if (timePickerCallback != null) {
                timePickerCallback.getAMPM(aaList.get(position));
            }
        });
    }

    /**
     * 设置当前时间at
     * at:0代表选中第一项  其他为单位是毫秒的时间戳
     * timeFormat:1代表24小时制  其他为12小时制
     */
    public void setCurrentTime(long at, int timeFormat) {
        // In 24-hour mode the list holds "00" to "23", so the index equals the hour; in 12-hour
        // mode it holds "01" to "12", so the index is the hour minus one.
        hourList.clear();
        if (timeFormat == 1) {
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourList.add("0" + i);
                } else {
                    hourList.add(String.valueOf(i));
                }
            }
            wheelAa.setVisibility(GONE);
        } else {
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {
                    hourList.add("0" + i);
                } else {
                    hourList.add(String.valueOf(i));
                }
            }
            wheelAa.setVisibility(VISIBLE);
        }
        wheelHour.setData(hourList);
        // A zero timestamp selects and reports the first hour and minute, but neither selects nor
        // reports AM/PM, so the AM/PM wheel keeps its previous position.
        if (at == 0) {
            wheelHour.setSelectedItemPosition(0);
            wheelMinute.setSelectedItemPosition(0);
            if (timePickerCallback != null) {
                timePickerCallback.getHour(hourList.get(0));
            }
            if (timePickerCallback != null) {
                timePickerCallback.getMinute(minuteList.get(0));
            }
            return;
        }
        if (timeFormat == 1) {
            // SimpleDateFormat uses the device's default time zone; a time shown as "14:05"
            // selects hour index 14 and minute index 5.
            String time = simpleDateFormat.format(at);
            String[] parts = time.split(":");
            wheelHour.setSelectedItemPosition(Integer.parseInt(parts[0]));
            wheelMinute.setSelectedItemPosition(Integer.parseInt(parts[1]));
            if (timePickerCallback != null) {
                timePickerCallback.getHour(hourList.get(Integer.parseInt(parts[0])));
                timePickerCallback.getMinute(minuteList.get(Integer.parseInt(parts[1])));
            }

        } else {
            // Locale.US keeps the marker as "AM" or "PM" so the contains check below matches;
            // "12:30_PM" gives hour index 11, minute index 30 and AM/PM position 1.
            String time = sdf12.format(at);
            String time1 = time.substring(0, time.lastIndexOf("_"));
            String[] parts = time1.split(":");
            wheelHour.setSelectedItemPosition(Integer.parseInt(parts[0]) - 1);
            wheelMinute.setSelectedItemPosition(Integer.parseInt(parts[1]));
            if (timePickerCallback != null) {
                timePickerCallback.getHour(hourList.get(Integer.parseInt(parts[0]) - 1));
                timePickerCallback.getMinute(minuteList.get(Integer.parseInt(parts[1])));
            }
            String time2 = time.substring(time.indexOf("_") + 1);
            // Any marker without "AM" is treated as PM.
            if (time2.contains("AM")) {
                wheelAa.setSelectedItemPosition(0);
                if (timePickerCallback != null) {
                    timePickerCallback.getAMPM("AM");
                }
            } else {
                wheelAa.setSelectedItemPosition(1);
                if (timePickerCallback != null) {
                    timePickerCallback.getAMPM("PM");
                }
            }
        }
    }

    /**
     * 选择器指示
     */
    public void setIndicator(boolean indicator) {
        // Applies to all three wheels, including the AM/PM wheel while it is hidden.
        wheelHour.setIndicator(indicator);
        wheelMinute.setIndicator(indicator);
        wheelAa.setIndicator(indicator);
    }

    /**
     * The callback may stay null; every notification checks for null first.
     */
    public void setTimePickerCallback(TimePickerCallback timePickerCallback) {
        this.timePickerCallback = timePickerCallback;
    }

    /**
     * 时间选择回调
     */
    public interface TimePickerCallback {

        /**
         * Each method receives the exact list text, such as "09" or "PM".
         */
        void getHour(String hour);

        void getMinute(String minute);

        void getAMPM(String ampm);

    }
}

/*
 * Shows a full-width, bottom-anchored picker dialog for choosing how often a reminder repeats, and
 * hands the chosen repeat type back through a listener. Callers obtain it through create, chain
 * the setters, then show it. onCreate builds two structures from four localized labels: an ordered
 * list that feeds the wheel and a map from each label back to its RepeatType string. It then
 * scrolls the wheel to the preset value. Tapping Done reverses the lookup from the current wheel
 * row to its repeat type. The cancel icon only dismisses.
 */
package taltedex.eh.com.profile.view.reminder.edit.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.enums.RepeatType;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.shop2.R;

public class RepeatTypeSelectDialog extends Dialog {

    private ImageView ivCancel;
    private TextView tvDone;
    private WheelPicker wheelPicker1;

    /**
     * onDone calls this listener without a null check, so it must be set before the user can tap
     * Done.
     */
    private onSelectDoneListener onSelectDoneListener;
    // wheelPicker显示条目和repeatTime之间的映射
    private Map<String, String> repeatTypes;
    // 传入的repeatType
    private String defaultSelectedRepeatType = RepeatType.NoRepeat.toString();

    /**
     * The constructor is private, so create is the only way in; the style supplies the dialog's
     * base look.
     */
    private RepeatTypeSelectDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static RepeatTypeSelectDialog create(Context context) {
        return new RepeatTypeSelectDialog(context);
    }

    /**
     * Reads the wheel's current row, fetches that row's label from the wheel's own data and maps
     * it back to the enum string. The dialog does not dismiss itself here; the listener receives
     * the dialog so it can close it.
     */
    private void onDone(){
        int position = wheelPicker1.getCurrentItemPosition();
        String label = wheelPicker1.getData().get(position).toString();
        String selectedRepeatType = repeatTypes.get(label);
        onSelectDoneListener.onDone(this, selectedRepeatType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileResourceIds.layout.profile_reminder_edit_dialog_repeat_select);
        setCanceledOnTouchOutside(false);

        // Clearing the decor padding and setting MATCH_PARENT width with bottom gravity makes the
        // window span the screen and sit at the bottom edge.
        Window window = getWindow();
        View dv = window.getDecorView();
        dv.setPaddingRelative(0, 0, 0, 0);
        dv.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.surface_primary));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // 去掉弹出效果
        window.setWindowAnimations(0);

        ivCancel = findViewById(ProfileResourceIds.id.iv_cancel);
        tvDone = findViewById(ProfileResourceIds.id.tv_done);
        wheelPicker1 = findViewById(ProfileResourceIds.id.wheel_picker_1);

        ivCancel.setOnClickListener(v -> dismiss());

        tvDone.setOnClickListener(v -> onDone());

        // The localized labels are the map keys, so the four strings must differ; if two
        // translations matched, both rows would resolve to the repeat type put last.
        repeatTypes = new HashMap<>(4);
        String noRepeat = getContext().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_no_repeat);
        repeatTypes.put(noRepeat, RepeatType.NoRepeat.toString());
        String daily = getContext().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_daily);
        repeatTypes.put(daily, RepeatType.Daily.toString());
        String weekly = getContext().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_weekly);
        repeatTypes.put(weekly, RepeatType.Weekly.toString());
        String monthly = getContext().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_monthly);
        repeatTypes.put(monthly, RepeatType.Monthly.toString());
        // 波轮控件显示条目
        List<String> source = new ArrayList<>(4);
        source.add(noRepeat);
        source.add(daily);
        source.add(weekly);
        source.add(monthly);
        wheelPicker1.setData(source);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) wheelPicker1.getLayoutParams();
        // A negative top margin, the size of the referenced dimension, pulls the wheel upward and
        // overlaps the content above it.
        layoutParams.topMargin = -getContext().getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_90_dp);
        wheelPicker1.setLayoutParams(layoutParams);
        // 传入之前选定的
        int index = 0;
        // Every label in source was put into repeatTypes, so the lookup never returns null. A
        // preset value that matches no row leaves index at 0, the "no repeat" row.
        for (int i = 0; i < source.size(); i++) {
            String text = source.get(i);
            String repeatType = repeatTypes.get(text);
            if (repeatType.equals(defaultSelectedRepeatType)) {
                index = i;
            }
        }
        wheelPicker1.setSelectedItemPosition(index);
    }

    /**
     * onCreate reads the stored value only when the dialog is first created, so this must be
     * called before show to take effect; null falls back to NoRepeat.
     */
    public RepeatTypeSelectDialog setDefaultSelectedRepeatTime(String repeatTime) {
        if (repeatTime == null) {
            defaultSelectedRepeatType = RepeatType.NoRepeat.toString();
            return this;
        }
        defaultSelectedRepeatType = repeatTime;
        return this;
    }

    public RepeatTypeSelectDialog setOnSelectDoneListener(onSelectDoneListener onSelectDoneListener) {
        this.onSelectDoneListener = onSelectDoneListener;
        return this;
    }

    public interface onSelectDoneListener{
        void onDone(DialogInterface dialog, String repeatTime);
    }
}

/*
 * Shows a full-screen picker with three tabs numbered 0 for calendar, 1 for chart and 2 for test,
 * and reports the pick through a callback. A tab click stores its number in chooseType and calls
 * changeUI, which first restores every tab to its default look and then highlights only the chosen
 * one. showDialog shows the window and simulates a chart click, so each opening starts on type 1.
 * Confirm passes chooseType to the callback, if one is set, and dismisses. Cancel, back or an
 * outside touch dismisses without calling it.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.consultation.ConsultationResources;

public class ShareScreenDialog extends Dialog implements View.OnClickListener{

    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context mContext;

    private View viewChart;
    private View viewCalendar;
    private View viewTest;
    private ImageView ivChart;
    private ImageView ivCalendar;
    private ImageView ivTest;
    private TextView tvChart;
    private TextView tvCalendar;
    private TextView tvTest;

    /**
     * Survives between openings, but showDialog resets it to 1 through the chart click.
     */
    private int chooseType = 1; //0 Calendar, 1 Chart, 2 Test

    public ShareScreenDialog(Context context) {
        super(context, ConsultationResources.style.consultationDialog);
        this.mContext = context;
    }

    /**
     * Optional; when null, confirm only dismisses.
     */
    private OnChooseScreenViewCallback onChooseScreenViewCallback;

    private void initView() {
        viewChart = findViewById(ConsultationResources.id.fl_chart);
        viewCalendar = findViewById(ConsultationResources.id.fl_calendar);
        viewTest = findViewById(ConsultationResources.id.fl_test);
        ivChart = findViewById(ConsultationResources.id.iv_chart);
        ivCalendar = findViewById(ConsultationResources.id.iv_calendar);
        ivTest = findViewById(ConsultationResources.id.iv_test);
        tvChart = findViewById(ConsultationResources.id.tv_chart);
        tvCalendar = findViewById(ConsultationResources.id.tv_calendar);
        tvTest = findViewById(ConsultationResources.id.tv_test);

        findViewById(ConsultationResources.id.tv_cancel).setOnClickListener(this);
        findViewById(ConsultationResources.id.tv_confirm).setOnClickListener(this);
        viewChart.setOnClickListener(this);
        viewCalendar.setOnClickListener(this);
        viewTest.setOnClickListener(this);
    }

    /**
     * Clears all three tabs, including the one about to be chosen, so changeUI only has to apply
     * the highlight to a single tab.
     */
    private void resetOtherTabs(){
        ivCalendar.setImageResource(ConsultationResources.drawable.ic_screen_bottom_calendar_def);
        ivChart.setImageResource(ConsultationResources.drawable.ic_screen_bottom_chart_def);
        ivTest.setImageResource(ConsultationResources.drawable.ic_screen_bottom_strip_def);

        tvCalendar.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_99333333));
        tvChart.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_99333333));
        tvTest.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_99333333));

        viewChart.setBackgroundColor(Color.TRANSPARENT);
        viewCalendar.setBackgroundColor(Color.TRANSPARENT);
        viewTest.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Changes only the look and never updates chooseType, so an outside call here does not change
     * what confirm reports. A type outside 0 to 2 leaves all tabs in their default look.
     */
    public void changeUI(int type){
        resetOtherTabs();

        // For example, type 0 gives the calendar tab the stroked background, the accent text color
        // and the active icon, while chart and test stay default.
        switch (type){
            case 0:
                viewCalendar.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fillet_stroke_9e3bf8);
                tvCalendar.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_9e3bf8));
                ivCalendar.setImageResource(ConsultationResources.drawable.ic_screen_bottom_calendar);
                break;
            case 1:
                viewChart.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fillet_stroke_9e3bf8);
                tvChart.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_9e3bf8));
                ivChart.setImageResource(ConsultationResources.drawable.ic_screen_bottom_chart);
                break;
            case 2:
                viewTest.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fillet_stroke_9e3bf8);
                tvTest.setTextColor(mContext.getResources().getColor(ConsultationResources.color.consultation_9e3bf8));
                ivTest.setImageResource(ConsultationResources.drawable.ic_screen_bottom_strip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ConsultationResources.id.tv_cancel) {
            dismiss();
        } else if (id == ConsultationResources.id.tv_confirm) {
            // The callback receives the last tab clicked, not what changeUI last drew.
            if (null != onChooseScreenViewCallback) {
                onChooseScreenViewCallback.chooseType(chooseType);
            }
            dismiss();
        } else if (id == ConsultationResources.id.fl_chart) {
            chooseType = 1;
            changeUI(1);
        } else if (id == ConsultationResources.id.fl_calendar) {
            chooseType = 0;
            changeUI(0);
        } else if (id == ConsultationResources.id.fl_test) {
            chooseType = 2;
            changeUI(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ConsultationResources.layout.layout_share_screen_dialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        getWindow().setAttributes(lp);
        // Touching outside counts as a cancel and skips the callback.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    public void setOnChooseScreenViewCallback(OnChooseScreenViewCallback onChooseScreenViewCallback) {
        this.onChooseScreenViewCallback = onChooseScreenViewCallback;
    }

    public void showDialog() {
        show();
        // Runs after show() because viewChart is only bound in onCreate. The click goes through
        // onClick's chart branch, setting chooseType to 1 and highlighting the chart tab.
        viewChart.performClick();
    }

    public interface OnChooseScreenViewCallback {

        /**
         * Receives 0, 1 or 2 as set by the tab clicks.
         */
        void chooseType(int type);
    }
}

/*
 * Compound view that shows one previous-cycle measure: a label, a day count with a singular or
 * plural unit, and a verdict text and icon chosen from fixed day ranges. The caller picks the
 * measure by calling setLutealPhase or setCompleteCycle, and each fills in the count and then the
 * verdict. The click handler for the detail icon is supplied from outside.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.pregnancy_plan.R;

public class CyclePrevious extends LinearLayout {
    private TextView tvPCType;
    private TextView tvPCDays;
    private TextView tvPCLay;
    private ImageView tvPcImg;
    private ImageView tyPcDetail;


    /**
     * Both constructors inflate the layout only when given a non-null context; otherwise the child
     * view fields stay null.
     */
    public CyclePrevious(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null) {
            initView(context, attrs);
        }
    }

    public CyclePrevious(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context != null) {
            initView(context, attrs);
        }
    }


    /**
     * Inflates with this view as the root, so the layout's views become children of this
     * LinearLayout and the lookups search that tree.
     */
    public void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cycle_previouds, this);
        tvPCType = view.findViewById(R.id.tv_previous_cycle_type);
        tvPCDays = view.findViewById(R.id.tv_previous_cycle_days);
        tvPCLay = view.findViewById(R.id.tv_previous_cycle_lar);
        tvPcImg = view.findViewById(R.id.tv_previous_cycle_img);
        tyPcDetail = view.findViewById(R.id.cycle_detail);
    }

    public void setTvPCType(String tvPCType) {
        this.tvPCType.setText(tvPCType);
    }

    public void setLutealPhase(int days) {
        String day = getResources().getString(AppResources.string.common_day_lowercase);
        String daysString = getResources().getString(AppResources.string.common_days_lowercase);
        // Counts above 1 use the plural unit string. 0, 1 and negative counts use the singular
        // one.
        String daysS = (days > 1) ? daysString : day;
        tvPCDays.setText(days + " " + daysS);
        // Unlike setCompleteCycle, this also sets the label. For a complete cycle the label has to
        // be set through setTvPCType.
        tvPCType.setText(AppResources.string.cycle_report_previous_luteal_phase);
        lutealPhaseChange(days);
    }

    public void setCompleteCycle(int days) {
        String day = getResources().getString(AppResources.string.common_day_lowercase);
        String daysString = getResources().getString(AppResources.string.common_days_lowercase);
        String daysS = (days > 1) ? daysString : day;
        tvPCDays.setText(days + " " + daysS);
        completeCycleChange(days);
    }

    public void lutealPhaseChange(int days) {
        // 11 to 17 days is regular, under 11 is short and over 17 is long. For example, 10 gives
        // short and 18 gives long, and the three branches cover every int.
        if (days >= 11 && days <= 17) {
            tvPCLay.setText(AppResources.string.cycle_report_regular);
            tvPcImg.setImageResource(R.drawable.ic_cycle_ok);
        } else if (days < 11) {
            tvPCLay.setText(AppResources.string.cycle_report_short);
            tvPcImg.setImageResource(R.drawable.ic_cycle_remind);
        } else if (days > 17) {
            tvPCLay.setText(AppResources.string.cycle_report_long);
            tvPcImg.setImageResource(R.drawable.ic_cycle_remind);
        }
    }

    public void completeCycleChange(int days) {
        // 21 to 45 days inclusive is regular and anything else is irregular. For example, 20 or 46
        // shows the reminder icon.
        if (days >= 21 && days <= 45) {
            tvPCLay.setText(AppResources.string.cycle_report_regular);
            tvPcImg.setImageResource(R.drawable.ic_cycle_ok);
        } else {
            tvPCLay.setText(AppResources.string.cycle_report_irregular);
            tvPcImg.setImageResource(R.drawable.ic_cycle_remind);
        }
    }

    public void setTyPcDetail(OnClickListener onClickListener) {
       tyPcDetail.setOnClickListener(onClickListener);
    }

    public ImageView getTyPcDetail() {
        return tyPcDetail;
    }
}

/*
 * Shows a filter dialog whose toggles control which chart lines appear. showDialog loads the saved
 * states from UserInfoSp into fields and shows the dialog; on first display that runs onCreate,
 * which sizes the window and binds the views, and then changeUI paints them. Each click edits the
 * fields and repaints through changeUI. Nothing is stored until confirm, while close, back or an
 * outside touch just dismiss. Because views are bound in onCreate, changeUI can only run after
 * show.
 */
package taltedex.eh.com.chart.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartTrackV2Utils;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.shop2.R;

/**
 * Filter dialog for BBT, taltedex, PdG, FSH and the ratio line. Changes are applied only on confirm.
 * Ratio states 1, 2 and 3 select tv_all, fl_eh and tv_other. State 4 shows the ratio toggle as
 * hidden.
 */
public class ChartFilterDialog extends Dialog implements View.OnClickListener {

    private DialogClickListener mDialogClickListener;
    private ImageView ivBBTShow;
    private ImageView ivLhShow;
    private ImageView ivEh;
    private TextView tvAll;
    private View flEh;
    private TextView tvOther;

    /**
     * changeUI reads PdG and FSH visibility from these fields rather than taking them as
     * parameters, unlike BBT and taltedex.
     */
    private boolean isPDGShow, isFSHShow, isTaltedexShow, isBBTShow;
    private Context mContext;
    /**
     * Overwritten by every changeUI call.
     */
    private int mShowRatioState = 1;

    public ChartFilterDialog(Context context, DialogClickListener clickListener) {
        super(context, R.style.UtilBaseDialog);
        mContext = context;
        mDialogClickListener = clickListener;
    }

    /**
     * The boolean parameters shadow the fields of the same name; every caller passes those fields,
     * so the icons match what confirm will report.
     */
    private void changeUI(boolean isBBTShow, boolean isTaltedexShow, int ratioShowState) {

        mShowRatioState = ratioShowState;

        // State 4 survives only when hideOthersTest is true, the mode in which onCreate makes the
        // ratio toggle row visible. Otherwise it becomes 1, so a stored 4 opens as the all filter.
        if (mShowRatioState == 4 && !MergeOthersTestUtils.INSTANCE.hideOthersTest()) {
            mShowRatioState = 1;
        }

        ivBBTShow.setImageResource(isBBTShow ? ChartResIds.drawable.chart_tests_reveal : ChartResIds.drawable.chart_tests_hide);
        ivLhShow.setImageResource(isTaltedexShow ? ChartResIds.drawable.chart_tests_reveal : ChartResIds.drawable.chart_tests_hide);

        setImageShow(ChartResIds.id.iv_pdg_show, isPDGShow);
        setImageShow(ChartResIds.id.iv_fsh_show, isFSHShow);

        // The ratio toggle shows as revealed for states 1, 2 and 3.
        setImageShow(ChartResIds.id.iv_lh_ratio_show, mShowRatioState != 4);

        // State 4 matches no case, so the three filter buttons keep whatever look they had.
        switch (mShowRatioState) {
            case 1:
                tvAll.setTextColor(mContext.getResources().getColor(R.color.surface_primary));
                tvAll.setBackgroundResource(ChartResIds.drawable.chart_choose_show_bg);
                flEh.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                ivEh.setImageResource(ChartResIds.drawable.chart_filter_logo_easyhome_default);
                tvOther.setTextColor(mContext.getResources().getColor(R.color.util_787878));
                tvOther.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                break;
            case 2:
                tvAll.setTextColor(mContext.getResources().getColor(R.color.util_787878));
                tvAll.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                flEh.setBackgroundResource(ChartResIds.drawable.chart_choose_show_bg);
                ivEh.setImageResource(ChartResIds.drawable.chart_filter_logo_easyhome_white);
                tvOther.setTextColor(mContext.getResources().getColor(R.color.util_787878));
                tvOther.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                break;
            case 3:
                tvAll.setTextColor(mContext.getResources().getColor(R.color.util_787878));
                tvAll.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                flEh.setBackgroundResource(ChartResIds.drawable.chart_un_choose_show_bg);
                ivEh.setImageResource(ChartResIds.drawable.chart_filter_logo_easyhome_default);
                tvOther.setTextColor(mContext.getResources().getColor(R.color.surface_primary));
                tvOther.setBackgroundResource(ChartResIds.drawable.chart_choose_show_bg);
                break;
        }
    }

    /**
     * Must run after setContentView, since every lookup uses the dialog layout; onCreate calls it
     * in that order.
     */
    private void initView() {
        findViewById(ChartResIds.id.rl_bbt_show).setOnClickListener(this);
        ivBBTShow = findViewById(ChartResIds.id.iv_bbt_show);
        findViewById(ChartResIds.id.rl_lh_show).setOnClickListener(this);
        findViewById(ChartResIds.id.rl_pdg_show).setOnClickListener(this);
        findViewById(ChartResIds.id.rl_lh_ratio_show).setOnClickListener(this);
        findViewById(ChartResIds.id.rl_fsh_show).setOnClickListener(this);
        ivLhShow = findViewById(ChartResIds.id.iv_lh_show);
        tvAll = findViewById(ChartResIds.id.tv_all);
        tvAll.setOnClickListener(this);
        flEh = findViewById(ChartResIds.id.fl_eh);
        ivEh = findViewById(ChartResIds.id.iv_eh);
        flEh.setOnClickListener(this);
        tvOther = findViewById(ChartResIds.id.tv_other);
        tvOther.setOnClickListener(this);
        findViewById(ChartResIds.id.iv_close).setOnClickListener(this);
        findViewById(ChartResIds.id.tv_confirm).setOnClickListener(this);
    }

    private void setImageShow(int id, boolean isShow) {
        // The view is looked up on every call instead of being cached in a field.
        ImageView imageView = findViewById(id);
        imageView.setImageResource(isShow ? ChartResIds.drawable.chart_tests_reveal : ChartResIds.drawable.chart_tests_hide);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ChartResIds.id.rl_bbt_show) {
            isBBTShow = !isBBTShow;
            changeUI(isBBTShow, isTaltedexShow, mShowRatioState);
        } else if (v.getId() == ChartResIds.id.rl_lh_show) {
            isTaltedexShow = !isTaltedexShow;
            changeUI(isBBTShow, isTaltedexShow, mShowRatioState);
        } else if (v.getId() == ChartResIds.id.rl_pdg_show) {
            isPDGShow = !isPDGShow;
            changeUI(isBBTShow, isTaltedexShow, mShowRatioState);
        } else if (v.getId() == ChartResIds.id.rl_lh_ratio_show) {
            // From any visible state this goes to 4, and from 4 always back to 1 rather than the
            // earlier choice: 3, tap, 4, tap, 1.
            changeUI(isBBTShow, isTaltedexShow, mShowRatioState != 4 ? 4 : 1);
        } else if (v.getId() == ChartResIds.id.rl_fsh_show) {
            isFSHShow = !isFSHShow;
            changeUI(isBBTShow, isTaltedexShow, mShowRatioState);
        } else if (v.getId() == ChartResIds.id.tv_all) {
            // The three buttons set states 1, 2 and 3 directly, which also turns a hidden ratio
            // line back on.
            changeUI(isBBTShow, isTaltedexShow, 1);
        } else if (v.getId() == ChartResIds.id.fl_eh) {
            changeUI(isBBTShow, isTaltedexShow, 2);
        } else if (v.getId() == ChartResIds.id.tv_other) {
            changeUI(isBBTShow, isTaltedexShow, 3);
        } else if (v.getId() == ChartResIds.id.tv_confirm) {
            // BBT, taltedex and the ratio state are only passed to the listener here. PdG and FSH
            // are saved directly as 1 for shown and 2 for hidden, the same encoding showDialog
            // reads back.
            if (mDialogClickListener != null) {
                mDialogClickListener.onConfirm(isBBTShow, isTaltedexShow, mShowRatioState);
            }
            UserInfoSp.getInstance().putInt("KEY_SHOW_PDG", isPDGShow ? 1 : 2);
            UserInfoSp.getInstance().putInt("KEY_SHOW_FSH", isFSHShow ? 1 : 2);
            dismiss();
        } else if (v.getId() == ChartResIds.id.iv_close) {
            // Closing discards the edits; the next showDialog reloads the fields from storage.
            dismiss();
        }
    }

    public interface DialogClickListener {
        void onConfirm(boolean isBBTShow, boolean isTaltedexShow, int ratioShowState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ChartResIds.layout.dialog_chart_filter);
        DisplayMetrics methodDisplayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(methodDisplayMetrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Portrait fills the display. Landscape takes 90 percent of the height and half the width:
        // a 2400 by 1080 pixel display gives a 1200 by 972 window.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = methodDisplayMetrics.heightPixels;
            layoutParams.width = methodDisplayMetrics.widthPixels;
        } else {
            layoutParams.height = (int) (methodDisplayMetrics.heightPixels * 0.9);
            layoutParams.width = (int) (methodDisplayMetrics.widthPixels * 0.5);

            View view = findViewById(ChartResIds.id.scroll_view_content);
            if(view != null) {
                // Height 0 with weight 1 makes the scroll content fill the space its siblings
                // leave in the shorter landscape window; the cast needs a LinearLayout parent.
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
                ll.height = 0;
                ll.weight = 1;
                view.setLayoutParams(ll);
            }
        }
        getWindow().setAttributes(layoutParams);
        // Back and outside touches dismiss like the close button, without saving.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        // Swaps the LH label text when lhShowText is true.
        if (MergeOthersTestUtils.INSTANCE.lhShowText()){
            TextView tvLhChartKey = findViewById(ChartResIds.id.tv_quant_lh_text);
            tvLhChartKey.setText(com.taltedex.taltedex.common.biz.R.string.chart_quant_lh_level);
        }
        // In this mode the rl_eh_show row and bottom line are removed and the ratio toggle row is
        // shown; it is also the only mode where changeUI keeps state 4.
        if (MergeOthersTestUtils.INSTANCE.hideOthersTest()){
            findViewById(ChartResIds.id.rl_eh_show).setVisibility(View.GONE);
            findViewById(ChartResIds.id.line_bottom).setVisibility(View.GONE);
            findViewById(ChartResIds.id.rl_lh_ratio_show).setVisibility(View.VISIBLE);
        }
    }

    public void showDialog() {
        // PdG and FSH default to shown (stored 1). BBT and taltedex are shown unless their stored
        // value is 2.
        isPDGShow = UserInfoSp.getInstance().getInt("KEY_SHOW_PDG", 1) == 1;
        isFSHShow = UserInfoSp.getInstance().getInt("KEY_SHOW_FSH", 1) == 1;
        isBBTShow = UserInfoSp.getInstance().getBBTShowState() != 2;
        isTaltedexShow = UserInfoSp.getInstance().getTaltedexShowState() != 2;
        // A stored 4 is passed through unchanged; changeUI then resets it to 1 unless
        // hideOthersTest is true.
        mShowRatioState = UserInfoSp.getInstance().getRatioShowState();
        show();
        // The view event is tracked only when the window actually came up.
        if(isShowing()) {
            ChartTrackV2Utils.trackChartFilterPopupViewed();
        }
        // Runs after show so that onCreate has already bound the views it updates.
        changeUI(isBBTShow, isTaltedexShow, mShowRatioState);
    }

}

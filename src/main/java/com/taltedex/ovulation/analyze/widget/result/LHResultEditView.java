/*
 * Lets the user adjust an LH result either with separate T and C sliders, which show the T/C
 * ratio, or with a single LH-level slider; setViewType chooses which. setResultValue loads the
 * values and clears the edited flag. While T or C is dragged, the ratio text updates live; when
 * the finger lifts, the sliders are re-set, OnResultEditListener receives the new T and C, and
 * edited becomes true. The level slider shows the level multiplied by 1.25, and the converter maps
 * it back to a ratio.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.TalteDexLHValueConverter;
import com.taltedex.taltedex.common.biz.AppResources;

import java.text.DecimalFormat;

/**
 * 可编辑（重新计算T/C）测试结果
 */

public class LHResultEditView extends LinearLayout {

    private final TCEditSeekbar tSeekbar;
    private final TextView resultLabel;
    private final TCEditSeekbar tSeekbar2;
    private final TCEditSeekbar cSeekbar;
    private final TextView resultValueTextView;
    private OnResultEditListener onResultEditListener;
    private final TalteDexLHValueConverter talteDexLHValueConverter;
    /**
     * False after setResultValue, and true once any slider touch has ended.
     */
    private boolean edited;

    public LHResultEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResourceIds.layout.ovulation_analyze_result_lh_edit, this);

        resultLabel = findViewById(AppResourceIds.id.resultLabel);
        resultValueTextView = findViewById(AppResourceIds.id.resultValueTextView);
        tSeekbar = findViewById(AppResourceIds.id.tSeekbar);
        cSeekbar = findViewById(AppResourceIds.id.cSeekbar);
        tSeekbar2 = findViewById(AppResourceIds.id.tSeekbar2);

        tSeekbar.setOnSeekBarChangeListener(new OnTCSeekbarChangedListener());
        cSeekbar.setOnSeekBarChangeListener(new OnTCSeekbarChangedListener());
        tSeekbar2.setOnSeekBarChangeListener(new OnTCSeekbarChangedListener());

        //最小刻度为10
        cSeekbar.setMinValue(10);

        // The converter is fetched from ARouter by its route path; the cast throws if the route
        // yields a different type.
        talteDexLHValueConverter = (TalteDexLHValueConverter) ARouter.getInstance()
                .build("/ovulation/comm/converter/pre-mom")
                .navigation();

    }

    public boolean isEdited() {
        return edited;
    }

    public void setOnResultEditListener(OnResultEditListener onResultEditListener) {
        this.onResultEditListener = onResultEditListener;
    }

    public void setResultValue(float t, float c, CharSequence formatLhResult) {
        resultValueTextView.setText(formatLhResult);

        tSeekbar.setValue(t);
        cSeekbar.setValue(c);
        // The single slider shows 1.25 times the level of t/c, so level 4 appears as 5; when c is
        // not positive, the slider is given c itself.
        if (c > 0) {
            //LH等级乘以1.25后显示在单个滑块上
            float ratio = c > 0 ? 1.25f * talteDexLHValueConverter.ratio2level(t / c) : c;
            tSeekbar2.setValue(ratio);
        } else {
            tSeekbar2.setValue(c);
        }


        edited = false;
    }

    public void setViewType(boolean singleViewType) {
        if (singleViewType) {
            resultLabel.setText(getResources().getString(AppResourceIds.string.common_lh_level));
            tSeekbar.setVisibility(GONE);
            cSeekbar.setVisibility(GONE);
            tSeekbar2.setVisibility(VISIBLE);
        } else {
            resultLabel.setText(getResources().getString(AppResources.string.calendar_tc_ratio));
            tSeekbar.setVisibility(VISIBLE);
            cSeekbar.setVisibility(VISIBLE);
            tSeekbar2.setVisibility(GONE);
        }
    }


    public interface OnResultEditListener {
        void onEdited(float newT, float newC);
    }

    private class OnTCSeekbarChangedListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //跟随手指滑动改变控件展示的值
            if (!fromUser) {
                return;
            }
            if (seekBar != tSeekbar2) {
                final float t = tSeekbar.getValue();
                final float c = cSeekbar.getValue();
                // T of 0 gives 0, C of 0 gives 10, and ratios above 10 are capped: T 30 with C 10
                // shows 3.00, while T 150 with C 10 shows 10.00.
                float ratio = c == 0 ? 0 : tSeekbar.getValue() / c;
                if (t == 0) {
                    ratio = 0;
                } else if (c == 0) {
                    ratio = 10;
                } else if (ratio > 10) {
                    ratio = 10;
                } else {
                    ratio = tSeekbar.getValue() / c;
                }
                resultValueTextView.setText(new DecimalFormat("0.00").format(ratio));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar == tSeekbar2) {
                tSeekbar2.setValue(tSeekbar2.getValue());
                // 乘以0.8恢复1.25倍
                float ratio = talteDexLHValueConverter.level2ratio(tSeekbar2.getValue() * 0.8f);
                float newLhLevel = talteDexLHValueConverter.ratio2level(ratio);
                resultValueTextView.setText(new DecimalFormat("0.0").format(newLhLevel));
                if (onResultEditListener != null) {
                    // C stays as it is and the new T is C times the ratio: C 20 with ratio 2
                    // reports onEdited(40, 20).
                    onResultEditListener.onEdited(cSeekbar.getValue() * ratio, cSeekbar.getValue());
                }
            } else {
                //一旦手指脱离控件，取控件最合适的值
                tSeekbar.setValue(tSeekbar.getValue());
                cSeekbar.setValue(cSeekbar.getValue());
                if (onResultEditListener != null)
                    onResultEditListener.onEdited(tSeekbar.getValue(), cSeekbar.getValue());
            }
            edited = true;
        }
    }
}

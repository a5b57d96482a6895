/*
 * Full-screen landscape overlay screen with two OverlayFragment pages in a ViewPager: LH on page 0
 * (fragment type 1) and BBT on page 1 (fragment type 2). The LH/BBT tab buttons and the 2, 3 and 6
 * cycle buttons update their highlight through showChartType and showCycleState, and a cycle
 * choice is forwarded to both fragments. Every interaction sends a legacy TrackerUtils event plus
 * v2 TrackerUtilsV2 events. Three fields carry the v2 state: v2CycleCount is the last cycle count
 * reported, v2UserDragging tells a swipe from a programmatic page change, and v2PageViewedTracked
 * limits page_viewed to one report. Callers build the Intent with gotoOverlayActivity, passing
 * "currentTime" and an optional entrance.
 */
package taltedex.eh.com.chart.view.chart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.adapter.FragmentPagerAdapter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class OverlayActivity extends TopBarBaseActivity implements View.OnClickListener {

    /** 入参 key：OVL 页入口来源，用于 page_viewed 的 entrance 属性，由调用方写入。 */
    public static final String EXTRA_ENTRANCE = "entrance";
    /** Native Chart 入口来源。 */
    public static final String ENTRANCE_NATIVE_CHART = "native_chart";
    /** 4in1 图表入口来源。 */
    public static final String ENTRANCE_4IN1_CHART = "4in1_chart";

    private TextView tvLh;
    private TextView tvBBT;
    private TextView tvOverlay;
    private TextView tvCycle2;
    private TextView tvCycle3;
    private TextView tvCycle6;
    private ViewPager viewpager;
    /**
     * Kept as fields so a cycle change can reach both pages; both are null until onPageCreated,
     * hence the null checks in showCycleState.
     */
    private OverlayFragment overlayFragmentLH;
    private OverlayFragment overlayFragmentBBT;

    /** page_viewed 上报互斥，避免 onResume 多次触发重复上报。 */
    private boolean v2PageViewedTracked = false;
    /** 记录当前选中的 cycle_count，默认 2；未变化时不重复上报。 */
    private int v2CycleCount = 2;
    /** 区分 ViewPager 的 swipe 与程序跳转：仅真实手势拖动时为 true。 */
    private boolean v2UserDragging = false;

    /**
     * Without an entrance, page_viewed is reported with no entrance property.
     */
    public static Intent gotoOverlayActivity(Context context, long currentTime) {
        return gotoOverlayActivity(context, currentTime, null);
    }

    public static Intent gotoOverlayActivity(Context context, long currentTime, String entrance) {
        // Only builds the Intent; the caller must start it, and onPageCreated reads "currentTime"
        // back with a default of 0.
        Intent intent = new Intent(context, OverlayActivity.class);
        intent.putExtra("currentTime", currentTime);
        // A null or empty entrance is left out of the Intent, so nothing is reported for it.
        if (entrance != null && !entrance.isEmpty()) {
            intent.putExtra(EXTRA_ENTRANCE, entrance);
        }
        return intent;
    }

    /**
     * 设置全屏和清除全屏
     */
    private void setFullScreen(boolean enable) {
        // Sets or clears only the FLAG_FULLSCREEN bit and keeps the other window flags; any
        // exception is printed rather than thrown.
        try {
            if (enable) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(lp);
            } else {
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tabs are first reset to purple text on a transparent background, then the one at the
     * ViewPager index is highlighted; a type other than 0 or 1 leaves both plain.
     */
    private void showChartType(int type) {
        tvLh.setTextColor(getResources().getColor(ChartResIds.color.chart_9e3cf8));
        tvLh.setBackgroundColor(0);
        tvBBT.setTextColor(getResources().getColor(ChartResIds.color.chart_9e3cf8));
        tvBBT.setBackgroundColor(0);
        switch (type) {
            case 0:
                tvLh.setTextColor(getResources().getColor(ChartResIds.color.surface_primary));
                tvLh.setBackground(getResources().getDrawable(R.drawable.util_shape_rounded_rectangle_9e3cf8_10));
                break;
            case 1:
                tvBBT.setTextColor(getResources().getColor(ChartResIds.color.surface_primary));
                tvBBT.setBackground(getResources().getDrawable(R.drawable.util_shape_rounded_rectangle_9e3cf8_10));
                break;
        }
    }

    /**
     * type is a button index, not a cycle count: 1, 2 and 3 mark the 2-, 3- and 6-cycle buttons.
     * With isChange false only the highlight changes, which is how the initial state is drawn
     * without reloading the fragments.
     */
    private void showCycleState(int type, boolean isChange) {
        tvCycle2.setTextColor(getResources().getColor(ChartResIds.color.chart_9e3cf8));
        tvCycle2.setBackgroundColor(0);
        tvCycle3.setTextColor(getResources().getColor(ChartResIds.color.chart_9e3cf8));
        tvCycle3.setBackgroundColor(0);
        tvCycle6.setTextColor(getResources().getColor(ChartResIds.color.chart_9e3cf8));
        tvCycle6.setBackgroundColor(0);
        switch (type) {
            case 1:
                tvCycle2.setTextColor(getResources().getColor(ChartResIds.color.surface_primary));
                tvCycle2.setBackground(getResources().getDrawable(R.drawable.util_shape_rounded_rectangle_9e3cf8_10));
                break;
            case 2:
                tvCycle3.setTextColor(getResources().getColor(ChartResIds.color.surface_primary));
                tvCycle3.setBackground(getResources().getDrawable(R.drawable.util_shape_rounded_rectangle_9e3cf8_10));
                break;
            case 3:
                tvCycle6.setTextColor(getResources().getColor(ChartResIds.color.surface_primary));
                tvCycle6.setBackground(getResources().getDrawable(R.drawable.util_shape_rounded_rectangle_9e3cf8_10));
                break;
        }
        if (isChange) {
            if (overlayFragmentLH != null) {
                // The first argument repeats each fragment's own type from newFragment (1 LH, 2
                // BBT), and the cycle index is passed on unchanged.
                overlayFragmentLH.chooseCycle(1, type);
            }
            if (overlayFragmentBBT != null) {
                overlayFragmentBBT.chooseCycle(2, type);
            }
        }
    }

    /**
     * v2：cycle_count 筛选变化上报。
     */
    private void trackV2CycleCountChanged(int cycleCount) {
        // Repeats are skipped. Because the default is 2, tapping "2 Cycles" first reports nothing;
        // tapping 3 then reports "3 Cycles" and stores 3.
        if (cycleCount == v2CycleCount) {
            return;
        }
        v2CycleCount = cycleCount;
        Map<String, Object> props = new HashMap<>();
        // Toolbar：筛选器选择类
        props.put("filter_type", "cycle_count");
        props.put("tab_name", cycleCount + " Cycles");
        // data_type follows the visible page, or LH if the pager is not set.
        props.put("data_type", v2DataType(viewpager != null ? viewpager.getCurrentItem() : 0));
        TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked", "Chart Toolbar", "Tab Button",
                null, null, props,
                "Charts", "Chart Overlay");
    }

    /**
     * v2：data_type 切换上报，覆盖 滑动、tap 两种路径。cycle_count 在 filter 上下文里一并携带。
     */
    private void trackV2DataTypeChanged(int page, String interaction) {
        // Toolbar：筛选器选择类
        Map<String, Object> props = new HashMap<>();
        // There is no dedup here; callers decide: taps report only when the page actually changes,
        // and swipes only while the user is dragging.
        props.put("filter_type", "data_type");
        props.put("tab_name", v2DataType(page));
        props.put("interaction", interaction);
        props.put("cycle_count", v2CycleCount);
        TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked", "Chart Toolbar", "Tab Button",
                null, null, props,
                "Charts", "Chart Overlay");
    }

    private void trackV2PageViewed() {
        // Reports once per activity instance; later resumes are skipped, and a recreated activity
        // starts with the flag false again.
        if (v2PageViewedTracked) return;
        v2PageViewedTracked = true;
        Map<String, Object> props = new HashMap<>();
        props.put("data_type", v2DataType(viewpager != null ? viewpager.getCurrentItem() : 0));
        props.put("cycle_count", v2CycleCount);
        // 入口：按入口维度统计 OVL 访问。
        String entrance = getIntent() != null ? getIntent().getStringExtra(EXTRA_ENTRANCE) : null;
        if (entrance != null && !entrance.isEmpty()) {
            props.put("entrance", entrance);
        }
        // Chart 模块
        TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed", null, null, null, null,
                props,
                "Charts", "Chart Overlay");
    }

    private String v2DataType(int page) {
        // Any page other than 1 maps to LH, including the fallback 0.
        return page == 1 ? "BBT" : "LH";
    }

    @Override
    protected boolean shouldLockPortrait() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return ChartResIds.layout.chart_overlay_activity;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // The base toolbar is hidden because the layout has its own bt_back button.
        toolbar.setVisibility(View.GONE);
        setFullScreen(true);

        viewpager = findViewById(ChartResIds.id.viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The highlight follows the selected page for both swipes and the setCurrentItem
                // calls in onClick.
                showChartType(i);
                // v2：滑动时上报 data_type 切换，仅真实手势触发（v2UserDragging 守门）。
                if (OverlayActivity.this.v2UserDragging) {
                    trackV2DataTypeChanged(i, "swipe");
                }
                // ViewPager also calls onPageSelected for programmatic changes, so these legacy
                // swipe events are sent after taps too.
                if (i == 0) {
                    TrackerUtils.trackEvent("Charts/Overlay/SwipeRight");
                } else if (i == 1) {
                    TrackerUtils.trackEvent("Charts/Overlay/SwipeLeft");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // The flag is cleared only at IDLE, so a page chosen while the pager settles after
                // the finger lifts still counts as a swipe; a tap's smooth scroll never enters
                // DRAGGING, so onClick reports it instead.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    OverlayActivity.this.v2UserDragging = true;
                } else if (i == ViewPager.SCROLL_STATE_IDLE) {
                    OverlayActivity.this.v2UserDragging = false;
                }
            }
        });

        tvLh = findViewById(ChartResIds.id.tv_lh);
        tvLh.setOnClickListener(this);
        tvBBT = findViewById(ChartResIds.id.tv_bbt);
        tvBBT.setOnClickListener(this);
        tvOverlay = findViewById(ChartResIds.id.tv_overlay);

        tvCycle2 = findViewById(ChartResIds.id.tv_cycle2);
        tvCycle2.setText(getString(com.taltedex.taltedex.common.biz.R.string.chart_x_cycles, String.valueOf(2)));
        tvCycle3 = findViewById(ChartResIds.id.tv_cycle3);
        tvCycle3.setText(getString(com.taltedex.taltedex.common.biz.R.string.chart_x_cycles, String.valueOf(3)));
        tvCycle6 = findViewById(ChartResIds.id.tv_cycle6);
        tvCycle6.setText(getString(com.taltedex.taltedex.common.biz.R.string.chart_x_cycles, String.valueOf(6)));

        // Missing "currentTime" gives 0, which is passed to both fragments unchanged.
        long currentTime = getIntent().getLongExtra("currentTime", 0);
        List<Fragment> list = new ArrayList<>();
        // This order must match the ViewPager indices used by showChartType, v2DataType and
        // onClick: LH at 0 and BBT at 1.
        overlayFragmentLH = OverlayFragment.newFragment(1, currentTime);
        list.add(overlayFragmentLH);
        overlayFragmentBBT = OverlayFragment.newFragment(2, currentTime);
        list.add(overlayFragmentBBT);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        // The initial state is LH with 2 cycles (index 1), matching the default v2CycleCount of 2;
        // the fragments are not told about it.
        showChartType(0);
        showCycleState(1, false);
        findViewById(ChartResIds.id.bt_back).setOnClickListener(this);

        tvCycle2.setOnClickListener(this);
        tvCycle3.setOnClickListener(this);
        tvCycle6.setOnClickListener(this);

        // Only tvOverlay and tvLh are resized, to 12 or 14 sp depending on the language; other
        // locales keep the layout sizes.
        if (LocaleUtil.isEnglish()) {
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (LocaleUtil.isSpanish()) {
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (LocaleUtil.isItalian()) {
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (LocaleUtil.isGerman()) {
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (LocaleUtil.isFrench()) {
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    @Override
    public void onBackPressed() {
        // Sent for both the system back action and bt_back, since onClick routes bt_back here.
        TrackerUtils.trackEvent("Charts/Overlay/Back");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ChartResIds.id.tv_lh) {
            TrackerUtils.trackEvent("Charts/Overlay/OVLTests");
            // v2：tap 切换 data_type；仅当目标页与当前页不同时上报，避免重复点击。
            if (viewpager != null && viewpager.getCurrentItem() != 0) {
                trackV2DataTypeChanged(0, "tap");
            }
            if (viewpager != null) {
                viewpager.setCurrentItem(0, true);
            }
        } else if (view.getId() == ChartResIds.id.tv_bbt) {
            TrackerUtils.trackEvent("Charts/Overlay/BBT");
            if (viewpager != null && viewpager.getCurrentItem() != 1) {
                trackV2DataTypeChanged(1, "tap");
            }
            if (viewpager != null) {
                viewpager.setCurrentItem(1, true);
            }
        } else if (view.getId() == ChartResIds.id.tv_cycle2) {
            TrackerUtils.trackEvent("Charts/Overlay/2Cycles");
            // The count (2, 3, 6) goes to tracking, while showCycleState gets the button index (1,
            // 2, 3).
            trackV2CycleCountChanged(2);
            showCycleState(1, true);
        } else if (view.getId() == ChartResIds.id.tv_cycle3) {
            TrackerUtils.trackEvent("Charts/Overlay/3Cycles");
            trackV2CycleCountChanged(3);
            showCycleState(2, true);
        } else if (view.getId() == ChartResIds.id.tv_cycle6) {
            TrackerUtils.trackEvent("Charts/Overlay/6Cycles");
            trackV2CycleCountChanged(6);
            showCycleState(3, true);
        } else if (view.getId() == ChartResIds.id.bt_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        try {
            // Requests landscape on every resume unless it is already set; any failure is printed
            // so the screen still resumes.
            int orientation = getRequestedOrientation();
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        TrackerUtils.trackEvent("Charts/Overlay/PV");
        // v2：PV 仅上报一次（靠 v2PageViewedTracked 互斥）。
        trackV2PageViewed();
    }
}

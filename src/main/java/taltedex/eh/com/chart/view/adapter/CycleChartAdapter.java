/*
 * Pager adapter that shows one cycle chart page for each ChartCycleEntity. The constructor copies
 * the given entities into the adapter's own list, and instantiateItem inflates a page that
 * initView binds to either the chart or a no-data panel with a log button. getItemPosition returns
 * POSITION_NONE so that notifyDataSetChanged rebuilds every page. getMiddleDayTime and
 * checkCurrentDayPosition map between page index and timestamp using each entity's start and end,
 * where a zero start or a zero end marks a page that is open on that side.
 */
package taltedex.eh.com.chart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.custom.CycleCombinedChart;
import taltedex.eh.com.chart.model.entity.ChartCycleEntity;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CycleChartAdapter extends PagerAdapter {

    private Context context;
    private List<ChartCycleEntity> chartCycleEntityList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * llNoData, tvLogData and cycleCombinedChart are overwritten by every initView call, so they
     * refer only to the page built most recently.
     */
    private View llNoData;
    private TextView tvLogData;
    private CycleCombinedChart cycleCombinedChart;
    private boolean isPregnancy;
    /**
     * Computed once when the adapter is built; checkCurrentDayPosition treats any time at or
     * before this value as not set.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);

    public CycleChartAdapter(Context context, List<ChartCycleEntity> chartCycleEntityList, boolean isPregnancy) {
        this.context = context;
        this.isPregnancy = isPregnancy;
        layoutInflater = LayoutInflater.from(context);
        this.chartCycleEntityList.clear();
        this.chartCycleEntityList.addAll(chartCycleEntityList);
    }

    //实例化Item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand; the view itself is returned as
        // the page key, which isViewFromObject compares by identity.
        View inflate = layoutInflater.inflate(getLayoutId(), container, false);
        initView(inflate, position);
        container.addView(inflate);
        return inflate;
    }

    //移除一个给定位置的页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return chartCycleEntityList.size();
    }

    //判断当前view是否来自object
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    //获取Item的布局资源
    private int getLayoutId() {
        return R.layout.chart_item_cycle_view;
    }

    //初始化view
    private void initView(View inflate, int position) {
        cycleCombinedChart = inflate.findViewById(R.id.cycleChart);
        llNoData = inflate.findViewById(R.id.ll_no_data);
        tvLogData = inflate.findViewById(R.id.tv_log_data);
        // The click does nothing while getScreenNow is true. Otherwise it tracks the event and
        // opens the record screen, and outside pregnancy it also posts EventOpenPhoto.
        tvLogData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoSp.getInstance().getScreenNow()){
                TrackerUtils.trackEvent("Chart/Log");
                if (isPregnancy) {
                        //孕期打开记录页
                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();

                }else{
                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                    EventBus.getDefault().post(new EventOpenPhoto());
                }
                }
            }
        });
        // An out-of-range position or a null entity leaves both the chart and the no-data panel as
        // inflated.
        if (position < chartCycleEntityList.size()) {
            ChartCycleEntity chartCycleEntity = chartCycleEntityList.get(position);
            if (chartCycleEntity != null) {
                if (chartCycleEntity.isNoData()) {
                    cycleCombinedChart.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    cycleCombinedChart.setVisibility(View.VISIBLE);
                    cycleCombinedChart.initChartConfig(chartCycleEntity.getDayUnitDSOutputList(), isPregnancy);
                    llNoData.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * If only the end is set it returns the end, and if only the start is set it returns the
     * start. Otherwise it uses the date of a middle entry, for example index 2 when there are 4
     * entries and index 5/2+1 = 3 when there are 5. An out-of-range index, a null entity or a
     * no-data entity returns 0.
     */
    public long getMiddleDayTime(int currentItem) {
        if (currentItem < chartCycleEntityList.size()) {
            ChartCycleEntity chartCycleEntity = chartCycleEntityList.get(currentItem);
            if (chartCycleEntity != null) {
                long dataStart = chartCycleEntity.getDataStart();
                long dataEnd = chartCycleEntity.getDataEnd();
                if (dataStart == 0 && dataEnd > 0) {
                    return dataEnd;
                } else if (dataEnd == 0 && dataStart > 0) {
                    return dataStart;
                } else {
                    if (!chartCycleEntity.isNoData()) {
                        List<DayUnitDSOutput> dayUnitDSOutputList = chartCycleEntity.getDayUnitDSOutputList();
                        if (dayUnitDSOutputList != null) {
                            int size = dayUnitDSOutputList.size();
                            if (size == 1) {
                                return dayUnitDSOutputList.get(0).getDate();
                            } else {
                                if (size % 2 == 0) {//偶数
                                    return dayUnitDSOutputList.get(size / 2).getDate();
                                } else {//奇数
                                    return dayUnitDSOutputList.get(size / 2 + 1).getDate();
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Entities are scanned in order and the first match wins. An end-only page matches days up to
     * its end and gives index 0, a start-only page matches days from its start and gives the last
     * index, and a closed page matches days inside its range and gives i. No match returns 0.
     */
    public int checkCurrentDayPosition(long currentDay) {
        if (chartCycleEntityList.size() == 1) {
            return 0;
        }
        // A zero day, or one at or before illState, is replaced by the current time, so the pager
        // lands on the page containing today.
        if (currentDay == 0||currentDay<=illState) {
            currentDay = System.currentTimeMillis();
        }
        int position = 0;
        for (int i = 0; i < chartCycleEntityList.size(); i++) {
            ChartCycleEntity chartCycleEntity = chartCycleEntityList.get(i);
            long dataStart = chartCycleEntity.getDataStart();
            long dataEnd = chartCycleEntity.getDataEnd();
            if (dataStart == 0 && dataEnd > 0) {
                if (currentDay <= dataEnd) {
                    position = 0;
                    break;
                }
            } else if (dataEnd == 0 && dataStart > 0) {
                if (currentDay >= dataStart) {
                    position = chartCycleEntityList.size() - 1;
                    break;
                }
            } else {
                if (dataStart <= currentDay && currentDay <= dataEnd) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

}

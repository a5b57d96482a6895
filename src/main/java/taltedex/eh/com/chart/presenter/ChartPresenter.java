/*
 * Builds the list of chart pages the view shows, one ChartCycleEntity per cycle of day outputs
 * from CycleDayRecordUtil, plus filler pages. initChartData runs on an RxJava io thread and fills
 * the chartCycleEntities field, and the main thread then passes that same list to
 * iView.showCycleChart on success or error. An item with dayOfCycle 1 starts a cycle, and a gap of
 * more than a day between cycles becomes a filler cycle of placeholder days. Open-ended empty
 * pages go before the first day and after the last.
 */
package taltedex.eh.com.chart.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.chart.contract.ChartFragmentContract;
import taltedex.eh.com.chart.model.entity.ChartCycleEntity;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ChartPresenter implements ChartFragmentContract.IPresenter {

    private List<ChartCycleEntity> chartCycleEntities;
    private ChartFragmentContract.IView iView;
    /**
     * 86,400,000 ms, which fits in int before widening to long.
     */
    private final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    public ChartPresenter(ChartFragmentContract.IView iView) {
        this.iView = iView;
        chartCycleEntities = new ArrayList<>();
    }


    /**
     * 生成chart数据
     */
    private ChartCycleEntity createChartCycleEntity (boolean isNoData, List<DayUnitDSOutput> dayUnitDSOutputList, long startTime, long endTime){
        ChartCycleEntity chartCycleEntity = new ChartCycleEntity();
        chartCycleEntity.setNoData(isNoData);
        chartCycleEntity.setDayUnitDSOutputList(dayUnitDSOutputList);
        // Zero is kept as the open-end marker; other times go through DateUtil.getStartDate or
        // getEndDate strings and are parsed back to a long.
        if(startTime == 0){
            chartCycleEntity.setDataStart(0);
        }else {
            chartCycleEntity.setDataStart(DateUtil.stringDateToLong(DateUtil.getStartDate(startTime)));
        }
        if(endTime == 0){
            chartCycleEntity.setDataEnd(0);
        }else {
            chartCycleEntity.setDataEnd( DateUtil.stringDateToLong(DateUtil.getEndDate(endTime)));
        }
        return chartCycleEntity;
    }

    /***
     * 创建空的周期
     */
    private List<DayUnitDSOutput> createNullDayList(long startTime, long endTime){
        List<DayUnitDSOutput> dayList = new ArrayList<>();
           AppLog.d("组装一个假的周期,startTime："+startTime+" endTime："+endTime);
        String startTime12 = DateUtil.getDate12(startTime);
        String endTime12 = DateUtil.getDate12(endTime);
        // date2Long is used as seconds here, since both the day count and each entry's date
        // multiply it by 1000 to get milliseconds.
        long startLong = DateUtil.date2Long(startTime12);
        long endLong = DateUtil.date2Long(endTime12);

        // Inclusive day count with truncating division: a start of D4 and an end of D6 differ by 2
        // days, plus 1, giving three placeholder days.
        int nullDayCircleSize = (int)(((endLong - startLong)*1000)/(24 * 60 * 60 * 1000)) + 1;
        AppLog.d("假的周期长度为："+nullDayCircleSize);
        for(int i = 0; i < nullDayCircleSize; i++){

            DayUnitDSOutput entity = new DayUnitDSOutput();
            entity.setDayOfCycle(i + 1);
            entity.setPeriodState(-1);
            entity.setDate((startLong * 1000)  + (ONE_DAY_TIME * i));
            dayList.add(entity);
        }
        return dayList;
    }

    /**
     * 初始化并组装chart周期数据,将所有循环上的数据和无数据周期组成一个集合用来显示chart
     */
    private void initChartData(boolean isRefresh) {
        if (chartCycleEntities == null) {
            chartCycleEntities = new ArrayList<>();
        }
        // An already built list is reused unless isRefresh is true; a refresh clears the list and
        // rebuilds it.
        if (chartCycleEntities.size() > 0 && !isRefresh) {
            return;
        }else {
            chartCycleEntities.clear();
        }

        List<DayUnitDSOutput> dayUnitDSOutputList = CycleDayRecordUtil.getInstance().getDayUnitDSOutputList();
        List<DayUnitDSOutput> cycleDayDSOutputList = new ArrayList<>();

        // A null or empty day list leaves the presenter with no pages at all.
        if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
            int maxCycleSize = 0;
            long cycleStartTime = 0;
            long cycleEndTime = 0;
            // Days D1–D3 and D7–D8 yield five pages: leading empty, D1–D3, filler D4–D6, D7–D8,
            // and trailing empty.
            for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                DayUnitDSOutput item = dayUnitDSOutputList.get(i);
                cycleDayDSOutputList.add(item);

                //创建最开始没有画图的空周期
                if (i == 0) {
                    // The first item adds an empty page that ends the day before the first
                    // recorded day, with start 0 as its open end.
                    ChartCycleEntity chartCycleEntity = createChartCycleEntity(true, null, 0,  (item.getDate() - ONE_DAY_TIME));
                    chartCycleEntities.add(chartCycleEntity);
                }

                if (item.getDayOfCycle() == 1) {
                    cycleStartTime = item.getDate();
                    AppLog.d("周期开始：" + DateUtil.getDate12(item.getDate()));

                    // cycleEndTime stays 0 until the first cycle closes, so no filler comes before
                    // the first cycle. A cycle ending on D3 and the next starting on D7 are four
                    // days apart, giving filler D4 to D6.
                    if(cycleEndTime > 0 && cycleStartTime > 0  && cycleStartTime - cycleEndTime > ONE_DAY_TIME){
                        AppLog.d("出现空周期");
                        //上一个周期的最后一天集合，增加一个空周期进去
                        long startTime = cycleEndTime + ONE_DAY_TIME;
                        long endTime = cycleStartTime - ONE_DAY_TIME;
                        List<DayUnitDSOutput> nullDayList = createNullDayList(startTime, endTime);
                        boolean isNoData = true;
                        // The filler is marked no-data only when the computed day count is zero or
                        // less.
                        if(nullDayList.size() > 0){
                            isNoData = false;
                        }
                        ChartCycleEntity chartCycleEntity = createChartCycleEntity(isNoData, nullDayList, startTime, endTime);
                        chartCycleEntities.add(chartCycleEntity);
                    }
                }

                // The last item closes the final cycle and appends a trailing empty page that
                // starts the next day with end 0. If the first item's dayOfCycle is not 1,
                // cycleStartTime is still 0, so that cycle's start stays 0.
                if (i == dayUnitDSOutputList.size() - 1) {
                    cycleEndTime = item.getDate();
                    AppLog.d("周期结束：" + DateUtil.getDate12(cycleEndTime));

                    if (maxCycleSize <= cycleDayDSOutputList.size()) {
                        maxCycleSize = cycleDayDSOutputList.size();
                    }

                    ChartCycleEntity chartCycleEntity = createChartCycleEntity(false, cycleDayDSOutputList,cycleStartTime, cycleEndTime);
                    chartCycleEntities.add(chartCycleEntity);

                    //创建最后一个空周期
                    ChartCycleEntity chartCycleEntity1 = createChartCycleEntity(true, null,(cycleEndTime + ONE_DAY_TIME), 0);
                    chartCycleEntities.add(chartCycleEntity1);

                } else {
                    // A cycle closes when the next item starts a new one. The list is replaced
                    // rather than cleared because the closed entity keeps a reference to it.
                    if (dayUnitDSOutputList.get(i + 1).getDayOfCycle() == 1) {
                        cycleEndTime = item.getDate();
                        AppLog.d("周期结束：" + DateUtil.getDate12(cycleEndTime));
                        ChartCycleEntity chartCycleEntity = createChartCycleEntity(false, cycleDayDSOutputList,cycleStartTime, cycleEndTime);
                        chartCycleEntities.add(chartCycleEntity);
                        if (maxCycleSize <= cycleDayDSOutputList.size()) {
                            maxCycleSize = cycleDayDSOutputList.size();
                        }
                        cycleDayDSOutputList = new ArrayList<>();
                    }
                }
            }
        }
        AppLog.d("chart cycle总数：" + chartCycleEntities.size());
    }

    @Override
    public void createCycleData(final boolean isRefresh) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                  // Emits once after building, and skips the emission if the
                                  // subscriber is already disposed.
                                  initChartData(isRefresh);
                                  if (!e.isDisposed()) {
                                      AppLog.i("组装周期的chart数据");
                                      e.onNext(true);
                                  }
                              }
                          }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (iView != null) {
                            iView.showCycleChart(chartCycleEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.i("出现异常:" + throwable.getMessage());
                        if (iView != null) {
                            // The error path still shows the shared list, which may be only partly
                            // built.
                            iView.showCycleChart(chartCycleEntities);
                        }
                    }
                });

    }
}

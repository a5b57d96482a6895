/*
 * Builds per-cycle chart data for an overlay chart and hands it to the view. initData works on an
 * io thread: when initializing, it splits the flat day-unit list from CycleDayRecordUtil into
 * per-cycle lists and finds the cycle containing the given date. chooseCycleChart then picks that
 * cycle plus a number of earlier ones, and for type 1 drops the selection when none of them has a
 * matching test strip. The selection, the longest cycle length and the type reach iView.drawChart
 * on the main thread. The fields are written on the worker and read on the main thread only after
 * the emission.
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

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import taltedex.eh.com.chart.contract.OverlayContract;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OverlayPresenter implements OverlayContract.IPresenter {

    /**
     * Index in allCurveEntityList of the cycle containing the requested date; -1 means none was
     * found, and then chooseCycleChart selects nothing.
     */
    private int currentCyclePosition = -1;
    private OverlayContract.IView iView;
    /**
     * Size of the longest list in chooseCycleList; reset to 0 and recomputed on each
     * chooseCycleChart call.
     */
    private int maxLength = 0;
    /**
     * Overwritten by the stored setting in the constructor and read only once there, so this
     * instance keeps that value; it decides which strip types checkHaveTest counts.
     */
    private int mShowRatioState = 1;


    public OverlayPresenter(OverlayContract.IView iView) {
        this.iView = iView;
        allCurveEntityList = new ArrayList<List<DayUnitDSOutput>>();
        chooseCycleList = new ArrayList<List<DayUnitDSOutput>>();
        UserInfoSp baseSp = UserInfoSp.getInstance();
        mShowRatioState = baseSp.getRatioShowState();
    }

    /**
     * Each cycle as a list of consecutive day units, in source order; only initOverlayCycleData
     * appends to it, and nothing here clears it.
     */
    private List<List<DayUnitDSOutput>> allCurveEntityList;
    /**
     * Cycles picked for drawing, newest first starting with the current one; cleared and rebuilt
     * by each chooseCycleChart call.
     */
    private List<List<DayUnitDSOutput>> chooseCycleList;


    /**
     * True when this user has at least one non-deleted strip of an allowed type dated in the
     * range; where the formatted times contain 12:00:00 they are widened to 00:00:00 and 23:59:59,
     * so the string range spans whole days.
     */
    private boolean checkHaveTest(long beginTime, long endTime) {
        String begin = DateUtil.getDate12(beginTime);
        String end = DateUtil.getDate12(endTime);
        QueryBuilder<TestStrip> queryBuilder = DBManager.getDaoInstance().getTestStripDao().queryBuilder();
        WhereCondition whereCondition = null;
        // 按比值显示状态筛选试纸类型
        if (mShowRatioState == 1) {
            // State 1 and any unknown state accept types 1, 5 and 4; state 2 leaves out type 5 and
            // state 3 leaves out type 1.
            whereCondition = queryBuilder.or(
                    TestStripDao.Properties.Type.eq(1),
                    TestStripDao.Properties.Type.eq(5),
                    TestStripDao.Properties.Type.eq(4))
            ;
        } else if (mShowRatioState == 2) {
            whereCondition = queryBuilder.or(
                    TestStripDao.Properties.Type.eq(1),
                    TestStripDao.Properties.Type.eq(4))
            ;
        } else if (mShowRatioState == 3) {
            whereCondition = queryBuilder.or(
                    TestStripDao.Properties.Type.eq(5),
                    TestStripDao.Properties.Type.eq(4))
            ;
        } else {
            whereCondition = queryBuilder.or(
                    TestStripDao.Properties.Type.eq(1),
                    TestStripDao.Properties.Type.eq(5),
                    TestStripDao.Properties.Type.eq(4));
        }

        // Each where call adds an AND condition, so a strip must match the user, be undeleted,
        // fall in the date range and satisfy the type OR-group.
        long count = queryBuilder
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Test_date.between(begin.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59")))
                .where(whereCondition)
                .count();

        if (count > 0) {
            return true;
        }

        return false;
    }


    /**
     * 加载某几个周期的图表数据
     */
    private void chooseCycleChart(int type, int cycleNum) {

        // Resetting first means an invalid currentCyclePosition leaves an empty selection and
        // maxLength 0.
        maxLength = 0;
        Integer maxCount = 5;
        chooseCycleList.clear();
        if (currentCyclePosition >= 0 && currentCyclePosition < allCurveEntityList.size()) {
            // cycleNum 1 adds one earlier cycle, 2 adds two, 3 adds five, and any other value adds
            // none beyond the current one.
            if (cycleNum == 1) {
                maxCount = 1;
            } else if (cycleNum == 2) {
                maxCount = 2;
            } else if (cycleNum == 3) {
                maxCount = 5;
            } else {
                maxCount = 0;
            }

            // Walking backward makes the list newest first; e.g. position 7 with cycleNum 3 keeps
            // cycles 7 down to 2 (six lists), while position 1 keeps only 1 and 0.
            for (int i = currentCyclePosition; i >= 0; i--) {
                if (i >= currentCyclePosition - maxCount) {
                    List<DayUnitDSOutput> cycleList = allCurveEntityList.get(i);
                    chooseCycleList.add(cycleList);
                    if (maxLength <= cycleList.size()) {
                        maxLength = cycleList.size();
                    }
                }
            }
        }
        AppLog.d("chooseCycleList长度为：" + chooseCycleList.size() + " 最长的周期长度为：" + maxLength);

        boolean isRemove = true;
        // Only type 1 needs test data: one chosen cycle with a strip is enough to keep them all;
        // an exception before a match leaves isRemove true, so the selection is cleared.
        if (type == 1) {
            try {
                if (chooseCycleList.size() > 0) {
                    isRemove = true;
                    for (int i = 0; i < chooseCycleList.size(); i++) {
                        List<DayUnitDSOutput> allCycle = chooseCycleList.get(i);
                        boolean haveTest = false;
                        if (allCycle != null) {
                            // A one-day cycle uses its only date as both bounds; a null cycle
                            // counts as having no test.
                            if (allCycle.size() == 1) {
                                long begin = allCycle.get(0).getDate();
                                long end = allCycle.get(0).getDate();
                                haveTest = checkHaveTest(begin, end);//开始结束时间是同一天
                            } else {
                                long begin = allCycle.get(0).getDate();
                                long end = allCycle.get(allCycle.size() - 1).getDate();
                                haveTest = checkHaveTest(begin, end);
                            }

                        }

                        if (haveTest) {
                            isRemove = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isRemove = false;
        }

        if (isRemove) {
            AppLog.d("没有任何试纸，删除选中的周期数据");
            chooseCycleList.clear();
        }
    }

    /**
     * 装载全部周期的集合以及当前周期的索引
     */
    private void initOverlayCycleData(long date) {
        // A cycle closes just before the next entry with day of cycle 1, or at the last entry;
        // e.g. days 1,2,3,1,2 yield lists of three and two entries.
        List<DayUnitDSOutput> allDayUnitData = CycleDayRecordUtil.getInstance().getDayUnitDSOutputList();
        List<DayUnitDSOutput> item = new ArrayList<DayUnitDSOutput>();
        if (allDayUnitData != null && allDayUnitData.size() > 0) {
            AppLog.d("总数据：" + allDayUnitData.size());
            int curvePointSize = allDayUnitData.size();
            // Date of the latest day-1 entry seen; it stays 0 for a leading cycle that does not
            // start at day 1.
            long firTime = 0;
            int cycleNum = -1;
            for (int i = 0; i < curvePointSize; i++) {
                DayUnitDSOutput entity = allDayUnitData.get(i);
                item.add(entity);
                if (entity.getDayOfCycle() == 1) {
                    firTime = entity.getDate();
                }
                //最后一个周期的最后一条数据
                if (i == curvePointSize - 1) {
                    long lastTime = entity.getDate();
                    allCurveEntityList.add(item);
                    cycleNum++;
                    // Later matching cycles overwrite the position; if none matches,
                    // currentCyclePosition keeps its earlier value.
                    if (isCurrentCycle(date, firTime, lastTime)) {
                        currentCyclePosition = cycleNum;
                    }
                } else {
                    DayUnitDSOutput entity1 = allDayUnitData.get(i + 1);
                    if (entity1.getDayOfCycle() == 1) {
                        long lastTime = entity.getDate();
                        allCurveEntityList.add(item);
                        cycleNum++;
                        if (isCurrentCycle(date, firTime, lastTime)) {
                            currentCyclePosition = cycleNum;
                        }
                        // A new list is needed because the finished one is now held by
                        // allCurveEntityList.
                        item = new ArrayList<>();
                    }
                }
            }
        }

        AppLog.d("cycle总数：" + allCurveEntityList.size() + " 当前周期位置：" + currentCyclePosition);
    }


    /**
     * Bounds come from getStartDate on the first date and getEndDate on the last, turned back into
     * longs; both ends are inclusive.
     */
    private boolean isCurrentCycle(long date, long firTime, long lastTime) {
        long firstTimeDay = DateUtil.stringDateToLong(DateUtil.getStartDate(firTime));//该周期的第一天
        long lastTimeDay = DateUtil.stringDateToLong(DateUtil.getEndDate(lastTime));//该周期的最后一天
        if (date >= firstTimeDay && date <= lastTimeDay) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void initData(final boolean isInit, final long date, final int type, final int cycleNum) {
        // The subscription is not stored, so this presenter never disposes it.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                // Only initializing calls rebuild the cycles; other calls re-select from the
                // existing list with the new type and cycleNum.
                if (isInit) {
                    // 装载全部周期的集合以及当前周期的索引
                    initOverlayCycleData(date);
                }
                // 加载某几个周期的图表数据
                chooseCycleChart(type, cycleNum);
                if (!observableEmitter.isDisposed()) {
                    AppLog.i("组装overlay周期的chart数据");
                    observableEmitter.onNext(true);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        if (iView != null) {
                            iView.drawChart(chooseCycleList, maxLength, type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.i("出现异常:" + throwable.getMessage());
                        if (iView != null) {
                            // On an error the view is still drawn with whatever selection and
                            // maxLength the fields hold at that point.
                            iView.drawChart(chooseCycleList, maxLength, type);
                        }
                    }
                });

    }

}

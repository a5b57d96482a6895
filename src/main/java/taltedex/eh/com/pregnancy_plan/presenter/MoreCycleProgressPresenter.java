/*
 * Builds per-cycle progress rows (period, follicular, luteal and cycle lengths plus the ovulation
 * day) from the user's stored cycles and hands them to the view along with two maximum lengths.
 * getCycleData and getCycleDataByNum each reset the shared row list and maxima through clear(),
 * run getData off the main thread, then call showData on the main thread. getData reads cycles in
 * ascending number order from queryCycle and derives each cycle's end either from the next cycle's
 * period start or from the stored end. The list and maxima are instance state shared by both entry
 * points, so one load must finish before the next starts for the view to receive a single
 * consistent set.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.contract.MoreCycleProgressContract;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.pregnancy_plan.view.activity.MoreCycleProgressActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class MoreCycleProgressPresenter implements MoreCycleProgressContract.IPresenter {

    /**
     * Cutoff parsed from MemData.VALID_TIME_STR; throughout getData, any parsed date at or below
     * it is treated as absent.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);

    /**
     * Milliseconds in one day (86,400,000), used to turn timestamp differences into day counts.
     */
    private final long DAY_TIME = 24 * 3600 * 1000L;

    private MoreCycleProgressContract.IView view;

    /**
     * Used only to format timestamps for log output.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);

    /**
     * Rows built by getData, kept sorted newest ovulation first, passed to the view and emptied by
     * clear().
     */
    private List<AnalysisProgressInfo> analysisProgressInfoList = new ArrayList<>();

    /**
     * maxCycleLength tracks the longest cycle of any row; normalMaxLength tracks the longest cycle
     * not above NORMAL_MAX_LENGTH. Both restart at 0 in clear().
     */
    private int maxCycleLength = 0, normalMaxLength = 0;

    /**
     * Upper bound in days for a cycle to count toward normalMaxLength.
     */
    private final int NORMAL_MAX_LENGTH = 35;

    public MoreCycleProgressPresenter(MoreCycleProgressActivity view) {
        this.view = view;
    }

    /**
     * 获取所有的周期数据
     * @param nowDate
     */
    private void getData(Date nowDate, int maxCycleNum, int minCycleNum) {

        //  是否指定了周期范围
        boolean assignAreaOfCycle = maxCycleNum > 0 && minCycleNum > 0;
        // Last millisecond of nowDate's month; in date mode, cycles ending after it are left out.
        // For example, a nowDate in the middle of a 31-day month gives day 31 at 23:59:59.999
        // local time.
        Long nextMonthTime = getMonthEndTime(nowDate.getTime());
        long endDateLong = nextMonthTime;
        AppLog.e("last date：" + simpleDateFormat.format(nextMonthTime));

        // Rows arrive in ascending cycle number, which the i + 1 lookup below relies on to find
        // the following cycle.
        List<AlgCycle> algCycleListDB = queryCycle(maxCycleNum, minCycleNum);
        List<AlgCycle> algCycleList = new ArrayList<>();
        if (algCycleListDB != null && !algCycleListDB.isEmpty()) {
            AppLog.e("algCycleListDB：" + algCycleListDB.size());
            for (int i = 0; i < algCycleListDB.size(); i++) {
                // A row is created for every cycle but is only added once the cycle passes every
                // check below.
                AnalysisProgressInfo analysisProgressInfo = new AnalysisProgressInfo();
                AlgCycle algCycle = algCycleListDB.get(i);

                //  判断周期是否有月经开始时间
                long startDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                // Cycles without a confirmed period start produce no row.
                if (startDateLong > illState) {
                    // 0 means no known end. It stays 0 for the last cycle, or when the next cycle
                    // has no start, and the end check below then drops the cycle.
                    long cycleEndDateLong = 0;
                    //  如果不是最后一条周期
                    if (i != algCycleListDB.size() - 1) {
                        //  获取下条周期的月经开始时间
                        long laterDateLong = DateUtil.stringDateToLong(algCycleListDB.get(i + 1).getCyc_menstruation_start_confirm());
                        //  如果有下条周期的月经开始时间
                        if (laterDateLong > illState) {
                            //  (下条周期月经的经开始时间)减一天就是当前周期的结束时间
                            cycleEndDateLong = laterDateLong - DAY_TIME;
                        }
                    }

                    //  如果是根据周期编号来获取
                    if (assignAreaOfCycle) {
                        // In number-range mode the stored end always replaces the one derived from
                        // the next cycle; if that stored end is missing it parses to a value that
                        // fails the check below.
                        cycleEndDateLong = DateUtil.stringDateToLong(algCycle.getCyc_end());
                    }

                    AppLog.d("cycleEndDateLong：" +simpleDateFormat.format(cycleEndDateLong));
                    //  如果该周期已经结束了（便于算有结束日期，和黄体期长度）
                    if (cycleEndDateLong > 0 && (cycleEndDateLong <= endDateLong || assignAreaOfCycle)) {
                        // Writes the derived end back onto the entity in memory only; nothing in
                        // this method persists it.
                        algCycle.setCyc_end(DateUtil.getDate12(cycleEndDateLong));
                        AppLog.e("end time：" + algCycle.getCyc_end());

                        // outdate ends up true only when the forecast date is used. A user record
                        // skips the first branch and clears the flag in the else; a confirmed date
                        // sets it and then clears it; only when both are missing does the forecast
                        // keep it true.
                        boolean outdate = false;
                        //  用户记录的排卵时间
                        long forecastOvuDateLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
                        if (forecastOvuDateLong <= illState) {
                            //  如果没有，取确认排卵时间
                            forecastOvuDateLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
                            outdate = true;
                        }
                        if (forecastOvuDateLong <= illState) {
                            //  如果没有，取预测排卵时间
                            forecastOvuDateLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_forecast());
                        } else {
                            outdate = false;
                        }

                        //  如果当前周期以前有记录排卵记录
                        if (forecastOvuDateLong > illState) {
                            //  获取当前周期是否打过数字验排 且 BBT是否升温
                            //  如果两个都没有，就说明是预测排卵
                            if (outdate) {
                                // Even for a forecast date, a detected peak or a BBT rise
                                // timestamp above a fixed threshold clears the flag. The timestamp
                                // is divided by 1000 so it is compared in seconds.
                                outdate = !(CycleUtils.checkCycleHavePeak(algCycle) || DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise()) / 1000 > 1262318400L);
                            }
                            analysisProgressInfo.setOvulationDay(forecastOvuDateLong);
                            analysisProgressInfo.setForecastOvu(outdate);
                            // The progress date is the same ovulation day chosen above.
                            analysisProgressInfo.setProgressDate(forecastOvuDateLong);

                            // Confirmed period end, falling back to the forecast end when the
                            // confirmed one is absent.
                            long periodEndDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
                            //  如果没有确认月经结束时间，就取预测月经结束时间
                            if (periodEndDateLong <= illState) {
                                periodEndDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                            }
                            // Inclusive count: a start on day 1 and an end on day 5 give 4 days of
                            // difference plus 1, which is 5. Rounding the float day count absorbs
                            // a day that is an hour shorter or longer, such as 0.958 rounding to
                            // 1.
                            analysisProgressInfo.setPeriodLength(Math.round((periodEndDateLong - startDateLong) * 1.0f / (DAY_TIME)) + 1);
                            // Days from period end to ovulation, not inclusive: an end on day 5
                            // and ovulation on day 14 give 9.
                            analysisProgressInfo.setFollicularLength(Math.round((forecastOvuDateLong - periodEndDateLong) * 1.0f / (DAY_TIME)));
                            // Days from ovulation to the cycle end, not inclusive.
                            analysisProgressInfo.setLutealLength(Math.round((cycleEndDateLong - forecastOvuDateLong) * 1.0f / (DAY_TIME)));

                            // Inclusive like the period length: a start on day 1 and an end on day
                            // 28 give 27 + 1 = 28.
                            int cycleLength = Math.round((cycleEndDateLong - startDateLong) * 1.0f / (DAY_TIME)) + 1;
                            analysisProgressInfo.setCycleLength(cycleLength);

                            if (cycleLength > maxCycleLength) {
                                maxCycleLength = cycleLength;
                            }
                            // With lengths 28, 40 and 33, maxCycleLength becomes 40 and
                            // normalMaxLength becomes 33.
                            if (cycleLength > normalMaxLength && cycleLength <= NORMAL_MAX_LENGTH) {
                                normalMaxLength = cycleLength;
                            }

                            algCycleList.add(algCycle);
                            analysisProgressInfoList.add(analysisProgressInfo);
                            // The whole list is re-sorted after every add, so it is always ordered
                            // by ovulation day, latest first.
                            Collections.sort(analysisProgressInfoList, new Comparator<AnalysisProgressInfo>() {
                                @Override
                                public int compare(AnalysisProgressInfo o1, AnalysisProgressInfo o2) {
                                    long long1 = o1.getOvulationDay();
                                    long long2 = o2.getOvulationDay();
                                    // Returns 1 when o1 is earlier, which places later ovulation
                                    // days before earlier ones.
                                    if (long1 < long2)
                                        return 1;
                                    else if (long1 > long2)
                                        return -1;
                                    else
                                        return 0;
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the last millisecond of the month containing the given time, in the default time
     * zone.
     */
    private Long getMonthEndTime(Long currentTimeMillis){
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(currentTimeMillis);   //设置为指定时间毫秒数，下面的操作可基于此时间
        Integer numMows = 0;    //设为0为当月
        calendar.add(Calendar.YEAR, 0);      //按指定年份偏移，此为0当前年
        calendar.add(Calendar.MONTH, numMows);      //按指定月份偏移，此为0当前月，即在基准时间基础上，加上此变量对应的值，此值为负为减

        // getActualMaximum follows the real month length, so February gives 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));     //设置成指定月份的最后一天
        calendar.set(Calendar.HOUR_OF_DAY, 23);     //设置成23点
        calendar.set(Calendar.MINUTE, 59);      //设置59分
        calendar.set(Calendar.SECOND, 59);      //设置59秒
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * @方法说明: 加载查询出来的周期对象
     **/
    private List<AlgCycle> queryCycle(int maxCycleNum, int minCycleNum) {
        WhereCondition whereCondition;
        // Both bounds positive selects number-range mode; greenDAO's between includes both ends.
        if (maxCycleNum > 0 && minCycleNum > 0) {
            whereCondition = AlgCycleDao.Properties.Cyc_number.between( minCycleNum, maxCycleNum);
        } else {
            // Without a range, every cycle number except -100 passes.
            whereCondition =
                    AlgCycleDao.Properties.Cyc_number.notEq(-100);
        }
        // Limits rows to the current user, a record basis other than "-99", type 1 and not
        // deleted, in ascending number order for getData's next-cycle lookup.
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(whereCondition)
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number);
        // Runs the query synchronously; both callers reach it on a background thread.
        return queryBuilder.list();
    }

    /**
     * 清除数据
     */
    private void clear() {
        // Resets everything getData accumulates, so results from an earlier load are not mixed in.
        analysisProgressInfoList.clear();
        maxCycleLength = 0;
        normalMaxLength = 0;
    }

    private void showData() {
        // The view may be absent, in which case the rows are simply not drawn.
        if (view != null) {
            view.drawCycleProgress(analysisProgressInfoList, maxCycleLength, normalMaxLength);
        }
    }

    /**
     * The Disposable from subscribe is discarded, hence the suppressed lint warning.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCycleData(final Date date) {
        // Runs on the caller's thread before the background work starts.
        clear();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Passing -1 for both bounds selects date mode, which takes every cycle number and
                // uses end-of-month filtering.
                getData(date, -1, -1);
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        showData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view still gets whatever rows were built before the
                        // failure, so it always receives one draw call.
                        showData();
                    }
                });



    }

    /**
     * Bounds may come in either order: (7, 3) becomes max 7 and min 3, so cycles 3 through 7 are
     * queried. If either bound is 0 or below, getData and queryCycle fall back to date mode over
     * all cycles.
     */
    @Override
    public void getCycleDataByNum(int startCycleNum, int endCycleNum) {
        clear();
        ThreadManager.getInstance().execute(() -> {
            getData(new Date(), Math.max(startCycleNum, endCycleNum), Math.min(startCycleNum, endCycleNum));
            // Drawing is posted to the main thread only after getData returns on the worker
            // thread.
            ThreadManager.getInstance().executeOnMainThread(this::showData);
        });

    }
}

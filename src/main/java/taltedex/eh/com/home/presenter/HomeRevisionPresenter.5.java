package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.http.respModel.CycleColorResp;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.view.home.adapter1.DailyInsightsUtils;
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;

public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {
    private Activity mContext;
    private HomeRevisionContract.IView view;
    private DailyLogsModel model;
    private NewBBTModel newBBTModel;
    private CompositeDisposable compositeDisposable;
    private List<DayUnitDSOutput> pregnancyCurveList;

    /**
     * 所有日志数据
     */
    private Map<String, DayUnitDSOutput> allDayMap;

    /**
     * 所有的BBT和曲线
     */
    private List<List<DayUnitDSOutput>> allCurveList;

    /**
     * 当前在曲线显示的内容
     */
    private List<DayUnitDSOutput> currentCycleDayList;
    /**
     * 上一次月经和这次月经排卵日分开存储的列表
     */
    private List<DayUnitDSOutput> lastCycleDayList;
    private LoadingDialog loadingDialog;

    private Btrecord btrecord;
    private List<TestStrip> allOwnTestList;
    private Map<String, DayTestList> dayTestStripListMap;
    private Date nowDayDate;
    private PregnancyInfo pregnancyInfo;
    private List<MedicineRecord> medicineRecordsList;
    private List<CycleColorResp> cycleColorList;
    private List<CalendarBannerResp> bannerRespList;
    private final HomeCurveListSnapshot curveListSnapshot;
    public String cyclePar;

    /**
     * RxJava生命周期管理
     */
    public void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    @Override
    public void editBBTTemperature(String dsValue, Date date, String remark) {
        newBBTModel.EditBBTTemperature(dsValue, date, remark);
    }

    public List<TestStrip> getAllOwnTestList() {
        return allOwnTestList;
    }

    public List<List<DayUnitDSOutput>> getAllCurveList() {
        return allCurveList;
    }

    @Override
    public void destroy() {
        allDayMap.clear();
        pregnancyCurveList.clear();
        allCurveList.clear();
        curveListSnapshot.clear();
        currentCycleDayList.clear();
        lastCycleDayList.clear();
        medicineRecordsList.clear();
        pregnancyInfo = null;
        // Once disposed, the composite disposes anything later passed to addDispose at once, so
        // this presenter cannot start new work after destroy.
        compositeDisposable.dispose();
        // The cache is a shared singleton and is cleared for every user of it, not just this
        // screen.
        CycleDayRecordUtil.getInstance().clearCache();
        EventBus.getDefault().unregister(this);
        // 每日洞察首页功能
        DailyInsightsUtils.Companion.getInstance().destroy();
    }

    @Override
    public boolean checkDateHaveDayDate(Date date) {
        String s = DateUtil.getSimpleDateForRecord(date);
        DayUnitDSOutput dayUnitDSOutput = allDayMap.get(s);
        return dayUnitDSOutput != null;
    }

    public DayUnitDSOutput getDayUnitDSOutput(Date date) {
        String s = DateUtil.getSimpleDateForRecord(date);
        return allDayMap.get(s);
    }


    @Override
    public PregnancyInfo checkPeriodOrPregnancy(Date date) {
        return HomeUtils.INSTANCE.checkPeriodOrPregnancy(date);
    }

    public boolean checkDayInTheFuture(Date date) {
        LocalDateTime now = LocalDateTime.now();
        // Both dates are cut to midnight, so only the calendar day counts. Any time later today is
        // not future, and any time tomorrow is.
        Date date1 = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0).toDate();
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        Date date2 = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0).toDate();
        boolean after = date2.after(date1);
        if (after) {

            // Showing the toast is a side effect of every call that returns true.
            FormatUtil.showToast(mContext, mContext.getString(R.string.common_your_cannot_edit_future_data), 0);

        }
        return after;
    }


    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public DayTestList getDayTestList(DayUnitDSOutput bountyDSOutput) {
        // The strip map is keyed by getYYMMDDStr, a different format from the day map's key. A day
        // without strips gives null.
        if (bountyDSOutput == null) {
            return null;
        }
        String specifiedDate = DateUtil.getYYMMDDStr(bountyDSOutput.getDate());
        return dayTestStripListMap.get(specifiedDate);
    }

    /**
     * 获取周期数
     **/
    public int getCycleNum(DayUnitDSOutput day) {
        if (day == null) {
            return 0;
        }
        // A cycleNum of -1 marks a day whose cycle has not been looked up yet. The result is
        // written back onto the day, so later calls skip the lookup. A day with no matching cycle
        // is stored as 0 and is never looked up again.
        if (day.cycleNum == -1) {
            // The day's date is in milliseconds and is divided by 1000 to get seconds, so
            // 1700000000000 becomes 1700000000.
            AlgCycle fatherAlgCycle = CycleDataUtils.getInstance()
                    .getCycle(day.date / 1000L);
            if (fatherAlgCycle != null) {
                day.cycleNum = fatherAlgCycle.getCyc_number();
            } else {
                day.cycleNum = 0;
            }
        }
        return day.cycleNum;
    }

    /**
     * 获取当前选中的周期
     **/
    public CharSequence getCycleState(DayUnitDSOutput dayUnit) {
        if (dayUnit == null) {
            return "";
        }
        // Reset first so that every early return leaves null rather than the query string of a
        // previously viewed day.
        cyclePar = null;

        // This compares full timestamps, not calendar days.
        boolean futureData = dayUnit.date > nowDayDate.getTime();

        int cycleNum = getCycleNum(dayUnit);

        // A future day with no cycle goes on and usually ends at the showResp check, returning
        // null instead of this prompt.
        if (cycleNum == 0 && !futureData) {
            // 未填写例假日期，将没有周期
            return mContext.getString(R.string.more_more_how_to_get_pregnant_fast);
        }

        int maxCycleNum = 0, recentCycleNumber = 0;
        CycleColorResp showResp = null;
        if (cycleColorList != null) {
            // Both values take the last qualifying entry in list order. maxCycleNum is the last
            // entry whose start-to-today interval is zero or more, and recentCycleNumber is the
            // last entry that is not predicted. If several entries share a cycle number, showResp
            // is the last of them.
            for (CycleColorResp resp : cycleColorList) {
                // 在周期列表里找到所在周期
                if (cycleNum == resp.getCycleNumber()) {
                    showResp = resp;
                }
                // 寻找最近周期
                int number = resp.getCycleNumber();
                long daysyesterToDate = DateUtil.getDayInterval(DateUtil.stringToDate(resp.cycleStart), nowDayDate);
                if (daysyesterToDate >= 0) {
                    maxCycleNum = number;
                }
                if (!resp.predicated) {
                    recentCycleNumber = number;
                }
            }
        }

        boolean isFollicularPhase = dayUnit.getPeriodState() == 2 && !dayUnit.isDPO();

        if (showResp == null) {
            // isFollicularPhase is already computed above, but with no cycle entry nothing is
            // shown and cyclePar stays null.
            return null;
        }
        String cycleColor = showResp.getCycleColor();
        // Setting the maximum to the day's own cycle makes previous false for a late day.
        if (dayUnit.isLate) {
            // 对于推迟期，按当前周期
            maxCycleNum = cycleNum;
        }
        // 是否是历史周期
        boolean previous = cycleNum < maxCycleNum;
        // `当前周期`则不标为历史周期样式。
        if (previous && DateUtil.getDayInterval(DateUtil.stringToDate(showResp.cycleEnd), nowDayDate) < 0) {
            previous = false;
        }


        AppLog.d(String.format("是否历史周期: %s , 用户当前的周期: %s , 查看的日期: %s , showResp: %s", previous, maxCycleNum, DateUtil.getYYMMDDStr(dayUnit.date), showResp));


        // Built before the late and predicted checks, so a late day keeps this string, and the
        // later null returns still leave it set.
        cyclePar = String.format("cycleNumber=%d&recentCycleNumber=%d&startDate=%s&endDate=%s&previous=%s&isFollicularPhase=%s", cycleNum, recentCycleNumber, showResp.getCycleTime(true), showResp.getCycleTime(false), previous, isFollicularPhase);
        CycleColorResp.ColorItemDTO colorItem = showResp.getColorItem();
        if (colorItem != null) {
            cyclePar += String.format("&lh=%s&bbt=%s&cycleColor=%s", colorItem.getLh(), colorItem.getBbt(), colorItem.getCycleColor());
        }
        if (dayUnit.isLate) {
            cyclePar = cyclePar + "&predicated=true&dayslate=" + dayUnit.lateDay;
            return mContext.getString(R.string.homepage_view_my_cycle_status);
        }
        if (showResp.predicated && futureData) {
            return null;
        }

        String suffix = mContext.getString(previous ? R.string.homepage_previous_cycle_status : R.string.homepage_current_cycle_status);
        String cycleColor1 = "";
        if (!TextUtils.isEmpty(cycleColor)) {
            // A colour other than these four leaves the word empty, so the text is the suffix plus
            // a trailing space.
            switch (cycleColor) {
                case "GREEN":
                    cycleColor1 = mContext.getString(R.string.cycle_report_green);
                    break;
                case "YELLOW":
                    cycleColor1 = mContext.getString(R.string.cycle_report_yellow);
                    break;
                case "GRAY":
                    cycleColor1 = mContext.getString(R.string.cycle_report_gray);
                    break;
                case "WHITE":
                    cycleColor1 = mContext.getString(R.string.common_white);
                    break;
            }
        } else {
            return null;
        }
        SpannableString ss = new SpannableString(suffix + " " + cycleColor1);
        // Bold and underline cover only the colour word after the space. For a 10-character
        // suffix, the spans run from index 11 to the end.
        ss.setSpan(new StyleSpan(Typeface.BOLD), suffix.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), suffix.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;

    }

    /**
     * Builds the same query string as getCycleState without touching cyclePar. Today and future
     * days yield "" where a past day yields null.
     */
    public String getCycleStatePar() {

        Date showDate = view.getShowData();
        DayUnitDSOutput dayUnit = getDayUnitDSOutput(showDate);

        boolean isToday = DateUtil.isSameDay(showDate, nowDayDate);
        boolean futureData = showDate.getTime() > nowDayDate.getTime();
        boolean allowEmpty = isToday || futureData;


        if (dayUnit == null) {
            return allowEmpty ? "" : null;
        }

        int cycleNum = getCycleNum(dayUnit);

        if (cycleNum == 0) {
            return allowEmpty ? "" : null;
        }
        int maxCycleNum = 0, recentCycleNumber = 0;
        CycleColorResp showResp = null;
        if (cycleColorList != null) {
            for (CycleColorResp resp : cycleColorList) {
                // 在周期列表里找到所在周期
                if (cycleNum == resp.getCycleNumber()) {
                    showResp = resp;
                }
                // 寻找最近周期
                int number = resp.getCycleNumber();
                long daysyesterToDate = DateUtil.getDayInterval(DateUtil.stringToDate(resp.cycleStart), nowDayDate);
                if (daysyesterToDate >= 0) {
                    maxCycleNum = number;
                }
                if (!resp.predicated) {
                    recentCycleNumber = number;
                }
            }
        }

        boolean isFollicularPhase = dayUnit.getPeriodState() == 2 && !dayUnit.isDPO();

        if (showResp == null) {
            return allowEmpty ? "" : null;
        }
        if (dayUnit.isLate) {
            // 对于推迟期，按当前周期
            maxCycleNum = cycleNum;
        }
        // 是否是历史周期
        boolean previous = cycleNum < maxCycleNum;
        // `当前周期`则不标为历史周期样式。
        if (previous && DateUtil.getDayInterval(DateUtil.stringToDate(showResp.cycleEnd), nowDayDate) < 0) {
            previous = false;
        }

        AppLog.devLog(String.format("是否历史周期: %s , 用户当前的周期: %s , 查看的日期: %s , showResp: %s", previous, maxCycleNum, DateUtil.getYYMMDDStr(dayUnit.date), showResp));


        String temp = String.format("cycleNumber=%d&recentCycleNumber=%d&startDate=%s&endDate=%s&previous=%s&isFollicularPhase=%s", cycleNum, recentCycleNumber, showResp.getCycleTime(true), showResp.getCycleTime(false), previous, isFollicularPhase);
        CycleColorResp.ColorItemDTO colorItem = showResp.getColorItem();
        if (colorItem != null) {
            temp += String.format("&lh=%s&bbt=%s&cycleColor=%s", colorItem.getLh(), colorItem.getBbt(), colorItem.getCycleColor());
        }

        if (dayUnit.isLate) {
            temp += "&predicated=true&dayslate=" + dayUnit.lateDay;
        }
        // Checked after the late suffix is appended, so a predicted future cycle returns "" even
        // when the day is late.
        if (showResp.predicated && futureData) {
            return "";
        }
        return temp;
    }


    public CalendarBannerResp getBannerResp(String page) {
        // Returns the first entry whose page matches exactly. Null entries are skipped, and an
        // empty page or list gives null.
        if (!TextUtils.isEmpty(page) && bannerRespList != null && !bannerRespList.isEmpty()) {
            for (CalendarBannerResp resp : bannerRespList) {
                if (resp != null) {
                    if (TextUtils.equals(resp.bannerPage, page)) {
                        return resp;
                    }
                }
            }
        }
        return null;
    }

    public String getBeginCycle(String currentDate) {
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        // The first 10 characters are taken as the date part. A shorter string throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        String timeStr = DateUtil.getDate12(currentDate.substring(0, 10));
         return cycleStartAndEnd.getCycleStartAndEnd(timeStr).getCycleStartDate();
    }


    public boolean getCycleConfirm(String currentDate, int cycleNumber) {
        AlgCycleDao cycleDao = DBManager.getDaoInstance().getAlgCycleDao();
        String currentCycleDate = currentDate;
        // Cycle 1 is matched on the given date itself. Any other cycle is matched on the start
        // date of the cycle containing that date.
        if (cycleNumber != 1) {
            currentCycleDate = getBeginCycle(currentCycleDate);
        }
        List<AlgCycle> cycles = cycleDao.queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.eq(currentCycleDate)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        // True only when exactly one row matches. Both no match and duplicate matches give false.
        return cycles != null && cycles.size() == 1;

    }

    public Btrecord getBtrecord() {
        return btrecord;
    }

}

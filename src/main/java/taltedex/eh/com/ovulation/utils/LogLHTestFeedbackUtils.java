/*
 * Decides which feedback popup, if any, follows a saved test strip, and opens it as a Flutter
 * dialog. init loads the user's cycles and newest LH-type strip into the singleton.
 * setCurrentTestStrip loads the strip just saved, and showFeedbackDialog routes it by strip type
 * to a check method that returns a ReactionBean, or null for no popup. HCG, PDG and FSH strips are
 * matched against stored cycle windows, today's strips and show-once markers kept in AppSp. LH
 * strips are matched against the day's cycle phase from CycleDayRecordUtil and an intercourse
 * record. showFeedbackDialog clears the current strip after any run that passes its activity
 * check, so setCurrentTestStrip has to be called again before the next dialog.
 */
package taltedex.eh.com.ovulation.utils;

import android.app.Activity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Holds per-user state between calls: the cycle list and last LH strip loaded by init, the strip
 * under review, and pending show-once values that are written to AppSp only after a dialog
 * decision.
 */
public class LogLHTestFeedbackUtils {

    /**
     * Carries the popup fields handed to the Flutter dialog. A null or empty title means no dialog
     * is opened, so any branch that sets no title suppresses the popup.
     */
    public static class ReactionBean {
        public int type;
        public String title;
        public String content;
        public String buttonText;
        public String buttonLink;

        public ReactionBean(int type){
            this.type = type;
        }

        @Override
        public String toString() {
            // Used only for the debug log written just before navigation.
            return "ReactionBean{" +
                    "type=" + type +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", buttonLink='" + buttonLink + '\'' +
                    '}';
        }
    }

    private LogLHTestFeedbackUtils() {
    }

    private static volatile LogLHTestFeedbackUtils instance;

    /**
     * Double-checked locking singleton; the volatile field keeps another thread from seeing a
     * partly constructed instance.
     */
    public static LogLHTestFeedbackUtils getInstance() {
        if (instance == null) {
            synchronized (LogLHTestFeedbackUtils.class) {
                if (instance == null) {
                    instance = new LogLHTestFeedbackUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Strip type codes compared against TestStrip.getType(). LH and LH-semi (1 and 4) fall through
     * to the cycle-phase logic, 5 is ignored, and 2, 3 and 6 each have their own check.
     */
    private final int LHTYPE = 1;
    private final int PDGTYPE = 2;
    private final int HCGTYPE = 3;
    private final int LHSEMITYPE = 4;
    private final int OTHERTYPE = 5;
    private final int FSH = 6;

    /**
     * Threshold in milliseconds, parsed once when the singleton is built. Cycle dates below it are
     * treated as unset and replaced by a fallback.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * AppSp key holding the last FSH outcome that produced a popup, in the form stripId_result.
     */
    private String fshShowKey = "fsh_show_tip";
    /**
     * Pending FSH key computed by checkFSHTest. It is saved only when setFSHIsShow is called,
     * which showFeedbackDialog does not do.
     */
    private String fshShowValue = "";
    /**
     * Pending HCG show date, the noon-normalized test date, set by checkHCGTest and persisted by
     * setHCGIsShow after the dialog is requested.
     */
    private String hcgShowValue = "";
    /**
     * One day in milliseconds: 3600 * 24 * 1000 = 86,400,000, which fits in int before being
     * widened to long.
     */
    private final long DAY_TIME = 3600 * 24 * 1000;

    /**
     * Newest non-deleted LH or LH-semi strip as of the last init; LH feedback is refused for a
     * strip that is not newer than it.
     */
    private TestStrip lastTestStrip;
    private TestStrip currentTestStrip;
    /**
     * Ordered by cycle number descending, so index z - 1 holds the cycle that follows the one at
     * index z.
     */
    private List<AlgCycle> allAlgCycleList;//所有周期

    /**
     * Must run before showFeedbackDialog: checkFSHTest iterates allAlgCycleList without a null
     * check, and the LH path reads lastTestStrip. Both are snapshots that stay stale until init
     * runs again.
     */
    public void init(){
        getCycleList();
        getLastTestStripe();
    }

    private void getLastTestStripe(){
        // Reset first so that, when no strip matches, a strip from an earlier query is not kept.
        lastTestStrip = null;
        // Newest by Test_date among the user's non-deleted strips of type 1 or 4; limit(1) returns
        // at most one row.
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .or(TestStripDao.Properties.Type.eq(LHTYPE),
                                TestStripDao.Properties.Type.eq(LHSEMITYPE)))
                .orderDesc(TestStripDao.Properties.Test_date)
                .limit(1)
                .build()
                .list();
        if (list != null && !list.isEmpty()) {
            lastTestStrip = list.get(0);

        }
    }

    private void getCycleList(){
        // Keeps the user's non-deleted cycles, excluding cycle number -100 and ovulation record
        // basis "-99".
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)
                        , AlgCycleDao.Properties.Cyc_number.notEq(-100)
                        , AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")
                        , AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number);

        allAlgCycleList = queryBuilder.list();

    }

    /**
     * Looks up the saved strip by id. If none is found, the previous currentTestStrip is left in
     * place. PDG, HCG and FSH strips open their feedback immediately. Other types only set the
     * strip, and no dialog opens here.
     */
    public void setCurrentTestStrip(Activity activity, String stripId, int stripType) {
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Strip_id.eq(stripId))
                .list();
        if(list != null && !list.isEmpty()){
            currentTestStrip = list.get(0);
        }
        if (stripType == PDGTYPE || stripType == HCGTYPE || stripType == FSH) {
            showFeedbackDialog(activity);
        }
    }

    private void setCurrentTestStripInfoNull(){
        currentTestStrip = null;
    }

    /**
     * Writes the pending FSH key even when it is empty, then clears it, so a second call in a row
     * stores an empty string.
     */
    public void setFSHIsShow(){
        AppSp.getInstance().saveStringKeyValue(fshShowKey, fshShowValue);
        fshShowValue = "";
    }

    /**
     * Writes only when a value is pending, so an extra call cannot overwrite the stored HCG date
     * with an empty string.
     */
    public void setHCGIsShow(){
        if (!TextUtils.isEmpty(hcgShowValue)) {
            AppSp.getInstance().saveHcgShowTipDate(hcgShowValue);
            hcgShowValue = "";
        }
    }

    /**
     * Synchronized so that concurrent calls cannot interleave on the shared current strip and
     * pending values. Returns early, without clearing the strip, when the activity is null,
     * finishing or destroyed.
     */
    public synchronized void showFeedbackDialog(final Activity activity) {

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ReactionBean reactionBean = getCurrentLHTestFeedback(activity);

        // The title doubles as the show flag: a branch that sets no title still returns a bean,
        // but nothing opens.
        if (reactionBean != null && !TextUtils.isEmpty(reactionBean.title)) {
            AppLog.d("试纸录入反馈："+reactionBean.toString() );
            // Passes every bean field to the Flutter route; button fields stay null for branches
            // that set no button.
            FlutterPage.openFlutterPage("testInputFeedBackDialog")
                    .withInt("type",reactionBean.type)
                    .withString("title", reactionBean.title)
                    .withString("content", reactionBean.content)
                    .withString("buttonText", reactionBean.buttonText)
                    .withString("buttonLink", reactionBean.buttonLink)
                    .navigation(activity);
            // The HCG date is stored only after navigation was requested, so a suppressed popup
            // does not use up that day's HCG slot.
            if(reactionBean.type == HCGTYPE){
                setHCGIsShow();
            }
        }
        // Cleared whether or not a dialog opened, so the same strip cannot trigger feedback twice
        // without another setCurrentTestStrip.
        setCurrentTestStripInfoNull();
    }

    /**
     * Builds FSH feedback only when the strip's outcome has not been shown before and its test
     * date falls inside a regular cycle window. The outcome key is the strip id plus the result
     * code, so re-saving the same strip with a changed result counts as new.
     */
    private ReactionBean checkFSHTest(Activity activity, TestStrip checkTestStrip){
        boolean lhResult = false;
        boolean isOnlyOneTest = false;
        int testResult = 0;
        // testResult stays 0 when both C values are 0. A value of 1 in either result field is
        // checked before 2, so Result 2 with AutoResult 1 gives 1.
        if(currentTestStrip.getAutoC() != 0 || currentTestStrip.getManualC() !=0){
            if (currentTestStrip.getResult() == 1
                    || currentTestStrip.getAutoResult() == 1) {
                testResult = 1;
            } else if (currentTestStrip.getResult() == 2
                    || currentTestStrip.getAutoResult() == 2) {
                testResult = 2;
            }
        }
        lhResult = testResult == 1;
        // Example: strip id s7 with result 1 gives s7_1; if AppSp already holds s7_1, the popup is
        // skipped.
        fshShowValue = checkTestStrip.getStrip_id()+"_"+testResult;
        String fshShowSpValue = AppSp.getInstance().getStringValue(fshShowKey, null);
        if(fshShowValue.equals(fshShowSpValue)){
            return null;
        }
        // Walks cycles from the highest number down and considers only regular cycles (type 1).
        // The first window that contains the strip decides the outcome.
        for (int z = 0; z < allAlgCycleList.size(); z++) {
            AlgCycle algCycle = allAlgCycleList.get(z);
            if (algCycle.getCyc_type() == 1) {//正常周期
                long startDate = 0;
                long nextStartDate = 0;
                startDate = DateUtil.stringDateToLong(algCycle
                        .getCyc_menstruation_start_confirm());
                // A confirmed start below illState counts as missing, and the forecast start is
                // used instead.
                if (startDate < illState) {
                    startDate = DateUtil.stringDateToLong(algCycle
                            .getCyc_menstruation_start_forecast());
                }
                // 小于生效时间，return
                if (startDate < illState) {
                    // Stops the whole scan at the first regular cycle with no usable start, rather
                    // than skipping that cycle.
                    break;
                }
                // The window ends one day before the following cycle's start: a next start of T
                // gives T - 86,400,000 ms. The highest-numbered cycle (z == 0) has no follower and
                // uses its own Cyc_end.
                if (z > 0) {
                    AlgCycle nextAlgCycle = allAlgCycleList.get(z - 1);
                    nextStartDate = DateUtil
                            .stringDateToLong(nextAlgCycle
                                    .getCyc_menstruation_start_confirm())
                            - DAY_TIME;
                    if (nextStartDate < illState) {
                        nextStartDate = DateUtil
                                .stringDateToLong(nextAlgCycle
                                        .getCyc_menstruation_start_forecast())
                                - DAY_TIME;
                    }
                }
                // Also reached when the following cycle has neither a usable confirmed start nor a
                // usable forecast start.
                if (nextStartDate < illState) {
                    nextStartDate = DateUtil.stringDateToLong(algCycle
                            .getCyc_end());
                }
                // Both ends are normalized through DateUtil.getStartDate and getEndDate before the
                // comparison.
                startDate = DateUtil.stringDateToLong(DateUtil
                        .getStartDate(startDate));
                nextStartDate = DateUtil.stringDateToLong(DateUtil
                        .getEndDate(nextStartDate));

                long stripTime = DateUtil
                        .stringDateToLong(checkTestStrip.getTest_date());
                // Inclusive on both ends, so a strip on either bound of the window matches.
                if (startDate <= stripTime && stripTime <= nextStartDate) { //同周期
                    int stripType = checkTestStrip.getType();
                    List<TestStrip> todayTestList;
                    // A result of 1 counts today's strips of this type with result 1; any other
                    // result counts today's strips with result 2. Exactly one match means this is
                    // the only such test. The lists use today's date, not the strip's test date.
                    if (lhResult) {
                        todayTestList = getTodayNegTestList(stripType);
                    }else{
                        todayTestList = getTodayPosTestList(stripType);
                    }
                    if(todayTestList != null && todayTestList.size()==1){
                        isOnlyOneTest = true;
                    }
                    AppLog.devLog("只有一条数据: "+isOnlyOneTest);

                    // Result 1 gives the congratulation title with first or repeat tips. Any other
                    // result, including 0, gives the schedule-test title or the repeat title.
                    ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
                    reactionBean.type = checkTestStrip.getType();
                    int eventId;
                    if (lhResult) {
                        reactionBean.title = activity.getResources().getString(AppResources.string.tests_congratulations);
                        if(isOnlyOneTest){
                            eventId = 1;
                            reactionBean.content = activity.getResources().getString(AppResources.string.tests_fsh_first_negative_tips);
                        }else {
                            eventId = 2;
                            reactionBean.content = activity.getResources().getString(AppResources.string.tests_fsh_n_negative_tips);
                        }
                    }else {
                        if(isOnlyOneTest){
                            eventId = 3;
                            reactionBean.title = activity.getResources().getString(AppResources.string.tests_fsh_schedule_test_title);
                            reactionBean.content = activity.getResources().getString(AppResources.string.tests_fsh_first_positive_tips);
                        }else {
                            eventId = 4;
                            reactionBean.title = activity.getResources().getString(AppResources.string.tests_fsh_n_positive_title);
                            reactionBean.content = activity.getResources().getString(AppResources.string.tests_fsh_n_positive_tips);
                        }
                    }
                    String.valueOf(eventId);
                    // A lone test offers the reminders page; repeated tests offer the
                    // ask-an-expert page.
                    if (isOnlyOneTest) {
                        reactionBean.buttonText = activity.getResources().getString(AppResources.string.reminder_set_a_reminder);
                        reactionBean.buttonLink = "https://app.example/inapp/reminders";
                    }else{
                        reactionBean.buttonText = activity.getResources().getString(AppResources.string.ask_expert_ask_an_expert);
                        reactionBean.buttonLink = "https://app.example/inapp/askexpert";
                    }
                    return reactionBean;
                }
            }
        }

        // Null when no regular cycle window contains the strip or the scan stopped early.
        return null;
    }

    /**
     * Shows HCG feedback at most once per test day. The day must differ from the stored HCG date.
     * The strip must also be the only entry in today's list of its type with Result or AutoResult
     * 2, and its own manual Result must be 2.
     */
    private ReactionBean checkHCGTest(Activity activity, TestStrip checkTestStrip) {
        // Noon-normalized test date; the same form is stored as the HCG show date, so the two can
        // be compared as strings.
        String date12 = DateUtil.getDate12(checkTestStrip.getTest_date());

        if(checkCanShowHCGPos(date12)){
            List<TestStrip> todayPosTestList = getTodayPosTestList(checkTestStrip.getType());
            if(todayPosTestList != null){
                AppLog.d("HCG阳性试纸数量："+todayPosTestList.size());
                if (todayPosTestList.size() == 1
                        && checkTestStrip.getResult() == 2
                        && checkTestStrip.getStrip_id().equals(todayPosTestList.get(0).getStrip_id())) {
                    // Marked pending here; showFeedbackDialog persists it once the dialog is
                    // requested.
                    hcgShowValue = date12;
                    return getHCGReactionBean(activity,checkTestStrip);
                }
            }
        }

        return null;
    }

    /**
     * True when nothing is stored yet or the stored date differs from testDate; an equal string
     * blocks the popup.
     */
    private boolean checkCanShowHCGPos(String testDate) {
        String hcgPos = AppSp.getInstance().getHcgShowTipDate();

        if (TextUtils.isEmpty(hcgPos)) {
            return true;
        }

        return !testDate.equals(hcgPos);
    }

    /**
     * Today's strips of the given type whose Result or AutoResult is 2, newest first. The day
     * bounds come from replacing 12:00:00 in today's noon timestamp with 00:00:00 and 23:59:59.
     * between then compares the stored Test_date strings against those bounds.
     */
    private List<TestStrip> getTodayPosTestList(int type) {

        String date = DateUtil.getDate12();

        return DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(type))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .or(TestStripDao.Properties.AutoResult.eq(2),
                                TestStripDao.Properties.Result.eq(2)))
                .where(TestStripDao.Properties.Test_date.between(date.replace("12:00:00", "00:00:00"), date.replace("12:00:00", "23:59:59")))
                .orderDesc(TestStripDao.Properties.Test_date)
                .list();

    }
    /**
     * Same query as getTodayPosTestList, but matching result value 1.
     */
    private List<TestStrip> getTodayNegTestList(int type) {

        String date = DateUtil.getDate12();

        return DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(type))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .or(TestStripDao.Properties.AutoResult.eq(1),
                                TestStripDao.Properties.Result.eq(1)))
                .where(TestStripDao.Properties.Test_date.between(date.replace("12:00:00", "00:00:00"), date.replace("12:00:00", "23:59:59")))
                .orderDesc(TestStripDao.Properties.Test_date)
                .list();
    }

    /**
     * Gives PDG feedback for a strip that lies inside a regular cycle window and at least one full
     * day after that cycle's ovulation start.
     */
    private ReactionBean checkPDGTest(Activity activity, TestStrip checkTestStrip) {

        //判断是否是主动排卵试纸 和 排卵后验证试纸
        //主要判断试纸日期在下次姨妈来的前一天 和排卵日+1天内
        if (allAlgCycleList == null || allAlgCycleList.isEmpty()) {
            return null;
        }

        long tDate = DateUtil.stringDateToLong(checkTestStrip.getTest_date());
        // Uses the same cycle-window rules as checkFSHTest. If the containing window fails a later
        // condition, the loop keeps scanning lower-numbered cycles.
        for (int z = 0; z < allAlgCycleList.size(); z++) {
            AlgCycle algCycle = allAlgCycleList.get(z);
            if (algCycle.getCyc_type() == 1) {// 正常周期
                long startDate = 0;
                long nextStartDate = 0;
                startDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                if (startDate < illState) {
                    startDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                }
                // 小于生效时间，return
                if (startDate < illState) {
                    break;
                }
                if (z > 0) {
                    AlgCycle nextAlgCycle = allAlgCycleList.get(z - 1);
                    nextStartDate = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm()) - DAY_TIME;
                    if (nextStartDate < illState) {
                        nextStartDate = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast()) - DAY_TIME;
                    }
                }
                if (nextStartDate < illState) {
                    nextStartDate = DateUtil.stringDateToLong(algCycle.getCyc_end());
                }
                startDate = DateUtil.stringDateToLong(DateUtil.getStartDate(startDate));
                nextStartDate = DateUtil.stringDateToLong(DateUtil.getEndDate(nextStartDate));
                // 同周期的情况下
                if (startDate <= tDate && tDate <= nextStartDate) {
                    // 获取排卵日
                    long ovuDate = DateUtil.stringDateToLong(DateUtil.getStartDate(algCycle.getCyc_ovulation_user_record()));
                    // The ovulation date falls back from the user record to the confirmed value,
                    // then to the forecast value, whenever the previous one is at or below
                    // VALID_TIME_MILLISECOND.
                    if (ovuDate <= MemData.VALID_TIME_MILLISECOND) {
                        ovuDate = DateUtil.stringDateToLong(DateUtil.getStartDate(algCycle.getCyc_ovulation_confirm()));
                    }
                    if (ovuDate <= MemData.VALID_TIME_MILLISECOND) {
                        ovuDate = DateUtil.stringDateToLong(DateUtil.getStartDate(algCycle.getCyc_ovulation_forecast()));
                    }
                    if (ovuDate > MemData.VALID_TIME_MILLISECOND) {
                        // Example: an ovulation start O accepts strips tested at O + 86,400,000 ms
                        // or later, so a strip tested on the ovulation day itself gets no popup.
                        if(ovuDate+DAY_TIME <= tDate) {
                            // Any positive code passes here, but only 1 and 2 set a title, so
                            // other codes end with no dialog. A 2 in either field wins over a 1.
                            if (checkTestStrip.getResult() > 0
                                    || checkTestStrip.getAutoResult() > 0) {
                                ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
                                reactionBean.type = checkTestStrip.getType();
                                if (checkTestStrip.getResult() == 2
                                        || checkTestStrip.getAutoResult() == 2) {
                                    reactionBean.title = activity.getResources().getString(AppResources.string.tests_congratulations);
                                    reactionBean.content = activity.getResources().getString(AppResources.string.tests_pdg_initiative_popup_tip);
                                } else if (checkTestStrip.getResult() == 1
                                        || checkTestStrip.getAutoResult() == 1) {
                                    // The reminder button is added only when
                                    // UserInfoSp.isHavePDGReminder() is true; the title and
                                    // content are set either way.
                                    if(UserInfoSp.getInstance().isHavePDGReminder()){
                                        reactionBean.buttonText = activity.getResources().getString(AppResources.string.reminder_set_a_reminder);
                                        reactionBean.buttonLink = "https://app.example/inapp/reminders";
                                    }
                                    reactionBean.title = activity.getResources().getString(AppResources.string.common_do_not_worry);
                                    reactionBean.content = activity.getResources().getString(AppResources.string.tests_pdg_negative_popup_tip);
                                }
                                return reactionBean;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counts the user's non-deleted strips with this strip id and returns true when there are
     * none.
     */
    private boolean checkIsSaveNewTest(TestStrip checkTestStrip) {

        long count = DBManager.getDaoInstance().getTestStripDao()
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Strip_id.eq(checkTestStrip.getStrip_id()))
                .count();

        return count == 0;
    }

    /**
     * Every qualifying HCG strip gets the same congratulation and pregnancy-tracking texts.
     */
    private ReactionBean getHCGReactionBean(Activity activity, TestStrip testStrip) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        reactionBean.type = testStrip.getType();
        reactionBean.title = getText(activity, AppResources.string.tests_congratulations);
        reactionBean.content = getText(activity, AppResources.string.tests_track_pregancy_tips);
        return reactionBean;
    }

    /**
     * Routes the current strip by type. For LH-type strips it narrows through a chain of filters
     * before choosing a phase-specific bean. Each filter returns null to suppress the popup. Order
     * matters: the no-cycle bean is returned before the today and newest checks run.
     */
    private ReactionBean getCurrentLHTestFeedback(Activity activity) {

        // A strip without a test date cannot be placed in a cycle, so it gets no feedback.
        if (currentTestStrip == null || currentTestStrip.getTest_date() == null) {
            AppLog.d("当前试纸为空");
            return null;
        }

        //试纸不是LH类型 不出弹窗
        if (currentTestStrip.getType() == OTHERTYPE) {
            AppLog.d("当前试纸为other");
            currentTestStrip = null;
            return null;
        }

        //HCG
        if (currentTestStrip.getType() == HCGTYPE) {
            AppLog.d("当前试纸为HCG");
            return checkHCGTest(activity,currentTestStrip);
        }

        //PDG
        if (currentTestStrip.getType() == PDGTYPE) {
            AppLog.d("当前试纸为PDG");
            return checkPDGTest(activity,currentTestStrip);
        }

        if (currentTestStrip.getType() == FSH) {
            AppLog.d("当前试纸为FSH");
            return checkFSHTest(activity,currentTestStrip);
        }

        //V1.78.0 不出弹窗
        if (MemData.newTestHideFeedback()) {
            // When MemData.newTestHideFeedback() is true, no LH or LH-semi strip gets feedback.
            // HCG, PDG and FSH strips are routed before this check and are not affected.
            AppLog.devLog("当前lh试纸不弹出反馈窗口 V1.78.0");
            return null;
        }

        //无测试日期 不处理
        String curDate = currentTestStrip.getTest_date();
        if (TextUtils.isEmpty(curDate)) {
            return null;
        }

        // Stays empty when there is no previous LH strip, which disables the newest-strip check
        // below.
        String lastDate = "";
        if (lastTestStrip != null) {
            lastDate = lastTestStrip.getTest_date();
        }

        // 阴性 阳性 结果
        int testResult = 0; // 1 阴性 2 阳性
        boolean isFuzzy = false; // 模糊
        boolean lhPeak = false; // 是否为峰值

        // Both C values at 0 mark the reading as fuzzy and suppress feedback. Otherwise a 1 in
        // either result field is taken before a 2.
        if (currentTestStrip.getAutoC() == 0 && currentTestStrip.getManualC() == 0) {
            isFuzzy = true;
        } else if (currentTestStrip.getResult() == 1
                || currentTestStrip.getAutoResult() == 1) {
            testResult = 1;
        } else if (currentTestStrip.getResult() == 2
                || currentTestStrip.getAutoResult() == 2) {
            testResult = 2;
        }

        //模糊值 不弹反馈
        if (isFuzzy) {
            return null;
        }

        // A peak is set when either the auto or the manual peak flag equals 1. In every phase
        // builder, a peak selects the same high texts as a result of 2.
        DayUnitDSOutput currentCycleDay =  null;
        DayUnitDSOutput nextDayOutput = null;
        //lh峰值
        if (currentTestStrip.getAutoPeak() == 1 || currentTestStrip.getLhpeak()==1) {
            lhPeak = true;
        } else {
            lhPeak = false;
        }

        // Day outputs of the current cycle; an empty list yields the no-cycle texts.
        List<DayUnitDSOutput> list = CycleDayRecordUtil.getInstance().getCurrentCycleDayUnitDSOutputList();
        //无周期
        if (list == null || list.isEmpty()) {
            return getNoCycleReactionBean(activity);
        }
        String lhTestDate = DateUtil.getDate12(curDate);
        // Finds the day whose noon date matches the strip's noon date; if two days match, the
        // later one wins. The last element is kept as nextDayOutput, and its day-of-cycle is
        // passed as firstDayCD to the luteal and ovulation builders.
        for (int i = 0; i < list.size(); i++) {
            DayUnitDSOutput dayUnitDSOutput = list.get(i);
            long date = dayUnitDSOutput.getDate();
            if (DateUtil.getDate12(date).equals(lhTestDate)) {
                currentCycleDay =  dayUnitDSOutput;
            }

            if(i == list.size() -1){
                nextDayOutput = dayUnitDSOutput;
            }
        }
        //当前周期 获取不到 不应该
        if(currentCycleDay == null){
            // A strip dated outside the current cycle also gets the no-cycle texts, and this
            // happens before the today check.
            return getNoCycleReactionBean(activity);
        }else{
            if(nextDayOutput == null){
                nextDayOutput = currentCycleDay;
            }
        }
        AppLog.d("当前试纸 result：" + testResult + " isPeak:" + lhPeak);
        AppLog.d("currentDayUnitDSOutput：cd:"+currentCycleDay.getDayOfCycle()+" 距离排卵日："+currentCycleDay.homePageOvulation+" getFirstPeakFertilityCD"+currentCycleDay.getFirstPeakFertilityCD());
        AppLog.d("atlastDayUnitDSOutput：cd:"+nextDayOutput.getDayOfCycle()+" 距离排卵日："+nextDayOutput.homePageOvulation+" getFirstPeakFertilityCD"+nextDayOutput.getFirstPeakFertilityCD());

        //非今天
        if(!isSameDay(curDate,DateUtil.getDate12(System.currentTimeMillis()))){
            // Only strips dated today, judged by the first ten characters, continue.
            AppLog.d("非当天试纸");
            return null;
        }

        //不是最后一张试纸
        if(!TextUtils.isEmpty(lastDate) && !isTimeAfter(curDate,lastDate)){
            // Recency is decided by string order, so a current date equal to lastDate is not after
            // it and also returns null.
            AppLog.d("不是最新的");
            return null;
        }

        AppLog.d("当前试纸时间转12点："+lhTestDate);
        // Record_date is matched as an exact string, so the noon-normalized date is passed.
        Btrecord btrecord = getBtrecord(lhTestDate);
        boolean isHaveSex = false;
        // Bit 0 of hadSex marks intercourse: hadSex 3 sets it, 2 does not.
        if(btrecord != null && (btrecord.getHadSex() & 1) > 0){
            isHaveSex = true;
        }
        AppLog.d("isHaveSex："+isHaveSex);

        // Period states 1 to 5 pick the builder. State 2 splits on isDPO into luteal and
        // follicular, and any other state returns null.
        int periodState = currentCycleDay.getPeriodState();
        if(periodState == 1){
            return getPeriodReactionBean(activity, currentCycleDay.isForecastData(), testResult, lhPeak);
        }else if(periodState == 2){
            if(currentCycleDay.isDPO()){
                return getLutealPhaseReactionBean(activity, testResult, lhPeak,nextDayOutput.getDayOfCycle(), currentCycleDay);
            }else{
                return getFollicularPhaseReactionBean(activity, testResult, lhPeak, currentCycleDay);
            }
        }else if(periodState == 3){
            return getHighFertilityReactionBean(activity, testResult, lhPeak, currentCycleDay);
        }else if(periodState == 4){
            return getPeakFertilityReactionBean(activity, testResult, lhPeak, isHaveSex, currentCycleDay);
        }else if(periodState == 5){
            return getOvuReactionBean(activity, testResult, lhPeak, isHaveSex,nextDayOutput.getDayOfCycle(), currentCycleDay);
        }
        return null;
    }

    /**
     * @return 经期反馈
     */
    private ReactionBean getPeriodReactionBean(Activity activity, boolean isF, int testResult, boolean isPeak) {

        // isF, the day's forecast flag, selects the second string set; confirmed days use the
        // first. High texts apply when testResult is 2 or the strip is a peak.
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());

        if (isF) {
            reactionBean.title = getText(activity, testResult == 2 || isPeak ? AppResources.string.tests_period_high_title2 : AppResources.string.tests_period_low_title2);
            reactionBean.content = getText(activity, testResult == 2 || isPeak ? AppResources.string.tests_period_high_content2 : AppResources.string.tests_period_low_content2);
        } else {
            reactionBean.title = getText(activity, testResult == 2 || isPeak ? AppResources.string.tests_period_high_title1 : AppResources.string.tests_period_low_title1);
            reactionBean.content = getText(activity, testResult == 2 || isPeak ? AppResources.string.tests_period_high_content1 : AppResources.string.tests_period_low_content1);
        }
        return reactionBean;
    }

    /**
     * @return 卵泡期反馈
     */
    private ReactionBean getFollicularPhaseReactionBean(Activity activity, int testResult, boolean isPeak, DayUnitDSOutput dayUnitDSOutput) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        // x is the distance in days from the current cycle day to the first peak-fertility day:
        // peak CD 14 and CD 11 give 3. An x of 1 uses the one-day strings. Otherwise x is inserted
        // into the title and the high content, while the low content is fixed.
        int x = Math.abs(dayUnitDSOutput.getFirstPeakFertilityCD() - dayUnitDSOutput.getDayOfCycle());
        if (x == 1) {
            reactionBean.title = getText(activity, testResult == 2 || isPeak ? AppResources.string.tests_follicular_oneday_high_title : AppResources.string.tests_follicular_oneday_low_title);
            reactionBean.content = testResult == 2 || isPeak ? getText(activity, AppResources.string.tests_follicular_oneday_high_content) : getText(activity, AppResources.string.tests_follicular_oneday_low_content);
        } else {
            reactionBean.title = getTextWithNum(activity, testResult == 2 || isPeak ? AppResources.string.tests_follicular_xday_high_title : AppResources.string.tests_follicular_xday_low_title, String.valueOf(x));
            reactionBean.content = testResult == 2 || isPeak ? getTextWithNum(activity, AppResources.string.tests_follicular_xday_high_content, String.valueOf(x)) : getText(activity, AppResources.string.tests_follicular_low_x_day_content);

        }
        return reactionBean;
    }

    /**
     * @return 高受孕期反馈
     */
    private ReactionBean getHighFertilityReactionBean(Activity activity, int testResult, boolean isPeak, DayUnitDSOutput dayUnitDSOutput) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        // Same distance as in the follicular case, but only the high content uses it; a low result
        // gets fixed texts.
        int x = Math.abs(dayUnitDSOutput.getFirstPeakFertilityCD() - dayUnitDSOutput.getDayOfCycle());
        boolean xIs1 = false;
        if (x == 1) {
            xIs1 = true;
        }

        if (testResult == 2 || isPeak) {
            reactionBean.title = getText(activity, AppResources.string.tests_high_fer_high_title);
            reactionBean.content = xIs1 ? getText(activity, AppResources.string.tests_high_fer_high_content_one) : getTextWithNum(activity, AppResources.string.tests_high_fer_high_content, String.valueOf(x));
        } else {
            reactionBean.title = getText(activity, AppResources.string.tests_high_fer_low_title);
            reactionBean.content = getText(activity, AppResources.string.tests_high_fer_low_content);
        }
        return reactionBean;
    }

    /**
     * @return 排卵期反馈
     */
    private ReactionBean getOvuReactionBean(Activity activity,int testResult, boolean isPeak, boolean isHaveSex, int firstDayCD, DayUnitDSOutput dayUnitDSOutput) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        // firstDayCD is the last listed day of the cycle, so x counts days from the current day to
        // it: last CD 29 and CD 16 give 13. With intercourse recorded, an x of 1 swaps in the
        // end-of-cycle tip.
        int x = Math.abs(Math.abs(firstDayCD) - dayUnitDSOutput.dayOfCycle);
        boolean xIs1 = false;
        if (x == 1) {
            xIs1 = true;
        }
        // Forecast days and confirmed days use separate string sets with the same structure.
        if (dayUnitDSOutput.isForecastData()) {
            if (testResult == 2 || isPeak) {
                reactionBean.title = getText(activity, isHaveSex ? AppResources.string.tests_predictovu_highassex_title : AppResources.string.tests_predictovu_highnosex_title);
                reactionBean.content = isHaveSex ? (xIs1 ? getText(activity, AppResources.string.homepage_end_cycle_tip) :
                        getTextWithNum(activity, AppResources.string.tests_predictovu_highhassex_content, String.valueOf(x))) :
                        getText(activity, AppResources.string.tests_predictovu_highnosex_content);
            } else {
                reactionBean.title = getText(activity, AppResources.string.tests_predictovu_low_title);
                reactionBean.content = getText(activity, AppResources.string.tests_predictovu_low_content);
            }
        } else {
            if (testResult == 2 || isPeak) {
                reactionBean.title = getText(activity, isHaveSex ? AppResources.string.tests_confirmovu_highhassex_title : AppResources.string.tests_confirmovu_highnosex_title);
                reactionBean.content = isHaveSex ? xIs1 ? getText(activity, AppResources.string.homepage_end_cycle_tip) :
                        getTextWithNum(activity, AppResources.string.tests_confirmovu_highhassex_content, String.valueOf(x)) :
                        getText(activity, AppResources.string.tests_confirmovu_highnosex_content);
            } else {
                reactionBean.title = getText(activity, AppResources.string.tests_confirmovu_low_title);
                reactionBean.content = getText(activity, AppResources.string.tests_confirmovu_low_content);
            }
        }
        return reactionBean;
    }

    /**
     * @return 巅峰期反馈
     */
    private ReactionBean getPeakFertilityReactionBean(Activity activity, int testResult, boolean isPeak, boolean isHaveSex, DayUnitDSOutput dayUnitDSOutput) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        // Without recorded intercourse, the high content is fixed. With it, x selects the one-day
        // text or the numbered text.
        int x = Math.abs(dayUnitDSOutput.getFirstPeakFertilityCD() - dayUnitDSOutput.getDayOfCycle());
        boolean xIs1 = false;
        if (x == 1) {
            xIs1 = true;
        }
        if (testResult == 2 || isPeak) {
            reactionBean.title = getText(activity, isHaveSex ? AppResources.string.tests_peak_fer_high_has_sex_title : AppResources.string.tests_peak_fer_highnosex_title);
            reactionBean.content = isHaveSex ? xIs1 ? getText(activity, AppResources.string.tests_peak_fer_highhassex_content_one) :
                    getTextWithNum(activity, AppResources.string.tests_peak_fer_highhassex_content_x, String.valueOf(x)) :
                    getText(activity, AppResources.string.tests_peak_fer_highnosex_content);
        } else {
            reactionBean.title = getText(activity, AppResources.string.tests_peak_fer_low_title);
            reactionBean.content = getText(activity, AppResources.string.tests_peak_fer_low_content);
        }
        return reactionBean;
    }

    /**
     * @return 黄体期反馈 (排卵后第1-14天)
     */
    private ReactionBean getLutealPhaseReactionBean(Activity activity, int testResult, boolean isPeak, int firstDayCD, DayUnitDSOutput dayUnitDSOutput) {
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        // y is the absolute homePageOvulation value, read as days past ovulation: -6 gives 6 and
        // selects the 5 to 11 band.
        int y = Math.abs(dayUnitDSOutput.homePageOvulation);
        // x is the distance to the last listed cycle day, as in getOvuReactionBean.
        int x = Math.abs(Math.abs(firstDayCD) - dayUnitDSOutput.dayOfCycle);

        // A y of 0 or above 14 sets no title, so the bean is returned but no dialog opens.
        if (1 <= y && y <= 4) {
            if (testResult == 2 || isPeak) {
                reactionBean.title = getText(activity, AppResources.string.tests_dpo1_4high_title);
                reactionBean.content = getText(activity, AppResources.string.tests_dpo1_4high_content);
            } else {
                reactionBean.title = getText(activity, AppResources.string.tests_dpo1_4low_title);
                reactionBean.content = getText(activity, AppResources.string.tests_dpo1_4low_content);
            }
        } else if (5 <= y && y <= 11) {
            if (testResult == 2 || isPeak) {
                reactionBean.title = getText(activity, AppResources.string.tests_dpo5_11_high_title);
                // When the current day is the last listed cycle day, the end-of-cycle tip replaces
                // the numbered text.
                if (firstDayCD == dayUnitDSOutput.dayOfCycle) {
                    reactionBean.content = getText(activity, AppResources.string.homepage_end_cycle_tip);
                } else {
                    reactionBean.content = getTextWithNum(activity, AppResources.string.tests_dpo5_11_high_content_x, String.valueOf(x));
                }
            } else {
                reactionBean.title = getText(activity, AppResources.string.tests_dpo5_11_low_title);
                reactionBean.content = getText(activity, AppResources.string.tests_dpo5_11_low_content);
            }
        } else if (12 <= y && y <= 14) {
                // In the 12 to 14 band, the title is the same for every result and carries y.
                reactionBean.title = getTextWithNum(activity, AppResources.string.tests_dpo12_14_high_title, String.valueOf(y));
                if (firstDayCD == dayUnitDSOutput.dayOfCycle) {
                    reactionBean.content = getText(activity, AppResources.string.homepage_end_cycle_tip);
                } else {
                    reactionBean.content = getText(activity, AppResources.string.tests_dpo12_14_high_content);
                }
        }
        return reactionBean;
    }

    /**
     * 无周期数据
     */
    private ReactionBean getNoCycleReactionBean(Activity activity){
        // Used when the cycle list is empty or has no day matching the strip's date.
        ReactionBean reactionBean = new ReactionBean(currentTestStrip.getType());
        reactionBean.title = getText(activity, AppResources.string.tests_no_cycle_title);
        reactionBean.content = getText(activity, AppResources.string.tests_no_cycle_content);
        return reactionBean;
    }

    private String getText(Activity activity,int resId){
        return activity.getResources().getString(resId);
    }

    /**
     * Formats the string resource with x as its only argument.
     */
    private String getTextWithNum(Activity activity,int resId,String x){
        return activity.getResources().getString(resId,x);
    }

    /**
     * Plain lexicographic comparison, which orders timestamps correctly only when both strings
     * share the same fixed-width format.
     */
    private boolean isTimeAfter(String time1,String time2){
        return time1.compareTo(time2)>0;
    }

    /**
     * Compares only the first ten characters; a string shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    private boolean isSameDay(String time1,String time2){
        return time1.substring(0, 10).equals(time2.substring(0, 10));
    }

    /**
     * Returns the first record for the user on that exact date string, or null when there is none.
     */
    private Btrecord getBtrecord(String date){
        List<Btrecord> list = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date))
                .build().list();
        if(list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

}

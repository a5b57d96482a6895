/*
 * Decides which stored reminder tasks are due and posts local notifications for them. It runs from
 * three entry points: WorkManager's doWork, the alarm receiver via runReminderCheck (15 minutes
 * early allowed), and the background thread via checkReminders (0 minutes). Each pass refreshes
 * the task list from ReminderModel and checks each task against several gates in turn. These cover
 * the user's chosen date window, which scheduler owns the task type, pregnancy-dependent rules, a
 * one-hour repeat guard, the repeat pattern and a time-of-day window. A task that passes gets a
 * notification, and its execute time is recorded so the next pass skips it.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.taltedex.taltedex.common.biz.third.TransparentActivity;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.biz.utils.NotificationUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderTask;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.datalibrary.enums.RepeatType;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.model.PregnancyModel;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ReminderWorker extends Worker {
    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    /**
     * Entry used by the alarm receiver and doWork; the 15-minute tolerance lets a late-firing
     * alarm or a coarse interval still catch a reminder slightly before its time.
     */
    static void runReminderCheck(Context context) {
        checkReminders(context, 15);
    }
    /**
     * Static synchronized, so the alarm path, WorkManager and the background thread never run a
     * pass at the same time.
     */
    static synchronized void checkReminders(Context context, int executeBeforeTolerance) {
        AppLog.devLog("ReminderWorker: start");
        // The whole loop sits inside this try, so an exception from one task ends the pass for all
        // remaining tasks; the next trigger starts over.
        try {
            try {
                TrackingPauseCoordinator.applyAutoResumeIfDue();
            } catch (Exception e) {
                AppLog.i("ReminderWorker applyAutoResumeIfDue error");
            }
            ReminderModel reminderModel = new ReminderModel();
            // This refresh runs before the list is read, so window and ovulation fields reflect
            // current cycle data.
            reminderModel.changeReminderTaskListByOvuAndPeriod();

            List<ReminderTask> reminderTaskList = reminderModel.getReminderTaskList();
            if (reminderTaskList == null) {
                return;
            }

            // now is taken per task, so every comparison for a task uses one instant.
            for (ReminderTask reminderTask : reminderTaskList) {
                Date now = new Date(); //系统当前时间

                    //获取是否选择了时间段
                    boolean isChooseStartAndEnd = reminderTask.getIsChooseStartAndEnd();
                    //选择了时间段，就要判断当前时间是否在时间段内
                    if(isChooseStartAndEnd && (reminderTask.getStartTime() > now.getTime() || reminderTask.getEndTime() < now.getTime())){
                        continue;
                    }
                //需要提醒的任务类型
                String reminderType = reminderTask.getReminderType();
                AppLog.d("\u9700\u8981\u63d0\u9192\u7684reminder\uff1a" + reminderType);
                // Task types owned elsewhere are skipped here so that two schedulers never notify
                // for the same type.
                if (!ReminderScheduleOwnership.isHandledByLegacyWorker(reminderType)) {
                    continue;
                }
                //判断非普通的任务类型
                boolean isNotNormalType = (!ReminderType.Medication.toString().equals(reminderType) &&
                        !ReminderType.Custom.toString().equals(reminderType) &&
                        !ReminderType.BUMP_PIC.toString().equals(reminderType) &&
                        !ReminderType.BBT.toString().equals(reminderType) &&
                        !ReminderType.PERIOD_START.toString().equals(reminderType) &&
                        !ReminderType.VITAMINS.toString().equals(reminderType) &&
                        !ReminderType.KICK_TRACKER.toString().equals(reminderType) &&
                        !ReminderType.WEIGHT.toString().equals(reminderType)
                );
                //排卵日
                boolean haveOvu = reminderTask.getHaveOvu();
                // An active pregnancy skips only this task; later tasks in the list are still
                // checked.
                if(ReminderType.PERIOD_START.toString().equals(reminderType) && isChooseStartAndEnd){
                    // The user id comes from stored preferences here, not MemData; only the newest
                    // non-deleted pregnancy record by last menstrual period is examined, and it
                    // counts only with state 1.
                    long userId = DataManager.getLongUserPref(context, "user_id");
                    List<PregnancyInfo> infoList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                            .where(PregnancyInfoDao.Properties.User_id.eq(userId))
                            .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                            .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                            .build().list();
                    PregnancyInfo pregnancyInfo = null;
                    if(infoList != null && infoList.size() > 0){
                        PregnancyInfo info = infoList.get(0);
                        if(info.getState() == 1) pregnancyInfo = info;
                    }
                    //已经怀孕了提醒不生效
                    if(pregnancyInfo != null) continue;
                    Date date = new Date(reminderTask.getStartTime());
                    // A start time below MemData.VALID_TIME_MILLISECOND is treated as no predicted
                    // period start.
                    boolean noPeriodStart = date.getTime() < MemData.VALID_TIME_MILLISECOND;
                    //没有预测经期开始，并且用户没有选择经期开始时间
                    if(noPeriodStart){
                        AppLog.d("\u627e\u4e0d\u5230\u9884\u6d4b\u7ecf\u671f\u7684\u5f00\u59cb\u65f6\u95f4\uff0c\u672c\u6b21\u63d0\u9192\u4e0d\u751f\u6548");
                        continue;
                    }
                }
                else if(ReminderType.PDG.toString().equals(reminderType) && isChooseStartAndEnd && haveOvu){
                    // 时间段内已有阳性孕酮测试则不提醒
                    boolean positivePdgTestExitsAtDate = isHaveNegPDGTest(reminderTask.getStartTime(), reminderTask.getEndTime());
                    // isHaveNegPDGTest returns true when a positive test exists, so a positive
                    // result within the task's window suppresses the PdG reminder.
                    if(positivePdgTestExitsAtDate) {
                        continue;
                    }
                } else if(isNotNormalType && isChooseStartAndEnd && !haveOvu){
                    // Any type outside the list above, other than the two handled before (for
                    // example LH, HCG or PdG without ovulation data), is skipped when a window is
                    // set but haveOvu is false.
                    continue;
                }
                // The absolute value means an execute time within one hour on either side of now
                // blocks the task. Example: fired at 08:05, it stays skipped until 09:05, and by
                // then the 30-minute window below has closed, so it fires at most once per day.
                long notifyTime = Math.abs(now.getTime() - reminderTask.getExecuteTime());
                //1小时内不重复提醒
                if (notifyTime < 1000 * 60 * 60) {
                    continue;
                }
                //这个repeatTime是通知时间（包括年月周和日）
                Calendar repeatTimeCal = Calendar.getInstance();
                // Only parts of repeatRemTime are used below: day of month, day of week, hour and
                // minute.
                repeatTimeCal.setTimeInMillis(reminderTask.getRepeatRemTime());
                //当前时间的Calendar
                Calendar nowCal = Calendar.getInstance();
                nowCal.setTime(now);
                //获取该提醒的重复方式
                String repeatType = reminderTask.getRepeatType();
                //按月，而且今天不是repeatTime包含的日，返回
                if(repeatType.equals(RepeatType.Monthly.toString()) && repeatTimeCal.get(Calendar.DAY_OF_MONTH) !=
                        nowCal.get(Calendar.DAY_OF_MONTH)){
                    // Monthly tasks fire only when today's day of month equals the stored one, so
                    // a day 31 reminder is skipped in shorter months.
                    continue;
                }
                //按周，而且今天不是repeatTime包含的周几（周一到周日）
                if (repeatType.equals(RepeatType.Weekly.toString()) && repeatTimeCal.get(Calendar.DAY_OF_WEEK) !=
                        nowCal.get(Calendar.DAY_OF_WEEK)) {
                    continue;
                }
                //不重复，而且属性里的执行时间已经说明被执行过了，不需要再执行
                if(repeatType.equals(RepeatType.NoRepeat.toString()) && reminderTask.getExecuteTime() > 0){
                    // A non-repeating task with any positive execute time has already fired and is
                    // never shown again.
                    continue;
                }
                // 为repeatRemtime关联当天的日历
                Calendar repeatTimeToDayCal = Calendar.getInstance();
                // The calendar starts at now and only hour and minute are replaced, so it is today
                // at the reminder time with the current seconds kept.
                repeatTimeToDayCal.set(Calendar.HOUR_OF_DAY, repeatTimeCal.get(Calendar.HOUR_OF_DAY));
                repeatTimeToDayCal.set(Calendar.MINUTE, repeatTimeCal.get(Calendar.MINUTE));
                // 当前时间应在通知时间之前executeBeforeTolerance分钟到之后30分钟之间
                if(nowCal.getTimeInMillis() >= (repeatTimeToDayCal.getTimeInMillis() - 60000 * executeBeforeTolerance) &&
                        nowCal.getTimeInMillis() <= repeatTimeToDayCal.getTimeInMillis() + 1000*60L*30L){
                    // Example: with a reminder at 08:00 and tolerance 15, checks between 07:45 and
                    // 08:30 pass; with tolerance 0 (thread), only 08:00 to 08:30.
                    if(!checkNotificationByModel(reminderType)) {
                        continue;
                    }
                    // The pause check runs after the time match, so a paused type is skipped
                    // without recording an execute time.
                    if (TrackingPauseCoordinator.shouldBlockReminder(reminderType, UserInfoSp.getInstance().getTaltedexUserId())) {
                        continue;
                    }
                    showNotification(context, reminderTask.getReminderType(), reminderTask.get_id().intValue(), reminderTask.getTitle(), reminderTask.getNotification());
                    // Recording now as the execute time arms the one-hour guard and the NoRepeat
                    // check for later passes.
                    reminderModel.changeExecuteTime(reminderTask, now.getTime());
                    Log.i("ReminderWorker","show");
                }
            }
        } catch (Exception e) {
            // Any failure, including a null repeat type, is only logged, and the method still
            // reaches the end log.
            AppLog.i("ReminderWorker error\uff1a"+e.toString());
        }
        AppLog.devLog("ReminderWorker: end");
    }

    /**
     * With an active pregnancy, LH, BBT, PdG, hCG and period-start reminders are blocked. Without
     * one, kick-tracker, weight and bump-photo reminders are blocked. All other types pass in both
     * cases.
     */
    private static boolean checkNotificationByModel(String reminderType) {
        //怀孕用户不给备孕类提醒，非怀孕用户不给孕期类提醒
        PregnancyInfo pregnancyInfo = getActivePregnancyInfo();
        if(pregnancyInfo != null){
            if(ReminderType.LH.toString().equals(reminderType) ||
                    ReminderType.BBT.toString().equals(reminderType) ||
                    ReminderType.PDG.toString().equals(reminderType) ||
                    ReminderType.HCG.toString().equals(reminderType) ||
                    ReminderType.PERIOD_START.toString().equals(reminderType)) {
                return false;
            }
        } else {
            if(ReminderType.KICK_TRACKER.toString().equals(reminderType) ||
                    ReminderType.WEIGHT.toString().equals(reminderType) ||
                    ReminderType.BUMP_PIC.toString().equals(reminderType)){
                return false;
            }
        }
        return true;
    }

    /**
     * @return 如果当前有效妊娠计划存在直接返回
     */
    private static PregnancyInfo getActivePregnancyInfo() {
        // Only the first record from PregnancyModel is inspected; it counts as active only with
        // state 1.
        List<PregnancyInfo> infoListActive = new PregnancyModel().getPregnancyInfo();
        if(infoListActive != null && infoListActive.size() > 0){
            PregnancyInfo pregnancyInfo = infoListActive.get(0);
            //1 怀孕中
            if(pregnancyInfo.getState() == 1) {
                return pregnancyInfo;
            }
        }
        return null;
    }

    /**
     * @return true时间范围内有阳性孕酮测试，false时间范围内没有阳性孕酮测试
     */
    private static boolean isHaveNegPDGTest(long start, long end) {
        // True means at least one positive PdG test exists in the range, as PositivePdgTestQuery
        // reports.
        return PositivePdgTestQuery.hasPositivePdgIn(start, end);
    }

    /**
     * Maps the reminder type to an in-app destination. The intent depends on the in-memory auth
     * token: a logged-in user goes through TransparentActivity with the destination as an extra,
     * while a logged-out user goes to LoadingPageActivity with a home fallback.
     */
    public static void showNotification(Context context, String reminderType, int requestCode, String title, String notification) {
        String uri = "";
        Intent intent;

        //跳转到对应的模块
        if(ReminderType.BBT.toString().equals(reminderType)){
            uri = "myapp://app.example/inapp/logBBT";
        } else if(ReminderType.LH.toString().equals(reminderType)){
            uri = "myapp://app.example/inapp/testList?testsTab=Easy";
        } else if(ReminderType.PDG.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/testList?testsTab=PdG";
        } else if(ReminderType.KICK_TRACKER.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/kickTrackerV2";
        } else if(ReminderType.BUMP_PIC.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/bumpPicList";
        } else if(ReminderType.HCG.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/testList?testsTab=hCG";
        } else if(ReminderType.PERIOD_START.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/editPeriod?needClose=false";
        } else if(ReminderType.Intercourse.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/logSex";
        } else if(ReminderType.Medication.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/dailyLog";
        } else if(ReminderType.VITAMINS.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/dailyLog";
        } else if(ReminderType.WEIGHT.toString().equals(reminderType)) {
            uri = "myapp://app.example/inapp/myWeight";
        }
        // A logged-in user with an unmapped type still gets a notification; isFromNotification is
        // false and no destination is attached.
        if (!TextUtils.isEmpty(MemData.getAuthToken())) {//用户已登录
            intent = new Intent(context, TransparentActivity.class);
            if (!TextUtils.isEmpty(uri)) {
                intent.putExtra("isFromNotification", true);
                intent.putExtra("deepLink", uri);
            } else {
                intent.putExtra("isFromNotification", false);
            }
        } else {
            if (TextUtils.isEmpty(uri)) {
                uri = "myapp://app.example/inapp/home";
            }
            intent = new Intent(context, LoadingPageActivity.class);
            // CLEAR_TOP with NEW_TASK lets the loading page start from a notification without an
            // existing task and drops activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("link", uri);
        }
        // 统计push来源
        intent.putExtra("v2PushSource", "local_reminder");

        // The task id is the request code, so each task has its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras when the same task fires again.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The request code is also passed as the final argument, so the notification is tied to
        // the same task id.
        NotificationUtils.showNotification(
                context,
                pendingIntent,
                title,
                notification,
                R.mipmap.ic_launcher,
                requestCode);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Always returns success, even when the check logged an error.
        runReminderCheck(getApplicationContext());
        return Result.success();
    }
}

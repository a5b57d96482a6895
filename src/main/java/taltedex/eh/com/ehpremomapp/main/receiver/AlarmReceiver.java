/*
 * Runs on each broadcast and decides, from user state held in MemData, which local notifications
 * to raise. It first checks whether the newest pregnancy record is active, which may raise a
 * one-time prompt. That result then gates most of what follows: the temperature, progesterone and
 * LH reminders, the test-strip hint and the period prompt run only when no active pregnancy is
 * found, while medication reminders always run. Each time-based reminder fires only when its
 * stored time equals the current time string, so it depends on a broadcast arriving at that
 * moment. The strip hint and the period prompt are also stored as Message rows before being
 * pushed.
 */
package taltedex.eh.com.ehpremomapp.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.db.greendao.RemindersDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.view.PeriodCalendarActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class AlarmReceiver extends BroadcastReceiver {


    /**
     * Set on each broadcast from the first pregnancy record: that record when its state is 1,
     * otherwise null. It is left unchanged when the list is null or empty, so it then keeps the
     * value from an earlier broadcast.
     */
    public static PregnancyInfo lastActivePregnancyInfo;
    /**
     * Replaced with MemData's medicine list on every broadcast.
     */
    public static List<MedicineInfo> medicineInfoList = new ArrayList<>();

    /**
     * 通过传来的值预测经期时间看是否需要提示
     */
    private boolean getPeriodTime(int value) {
        // Settings live in a preferences file named after the user id. periodTime holds the date
        // of the last prompt, so at most one prompt fires per DateUtil.getDate12 date.
        SharedPreferences setting=App.getInstance().getSharedPreferences(MemData.userId + "",Context.MODE_PRIVATE);
        String periodTime=setting.getString("periodTime", "");
        int v=getPeriodValue(value);
        String date= DateUtil.getDate12();
        // With cycleLen 28, a value of 8 or 36 reduces to 8 and passes, while 22 does not. The
        // date is stored before returning true.
        if(!periodTime.equals(date) && (v==8 || v==15)){
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("periodTime", date);
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * Subtracts whole cycles of MemData.cycleLen recursively, acting as a remainder for
     * non-negative values. For example, 43 with cycleLen 28 gives 15, and any value below cycleLen
     * comes back unchanged.
     */
    private int getPeriodValue(int value) {
        if(value - MemData.cycleLen >= 0){
            return getPeriodValue(value - MemData.cycleLen);
        }else{
            return value;
        }
    }

    /**
     * The three set*Reminder methods differ only in which show method they call. A reminder is
     * acted on only while its alarm_status is 1, and a fired one-time reminder sets it to 0.
     */
    private void setBBTReminder(Context context, Reminders reminders) {
        String reminder_time = reminders.getReminder_time();
        int reminder_repeat = reminders.getReminder_repeat();
        if (reminders.getAlarm_status() == 1) {
            showBBTReminder(context, reminder_repeat, reminder_time);
        }
    }

    private void setLHReminder(Context context, Reminders reminders) {
        String reminder_time = reminders.getReminder_time();
        int reminder_repeat = reminders.getReminder_repeat();
        if (reminders.getAlarm_status() == 1) {
            showLHReminder(context, reminder_repeat, reminder_time);
        }
    }

    private void setPDGReminder(Context context, Reminders reminders) {
        String reminder_time = reminders.getReminder_time();
        int reminder_repeat = reminders.getReminder_repeat();
        if (reminders.getAlarm_status() == 1) {
            showPDGReminder(context, reminder_repeat, reminder_time);
        }
    }

    /**
     * reminder_repeat is 0 for once, 1 for daily, 2 for weekly and 3 for monthly; any other value
     * shows nothing. Once and daily compare the time part of reminder_time with the current time.
     * Weekly and monthly compare the full current date-time with reminder_time shifted by one or
     * more whole weeks or months, so the broadcast must land on exactly such a minute.
     */
    private void showBBTReminder(Context context, int reminder_repeat, String reminder_time) {
        if (reminder_repeat == 0) {//只提醒一次
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_bbt), 1);
                // After a one-time reminder fires, the database row for this user with type 1 is
                // switched off and given sync type 0 before uploadUnsyncData runs. Later
                // broadcasts then skip it in setBBTReminder. The update goes through
                // DataManager.sendDBRequest rather than running inline.
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        Reminders rems = DBManager.getDaoInstance().getRemindersDao()
                                .queryBuilder()
                                .where(RemindersDao.Properties.User_id.eq(MemData.userId),
                                        RemindersDao.Properties.Type.eq(1))
                                .build()
                                .unique();
                        rems.setAlarm_status(0);
                        rems.setSyncType(0);
                        rems.uploadUnsyncData();
                    }
                });
            }
        } else if (reminder_repeat == 1) {//每天
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_bbt), 1);
            }
        } else if (reminder_repeat == 2) {//一周重复一次
            if (DateUtil.isRepeatDue(reminder_time, false)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_bbt), 1);
            }
        } else if (reminder_repeat == 3) {//一月重复一次
            if (DateUtil.isRepeatDue(reminder_time, true)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_bbt), 1);
            }
        }
    }

    private void showLHReminder(Context context, int reminder_repeat, String reminder_time) {
        if (reminder_repeat == 0) {//只提醒一次
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_lh), 3);
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // Same switch-off as the temperature reminder, but for the type 3 row. LH
                        // notifications also use notification type 3.
                        Reminders rems = DBManager.getDaoInstance().getRemindersDao()
                                .queryBuilder()
                                .where(RemindersDao.Properties.User_id.eq(MemData.userId),
                                        RemindersDao.Properties.Type.eq(3))
                                .build()
                                .unique();
                        rems.setAlarm_status(0);
                        rems.setSyncType(0);
                        rems.uploadUnsyncData();
                    }
                });
            }
        } else if (reminder_repeat == 1) {//每天
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_lh), 3);
            }
        } else if (reminder_repeat == 2) {//一周重复一次
            if (DateUtil.isRepeatDue(reminder_time, false)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_lh), 3);
            }
        } else if (reminder_repeat == 3) {//一月重复一次
            if (DateUtil.isRepeatDue(reminder_time, true)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_lh), 3);
            }
        }
    }

    private void showMedicationReminder(Context context, String name, String time) {
        // The stored time gets ":00" appended, so a match needs DateUtil.currentTime to return
        // exactly that time followed by a zero seconds field. Medication notifications reuse type
        // 3.
        if ((time + ":00").equals(DateUtil.currentTime())) {
            showNotification(context, context.getResources().getString(R.string.util_time_to_take) + " " + name + ".", 3);
        }
    }

    /**
     * Every notification raised through this method goes to NotificationUtil with
     * LoadingPageActivity as its target. Being public and static, it needs no receiver instance.
     */
    public static void showNotification(Context context, String message, int type) {
        NotificationUtil.showNotification(context, message, type, LoadingPageActivity.class);
    }

    private void showPDGReminder(Context context, int reminder_repeat, String reminder_time) {
        if (reminder_repeat == 0) {//只提醒一次
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_pdg), 2);
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // Progesterone reminders are type 2 both in the reminders map and in this
                        // query, and they notify with type 2.
                        Reminders rems = DBManager.getDaoInstance().getRemindersDao()
                                .queryBuilder()
                                .where(RemindersDao.Properties.User_id.eq(MemData.userId),
                                        RemindersDao.Properties.Type.eq(2))
                                .build()
                                .unique();
                        rems.setAlarm_status(0);
                        rems.setSyncType(0);
                        rems.uploadUnsyncData();
                    }
                });
            }
        } else if (reminder_repeat == 1) {//每天
            if (DateUtil.dateGetTime(reminder_time).equals(DateUtil.currentTime())) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_pdg), 2);
            }
        } else if (reminder_repeat == 2) {//一周重复一次
            if (DateUtil.isRepeatDue(reminder_time, false)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_pdg), 2);
            }
        } else if (reminder_repeat == 3) {//一月重复一次
            if (DateUtil.isRepeatDue(reminder_time, true)) {
                showNotification(context, context.getResources().getString(R.string.util_time_to_take_pdg), 2);
            }
        }
    }

    private void showStripHints(Context context) {
        // The hint is saved as a type 4 Message with create and update times in seconds since the
        // epoch. It is then pushed as a notification that opens MainActivity with main_action set
        // to gotoTestStrip.
        Message message = new Message();
        message.setUser_id(MemData.userId);
        String title = context.getString(R.string.util_keep_test_corner_title);
        String content = context.getString(R.string.util_keep_test_corner_content);
        message.setTitle(title);
        message.setContent(content);
        message.setType(4);
        message.setCreate_time(System.currentTimeMillis() / 1000);
        message.setUpdate_time(System.currentTimeMillis() / 1000);
        MessagePushUtil.insertMessage(context, message);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("main_action", "gotoTestStrip");
        // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity when it is already on top, delivering the
        // extra to that instance instead of starting another.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationUtil.pushMessage(context, message.getTitle(), message
                .getContent(), notificationIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check must come first, because every later block except the medication one reads
        // lastActivePregnancyInfo.
        List<PregnancyInfo> pregnancyInfoList = MemData.getPregnancyInfoList();

        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            lastActivePregnancyInfo = pregnancyInfoList.get(0);
            // State 1 counts as active. Any other state clears the field, so the reminder blocks
            // below run.
            if (lastActivePregnancyInfo != null && lastActivePregnancyInfo.getState() == 1) {
                //当结束怀孕时间在一个月内弹出提示
                SharedPreferences pref = context.getSharedPreferences("pregnancy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                String key = MemData.userId + "_pregnancy_" + lastActivePregnancyInfo.getClient_unique_id();
                int amount = pref.getInt(key, 0);
                long nowTime = new Date().getTime() / 1000;
                // 2592000 seconds is 30 days, and nowTime is also in seconds. The test holds
                // whenever the state time is less than 30 days ahead, which includes any time
                // already past. The counter under key, built from user id and pregnancy id, stays
                // above 0 afterwards, so the prompt shows once per record.
                if (amount == 0 && lastActivePregnancyInfo.getState_datetime() - nowTime < 2592000) {
                    editor.putInt(key, amount + 1);
                    editor.commit();
                    showNotification(context, context.getResources().getString(R.string.util_time_pregnancy_last_moth), 2);
                }
            } else {
                lastActivePregnancyInfo = null;
            }

        }

        // Map keys 1, 2 and 3 select the temperature, progesterone and LH reminders, and absent
        // keys are skipped.
        Map<Integer, Reminders> remindersList = MemData.getRemindersList();
        if (lastActivePregnancyInfo == null && remindersList != null) {
            Reminders reminders = remindersList.get(1);//体温提醒
            if (reminders != null) {
                setBBTReminder(context, reminders);
            }

            Reminders reminders2 = remindersList.get(2);//孕酮提醒
            if (reminders2 != null) {
                setPDGReminder(context, reminders2);
            }

            Reminders reminders3 = remindersList.get(3);//黄体生成激素提醒
            if (reminders3 != null) {
                setLHReminder(context, reminders3);
            }
        }

        // 设置药物提醒: 在怀孕时仍然要显示
        medicineInfoList = MemData.getMedicineInfoList();
        // Each enabled medicine's reminderTime is split on commas, so "08:00,20:00" gives two
        // separate time checks. A null or empty string gives none.
        if (medicineInfoList != null && medicineInfoList.size() > 0) {
            for (int i = 0; i < medicineInfoList.size(); i++) {

                if (medicineInfoList.get(i).getReminder()) {
                    String reminderTime = medicineInfoList.get(i).getReminderTime();
                    if (null != reminderTime && reminderTime.length() > 0) {
                        String[] taketimes = reminderTime.split(",");
                        for (int j = 0; j < taketimes.length; j++)
                            showMedicationReminder(context, medicineInfoList.get(i).getName(), taketimes[j]);
                    }
                }
            }
        }


        if (lastActivePregnancyInfo == null) {
            if (MemData.isShowStrip) {
                // The hint needs a count from 0 through 2, a stored last-hint time, isTimes set,
                // and more than 86400000 ms (one day) since that last-hint time.
                if (MemData.showStripTimes <= 2
                        && MemData.showStripTimes >= 0
                        && !TextUtils.isEmpty(MemData.showStripHintsTime)
                        && MemData.isTimes
                        && System.currentTimeMillis() - DateUtil.stringDateToLong(MemData.showStripHintsTime) > 86400000L) {

                    SharedPreferences setting = context.getSharedPreferences("testStrip",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    // The count in the testStrip file under tempID+"D" goes up by one, and today's
                    // date is saved under tempID+"C". Copying both into MemData lets the next
                    // broadcast see them, and once the count reaches 3 the hint stops.
                    int commentTimes = setting.getInt(MemData.tempID + "D", 0);
                    commentTimes = commentTimes + 1;

                    editor.putString(MemData.tempID + "C", DateUtil.getDate());
                    editor.putInt(MemData.tempID + "D", commentTimes);
                    editor.commit();

                    MemData.showStripHintsTime = DateUtil.getDate();
                    MemData.showStripTimes = commentTimes;
                    showStripHints(context);
                }
            }
        }


        // 提示显示周期表的通知
        if(lastActivePregnancyInfo == null && !TextUtils.isEmpty(MemData.lastPeriodStart)) {      // 非怀孕显示经期提示
            // dayInterval is the day gap between the next predicted cycle start and today, and
            // only positive values go on to be tested.
            int dayInterval = DateUtil.getDayInterval(DateUtil.stringToDate(MemData.getNextCycle()), new Date());

            // getPeriodTime receives dayInterval + 1, so with cycleLen 28 a dayInterval of 7, 14,
            // 35 or 42 can prompt, at most once per day.
            if(dayInterval > 0 && getPeriodTime(dayInterval + 1)){

                AppLog.d("提示记录确认经期弹框 " + dayInterval + "-" + MemData.cycleLen);

                Message message = new Message();
                message.setUser_id(MemData.userId);
                String title = context.getResources().getString(R.string.util_forget_log_period);
                String mess = context.getResources().getString(R.string.util_forget_log_period_content);
                message.setTitle(title);
                message.setContent(mess);
                // The prompt is stored as a type 3 Message and pushed with a notification that
                // opens PeriodCalendarActivity.
                message.setType(3);
                message.setCreate_time(System.currentTimeMillis() / 1000);
                message.setUpdate_time(System.currentTimeMillis() / 1000);
                MessagePushUtil.insertMessage(context, message);
                Intent notificationIntent = new Intent(context, PeriodCalendarActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NotificationUtil.pushMessage(context, message.getTitle(), message
                        .getContent(), notificationIntent);
            }
        }
    }
}

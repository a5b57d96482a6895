/*
 * Keeps one local reminder row per type (1, 2 and 3) for the current MemData.userId in the
 * greenDAO Reminders table, and pushes edits to the server's insertReminder endpoint. Every public
 * method hands its work to DataManager.sendDBRequest. initReminderData inserts any missing type
 * with a default time and the alarm off, and saveReminder and switchReminder call it as a fallback
 * when their row is absent. An edit sets syncType to 0, writes the row, calls
 * MemData.initReminders and then builds a one-item InsertReminderReq. uploadToCloud sets syncType
 * to 1 after a 200 reply.
 */
package taltedex.eh.com.profile.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.db.greendao.RemindersDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.InsertReminderReq;
import taltedex.eh.com.datalibrary.http.respModel.InsertReminderResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ReminderModel {
    /**
     * Runs initReminderData inside runInTx, so the three lookups and any inserts commit as one
     * transaction on the DB request path.
     */
    public void initReminder() {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        initReminderData();
                    }
                });
            }
        });
    }

    private void initReminderData() {
        // greenDAO's unique() returns null when no row matches and throws when more than one row
        // has the same user and type, so each lookup expects at most one row per type.
        QueryBuilder<Reminders> builder = DBManager.getDaoInstance().getRemindersDao().queryBuilder();
        Property userIdProperty = RemindersDao.Properties.User_id;
        WhereCondition userCondition = userIdProperty.eq(MemData.userId);
        Property typeProperty = RemindersDao.Properties.Type;
        Reminders breastFeeding = builder
                .where(userCondition, typeProperty.eq(1))
                .build().unique();
        Reminders takeVitamins = DBManager.getDaoInstance().getRemindersDao()
                .queryBuilder()
                .where(userIdProperty.eq(MemData.userId), typeProperty.eq(2))
                .build().unique();
        Reminders pregnancyHealth = DBManager.getDaoInstance().getRemindersDao()
                .queryBuilder()
                .where(userIdProperty.eq(MemData.userId), typeProperty.eq(3))
                .build().unique();
        // Only missing types are inserted, so calling this again leaves existing rows, their times
        // and their alarm states untouched.
        if (breastFeeding == null) {
            final Reminders reminders = new Reminders();
            reminders.setUser_id(MemData.userId);
            reminders.setReminder_id(UUID.randomUUID().toString());
            reminders.setType(1);
            LocalDateTime now = LocalDateTime.now();
            // The default time is today's date at a fixed hour. At 14:35 on any day this yields
            // that same day at 07:00:00 (08:00:00 for type 2, 16:00:00 for type 3), which is then
            // formatted to the stored string.
            LocalDateTime dateTimeDefault = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 7, 0, 0);
            reminders.setReminder_time(DateUtil.getSimpleDateForMeasure(dateTimeDefault.toDate()));
            // New rows start with the alarm off (0) and a fresh random UUID as the reminder id.
            reminders.setAlarm_status(0);
            DBManager.getDaoInstance().getRemindersDao().insert(reminders);
        }
        if (takeVitamins == null) {
            final Reminders reminders = new Reminders();
            reminders.setUser_id(MemData.userId);
            reminders.setReminder_id(UUID.randomUUID().toString());
            reminders.setType(2);
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime dateTimeDefault = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 8, 0, 0);
            reminders.setReminder_time(DateUtil.getSimpleDateForMeasure(dateTimeDefault.toDate()));
            reminders.setAlarm_status(0);
            DBManager.getDaoInstance().getRemindersDao().insert(reminders);
        }
        if (pregnancyHealth == null) {
            final Reminders reminders = new Reminders();
            reminders.setUser_id(MemData.userId);
            reminders.setReminder_id(UUID.randomUUID().toString());
            reminders.setType(3);
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime dateTimeDefault = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 16, 0, 0);
            reminders.setReminder_time(DateUtil.getSimpleDateForMeasure(dateTimeDefault.toDate()));
            reminders.setAlarm_status(0);
            DBManager.getDaoInstance().getRemindersDao().insert(reminders);
        }
        // Called only after all inserts are done, so MemData.initReminders runs against the
        // completed table.
        MemData.initReminders();
    }

    /**
     * Creates the default rows first when the row for this type is missing.
     * The time is formatted on the calling thread before the request is queued.
     */
    public void saveReminder(final Date time, final int type, final int repeatType, boolean isOpen) {
        final String timeStr = DateUtil.getSimpleDateForMeasure(time);
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // This is the same unique() lookup as in initReminderData; a null result means
                // this user has no row of this type yet.
                Reminders reminders = DBManager.getDaoInstance().getRemindersDao().queryBuilder().where(RemindersDao.Properties.User_id.eq(MemData.userId), RemindersDao.Properties.Type.eq(type)).build().unique();
                if (reminders == null) {
                    DBManager.getDaoInstance().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            initReminderData();
                        }
                    });
                    // Queried again because initReminderData has just inserted the missing default
                    // row for this type.
                    reminders = DBManager.getDaoInstance().getRemindersDao().queryBuilder().where(RemindersDao.Properties.User_id.eq(MemData.userId), RemindersDao.Properties.Type.eq(type)).build().unique();
                }
                AppLog.i("already exist reminder type = " + reminders.getType() + " time = " + reminders.getReminder_time() + " repeatType = " + reminders.getReminder_repeat() + " isAlreadyOpen = " + isOpen);
                // The id is read before the update, so the upload bean carries the same
                // reminder_id as the stored row.
                String reminderId = reminders.getReminder_id();
                reminders.setReminder_time(timeStr);
                reminders.setReminder_repeat(repeatType);
                // Saving always turns the alarm on (1) and sets syncType 0, whatever isOpen is;
                // isOpen only decides whether the upload below runs.
                reminders.setAlarm_status(1);
                reminders.setSyncType(0);
                DBManager.getDaoInstance().getRemindersDao().update(reminders);
                AppLog.i(" update already exist reminder type = " + reminders.getType() + " time = " + reminders.getReminder_time() + " repeatType = " + reminders.getReminder_repeat());
                MemData.initReminders();
                // When isOpen is false, the row is saved locally at syncType 0 and no request is
                // sent.
                if (isOpen) {
                    InsertReminderReq insertReminderReq = new InsertReminderReq();
                    insertReminderReq.setAuthToken(MemData.getAuthToken());
                    InsertReminderReq.RemindersBean rb = new InsertReminderReq.RemindersBean();
                    rb.setReminderID(reminderId);
                    rb.setType(type);
                    // Uses the string formatted before queuing, which is the same value just
                    // written to reminder_time.
                    rb.setReminderTime(timeStr);
                    rb.setReminderRepead(repeatType);
                    rb.setAlarmStatus(1);
                    rb.setDeleted(0);
                    List<InsertReminderReq.RemindersBean> list = new ArrayList<>();
                    list.add(rb);
                    insertReminderReq.setReminders(list);
                    uploadToCloud(insertReminderReq, reminders);
                }
            }
        });
    }

    public void switchReminder(final int type, final int status) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // 要做一个兼容旧数据的 防止之前没有初始化默认的reminder记录
                List<Reminders> tableList = DBManager.getDaoInstance().getRemindersDao().queryBuilder().where(RemindersDao.Properties.User_id.eq(MemData.userId), RemindersDao.Properties.Type.eq(type)).orderDesc(RemindersDao.Properties.Id).build().list();
                // Only a missing row triggers the default inserts; an existing row of this type
                // goes straight to the update.
                if (tableList == null || tableList.isEmpty()) {
                    DBManager.getDaoInstance().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            initReminderData();
                        }
                    });
                }

                // Queried again so that any row just inserted is seen. Ordering by Id descending
                // makes get(0) the newest row if duplicates exist, and list() does not throw on
                // them the way the unique() lookups do.
                List<Reminders> list = DBManager.getDaoInstance().getRemindersDao().queryBuilder().where(RemindersDao.Properties.User_id.eq(MemData.userId), RemindersDao.Properties.Type.eq(type)).orderDesc(RemindersDao.Properties.Id).build().list();
                if (list == null || list.isEmpty()) {
                    // For a type other than 1, 2 or 3, initReminderData inserts nothing, so the
                    // method stops here without updating or uploading.
                    return;
                }
                final Reminders reminders = list.get(0);

                reminders.setSyncType(0);
                reminders.setAlarm_status(status);
                // The stored time is passed through DateUtil.updateReminderTime and saved, and
                // that rewritten value is also what the upload bean sends.
                reminders.setReminder_time(DateUtil.updateReminderTime(reminders.getReminder_time()));
                DBManager.getDaoInstance().getRemindersDao().update(reminders);
                MemData.initReminders();
                AppLog.i(" update already exist reminder type = " + reminders.getType() + " time = " + reminders.getReminder_time() + " repeatType = " + reminders.getReminder_repeat());
                // Unlike saveReminder, every switch is uploaded, carrying the new status and the
                // row's existing repeat value.
                InsertReminderReq insertReminderReq = new InsertReminderReq();
                insertReminderReq.setAuthToken(MemData.getAuthToken());
                InsertReminderReq.RemindersBean rb = new InsertReminderReq.RemindersBean();
                rb.setReminderID(reminders.getReminder_id());
                rb.setType(type);
                rb.setReminderTime(reminders.getReminder_time());
                rb.setAlarmStatus(status);
                rb.setDeleted(0);
                rb.setReminderRepead(reminders.getReminder_repeat());
                List<InsertReminderReq.RemindersBean> listForReminder = new ArrayList<>();
                listForReminder.add(rb);
                insertReminderReq.setReminders(listForReminder);
                uploadToCloud(insertReminderReq, reminders);
            }
        });
    }

    /**
     * Only a 200 response is handled. Any other outcome leaves the row at syncType 0. The update
     * writes the same entity instance the caller modified, only while its values still match
     * those that were sent.
     */
    private void uploadToCloud(InsertReminderReq insertReminderReq, final Reminders reminders) {
        // Snapshot of the three uploaded fields, taken at send time and compared again when the
        // reply arrives.
        final Object[] sent = {reminders.getReminder_time(), reminders.getAlarm_status(), reminders.getReminder_repeat()};
        DataManager.sendPostHttpRequest("insertReminder", insertReminderReq, new BaseCallback<InsertReminderResult>() {
            @Override
            protected void on200Resp(InsertReminderResult resp) {
                AppLog.i("upload reminder success");
                // Arrays.equals compares the fields element by element with equals. Suppose this
                // instance's alarm status was sent as 1 and has since been set to 0: the arrays
                // differ, syncType stays 0, and the later edit still counts as unsynced.
                if (Arrays.equals(sent, new Object[]{reminders.getReminder_time(), reminders.getAlarm_status(), reminders.getReminder_repeat()})) {
                    reminders.setSyncType(1);
                    DBManager.getDaoInstance().getRemindersDao().update(reminders);
                }
            }
        });
    }
}

/*
 * Keeps one reminder row per user with a sync flag, and pushes the current user's unsynced rows to
 * the server in a single insertReminder request. uploadUnsyncData copies each queried row into
 * sentList before sending. On a 200 reply, a DB request runs a transaction that reloads each row
 * by id and sets syncType 1 only when the row is still unsynced and sameContent matches its copy.
 * Rows that fail that check keep syncType 0 and go out again on the next call.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.greendao.RemindersDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.InsertReminderReq;
import taltedex.eh.com.datalibrary.http.respModel.InsertReminderResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

@Deprecated
public class Reminders implements BaseTbl {

    private Long id;
    private long user_id;
    private String reminder_id;
    private int type;
    private String reminder_time;
    /**
     * Defaults to 1 on a new object. It is sent as the repeat value and is one of the fields
     * sameContent checks.
     */
    private int reminder_repeat = 1;
    private int alarm_status;
    private int deleted = 0;
    /**
     * 0 means unsynced and is what uploadUnsyncData selects; it becomes 1 only after a matching
     * 200 reply.
     */
    private int syncType = 0;

    /**
     * Copies all nine columns as given; uploadUnsyncData also uses it to copy a row before
     * sending.
     */
    public Reminders(Long id, long user_id, String reminder_id, int type,
                      String reminder_time, int reminder_repeat, int alarm_status,
                      int deleted, int syncType) {
        this.id = id;
        this.user_id = user_id;
        this.reminder_id = reminder_id;
        this.type = type;
        this.reminder_time = reminder_time;
        this.reminder_repeat = reminder_repeat;
        this.alarm_status = alarm_status;
        this.deleted = deleted;
        this.syncType = syncType;
    }

    public Reminders() {
    }

    @Override
    public void uploadUnsyncData() {
        // Both conditions apply: only rows with syncType 0 that belong to MemData.userId.
        final List<Reminders> remindersList = DBManager.getDaoInstance().getRemindersDao().queryBuilder()
                .where(RemindersDao.Properties.SyncType.eq(0))
                .where(RemindersDao.Properties.User_id.eq(MemData.userId))
                .list();

        // A null or empty result only logs and sends nothing.
        if (remindersList != null && remindersList.size() > 0) {
            AppLog.i("found unSynced Reminders! unSynced remindersList.size() = " + remindersList.size());

            // All unsynced rows go in one request with the auth token from MemData; id, user_id
            // and syncType are not put in the beans.
            InsertReminderReq insertReminderReq = new InsertReminderReq();
            insertReminderReq.setAuthToken(MemData.getAuthToken());
            List<InsertReminderReq.RemindersBean> remindersBeans = new ArrayList<>();
            final List<Reminders> sentList = new ArrayList<>();
            for (Reminders r : remindersList) {
                InsertReminderReq.RemindersBean remindersBean = new InsertReminderReq.RemindersBean();
                remindersBean.setReminderID(r.getReminder_id());
                remindersBean.setType(r.getType());
                remindersBean.setReminderTime(r.getReminder_time());
                remindersBean.setReminderRepead(r.getReminder_repeat());
                remindersBean.setAlarmStatus(r.getAlarm_status());
                remindersBean.setDeleted(r.getDeleted());
                remindersBeans.add(remindersBean);
                // A copy rather than the row itself, so the reply is checked against the values as
                // they were when sent, even if the queried object is edited later.
                sentList.add(new Reminders(r.getId(), r.getUser_id(), r.getReminder_id(), r.getType(),
                        r.getReminder_time(), r.getReminder_repeat(), r.getAlarm_status(),
                        r.getDeleted(), r.getSyncType()));
            }
            insertReminderReq.setReminders(remindersBeans);

            // Only on200Resp changes rows. Without it, every row stays at syncType 0 and is sent
            // again on the next call.
            DataManager.sendPostHttpRequest("insertReminder", insertReminderReq, new BaseCallback<InsertReminderResult>() {
                @Override
                protected void on200Resp(InsertReminderResult insertReminderResult) {
                    // The marking runs as a DB request inside one transaction, so all reloads and
                    // updates for a reply commit together.
                    DataManager.sendDBRequest(new DBRequest() {
                        @Override
                        public void dbOperation() {
                            DBManager.getDaoInstance().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    // Each row is reloaded and marked only if it still holds
                                    // the values that were sent. A row changed or removed after
                                    // the query stays unsynced and is sent again later.
                                    for (Reminders sent : sentList) {
                                        Reminders current = DBManager.getDaoInstance().getRemindersDao().load(sent.getId());
                                        // For example, a row sent with alarm_status 1 and changed
                                        // to 0 before the reply fails sameContent and stays at
                                        // syncType 0.
                                        if (current != null && current.getSyncType() == 0 && sameContent(current, sent)) {
                                            current.setSyncType(1);
                                            DBManager.getDaoInstance().getRemindersDao().update(current);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            AppLog.i("Did NOT find any unSynced data when syncing Reminders table, return ...");
        }
    }


    /**
     * Compares the six fields that are sent; id, user_id and syncType are left out. The two
     * strings use Objects.equals, so two nulls match.
     */
    private static boolean sameContent(Reminders a, Reminders b) {
        return a.getType() == b.getType()
                && a.getReminder_repeat() == b.getReminder_repeat()
                && a.getAlarm_status() == b.getAlarm_status()
                && a.getDeleted() == b.getDeleted()
                && Objects.equals(a.getReminder_id(), b.getReminder_id())
                && Objects.equals(a.getReminder_time(), b.getReminder_time());
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getReminder_id() {
        return this.reminder_id;
    }

    public void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }

    public String getReminder_time() {
        return this.reminder_time;
    }

    public void setReminder_time(String reminder_time) {
        this.reminder_time = reminder_time;
    }

    public int getAlarm_status() {
        return this.alarm_status;
    }

    public void setAlarm_status(int alarm_status) {
        this.alarm_status = alarm_status;
    }


    public int getReminder_repeat() {
        return this.reminder_repeat;
    }


    public void setReminder_repeat(int reminder_repeat) {
        this.reminder_repeat = reminder_repeat;
    }


    public int getType() {
        return this.type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public int getDeleted() {
        return this.deleted;
    }


    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }


    public int getSyncType() {
        return this.syncType;
    }


    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }


}

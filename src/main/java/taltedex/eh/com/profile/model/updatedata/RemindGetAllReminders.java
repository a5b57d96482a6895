/*
 * Stores each reminder from the login download as a Reminders row for MemData.userId, stamped with
 * sync type 1. Type, id, repeat, time and alarm status are copied unchanged. A null or empty list
 * is logged and nothing is written.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class RemindGetAllReminders {

    public static void updateReminds(List<AllUserResultData.RemindGetAllRemindersResultBean.RemindersBean> remindersBeanList) {
        if (remindersBeanList != null && remindersBeanList.size() != 0) {
            for (AllUserResultData.RemindGetAllRemindersResultBean.RemindersBean remindersBean : remindersBeanList) {


                // A fresh entity per bean, so no field carries over from the previous reminder.
                // Rows are written one insertOrReplace at a time, in list order.
                Reminders resultReminds = new Reminders();

                resultReminds.setUser_id(MemData.userId);
                resultReminds.setType(remindersBean.getType());//type
                resultReminds.setReminder_id(remindersBean.getReminderId());// reminder id
                resultReminds.setReminder_repeat(remindersBean.getReminderRepeat());// repeat
                resultReminds.setReminder_time(remindersBean.getReminderTime());// 	reminder time
                resultReminds.setAlarm_status(remindersBean.getAlarmStatus());
                resultReminds.setSyncType(1);
                DBManager.getDaoInstance().getRemindersDao().insertOrReplace(resultReminds);
            }
        } else {
            AppLog.e("remindersBeanList == null || remindersBeanList.size() == 0 when download data on login!");
        }

    }
}

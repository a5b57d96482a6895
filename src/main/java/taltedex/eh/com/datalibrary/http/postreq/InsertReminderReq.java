/*
 * Carries a reminder insert request: an auth token plus a list of RemindersBean entries, each
 * filled through setters. Nothing here validates or orders the entries; they stay in the order the
 * caller built them.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

public class InsertReminderReq {
    /**
     * authToken : String
     * reminders : [{}]
     */

    private String authToken;
    private List<RemindersBean> reminders;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public List<RemindersBean> getReminders() {
        return reminders;
    }

    /**
     * Stores the caller's list itself, so entries added to it afterward are also seen through
     * getReminders.
     */
    public void setReminders(List<RemindersBean> reminders) {
        this.reminders = reminders;
    }

    /**
     * One reminder; its int fields start at 0 and its strings at null until set, and no setter
     * checks its value.
     */
    public static class RemindersBean {

        private int type;
        private String reminderTime;
        private int reminderRepead;
        private int alarmStatus;
        private String reminderID;
        /**
         * An int, not a boolean, so any number is accepted; 0 is what an unset entry reads.
         */
        private int deleted;

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getReminderID() {
            return reminderID;
        }

        public void setReminderID(String reminderID) {
            this.reminderID = reminderID;
        }

        public int getReminderRepead() {
            return reminderRepead;
        }

        public void setReminderRepead(int reminderRepead) {
            this.reminderRepead = reminderRepead;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

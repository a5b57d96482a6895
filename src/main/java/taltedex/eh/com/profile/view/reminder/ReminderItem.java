/*
 * Row model for the reminder list. Identity is the id alone: equals and hashCode ignore name,
 * time, state and data, so lookups such as indexOf treat an updated copy as the same reminder.
 */
package taltedex.eh.com.profile.view.reminder;

public class ReminderItem {

    private final String id;
    private final String reminderName;
    /**
     * May be null for a reminder with no time yet. The row then hides the time, and switching it
     * on opens the editor.
     */
    private final String reminderTime;
    private final String reminderTimezone;
    /**
     * Set only by the constructor and there is no setter, so a changed on/off state needs a new
     * item.
     */
    private boolean reminderOn;
    /**
     * Not set by the constructor, so it starts false until the screen stamps the permission state
     * on it. The row view reads it to decide whether switching on is allowed.
     */
    private boolean enableSwitch;

    /**
     * Opaque payload kept with the item; in this class only toString reads it.
     */
    private Object data;

    public ReminderItem(
            String id,
            String reminderName,
            String reminderTime,
            String reminderTimezone,
            boolean reminderOn,
            Object data) {
        this.id = id;

        this.reminderName = reminderName;
        this.reminderTime = reminderTime;
        this.reminderTimezone = reminderTimezone;
        this.reminderOn = reminderOn;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReminderItem that = (ReminderItem) o;
        return java.util.Objects.equals(id, that.id);
    }

    public Object getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getReminderName() {
        return reminderName;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public String getReminderTimezone() {
        return reminderTimezone;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id);
    }

    public boolean isEnableSwitch() {
        return enableSwitch;
    }

    public boolean isReminderOn() {
        return reminderOn;
    }

    public void setEnableSwitch(boolean enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    @Override
    public String toString() {
        return "ReminderItem{" +
                "id='" + id + '\'' +
                ", reminderName='" + reminderName + '\'' +
                ", reminderTime='" + reminderTime + '\'' +
                ", reminderTimezone='" + reminderTimezone + '\'' +
                ", reminderOn=" + reminderOn +
                ", enableSwitch=" + enableSwitch +
                ", data=" + data +
                '}';
    }
}

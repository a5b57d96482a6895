/*
 * Carries one reminder's time string and title for PillReminderAdapter, which shows the title
 * unchanged and formats the time through Clock24Util.
 */
package taltedex.eh.com.home.bean;

public class PillReminderBean {

    /**
     * 时间
    */
    private String timeStr;
    /**
     * 标题
     * */
    private String title;

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

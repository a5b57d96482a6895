/*
 * Holds a campaign id and a notification id, both long, for a notification click request; with no
 * constructor declared, an id left unset reads 0.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class ClickNotificationReq {
    private long campaignId;
    private long notificationId;

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}

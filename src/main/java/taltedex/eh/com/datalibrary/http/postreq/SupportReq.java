package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

/**
 * A support feedback: what the user wrote and picked, who sent it from which app and device, and
 * where the uploaded log and database files went (or why they failed).
 */
public class SupportReq {

    private String type;
    private String feedback;
    private String product;
    private String issue;
    private String appVersion;
    private String contact;
    private String platform;
    private String feedDate;
    private String authToken;
    private String homePageVersion;
    private List<String> pictures;
    public String logFile;
    public String logFilePassword;
    public String databaseFile;
    public String databasePassword;
    public String reason;

    public String getFeedback() {
        return feedback;
    }

    public String getIssue() {
        return issue;
    }

    public String getProduct() {
        return product;
    }

    public String getType() {
        return type;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFeedDate(String feedDate) {
        this.feedDate = feedDate;
    }

    public void setHomePageVersion(String homePageVersion) {
        this.homePageVersion = homePageVersion;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * One picture of the feedback, as a url or base64 text.
     */
    public static class PicturesBean {
        private String picture;

        public PicturesBean(String picture) {
            this.picture = picture;
        }
    }
}

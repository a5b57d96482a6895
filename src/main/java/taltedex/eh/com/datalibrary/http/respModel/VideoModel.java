/*
 * Mutable holder for one video entry: a title, an ID, a cover URL, a publish time and a count, all
 * kept as strings with plain getters and setters.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class VideoModel {

    /**
     * count is a String, not a number, so a caller has to parse it before doing any arithmetic.
     */
    private String count;
    private String coverUrl;
    private String publishTime;
    private String videoTitle;
    private String videoID;

    /**
     * Leaves every field null until a setter is called.
     */
    public VideoModel() {
    }

    public String getCount() {
        return count;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Sets only the title and the ID; count, cover URL and publish time stay null.
     */
    public VideoModel(String videoTitle, String videoID) {
        this.videoTitle = videoTitle;
        this.videoID = videoID;
    }
}

/*
 * Counterpart of AddReadBlogCountReq for videos: here the id is a String rather than an int, and
 * the constructor takes the token, then videoId, then type. Setters replace fields without any
 * check.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AddReadVideoCountReq {
    private String videoId;
    private String authToken;
    private int type;

    public AddReadVideoCountReq(String authToken, String videoId, int type) {
        this.authToken = authToken;
        this.videoId = videoId;
        this.type = type;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

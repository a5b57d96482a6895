/*
 * Holds six share fields: auth token, stripId, time, file and email as Strings, and channelType as
 * an int. With no constructor of its own, a new instance starts with every String null and
 * channelType 0, and any field not given to its setter stays that way.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AddStripShareReq {

    private String authToken;
    private String stripId;
    private String time;
    private String file;
    private int channelType;
    private String email;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getStripId() {
        return stripId;
    }

    public void setStripId(String stripId) {
        this.stripId = stripId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

/*
 * Pairs an auth token with an int alertLh; with no constructor, they start as null and 0 until
 * their setters run.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AlertLhReq {
    private String authToken;
    private int alertLh;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getAlertLh() {
        return alertLh;
    }

    public void setAlertLh(int alertLh) {
        this.alertLh = alertLh;
    }
}

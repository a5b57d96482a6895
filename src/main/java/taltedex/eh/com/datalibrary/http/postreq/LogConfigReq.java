/*
 * Holds a user account string and an int source; with no constructor declared, they start as null
 * and 0 until their setters run.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class LogConfigReq {
    private String userAccount;
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}

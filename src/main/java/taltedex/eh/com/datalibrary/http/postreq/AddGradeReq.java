/*
 * Holds an auth token and an int ifGrade, both set by the only constructor; setters can replace
 * either later, and nothing here checks the token or limits the range of ifGrade.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AddGradeReq {

    private String authToken;
    private int ifGrade;

    public AddGradeReq(String authToken, int ifGrade) {
        this.authToken = authToken;
        this.ifGrade = ifGrade;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getIfGrade() {
        return ifGrade;
    }

    public void setIfGrade(int ifGrade) {
        this.ifGrade = ifGrade;
    }
}

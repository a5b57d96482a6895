/*
 * Carries an auth token and an int type, both given to the only constructor, so no no-argument
 * constructor exists; the setters can replace either value later.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class JudgeGradeReq {
    /**
     * authToken : String
     * type : int
     */

    private String authToken;
    private int type;

    public JudgeGradeReq(String authToken, int type) {
        this.authToken = authToken;
        this.type = type;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Body that carries only the user's authToken.
 */
public class AllUserDataReq {
    private String authToken;

    public AllUserDataReq(String authToken) {
        this.authToken = authToken;
    }
}

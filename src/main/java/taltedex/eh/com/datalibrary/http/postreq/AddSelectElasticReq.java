/*
 * Holds an auth token and three int values, frameNotShowAgain, frameWriteReview and frameNoThanks,
 * all set by the four-argument constructor and open to change through setters. No value is
 * validated or limited to a range.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AddSelectElasticReq {

    private String authToken;
    private int frameNotShowAgain;
    private int frameWriteReview;
    private int frameNoThanks;

    /**
     * The three ints share one type, so passing them out of order still compiles; the order here
     * is not-show-again, write-review, then no-thanks.
     */
    public AddSelectElasticReq(String authToken, int frameNotShowAgain, int frameWriteReview, int frameNoThanks) {
        this.authToken = authToken;
        this.frameNotShowAgain = frameNotShowAgain;
        this.frameWriteReview = frameWriteReview;
        this.frameNoThanks = frameNoThanks;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getFrameNotShowAgain() {
        return frameNotShowAgain;
    }

    public void setFrameNotShowAgain(int frameNotShowAgain) {
        this.frameNotShowAgain = frameNotShowAgain;
    }

    public int getFrameWriteReview() {
        return frameWriteReview;
    }

    public void setFrameWriteReview(int frameWriteReview) {
        this.frameWriteReview = frameWriteReview;
    }

    public int getFrameNoThanks() {
        return frameNoThanks;
    }

    public void setFrameNoThanks(int frameNoThanks) {
        this.frameNoThanks = frameNoThanks;
    }
}

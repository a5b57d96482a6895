/*
 * Precheck reply whose eligible flag may be null; notEligible builds one with only eligible set to
 * false.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class HomeAiCopyPrecheckResp {
    public Boolean eligible;
    public Integer loadingTimeoutMs;
    public Integer failedCyclesThreshold;

    /**
     * Null counts as not eligible, so only an explicit true passes.
     */
    public boolean isEligible() {
        return Boolean.TRUE.equals(eligible);
    }

    public static HomeAiCopyPrecheckResp notEligible() {
        HomeAiCopyPrecheckResp r = new HomeAiCopyPrecheckResp();
        r.eligible = false;
        return r;
    }
}

/*
 * Parsed reply in which the description decides usability. Its two transient fields are skipped by
 * Gson, so they hold only what code assigns after parsing.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import android.text.TextUtils;

public class HomeAiCopyResp {
    @Deprecated
    public String title;
    public String description;
    public String goal;
    public String source;
    public FragmentLink fragmentLink;
    public String prefillQuestion;

    public transient String requestLocalDate;
    public transient long receivedAtElapsedMs;

    /**
     * An empty or null description makes the reply unusable even when title is set.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(description);
    }

    public static class FragmentLink {
        public String link;
        public String kind;
        public String linkType;
        public Integer expiresInSec;
        public String rowId;
    }
}

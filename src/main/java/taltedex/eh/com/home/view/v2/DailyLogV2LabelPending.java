/*
 * Fixed English label strings for Daily Log V2 rows: yes/no answers plus the mood view-more and
 * edit labels.
 */
package taltedex.eh.com.home.view.v2;

/** Daily Log V2 row label copy. */
public final class DailyLogV2LabelPending {

    public static final String BINARY_YES = "Yes";

    public static final String BINARY_NO = "No";

    public static final String MOOD_VIEW_MORE = "View more";

    public static final String MOOD_EDIT = "Edit";

    private DailyLogV2LabelPending() {
    }
}

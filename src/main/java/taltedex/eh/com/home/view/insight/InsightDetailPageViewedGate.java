package taltedex.eh.com.home.view.insight;

import org.jetbrains.annotations.Nullable;

/**
 * Returns true once for a locked page, false once for shown content, and null otherwise.
 */
public final class InsightDetailPageViewedGate {

    private boolean lockedReported;
    private boolean contentReported;

    @Nullable
    public final Boolean onGateEvaluated(boolean isLocked, boolean hasArticleDetail, boolean pageShown) {
        // Locked wins over content and is reported at most once per gate.
        if (isLocked) {
            if (lockedReported) {
                return null;
            }
            lockedReported = true;
            return true;
        }

        // Content is reported once, only when detail exists and the page is shown.
        if (!contentReported && hasArticleDetail && pageShown) {
            contentReported = true;
            return false;
        }
        return null;
    }
}

/*
 * Holds the selection for analysis rows: the free row key, the expanded row key and a key waiting
 * for auto-scroll, plus an enabled flag and an initialized flag. Changing enabled wipes the
 * selection and marks it uninitialized. applySelection fills it in again and marks it initialized.
 */
package taltedex.eh.com.ovulation.analysis;

public final class OpkAnalysisRowState {
    private String expandedRowKey;
    private String freeRowKey;
    private boolean enabled = false;
    private boolean initialized = false;
    private String pendingAutoScrollRowKey = null;

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean setEnabled(boolean enabled) {
        // An unchanged value returns false and keeps state, so repeating the same flag never loses
        // the selection.
        if (this.enabled == enabled) {
            return false;
        }
        this.enabled = enabled;
        clearForTransition();
        return true;
    }

    private void clearForTransition() {
        this.initialized = false;
        clearSelection();
    }

    public void clearSelection() {
        this.freeRowKey = null;
        this.expandedRowKey = null;
        this.pendingAutoScrollRowKey = null;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void applySelection(String free, String expanded, boolean requestScroll) {
        this.freeRowKey = free;
        this.expandedRowKey = expanded;
        // Without a scroll request, any earlier pending key is kept, not cleared.
        if (requestScroll) {
            this.pendingAutoScrollRowKey = expanded;
        }
        this.initialized = true;
    }

    public String getFreeRowKey() {
        return this.freeRowKey;
    }

    public String getExpandedRowKey() {
        return this.expandedRowKey;
    }

    public String getPendingAutoScrollRowKey() {
        return this.pendingAutoScrollRowKey;
    }

    /**
     * Hands the key out at most once; later calls give null until a new scroll is requested.
     */
    public String consumePendingAutoScrollRowKey() {
        String key = this.pendingAutoScrollRowKey;
        this.pendingAutoScrollRowKey = null;
        return key;
    }

    public void toggleExpanded(String rowKey) {
        // A manual tap cancels any pending auto-scroll. Tapping the expanded row collapses it to
        // null, and tapping another row expands that row instead.
        this.pendingAutoScrollRowKey = null;
        this.expandedRowKey = OpkHistoryAnalysisPolicy.toggleExpanded(this.expandedRowKey, rowKey);
    }
}

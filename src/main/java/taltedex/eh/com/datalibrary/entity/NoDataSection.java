/*
 * Holds the start and end of a span with no data as two longs; the constructor and setters store
 * them as given, with no check that start precedes end.
 */
package taltedex.eh.com.datalibrary.entity;

public class NoDataSection {
    private long noDataStart;
    private long noDataEnd;

    public NoDataSection(long noDataStart, long noDataEnd) {

        this.noDataStart = noDataStart;
        this.noDataEnd = noDataEnd;
    }

    public long getNoDataEnd() {
        return noDataEnd;
    }

    public long getNoDataStart() {
        return noDataStart;
    }

    public void setNoDataEnd(long noDataEnd) {
        this.noDataEnd = noDataEnd;
    }

    public void setNoDataStart(long noDataStart) {
        this.noDataStart = noDataStart;
    }
}

package taltedex.eh.com.datalibrary.http.postreq;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;

/**
 * One row of a day summary: its kind (type), its place in the list (sort, ascending), the text
 * shown, an optional strip image path and, for body records, the record itself. Two rows of the
 * same kind are equal, so a list holds at most one row per kind.
 */
public class CustomRecordSum implements Comparable<CustomRecordSum> {
    private int type;
    private int sort;
    private String content;
    private String path;
    private Btrecord btrecord;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Btrecord getBtrecord() {
        return btrecord;
    }

    public void setBtrecord(Btrecord btrecord) {
        this.btrecord = btrecord;
    }

    @Override
    public int compareTo(CustomRecordSum other) {
        return Integer.compare(sort, other.sort);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomRecordSum && ((CustomRecordSum) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}

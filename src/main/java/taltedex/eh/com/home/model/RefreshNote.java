/*
 * Mutable holder pairing a note string with a long named data; the constructor takes the note
 * first, then the value.
 */
package taltedex.eh.com.home.model;

public class RefreshNote {
    private long data;
    private String note;

    public RefreshNote(String note,long data) {
        this.data = data;
        this.note = note;
    }

    public long getData() {
        return data;
    }

    public String getNote() {
        return note;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

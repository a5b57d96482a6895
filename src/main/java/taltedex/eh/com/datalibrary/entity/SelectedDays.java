/*
 * Holds a range of two DateDay values, a second original pair and a pregnancy flag; the
 * two-argument constructor sets only first and last, leaving the originals null and the flag
 * false.
 */
package taltedex.eh.com.datalibrary.entity;

public class SelectedDays {
    private DateDay first;
    private DateDay last;
    private DateDay originalFirst;
    private DateDay originalLast;
    private boolean isPregnancy=false;

    public SelectedDays(){

    }
    public SelectedDays(DateDay first, DateDay last){
        this.first=first;
        this.last=last;
    }
    public DateDay getFirst() {
        return first;
    }

    public DateDay getLast() {
        return last;
    }

    public DateDay getOriginalFirst() {
        return originalFirst;
    }

    public DateDay getOriginalLast() {
        return originalLast;
    }

    public boolean isPregnancy() {
        return isPregnancy;
    }

    public void setFirst(DateDay first) {
        this.first = first;
    }

    public void setLast(DateDay last) {
        this.last = last;
    }

    public void setOriginalFirst(DateDay originalFirst) {
        this.originalFirst = originalFirst;
    }

    public void setOriginalLast(DateDay originalLast) {
        this.originalLast = originalLast;
    }

    public void setPregnancy(boolean pregnancy) {
        isPregnancy = pregnancy;
    }

    @Override
    public String toString() {
        // A null first gives null, or the text null -> followed by last when last exists; with
        // both set the two toString forms are joined by an arrow.
        String result = first != null ? first.toString() : null;
        return last != null ? result + " -> " + last.toString() : result;
    }
}

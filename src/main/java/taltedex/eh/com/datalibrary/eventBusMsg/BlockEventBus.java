/*
 * Carries a short index with two ints, a sum and a start; the constructor takes sum before start.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class BlockEventBus {

    private short index;
    private int start;
    private int sum;

    public BlockEventBus(short index, int sum, int start) {
        this.index = index;
        this.sum = sum;
        this.start = start;
    }

    public short getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getSum() {
        return sum;
    }
}

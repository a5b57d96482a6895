/*
 * Mutable event with a draw type (default 0) and a predicted flag (default true), exposed through
 * plain getters and setters.
 */
package taltedex.eh.com.home.view.chart.event;

public class ChartDrawDataShowEvent {

    private int drawType = 0;
    private boolean isPredicted = true;

    public int getDrawType() {
        return drawType;
    }

    public boolean isPredicted() {
        return isPredicted;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setPredicted(boolean predicted) {
        isPredicted = predicted;
    }
}

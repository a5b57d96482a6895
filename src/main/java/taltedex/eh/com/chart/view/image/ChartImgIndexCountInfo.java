/*
 * Holds one integer index, read and written through its getter and setter.
 */
package taltedex.eh.com.chart.view.image;

public class ChartImgIndexCountInfo {
    int index;//第几组区间

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

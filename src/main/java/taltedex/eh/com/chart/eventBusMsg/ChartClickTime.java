/*
 * Event message carrying a chart click timestamp in a public, mutable field that also has a getter
 * and setter.
 */
package taltedex.eh.com.chart.eventBusMsg;

public class ChartClickTime {

    public long clickTime;

    public ChartClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public long getClickTime(){
        return clickTime;
    }

    public void setClickTime(long clickTime){
        this.clickTime = clickTime;
    }
}

/*
 * Message carrying one public string in the refresh field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshChartMsg {
    public String refresh;
    public RefreshChartMsg(String refresh){
        this.refresh = refresh;
    }
}

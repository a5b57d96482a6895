/*
 * Message carrying one public Date, which stays null when built with no argument.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.Date;

public class OcrBBTMsg {
    public Date date;

    public OcrBBTMsg() {
    }

    public OcrBBTMsg(Date date) {
        this.date = date;
    }
}

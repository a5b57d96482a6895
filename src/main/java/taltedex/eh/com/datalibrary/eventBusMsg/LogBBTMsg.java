/*
 * Carries an optional date, which the no-argument constructor leaves null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.Date;

/**
 * 记录用户体温的消息
 *
 */
public class LogBBTMsg {

    public Date date;

    public LogBBTMsg() {
    }

    public LogBBTMsg(Date date) {

        this.date = date;
    }
}

/*
 * Wraps one caleander string; the no-argument constructor leaves it null until setCaleander is
 * called, while the other constructor sets it directly.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 首页刷新UI实体类
 */
public class RefreshUIMsg {
    private String caleander;

    public RefreshUIMsg(){

    }

    public String getCaleander() {
        return caleander;
    }

    public void setCaleander(String caleander) {
        this.caleander = caleander;
    }

    public RefreshUIMsg(String caleander) {
        this.caleander = caleander;
    }
}

package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.Map;

/**
 * A membership bought on a web page, with the page's parameters. type 2 marks an upgrade.
 */
public class BronzeSuccessFromH5Event {
    public int type;
    private final Map params;

    public BronzeSuccessFromH5Event(Map params) {
        this.params = params;
    }

    public Map getParams() {
        return params;
    }
}

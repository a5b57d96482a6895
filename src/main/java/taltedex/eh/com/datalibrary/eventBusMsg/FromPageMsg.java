/*
 * Holds the source page name in a public, mutable field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 通过eventbus传递数据,用来记录google login页面从哪个页面来的
 *
 */
public class FromPageMsg {
    public String fromPage;

    public FromPageMsg(String fromPage) {
        this.fromPage = fromPage;
    }
}

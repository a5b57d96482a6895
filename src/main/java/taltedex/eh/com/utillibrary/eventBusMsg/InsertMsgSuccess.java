/*
 * Stateless marker; its constructor does nothing, so instances carry no data.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class InsertMsgSuccess {
    public InsertMsgSuccess() {

    }

}

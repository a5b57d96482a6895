/*
 * Message carrying one dialog id string in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class QBChatEventMsg {
    public String dialogId;

    public QBChatEventMsg(String dialogId){
        this.dialogId = dialogId;
    }
}

/*
 * Carries a public int type and two user id strings; the no-argument constructor leaves them at 0,
 * null and null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class MergeDataMsg {
    public int type;
    public String srcUserId;
    public String targetUserId;


    public MergeDataMsg() {

    }

    public MergeDataMsg(int type, String srcUserId, String targetUserId) {
        this.type = type;
        this.srcUserId = srcUserId;
        this.targetUserId = targetUserId;
    }
}

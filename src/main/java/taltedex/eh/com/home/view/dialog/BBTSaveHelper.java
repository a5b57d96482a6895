/*
 * Forwards a save to the given listener, passing along the unit type, the reading string and the
 * sleep timestamp.
 */
package taltedex.eh.com.home.view.dialog;

public abstract class BBTSaveHelper {

    public static void notifySaveBBT(BBTLog1Dialog.OnSaveClickListener clickListener, int unitType, String bbt, long sleepOnTimestamp, String createTime) {
        clickListener.onSaveBBT(unitType, bbt, sleepOnTimestamp);
    }


}

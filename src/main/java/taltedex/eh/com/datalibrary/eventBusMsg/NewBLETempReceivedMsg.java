/*
 * Message holding a list of Temperature records, replaceable through the setter.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Temperature;

public class NewBLETempReceivedMsg {
    private List<Temperature> recBLETempList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through; null
     * is accepted.
     */
    public NewBLETempReceivedMsg(List<Temperature> recBLETempList) {
        this.recBLETempList = recBLETempList;
    }

    public List<Temperature> getRecBLETempList() {
        return recBLETempList;
    }

    public void setRecBLETempList(List<Temperature> recBLETempList) {
        this.recBLETempList = recBLETempList;
    }
}

package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when medicine records changed; the type tells the listeners which change it was.
 */
public class RefreshMedicineRecordMsg {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

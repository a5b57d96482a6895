/*
 * Carries an int type read through two checks: -1 makes isUnpair true and 2 makes pair true; the
 * no-argument form gives 0, matching neither.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshPartnerModel {
    public int type;

    public RefreshPartnerModel() {
    }

    public boolean isUnpair(){
        return type == -1;
    }

    public boolean pair(){
        return type == 2;
    }


    public RefreshPartnerModel(int type) {
        this.type = type;
    }
}

/*
 * Holds one int, firmwareImgAB, which the no-argument constructor leaves at 0 until the setter is
 * called.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class FirmwareImgABMsg {
    private int firmwareImgAB;

    public FirmwareImgABMsg() {
    }

    public int getFirmwareImgAB() {
        return firmwareImgAB;
    }

    public void setFirmwareImgAB(int firmwareImgAB) {
        this.firmwareImgAB = firmwareImgAB;
    }

    public FirmwareImgABMsg(int firmwareImgAB) {

        this.firmwareImgAB = firmwareImgAB;
    }
}

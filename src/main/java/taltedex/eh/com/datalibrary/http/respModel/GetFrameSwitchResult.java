/*
 * Response that adds one int frameSwitch to BaseModel; being primitive, it reads 0 when never set.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class GetFrameSwitchResult extends BaseModel {
    private int frameSwitch;

    public int getFrameSwitch() {
        return frameSwitch;
    }

    public void setFrameSwitch(int frameSwitch) {
        this.frameSwitch = frameSwitch;
    }
}

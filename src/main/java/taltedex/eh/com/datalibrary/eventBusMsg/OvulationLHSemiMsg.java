/*
 * Message pairing an int type with a TestStrip, which is null unless given to the two-argument
 * constructor or the setter.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;

public class OvulationLHSemiMsg {
    private int type;
    private TestStrip testStrip;

    /**
     * Leaves testStrip null; callers reading it must allow for that.
     */
    public OvulationLHSemiMsg(int type) {
        this.type = type;
    }

    public TestStrip getTestStrip() {
        return testStrip;
    }

    public int getType() {
        return type;
    }

    public void setTestStrip(TestStrip testStrip) {
        this.testStrip = testStrip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OvulationLHSemiMsg(int type, TestStrip testStrip){
        this.type = type;
        this.testStrip = testStrip;
    }



}

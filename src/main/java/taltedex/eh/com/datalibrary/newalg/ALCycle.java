/*
 * Carries one bundle of user data, a version string, three integer codes and a list of cycle units
 * as mutable properties with no logic of their own.
 */
package taltedex.eh.com.datalibrary.newalg;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;

public class ALCycle {

    private UserUnitDS userData;
    private String version;
    /**
     * The int codes read 0 until set.
     */
    private int famCode;
    private int userDataCode;
    private int cyclesCode;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getCycles.
     */
    private List<CycleUnitDS> cycles;

    public UserUnitDS getUserData() {
        return userData;
    }

    public String getVersion() {
        return version;
    }

    public int getFamCode() {
        return famCode;
    }

    public int getUserDataCode() {
        return userDataCode;
    }

    public int getCyclesCode() {
        return cyclesCode;
    }

    public List<CycleUnitDS> getCycles() {
        return cycles;
    }

    public void setUserData(UserUnitDS userData) {
        this.userData = userData;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFamCode(int famCode) {
        this.famCode = famCode;
    }

    public void setUserDataCode(int userDataCode) {
        this.userDataCode = userDataCode;
    }

    public void setCyclesCode(int cyclesCode) {
        this.cyclesCode = cyclesCode;
    }

    public void setCycles(List<CycleUnitDS> cycles) {
        this.cycles = cycles;
    }
}

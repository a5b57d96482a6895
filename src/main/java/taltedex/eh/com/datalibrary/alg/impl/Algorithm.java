/*
 * Wraps a native cycle algorithm, whose library is loaded when the class loads, and keeps the
 * input and output arrays it reads and fills. The instance execAL rebuilds the output buffers and
 * builds user data from MemData cycle and period lengths. It orders the inputs, calls the native
 * method, and then turns the cycle arrays into a list of day outputs through ALDayOutputList.
 * Callers check the native result code and may then call g1Tog2, g236 or g240. These either rerun
 * over all stored days or delete stored cycles and dates that fall outside the new output. Unused
 * cycle output slots hold -100, and g236 depends on that marker.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.ALDayOutputList;
import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Wrapper around the native cycle algorithm.
 */
public class Algorithm {

    static {
        try {
            System.loadLibrary("ShecareAlgorithm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int type;
    // for execAL
    public static native int execAL(int type, DayUnitDSInput[] dayUnitDSInputs, int dayInLen, CycleUnitDS[] cycleUnitDSs, int cycleInLen, UserUnitDS userdata, long firstPS, DayUnitDSOutput[] dayUnitDSOutputs, int dayOutLen, CycleUnitDS[] cycleOutput, int cycleOutLen);
    /**
     * Only read and written through its accessors; the instance execAL passes 0 as the first
     * period start, not this value.
     */
    private long firstPS;
    private DayUnitDSInput[] dayInput;
    private CycleUnitDS[] cycleInput;
    private UserUnitDS userdata;
    // store full length, used by native method execAL
    private DayUnitDSOutput[] dayOutput;
    private CycleUnitDS[] cycleOutput;
    /**
     * Rebuilt after every run from the cycle input and output; g236 takes its last element's date
     * as a cutoff.
     */
    private List<DayUnitDSOutput> dayUnitDSOutputList;

    /**
     * Returns the native result code unchanged so the caller can pick a follow-up step (HealthAlg
     * acts on 234, 236 and 240). The day output list is replaced after every call, whatever the
     * code.
     */
    int execAL(int type,
                      DayUnitDSInput[] dayInput,
                      CycleUnitDS[] cycleInput) {
        // Fresh buffers before each run, so cycle slots start at -100 and day slots at 0 and
        // nothing from an earlier run is left in them.
        this.initOutput();
        UserUnitDS userdata = getUserData();
        // setAsc for dayInput
        AlgUtil.setInputAsc(dayInput, cycleInput);
        // 算法JNI:
        int res = execAL(
                type,
                // day input
                dayInput,
                dayInput.length,
                // cycle input
                cycleInput,
                cycleInput.length,
                // userdata
                userdata,
                // first period start
                0,
                // day output
                dayOutput,
                AlgConfig.DAY_OUT_LEN,
                // cycle output
                cycleOutput,
                AlgConfig.CYCLE_OUT_LEN);
        // The day list comes from the cycle input and output plus user data, not from the
        // dayOutput array the native call filled.
        List<DayUnitDSOutput> appendPeriodEnd = ALDayOutputList.getALDayOutputList(
                type,
                cycleInput,
                cycleOutput,
                userdata);
        setDayUnitDSOutputList(appendPeriodEnd);
        return res;
    }

    /**
     * Drops whatever cycle input was set before and replaces it with CYCLE_INPUT_LEN zeroed
     * entries, then reruns over every stored day.
     */
    void g1Tog2() {
        AppLog.e("algorithm.execAL go wrong, call g1Tog2 ...");
        // re init cycleinput
        this.initCycleInput();
        this.initOutput();
        this.callG1ToG2();
    }

    // run the algorithm over all day inputs as a g1 to g2 conversion
    private void callG1ToG2() {
        // With no stored days it returns early: the outputs stay freshly initialised and the
        // previous day output list is kept.
        DayUnitDSInput[] allDayInput = AlgUtil.getAllDayInput();
        if (allDayInput == null || allDayInput.length == 0) {
            AppLog.e("dayUnitDSInputs == null || dayUnitDSInputs.length == 0 when call g1Tog2 ...");
            return;
        }
        UserUnitDS userdata = getUserData();
        AlgUtil.setInputAsc(allDayInput, cycleInput);
        execAL(
                AlgConfig.AL_TYPE_G1_TO_G2,
                allDayInput,
                allDayInput.length,
                cycleInput,
                cycleInput.length,
                userdata,
                0,
                dayOutput,
                AlgConfig.DAY_OUT_LEN,
                cycleOutput,
                AlgConfig.CYCLE_OUT_LEN);
        // Runs after the native call and before the list is built; the native result code here is
        // not checked.
        AlgUtil.deleteAlgCycleInfo();
        setDayUnitDSOutputList(ALDayOutputList.getALDayOutputList(
                AlgConfig.AL_TYPE_G1_TO_G2,
                cycleInput,
                cycleOutput,
                userdata));
    }

    /**
     * handles result 236: deletes cycles after the last used output cycle
     * and dates after the last output day
     * */
    public void g236() {
        // Finds the last used cycle number before the first -100 slot. Example: numbers 3, 4, 5,
        // -100 give 5, so deleteMoreCycleNumber(5) is called. If slot 0 is already -100, then -100
        // is passed. If all 50 slots are used, the last one is passed.
        if (cycleOutput != null && cycleOutput.length > 0) {
            int endCycleNumber = cycleOutput[0].cycleNumber;
            for (int i = 0; i < cycleOutput.length; i++) {
                int startCycleNumber = cycleOutput[i].cycleNumber;
                // stop at the first unused cycle slot (-100)
                if (startCycleNumber != -100
                        || (startCycleNumber != -100 && cycleOutput.length - 1 == i)) {
                    endCycleNumber = startCycleNumber;
                    continue;
                }
                break;
            }
            AlgUtil.deleteMoreCycleNumber(endCycleNumber);
        }
        // Assumes the list's last element carries the cutoff date for deleteMoreCycleDate.
        if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
            DayUnitDSOutput dayUnitDSOutputEnd = this.dayUnitDSOutputList.get(this.dayUnitDSOutputList.size() - 1);
            AlgUtil.deleteMoreCycleDate(dayUnitDSOutputEnd.date);
        }
    }

    /**
     * handles result 240: deletes cycles before the first output cycle
     * */
    public void g240() {
        if (cycleOutput != null && cycleOutput.length > 0) {
            // Slot 0 is passed as it is, including the -100 marker when the run filled no cycle.
            int startCycleNumber = cycleOutput[0].cycleNumber;
            AlgUtil.deleteLessCycleNumber(startCycleNumber);
        }
    }

    public void initInput() {
        this.initDayInput();
        this.initCycleInput();
    }

    public void initOutput() {
        this.initDayOuput();
        this.initCycleOutput();
    }

    /**
     * Three zeroed cycle entries act as a placeholder input when no stored cycle data exists.
     */
    public void initCycleInput() {
        cycleInput = new CycleUnitDS[AlgConfig.CYCLE_INPUT_LEN];
        for (int i = 0; i < AlgConfig.CYCLE_INPUT_LEN; i++) {
            cycleInput[i] = new CycleUnitDS();
            cycleInput[i].setData(0);
        }
    }

    /**
     * Ten zeroed day entries act as a placeholder input when the util classes return null.
     */
    public void initDayInput() {
        dayInput = new DayUnitDSInput[AlgConfig.DAY_INPUT_LEN];
        for (int i = 0; i < AlgConfig.DAY_INPUT_LEN; i++) {
            dayInput[i] = new DayUnitDSInput();
            dayInput[i].setData(0);
        }
    }

    /**
     * Resets the existing entries in place instead of allocating new ones, so initInput must have
     * run first or the loops would dereference null.
     */
    private void clearInput() {
        this.clearDayInput();
        this.clearCycleInput();
    }

    private void clearDayInput() {
        for (int i = 0; i < dayInput.length; i++) {
            dayInput[i].setData(0);
        }
    }

    private void clearCycleInput() {
        for (int i = 0; i < cycleInput.length; i++) {
            cycleInput[i].setData(0);
        }
    }

    /**
     * -100 marks an empty cycle slot; g236 scans for it to find where the real output ends.
     */
    private void initCycleOutput() {
        cycleOutput = new CycleUnitDS[AlgConfig.CYCLE_OUT_LEN];
        for (int i = 0; i < AlgConfig.CYCLE_OUT_LEN; i++) {
            cycleOutput[i] = new CycleUnitDS();
            cycleOutput[i].setData(-100);
        }
    }

    private void initDayOuput() {
        dayOutput = new DayUnitDSOutput[AlgConfig.DAY_OUT_LEN];
        for (int i = 0; i < AlgConfig.DAY_OUT_LEN; i++) {
            dayOutput[i] = new DayUnitDSOutput();
            dayOutput[i].setAllData(0);
        }
    }

    /**
     * Restores the same markers initOutput uses (-100 for cycles, 0 for days) on the existing
     * objects.
     */
    private void clearOutput() {
        this.clearDayOutput();
        this.clearCycleOutput();
    }

    private void clearCycleOutput() {
        for (int i = 0; i < AlgConfig.CYCLE_OUT_LEN; i++) {
            cycleOutput[i].setData(-100);
        }
    }

    private void clearDayOutput() {
        for (int i = 0; i < AlgConfig.DAY_OUT_LEN; i++) {
            dayOutput[i].setAllData(0);
        }
    }

    public DayUnitDSInput[] getDayInput() {
        return dayInput;
    }

    public void setDayInput(DayUnitDSInput[] dayInput) {
        this.dayInput = dayInput;
    }

    public CycleUnitDS[] getCycleInput() {
        return cycleInput;
    }

    public void setCycleInput(CycleUnitDS[] cycleInput) {
        this.cycleInput = cycleInput;
    }

    /**
     * Builds a new object on each call from MemData.cycleLen and MemData.periodLen; the stored
     * userdata field, read by getUserdata, is a separate value.
     */
    public UserUnitDS getUserData() {
        UserUnitDS usr = new UserUnitDS();
        usr.setAverageCycleLength(MemData.cycleLen);
        usr.setAverageMenstruationLength(MemData.periodLen);
        return usr;
    }

    public UserUnitDS getUserdata() {
        return userdata;
    }

    public void setUserdata(UserUnitDS userdata) {
        this.userdata = userdata;
    }

    public DayUnitDSOutput[] getDayOutput() {
        return dayOutput;
    }

    public void setDayOutput(DayUnitDSOutput[] dayOutput) {
        this.dayOutput = dayOutput;
    }

    public CycleUnitDS[] getCycleOutput() {
        return cycleOutput;
    }

    public void setCycleOutput(CycleUnitDS[] cycleOutput) {
        this.cycleOutput = cycleOutput;
    }

    public long getFirstPS() {
        return firstPS;
    }

    public void setFirstPS(long firstPS) {
        this.firstPS = firstPS;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DayUnitDSOutput> getDayUnitDSOutputList() {
        return dayUnitDSOutputList;
    }

    public void setDayUnitDSOutputList(List<DayUnitDSOutput> dayUnitDSOutputList) {
        this.dayUnitDSOutputList = dayUnitDSOutputList;
    }
}

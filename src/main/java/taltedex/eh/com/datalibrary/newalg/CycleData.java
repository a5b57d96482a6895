/*
 * Mutable holder for one algorithm run's input: a list of cycle units, a boolean flag, a nested
 * parameter bean carrying a version, a nested bean carrying an integer list, and a debug level.
 * Getters return the stored references directly, so a caller that edits a returned list is editing
 * this object's state.
 */
package taltedex.eh.com.datalibrary.newalg;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;

public class CycleData {
    private AppCommunionBean appCommunion;
    private List<CycleUnitDS> cycles;
    private boolean isAllPeriodAndNoBBTSpikeCycle;
    private ParamBean param;
    /**
     * Starts at 1 and stays there unless setDebug is called.
     */
    private int debug = 1;

    public AppCommunionBean getAppCommunion() {
        return appCommunion;
    }

    public List<CycleUnitDS> getCycles() {
        return cycles;
    }

    public int getDebug() {
        return debug;
    }

    public ParamBean getParam() {
        return param;
    }

    public boolean isAllPeriodAndNoBBTSpikeCycle() {
        return isAllPeriodAndNoBBTSpikeCycle;
    }

    public void setAllPeriodAndNoBBTSpikeCycle(boolean allPeriodAndNoBBTSpikeCycle) {
        isAllPeriodAndNoBBTSpikeCycle = allPeriodAndNoBBTSpikeCycle;
    }

    public void setAppCommunion(AppCommunionBean appCommunion) {
        this.appCommunion = appCommunion;
    }

    public void setCycles(List<CycleUnitDS> cycles) {
        this.cycles = cycles;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Its field starts null, so getInvalidOv returns null until setInvalidOv is called.
     */
    public static class AppCommunionBean {
        private List<Integer> invalidOv;

        public List<Integer> getInvalidOv() {
            return invalidOv;
        }

        public void setInvalidOv(List<Integer> invalidOv) {
            this.invalidOv = invalidOv;
        }
    }

    /**
     * version defaults to 1 when it is never set.
     */
    public static class ParamBean {
        /**
         * 算法版本号
         */
        private int version = 1;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}

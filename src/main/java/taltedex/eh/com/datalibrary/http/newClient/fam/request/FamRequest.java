/*
 * Body of ApiService.newInputAl, joining the algorithm input record with the user's period cycle
 * list; both fields start null and are sent as set.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

import java.util.List;

import taltedex.eh.com.datalibrary.newalg.ALRecord;

public class FamRequest {
    /**
     * 算法入参
     */
    private ALRecord famInputReq;
    /**
     * 用户周期信息
     */
    private List<PeriodCycleInfo> pclCycleInfoReq;

    public ALRecord getFamInputReq() {
        return famInputReq;
    }

    public List<PeriodCycleInfo> getPclCycleInfoReq() {
        return pclCycleInfoReq;
    }

    public void setFamInputReq(ALRecord famInputReq) {
        this.famInputReq = famInputReq;
    }

    public void setPclCycleInfoReq(List<PeriodCycleInfo> pclCycleInfoReq) {
        this.pclCycleInfoReq = pclCycleInfoReq;
    }
}

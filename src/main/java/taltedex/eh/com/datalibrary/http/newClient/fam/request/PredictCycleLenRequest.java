/*
 * Body of ApiService.predictCycleLen; the cycle list is fixed at construction, with no getter or
 * setter.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

import java.util.List;

public class PredictCycleLenRequest {
    private List<PeriodCycleInfo> pclCycleInfoReq;

    public PredictCycleLenRequest(List<PeriodCycleInfo> pclCycleInfoReq) {
        this.pclCycleInfoReq = pclCycleInfoReq;
    }
}

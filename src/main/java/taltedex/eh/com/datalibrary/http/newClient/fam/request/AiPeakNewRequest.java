/*
 * Request body for ApiService.inputPredictAiPeakSync, pairing the user's period cycles with the
 * test-strip requests of the selected cycle; both lists stay null until set.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

import java.util.List;

/**
 * Aipeak 请求
 *
 */
public class AiPeakNewRequest {
    /**
     * 周期开始、结束时间
     */
    private List<PeriodCycleInfo> pclCycleInfoReq;
    /**
     * 选中周期中测试条信息
     */
    private List<AiPeakRequest> reqList;

    public List<PeriodCycleInfo> getPclCycleInfoReq() {
        return pclCycleInfoReq;
    }

    public List<AiPeakRequest> getReqList() {
        return reqList;
    }

    public void setPclCycleInfoReq(List<PeriodCycleInfo> pclCycleInfoReq) {
        this.pclCycleInfoReq = pclCycleInfoReq;
    }

    public void setReqList(List<AiPeakRequest> reqList) {
        this.reqList = reqList;
    }
}

/*
 * Guarantee screen contract. The presenter loads cycle data and refund status and handles leaving
 * the guarantee. The view receives cycle lists with past and future counts, the refund status with
 * its data, and the result of leaving.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.pregnancy_plan.entity.CycleProgressInfo;

public interface PregnancyGuaranteeContract {


    interface IView {

        void getCycleData(List<CycleProgressInfo> data, int pastCycleNum, int futureCycleNum);
        void checkRefundFinish(int refundStatus, RefundInfo.Data data);
        /**
         * 退出保障完成回调
         */
        void logoutGuaranteeFinish(boolean isSuccess);
    }

    interface IPresenter {

        void initData();

        /**
         * 退出保障
         */
        void logoutGuarantee();

        /**
         * 获取退款状态
         */
        void getRefundInfo();

    }

}

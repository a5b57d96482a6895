/*
 * Backs the guarantee screen with three independent actions: a refund-status request, loading the
 * current cycle progress, and leaving the pregnancy plan. Each network callback answers the view
 * exactly once, with a fallback value on every non-success path, and each checks that the view is
 * present. initData works synchronously through the CycleProgressUtils singleton, which must be
 * initialised before its list and cycle number are read.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import android.content.Context;

import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.List;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.contract.PregnancyGuaranteeContract;
import taltedex.eh.com.pregnancy_plan.entity.CycleProgressInfo;
import taltedex.eh.com.pregnancy_plan.utils.CycleProgressUtils;
import taltedex.eh.com.pregnancy_plan.view.activity.PregnancyGuaranteeActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PregnancyGuaranteePresenter implements PregnancyGuaranteeContract.IPresenter {
    private Context context;
    private PregnancyGuaranteeContract.IView view;

    /**
     * The activity is stored as the contract view.
     */
    public PregnancyGuaranteePresenter(Context context, PregnancyGuaranteeActivity view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getRefundInfo() {
        // Posts "getRefundInfo" with an empty body; the result comes back through one of the three
        // callbacks.
        DataManager.sendPostNewHttpRequest("getRefundInfo", new RequestEmptyValue(), new BaseCallback<RefundInfo>() {
            @Override
            protected void on200Resp(RefundInfo resp) {
                // Only a response carrying data reports its status; a missing response or missing
                // data reports status 0 and null, the same as the non-200 and failure paths.
                if (resp != null && resp.getData() != null) {
                    if (view != null) {
                        view.checkRefundFinish(resp.getData().getStatus(), resp.getData());
                    }
                } else {
                    if (view != null) {
                        view.checkRefundFinish(0, null);
                    }
                }
            }

            @Override
            protected void onNon200Resp(RefundInfo resp) {
                // Base-class handling runs before the view is told.
                super.onNon200Resp(resp);
                if (view != null) {
                    view.checkRefundFinish(0, null);
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                if (view != null) {
                    view.checkRefundFinish(0, null);
                }
            }
        });

    }

    @Override
    public void initData() {
        //  初始化周期进度数据
        CycleProgressUtils.getInstance().initCurrentCycleProgress();
        // The list and cycle number are only valid after initCurrentCycleProgress above has run.
        List<CycleProgressInfo> cycleProgressInfoList = CycleProgressUtils.getInstance().getCycleProgressInfoList();
        int cycleNum = CycleProgressUtils.getInstance().getContentCycleNumPrivilege();
        // The view receives the list, its size and the cycle number together.
        view.getCycleData(cycleProgressInfoList, cycleProgressInfoList.size(), cycleNum);

        if (cycleProgressInfoList.size() == 1 && cycleProgressInfoList.get(0).getType() == 2) {
            // Tracks an event only when there is exactly one progress entry and that entry is of
            // type 2.
            TrackerUtils.trackEvent("Guarantee/GreenCylce1", TrackCommonUtils.INSTANCE.getCommonDataMap());
        }
    }

    @Override
    public void logoutGuarantee() {
        AppLog.d("logoutGuarantee：");
        // Posts "logoutPregnancyPlan" with an empty body.
        DataManager.sendPostNewHttpRequest("logoutPregnancyPlan", new RequestEmptyValue(), new BaseCallback<BaseModel>() {
            @Override
            protected void on200Resp(BaseModel baseModel) {
                AppLog.d("退出计划成功");
                //  保存包孕计划的状态：是否加入（true加入）
                PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), false, 0);
                if (view != null) {
                    view.logoutGuaranteeFinish(true);
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                // On failure the locally saved joined state is left as it was.
                super.onFailure(t);
                AppLog.d("退出计划失败");
                if (view != null) {
                    view.logoutGuaranteeFinish(false);
                }
            }

            @Override
            protected void onNon200Resp(BaseModel baseModel) {
                // A non-200 response is reported the same way as a network failure.
                super.onNon200Resp(baseModel);
                AppLog.d("退出计划失败");
                if (view != null) {
                    view.logoutGuaranteeFinish(false);
                }
            }
        });
    }
}

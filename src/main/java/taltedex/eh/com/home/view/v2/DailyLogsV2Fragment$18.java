package taltedex.eh.com.home.view.v2;

import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;

class DailyLogsV2Fragment$18 extends EmptyObserver<IVFResp> {
   final DailyLogsV2Fragment this$0;

   final String val$date;

   final String val$sign;

   DailyLogsV2Fragment$18(DailyLogsV2Fragment fragment, String date, String sign) {
      this.this$0 = fragment;
      this.val$date = date;
      this.val$sign = sign;
   }

   /**
    * The loading dialog closes on both error and success. The toast shows only when an error body
    * exists.
    */
   public void onServerError(String errorMessage, ApiErrorResponse errorResponse) {
      super.onServerError(errorMessage, errorResponse);
      this.this$0.dismissLoadingDialog();
      if (errorResponse != null) {
         MyToastUtils.showMyToast(errorResponse.getMessage());
      }
   }

   public void onSuccess(IVFResp data) {
      super.onSuccess(data);
      this.this$0.dismissLoadingDialog();
      // The response can arrive after the fragment has detached, and the dialog needs a live
      // activity.
      if (this.this$0.isAdded() && this.this$0.getActivity() != null) {
         // A null body still opens an empty dialog for the requested date.
         IVFResp realData = data != null ? data : new IVFResp();
         realData.recordDate = this.val$date;
         DailyLogIVFDialog lvfDialog = new DailyLogIVFDialog(this.this$0.getActivity(), realData, this.val$sign);
         lvfDialog.setDone(new DailyLogsV2Fragment$18$1(this, lvfDialog));
         lvfDialog.show();
         // Without a callback, the dialog is not registered and initBanner is skipped.
         DailyLogFragmentContract.DailyLogCallback dailyLogCallback = DailyLogsV2Fragment.getDailyLogCallback(this.this$0);
         if (dailyLogCallback != null) {
            dailyLogCallback.setLvfDialog(lvfDialog);
            lvfDialog.initBanner(dailyLogCallback.getIVFBean());
         }
      }
   }
}

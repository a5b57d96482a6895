package taltedex.eh.com.home.view.v2;

import kotlin.jvm.functions.Function1;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;

import kotlin.Unit;

class DailyLogsV2Fragment$18$1 implements Function1<IVFResp, Unit> {
   final DailyLogsV2Fragment$18 this$1;

   final DailyLogIVFDialog val$lvfDialog;

   DailyLogsV2Fragment$18$1(DailyLogsV2Fragment$18 outer, DailyLogIVFDialog dialog) {
      this.this$1 = outer;
      this.val$lvfDialog = dialog;
   }

   /**
    * Sets the record date the dialog was opened for on the result before saving, so the save goes
    * to that date.
    */
   @Override
   public Unit invoke(IVFResp ivfResp) {
      ivfResp.recordDate = this.this$1.val$date;
      DailyLogsV2Fragment.saveIvf(this.this$1.this$0, this.val$lvfDialog, ivfResp);
      return null;
   }
}

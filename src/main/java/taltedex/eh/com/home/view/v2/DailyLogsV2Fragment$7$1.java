/*
 * Main-thread step of the auto-pin refresh. If the captured generation still equals the fragment's
 * current one, it applies the candidates and reports success; otherwise a newer refresh has
 * started, so it reports failure without applying anything.
 */
package taltedex.eh.com.home.view.v2;

import java.util.Set;

class DailyLogsV2Fragment$7$1 implements Runnable {
   final DailyLogsV2Fragment$7 this$1;

   final Set val$candidates;

   DailyLogsV2Fragment$7$1(DailyLogsV2Fragment$7 outer, Set candidates) {
      this.this$1 = outer;
      this.val$candidates = candidates;
   }

   public void run() {
      if (this.this$1.val$generation != DailyLogsV2Fragment.getAutoPinRefreshGeneration(this.this$1.this$0)) {
         DailyLogsV2Fragment.finishAutoPinStats(this.this$1.this$0, false, this.this$1.val$generation);
         return;
      }
      DailyLogsV2Fragment.applyAutoPinStats(this.this$1.this$0, this.val$candidates);
      DailyLogsV2Fragment.finishAutoPinStats(this.this$1.this$0, true, this.this$1.val$generation);
   }
}

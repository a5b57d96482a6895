/*
 * Background step of the auto-pin refresh. It reads the recorded counts from the mapper, with any
 * exception treated as an empty map, and turns them into a candidate set that it posts to the main
 * thread. The generation captured at creation lets later steps discard results from a refresh that
 * has since been superseded.
 */
package taltedex.eh.com.home.view.v2;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import taltedex.eh.com.home.view.v2.data.DailyLogV2DataMapper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

class DailyLogsV2Fragment$7 implements Runnable {
   final DailyLogsV2Fragment this$0;

   final DailyLogV2DataMapper val$mapper;

   final int val$generation;

   DailyLogsV2Fragment$7(DailyLogsV2Fragment fragment, DailyLogV2DataMapper mapper, int generation) {
      this.this$0 = fragment;
      this.val$mapper = mapper;
      this.val$generation = generation;
   }

   public void run() {
      Map counts;
      try {
         counts = this.val$mapper.getRecordedCounts();
      } catch (Exception e) {
         counts = Collections.emptyMap();
      }
      Set candidates = DailyLogsV2Fragment.collectAutoPinCandidates(counts);
      // Stopping when the thread is interrupted or the generation is outdated records the run as
      // failed without touching the UI; the main-thread step checks the generation again because
      // it can change while the post waits.
      if (Thread.currentThread().isInterrupted() || this.val$generation != DailyLogsV2Fragment.getAutoPinRefreshGeneration(this.this$0)) {
         DailyLogsV2Fragment.finishAutoPinStats(this.this$0, false, this.val$generation);
         return;
      }
      ThreadManager.getInstance().executeOnMainThread(new DailyLogsV2Fragment$7$1(this, candidates));
   }
}

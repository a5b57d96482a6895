/*
 * Feeds frames to a two-thread pool at a rate tied to the measured detection time and relays
 * results to the main thread. handle throttles submissions, DetectTask calls onHandled from a pool
 * thread, and onHandled updates the timing estimate before posting the result through a
 * main-looper Handler. pause blocks delivery only until the next handle call clears it, while exit
 * shuts the pool down for good.
 */
package com.taltedex.teststripdetector.handler;

import android.os.Handler;
import android.os.Looper;

import com.taltedex.teststripdetector.DetectResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 并行检测，每次提交任务给线程池执行，线程池可以启动两个线程，循环检测
 */
public class ParallelFramesHandler implements FramesHandler, FramesHandler.Callback {

  private static final int THREAD_NUM = 2;
  private final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_NUM);
  /**
   * Holds the last measured detection time; frames are submitted at most once per half of it, so
   * two detections can overlap on the two threads.
   */
  private int detectTimeMills = 400;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Callback callback;
  private long previousProcessTimeMills;

  private boolean pause;


  @Override
  public void exit() {
    // After shutdownNow the pool rejects new tasks, so a handle call after exit throws
    // RejectedExecutionException once the throttle lets a frame through.
    executorService.shutdownNow();
    handler.removeCallbacksAndMessages(null);
    callback = null;
    pause = true;
  }

  @Override
  public void handle(byte[] yuv, int width, int height) {
    pause = false;
    // Example: starting at 400 ms, a frame is submitted only if more than 200 ms have passed; if
    // the last detection took 300 ms, the gap drops to 150 ms.
    if (System.currentTimeMillis() - previousProcessTimeMills > (detectTimeMills / 2)) {
      executorService.submit(new DetectTask(yuv, width, height, this));
      previousProcessTimeMills = System.currentTimeMillis();
    }
  }

  @Override
  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void pause() {
    this.pause = true;
  }

  @Override
  public void onHandled(DetectResult result, byte[] yuv, int width, int height) {
    if (result != null) {
      // The raw time becomes the throttle input, and the result then reports half of it, so 300 ms
      // becomes 150 ms.
      detectTimeMills = result.timeMills;
      result.timeMills = detectTimeMills / 2;
    }
    if (pause || this.callback == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Checked again on the main thread because pause or exit may have run after the post.
        if (pause || callback == null) {
          return;
        }
        callback.onHandled(result, yuv, width, height);
      }
    });
  }
}

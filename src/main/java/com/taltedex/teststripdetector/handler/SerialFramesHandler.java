/*
 * Runs at most one detection at a time on a single-thread pool and drops frames that arrive while
 * it is busy. Results come back through onHandled on the worker thread and are posted to the main
 * looper. pause suppresses delivery until the next handle call clears it, and exit shuts the pool
 * down and discards queued posts.
 */
package com.taltedex.teststripdetector.handler;

import android.os.Handler;
import android.os.Looper;

import com.taltedex.teststripdetector.DetectResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 串行检测，上一个任务未完成时跳过新帧
 */
public class SerialFramesHandler implements FramesHandler, FramesHandler.Callback {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ExecutorService executorService = Executors.newFixedThreadPool(1);
  private Callback callback;
  private Future<?> taskFuture;
  private boolean pause;

  public SerialFramesHandler() {
  }

  @Override
  public void exit() {
    // Once the pool is shut down it rejects new work, so a handle call after exit throws
    // RejectedExecutionException when no task is still running.
    executorService.shutdownNow();
    handler.removeCallbacksAndMessages(null);
    callback = null;
    pause = true;
  }

  @Override
  public void handle(byte[] yuv, int width, int height) {
    pause = false;
    // Frames arriving while the previous task runs are discarded, not queued, so detection resumes
    // with the first frame after it finishes.
    if (taskFuture != null && !taskFuture.isDone()) {
      return;
    }
    taskFuture = executorService
        .submit(new DetectTask(yuv, width, height, this));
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
    if (pause || this.callback == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Rechecked because pause or exit may run between the post and this main-thread callback.
        if (pause || callback == null) {
          return;
        }
        callback.onHandled(result, yuv, width, height);
      }
    });
  }
}

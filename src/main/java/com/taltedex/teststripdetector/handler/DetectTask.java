/*
 * Runs one frame through the shared TestStripDetector on whichever executor thread picks it up,
 * then passes the result, possibly null, together with the original frame to the callback on that
 * same thread.
 */
package com.taltedex.teststripdetector.handler;

import com.taltedex.teststripdetector.DetectResult;
import com.taltedex.teststripdetector.TestStripDetector;

public class DetectTask implements Runnable {
  private static final TestStripDetector detector = TestStripDetector.INSTANCE;
  private final byte[] data;
  private final int width;
  private final int height;
  private final FramesHandler.Callback callback;

  public DetectTask(byte[] data, int width, int height, FramesHandler.Callback callback) {
    this.data = data;
    this.width = width;
    this.height = height;
    this.callback = callback;
  }

  @Override
  public void run() {
    DetectResult result = detector.detect(data, width, height);
    callback.onHandled(result, data, width, height);
  }
}

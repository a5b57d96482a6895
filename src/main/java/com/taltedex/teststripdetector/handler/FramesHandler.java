/*
 * Defines how camera frames are fed to detection: handle accepts a frame, results come back
 * through Callback with the frame echoed, and pause and exit stop delivery.
 */
package com.taltedex.teststripdetector.handler;

import com.taltedex.teststripdetector.DetectResult;

/**
 * 连续视频帧处理 handler
 */
public interface FramesHandler {
  void handle(byte[] data, int width, int height);

  void setCallback(Callback callback);

  void pause();

  void exit();

  interface Callback {
    void onHandled(
        DetectResult result,
        byte[] data,
        int width,
        int height
    );
  }
}

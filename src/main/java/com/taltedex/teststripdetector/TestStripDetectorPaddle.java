/*
 * Binds the native detection library, with every native method synchronized on the instance, so
 * concurrent callers of one object take turns. detect and detectByFile wrap the native calls and
 * stamp each non-null result with the elapsed wall-clock time, which includes any wait for that
 * lock.
 */
package com.taltedex.teststripdetector;

/**
 * Test Strip Detector
 */
public final class TestStripDetectorPaddle {
  public static final TestStripDetectorPaddle INSTANCE = new TestStripDetectorPaddle();

  /**
   * Takes the model path, a log directory, the useNoBind flag and an optional CT model path that
   * may be null.
   */
  public synchronized native void init(
      String modelPath,
      String detectLogPath,
      boolean useNoBind,
      String ctModelPath
  );

  public synchronized native boolean isReady();

  public synchronized native String getLoadError();

  public void destroy() {
    release();
  }

  private synchronized native void release();

  /**
   * timeMills is cast to int and counts the milliseconds spent both waiting on the monitor and
   * inside native detection.
   */
  public DetectResult detect(byte[] yuv, int width, int height) {
    long s = System.currentTimeMillis();
    DetectResult result = _detect(yuv, width, height);
    if (result != null) {
      result.timeMills = (int) (System.currentTimeMillis() - s);
    }
    return result;
  }

  private synchronized native DetectResult _detect(byte[] yuv, int width, int height);

  public DetectResult detectByFile(String imagePath) {
    long s = System.currentTimeMillis();
    DetectResult result = _detectByFile(imagePath);
    if (result != null) {
      result.timeMills = (int) (System.currentTimeMillis() - s);
    }
    return result;
  }

  private synchronized native DetectResult _detectByFile(String imagePath);

  public synchronized native int[] yuv2argbAndRotate90(byte[] yuv, int width, int height);

}

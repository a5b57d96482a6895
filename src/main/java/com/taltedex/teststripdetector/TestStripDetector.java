/*
 * Front end for the native strip detector: it copies the model files out of the app assets into
 * internal storage, then initialises a TestStripDetectorPaddle with their paths and forwards
 * detection and YUV conversion calls to it. init must run before detect, because it performs the
 * copy and the native initialisation in that order. The copied files are kept in fields, so a
 * repeated init reuses them while they still exist on disk. Initialisation errors are logged and
 * swallowed, so readiness has to be checked through isReady or getLoadError.
 */
package com.taltedex.teststripdetector;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Test Strip Detector
 */
public final class TestStripDetector {
  static {
    // The library is loaded before INSTANCE and its TestStripDetectorPaddle are created, because
    // this static block precedes those field initialisers.
    System.loadLibrary("test-strip-detector-v2");
  }

  public static final TestStripDetector INSTANCE = new TestStripDetector();
  /**
   * This is a private detector of its own, distinct from TestStripDetectorPaddle.INSTANCE; since
   * its native methods lock on the instance, calls made through this front end are serialised on
   * this object.
   */
  private TestStripDetectorPaddle paddleDetector = new TestStripDetectorPaddle();
  private File modelPaddleFile;
  /**
   * Stays null when the copy fails, in which case configAndInit passes a null CT model path.
   */
  private File ctModelFile;


  private void configAndInit(Context context, boolean isTenAvailable, boolean isCTModelAvailable) {
    try {
      long s = System.currentTimeMillis();
      Log.d("TestStripDetector",
          "[StripInit] Java init start, useNoBind: " + isTenAvailable + ", newCTModel: " + isCTModelAvailable + ", thread: " + Thread.currentThread().getName());

      initConfigFile(context);

      // Use CT model only if requested and available
      String ctModelPath = null;
      // Example: with isCTModelAvailable true but a failed CT asset copy, ctModelPath stays null,
      // the same as not asking for the CT model.
      if (isCTModelAvailable && ctModelFile != null) {
        ctModelPath = ctModelFile.getPath();
      }

      // getExternalFilesDir may return null; the resulting NullPointerException is caught below
      // and native init is skipped.
      String externalFilePath =
          context.getExternalFilesDir(null).getAbsolutePath();

      long s1 = System.currentTimeMillis();
      Log.d("TestStripDetector",
          "[StripInit] native init start, modelReady: " + (modelPaddleFile != null && modelPaddleFile.exists()) + ", ctModelReady: " + (ctModelFile != null && ctModelFile.exists()));
      // Throws NullPointerException, caught below, when the paddle model copy failed and
      // modelPaddleFile is null; isTenAvailable reaches the native side as useNoBind.
      paddleDetector.init(
          modelPaddleFile.getPath(), externalFilePath, isTenAvailable, ctModelPath
      );
      Log.d("TestStripDetector",
          "[StripInit] native init finish, cost: " + (System.currentTimeMillis() - s1) + " ms");
      Log.d("TestStripDetector", "model use time：" + (System.currentTimeMillis() - s));

    } catch (Exception e) {
      Log.e("TestStripDetector", "[StripInit] Java init failed", e);
      e.printStackTrace();
    }
  }

  public File copyFile(File file, String assetFileName, Context context) {
    File destinationFile;
    // A file from an earlier call is reused only while it still exists, so deleting it on disk
    // makes the next init copy it again.
    if (file != null && file.exists() && !TextUtils.isEmpty(file.getPath())) {
      destinationFile = file;
    } else {
      // Example: assetFileName detect_CT.nb is read from assets model/detect_CT.nb and ends up as
      // detect_CT.nb in the internal files directory.
      try (InputStream inputStream = context.getAssets().open("model/" + assetFileName)) {
        final File destinationDirectory = context.getFilesDir();
        destinationFile = new File(destinationDirectory.getPath(), assetFileName);
        // Writing to a temp file first and renaming it afterwards means the final name only ever
        // appears with a complete copy.
        File outputFile = File.createTempFile(assetFileName, ".tmp", context.getFilesDir());
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
          byte[] buffer = new byte[1024];
          int len;
          // read returns -1 at end of stream, which also ends this loop.
          while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
          }
        }
        // When the rename fails, the temp file is removed and null is returned, just as for any
        // exception during the copy.
        if (!outputFile.renameTo(destinationFile)) {
          outputFile.delete();
          return null;
        } else {
          return destinationFile;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
    return destinationFile;
  }

  public void destroy() {
    paddleDetector.destroy();
  }

  public DetectResult detect(byte[] imageBytes, int width, int height) {
    return paddleDetector.detect(imageBytes, width, height);
  }

  public DetectResult detectByFile(String imagePath) {
    return paddleDetector.detectByFile(imagePath);
  }

  public String getLoadError() {
    return paddleDetector.getLoadError();
  }

  public void init(Context context, boolean isTenAvailable, boolean isCTModelAvailable) {
    configAndInit(context, isTenAvailable, isCTModelAvailable);
  }

  public void initConfigFile(Context context) {
    // Each field is fed back into copyFile so an existing copy is kept; the CT model is copied
    // before the paddle model, and either one may end up null on its own.
    ctModelFile = copyFile(ctModelFile, "detect_CT.nb",context);
    modelPaddleFile = copyFile(modelPaddleFile, "detect_paddle.nb",context);
  }

  public boolean isReady() {
    return paddleDetector.isReady();
  }

  public int[] yuv2argbAndRotate90(byte[] yuv, int width, int height) {
    return paddleDetector.yuv2argbAndRotate90(yuv, width, height);
  }
}

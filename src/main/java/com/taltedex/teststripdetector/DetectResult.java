/*
 * Carries one detection outcome, as returned by the native detect calls: a status code, the four
 * corner points of the found strip, an optional strip bitmap and extra diagnostics. Only the code
 * and the corners are fixed at construction. The bitmap, timing, original codes, debug text and
 * incomplete flag are filled in afterwards through public fields or setters. isSuccess is derived
 * once from the code, and equality and hashing cover only the code, the corners, the bitmap and
 * isSuccess.
 */
package com.taltedex.teststripdetector;

import android.graphics.Bitmap;

import java.util.Objects;

import java.util.ArrayList;

public class DetectResult {
  public static final int CODE_SUCCESS = 1;
  public static final int CODE_BRIGHTNESS_L = 3;
  public static final int CODE_SHARPNESS = 2;
  public static final int CODE_BRIGHTNESS_S = 4;
  public static final int CODE_AREA_L = 5;
  public static final int CODE_AREA_S = 6;
  public static final int CODE_STRIP_SHARPNESS = 7;
  public static final int CODE_STRIP_BRIGHTNESS_L = 8;
  public static final int CODE_STRIP_BRIGHTNESS_S = 9;
  public static final int CODE_STRIP_STILL_RED_ERROR = 10;
  public static final int CODE_C_NOT_FOUNT = 111;

  public final int code;
  public final Point leftTopPoint;
  public final Point rightTopPoint;
  public final Point rightBottomPoint;
  public final Point leftBottomPoint;
  public Bitmap testStripBitmap;
  public final boolean isSuccess;
  /**
   * Wall-clock milliseconds set by TestStripDetectorPaddle after the native call;
   * ParallelFramesHandler later halves it in place.
   */
  public int timeMills;
  /**
   * The list is final, so setOrigCodes refills it rather than replacing it; it is excluded from
   * equals and hashCode.
   */
  public final ArrayList<Integer> origCodes = new ArrayList<>();
  public String debugMessage;
  public boolean isIncomplete;

  public DetectResult(
      int code, Point leftTopPoint, Point rightTopPoint, Point rightBottomPoint, Point leftBottomPoint) {
    this.code = code;
    this.leftTopPoint = leftTopPoint;
    this.rightTopPoint = rightTopPoint;
    this.rightBottomPoint = rightBottomPoint;
    this.leftBottomPoint = leftBottomPoint;
    // True only when code is 1 (CODE_SUCCESS); any other code, including 111, gives false.
    this.isSuccess = code == 1;
  }

  /**
   * Each int of rgba is one pixel as a packed color, and the array must hold at least width*height
   * entries or Bitmap.createBitmap throws.
   */
  private static Bitmap createBitmap(int[] rgba, int width, int height) {
    return Bitmap.createBitmap(rgba, width, height, Bitmap.Config.ARGB_8888);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DetectResult that = (DetectResult) o;
    // timeMills, origCodes, debugMessage and isIncomplete are left out, so two results that differ
    // only in those fields compare equal.
    return code == that.code &&
        isSuccess == that.isSuccess &&
        Objects.equals(leftTopPoint, that.leftTopPoint) &&
        Objects.equals(rightTopPoint, that.rightTopPoint) &&
        Objects.equals(rightBottomPoint, that.rightBottomPoint) &&
        Objects.equals(leftBottomPoint, that.leftBottomPoint) &&
        Objects.equals(testStripBitmap, that.testStripBitmap);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, leftTopPoint, rightTopPoint, rightBottomPoint, leftBottomPoint,
        testStripBitmap, isSuccess);
  }

  public void setDebugMessage(String debugMessage) {
    this.debugMessage = debugMessage;
  }

  public void setIncomplete(boolean incomplete) {
    isIncomplete = incomplete;
  }

  /**
   * Clears before copying, so the list ends up matching the given array; a null array throws
   * NullPointerException after the list has already been cleared.
   */
  public void setOrigCodes(int[] origCodes) {
    this.origCodes.clear();
    for (int code : origCodes) {
      this.origCodes.add(code);
    }
  }

  /**
   * Replaces any earlier bitmap with a new one built from the pixel array.
   */
  public void setTestStripBitmap(int[] rgba, int width, int height) {
    this.testStripBitmap = createBitmap(rgba, width, height);
  }

  @Override
  public String toString() {
    return "DetectResult{" +
        "code=" + code +
        ", leftTopPoint=" + leftTopPoint +
        ", rightTopPoint=" + rightTopPoint +
        ", rightBottomPoint=" + rightBottomPoint +
        ", leftBottomPoint=" + leftBottomPoint +
        ", testStripBitmap=" + testStripBitmap +
        ", isSuccess=" + isSuccess +
        '}';
  }

  public static class Point {
    /**
     * Both fields are mutable yet feed equals and hashCode, so changing a Point already held in a
     * hash-based collection, or in a DetectResult used as a key, changes its hash.
     */
    public int x;
    public int y;

    public Point(int x, int y) {
      this.x = x;
      this.y = y;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      Point point = (Point) o;
      return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
      return Objects.hash(x, y);
    }

    @Override
    public String toString() {
      return "Point{" +
          "x=" + x +
          ", y=" + y +
          '}';
    }
  }
}

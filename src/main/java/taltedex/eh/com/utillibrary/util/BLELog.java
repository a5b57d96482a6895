/*
 * Forwards each message to AppLog at the same level with a "BLE " prefix, so Bluetooth messages
 * stand out in the shared log.
 */
package taltedex.eh.com.utillibrary.util;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 蓝牙日志工具
 */
public class BLELog {

  private static final String BLETAG = "BLE ";

  public static void v(String msg) {
    AppLog.v(BLETAG + msg);
  }

  public static void i(String msg) {
    AppLog.i(BLETAG + msg);
  }

  public static void d(String msg) {
    AppLog.d(BLETAG + msg);
  }

  public static void e(String msg) {
    AppLog.e(BLETAG + msg);
  }

  public static void w(String msg) {
    AppLog.w(BLETAG + msg);
  }


}

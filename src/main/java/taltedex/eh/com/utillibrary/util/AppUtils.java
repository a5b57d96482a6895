/*
 * Holds an application Context set by init and builds log and cache paths from it, so init must
 * run before any path method or getApp. It also has bit-field extraction, an uppercase MD5 hex
 * digest used for the app's signing certificate, and Play Store links with a web fallback. Other
 * helpers check Bluetooth or location permissions and whether location is on, size title text by
 * length, and detect OPPO or vivo ROMs through getprop.
 */
package taltedex.eh.com.utillibrary.util;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import taltedex.eh.com.utillibrary.log.AppLog;

public class AppUtils {
  private static Context sApplication;
  public static void init(Context mContext) {
    sApplication = mContext;
  }

  //获取指定文件路径
  public static String getAppSpecificFileDirOrCacheDir(){
    // Prefers the app-specific external files directory and falls back to the internal cache
    // directory when external storage is unavailable (null).
    File externalFile = sApplication.getExternalFilesDir(null);
    if(externalFile != null){
      return externalFile.getAbsolutePath();
    }
    return sApplication.getCacheDir().getAbsolutePath();
  }

  //获取进入手机分区用这个
  public static String getAppInternalFileDir(){
    return sApplication.getFilesDir().getAbsolutePath();
  }

  //获取进入手机分区用这个
  public static String getAppInternalCacheFileDir(){
    return sApplication.getCacheDir().getAbsolutePath();
  }

  public static String getOldOriginLogFilePath() {
    return getAppSpecificFileDirOrCacheDir() + File.separator + "log.txt";
  }

  /**
   * 日志填充
   */
  public static String getOriginLogFilePath() {
    return getAppSpecificFileDirOrCacheDir()+ File.separator +"PLog.txt";
  }

  public static String getLogFilePath() {
    return getAppInternalFileDir()+ File.separator +"AppLog"+File.separator+"PLog";
  }
  public static String getTestSDKLogFilePath() {
    return getAppInternalFileDir()+ File.separator +"AppLog"+File.separator+"testLog";
  }
  public static String getOldLogFilePath() {
    return getAppInternalFileDir()+ File.separator +"AppLog"+File.separator+"log";
  }

  public static double getLogFileMaxSize() {
    return 5.0;
  }
  public static String getOldTempLogFilePath() {
    return getAppInternalCacheFileDir()+ File.separator+"temp";
  }
  public static String getTempLogFilePath() {
    return getAppInternalCacheFileDir()+ File.separator+"PTemp";
  }

  public static Context getApp() {
    if (sApplication != null) return sApplication;
    // Thrown when init was never called.
    throw new NullPointerException("u should init first");
  }

  //字节分割
  public static int divideBytes(int res, int length, int skipLength) {
    // Mask of `length` low bits, for example length 3 gives 7. The shift binds tighter than &, so
    // the value is (res >> skipLength) & mask. For example, res 180 (10110100) with skip 2 gives
    // 45, and 45 & 7 gives 5.
    final int maxInt = (int) (Math.pow(2, length) - 1);
    return res >> skipLength & maxInt;
  }

  //字节分割
  public static int divideBytesLong(long res, int skipLength) {
    // Returns a single bit, 0 or 1, at position skipLength of a long.
    return (int) (res >> skipLength & 1);
  }

  public static String encryptionMD5(byte[] byteStr) {
    MessageDigest messageDigest = null;
    StringBuffer md5StrBuff = new StringBuffer();
    try {
      messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.reset();
      messageDigest.update(byteStr);
      byte[] byteArray = messageDigest.digest();
      for (int i = 0; i < byteArray.length; i++) {
        // Single-digit hex values get a leading 0, so each byte always yields two characters and
        // the digest has 32.
        if (Integer.toHexString((byteArray[i] & 0xff)).length() == 1){
          md5StrBuff.append("0").append(Integer.toHexString((byteArray[i] & 0xff)));
        } else{
          md5StrBuff.append(Integer.toHexString((byteArray[i] & 0xff)));
        }
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // If MD5 is unavailable, the buffer stays empty and "" is returned.
    return md5StrBuff.toString().toUpperCase();
  }

  public static String getSignMd5Str(Context context) {
    try {
      //期间一定要 GET_SIGNATURES
      android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      // Hashes only the first signing certificate. An unknown package name gives "".
      String md5Str = encryptionMD5(packageInfo.signatures[0].toByteArray());
      return md5Str;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   *打开google play app 应用市场
   */
  public static void openCurrentAppGooglePlayDetailPage(Context context) {
    openGooglePlayDetailPage(context, context.getPackageName());
  }

  /**
   *打开google play app 应用市场
   */
  public static void openGooglePlayDetailPage(Context context, String packageName) {
    try {
      // An empty package name does nothing.
      if (!TextUtils.isEmpty(packageName)) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } catch (Exception e) {  //无google市场,打开google网页市场
      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
      Intent intent = new Intent(Intent.ACTION_VIEW,
        uri );
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }


  public static boolean getBluetoothPermission(Context context){
    // A true result means permissions still need to be requested. On API 31 and above, all three
    // of scan, advertise and connect are required; below that, both fine and coarse location are
    // required.
    if(Build.VERSION.SDK_INT >= 31) {
      if ((ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
        AppLog.i("蓝牙服务: 不用请求权限");
        return false;
      } else {
        AppLog.i("蓝牙服务: 请求权限");
        return true;
      }
    }else {
      if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
        AppLog.i("定位服务: 不用请求权限");
        return false;
      } else {
        AppLog.i("定位服务: 请求权限");
        return true;
      }
    }
  }


  /**
   * 判断设备的位置GPS是否打开
   */
  public static boolean isLocationEnable(Context context) {
    // Returns true without checking for a null context and on API 31 and above. Otherwise location
    // counts as on if either the network or the GPS provider is enabled.
    if(context == null){
      AppLog.i("定位服务: 不需要开启");
      return true;
    }
    if(Build.VERSION.SDK_INT >= 31) {
      AppLog.i("定位服务: Android 不需要开启");
      return true;
    }
    LocationManager locationManager
      =(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    boolean networkProvider
      =locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    boolean gpsProvider
      =locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    if(networkProvider ||gpsProvider){
      AppLog.i("定位服务: 不需要开启");
      return true;
    }else {
      AppLog.i("定位服务: 需要开启");
      return false;
    }
  }

  /**
   * 根据字符串长度获取字体大小
   *
   * @param text 标题
   * @return 字体大小
   */
  public static float getTitleSize(String text) {
    // Up to 16 characters gives 25 and over 50 gives 8. Between those, the size is 25 + (12 -
    // length) / 2, for example 20 characters gives 25 - 4 = 21. Empty or null gives 0.
    if (!TextUtils.isEmpty(text)) {
      int length = text.length();
      if (length <= 16) {
        return 25;
      } else {
        if (text.length() > 50) {
          return 8;
        } else {
          length = 12 - length;
          return 25 + length / 2f;
        }
      }
    } else {
      return 0f;
    }
  }

  //根据字数获取字体大小
  public static float getWebTitleSize(String text) {
    if (!TextUtils.isEmpty(text)) {
      int length = text.length();
      // Same scheme with a 20-character threshold: 30 characters gives 25 + (20 - 30) / 2 = 20.
      if (length <= 20) {
        return 25;
      } else {
        if (text.length() > 50) {
          return 8;
        } else {
          length = 20 - length;
          return 25 + length / 2f;
        }
      }
    } else {
      return 0f;
    }
  }

  //vivo
  private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
  public static final String ROM_VIVO = "VIVO";
  //oppo
  private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
  public static final String ROM_OPPO = "OPPO";

  // 获取系统 属性
  public static String getProp(String property) {
    BufferedReader reader = null;
    try {
      // Runs the getprop shell command and returns only its first output line. That is null if
      // there is no output or the command fails with IOException.
      Process p = Runtime.getRuntime().exec("getprop " + property);
      reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      return reader.readLine();
    } catch (IOException ex) {
      AppLog.i("Unable to read prop " + property);
      return null;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  //判断机型是否是 目标机型
  public static boolean check(String rom) {
    String system;
    // The OPPO property is checked before the vivo one. When neither is set, system is "", so
    // check("") returns true. Each call can start up to two processes.
    if (!TextUtils.isEmpty(getProp(KEY_VERSION_OPPO))) {
      system = ROM_OPPO;
    } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_VIVO))) {
      system = ROM_VIVO;
    } else {
      system = "";
    }
    return system.equals(rom);
  }

  //判断 机型是否为 opp机型
  public static boolean isOppo() {
    return check(ROM_OPPO);
  }

  //判断 机型是否为 vivo机型
  public static boolean isVivo() {
    return check(ROM_VIVO);
  }

}

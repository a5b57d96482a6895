/*
 * Keeps a process-wide, ordered list of registered activities, with the last entry treated as the
 * current screen, plus a second list that collects activities added while a record tag is set.
 * setStartRecord turns recording on and resets that list, and clearCurrentTag turns it off and
 * finishes everything collected since. clearStack and clearCurrentTag finish activities through
 * finishAct, which spares any activity whose class name contains the main-activity name.
 * finishAllActivity and finishActivity finish without that check. Both lists are static and shared
 * by every caller.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.utillibrary.log.AppLog;

public class ActivityManagerUtil {
  //放入堆栈的activity
  private static List<Activity> activityStack = new ArrayList<Activity>();
  //是否开启了记录模式 ，用于统计当前进来的打开的界面数
  private static List<Activity> listTag = new ArrayList<Activity>();
  //标记
  private static String recordTag;

  /**
   * Matched as a substring of the fully qualified class name, so "com.app.MainActivityB" also
   * counts as the main screen; setting it to null turns the protection off.
   */
  private static String mainActivityName = "MainActivity";

  /**
   * 退出应用程序
   */
  public static void AppExit(Context context) {
    // Finishes the tracked activities, asks the system to kill this package's background
    // processes, then exits the VM. An exception before the exit is printed, and the process keeps
    // running.
    try {
      finishAllActivity();
      ActivityManager activityMgr = (ActivityManager) context
              .getSystemService(Context.ACTIVITY_SERVICE);
      activityMgr.killBackgroundProcesses(context.getPackageName());
      System.exit(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * activity入栈
   */
  public static void addActivity(Activity activity) {
    activityStack.add(activity);
    // Recording is on only while recordTag is non-empty, so a null or "" tag records nothing.
    if(!TextUtils.isEmpty(recordTag)) {
      listTag.add(activity);
    }
    AppLog.devLog("ActivityManagerUtil:"+"addActivity: "+activity);
  }

  /**
   * 检查堆栈中是否有 主界面,主要用于判断开机首次进入app
   */
  public static boolean checkHaveMainActivity(){
      AppLog.d("clearStack:" + activityStack.size());
      for (int i = 0; i < activityStack.size(); i++) {
          // Uses the same substring rule as finishAct, so it reports true for any tracked activity
          // whose name contains mainActivityName.
          if(mainActivityName != null && activityStack.get(i).getClass().getName().contains(mainActivityName)){
              return true;
          }
      }
      return false;
  }


  /**
   * 用此种添加标签的,就不用每次都手动去finish
   */
  public static void clearCurrentTag(String currentPageTag) {
    // The tag is cleared first, so activities added after this call are no longer recorded.
    recordTag = null;
    if(listTag == null || listTag.size() == 0) return;
    AppLog.devLog("ActivityManagerUtil:"+"clearCurrentTag: "+listTag.toString());
    // Loops over a copy so that changes to listTag during the loop, such as removeActivity makes,
    // cannot shift the indices being walked.
    List<Activity> exitStackList = new ArrayList<>(listTag);
    for (int i = 0; i < exitStackList.size(); i++) {
      finishAct(exitStackList.get(i));
    }
    listTag.clear();
  }

  /**
   * 关闭除栈顶外的所有activity
   */
  public static void clearStack() {
    AppLog.d("clearStack:" + activityStack.size());
    // Stops before the last index so the top activity survives. Finished entries stay in
    // activityStack until removeActivity or finishActivity takes them out.
    for (int i = 0; i < activityStack.size() - 1; i++) {
      finishAct(activityStack.get(i));
    }
  }

  /**
   * Finishes without touching either list, skipping the main screen and anything already
   * finishing.
   */
  private static void finishAct(Activity item) {
    AppLog.d("移除:" + item);
    if(mainActivityName != null && item.getClass().getName().contains(mainActivityName)){//如果是首页,则不能干掉
      AppLog.d("这是首页不移除");
      return;
    }
    if (!item.isFinishing()) {
      item.finish();
    }
  }

  //关闭指定的某个界面
  public static void finishActivity(Activity activity) {
    AppLog.d("移除finishActivity" + activity);
    if (activity != null) {
      // Removes the activity from both lists before finishing it, so lookups such as getCurrentAct
      // stop returning it at once.
      activityStack.remove(activity);
      listTag.remove(activity);
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }

  /**
   * 结束所有Activity
   */
  public static void finishAllActivity() {
    // Copies the list first, then finishes every activity including the main screen. recordTag is
    // left as it was, so recording continues afterwards.
    List<Activity> al = new ArrayList<Activity>();
    al.addAll(activityStack);
    for (int i = 0; i < al.size(); i++) {
      if (null != al.get(i)) {
        al.get(i).finish();
      }
    }
    activityStack.clear();

    listTag.clear();
  }

  /**
   * Returns the live list itself, so a caller that adds or removes entries changes what this class
   * tracks.
   */
  public static List<Activity> getActivityStack(){
    return activityStack;
  }

  /**
   * 获取当前Activity
   */
  public static Activity getCurrentAct() {
    if (activityStack.isEmpty()) {
      return null;
    }
    // The most recently added activity is treated as the current one.
    return activityStack.get(activityStack.size() - 1);
  }

  /**
   * 获取第一个Activity
   */
  public static Activity getFirstAct() {
    if (activityStack.isEmpty()){
      return null;
    }
    return activityStack.get(0);
  }

  /**
   * 获取上一个Activity
   */
  public static Activity getPreviousAct() {
    if(activityStack.size()<2){
      return null;
    }
    // Second from the end, for example the third entry when four are tracked; null when fewer than
    // two are tracked.
    return activityStack.get(activityStack.size() - 2);
  }

  /**
   * 从栈中移除activity
   */
  public static void removeActivity(Activity activity) {
    AppLog.d("ActivityManagerUtil:"+"removeActivity" + activity);
    if (activity == null) return;
    try {
      activityStack.remove(activity);
      listTag.remove(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置首页名称
   */
  public static void setMainActivityName(String name){
    mainActivityName = name;
      AppLog.d("首页name:" + mainActivityName);
  }


  /**
   * 开始记录活动界面
   * 只有调用了此方法后，才会开始记录
   */
  public static void setStartRecord(String tag) {
    setStartRecord(tag, false);
  }

  /**
   * 开始记录活动界面
   * 只有调用了此方法后，才会开始记录
   * @param addCurrent 是否把当前界面添加到记录中
   *
   */
  public static void setStartRecord(String tag, boolean addCurrent) {
    // With addCurrent set, the stack must not be empty, or get(-1) throws
    // IndexOutOfBoundsException.
    recordTag = tag;
    listTag.clear();
    if(addCurrent) {
      listTag.add(activityStack.get(activityStack.size() - 1));
    }
  }

  /**
   * 结束指定类名的Activity
   */
  public static void finishActivity(Class<?> cls) {
    // Walks a copy because finishActivity(Activity) removes from activityStack. The class must
    // match exactly, so subclasses are not finished.
    for (Activity activity : new ArrayList<>(activityStack)) {
      if (activity.getClass().equals(cls)) {
        finishActivity(activity);
      }
    }
  }

}

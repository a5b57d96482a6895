/*
 * Wraps Activity.overridePendingTransition with pairs of the app's anim resources for right-slide,
 * bottom-up and no-animation screen changes. The closing variants call finish() first and set the
 * transition immediately after, so the pair applies to that close.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;

import taltedex.eh.com.shop2.R;

/**
 * @Description 动画工具类
 */
public class AnimationUtils {

  //进入新界面
  public static void enter(Activity activity) {
    // Meant to be called right after startActivity. Unlike most helpers here, it has no null
    // check.
    activity.overridePendingTransition(R.anim.profile_slide_in_right, R.anim.profile_slide_out_left);
  }

  //从底部弹出
  public static void enterFromBottom(Activity activity) {
    if (activity == null) {
      return;
    }
    activity.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.translate_out_from_top);
  }

  /*
  关闭当前界面
   */
  public static void finish(Activity activity) {
    if (activity == null) {
      return;
    }
    activity.finish();
    activity.overridePendingTransition(R.anim.profile_slide_in_leftt, R.anim.profile_slide_out_right);
  }

  /*
  界面切换-无动画
   */
  public static void noAnim(Activity activity) {
    if (activity == null) {
      return;
    }
    // Resource id 0 for both enter and exit means no animation at all.
    activity.overridePendingTransition(0, 0);
  }

  /**
   * 关闭界面的动画,不结束Activity
   */
  public static void finishFromTop(Activity activity) {
    // Only sets the transition; the caller must finish the activity itself.
    activity.overridePendingTransition(R.anim.translate_in_from_top, R.anim.translate_out_from_bottom);
  }

  /**
   * 关闭当前Activity
   */
  public static void finishFromTopAndFinish(Activity activity) {
    activity.finish();
    activity.overridePendingTransition(R.anim.translate_in_from_top, R.anim.translate_out_from_bottom);
  }

  /**
   * 关闭当前Activity从底部退出
   */
  public static void finishFromTopBottomZeroAndFinish(Activity activity) {
    activity.finish();
    activity.overridePendingTransition(R.anim.translate_in_from_zero, R.anim.translate_out_from_bottom);
  }
}

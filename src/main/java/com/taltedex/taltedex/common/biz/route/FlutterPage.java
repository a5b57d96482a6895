/*
 * Builds ARouter postcards that open the Flutter host activity with the page path as an extra,
 * either as a full page or, with isPopWindow set true, as a dialog. Every navigating overload goes
 * through the single-argument openFlutterPage that returns the Postcard. switchPregnancy instead
 * builds an in-app flow URL and hands it to AppUtils.tryOpenModule.
 */
package com.taltedex.taltedex.common.biz.route;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import taltedex.eh.com.utillibrary.util.TrackSwJson;

public class FlutterPage {

  public static void openFlutterPage(Context c, String arg) {
    FlutterPage.openFlutterPage(arg).navigation(c);
  }

  /**
   * The postcard is the same as for a full page, plus the extra isPopWindow=true.
   */
  public static void openFlutterDialog(String arg, Context c) {
    FlutterPage.openFlutterPage(arg).withBoolean("isPopWindow", true).navigation(c);
  }

  public static Postcard openFlutterPage(String arg) {
    return ARouter.getInstance().build("/flutter/FlutterBoostActivity").withString("INTENT_EXTRA_FLUTTER_PATH", arg);
  }

  public static void openFlutterPage(String arg, Context c) {
    openFlutterPage(arg).navigation(c);
  }

  public static void switchPregnancy(Context context, String fromType, String swTrackJson) {
    switchPregnancy(context, fromType, swTrackJson, null);
  }

  /**
   * This overload passes null for fromType and trackJson, so the URL gets at most the swTrackJson
   * parameter.
   */
  public static void switchPregnancy(Context context, String swTrackJson) {
    switchPregnancy(context, null, swTrackJson, null);
  }

  /**
   * Parameters are added only when non-empty, in the order fromType, swTrackJson, trackJson. For
   * example, fromType "home" with the others null gives the base URL followed by &fromType=home.
   * Values are not URL-encoded here, and swTrackJson is first passed through TrackSwJson.toJson.
   */
  public static void switchPregnancy(Context context, String fromType, String swTrackJson, String trackJson) {
    StringBuilder sb = new StringBuilder();
    sb.append("https://app.example/inapp/flow?code=track_pregnancy");
    if (!TextUtils.isEmpty(fromType)) {
      sb.append("&fromType=").append(fromType);
    }
    if (!TextUtils.isEmpty(swTrackJson)) {
      sb.append("&swTrackJson=").append(TrackSwJson.toJson(swTrackJson));
    }
    if (!TextUtils.isEmpty(trackJson)) {
      sb.append("&trackJson=").append(trackJson);
    }

    AppUtils.tryOpenModule(context, sb.toString());
  }
}

/*
 * Offers the same share flow for the day-summary screen, with labels taken from util_ string
 * resources. Each share handler saves the activity window as a JPEG under a new random name,
 * returns on failure, and otherwise passes that file's path to ShareUtils. The screenshot handler
 * only saves the file and confirms success in a dialog. Unlike the calendar sharer, each instance
 * registers on the default EventBus when it is constructed, so its owner has to call destroy when
 * done. imgName links each save to the following path lookup.
 */
package taltedex.eh.com.maincalendar.share;

import android.app.Activity;
import android.view.View;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;

import java.io.File;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.util.ViewUtils;

public class DaySummaryScreenshotShare {

    /**
     * The activity supplies the storage directories, the string resources, the dialogs and the
     * window capture, and it stays referenced as long as this object does.
     */
    private Activity context;


    /**
     * Set to a new UUID by each save and read by getShareFilePath, so the path is only meaningful
     * after a save.
     */
    private String imgName;


    public DaySummaryScreenshotShare(Activity context) {
        this.context = context;
        // Registration happens as soon as the object is built. From then on the default bus holds
        // a reference to this object, and through it to the activity, until destroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Call this once from the owner's teardown for each instance that was constructed, since it is
     * the only place the registration is removed.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the external files directory when one is returned and the internal cache directory when
     * getExternalFilesDir gives null. The file name comes from the current imgName.
     */
    private String getShareFilePath() {
        File externaFilesDir = context.getExternalFilesDir(null);

        if (externaFilesDir != null) {
            return externaFilesDir.getAbsolutePath() + File.separator + imgName + ".jpg";
        } else {
            return context.getCacheDir().getAbsolutePath() + File.separator + imgName + ".jpg";
        }
    }

    /**
     * 保存分享图片
     */
    private boolean saveDecorViewDrawingCacheToFile(boolean showTips) {
        // Every save picks a new name, so each share writes a separate file instead of replacing
        // the previous capture.
        imgName = UUID.randomUUID().toString();
        boolean success = ViewUtils.saveDecorViewDrawingCacheToFile(context, getShareFilePath());
        // The confirmation appears only when the write succeeded and the caller asked for it,
        // which here is only the screenshot handler.
        if (success && showTips) {
            showTipsDialog();
        }
        return success;
    }


//#region 各种弹窗实现--------------------------------------------------------------------------------------

    /**
     * 保存成功提示dialog
     */
    private void showTipsDialog() {
        // The OK listener has an empty body, so the button adds no action of its own.
        new AlertDialog(context).builder()
            .setTitle(context.getResources().getString(R.string.common_tip))
            .setMsg(context.getResources().getString(R.string.common_save_successfully))
            .setCancelable(true)
            .setPositiveButton(context.getResources().getString(R.string.common_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                })
            .show();
    }

//#endregion 各种弹窗实现--------------------------------------------------------------------------------------

    public void share() {
        // Each handler saves first and then calls getShareFilePath, relying on the imgName that
        // save just set. The package name passed to createShareIntent picks the receiving app.
        new ShareDialog(context).builder()
            .setCancel()
            .setTwitter(context.getResources().getString(R.string.util_share_twitter),
                R.drawable.util_share_twitter, v -> {
                    if (!saveDecorViewDrawingCacheToFile(false)) {
                        return;
                    }
                    ShareUtils.createShareIntent(context, "Share",
                        "Image", "My Image",
                        getShareFilePath(), "com.twitter.android");
                })
            .setFacebook(context.getResources().getString(R.string.util_share_facebook),
                R.drawable.util_share_facebook, v -> {
                    if (!saveDecorViewDrawingCacheToFile(false)) {
                        return;
                    }
                    ShareUtils.createShareIntent(context, "Share",
                        "Fertiloop", "https://fertiloop.example",
                        getShareFilePath(), "com.facebook.katana");
                })
            .setScreenshot(context.getResources().getString(R.string.util_calendar_day_summary),
                R.drawable.util_share_bbt, v -> {
                    // The boolean result is not checked: a failed save shows nothing, and a
                    // successful one shows the tip dialog.
                    saveDecorViewDrawingCacheToFile(true);
                })
            .setEmail(context.getResources().getString(R.string.util_share_email),
                R.drawable.util_share_email, v -> {
                    if (!saveDecorViewDrawingCacheToFile(false)) {
                        return;
                    }
                    // Email goes through a separate ShareUtils helper that takes only the saved
                    // file path, with no package name or text fields.
                    ShareUtils.shareImageToEmail(context, getShareFilePath());
                })
            .setInstagram(context.getResources().getString(R.string.util_share_instagram),
                R.drawable.util_share_ins, v -> {
                    if (!saveDecorViewDrawingCacheToFile(false)) {
                        return;
                    }
                    ShareUtils.createShareIntent(context, "Share",
                        "", "",
                        getShareFilePath(), "com.instagram.android");
                })
            .setPinterest(context.getResources().getString(R.string.util_share_pinterest),
                R.drawable.util_share_pint, v -> {
                    if (!saveDecorViewDrawingCacheToFile(false)) {
                        return;
                    }
                    ShareUtils.createShareIntent(context, "Share",
                        "", "",
                        getShareFilePath(), "com.pinterest");
                })
            .show();
    }
}

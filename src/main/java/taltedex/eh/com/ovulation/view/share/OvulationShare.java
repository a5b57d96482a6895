/*
 * Captures the current activity's screen to a JPEG in app storage and passes that file to the
 * share target picked in a share dialog. Each image option first saves a new capture under a fresh
 * random name held in imgName, and getShareFilePath rebuilds the path from that name, so a save
 * must come before the path lookup. The screenshot option only saves the file and confirms with a
 * dialog. The community option skips capture and opens either a web page or an in-app community
 * share.
 */
package taltedex.eh.com.ovulation.view.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.CommunityShareUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.ViewUtils;

public class OvulationShare {
    /**
     * Activity whose window is captured and which hosts the share and tip dialogs.
     */
    private Activity context;
    /**
     * File stem replaced on every save; the path helper reads it, so the most recent save decides
     * which file is read or shared.
     */
    private String imgName;

    public OvulationShare(Activity context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Decodes the last saved capture, re-encodes it as JPEG at quality 100 and returns the bytes
     * as base64; returns null when the file does not exist or any step throws.
     */
    private String getBitmap(String path) {
        try {
            String imgPath = getShareFilePath();
            File file = new File(imgPath);
            if (file.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(imgPath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                byte[] bytes = baos.toByteArray();
                return FormatUtil.base64BytesDefault(bytes);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private String getShareFilePath() {
        String imgPath;
        // getExternalFilesDir returns null when app-specific external storage is unavailable, and
        // then the internal cache directory is used instead.
        File cacheDir = context.getExternalFilesDir(null);
        if (cacheDir != null) {
            imgPath = cacheDir.getAbsolutePath() + File.separator + imgName + ".jpg";
        } else {
            imgPath = context.getCacheDir().getAbsolutePath() + File.separator + imgName + ".jpg";
        }
        return imgPath;
    }

    /**
     * A new UUID is drawn on each call, so every save writes a new file instead of overwriting the
     * previous one.
     */
    private boolean saveDecorViewDrawingCacheToFile(boolean showTip) {
        imgName = UUID.randomUUID().toString();
        String imgPath = getShareFilePath();
        boolean isSaveSuccess = ViewUtils.saveDecorViewDrawingCacheToFile(context, imgPath);
        // The confirmation dialog appears only when the caller asked for it and the capture was
        // actually written.
        if (isSaveSuccess && showTip) {
            showTipsDialog();
        }
        return isSaveSuccess;
    }

    private void showTipsDialog(){
        new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip)).
                setMsg(context.getResources().getString(R.string.common_save_successfully)).
                setCancelable(true).
                setPositiveButton(context.getResources().getString(R.string.common_ok), v -> {
                }).show();
    }

    /**
     * testId may be null; it is read only by the community option.
     */
    public void share(Long testId) {
        new ShareDialog(context)
                .builder()
                .setCancel()
                .setTwitter(context.getResources().getString(R.string.share_twitter), taltedex.eh.com.utillibrary.R.drawable.util_share_twitter, v -> {
                    // The share intent is built only if the capture was saved, but the tracking
                    // event is logged either way; the Facebook, Email, Instagram and Pinterest
                    // options below follow the same pattern.
                    if (saveDecorViewDrawingCacheToFile(false)) {
                        ShareUtils.createShareIntent(context,"Share","Image","My Image",getShareFilePath(),"com.twitter.android");
                    }
                    TrackerUtils.trackEvent("Tests/Share/Twitter");
                })
                .setFacebook(context.getResources().getString(R.string.share_facebook), taltedex.eh.com.utillibrary.R.drawable.util_share_facebook, v -> {
                    if (saveDecorViewDrawingCacheToFile(false)) {
                        ShareUtils.createShareIntent(context,"Share","Ovella","https://app.example",getShareFilePath(),"com.facebook.katana");
                    }
                    TrackerUtils.trackEvent("Tests/Share/Facebook");
                })
                .setScreenshot(context.getResources().getString(R.string.common_ovulation), taltedex.eh.com.utillibrary.R.drawable.util_share_bbt, v -> {
                    // Saving with showTip true leaves the image in storage and shows the
                    // saved-successfully tip instead of opening any share target.
                    saveDecorViewDrawingCacheToFile(true);
                    TrackerUtils.trackEvent("Tests/Share/Ovulation");
                })
                .setEmail(context.getResources().getString(R.string.common_email), taltedex.eh.com.utillibrary.R.drawable.util_share_email, v -> {
                    if (saveDecorViewDrawingCacheToFile(false)) {
                        ShareUtils.shareImageToEmail(context,getShareFilePath());
                    }
                    TrackerUtils.trackEvent("Tests/Share/Email");
                })
                .setInstagram(context.getResources().getString(R.string.share_instagram), taltedex.eh.com.utillibrary.R.drawable.util_share_ins, v -> {
                    if (saveDecorViewDrawingCacheToFile(false)) {
                        ShareUtils.createShareIntent(context,"Share","","",getShareFilePath(),"com.instagram.android");
                    }
                    TrackerUtils.trackEvent("Tests/Share/Instagram");
                })
                .setPinterest(context.getResources().getString(R.string.share_pinterest), taltedex.eh.com.utillibrary.R.drawable.util_share_pint, v -> {
                    if (saveDecorViewDrawingCacheToFile(false)) {
                        ShareUtils.createShareIntent(context, "Share", "", "", getShareFilePath(), "com.pinterest");
                    }
                    TrackerUtils.trackEvent("Tests/Share/Pinterest");
                })
                .setCommunity(v -> {
                    TrackerUtils.trackEvent("Tests/Share/Community");
                    // Non-English locales open the Facebook community page in a web view; English
                    // shares the given test to the in-app community, or opens the past-tests page
                    // with id 0 when no test id was passed.
                    if (!LocaleUtil.isEnglish()) {
                        WebViewUtil.gotoWebView(UrlUtil.getFacebookCommunityUrl(), App.getInstance().getResources().getString(R.string.common_community));
                    } else {
                        if (testId != null) {
                            CommunityShareUtil.shareTest(testId);
                        } else {
                            CommunityShareUtil.shareToPastPageFromTest(0L);
                        }
                    }
                })
                .show();
    }
}

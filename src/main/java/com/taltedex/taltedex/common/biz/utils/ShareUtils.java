/*
 * Shares images and text from the app to social apps, email and SMS through Android send intents
 * and the system chooser. The dialog entry point share sends each button to shareToCommunity,
 * which checks a remote image with a conditional HEAD request. When needed it downloads the image
 * into a fixed file under the app's external files or cache directory, then calls doShare. doShare
 * can stamp a QR code for the share link and a logo below the picture before handing the file to
 * createShareIntent, aimed at one app package. Each method here that turns a File into a stream
 * extra uses a file URI up to Android M and a FileProvider URI above it.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;
import com.taltedex.taltedex.common.http.client.utils.HttpClientUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.util.ProviderUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

import retrofit2.Response;

/**
 * All members are static and the class keeps no fields, so calls share no state apart from the
 * files they write.
 */
public class ShareUtils {
    /**
     * Routes a local image to one app by package name. Instagram gets the untouched file, while
     * Facebook, Twitter and Pinterest get the QR-stamped copy when canDrawQrCode is set. An empty
     * or null path, or any other channel name, launches nothing. createShareIntent receives empty
     * content here, so the intent carries only the image stream.
     */
    public static void doShare(boolean canDrawQrCode, Context context, String shareChannel,String content, String path, String shareUrl) {
        if (!TextUtils.isEmpty(path)) {
            if ("Instagram".equals(shareChannel)) {
                createShareIntent(context,"Share","","",path,"com.instagram.android");
            } else {
                String newImagePath = path;
                if (canDrawQrCode) {
                    // drawQrCode hands back the original path when drawing or saving fails, so a
                    // share still goes out.
                    newImagePath = drawQrCode(context,path,shareUrl);
                }
                AppLog.d("newImagePath：" + newImagePath);
                if ("Facebook".equals(shareChannel)) {
                    createShareIntent(context,"Share","","",newImagePath,"com.facebook.katana");
                } else if ("Twitter".equals(shareChannel)) {
                    createShareIntent(context,"Share","","",newImagePath,"com.twitter.android");
                } else if ("Pinterest".equals(shareChannel)) {
                    createShareIntent(context,"Share","","",newImagePath,"com.pinterest");
                }
            }
        }
    }

    /**
     * Builds a taller copy of the picture with a white band below it. The band holds a QR code for
     * shareUrl, requested at 200 px, and the scaled logo side by side. The copy is saved next to
     * the source as <name>_reDraw<ext> and that path is returned. With an empty shareUrl, an
     * undecodable image or any exception, path is returned unchanged.
     */
    private static String drawQrCode(Context context, String path, String shareUrl) {
        String newPath = path;
        if (!TextUtils.isEmpty(shareUrl)) {
            AppLog.d("shareUrl：" + shareUrl);
            // The name split relies on path containing a dot; e.g. /d/ShareTaltedex.jpg gives
            // /d/ShareTaltedex and .jpg.
            String prePath = path.substring(0,path.lastIndexOf("."));
            AppLog.d("path：" + prePath);
            String suffix = path.substring(path.lastIndexOf("."));
            AppLog.d("suffix：" + suffix);
            try {
                Bitmap sourcePicture = BitmapFactory.decodeFile(path);

                if (sourcePicture != null) {

                    int pictureWidth = sourcePicture.getWidth();
                    int pictureHeight = sourcePicture.getHeight();

                    Bitmap logoPicture = BitmapFactory.decodeResource(context.getResources(), com.taltedex.taltedex.common.biz.R.drawable.img_invite_logo);
                    int logoGap = 20;
                    // The band height is the gap plus twice the raw logo height; e.g. a 300x100
                    // logo gives 20 + 200 = 220 px.
                    int bottomContentHeight = logoGap + logoPicture.getHeight() * 2;

                    Bitmap QrCodePicture =QRCodeEncoder.syncEncodeQRCode(shareUrl,200, Color.BLACK,null);
                    int QrGap = 50;
                    // The logo gets 80% of what remains of 70% of the picture width after the QR
                    // code and its gap. E.g. width 1000 gives QrBmpWidth 700 and LogoWidth (700 -
                    // 200 - 50) * 0.8 = 360.
                    int QrBmpWidth = (int) (pictureWidth*0.7);
                    int LogoWidth = (int) ((QrBmpWidth-QrCodePicture.getWidth()-QrGap) * 0.8);
                    // The height is scaled by the same factor to keep the aspect ratio; e.g.
                    // 300x100 becomes 360x120.
                    Bitmap LogoBmp = Bitmap.createScaledBitmap(logoPicture, LogoWidth, LogoWidth * logoPicture.getHeight() / logoPicture.getWidth(), true);
                    //合成bitmap new 一个bitmap对象
                    int topAndBottomGap = 20;
                    // The canvas is the picture height plus the band; e.g. 1000x800 becomes
                    // 1000x1020.
                    Bitmap destPicture = Bitmap.createBitmap(pictureWidth, pictureHeight + bottomContentHeight, Bitmap.Config.ARGB_8888);
                    //画布
                    Canvas canvas = new Canvas(destPicture);
                    // A new ARGB_8888 bitmap starts transparent, so it is filled white first. The
                    // source is drawn at the top left. QR code, 20 px and logo are then centred as
                    // a pair: left edge (1000 - 360 - 200 - 20) / 2 = 210, QR top 1020 - 200 - 10
                    // - 20 = 790, logo at x 430 with top 1020 - 120 - 50 - 20 = 830.
                    canvas.drawColor(Color.WHITE);
                    //画笔
                    Paint paint = new Paint();
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setAntiAlias(true);// 取消锯齿
                    //画sourcePicture
                    canvas.drawBitmap(sourcePicture, 0, 0, paint);
                    // 计算插入LOGO和二维码的位置squareMargin
                    float squareMargin =  0.5f * (destPicture.getWidth() - LogoBmp.getWidth()- QrCodePicture.getWidth() - 20);
                    //画QrCodePicture
                    canvas.drawBitmap(QrCodePicture, squareMargin, destPicture.getHeight() - QrCodePicture.getHeight() - (bottomContentHeight - QrCodePicture.getHeight())*0.5f - topAndBottomGap, paint);
                    //画logoPicture
                    canvas.drawBitmap(LogoBmp, squareMargin + QrCodePicture.getWidth() + 20, destPicture.getHeight() - LogoBmp.getHeight() - (bottomContentHeight - LogoBmp.getHeight())*0.5f - topAndBottomGap, paint);

                    // saveBitmap always encodes PNG, so the suffix only shapes the file name. Its
                    // empty result means the write failed, and the original path is kept.
                    newPath = saveBitmap(destPicture, prePath + "_reDraw" + suffix);
                    if (TextUtils.isEmpty(newPath)) {
                        newPath = path;
                    }
                }
            } catch (Exception e) {
                AppLog.d("绘制二维码失败e：" + e.toString());
                e.printStackTrace();
            }
        }
        return newPath;
    }

    /**
     * Opens the share dialog with four channel buttons. Each button picks its own link from
     * shareUrl, or an empty one when shareUrl is null, and starts shareToCommunity. It then
     * reports the click through shareCallback, which must be non-null. The report comes right
     * after shareToCommunity returns, which can be before the asynchronous download and chooser.
     * Instagram sends path2 in the second image slot with an empty first slot; the others send
     * path.
     */
    public static void share(Context context, String content, String path, String path2, ShareTypeLine shareUrl, ShareCallback shareCallback) {
        AppLog.d("content:" + content);
        AppLog.d("imageUrl:" + path);
        AppLog.d("imageUrl2:" + path2);
        if (shareUrl != null) {
            AppLog.d("url:" + shareUrl.toString());
        }
        new ShareDialog(context).builder()
                .setCancel()
                .setFacebook(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_facebook), R.drawable.util_share_facebook, v -> {
                    String facebookShareUrl = shareUrl == null ? "" : shareUrl.getFacebook();
                    shareToCommunity(context, "Facebook", content, path, "", facebookShareUrl);
                    shareCallback.shareClick(true, "Facebook");
                })
                .setTwitter(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_twitter), R.drawable.util_share_twitter, v -> {
                    String twitterShareUrl = shareUrl == null ? "" : shareUrl.getTwitter();
                    shareToCommunity(context, "Twitter", content, path, "", twitterShareUrl);
                    shareCallback.shareClick(true, "Twitter");
                })
                .setInstagram(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_instagram), R.drawable.util_share_ins, v -> {
                    String instagramShareUrl = shareUrl == null ? "" : shareUrl.getInstagram();
                    shareToCommunity(context, "Instagram", content, "", path2, instagramShareUrl);
                    shareCallback.shareClick(true, "Instagram");
                })
                .setPinterest(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_pinterest), R.drawable.util_share_pint, v -> {
                    String pinterestShareUrl = shareUrl == null ? "" : shareUrl.getPinterest();
                    shareToCommunity(context, "Pinterest", content, path, "", pinterestShareUrl);
                    shareCallback.shareClick(true, "Pinterest");
                })
                .showScreenshot(false)
                .showEmail(false)
                .show();
    }

    /**
     * Resolves a remote image into a local file, then calls doShare. imagePath2 wins over
     * imagePath and is stored as ShareTaltedex2, so it does not overwrite the ShareTaltedex file.
     * Only urls starting with http go on to the network. When both paths are empty, doShare
     * receives null and launches nothing.
     */
    public static void shareToCommunity(Context context, String shareChannel,String content, String imagePath, String imagePath2, String shareUrl) {
        if (!TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(imagePath2)) {
            String fileName = "ShareTaltedex";
            if (!TextUtils.isEmpty(imagePath2)) {
                fileName += "2";
            }
            String suffixPath = ".jpg";
            // imagePath must be non-null even when imagePath2 is used, since the extension is
            // always taken from it; Instagram passes "" and so gets .jpg.
            if (imagePath.endsWith(".png")) {
                suffixPath = ".png";
            }
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // cache directory is the fallback.
            File filesDir = context.getExternalFilesDir(null);
            String tempPath;
            if (filesDir != null) {
                tempPath = filesDir.getAbsolutePath();
            } else {
                tempPath = context.getCacheDir().getAbsolutePath();
            }
            File file = new File(tempPath, fileName + suffixPath);
            String url = imagePath;
            if (!TextUtils.isEmpty(imagePath2)) {
                url = imagePath2;
            }
            if (!TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"))) {
                // Each later branch dismisses this dialog: the cached-file branch below, or both
                // loadSharePicture callbacks.
                if (context instanceof RootBaseActivity) {
                    ((RootBaseActivity) context).showLoadingDialog();
                }
                // The stored ETag goes with the HEAD request; a 304 reply is taken to mean the
                // local copy is still current.
                String savedTag = GlideSPUtils.getInstance().getETag(url);
                final String downloadUrl = url;
                // The request runs on the io scheduler and results arrive on the main thread, so
                // the consumers below may touch the UI directly.
                ServerApi.apiService().getHttpHead(url, savedTag)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<Void>>() {
                            @Override
                            public void accept(Response<Void> response) throws Exception {
                                String eTag = response.headers().get("ETag");
                                if (response.code() == 304) {
                                    // A 304 with no local file still needs a download; the tag is
                                    // saved again first.
                                    if (!file.exists()) {
                                        Log.e("ShareUtils", "设置tag：" + eTag);
                                        GlideSPUtils.getInstance().saveUrlETag(downloadUrl, eTag);
                                        downloadAndShare(context, downloadUrl, shareChannel,content, file, shareUrl);
                                    } else {
                                        // The cached file is reused without a download; doShare
                                        // draws the QR code onto it again on each share.
                                        doShare(true, context, shareChannel, content, file.getAbsolutePath(), shareUrl);
                                        if (context instanceof RootBaseActivity) {
                                            ((RootBaseActivity) context).runOnUiThread(()-> ((RootBaseActivity) context).dismissLoadingDialog());
                                        }
                                    }
                                } else if (response.code() == 200){
                                    // A 200 means the image changed or no tag was stored, so the
                                    // new tag is kept and the file is replaced.
                                    Log.e("ShareUtils", "设置tag：" + eTag);
                                    GlideSPUtils.getInstance().saveUrlETag(downloadUrl, eTag);
                                    downloadAndShare(context, downloadUrl, shareChannel,content, file, shareUrl);
                                } else {
                                    // Any other status is treated like a failed HEAD request.
                                    downloadAndShare(context, downloadUrl, shareChannel,content, file, shareUrl);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any request error falls back to a plain download.
                                Log.e("ShareUtils", "throwable:" + throwable.getMessage());
                                downloadAndShare(context, downloadUrl, shareChannel,content, file, shareUrl);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.e("ShareUtils", "run");
                            }
                        }, new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                Log.e("ShareUtils", "accept disposable");
                            }
                        });
            }
        } else {
            doShare(true, context, shareChannel,content, null, shareUrl);
        }
    }

    /**
     * Package-visible wrapper that only delegates to loadSharePicture.
     */
    static void downloadAndShare(Context context, String downloadUrl, String shareChannel,String content, File file, String shareUrl) {
        loadSharePicture(context,downloadUrl,shareChannel,content,file,shareUrl);
    }

    /**
     * Deletes any old copy so the download writes a fresh file, then shares from the callback.
     * Dialog and toast work is posted through runOnUiThread, so it runs on the main thread
     * whichever thread HttpClientUtils uses. The failure toast shows only for an Activity context.
     */
    private static void loadSharePicture(Context context, String url, String shareChannel, String content, File file, String shareUrl) {
        if (file.exists()) {
            file.delete();
        }

        HttpClientUtils.downloadFileAsync(url, file.getAbsolutePath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (context instanceof RootBaseActivity) {
                    ((RootBaseActivity) context).runOnUiThread(()-> ((RootBaseActivity) context).dismissLoadingDialog());
                }
                if (context instanceof Activity) {
                    ((Activity)context).runOnUiThread(()-> Toast.makeText(context,"Failed to share",Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Shares as soon as a response arrives; the dialog is dismissed after the chooser
                // has been started.
                doShare(true, context, shareChannel,content, file.getAbsolutePath(), shareUrl);
                if (context instanceof RootBaseActivity) {
                    ((RootBaseActivity) context).runOnUiThread(()-> ((RootBaseActivity) context).dismissLoadingDialog());
                }
            }
        });
    }

    /**
     * Told which channel button was pressed; share always passes shareAble as true.
     */
    public interface ShareCallback {
        void shareClick(boolean shareAble, String shareChannel);
    }

    /**
     * Simpler variant of share: each button sends the local imagePath straight to its app, with no
     * download, QR drawing or callback. buildSendIntent skips null and empty content alike, so all
     * four buttons build the same kind of intent.
     */
    public static void showShareDialog(Context context, String content, String imagePath, String url) {
        AppLog.d("content:" + content);
        AppLog.d("url:" + url);
        new ShareDialog(context).builder()
                .setCancel()
                .setTwitter(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_twitter), R.drawable.util_share_twitter, v -> createShareIntent(context,"Share","",null,imagePath,"com.twitter.android"))
                .setFacebook(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_facebook), R.drawable.util_share_facebook, v -> createShareIntent(context,"Share","",null,imagePath,"com.facebook.katana"))
                .setInstagram(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_instagram), R.drawable.util_share_ins, v -> createShareIntent(context,"Share","","",imagePath,"com.instagram.android"))
                .setPinterest(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.share_pinterest), R.drawable.util_share_pint, v -> createShareIntent(context,"Share","","",imagePath,"com.pinterest"))
                .show();
    }

    /**
     * Without a receipt class, the chooser reports nothing back.
     */
    public static void createShareIntent(Context context, String title, String subject, String content, String path, String packageName) {
        createShareIntent(context, title, subject, content, path, packageName, null);
    }

    /**
     * 相册分享多张图片
     * @param context
     * @param imgs
     */
    public static void shareImages(Context context, List<String> imgs, String title) {
        shareImages(context, imgs, title, null);
    }

    public static void shareImagesUri(Context context, ArrayList<Uri> imageUris, String title) {
        shareImagesUri(context, imageUris, title, null);
    }

    /**
     * Paths that are missing or not regular files are skipped. If none remain, shareImagesUri
     * returns without opening a chooser.
     */
    public static void shareImages(Context context, List<String> imgs, String title, ShareReceipt shareReceipt) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String img : imgs) {
            File file = new File(img);
            if (file.exists() && file.isFile()) {
                // File URIs are used only up to Android M; from N, a file URI in an intent throws
                // FileUriExposedException, so FileProvider content URIs are used.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    imageUris.add(Uri.fromFile(file));
                } else {
                    imageUris.add(FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file));
                }
            }
        }
        shareImagesUri(context, imageUris, title, shareReceipt);
    }

    private static Intent buildSendIntent(Context context, String subject, String content, String path, String packageName) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if(!TextUtils.isEmpty(packageName)) {
            sendIntent.setPackage(packageName);
        }
        sendIntent.setType("*/*");
        sendIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "text/plain"});

        if(!TextUtils.isEmpty(subject)) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if(!TextUtils.isEmpty(content)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        }

        if(!TextUtils.isEmpty(path)) {
            if(TextUtils.isEmpty(content)) {
                sendIntent.setType("image/*");
            }

            File file = new File(path);
            if(file.exists() && file.isFile()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                } else {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file));
                }
            }
        }else {
            sendIntent.setType("text/plain");
        }
        return sendIntent;
    }


    /**
     * Uses ShareResultReceiver's sender when it returns one, so the chosen target is reported
     * through it; otherwise a plain chooser is built.
     */
    private static Intent createChooserWithReceipt(Context context, Intent sendIntent, String title, ShareReceipt shareReceipt) {
        IntentSender intentSender = ShareResultReceiver.buildIntentSender(context, shareReceipt);
        if(intentSender != null) {
            return Intent.createChooser(sendIntent, title, intentSender);
        } else {
            return Intent.createChooser(sendIntent, title);
        }
    }

    /**
     * With a receipt class, a broadcast PendingIntent to that class goes to the chooser, which
     * fires it once the user picks a target. Request code 2439 with FLAG_UPDATE_CURRENT makes
     * every call reuse one PendingIntent, updated in place. FLAG_MUTABLE lets the system add the
     * chosen-component extra.
     */
    public static void createShareIntent(Context context, String title, String subject, String content, String path, String packageName, Class<?> receipt) {
        Intent sendIntent = buildSendIntent(context, subject, content, path, packageName);
        if(receipt != null) {
            Intent intent = new Intent(context, receipt);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2439, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            context.startActivity(Intent.createChooser(sendIntent, title, pendingIntent.getIntentSender()));
        } else {
            context.startActivity(Intent.createChooser(sendIntent, title));
        }
    }

    /**
     * Text-only share: with no path or package, the type is text/plain and any app can be chosen.
     */
    public static void createShareIntentWithReceipt(Context context, String title, String subject, String content, ShareReceipt shareReceipt) {
        Intent sendIntent = buildSendIntent(context, subject, content, null, null);
        context.startActivity(createChooserWithReceipt(context, sendIntent, title, shareReceipt));
    }

    public static void shareCommunity(Context context, String content, String path, String packageName) {
        createShareIntent(context,"Share",path,content,null,packageName);
    }

    /**
     * Text-only share to any app, with no receipt.
     */
    public static void createShareIntent(Context context, String title, String subject, String content) {
        createShareIntent(context,title,subject,content,null,null);
    }

    /**
     * JPG/PNG格式图片作为邮件type/image 这里分享图片
     * @param context
     * @param path
     */
    public static void shareImageToEmail(Context context, String path) {
        // Sends the file as application/octet-stream with no recipient or subject. When the file
        // is missing, the toast is posted through a Handler on the main looper, so it shows even
        // when called off the main thread.
        File file = new File(path);
        if(file.exists()) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND); // 发送邮件
            emailIntent.setType("application/octet-stream"); // 邮件类型
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            } else {
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file));
            }
            context.startActivity(Intent.createChooser(emailIntent, "Share by email"));
        }else {
            android.os.Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "No Data. Log Data to Create Your Charts", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 分享短信
     * @param context
     * @param smsBody
     * @param phoneNumber
     */
    public static void shareSms(Context context, String smsBody, String phoneNumber) {
        // Opens an SMS composer with the smsto: scheme. Body and recipient travel in the sms_body
        // and address extras, and startActivity is called without a chooser.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", smsBody);
        intent.putExtra("address", phoneNumber);
        context.startActivity(intent);

    }

    /**
     * 邮件分享
     * @param context
     * @param email
     */
    public static void shareEmail(Context context, String email) {
        // Nothing is launched for an empty address. EXTRA_EMAIL expects a String array, hence the
        // one-element tos.
        if(!TextUtils.isEmpty(email)) {
            Log.d("Share", "email:" + email);
            String[] tos = {email};
            Intent emailIntent = new Intent(Intent.ACTION_SEND); // 发送邮件
            emailIntent.setType("message/rfc822"); // 邮件类型
            emailIntent.setType("text/html"); // 邮件类型
            emailIntent.putExtra(Intent.EXTRA_EMAIL, tos);
            context.startActivity(Intent.createChooser(emailIntent, "Email"));
        }
    }

    public static void shareEmail(Context context, String content, String subject) {
        // Both content and subject are required; if either is empty, nothing is launched. The body
        // is sent as text/html.
        if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(subject)) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND); // 发送邮件
            emailIntent.setType("text/html"); // 邮件类型
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(emailIntent, "Email"));
        }
    }

    public static void shareImagesUri(Context context, ArrayList<Uri> imageUris, String title, ShareReceipt shareReceipt) {
        // An empty list opens no chooser.
        if (imageUris.isEmpty()) {
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setType("image/*");
        // One URI uses ACTION_SEND with a single stream. Two or more use ACTION_SEND_MULTIPLE with
        // an ArrayList extra, the form that action expects.
        if (imageUris.size() == 1) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        } else {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        }
        context.startActivity(shareReceipt == null ? Intent.createChooser(shareIntent, title) : createChooserWithReceipt(context, shareIntent, title, shareReceipt));
    }

    /**
     * Overwrites path with a PNG encoding of bitmap and returns path, or an empty string if
     * opening or writing fails. The quality value is ignored for PNG, which is lossless.
     */
    private static String saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream if an exception left it open; after a normal close, closing again
            // has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }
}

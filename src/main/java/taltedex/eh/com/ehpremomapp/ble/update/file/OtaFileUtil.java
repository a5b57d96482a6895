/*
 * Finds out whether the OTA image for latestVer is already in the app's Downloads folder and, if
 * so, announces it with a DOWNLOAD_COMPLETE broadcast to this app alone; otherwise it queues the
 * url with DownloadManager and keeps the returned id. A receiver can read getDownloadId to tell a
 * queued download from the already-present case.
 */
package taltedex.eh.com.ehpremomapp.ble.update.file;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Fetches the OTA firmware image for a thermometer into the app's Downloads folder, under a
 * temporary name; when it is there already the download-complete broadcast is sent at once,
 * without a download id.
 */
public class OtaFileUtil {

    private final Context context;
    private final String latestVer;
    private final String fileUrl;
    /**
     * -10001 means no download is queued. It is set back to this when the file is found, so an id
     * from an earlier call is not reported.
     */
    private long downloadId = -10001L;

    public OtaFileUtil(Context context, String latestVer, String fileUrl) {
        this.context = context.getApplicationContext();
        this.latestVer = latestVer;
        this.fileUrl = fileUrl;
    }

    /**
     * Version 1.2.3 gives ota_1.2.3.img. The download is written under the .tmp name, so a file
     * still downloading does not pass the existence check below.
     */
    public static String getFileName(String version) {
        return "ota_" + version + ".img";
    }

    public static String getFileNameTemp(String version) {
        return getFileName(version) + ".tmp";
    }

    public String getLatestVer() {
        return latestVer;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void handleFirmwareImgMsg() {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getFileName(latestVer));
        if (file.exists()) {
            downloadId = -10001L;
            // setPackage limits the broadcast to this app's own receivers.
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.getPackageName()));
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl.trim()))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, getFileNameTemp(latestVer));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
    }
}

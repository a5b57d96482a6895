package taltedex.eh.com.ehpremomapp.ble.update.file;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Fetches the OAD firmware image for a thermometer. The server names two images, A and B, as a
 * JSON object of urls; the device says which slot to write (0 for A, 1 for B). The image is
 * downloaded into the app's Downloads folder under a temporary name; when it is there already the
 * download-complete broadcast is sent at once, without a download id.
 */
public class OadFileUtil {

    private final Context context;
    private final String latestVer;
    private final String fileUrl;
    private String oadFileType;
    private long downloadId = -10001L;

    public OadFileUtil(Context context, String latestVer, String fileUrl) {
        this.context = context.getApplicationContext();
        this.latestVer = latestVer;
        this.fileUrl = fileUrl;
    }

    public static String getFileName(String oadFileType, String version) {
        return "oad_" + oadFileType + "_" + version + ".bin";
    }

    public static String getFileNameTemp(String oadFileType, String version) {
        return getFileName(oadFileType, version) + ".tmp";
    }

    public String getLatestVer() {
        return latestVer;
    }

    public String getOadFileType() {
        return oadFileType;
    }

    public long getDownloadId() {
        return downloadId;
    }

    /**
     * Starts getting the image for the given slot.
     */
    public void handleFirmwareImgABMsg(int slot) {
        oadFileType = slot == 0 ? "A" : "B";
        String url;
        try {
            url = new JSONObject(fileUrl.trim()).getString(oadFileType);
        } catch (JSONException e) {
            url = fileUrl.trim();
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getFileName(oadFileType, latestVer));
        if (file.exists()) {
            downloadId = -10001L;
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.getPackageName()));
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, getFileNameTemp(oadFileType, latestVer));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
    }
}

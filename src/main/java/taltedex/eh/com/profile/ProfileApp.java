/*
 * Application subclass whose startup sets up the database through DBManager, then switches on
 * ARouter logging and debug mode before initializing the router. It also holds a static, app-wide
 * list of SelectedDays and a private routine for a text log file. That routine points LogWriter at
 * the file under the external files directory, deletes the file when its reported size exceeds a
 * limit, and then writes a banner describing the app and device.
 */
package taltedex.eh.com.profile;

import android.app.Application;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogWriter;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class ProfileApp extends Application {
    public static List<SelectedDays> registerDaysList = new ArrayList<>();


    /**
     * Compared with the size DataManager reports: only a strictly larger value deletes the file,
     * so a size of exactly 5.0 keeps it.
     */
    public static final double LOG_FILE_MAX_SIZE = 5.0;//5MB


    @Override
    public void onCreate() {
        super.onCreate();
        // The database is set up before the router, so it is ready for any code that runs after
        // startup.
        DBManager.setupDatabase(this);
        // ARouter's log and debug switches take effect only when set before init, so these two
        // calls must stay ahead of it.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }

    private void setLogWritter() {
        String logPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "ehLog.txt";

        // Stays 0 when size parsing throws NumberFormatException, which takes the keep-writing
        // branch below.
        double fileSize = 0;
        try {
            fileSize = DataManager.getFileOrFilesSize(logPath, 3);
        } catch (NumberFormatException e) {
            AppLog.e("NumberFormatException = " + e.getMessage());
        }

        // The writer gets the path whatever the size turns out to be; any deletion happens only
        // after this call.
        LogWriter.getInstance().initLogWriterPath(logPath);

        if (fileSize > LOG_FILE_MAX_SIZE) {
            DataManager.deleteFile(logPath);
            AppLog.i("文件大小 = " + fileSize + "M" + " > " + LOG_FILE_MAX_SIZE + "M" + ", 删除文件!");
        } else {
            AppLog.i("文件大小 = " + fileSize + "M" + " < " + LOG_FILE_MAX_SIZE + "M" + ", 继续写文件!");
        }

        // The banner logs app name, version name and code, device model, API level and release
        // string, between separator lines.
        AppLog.w("===================================================================");
        AppLog.w("应用名称:" + "Taltedex");
        AppLog.w("应用版本号:" + SysUtil.getVersion(this) + "-" + SysUtil.getVersionCode(this));
        AppLog.w("机型: " + Build.MODEL);
        AppLog.w("SDK API Level: " + Build.VERSION.SDK_INT);
        AppLog.w("Android 版本号: Android " + Build.VERSION.RELEASE);
        AppLog.w("===================================================================");
    }
}

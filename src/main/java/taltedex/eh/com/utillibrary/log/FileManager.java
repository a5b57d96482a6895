/*
 * Process-wide singleton that owns one log file path and one temporary path, both set by init,
 * which must run before the other methods use them. init also moves an older log file into the new
 * path and records app details and a language tag. getFile returns the whole log, or, once the log
 * is past 5 MiB, a fresh temporary copy of its last 5 MiB. logSizeLegal tests a 10 MiB bound, and
 * clearFileContent removes both files.
 */
package taltedex.eh.com.utillibrary.log;

import android.os.Build;
import android.os.LocaleList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;

/**
 * 单例，管理log文件
 */
public class FileManager {
    /**
     * Both limits are in MiB: 5 bounds what getFile returns, and 10 is the bound checked by
     * logSizeLegal.
     */
    private final int LOG_FILE_MAX_SIZE = 5;
    private final int LOG_SDCARD_FILE_MAX_SIZE = 10;
    private final int SIZETYPE_B = 1;
    private final int SIZETYPE_KB = 2;
    private final int SIZETYPE_MB = 3;
    private final int SIZETYPE_GB = 4;
    /**
     * Stays null until init. new File(null) then throws NullPointerException: logSizeLegal and
     * clearFileContent let it escape, while getFile catches it and returns null.
     */
    private String mPath;
    private String logTempPath;
    private String versionName;
    private String appName;
    private String language;
    private int versionCode;
    private FileManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FileManager instance;

    public static FileManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    public void init(String newPath, String backPath, String oldPath, String versionName,  String appName, int versionCode) throws Exception {
        mPath = newPath;
        this.versionName = versionName;
        this.appName = appName;
        this.versionCode = versionCode;
        // An existing file at oldPath is copied over newPath, replacing its contents, and is then
        // deleted. An IOException here leaves logTempPath and language unset, because they are
        // assigned afterwards.
        if (new File(oldPath).exists()) {
            moveFile(mPath, oldPath);
        }
        this.logTempPath = backPath;
        // From Android N (API 24) the first entry of the user's locale list is used; older
        // versions use the JVM default. English in the United States gives en-US.
        Locale defaultLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? LocaleList.getDefault().get(0)
                : Locale.getDefault();
        language = defaultLocale.getLanguage() + "-" + defaultLocale.getCountry();
    }

    /**
     * The destination comes first in the argument order. The source is deleted only after both
     * channels close without error; on failure it stays in place and the exception propagates. The
     * second close in finally has no effect on a channel that is already closed.
     */
    private void moveFile(String dest, String src) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        File srcFile = null;
        try {
            srcFile = new File(src);
            File destFile = new File(dest);
            inputChannel = new FileInputStream(srcFile).getChannel();
            outputChannel = new FileOutputStream(destFile).getChannel();
            // FileOutputStream truncates the destination first, so it ends as an exact copy of the
            // source.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            inputChannel.close();
            outputChannel.close();
            if (srcFile.exists())
                srcFile.delete();
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    /**
     * Makes the same copy as moveFile but keeps the source; an existing destination is
     * overwritten.
     */
    public void copyFileNoDelete(String dest, String src) throws IOException {

        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            File srcFile = new File(src);
            File destFile = new File(dest);
            inputChannel = new FileInputStream(srcFile).getChannel();
            outputChannel = new FileOutputStream(destFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            inputChannel.close();
            outputChannel.close();
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    public boolean logSizeLegal() {
        File f = new File(mPath);
        // True when the log is missing or at most 10 × 1024 × 1024 = 10,485,760 bytes; one byte
        // more makes it false.
        return !f.exists() || !(f.length() > LOG_SDCARD_FILE_MAX_SIZE * 1024 * 1024);
    }

    /**
     * 将log文件最后LOG_FILE_MAX_SIZE MB复制到临时文件
     */
    private File usingFileChannels() throws IOException {
        File srcFile = null;
        File plFile = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            srcFile = new File(mPath);
            plFile = new File(logTempPath);
            inputChannel = new FileInputStream(srcFile).getChannel();
            outputChannel = new FileOutputStream(plFile).getChannel();
            long size = inputChannel.size();
            // Starts 5 MiB before the end and asks for size bytes, so the transfer stops at end of
            // file. A 7 MiB log (7,340,032 bytes) yields bytes 2,097,152 onward, which is 5 MiB.
            // getFile calls this only when the whole-MiB count exceeds 5, so the start is never
            // negative.
            inputChannel.transferTo(inputChannel.size() - LOG_FILE_MAX_SIZE * 1024 * 1024, size, outputChannel);
            inputChannel.close();
            if (outputChannel != null) {
                outputChannel.close();
            }
            plFile = new File(logTempPath);
            // Returns null when the temporary file is missing or empty after the copy.
            if (plFile.exists() && plFile.isFile() && plFile.length() > 0) {
                return plFile;
            } else {
                return null;
            }
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    public File getFile() {
        try {
            File file = new File(mPath);
            // Integer division truncates, so a 5.9 MiB file counts as 5 and is returned whole. A
            // trimmed copy is made only from 6 MiB (6,291,456 bytes) up.
            if (file.exists() && file.isFile() && (file.length() / (1024 * 1024)) > LOG_FILE_MAX_SIZE) {
                return usingFileChannels();
            } else {
                return file;
            }
        } catch (Exception e) {
            // Any failure, an uninitialized path included, is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public void addEndSummary() {
    }

    private void addStartSummary(String versionName, String appName, String language, int versionCode) {
        AppLog.w("=======================START====================================");
        AppLog.w("应用名称:" + appName);
        AppLog.w("应用版本号:" + versionName + "-" + versionCode);
        AppLog.w("机型: " + Build.MODEL);
        AppLog.w("系统语言: " + language);
        AppLog.w("SDK API Level: " + Build.VERSION.SDK_INT);
        AppLog.w("Android 版本号: " + "Android " + Build.VERSION.RELEASE);
        AppLog.w("=======================START=====================================");
    }

    /**
     * Empties the log by writing nothing to it, deletes it, then deletes the temporary copy. An
     * IOException is printed, and if it happens during the log step the temporary file is left in
     * place.
     */
    public void clearFileContent() {
        File f = new File(mPath);
        File plF = new File(logTempPath);
        try {
            if (f.exists()) {
                FileWriter fw = new FileWriter(f);
                fw.write("");
                fw.flush();
                fw.close();
                f.delete();
            }
            if (plF.exists()) {
                plF.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Manages one app log file and its size: init stores the log path and app details, creates the
 * file and its parent directories, moves any file at originLogPath onto it, points the LogWriter
 * singleton at it, and logs a start banner through AppLog. getFile pauses LogWriter and returns
 * either the log or, above the size limit, a copy of its last 10 MiB written to logTempPath.
 * clearFileContent empties the log and deletes that copy. Private helpers measure a file or a
 * directory tree in bytes and format the result in B, KB, MB or GB with two decimals. The lazily
 * created singleton keeps its paths in fields set by init, so the path-based methods need init to
 * have run first.
 */
package taltedex.eh.com.utillibrary.log;

import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import taltedex.eh.com.utillibrary.util.AppUtils;

public class FileManager1 {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile FileManager1 instance;

    public static final String APP_NAME_TALTEDEX = "TALTEDEX";

    /**
     * Limit in whole megabytes used by getFile; it is compared against the size after integer
     * division, so a file must reach 11 MiB before it counts as over.
     */
    private final int LOG_FILE_MAX_SIZE = 10;
    private final int LOG_SDCARD_FILE_MAX_SIZE = 10;

    /**
     * Unit selectors for FormetFileSize(long, int); a value outside 1 to 4 falls to the default
     * branch and yields 0.
     */
    private final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    private final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    private final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    private final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * Set by init and read by logSizeLegal, checkFileSize, clearFileContent, getFile and
     * usingFileChannels, so init must run before any of them.
     */
    private String mPath;

    private String versionName;
    private String appName;
    private String language;
    private int versionCode;
    /**
     * Destination for the tail copy made by usingFileChannels; clearFileContent deletes it.
     */
    private String logTempPath;

    private FileManager1() {

    }

    public static FileManager1 getInstance() {
        if (instance == null) {
            synchronized (FileManager1.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new FileManager1();
                }
            }
        }
        return instance;
    }

    /**
     * Size comes from available() on a fresh stream, which for a file is its remaining length; a
     * missing file is created empty and reported as 0.
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 改变文件大小
     *
     * @param fileSize 单位为B的文件大小
     * @param sizeType 待转换的文件大小单位
     * @return
     */
    private double FormetFileSize(long fileSize, int sizeType) {
        // Locale.US fixes the decimal separator to a dot so Double.valueOf can parse the text; for
        // example, 1536 bytes as KB formats to "1.50" and returns 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize
     * @return B/KB/MB/GB
     */
    private String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String fileSizeString = "0B";
        // Thresholds are powers of 1024: 500 gives "500.00B", 1536 gives "1.50KB" and 1048576
        // gives "1.00MB".
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 取指定文件夹/文件大小
     *
     * @param filePath
     * @param sizeType
     * @return
     */
    private double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            // A missing path is created as an empty file, so the result is 0 rather than an error.
            if (file.exists()) {
                if (file.isDirectory()) {
                    blockSize = getFileSizes(file);
                } else {
                    blockSize = getFileSize(file);
                }
            } else {
                file.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 取指定文件夹/文件大小
     *
     * @param filePath
     * @return
     */
    private String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            // There is no existence check here; a missing path goes to getFileSize, which creates
            // it and counts 0.
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 取得指定文件夹大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    private long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Recurses into subdirectories and adds the byte size of each regular file.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 判断文件日志文件大小是否合法
     *
     * @return
     */
    public boolean logSizeLegal() {
        File file = new File(mPath);
        // The limit is 10485760 bytes; a missing file counts as within it.
        return !file.exists() || file.length() <= 10 * 1024 * 1024;
    }

    /**
     * 获取当前日志文件大小, 并检查是否超过10M. 超过则删除文件
     */
    private void checkFileSize() {
        double logSize = 0.0;
        try {
            // The size is rounded to two decimals in MB, so 10.004 MB becomes 10.00 and the file
            // is kept; the catch covers Double.valueOf rejecting the formatted text.
            logSize = getFileOrFilesSize(mPath, SIZETYPE_MB);
        } catch (NumberFormatException e) {
            AppLog.e("NumberFormatException = " + e.getMessage());
        }
        if (logSize > 10) {
            deleteFile(mPath);
            AppLog.i("文件大小 = " + logSize + "M" + " > " + "10M, 删除文件!");
        } else {
            AppLog.i("文件大小 = " + logSize + "M" + " < " + "10M, 继续写文件!");
        }
    }

    private void addStartSummary(String versionName, String appName, String language, int versionCode) {
        AppLog.w("=======================START====================================");
        AppLog.w("应用名称:" + appName);
        AppLog.w("应用版本号:" + versionName + "-" + versionCode);
        AppLog.w("机型: " + Build.MODEL);
        AppLog.w("系统语言: " + language);

        AppLog.w("SDK API Level: " + Build.VERSION.SDK_INT);
        AppLog.w("Android 版本号: Android " + Build.VERSION.RELEASE);
        AppLog.w("=======================START=====================================");
    }

    /**
     * Reads the fields stored by init; before init they print as null and 0.
     */
    public void addEndSummary() {
        AppLog.w("=======================END====================================");
        AppLog.w("应用名称:" + appName);
        AppLog.w("应用版本号:" + versionName + "-" + versionCode);
        AppLog.w("机型: " + Build.MODEL);
        AppLog.w("系统语言: " + language);

        AppLog.w("SDK API Level: " + Build.VERSION.SDK_INT);
        AppLog.w("Android 版本号: Android " + Build.VERSION.RELEASE);
        AppLog.w("=======================END=====================================");
    }

    /**
     * 删除指定文件
     *
     * @param filePath
     */
    public boolean deleteFile(String filePath) {
        AppLog.i("delete file! filePath = " + filePath);
        File file = new File(filePath);
        // Only regular files are deleted; a directory or a missing path returns false and is left
        // alone.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The version values come from XAppInfo, which returns "" and 0 until it has been given a
     * Context.
     */
    public void init() throws Exception {
        init(AppUtils.getLogFilePath(), AppUtils.getTempLogFilePath(), AppUtils.getOriginLogFilePath(), XAppInfo.getInstance().getVersion(), FileManager1.APP_NAME_TALTEDEX, XAppInfo.getInstance().getVersionCode());
    }

    public void init(String logPath, String logTempPath, String originLogPath, String versionName, String appName, int versionCode) throws Exception {
        mPath = logPath;
        this.versionName = versionName;
        this.appName = appName;
        this.versionCode = versionCode;
        File file = new File(mPath);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        }
        File oldFile = new File(originLogPath);
        // Runs before LogWriter is pointed at the file, so the writer appends after the copied
        // content instead of writing into a file that is truncated under it.
        if (oldFile.exists()) {
            moveFile(mPath, originLogPath);
        }
        this.logTempPath = logTempPath;
        //初始化LogWriter
        LogWriter.getInstance().initLogWriterPath(mPath);

        Locale locale = null;
        // From API 24 the first entry of the user's locale list is used; language then becomes a
        // tag such as "en-US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        language = locale.getLanguage() + "-" + locale.getCountry();
        addStartSummary(versionName, appName, language, versionCode);
    }

    /**
     * 清空文件内容
     */
    public void clearFileContent() {
        File srcFile = new File(mPath);
        File dstFile = new File(logTempPath);
        Writer writer = null;
        try {
            // Opening a FileWriter without append truncates the file to zero length.
            if (srcFile.exists()) {
                writer = new FileWriter(srcFile);
                writer.write("");
                writer.flush();
                writer.close();
            }
            if (dstFile.exists()) {
                dstFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parameter order is destination first. oldPath is copied over newPath, truncating it, and
     * then deleted. When the copy throws, oldPath is kept.
     */
    private void moveFile(String newPath, String oldPath) throws IOException {
        File oldfile = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            oldfile = new File(oldPath);
            File newfile = new File(newPath);

            fileInputStream = new FileInputStream(oldfile);
            inputChannel = fileInputStream.getChannel();
            fileOutputStream = new FileOutputStream(newfile);
            outputChannel = fileOutputStream.getChannel();

            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            //释放资源
            inputChannel.close();
            outputChannel.close();

            if (oldfile.exists()) {
                oldfile.delete();
            }
        } finally {
            // Closing an already closed FileChannel has no effect, so these calls matter only when
            // an exception skipped the closes above.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }

    }

    /**
     * Does the same whole-file copy as moveFile, but keeps the source at oldPath; the destination
     * is truncated and overwritten.
     */
    public void copyFileNoDelete(String newPath, String oldPath) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            File oldfile = new File(oldPath);
            File newfile = new File(newPath);
            FileInputStream fileInputStream = new FileInputStream(oldfile);
            inputChannel = fileInputStream.getChannel();
            FileOutputStream fileOutputStream = new FileOutputStream(newfile);
            outputChannel = fileOutputStream.getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            //释放资源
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


    public File getFile() {
        try {
            // Turning writes off makes print(String) drop new lines while the caller uses the
            // file; on success they stay off until setAllowWrite(true) is called, and only the
            // exception path turns them back on.
            LogWriter.getInstance().setAllowWrite(false);
            File file = new File(mPath);

            if (file.exists() && file.isFile()) {
                long length = file.length();
                // Integer division: 11534336 bytes (11 MiB) gives 11, which is over 10 and
                // triggers the tail copy, while 11010048 bytes (10.5 MiB) gives 10 and returns the
                // whole file.
                long sizeMb = length / (1024 * 1024);

                if (sizeMb > LOG_FILE_MAX_SIZE) {
                    return usingFileChannels();
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            LogWriter.getInstance().setAllowWrite(true);
            return null;
        }
    }

    /**
     * Copies the tail of the log to logTempPath. Returns that file only if it is non-empty,
     * otherwise null. An exception thrown while copying propagates.
     */
    private File usingFileChannels() throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        FileInputStream fileInputStream = null;
        try {
            File oldfile = new File(mPath);
            File newfile = new File(logTempPath);
            fileInputStream = new FileInputStream(oldfile);
            inputChannel = fileInputStream.getChannel();
            FileOutputStream fileOutputStream = new FileOutputStream(newfile);
            outputChannel = fileOutputStream.getChannel();

            // With a size of 12582912 (12 MiB), the copy starts at 2097152 and stops at end of
            // file, keeping the last 10485760 bytes; getFile calls this only from 11 MiB up, so
            // the start is never negative.
            long amount = 1024 * 1024 * 10;
            long size = inputChannel.size();
            inputChannel.transferTo(size - amount, size, outputChannel);//保留最新的10M
            fileInputStream.close();
            if (outputChannel != null) {
                outputChannel.close();
            }

            File file = new File(logTempPath);
            if (file.exists() && file.isFile() && file.length() > 0) {
                return file;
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

}

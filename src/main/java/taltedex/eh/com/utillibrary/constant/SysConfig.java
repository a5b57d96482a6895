/*
 * Holds file locations under external storage and a size limit for log files.
 */
package taltedex.eh.com.utillibrary.constant;

import android.os.Environment;

import java.io.File;

public class SysConfig {

    /**
     * These paths call Environment during class initialization, so they are not compile-time
     * constants and keep the directory found when SysConfig is first loaded.
     */
    public static final String UPLOAD_ORIGIN_FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "ehLog.txt";

    public static final String UPLOAD_FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Taltedex/log.txt";

    public static final String UPLOAD_FILE_TEMP_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Taltedex/temp.txt";

    /**
     * 5 * 1.0 evaluates to the double 5.0, and the code gives no unit for it.
     */
    public static final double LOG_FILE_MAX_SIZE = 5 * 1.0;
}

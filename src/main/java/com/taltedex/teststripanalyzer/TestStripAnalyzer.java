/*
 * Java entry point to the native strip analyzer, whose library is loaded when the class is
 * initialized. init copies three bundled files from the assets model folder into internal storage,
 * keeps the resulting File objects, and passes their paths plus the external files directory to
 * native init. Errors during init are logged, not thrown. Analysis methods then hand image paths
 * directly to native methods that build the result objects, and destroy releases native state.
 * Because the File fields are kept, a later init reuses copies that still exist on disk.
 */
package com.taltedex.teststripanalyzer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TestStripAnalyzer {

    static {
        // Runs during class initialization, before INSTANCE is created or any native method can be
        // reached.
        System.loadLibrary("test-strip-analyzer");
    }

    public static final TestStripAnalyzer INSTANCE = new TestStripAnalyzer();

    /**
     * Each of these is null until its asset copy succeeds; a failed copy sets the field back to
     * null.
     */
    private File modelFile;
    private File ctModelFile;
    private File logoFile;

    public void init(Context context, boolean lhControlEnabled, boolean useNewCTModel) {
        configAndInit(context, lhControlEnabled, useNewCTModel);
    }

    public void destroy() {
        release();
    }

    private void configAndInit(Context context, boolean lhControlEnabled, boolean useNewCTModel) {
        try {
            long initStart = System.currentTimeMillis();
            Log.d("TestStripAnalyzer", "[StripInit] Java init start, useNoBind: " + lhControlEnabled + ", newCTModel: " + useNewCTModel + ", thread: " + Thread.currentThread().getName());
            initConfigFile(context);
            String sCtModelPath = null;
            // Native init gets the CT model path only when it is requested and its copy succeeded;
            // otherwise it receives null.
            if (useNewCTModel && ctModelFile != null) {
                sCtModelPath = ctModelFile.getPath();
            }
            long initNativeStart = System.currentTimeMillis();
            Log.d("TestStripAnalyzer", "model use time：" + (initNativeStart - initStart));
            // The app-specific external files directory is handed to native code as its cache
            // directory.
            String cacheDirPath = context.getExternalFilesDir(null).getAbsolutePath();
            long nativeStart = System.currentTimeMillis();
            Log.d("TestStripAnalyzer", "[StripInit] native init start, modelReady: " + (modelFile != null && modelFile.exists()) + ", ctModelReady: " + (ctModelFile != null && ctModelFile.exists()) + ", logoReady: " + (logoFile != null && logoFile.exists()));
            // If modelFile or logoFile is null, getPath throws NullPointerException, the catch
            // below logs it, and native init does not run.
            init(modelFile.getPath(), cacheDirPath, lhControlEnabled, sCtModelPath, logoFile.getPath());
            long nativeFinish = System.currentTimeMillis();
            Log.d("TestStripAnalyzer", "[StripInit] native init finish, cost: " + (nativeFinish - nativeStart) + " ms");
        } catch (Exception e) {
            Log.e("TestStripAnalyzer", "[StripInit] Java init failed", e);
            e.printStackTrace();
        }
    }

    public void initConfigFile(Context context) {
        try {
            long s1 = System.currentTimeMillis();
            // Passing the current field means an asset is copied only when its file is null or
            // missing from disk.
            modelFile = copyFile(modelFile, "logofeature.nb", context);
            ctModelFile = copyFile(ctModelFile, "detect_CT.nb", context);
            logoFile = copyFile(logoFile, "fea_base.txt", context);
            long s2 = System.currentTimeMillis();
            Log.d("TestStripAnalyzer", "model use time：" + (s2 - s1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns file unchanged when it exists; otherwise copies assets/model/fileName into the files
     * directory and returns the new File, or null on any failure.
     */
    public File copyFile(File file, String fileName, Context context) {
        if (file == null || !file.exists() || TextUtils.isEmpty(file.getPath())) {
            InputStream nb_file = null;
            FileOutputStream outputStream = null;
            File temp = null;
            try {
                nb_file = context.getAssets().open("model/" + fileName);
                File nb_filepath = new File(context.getFilesDir().getPath(), fileName);

                // Writing to a uniquely named temp file first means the final name appears only
                // after the whole asset has been written.
                temp = File.createTempFile(fileName, ".tmp", context.getFilesDir());
                outputStream = new FileOutputStream(temp);
                int byteCount;
                byte[] buffers = new byte[1024];
                // A read result of 0 or -1 ends the loop.
                while ((byteCount = nb_file.read(buffers)) > 0) {
                    outputStream.write(buffers, 0, byteCount);
                }
                // Both streams are closed before the rename; if an exception occurs first, the
                // catch block closes them instead.
                outputStream.close();
                nb_file.close();
                // A failed rename deletes the temp copy and reports failure as null.
                boolean renameResult = temp.renameTo(nb_filepath);
                if (!renameResult) {
                    temp.delete();
                    return null;
                }
                return nb_filepath;
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(outputStream);
                closeQuietly(nb_file);
                if (temp != null) {
                    temp.delete();
                }
            }
            return null;
        } else {
            return file;
        }
    }

    /**
     * Ignores close failures, so cleanup on an error path cannot raise a second exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
    
    public AnalyzeResult analyseByFile(String filePath, boolean lhControlEnabled) {
        return _analyseByFile(filePath, lhControlEnabled, false);
    }
    
    /**
     * Same native call as analyseByFile, except that the last flag is true instead of false.
     */
    public AnalyzeResult analyseByFileSpare(String filePath, boolean lhControlEnabled) {
        return _analyseByFile(filePath, lhControlEnabled, true);
    }

    private native AnalyzeResult _analyseByFile(String filePath, boolean lhControlEnabled, boolean isCloseMLu);

    /**
     * Native analysis of the image at path, given the logoCX and logoCY coordinates; check the
     * returned code with lhSuccess.
     */
    public native AnalyzeManual analyseByFileWithPosition(String path, int logoCX, int logoCY);

    public native boolean isReady();

    /**
     * Receives the paths copied by initConfigFile; sCtModelPath may be null.
     */
    private native void init(
            String modelFilePath,
            String cacheDirPath,
            boolean lhControlEnabled,
            String sCtModelPath,
            String sLogoFilePath
    );

    private native void release();

    public native AnalyzerVersion getAnalyzerVersion();

    public native String getLoadError();

    public native EnhancementResult enhancement(String path);

}

/*
 * Classifies a test-strip photo into a style category using a native model. The constructor loads
 * the native library, copies the bundled model asset into a temporary cache file, passes that path
 * to native code to get a handle, reads the runtime name, and then deletes the copy. predict and
 * close are synchronized on the instance and share the handle. close resets the handle to 0, so
 * later predict calls fail immediately and repeated close calls do nothing. Each prediction's JSON
 * is extended with a category label, timing and model metadata.
 */
package com.taltedex.teststripanalyzer;

import android.content.Context;
import android.os.SystemClock;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Test-strip style recognizer backed by a native model loaded from assets.
 */
public final class StripStyleRecognizer implements Closeable {
    public static final String EXPORT_LITE_VERSION = "v2.13-rc";
    public static final String MODEL_VERSION = "style_v1_candidate";
    public static final String MODEL_SHA256 = "e2708c6dfc640352141f0e7d3c5cddd696980b85ab7a5449cfb47e81b3b3cbb2";
    public static final String PREPROCESS_VERSION = "strip_handle_rgb64x192_v1";

    /**
     * Native model pointer; 0 means not loaded or already released.
     */
    private long handle;
    public final String runtime;
    /**
     * Milliseconds spent in the constructor, from before the library load to after the temporary
     * copy is deleted.
     */
    public final long loadMs;

    public StripStyleRecognizer(Context context) throws Exception {
        long started = SystemClock.elapsedRealtime();
        System.loadLibrary("test-strip-analyzer");
        // createTempFile picks a unique name, so two recognizers built at the same time do not
        // overwrite each other's copy.
        File model = File.createTempFile("strip_style_", ".nb", context.getCacheDir());
        try {
            try (InputStream in = context.getAssets().open("strip_style/strip_style_arm.nb");
                 FileOutputStream out = new FileOutputStream(model)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            handle = nativeCreate(model.getAbsolutePath());
            // Throwing here still runs the finally block, so the copied model file is removed even
            // when native creation fails.
            if (handle == 0) throw new IOException("模型加载失败：空句柄");
            try {
                runtime = nativeRuntime(handle);
            } catch (Exception | LinkageError e) {
                // Frees the native handle before rethrowing, because the caller never gets an
                // object it could close.
                close();
                throw e;
            }
        } finally {
            // The native side has loaded the model, so the temporary copy is no longer needed
            model.delete();
        }
        loadMs = SystemClock.elapsedRealtime() - started;
    }

    /**
     * Maps categories 0 to 3 to display labels; any other value, including negatives, falls back
     * to the no-result label.
     */
    public static String categoryName(int category) {
        switch (category) {
            case 0: return "其他";
            case 1: return "easy@Home";
            case 2: return "taltedex 文字";
            case 3: return "taltedex 圆形图案";
            default: return "无识别结果";
        }
    }

    public synchronized JSONObject predict(File image, File reference) throws Exception {
        if (handle == 0) throw new IllegalStateException("模型尚未加载或已释放");
        long started = SystemClock.elapsedRealtime();
        // When there is no reference image, native code receives an empty string rather than null.
        String raw = nativePredict(handle, image.getAbsolutePath(), reference == null ? "" : reference.getAbsolutePath());
        JSONObject result = new JSONObject(raw);
        // getInt throws if the native JSON lacks an integer category; put replaces any keys of the
        // same name that the native output already had.
        result.put("categoryName", categoryName(result.getInt("category")));
        // analysisMs covers only native prediction and JSON handling; model loading time is
        // reported separately as loadMs.
        result.put("analysisMs", SystemClock.elapsedRealtime() - started);
        result.put("runtime", runtime);
        result.put("modelVersion", MODEL_VERSION);
        result.put("modelSha256", MODEL_SHA256);
        result.put("preprocessVersion", PREPROCESS_VERSION);
        return result;
    }

    @Override
    public synchronized void close() {
        if (handle != 0) {
            nativeDestroy(handle);
            // Resetting to 0 makes close safe to call again and makes predict throw
            // IllegalStateException afterward.
            handle = 0;
        }
    }

    private static native long nativeCreate(String modelPath);
    private static native String nativePredict(long handle, String imagePath, String referencePath);
    private static native String nativeRuntime(long handle);
    private static native void nativeDestroy(long handle);
}

/*
 * Turns photos into test-strip results. A content Uri is first shrunk by decode sampling, rotated
 * by its MediaStore orientation and JPEG-recompressed. The bitmap is then saved to a fixed cache
 * PNG, run through the shared detector to cut out the strip, and the cut PNG goes to the analyzer,
 * producing an AnalyzeResponse. Every pipeline is a lazy RxJava Observable, so no file or native
 * work happens until subscription, on the subscriber's scheduler. init must receive an Application
 * before any method that touches the context. Subclasses supply cloudAnalyze.
 */
package com.taltedex.ovulation.analyze.service;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltedex.ovulation.analyze.comm.NotDetectedException;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.teststripanalyzer.AnalyzeManual;
import com.taltedex.teststripanalyzer.AnalyzeResult;
import com.taltedex.teststripanalyzer.TestStripAnalyzer;
import com.taltedex.teststripdetector.DetectResult;
import com.taltedex.teststripdetector.TestStripDetector;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AnalyzeService implements IProvider {

    public static final String ROUTE_PATH = "/ovulation/service/analyze";

    /**
     * Shared singleton instances, used by every call and every subclass.
     */
    protected final TestStripDetector detector = TestStripDetector.INSTANCE;
    protected final TestStripAnalyzer analyzer = TestStripAnalyzer.INSTANCE;
    /**
     * Set only by init, so getContext returns null before init runs.
     */
    private Application context;

    private Observable<AnalyzeResponse> analyzeCloud(Bitmap srcBitmap, Bitmap cutBitmap) {
        return cloudAnalyzeBitmap(srcBitmap)
                .doOnNext(throwNotDetectedExceptionWhenNotDetected())
                .onErrorResumeNext(analyzeCutImageLocal(cutBitmap));
    }

    /**
     * Saves srcBitmap to analyze_src.png only for later use, such as attachStripStyleWithSrc. The
     * result comes from local analysis of cutBitmap alone.
     */
    private Observable<AnalyzeResponse> analyzeLocal(Bitmap srcBitmap, Bitmap cutBitmap) {
        return Observable.fromCallable(() -> saveAsSrcFile(srcBitmap)).flatMap(file -> analyzeCutImageLocal(cutBitmap));
    }

    /**
     * Both image sides are divided by the larger requested side. Example: 4000x3000 against
     * 1980x1080 gives minSize 1980, round(3000/1980)=2 and round(4000/1980)=2, so the result is 2.
     * The value is not forced to a power of two, and BitmapFactory rounds it down to one when
     * decoding.
     */
    private int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final float minSize = Math.max(reqHeight, reqWidth);

            final int halfHeight = Math.round(height / minSize);
            final int halfWidth = Math.round(width / minSize);

            inSampleSize = Math.max(halfHeight, halfWidth);
        }

        return inSampleSize;
    }

    /**
     * Re-encodes as JPEG from quality 100 in steps of 6 while the output exceeds maxSize. The loop
     * stops once quality is at or below minQuality, so with 60 the last try can be 58 (…64, 58).
     * The returned bitmap is decoded from those JPEG bytes, so the compression loss stays in it.
     */
    private Bitmap compressQuality(Bitmap bitmap, int maxSize, int minQuality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > minQuality) {
            out.reset();
            quality -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    /**
     * Two passes: a bounds-only decode to read the size, then a sampled decode. The stream is
     * reopened because the first pass has consumed it. IO errors surface as RuntimeException,
     * which fromCallable in analyze(Uri) delivers as onError.
     */
    private Bitmap compressResolution(ContentResolver resolver, Uri uri, int width, int height) {
        try {
            InputStream is = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;

            is = resolver.openInputStream(uri);
            Bitmap compressBitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            // 0 and the -1 error value from getImageDegrees skip rotation.
            int degree = getImageDegrees(resolver, uri);
            if (degree <= 0) return compressBitmap;
            // 有需要旋转的部分，否则 return
            Matrix m = new Matrix();
            m.setRotate(degree);
            return Bitmap.createBitmap(compressBitmap, 0, 0, compressBitmap.getWidth(), compressBitmap.getHeight(), m, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns 0 when the query yields no cursor, -1 when the cursor does not hold exactly one row,
     * and otherwise the stored orientation in degrees.
     */
    private int getImageDegrees(ContentResolver resolver, Uri uri) {
        String[] orientation = {MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor c = resolver.query(uri, orientation, null, null, null);
        int degrees = 0;
        if (c != null) {
            if (c.getCount() != 1) {
                c.close();
                return -1;
            }
            c.moveToFirst();
            degrees = c.getInt(0);
            c.close();
        }
        return degrees;
    }

    /**
     * The response comes from the analyze-only constructor, so errorId is 0 unless a caller later
     * applies a detect result.
     */
    private AnalyzeResponse innerAnalyzeCutImageLocal(File file) {
        AnalyzeResult analyzeResult = analyzer.analyseByFile(file.getPath(), true);
        return new AnalyzeResponse(analyzeResult, file.getPath());
    }

    /**
     * A throw inside doOnNext becomes the stream's onError, so not-detected results reach
     * subscribers as NotDetectedException rather than as an item.
     */
    private Consumer<AnalyzeResponse> throwNotDetectedExceptionWhenNotDetected() {
        return response -> {
            if (response.isNotDetected()) {
                throw new NotDetectedException();
            }
        };
    }

    /**
     * Decoding and compression run lazily at subscription, then the full local pipeline of
     * analyze(Bitmap) runs, including its not-detected error.
     */
    public Observable<AnalyzeResponse> analyze(Uri uri) {
        return Observable.fromCallable(() -> compress(uri)).flatMap(bitmap -> analyze(bitmap));
    }

    /**
     * Same pipeline as analyzeCutImageLocal(Bitmap): overwrite analyze_cut.png, then analyze it.
     */
    public Observable<AnalyzeResponse> analyzeCutImage(Bitmap bitmap) {
        return Observable.fromCallable(() -> saveAsCutFile(bitmap)).flatMap(this::analyzeCutImageLocal);
    }

    public Observable<AnalyzeResponse> analyzeCutImageLocal(Bitmap cutBitmap) {
        return Observable.fromCallable(() -> saveAsCutFile(cutBitmap)).flatMap(this::analyzeCutImageLocal);
    }

    /**
     * Like analyzeCutImageLocal, but uses the analyzer's spare routine and runs synchronously
     * inside map.
     */
    public Observable<AnalyzeResponse> analyzeCutImageLocalSpare(Bitmap cutBitmap) {
        return Observable.fromCallable(() -> saveAsCutFile(cutBitmap)).map(f -> {
                    AnalyzeResult analyzeResult = analyzer.analyseByFileSpare(f.getPath(), true);
                    return new AnalyzeResponse(analyzeResult, f.getPath());
                }
        );
    }

    /**
     * Returns the analyzer's raw AnalyzeManual for caller-chosen T and C positions, without
     * wrapping it in an AnalyzeResponse.
     */
    public Observable<AnalyzeManual> analyzeCutImageWithPosition(Bitmap bitmap, int tPos, int cPos) {
        return Observable.fromCallable(() -> saveAsCutFile(bitmap)).map(f -> analyzer.analyseByFileWithPosition(f.getPath(), tPos, cPos));
    }

    public AnalyzeResponse attachStripStyle(AnalyzeResponse response, int stripType, boolean isSpare) {
        return attachStripStyle(response, stripType, isSpare, false);
    }

    /**
     * Passes the analyze_src.png path, so a pipeline that saves the source image should have run
     * first.
     */
    public AnalyzeResponse attachStripStyleWithSrc(AnalyzeResponse response, int stripType) {
        return StripStyleClassifier.attach(getContext(), detector, response, stripType, false, false, getSrcFilePath());
    }

    /**
     * Targets 1980x1080 for sampling, a 3 MiB (3,145,728 byte) JPEG cap and a quality floor of 60.
     */
    public Bitmap compress(Uri uri) {
        int width = 1980;
        int height = 1080;
        int maxSize = 3 * 1024 * 1024;
        int quality = 60;
        ContentResolver resolver = getContext().getContentResolver();
        Bitmap resolutionBitmap = compressResolution(resolver, uri, width, height);
        return compressQuality(resolutionBitmap, maxSize, quality);
    }

    /**
     * Fixed cache name, so each save overwrites the last, and concurrent analyses share one file.
     */
    public String getCutFilePath() {
        return new File(getContext().getCacheDir(), "analyze_cut.png").getPath();
    }

    public String getSrcFilePath() {
        return new File(getContext().getCacheDir(), "analyze_src.png").getPath();
    }

    @Override
    public void init(Context context) {
        // The cast needs an Application. Any other Context throws ClassCastException.
        this.context = (Application) context;
    }

    /**
     * Receives the saved source file. The emitted type is left to the subclass.
     */
    protected abstract Observable cloudAnalyze(File file);

    protected Observable cloudAnalyzeBitmap(Bitmap bitmap) {
        return Observable.fromCallable(() -> saveAsSrcFile(bitmap)).flatMap(this::cloudAnalyze);
    }

    protected Application getContext() {
        return context;
    }

    public File saveAsCutFile(Bitmap bitmap) {
        return saveAsFile(bitmap, getCutFilePath());
    }

    public File saveAsSrcFile(Bitmap bitmap) {
        return saveAsFile(bitmap, getSrcFilePath());
    }

    public AnalyzeResponse attachStripStyle(AnalyzeResponse response, int stripType, boolean isSpare, boolean isText) {
        return StripStyleClassifier.attach(getContext(), detector, response, stripType, isSpare, isText, null);
    }

    public Observable<AnalyzeResponse> analyzeCutImageLocal(File cutFile) {
        return Observable.fromCallable(() -> innerAnalyzeCutImageLocal(cutFile));
    }

    private Observable<AnalyzeResponse> analyzeLocal(Bitmap srcBitmap) {
        return Observable.fromCallable(() -> saveAsSrcFile(srcBitmap)).flatMap(this::analyzeLocal);
    }

    /**
     * Full local path: save the source, detect, cut, analyze. A result with errorId < 0 is turned
     * into NotDetectedException.
     */
    public Observable<AnalyzeResponse> analyze(Bitmap srcBitmap) {
        return analyzeLocal(srcBitmap)
                .doOnNext(throwNotDetectedExceptionWhenNotDetected());
    }

    /**
     * Unlike analyze(Bitmap), there is no not-detected check, and no detection runs.
     */
    public Observable<AnalyzeResponse> analyze(Bitmap srcBitmap, Bitmap cutBitmap) {
        return analyzeLocal(srcBitmap, cutBitmap);
    }

    /**
     * A null detect result gives an empty response with errorId -1. Otherwise the analyze-only
     * response (errorId 0) is built first and setDetectResult runs after it, so the detector's
     * code and corners win.
     */
    private Observable<AnalyzeResponse> analyzeLocal(File srcFile) {
        return Observable.fromCallable(() -> {
            DetectResult detectResult = detector.detectByFile(srcFile.getPath());
            if (detectResult == null) {
                return new AnalyzeResponse();
            }
            File cutFile = saveAsCutFile(detectResult.testStripBitmap);
            AnalyzeResponse response = innerAnalyzeCutImageLocal(cutFile);
            response.setDetectResult(detectResult, cutFile.getPath());
            return response;
        });
    }

    /**
     * A null bitmap skips writing and returns the path as is, which may hold an earlier image.
     * Write exceptions are ignored, and the File is still returned.
     */
    private File saveAsFile(Bitmap bitmap, String path) {
        File file = new File(path);
        if (bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                OutputStream out = new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
            }
        }
        return file;
    }
}

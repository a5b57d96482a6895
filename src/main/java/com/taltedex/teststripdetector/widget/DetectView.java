/*
 * Camera scanning widget that stacks a live preview and an animated scan overlay and turns
 * detection results into callbacks. Each preview frame goes to the frame handler, and its
 * onHandled reply routes to success, failure or not-found. A success within SAFE_TIME_MILLS of
 * startDetection is ignored; a later one stops scanning, freezes the preview on that frame, pauses
 * the handler and reports both bitmaps. enableAutoDetect gates both frame intake and result
 * handling, and the handler is rebuilt after each detach.
 */
package com.taltedex.teststripdetector.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltedex.teststripdetector.AppResources;
import com.taltedex.teststripdetector.DetectResult;
import com.taltedex.teststripdetector.handler.FramesHandler;
import com.taltedex.teststripdetector.handler.SerialFramesHandler;

import java.util.HashMap;
import java.util.Map;

public class DetectView extends FrameLayout implements PreviewView.PreviewCallback, FramesHandler.Callback {
    /**
     * Receiver of detection outcomes; within this view only the four-argument onSuccess is
     * invoked, and onError only for codes that have a message.
     */
    public interface Callback {
        void onSuccess(Bitmap testStrip, Bitmap camera, int detectedTimeMillis);

        void onSuccess(Bitmap testStrip, Bitmap camera, int detectedTimeMillis, boolean isIncomplete);

        void onError(int errorCode, String errorMessage, String debugMessage, int detectedTimeMills,
                     byte[] frame, int frameWidth, int frameHeight);

        void onNotFound(byte[] frame, int frameWidth, int frameHeight);
    }

    /**
     * Overlay that adds a scan-line animation on top of the detection outline; while scanning is
     * on, the line sweeps down through the middle third of the view and wraps.
     */
    static class TestStripScanView extends DetectFrameView {
        /**
         * Pixels the scan line moves per redraw.
         */
        private static final int speed = 15;
        private final Bitmap scanLineBitmap;
        private final Rect scanLineSrcRect;
        private final Rect scanLineDstRect = new Rect();
        /**
         * Current top of the scan line; zero means it has not been placed yet.
         */
        private int marginTop;
        private boolean startScan;

        TestStripScanView(Context context) {
            super(context);
            scanLineBitmap = BitmapFactory.decodeResource(getResources(), AppResources.drawable.scan_line);
            scanLineSrcRect = new Rect(0, 0, scanLineBitmap.getWidth(), scanLineBitmap.getHeight());
        }

        /**
         * Redraws only when the state flips, so calling it on every frame costs nothing.
         */
        void setScanning(boolean flag) {
            if (this.startScan != flag) {
                this.startScan = flag;
                invalidate();
            }
        }

        @Override protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (startScan) {
                int width = getWidth();
                int height = getHeight();
                if (width != 0 && height != 0) {
                    int lineHeight = width / 10;
                    int marginLeft = width / 20;

                    // Example: a 600x1200 view gives a 60 px line, 30 px side margins and a top
                    // that runs from 340 to 740 before wrapping back to 340.
                    int topMarginMin = height / 3 - lineHeight;
                    int topMarginMax = (2 * height) / 3 - lineHeight;

                    if (marginTop == 0) {
                        marginTop = topMarginMin;
                    }
                    if (marginTop > topMarginMax) {
                        marginTop = topMarginMin;
                    }

                    scanLineDstRect.left = marginLeft;
                    scanLineDstRect.top = marginTop;
                    scanLineDstRect.right = width - marginLeft;
                    scanLineDstRect.bottom = marginTop + lineHeight;

                    canvas.drawBitmap(scanLineBitmap, scanLineSrcRect, scanLineDstRect, paint);
                    // Advancing and then posting a redraw 10 ms later keeps the animation running;
                    // once scanning stops, onDraw skips this block and posts nothing more.
                    marginTop += speed;
                    postInvalidateDelayed(10);
                }
            }
        }
    }

    /**
     * Grace period after startDetection during which successes are discarded; it is static and
     * public, so one change affects every instance.
     */
    public static long SAFE_TIME_MILLS = 2000;

    private final PreviewView previewView;
    private final TestStripScanView testStripScanView;
    private FramesHandler framesHandler = new SerialFramesHandler();
    private boolean framesHandlerExited;

    private long startTimeMills;
    private Callback detectViewCallback;
    /**
     * This view's own code-to-message table; setErrorMessages refills it instead of swapping the
     * reference.
     */
    private final Map<Integer, String> errorMessages;

    private boolean drawDetectedFrame = true;
    private boolean enableAutoDetect = true;

    private Map<Integer, String> createDefaultErrorMessages() {
        final Map<Integer, String> messages = new HashMap<>();
        messages.put(2, "模糊");
        messages.put(3, "过亮");
        messages.put(4, "过暗");
        messages.put(5, "镜头太过近");
        messages.put(6, "镜头太远");
        messages.put(7, "试纸模糊");
        messages.put(8, "试纸过亮");
        messages.put(9, "试纸过暗");
        messages.put(10, "退红");
        messages.put(111, "C值为0");
        return messages;
    }

    private void onDetectSuccess(DetectResult detectResult, byte[] frame, int frameWidth, int frameHeight) {
        long cur = System.currentTimeMillis();
        // Example: a success 1500 ms after startDetection is dropped and scanning goes on; one at
        // 2500 ms proceeds.
        if (cur - startTimeMills < SAFE_TIME_MILLS) return;

        testStripScanView.setScanning(false);
        if (drawDetectedFrame) {
            // Height and width are swapped to match the frozen preview bitmap, which stopPreview
            // rotates by 90 degrees so that its width is the frame's height.
            drawDetectFrame(detectResult, frameHeight, frameWidth);
        }
        // Freezes the placeholder on this exact frame; this must happen before the callback,
        // because getBitmapWhenStopPreview reads that frozen bitmap.
        previewView.stopPreview(frame, frameWidth, frameHeight);
        framesHandler.pause();
        if (detectViewCallback != null) {
            detectViewCallback.onSuccess(
                    detectResult.testStripBitmap, previewView.getBitmapWhenStopPreview(),
                    detectResult.timeMills, detectResult.isIncomplete);
        }
    }

    private void onDetectFailure(DetectResult detectResult, byte[] frame, int frameWidth, int frameHeight) {
        String msg = errorMessages.get(detectResult.code);
        // A failure is reported only when its code has a message, so unmapped codes produce no
        // callback at all.
        if (detectViewCallback != null && msg != null) {
            detectViewCallback.onError(detectResult.code, msg, detectResult.debugMessage, detectResult.timeMills,
                    frame, frameWidth, frameHeight);
        }
    }

    private static byte[] rotateNV21Degree90(byte[] data, int width, int height) {
        final int ySize = width * height;
        int k = 0;

        byte[] yuv = new byte[ySize * 3 / 2];
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                yuv[k++] = data[j * width + i]; // Y = Y'
            }
        }

        k = yuv.length - 1; // start at the end;
        for (int i = width - 1; i > 0; i -= 2) {
            for (int j = 0; j < height / 2; j++) {
                int y = ySize + j * width;
                yuv[k--] = data[y + i]; // V = V'
                yuv[k--] = data[y + i - 1]; // U = U'
            }
        }

        return yuv;
    }

    public DetectView(Context context) {
        this(context, null);
    }

    public DetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The preview is added first and the scan overlay second, so the overlay draws on top of
        // the camera image.
        previewView = new PreviewView(context);
        previewView.setPreviewCallback(this);
        addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        testStripScanView = new TestStripScanView(context);
        addView(testStripScanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        errorMessages = createDefaultErrorMessages();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Results are delivered only while attached. Detaching ends the handler through exit(),
        // so a new handler is created when the view is attached again.
        if (framesHandlerExited) {
            framesHandler = new SerialFramesHandler();
            framesHandlerExited = false;
        }
        framesHandler.setCallback(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        framesHandler.exit();
        framesHandlerExited = true;
    }

    @Override public void onPreviewFrame(byte[] data, int width, int height) {
        // With auto detection off, frames are neither analyzed nor shown as scanning.
        if (!enableAutoDetect) return;

        // Runs on every frame; setScanning redraws only when the state changes.
        testStripScanView.setScanning(true);
        framesHandler.handle(data, width, height);
    }

    @Override public void onHandled(DetectResult result, byte[] frame, int frameWidth, int frameHeight) {
        // Results that arrive after auto detection was turned off are dropped.
        if (!enableAutoDetect) return;

        Log.d("DetectView", "" + result);
        if (result != null) {
            if (result.isSuccess) {
                onDetectSuccess(result, frame, frameWidth, frameHeight);
            } else {
                onDetectFailure(result, frame, frameWidth, frameHeight);
            }
        } else {
            // A null result means no strip was found in that frame.
            if (detectViewCallback != null) {
                detectViewCallback.onNotFound(frame, frameWidth, frameHeight);
            }
        }
    }

    public void setDetectViewCallback(Callback detectViewCallback) {
        this.detectViewCallback = detectViewCallback;
    }


    /**
     * Starting the camera preview and the scanning
     */
    public void startDetection() {
        startDetection(null);
    }

    public void startDetection(final Runnable onStarted) {
        // Restarts the grace-period clock before the camera comes back.
        startTimeMills = System.currentTimeMillis();
        previewView.startPreview(new Runnable() {
            @Override public void run() {
                // Once the preview is visible again, the previous outline is cleared; the zero
                // sizes do no harm because a null result draws nothing.
                testStripScanView.drawFrame(null, 0, 0);
                if (enableAutoDetect) {
                    testStripScanView.setScanning(true);
                }
                if (onStarted != null) {
                    onStarted.run();
                }
            }
        });
    }

    /**
     * Stopping the Camera
     */
    public void stopDetection() {
        testStripScanView.setScanning(false);
        // Passing no frame freezes the placeholder on the latest cropped preview frame, if there
        // is one.
        previewView.stopPreview(null, 0, 0);
        framesHandler.pause();
    }

    /**
     * Clears and then copies, so codes left out of the new map stop producing onError; the
     * caller's map itself is not kept.
     */
    public void setErrorMessages(Map<Integer, String> errorMessages) {
        this.errorMessages.clear();
        this.errorMessages.putAll(errorMessages);
    }

    public void disableDrawDetectedFrame() {
        drawDetectedFrame = false;
    }

    /**
     * Turning it off also stops the scan animation; turning it on leaves the animation to the next
     * frame or to startDetection.
     */
    public void enableAutoDetect(boolean enableAutoDetect) {
        this.enableAutoDetect = enableAutoDetect;
        if (!this.enableAutoDetect) {
            testStripScanView.setScanning(false);
        }
    }

    /**
     * Both controllers are the same PreviewView, so picture and torch calls act on its camera.
     */
    public TakePictureController getTakePictureController() {
        return previewView;
    }

    public TorchController getTorchController() {
        return previewView;
    }

    /**
     * Corner coordinates are scaled from a bitmap of the given size to the overlay's current size.
     */
    public void drawDetectFrame(DetectResult detectResult, int bitmapWidth, int bitmapHeight) {
        testStripScanView.drawFrame(detectResult, bitmapWidth, bitmapHeight);
    }
}

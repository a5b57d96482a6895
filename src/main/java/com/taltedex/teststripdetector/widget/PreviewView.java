/*
 * Camera preview widget built on the android.hardware.Camera API. It opens the back camera when
 * its surface reports a size, crops each NV21 preview frame to the part the view shows and
 * forwards it, and can freeze on a frame by showing it as a bitmap in a placeholder image over the
 * surface. The surface view is sized larger than this view so the camera image keeps its aspect
 * ratio, and onPreviewFrame uses the same size ratio to crop. previewStop is the shared state:
 * stopPreview sets it, startPreview clears it, and surface changes, frame delivery, taps and focus
 * callbacks all check it.
 */
package com.taltedex.teststripdetector.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltedex.teststripdetector.TestStripDetector;

import java.io.IOException;
import java.util.List;

public class PreviewView extends FrameLayout implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Camera.AutoFocusCallback,
        TorchController, TakePictureController {
    /**
     * Receives each cropped frame together with its cropped width and height.
     */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] frame, int width, int height);
    }

    private final String TAG = PreviewView.class.getSimpleName();
    private final SurfaceView surfaceView;
    private final ImageView ivPlaceHolder;
    private Camera camera;
    private PreviewCallback previewCallback;
    /**
     * True after stopPreview; it blocks frame delivery, focus changes and the automatic restart on
     * a surface change.
     */
    private boolean previewStop;
    /**
     * Latest frame as {NV21 bytes, width, height}, used to freeze the placeholder and as the
     * precondition for takePicture.
     */
    private Object[] lastFrame;

    private static Matrix calculateSurfaceViewTransform(int bitmapViewWidth, int bitmapViewHeight,
                                                        int cameraPreviewWidth, int cameraPreviewHeight) {
        float bitmapViewSizeRatio = bitmapViewHeight * 1.0f / bitmapViewWidth;
        float cameraPreviewSizeRatio = cameraPreviewWidth * 1.0f / cameraPreviewHeight;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        if (bitmapViewSizeRatio < cameraPreviewSizeRatio) {
            scaleY = cameraPreviewSizeRatio / bitmapViewSizeRatio;
        } else {
            scaleX = bitmapViewSizeRatio / cameraPreviewSizeRatio;
        }

        float tx = (bitmapViewWidth - bitmapViewWidth * scaleX) / 2;
        float ty = (bitmapViewHeight - bitmapViewHeight * scaleY) / 2;

        Matrix surfaceViewTransform = new Matrix();
        surfaceViewTransform.postScale(scaleX, scaleY);
        surfaceViewTransform.postTranslate(tx, ty);
        return surfaceViewTransform;
    }

    /**
     * Copies a rectangle out of an NV21 buffer: clipHeight luma rows of clipWidth bytes, then the
     * matching interleaved VU rows, one for every two luma rows. top and clipHeight must be even
     * for the chroma rows to line up, and left must be even to keep V and U paired. Example: a
     * 1920x1080 frame with top 120 and clipHeight 960 copies luma rows 120 to 1079 and buffer rows
     * 1140 to 1619, giving 1920*960*3/2 bytes.
     */
    private static byte[] clipNV21(byte[] data, int width, int height, int left, int top, int clipWidth, int clipHeight) {
        int bottom = top + clipHeight;
        byte[] ret = new byte[clipWidth * clipHeight * 3 / 2];

        for (int i = top; i < bottom; ++i) {
            System.arraycopy(data, i * width + left, ret, (i - top) * clipWidth, clipWidth);
        }

        // Rows are counted in units of width bytes, so chroma row r of the frame starts at buffer
        // row height + r.
        int uvFrom = height + top / 2;
        int uvTo = height + bottom / 2;
        for (int i = uvFrom; i < uvTo; ++i) {
            System.arraycopy(data, i * width + left, ret, (i - uvFrom + clipHeight) * clipWidth, clipWidth);
        }

        return ret;
    }

    /**
     * Camera sizes are landscape while the display is turned 90 degrees, so a size fits when its
     * height is at most the view width and its width at most the view height; among fitting sizes
     * the largest area wins. Example: for a 1080x1920 view, 1920x1080 fits and 2560x1440 does not.
     * Any size 3840 or wider ends the search at once. Returns null when nothing fits.
     */
    private static Camera.Size getOptimalPreviewSize(int viewWidth, int viewHeight, List<Camera.Size> sizes) {
        Log.d("getOptimalPreviewSize", "view w = " + viewWidth + ",view h = " + viewHeight);

        Camera.Size r = null;
        for (Camera.Size s : sizes) {
            Log.d("getOptimalPreviewSize", "width = " + s.width + ", height = " + s.height);
            if (s.width >= 3840) {
                return s;
            }

            if (s.height > viewWidth || s.width > viewHeight) {
                continue;
            }
            if (r == null || s.width * s.height > r.width * r.height) {
                r = s;
            }
        }
        return r;
    }

    private boolean initCamera() {
        // An already open camera is reused, so repeated calls are harmless.
        if (camera != null) return true;

        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            // Only the on-screen preview is turned to portrait; the frame bytes passed to
            // onPreviewFrame stay in sensor orientation.
            camera.setDisplayOrientation(90);

            Camera.Parameters params = camera.getParameters();
            params.setRecordingHint(true);

            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            // Uses the laid-out size; if no size fits, the null result makes the next line throw,
            // and the catch below releases the camera and returns false.
            Camera.Size optimalPreviewSize = getOptimalPreviewSize(getWidth(), getHeight(), params.getSupportedPreviewSizes());
            params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);

            Log.d(TAG, "OptimalPreviewSize: with = " + optimalPreviewSize.width + ", height = " + optimalPreviewSize.height);
            setSurfaceViewTransform(optimalPreviewSize);

            camera.setParameters(params);

            Log.d(TAG, "PreviewViewSize: width = " + getWidth() + ", height = " + getHeight());
            return true;
        } catch (RuntimeException ignored) {
            releaseCamera();
        }
        return false;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The torch is switched off while the camera is still usable, and the frame callback
            // is cleared before stopping so no further frames reach this view.
            setTorch(false);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix mat = new Matrix();
        mat.setRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }

    /**
     * The native helper returns pixels already turned by 90 degrees, so the bitmap is height wide
     * and width tall: a 1920x960 frame becomes 960x1920.
     */
    private static Bitmap yuvToBitmapAndRotate90(byte[] frame, int width, int height) {
        int[] argb = TestStripDetector.INSTANCE.yuv2argbAndRotate90(frame, width, height);

        return Bitmap.createBitmap(argb, height, width, Bitmap.Config.ARGB_8888);
    }

    private void setCameraPreviewDisplay() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            // Reopens the camera and retries once.
            Log.w(TAG, "setCameraPreviewDisplay error, will be restart Camera", e);
            releaseCamera();
            if (initCamera()) {
                try {
                    camera.setPreviewDisplay(surfaceView.getHolder());
                } catch (IOException retryError) {
                    Log.w(TAG, "setCameraPreviewDisplay error after restart", retryError);
                }
            }
        }
    }

    /**
     * once true starts a one-shot auto focus that calls onAutoFocus when it ends; false sets
     * continuous-picture focus. Failures are ignored and leave the previous mode.
     */
    private void setFocusMode(boolean once) {
        try {
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            params.setFocusMode(once ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(params);
            if (once) {
                camera.autoFocus(this);
            }
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void setSurfaceViewTransform(final Camera.Size size) {
        // Before layout the width is zero, so the work is posted again until the view has been
        // measured.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override public void run() {
                    setSurfaceViewTransform(size);
                }
            });
            return;
        }

        // Grows the surface view in one direction so the rotated camera image keeps its shape.
        // Example: a 1920x1080 preview (ratio 1.78) in a 1080x2160 view (ratio 2.0) gives m =
        // 0.89, so the surface becomes 1215 wide and 2160 tall, and the extra width lies past the
        // view's right edge.
        float cameraPreviewSizeRatio = size.width * 1f / size.height;
        float b = getHeight() * 1F / getWidth();
        float m = cameraPreviewSizeRatio / b;
        float surfaceViewScaleX = 1f, surfaceViewScaleY = 1f;
        if (m > 1) {
            surfaceViewScaleY = m;
        } else {
            surfaceViewScaleX = 1 / m;
        }
        Log.d(TAG, "SurfaceScale: x = " + surfaceViewScaleX + ", y = " + surfaceViewScaleY);

        FrameLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = (int) (getWidth() * surfaceViewScaleX);
        layoutParams.height = (int) (getHeight() * surfaceViewScaleY);
        surfaceView.setLayoutParams(layoutParams);
    }

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        surfaceView = new SurfaceView(context);
        // Keeps the screen awake while the surface is shown.
        surfaceView.setKeepScreenOn(true);
        addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Placeholder covering the surface; it shows the frozen frame after stopPreview and is
        // hidden 250 ms after startPreview.
        ivPlaceHolder = new ImageView(context);
        ivPlaceHolder.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(ivPlaceHolder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow");
        // The camera is opened from surfaceChanged, so registering here ties the camera's lifetime
        // to an attached surface.
        surfaceView.getHolder().addCallback(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        surfaceView.getHolder().removeCallback(this);
        releaseCamera();
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged: width = " + width + ", height = " + height);
        // Every size change opens the camera if needed and reconnects the display, restarting the
        // preview unless it was stopped on purpose.
        if (initCamera()) {
            setCameraPreviewDisplay();
            if (!previewStop) {
                startPreview();
            }
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        releaseCamera();
    }

    @Override public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are ignored while stopped or before the surface has a size, since the crop below
        // divides by that size.
        if (previewStop || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) return;
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();

            // Crops away the part hidden past the view's edges. Continuing the 1920x1080 preview
            // in a 1080x2160 view with a 1215x2160 surface: clipWidth = 1920*2160/2160 = 1920 and
            // clipHeight = 1080*1080/1215 = 960, so rows 120 to 1079 are kept.
            int clipWidth = previewSize.width * this.getHeight() / surfaceView.getHeight();
            int clipHeight = previewSize.height * this.getWidth() / surfaceView.getWidth();

            // NV21 stores one chroma pair per 2x2 block, so both sizes are made even.
            if (clipWidth % 2 == 1) clipWidth--;
            if (clipHeight % 2 == 1) clipHeight--;

            data = clipNV21(data, previewSize.width, previewSize.height, 0,
                    previewSize.height - clipHeight, clipWidth, clipHeight);

            // Kept for stopPreview with no frame and for takePicture.
            lastFrame = new Object[]{data, clipWidth, clipHeight};

            if (previewCallback != null) {
                previewCallback.onPreviewFrame(data, clipWidth, clipHeight);
            }
        } catch (RuntimeException e) {
            // A frame that fails is logged and dropped.
            e.printStackTrace();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A touch down starts one focus pass while the preview runs; onAutoFocus then switches
        // back to continuous focus.
        if (action == MotionEvent.ACTION_DOWN) {
            if (camera != null && !previewStop) {
                setFocusMode(true);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override public void onAutoFocus(boolean success, Camera camera) {
        // After stopPreview the camera is released, so focus is left alone.
        if (previewStop) return;
        setFocusMode(false);
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public boolean setTorch(boolean on) {
        // Returns false when no camera is open or the parameters are rejected.
        if (camera == null) {
            return false;
        }

        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean isTorchOn() {
        if (camera == null) {
            return false;
        }

        try {
            Camera.Parameters params = camera.getParameters();
            String flashMode = params.getFlashMode();
            return Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startPreview() {
        startPreview(null);
    }

    public void startPreview(final Runnable onFinished) {
        previewStop = false;
        // A RuntimeException here, including one raised when no camera is open yet, releases and
        // reopens the camera and starts again through this same method.
        try {
            camera.setPreviewCallback(this);
            camera.startPreview();
            setFocusMode(false);
        } catch (RuntimeException e) {
            releaseCamera();
            if (initCamera()) {
                setCameraPreviewDisplay();
                startPreview();
            }
        }
        // Runs 250 ms later whether or not the camera started; a restart through the catch above
        // schedules its own hide as well.
        postDelayed(new Runnable() {
            @Override public void run() {
                ivPlaceHolder.setVisibility(View.GONE);
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        }, 250);
    }

    public void stopPreview(byte[] frame, int frameW, int frameH) {
        // The flag is set before the null check so that a later surfaceChanged cannot restart a
        // stopped preview.
        previewStop = true;
        if (camera == null) return;
        setTorch(false);
        // The camera is closed rather than paused, so a later startPreview reopens it through its
        // failure path.
        releaseCamera();

        // With no frame given, the preview freezes on the latest frame; a given frame also becomes
        // the latest.
        if (frame == null && lastFrame != null) {
            frame = (byte[]) lastFrame[0];
            frameW = (int) lastFrame[1];
            frameH = (int) lastFrame[2];
        } else {
            lastFrame = new Object[]{frame, frameW, frameH};
        }

        if (frame != null) {
            Bitmap preview = yuvToBitmapAndRotate90(frame, frameW, frameH);
            ivPlaceHolder.setImageBitmap(preview);
        } else {
            ivPlaceHolder.setImageBitmap(null);
        }
        // Showing the placeholder covers the released surface with the frozen image.
        ivPlaceHolder.setVisibility(View.VISIBLE);
    }

    public Bitmap getBitmapWhenStopPreview() {
        // Returns the bitmap frozen by stopPreview, so it is meaningful only after a stop that had
        // a frame.
        BitmapDrawable drawable = (BitmapDrawable) this.ivPlaceHolder.getDrawable();
        return drawable.getBitmap();
    }

    @Override
    public void takePicture(TakePictureCallback callback) {
        // The callback is never called when the preview is stopped, there is no camera or no
        // frame has arrived yet.
        if (previewStop || camera == null || lastFrame == null || lastFrame[0] == null) return;

        try {
            // Cancels any pending focus pass; a failure to cancel is ignored.
            camera.cancelAutoFocus();
        } catch (Exception ignored) {
        }

        // The picture is the latest cropped preview frame, rotated, not a full-resolution capture,
        // and it is delivered before this method returns.
        stopPreview(null, 0, 0);
        callback.onPictureTaken(this.getBitmapWhenStopPreview());
    }
}

/*
 * Shows a camera preview inside a frame with a scan overlay image, opens camera 0 on a helper
 * thread when the surface is created, configures NV21 preview, size and focus, and hands frames
 * and photos to a RealTimePic callback. surfaceCreated blocks until the helper thread has tried to
 * open the camera, then initCameraParam picks a size shared by preview and picture, sizes both
 * views and starts a buffered preview that reuses one byte array. In real-time mode onPreviewFrame
 * forwards one frame per setNeedCheck(true) and re-queues the buffer; takePicture instead delivers
 * JPEG bytes and stops the preview. safeToTakePicture and holdFocusFinish are shared flags that
 * gate picture taking and overlapping autofocus across the tap handler, holdFocus, stopPreview and
 * the surface callbacks.
 */
package taltedex.eh.com.ovulation.view.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

/**
 * 自定义相机视图
 */

public class AutoScannerSurfaceView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Set by the open listener on the helper thread and cleared in surfaceDestroyed; the public
     * camera controls check it for null first.
     */
    private Camera mCamera;
    private SurfaceHolder surfaceHolder;

    /**
     * 线程
     */
    private CameraHandlerThread mThread;
    /**
     * 相机参数
     */
    private Camera.Parameters parameters;
    /**
     * Rotation in degrees from the display rotation and camera 0's mounting angle; passed with
     * each frame and photo to RealTimePic.
     */
    private int degree;
    /**
     * 是否可以拍照
     */
    private boolean safeToTakePicture = false;

    /**
     * 是否需要获取数据 默认不用
     */
    private boolean isNeedCheck;

    /**
     * Preview size read back from the camera after configuration, so it reflects what the driver
     * accepted rather than the size requested.
     */
    private int mPreViewWidth;
    private int mPreViewHigh;
    /**
     * Bytes in one NV21 frame, width times height times 3/2; used to size bufData.
     */
    private int mPreViewSize;
    /**
     * Frame buffer created once and queued back to the camera after each preview frame, so frames
     * reuse the same array.
     */
    private byte[] bufData = null;
    /**
     * 是否实时预览
     */
    private boolean isRealTime = true;
    /**
     * 实时传给算法的图片
     */
    private RealTimePic mRealTimePic;

    /**
     * Time in milliseconds of the last accepted holdFocus call, used to allow at most one attempt
     * per two seconds.
     */
    private long lastHoldTime = 0;

    /**
     * False while an autofocus started by holdFocus is running, so another one is not started on
     * top of it.
     */
    private boolean holdFocusFinish = true;

    private SurfaceView surfaceView;
    private ImageView imgScan;

    /**
     * Lets initCameraParam arm a frame check only on the first camera setup, not on later surface
     * re-creations.
     */
    private boolean isFirst = true;

    public AutoScannerSurfaceView(Context context) {
        super(context);
    }

    public AutoScannerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives camera output: getPicData gets the JPEG from takePicture with the preview size,
     * getPhotoData gets a raw preview frame with this view's size and the camera instance.
     */
    public interface RealTimePic {
        void getPicData(byte[] bytes, int width, int height, int degree);

        void getPhotoData(byte[] bytes, int width, int height, Camera camera, int degree);
    }

    public AutoScannerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        surfaceView = new SurfaceView(context);
        // Starting height of 400 pixels; initCameraParam replaces it with a height matching the
        // preview aspect ratio.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 400);
        surfaceView.setLayoutParams(layoutParams);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Opening and releasing the camera are driven by the surface callbacks below, so nothing
        // is opened until the surface exists.
        surfaceHolder.addCallback(this);

        // A tap runs a one-off autofocus; in non-real-time mode it also restarts a stopped preview
        // so a new picture may be taken.
        surfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                AppLog.i("相机拍照手动聚焦");
                if (mCamera == null) {
                    return false;
                }
                try {
                    final Camera.Parameters parameters = mCamera.getParameters();
                    if (!isRealTime) {
                        mCamera.startPreview();
                        safeToTakePicture = true;
                    }
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    mCamera.setParameters(parameters);
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            AppLog.i("autoFocus " + success);
                            holdFocusFinish = true;
                            // In real-time mode focus returns to continuous mode afterwards,
                            // preferring continuous video when supported; otherwise the camera
                            // stays in auto focus.
                            if (isRealTime) {
                                Camera.Parameters parameters = mCamera.getParameters();
                                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                List<String> modes = parameters.getSupportedFocusModes();
                                if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                }
                                camera.setParameters(parameters);
                                camera.cancelAutoFocus();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });

        addView(surfaceView);
        imgScan = new ImageView(context);
        FrameLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.TOP;
        imgScan.setScaleType(ImageView.ScaleType.FIT_XY);
        imgScan.setAdjustViewBounds(true);
        imgScan.setImageResource(AppResourceIds.drawable.ovulation_auto_scan_bg);
        imgScan.setLayoutParams(layoutParams2);
        // Added after the SurfaceView, so the overlay draws on top of the preview at its top edge.
        addView(imgScan);
    }


    /**
     * 开启预览
     */
    public void startPreview() {
        if (mCamera != null) {
            // Replaces any buffered callback set by initCameraParam with the plain one.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            safeToTakePicture = true;
        }
    }

    /**
     * 暂停预览
     */
    public void stopPreview() {
        // Each camera call is wrapped on its own so a failure while cancelling focus still lets
        // the preview stop, and safeToTakePicture is cleared either way.
        if (mCamera != null) {
            try {
                mCamera.cancelAutoFocus();
                holdFocusFinish = true;
                mCamera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            safeToTakePicture = false;
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Cleared right after the request below so a second call cannot start another capture
        // before the callback; startPreview, the tap handler and initCameraParam set it again.
        if (mCamera != null && safeToTakePicture) {
            mCamera.cancelAutoFocus();
            holdFocusFinish = true;
            try {
                // Only the JPEG callback is given, so the bytes delivered are compressed image
                // data, not NV21.
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] arg0, Camera arg1) {
                        // Preview is stopped before the JPEG is delivered; to shoot again the
                        // caller must call startPreview or the user must tap the view.
                        stopPreview();
                        if (mRealTimePic != null) {
                            // Width and height are the preview size; they equal the picture size
                            // only when parameters() found a shared size.
                            mRealTimePic.getPicData(arg0, mPreViewWidth, mPreViewHigh, degree);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            safeToTakePicture = false;
        }
    }

    /**
     * 开关手电筒
     */
    public void setFlashLight(boolean open) {
        if (mCamera != null) {
            Camera.Parameters parameter = mCamera.getParameters();
            if (parameter != null) {
                // Turns the torch off when open is false. Otherwise sets the torch mode.
                if (!open) {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                try {
                    mCamera.setParameters(parameter);
                } catch (Exception e) {
                    //有些手机不支持设置手电筒模式，会crash，这里做下容错，不去crash
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置是否实时预览
     */
    public void setIsRealTime(boolean realTime) {
        isRealTime = realTime;
        // The scan overlay is shown only in real-time mode.
        imgScan.setVisibility(realTime ? VISIBLE : GONE);
    }

    /**
     * 是否需要预览的数据  位于实时监测结果后设置
     */
    public void setNeedCheck(boolean needCheck) {
        // Arms onPreviewFrame to forward one frame; it clears the flag itself once the frame is
        // handed out.
        isNeedCheck = needCheck;
    }


    /**
     * 设置实时预览时图片的回调
     */
    public void setPicCallback(RealTimePic callback) {
        mRealTimePic = callback;
    }

    /**
     * Quits the helper thread only; the camera is released in surfaceDestroyed.
     */
    public void destroy() {
        if (mThread != null) {
            mThread.quit();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A new helper thread is made on each surface creation; surfaceDestroyed quits it.
            mThread = new CameraHandlerThread("AutoScannerCamera thread");
            // The lock must be held so openCamera can wait on the thread object; wait releases it,
            // letting the helper thread's releaseHandler take it and notify once the open attempt
            // ends.
            synchronized (mThread) {
                mThread.openCamera(new CameraHandlerThread.OpenCameraListener() {
                    @Override
                    public void onOpenCamera(Camera camera) {
                        if (camera != null) {
                            mCamera = camera;
                        } else {
                            setNeedCheck(false);
                        }
                    }
                });
                // Runs after the helper thread is done; if no camera was opened mCamera is null
                // here and the exception leads into the catch below.
                mCamera.setPreviewDisplay(surfaceHolder);
                initCameraParam();
            }
        } catch (Exception e) {
            // Any failure while opening or configuring releases the camera, turns off frame checks
            // and shows a permission-failure toast.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            setNeedCheck(false);
            e.printStackTrace();
           Toast.makeText(AppUtils.getApp(),getResources().getString(AppResources.string.common_failure_permission),Toast.LENGTH_SHORT).show();
        }
    }


    private void initCameraParam() {
        // Frame checks stay off while configuring and are armed again at the end only on the first
        // setup.
        setNeedCheck(false);
        parameters = mCamera.getParameters();
        // NV21 frames take width*height*3/2 bytes, which mPreViewSize relies on.
        parameters.setPreviewFormat(ImageFormat.NV21);

        // Rates are in thousandths of frames per second, so 30*1000 asks for a fixed 30 fps; the
        // returned value is not used.
        chooseFixedPreviewFps(parameters, 30 * 1000);

        List<Camera.Size> previewSize = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSize = parameters.getSupportedPictureSizes();

        for (Camera.Size i : previewSize) {
            AppLog.i("previewSize  width x height = " + i.width + " x " + i.height);
        }

        AppLog.i("--------------------------------");

        for (Camera.Size i : pictureSize) {
            AppLog.i("pictureSize  width x height = " + i.width + " x " + i.height);
        }

        // The same size is set for preview and picture so the JPEG has the preview dimensions;
        // when null both stay at the camera defaults.
        final Camera.Size size = parameters(mCamera);
        if (size != null) {
            MemData.tempWidth = size.width;
            AppLog.i("照片实际宽高  width x height = " + size.width + " x " + size.height);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPictureSize(size.width, size.height);
        }

        degree = getDisplayDegree();
        AppLog.i("degree：" + degree);
        mCamera.setDisplayOrientation(degree);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        mCamera.setDisplayOrientation(90);
        final List<String> modes = parameters.getSupportedFocusModes();
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        mCamera.setParameters(parameters);
        // Cancelling autofocus lets the continuous focus mode just set take over.
        mCamera.cancelAutoFocus();

        // Reads back the size the camera actually applied instead of trusting the requested one.
        final Camera.Size previewSize2 = mCamera.getParameters().getPreviewSize();
        mPreViewWidth = previewSize2.width;
        mPreViewHigh = previewSize2.height;
        // Example: 1920x1080 gives 1920*1080*3/2 = 3110400 bytes.
        mPreViewSize = mPreViewWidth * mPreViewHigh * 3 / 2;
        safeToTakePicture = true;

        //设置宽高
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();

        AppLog.d("size mPreViewWidth:" + mPreViewWidth);
        AppLog.d("view wid:" + surfaceView.getWidth());
        AppLog.d("size mPreViewHigh:" + mPreViewHigh);
        // Preview sizes are landscape while the display is turned, so height is view width times
        // preview width over preview height; a 1920x1080 preview in a 1080-pixel-wide view gives
        // 1080*1920/1080 = 1920.
        layoutParams.height = (int) (1.0 * mPreViewWidth * surfaceView.getWidth() / mPreViewHigh);
        AppLog.d("layoutParams.height：" + layoutParams.height);
        surfaceView.setLayoutParams(layoutParams);

        //设置预览宽度与高度相同
        ViewGroup.LayoutParams layoutParams1 = imgScan.getLayoutParams();
        // Makes the overlay square, as tall as the view is wide.
        layoutParams1.height = surfaceView.getWidth();
        imgScan.setLayoutParams(layoutParams1);

        // startPreview installs the plain callback first; the two calls below replace it with the
        // buffered callback using bufData.
        startPreview();
        // Allocated only on the first setup and reused on later ones.
        if (bufData == null) {
            bufData = new byte[mPreViewSize];
        }
        mCamera.addCallbackBuffer(bufData);
        mCamera.setPreviewCallbackWithBuffer(this);

        if (isFirst) {
            isFirst = false;
            setNeedCheck(true);
        }
    }


    /**
     * 选择预览大小
     *
     * @param camera 相机
     * @return 设置的 PreviewSize
     */
    private Camera.Size parameters(Camera camera) {
        List<Camera.Size> pictureSize = camera.getParameters().getSupportedPictureSizes();
        List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
        // Both lists are sorted widest first, so the last search below returns the widest size the
        // two share; Collections.sort is stable, so equal widths keep the driver's order.
        Collections.sort(pictureSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o1.width < o2.width) { //倒序
                    return 1;
                } else if (o1.width > o2.width) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o1.width < o2.width) { //倒序
                    return 1;
                } else if (o1.width > o2.width) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // 查看是否能适配oppo
        if (AppUtils.isOppo()) {
            // On Oppo devices a 1920x1080 picture size is taken even if preview lacks it, then a
            // 1920x1080 preview size is tried.
            for (int i = 0; i < pictureSize.size(); i++) {
                if (pictureSize.get(i).width == 1920 && pictureSize.get(i).height == 1080){
                    return pictureSize.get(i);
                }
            }
            for(int j = 0;j < previewSizes.size();j++) {
                if (previewSizes.get(j).width == 1920 && previewSizes.get(j).height == 1080) {
                    return previewSizes.get(j);
                }
            }
        }

        //查看拍照与预览是否都支持1920x1080
        for (int i = 0; i < pictureSize.size(); i++) {
            // On other devices 1920x1080 is used only when both lists contain it.
            if (pictureSize.get(i).width == 1920 && pictureSize.get(i).height == 1080) {
                for (int j = 0; j < previewSizes.size(); j++) {
                    if (previewSizes.get(j).width == 1920 && previewSizes.get(j).height == 1080.0) {
                        return pictureSize.get(i);
                    }
                }
            }
        }

        //最终还是没找到
        for (int i = 0; i < pictureSize.size(); i++) {
            // Last resort, the first picture size in widest-first order that is also a preview
            // size; e.g. pictures 4000x3000 and 1280x720 with previews 1920x1080 and 1280x720 give
            // 1280x720.
            for (int j = 0; j < previewSizes.size(); j++) {
                if (pictureSize.get(i).width == previewSizes.get(j).width &&
                        pictureSize.get(i).height == previewSizes.get(j).height) {
                    return pictureSize.get(i);
                }
            }
        }

        // Null when the lists share no size; initCameraParam then leaves sizes at their defaults.
        return null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        AppLog.i("预览改变时 width：" + width + " height：" + height);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Flash is turned off first, and a failure there is ignored so the camera still gets
        // released.
        if (mCamera != null) {
            try {
                final Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            holdFocusFinish = true;
        }
        if (mThread != null) {
            mThread.quit();
        }
    }


    /**
     * Returns a rate in thousandths of fps but changes the parameters only when a fixed range
     * equal to expectedFps exists.
     */
    private int chooseFixedPreviewFps(Camera.Parameters parameters, int expectedFps) {
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        //遍历支持的帧率，已支持的，返回
        for (int[] entry : supportedPreviewFpsRanges) {
            int minFps = entry[0];
            int maxFps = entry[1];
            // Only a range whose minimum and maximum both equal expectedFps counts; a range such
            // as 15000-30000 is skipped.
            if (minFps == maxFps && minFps == expectedFps) {
                //最小最大帧率一样，且等于目标帧率，setPreviewFpsRange并退出
                parameters.setPreviewFpsRange(minFps,maxFps);
                return entry[0];
            }
        }
        int[] tmp = new int[2];
        parameters.getPreviewFpsRange(tmp);
        int guess;
        // Fallback estimate from the current range: its value if fixed, else half the maximum,
        // e.g. 15000-30000 gives 15000; parameters stay unchanged.
        guess = tmp[0] == tmp[1] ? tmp[0] : tmp[1] / 2;
        return guess;
    }

    /**
     * 对焦
     */
    public void holdFocus() {
        long nowTime = System.currentTimeMillis();
        // Calls within 2000 ms of the last accepted one are ignored, e.g. a call 1500 ms later
        // does nothing.
        if (nowTime - lastHoldTime > 2000) {
            if (mCamera != null) {

                // An autofocus is still in flight; holdFocusFinish is set again in its callback,
                // or when the focus fails to start, is cancelled or the camera is released.
                if (!holdFocusFinish) {
                    return;
                }

                holdFocusFinish = false;
                try {
                    mCamera.cancelAutoFocus();
                    parameters = mCamera.getParameters();
                    // Switches to one-shot auto focus so autoFocus runs a fresh focus pass.
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    mCamera.setParameters(parameters);
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            AppLog.i("holdFocus autoFocus " + success);
                            holdFocusFinish = true;
                            // A successful focus leaves the camera in auto mode with the lens held
                            // there; only a failure returns it to continuous focus.
                            if (!success) {
                                Camera.Parameters parameters = mCamera.getParameters();
                                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                List<String> modes = parameters.getSupportedFocusModes();
                                if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                }
                                mCamera.setParameters(parameters);
                                mCamera.cancelAutoFocus();
                            }
                        }
                    });
                } catch (Exception e) {
                    // If starting the focus throws, the callback never runs, so the flag is reset
                    // here to let later calls through.
                    holdFocusFinish = true;
                    e.printStackTrace();
                }
            }
            // Updated even when no camera is open, but not when an autofocus was still running,
            // since that path returns early.
            lastHoldTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取Camera的角度
     */
    private int getDisplayDegree() {
        // CAMERA_FACING_BACK is 0 and is used here as the camera id, the same id
        // CameraHandlerThread opens.
        int stance = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(stance, info);
        int degrees = 0;
        switch (getDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // Front cameras are mirrored, so the sum is inverted; e.g. orientation 270 at rotation 90
        // gives (270+90)%360 = 0, then (360-0)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Example: orientation 90 at rotation 0 gives (90-0+360)%360 = 90; adding 360 keeps
            // the result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (isRealTime) {
            // One frame is forwarded per arming and only in real-time mode; the flag is cleared
            // before calling out, so frames arriving meanwhile are dropped.
            if (isNeedCheck && data != null) {
                isNeedCheck = false;
                if (mRealTimePic != null) {
                    // Passes this view's size, not the preview size, along with the camera
                    // instance.
                    mRealTimePic.getPhotoData(data, getWidth(), getHeight(), camera, degree);
                }
            }
        }
        // The buffer is re-queued after each frame, forwarded or not; with the buffered callback
        // the array passed out is bufData itself, so the camera may fill it again with the next
        // frame.
        if (camera != null) {
            camera.addCallbackBuffer(bufData);
        }
    }

    private static class CameraHandlerThread extends HandlerThread {
        private Handler mHandler;

        /**
         * The thread starts at construction; getLooper waits until its looper exists, so the
         * handler can be created at once.
         */
        public CameraHandlerThread(String name) {
            super(name);
            start();
            this.mHandler = new Handler(getLooper());
        }

        /**
         * Runs on the helper thread and needs the monitor the waiting caller holds, which it gets
         * only once wait releases it; the handler is dropped, so each thread object opens a camera
         * once.
         */
        synchronized void releaseHandler() {
            notify();
            mHandler = null;
        }

        /**
         * Must be called while holding this object's monitor; otherwise wait throws, the exception
         * is caught and the call returns without waiting.
         */
        void openCamera(final OpenCameraListener listener) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Camera openCamera = Camera.open(0);
                            listener.onOpenCamera(openCamera);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("摄像头打开失败");
                        }
                        // Called whether or not opening succeeded, so the waiting caller is woken
                        // in both cases.
                        releaseHandler();
                    }
                });
                // Blocks the caller, releasing the monitor, until releaseHandler notifies.
                wait();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        interface OpenCameraListener {
            void onOpenCamera(Camera camera);
        }
    }

}

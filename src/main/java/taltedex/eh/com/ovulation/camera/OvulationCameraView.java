/*
 * Shows a full-screen back-camera preview and hands preview frames and photos to listeners. When
 * the surface is created, the camera is opened on a background HandlerThread while the caller
 * waits. initCameraParam then picks one size for both preview and picture, sets the display
 * rotation and continuous focus, and queues a reusable frame buffer. Each frame goes to the
 * OnVideoListener with the preview size and rotation, and the buffer is handed back for the next
 * frame. The safeToTakePicture flag gates takePicture, and surfaceDestroyed turns the flash off,
 * releases the camera and quits the thread.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DisplayUtil;

/**
 * Acts as its own SurfaceHolder.Callback, so the camera's life follows the surface, and as its own
 * PreviewCallback for the frame stream.
 */
public class OvulationCameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private Camera camera;
    private OnVideoListener videoListener;
    /**
     * Clockwise preview rotation in degrees (0, 90, 180 or 270), passed with every frame and photo
     * so receivers can rotate the data themselves.
     */
    private int degree;
    /**
     * Read from the ovulationLH attribute; both branches of initCameraParam pick the size the same
     * way.
     */
    private boolean isLh;
    private int meaW;
    private int meaH;
    /**
     * Kept so surfaceDestroyed can quit the looper of the thread that opened the camera.
     */
    private HandlerThread cameraThread;

    /**
     * Calls FrameLayout's constructor directly, so no SurfaceView or holder callback is set up and
     * this view never opens the camera.
     */
    public OvulationCameraView(Context context) {
        super(context, null);
    }

    public OvulationCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, taltedex.eh.com.ovulation.R.styleable.OvulationCameraView);
        // Defaults to true when the layout omits the attribute.
        isLh = typedArray.getBoolean(taltedex.eh.com.ovulation.R.styleable.OvulationCameraView_ovulationLH, true);
        typedArray.recycle();

        // 编辑模式下不初始化surfaceView
        if (isInEditMode()) {
            return;
        }

        surfaceView = new SurfaceView(context);
        Point point = DisplayUtil.getScreenMetrics(AppUtils.getApp());
        meaW = point.x;
        meaH = point.y;

        //设置充满全屏
        LayoutParams layoutParams = new LayoutParams(point.x, point.y);
        surfaceView.setLayoutParams(layoutParams);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this view makes surfaceCreated open the camera and surfaceDestroyed release
        // it.
        surfaceHolder.addCallback(this);

        surfaceView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppLog.i("相机拍照手动聚焦");
                try {
                    if (camera != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        // This also brings the preview back after a shot has stopped it, so the
                        // picture flag is reopened with it.
                        camera.startPreview();
                        safeToTakePicture = true;
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                AppLog.i("autoFocus " + success);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        addView(surfaceView);
    }

    //计算预览摄像头旋转角度
    private int getDisplayDegree() {
        int ratation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int rotation = getDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: ratation = 0; break;
            case Surface.ROTATION_90: ratation = 90; break;
            case Surface.ROTATION_180: ratation = 180; break;
            case Surface.ROTATION_270: ratation = 270; break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + ratation) % 360) % 360;
        } else {
            return (info.orientation - ratation + 360) % 360;
        }
    }

    /**
     * 初始化相机
     */
    private void initCameraParam() {
        // Must run after the camera is open and bound to the holder. The supported sizes are only
        // logged. The size used for preview and picture comes from parameters(camera), and its
        // width is also stored in MemData.tempWidth.
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        for(Camera.Size size : previewSizes) {
            AppLog.i("previewSize  width x height = " + size.width + " x " + size.height);
        }
        AppLog.i("--------------------------------");
        for(Camera.Size size : pictureSizes) {
            AppLog.i("pictureSize  width x height = " + size.width + " x " + size.height);
        }

        if (isLh) {
            // lh 相机配置
            Camera.Size size = parameters(camera);
            MemData.tempWidth = size.width;
            AppLog.i("LH 照片实际宽高  width x height = " + size.width + " x " + size.height);
            // Preview and picture share one size, so the width and height sent with a photo, which
            // are read from the preview size, describe the photo as well.
            parameters.setPictureSize(size.width, size.height);
            parameters.setPreviewSize(size.width, size.height);

        } else {
            Camera.Size size = parameters(camera);
            MemData.tempWidth = size.width;
            AppLog.i("照片实际宽高  width x height = " + size.width + " x " + size.height);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPictureSize(size.width, size.height);
        }

        degree = getDisplayDegree();
        camera.setDisplayOrientation(degree);

        // The string value of FOCUS_MODE_CONTINUOUS_PICTURE.
        parameters.setFocusMode("continuous-picture");
        camera.setParameters(parameters);
        camera.startPreview();
        safeToTakePicture = true;
        // Clears any earlier autoFocus lock so continuous focus runs on its own.
        camera.cancelAutoFocus();

        // The buffered callback set below replaces this plain one, because the camera keeps only
        // one preview callback at a time.
        camera.setPreviewCallback(this);

        Camera.Size size = camera.getParameters().getPreviewSize();
        mPreViewWidth = size.width;
        mPreViewHigh = size.height;
        // The default NV21 preview format uses 12 bits per pixel, so a frame needs width * height
        // * 3 / 2 bytes; 1920 x 1080 gives 2,073,600 * 3 / 2 = 3,110,400.
        mPreViewSize = mPreViewWidth * mPreViewHigh * 3 / 2;
        // Allocated only on the first call; later calls queue the same array again.
        if (bufData == null) {
            bufData = new byte[mPreViewSize];
        }
        // With setPreviewCallbackWithBuffer, frames arrive only in queued buffers, so one buffer
        // is queued here and onPreviewFrame queues it again after each frame.
        camera.addCallbackBuffer(bufData);
        camera.setPreviewCallbackWithBuffer(this);
    }

    /**
     * Both lists are sorted widest first. When AppUtils.isOppo() is true, 1920 x 1080 is returned
     * if either list has it. Otherwise 1920 x 1080 is returned if both lists have it, and failing
     * that the widest size found in both. Returns null when the lists share no size.
     */
    private Camera.Size parameters(Camera camera) {
        List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();
        List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();

        // 按宽度从大到小排序
        Collections.sort(pictureSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                // Subtracting widths sorts widest first; sizes of equal width keep their order
                // because Collections.sort is stable.
                return o2.width - o1.width;
            }
        });
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return o2.width - o1.width;
            }
        });

        // oppo 手机优先选择 1920 * 1080
        if (AppUtils.isOppo()) {
            for (int i=0; i<pictureSizes.size(); i++) {
                Camera.Size pictureSize = pictureSizes.get(i);
                if (pictureSize.width == 1920 && pictureSize.height == 1080) {
                    return pictureSize;
                }
            }
            for (int i=0; i<previewSizes.size(); i++) {
                Camera.Size size = previewSizes.get(i);
                if (size.width == 1920 && size.height == 1080) {
                    return size;
                }
            }
        }

        //两种都有就用类型都有的数据
        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size pSize = pictureSizes.get(i);
            if (pSize.width == 1920 && pSize.height == 1080) {
                for (int j = 0; j < previewSizes.size(); j++) {
                    Camera.Size size = previewSizes.get(j);
                    if (size.width == 1920 && size.height == 1080) {
                        return pSize;
                    }
                }
            }
        }

        //都没有就取共同配置中的最大值
        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size pSize = pictureSizes.get(i);
            for (int j = 0; j < previewSizes.size(); j++) {
                Camera.Size size = previewSizes.get(j);
                if (pSize.width == size.width && pSize.height == size.height) {
                    return pSize;
                }
            }
        }
        return null;
    }

    private Camera.Size pictureParameters(Camera camera) {
        List<Camera.Size> pictureSizess = camera.getParameters().getSupportedPictureSizes();
        Collections.sort(pictureSizess, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return o1.width < o2.width ? 1 : -1;
            }
        });

        Camera.Size bestPreviewSize = null;
        for (int i = 0; i < pictureSizess.size(); i++) {
            Camera.Size pSize = pictureSizess.get(i);
            bestPreviewSize = pSize;
            if (pSize.width == 1920) {
                return bestPreviewSize;
            }
        }

        if (bestPreviewSize.width != 1920) {
            for (int i = 0; i < pictureSizess.size(); i++) {
                Camera.Size pSize = pictureSizess.get(i);
                if (pSize.width == 2048 || pSize.width == 1280) {
                    return pSize;
                }
            }
        }
        return null;
    }


    /** 接受的视频数据byte */
    private byte[] bufData = null;

    /** 视频预览尺寸宽度、高度 */
    private int mPreViewWidth, mPreViewHigh, mPreViewSize;

    @Override
    public void onPreviewFrame(byte[] b, Camera camera) {
        if (videoListener != null) {
            videoListener.onTakeVideo(b, mPreViewWidth, mPreViewHigh, degree);
        }
        if (camera != null) {
            camera.addCallbackBuffer(bufData);
        }
    }

    /** 开关闪光灯 */
    public void setFlashLight(boolean isOpen) {
        if (camera == null) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        if (p == null) {
            return;
        }
        // The torch is turned off when isOpen is false. Every other call sets torch mode.
        if (!isOpen) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        try {
            // setParameters throws if the camera rejects the flash mode; the error is only
            // printed.
            camera.setParameters(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true whenever preview is started, and false by stopPreview and after each takePicture
     * request.
     */
    private boolean safeToTakePicture = false;

    /** 开始预览 */
    public void startPreview() {
        if (camera != null) {
            camera.setPreviewCallback(OvulationCameraView.this);
            camera.startPreview();
            safeToTakePicture = true;
        }
    }

    /** 停止预览 */
    public void stopPreview() {
        if (camera != null) {
            try{
                camera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            safeToTakePicture = false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AppLog.i("预览改变时 width："+width+" height："+height);
    }

    /**
     * surface创建时启动相机，释放时关闭相机
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            final CameraHandlerThread cameraHandlerThread = new CameraHandlerThread("camera thread");
            cameraThread = cameraHandlerThread;
            // This thread holds the monitor before openCamera posts the open, and signalDone syncs
            // on the same object. So notify cannot run until this thread is inside wait(), and the
            // wakeup is not lost.
            synchronized (cameraHandlerThread) {
                //在单独的线程中打开相机，并等待打开完成
                cameraHandlerThread.openCamera(new CameraHandlerThread.OpenCameraListener() {
                    public void onOpenCamera(Camera mCamera) {
                        camera = mCamera;
                    }
                });
                // Runs after wait() returns, when the listener has stored the opened camera; if
                // the open failed the field is still null, and the exception here goes to the
                // catch below.
                camera.setPreviewDisplay(surfaceHolder);
                initCameraParam();
            }
        }  catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            e.printStackTrace();
            Toast.makeText(AppUtils.getApp(), getResources().getString(R.string.common_failure_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The torch is switched off in its own try, so a rejected setting does not block the stop
        // and release that follow.
        if (camera != null) {
            try {
                Camera.Parameters parameter = camera.getParameters();
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if (cameraThread != null) {
            // Quit after release, since this thread's looper delivered the camera callbacks.
            cameraThread.quit();
            cameraThread = null;
        }
    }

    /** 拍照 */
    public void takePicture(final OnPictureListener pictureListener) {
        if (camera == null) {
            return;
        }

        if (!safeToTakePicture) {
            return;
        }

        camera.cancelAutoFocus();

        // 拍照监听器
        Camera.PictureCallback picture = new Camera.PictureCallback() {
            public void onPictureTaken(byte[] jpeg, Camera camera) {
                stopPreview();
                if (pictureListener != null) {
                    // The JPEG bytes are passed as delivered; the rotation is only reported as
                    // degree, not applied.
                    pictureListener.onTakePicture(jpeg, mPreViewWidth, mPreViewHigh, degree);
                }
            }
        };

        // 开始拍照（拍照监听器）
        try {
            camera.takePicture(null, null, picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        safeToTakePicture = false;
    }

    /**
     * Only stores the frame listener. Frames reach it whenever preview runs, and passing null
     * stops delivery.
     */
    public void takeVedio(OnVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public interface OnPictureListener {
        public void onTakePicture(byte[] jpeg,int width,int height,int degree);
    }

    public interface OnVideoListener {
        public void onTakeVideo(byte[] jpeg,int width,int height,int degree);
    }

    /**
     * Handler thread for camera calls
     * Opens the camera off the main thread and notifies a listener when done
     */
    private static class CameraHandlerThread extends HandlerThread {
        /**
         * Handler on this thread's own looper; signalDone clears it once the open has finished.
         */
        private Handler mHandler;

        public CameraHandlerThread(String name) {
            super(name);
            // start() must come before getLooper(), which waits until the new thread has prepared
            // its looper.
            start();
            mHandler = new Handler(getLooper());
        }

        /**
         * Synchronized because notify needs this object's monitor; it wakes the caller waiting in
         * openCamera.
         */
        synchronized void signalDone() {
            notify();
            mHandler = null;
        }

        /**
         * Must be called while holding this object's monitor, or wait() throws
         * IllegalMonitorStateException. Posts Camera.open to this thread and waits. The runnable
         * calls the listener only when the open succeeds, then calls signalDone even if the open
         * threw an exception.
         */
        void openCamera(final OpenCameraListener listener) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Camera mCamera = null;
                        try {
                            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                            listener.onOpenCamera(mCamera);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        signalDone();
                    }
                });
                // wait() releases the monitor, so the posted runnable's signalDone can take it and
                // notify.
                wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        interface OpenCameraListener {
            void onOpenCamera(Camera mCamera);
        }
    }
}

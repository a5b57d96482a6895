package taltedex.eh.com.ovulation.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * The one back camera of the strip camera screen: opens it, previews into a surface, and saves the
 * strip area of a picture as PlayCamera/&lt;name&gt;.jpg under the app's external files folder.
 */
public class CameraInterface {

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private static CameraInterface instance;
    private Camera camera;

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    public void doOpenCamera(CamOpenOverCallback callback) {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            AppLog.e("open camera failed: " + e);
            return;
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    /** Starts the preview, taking the picture size whose ratio is nearest to previewRate. */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (best == null || Math.abs((float) size.width / size.height - previewRate)
                            < Math.abs((float) best.width / best.height - previewRate)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                params.setPictureSize(best.width, best.height);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            AppLog.e("start preview failed: " + e);
        }
    }

    public void doStopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The picture size as the camera gives it (landscape: x is the long side). */
    public Point doGetPrictureSize() {
        if (camera == null) {
            return new Point(0, 0);
        }
        Camera.Size size = camera.getParameters().getPictureSize();
        return new Point(size.width, size.height);
    }

    /**
     * Takes a picture, turns it upright and keeps a w x h area across the middle of its top half,
     * the area the mask shows on screen.
     */
    public void doTakePicture(final int w, final int h, final String name, final Context context) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                cam.stopPreview();
                Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (picture == null) {
                    return;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
                int width = Math.min(w, upright.getWidth());
                int height = Math.min(h, upright.getHeight() / 2);
                int left = (upright.getWidth() - width) / 2;
                int top = (upright.getHeight() / 2 - height) / 2;
                Bitmap strip = Bitmap.createBitmap(upright, left, top, width, height);
                File folder = new File(context.getExternalFilesDir(null), "PlayCamera");
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpg"))) {
                    strip.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    AppLog.e("save picture failed: " + e);
                }
            }
        });
    }
}

/*
 * A plain SurfaceView whose holder is handed out through getSurfaceHolder, the kind of
 * SurfaceHolder that CameraInterface.doStartPreview draws its preview into.
 */
package taltedex.eh.com.ovulation.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the camera preview is drawn into.
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}

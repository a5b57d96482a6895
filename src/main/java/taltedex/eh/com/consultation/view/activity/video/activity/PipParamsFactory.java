/*
 * Returns a new, unconfigured PictureInPictureParams builder on every call, leaving all parameters
 * to the caller.
 */
package taltedex.eh.com.consultation.view.activity.video.activity;

import android.app.PictureInPictureParams;

/**
 * 画中画参数构造工厂。
 */
public abstract class PipParamsFactory {

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}

package com.taltedex.common.flutter.v3_0;

import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;

import io.flutter.embedding.android.FlutterView;

/**
 * Makes the render surfaces of a container's FlutterView translucent, so the container shows its
 * background and not a black surface before the first frame. A null view is ignored.
 */
public final class RenderSurfaceHandler {

    private RenderSurfaceHandler() {
    }

    public static void inject(FlutterView flutterView) {
        if (flutterView == null) {
            return;
        }
        for (int i = 0; i < flutterView.getChildCount(); i++) {
            View child = flutterView.getChildAt(i);
            if (child instanceof SurfaceView) {
                ((SurfaceView) child).getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
        }
    }
}

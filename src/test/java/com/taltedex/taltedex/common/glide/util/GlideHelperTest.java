/*
 * Checks that GlideHelper.loadFileIntoView shows a local PNG. The test writes an 8x6 red bitmap
 * into the activity's cache dir and adds an ImageView of the same size to the content frame. It
 * then loads the file and polls until a drawable appears, expecting an intrinsic width of 8.
 */
package com.taltedex.taltedex.common.glide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class GlideHelperTest {

    @Test
    public void loadsALocalPictureIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "strip.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(8, 6));

        GlideHelper.loadFileIntoView(activity, picture, view, 0);
        // Tries at most 250 rounds of 20 ms, about 5 seconds. Each round runs the work posted to
        // the main looper, where the loaded image gets set on the view.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNotNull(view.getDrawable());
        assertEquals(8, view.getDrawable().getIntrinsicWidth());
    }
}

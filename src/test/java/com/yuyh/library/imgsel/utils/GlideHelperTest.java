package com.yuyh.library.imgsel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.R;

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
    public void roundsOnlyTheTopLeftCornerByTheGivenDp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(24, 24));

        // a 24 px square picture with an 8 dp (8 px at this density) top-left corner
        GlideHelper.loadLeftTopCornerRoundedView(activity, R.drawable.bg_banner_placeholder, view, 8);
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNotNull(view.getDrawable());
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(picture.getPixel(0, 0)));
        assertEquals(255, Color.alpha(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        assertEquals(255, Color.alpha(picture.getPixel(picture.getWidth() - 1, 0)));
    }
}

package com.taltedex.teststripdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The test-strip-detector-v2 stand-in finds the bright strip in a camera frame and cuts it out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestStripDetectorTest {

    @Test
    public void findsTheStripInAFrame() {
        // NV21 frame 300x400 on a dark ground; the strip is x 100..159, y 50..349, its C line y 150..155
        int width = 300, height = 400;
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, width * height, (byte) 40);
        for (int y = 50; y < 350; y++) {
            Arrays.fill(nv21, y * width + 100, y * width + 160, (byte) (y >= 150 && y < 156 ? 70 : 245));
        }

        DetectResult result = TestStripDetector.INSTANCE.detect(nv21, width, height);
        // the frame is turned 90 degrees clockwise: 400x300, the strip at x 50..349, y 100..159
        assertTrue(result.isSuccess);
        assertEquals(new DetectResult.Point(50, 100), result.leftTopPoint);
        assertEquals(new DetectResult.Point(349, 159), result.rightBottomPoint);
        assertEquals(300, result.testStripBitmap.getWidth());
        assertEquals(60, result.testStripBitmap.getHeight());
    }
}

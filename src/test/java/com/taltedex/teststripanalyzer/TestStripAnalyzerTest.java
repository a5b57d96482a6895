package com.taltedex.teststripanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The test-strip-analyzer stand-in reads a strip picture's pixels and measures its C and T lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestStripAnalyzerTest {

    @Test
    public void measuresTheLinesOfAStripPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a 300x60 strip: a dark C line at x 100..105 and a paler T line at x 160..165
        int[] pixels = new int[300 * 60];
        Arrays.fill(pixels, 0xfff5f5f5);
        for (int y = 0; y < 60; y++) {
            Arrays.fill(pixels, y * 300 + 100, y * 300 + 106, 0xff782878);
            Arrays.fill(pixels, y * 300 + 160, y * 300 + 166, 0xffc896c8);
        }
        File file = new File(context.getCacheDir(), "strip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 300, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        TestStripAnalyzer.INSTANCE.init(context, true, false);
        assertTrue(TestStripAnalyzer.INSTANCE.isReady());
        AnalyzeResult result = TestStripAnalyzer.INSTANCE.analyseByFile(file.getPath(), true);
        assertTrue(result.cPos >= 100 && result.cPos <= 105);
        assertTrue(result.tPos >= 160 && result.tPos <= 165);
        assertTrue(result.cValue > result.tValue && result.tValue > 0);

        StripStyleRecognizer recognizer = new StripStyleRecognizer(context);
        assertEquals(0, recognizer.predict(file, null).getInt("category"));
        recognizer.close();
    }
}

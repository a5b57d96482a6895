package com.taltedex.ovulation.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.taltedex.common.biz.BizTestApp;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.configure.AppSp;

/** A photo of a strip goes through the on-device analysis: find the strip, cut it out, read its C and T lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StripAnalysisTest {

    @Test
    public void aStripPhotoGetsItsLinesRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSp.getInstance().init(app); // as the app's MainApplication does at start
        CountDownLatch loaded = new CountDownLatch(1);
        OvulationAnalyzer.getInstance().init(app, loaded::countDown);
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        assertTrue(OvulationAnalyzer.getInstance().isInitAnalyzer());

        // a 400x360 photo on a dark table; the strip lies at x 50..349, y 150..209 with a dark C line
        // at strip x 100..105 and a paler T line at strip x 160..165
        int[] pixels = new int[400 * 360];
        Arrays.fill(pixels, 0xff282828);
        for (int y = 150; y < 210; y++) {
            Arrays.fill(pixels, y * 400 + 50, y * 400 + 350, 0xfff5f5f5);
            Arrays.fill(pixels, y * 400 + 150, y * 400 + 156, 0xff782878);
            Arrays.fill(pixels, y * 400 + 210, y * 400 + 216, 0xffc896c8);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 400, 360, Bitmap.Config.ARGB_8888);

        // the cloud analysis is the app's own module's; only the on-device path runs here
        AnalyzeService service = new AnalyzeService() {
            @Override
            protected Observable cloudAnalyze(File file) {
                return Observable.error(new IllegalStateException("no cloud analysis"));
            }
        };
        service.init(app);
        AnalyzeResponse response = service.analyze(photo).blockingFirst();

        assertFalse(response.isNotDetected());
        assertEquals(50, (int) response.getLeftTopX());
        assertEquals(150, (int) response.getLeftTopY());
        int c = response.getControlRegionPosition(), t = response.getTestRegionPosition();
        assertTrue("C at " + c, c >= 100 && c <= 105);
        assertTrue("T at " + t, t >= 160 && t <= 165);
        assertTrue(response.getControlRegionValue() > response.getTestRegionValue());
        assertTrue(response.getTestRegionValue() > 0);
        assertTrue(new File(response.getCutStripFile()).exists());
    }
}

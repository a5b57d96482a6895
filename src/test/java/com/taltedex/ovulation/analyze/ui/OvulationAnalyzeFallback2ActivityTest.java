/*
 * Tests the OK button of OvulationAnalyzeFallback2Activity. After the stores, AppSp and the
 * analyzer are ready, the test saves a 320x470 synthetic photo as the analysis service's source
 * file. It builds the activity from the exact Intent that the static start creates, then presses
 * OK. It expects the result screen to start, and the cut file to be as tall as the capture window
 * and as wide as the adjustable image, with C read above T.
 */
package com.taltedex.ovulation.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.OvulationAnalyzer;
import com.taltedex.ovulation.analyze.comm.NotDetectedException;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.configure.AppSp;

/**
 * The manual fallback for a strip photo the analysis could not find a strip in: the user's photo lies under the
 * capture window, and OK cuts out the window and reads its lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OvulationAnalyzeFallback2ActivityTest {

    @Test
    public void okCutsTheWindowOutAndAnalysesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        AppSp.getInstance().init(app);
        CountDownLatch loaded = new CountDownLatch(1);
        OvulationAnalyzer.getInstance().init(app, loaded::countDown);
        // The analyzer loads asynchronously; the latch is released by its callback, and the test
        // fails if that takes more than 20 seconds.
        assertTrue(loaded.await(20, TimeUnit.SECONDS));

        // the picked photo, as big as the screen: a strip across rows 130..259 and the whole width with a dark C and a paler T line
        int w = 320, h = 470;
        // Pixels are laid out row-major, so the pixel at (x, y) has index y * w + x. For example,
        // row 130's C line starts at 130 * 320 + 100 = 41700. Each strip row is white across the
        // full width, with a dark C line at x 100 to 105 and a paler T line at x 160 to 165.
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xff282828);
        for (int y = 130; y < 260; y++) {
            Arrays.fill(pixels, y * w, y * w + w, 0xfff5f5f5);
            Arrays.fill(pixels, y * w + 100, y * w + 106, 0xff782878);
            Arrays.fill(pixels, y * w + 160, y * w + 166, 0xffc896c8);
        }
        // The service is looked up through ARouter by path; the check at the end reads the cut
        // from this same service's getCutFilePath.
        AnalyzeService service = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
        // The photo is saved before the activity is built, so it is already on disk when the
        // screen sets up.
        service.saveAsSrcFile(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));

        // The wrapper's startActivity stores the Intent instead of launching it. The activity is
        // then built from exactly the extras that start put in for the NotDetectedException, 1 and
        // "Album".
        Intent[] started = new Intent[1];
        OvulationAnalyzeFallback2Activity.start(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, new NotDetectedException(), 1, "Album");
        OvulationAnalyzeFallback2Activity activity = Robolectric.buildActivity(OvulationAnalyzeFallback2Activity.class, started[0]).setup().get();
        // Steps pending work once so that layout has run and the window has a height.
        TestSetup.step();
        View window = activity.findViewById(AppResourceIds.id.fl_catch);
        assertTrue(window.getHeight() > 0);

        activity.findViewById(AppResourceIds.id.okButton).performClick();
        Intent[] result = new Intent[1];
        // At most 400 steps; each step advances background and main-thread work, and the loop ends
        // as soon as an activity start is recorded.
        for (int i = 0; i < 400 && result[0] == null; i++) {
            TestSetup.step(); // the window is analysed in the background
            result[0] = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(OvulationAnalyzeResultActivity.class.getName(), result[0].getComponent().getClassName());
        AnalyzeResponse response = (AnalyzeResponse) result[0].getSerializableExtra("EXTRA_DATA");
        Bitmap cut = BitmapFactory.decodeFile(service.getCutFilePath());
        // The cut must match the window's height and the adjustable image's width, so OK cuts out
        // the window's area rather than the whole photo.
        assertEquals(window.getHeight(), cut.getHeight());
        assertEquals(activity.findViewById(AppResourceIds.id.adjustableImage).getWidth(), cut.getWidth());
        assertTrue(response.getControlRegionValue() > response.getTestRegionValue());
        assertTrue(response.getTestRegionValue() > 0);
    }
}

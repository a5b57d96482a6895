/*
 * Drives the manual tab of OvulationAnalyzeActivity from capture to result, using native
 * Robolectric graphics. The test loads the on-device analyzer and waits for it. It then finds the
 * ManualAnalyzeFragment nested in the camera page and draws a frame whose strip lies exactly over
 * the capture window. A stub controller hands that frame to the shutter, and the test polls until
 * the result activity is started with a response that reads C above T.
 */
package com.taltedex.ovulation.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.OvulationAnalyzer;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.widget.index.ModeTabBar;
import com.taltedex.ovulation.analyze.widget.index.TakePictureButton;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

/** On the manual tab, a photo taken with the strip in the capture window is cut to that window and analysed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualAnalyzeFragmentTest {

    @Test
    public void aManualCaptureIsCutToTheWindowAndAnalysed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSp.getInstance().init(app); // as the app's MainApplication does at start
        App.API_BASE_URL = "http://localhost/"; // the analysis runs on the device; nothing is sent
        // Called after API_BASE_URL is changed so that the server API is rebuilt with the new
        // base.
        ServerApi.changeServerApi();
        CountDownLatch loaded = new CountDownLatch(1);
        // The analyzer loads asynchronously; its callback counts the latch down, and the await
        // fails the test if loading takes more than 20 seconds.
        OvulationAnalyzer.getInstance().init(app, loaded::countDown);
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        // Granted before the screen is built, so any permission check made while it starts finds
        // camera and storage access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the screen it was opened from, which the app's own screens record as they start
        ActivityManagerUtil.addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        OvulationAnalyzeActivity activity = Robolectric.buildActivity(OvulationAnalyzeActivity.class).setup().get();
        ((ModeTabBar) activity.findViewById(AppResourceIds.id.tabLayout)).selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The manual fragment is a child of the CameraAnalyzeFragment page, held in its
        // analyzeFragmentLayout container. It stays null if no such page is attached, which the
        // assertion below reports.
        ManualAnalyzeFragment manual = null;
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof CameraAnalyzeFragment) {
                manual = (ManualAnalyzeFragment) page.getChildFragmentManager().findFragmentById(AppResourceIds.id.analyzeFragmentLayout);
            }
        }
        assertNotNull("the manual tab is not shown", manual);
        View window = manual.getView().findViewById(AppResourceIds.id.fl_catch);
        View preview = manual.getView().findViewById(AppResourceIds.id.iv_preview);
        // A positive height shows that layout has run; the strip drawn below is sized from this
        // height.
        assertTrue(window.getHeight() > 0);

        // the camera's frame, at the preview's size: the strip lined up in the capture window on a dark table,
        // its C line dark and its T line paler
        int top = manual.getView().findViewById(AppResourceIds.id.fl_top).getHeight()
                + activity.getResources().getDimensionPixelSize(AppResourceIds.dimen.ovulation_toolbar_with_status_bar_height);
        // The frame has the preview's size, and the strip's top sits at the fl_top height plus the
        // toolbar-with-status-bar height, which is where the window lies in preview coordinates.
        // For example, with fl_top at 100 px and that dimension at 80 px, the strip covers rows
        // 180 up to 180 plus the window height.
        Bitmap photo = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(0xff282828);
        Paint paint = new Paint();
        int w = photo.getWidth();
        // The strip fills exactly the window's rows, so a cut to the window holds only strip and
        // no table.
        int stripTop = top, stripBottom = top + window.getHeight();
        paint.setColor(0xfff5f5f5);
        canvas.drawRect(0, stripTop, w, stripBottom, paint);
        paint.setColor(0xff782878);
        // Each line is 6 px wide, with C at 3/8 of the width and T at 5/8; for a 320 px frame that
        // is x 120 to 126 and x 200 to 206. C is drawn darker than T, so the reading should rate C
        // higher.
        canvas.drawRect(w * 3 / 8f, stripTop, w * 3 / 8f + 6, stripBottom, paint);
        paint.setColor(0xffc896c8);
        canvas.drawRect(w * 5 / 8f, stripTop, w * 5 / 8f + 6, stripBottom, paint);
        TakePictureButton shutter = manual.getView().findViewById(AppResourceIds.id.takePictureButton);
        // The stub calls onPictureTaken synchronously with the drawn frame, so no camera is
        // involved.
        shutter.setTakePictureController(callback -> callback.onPictureTaken(photo));
        shutter.performClick();

        Intent result = null;
        // Polls at most 400 times with a 25 ms sleep, roughly 10 seconds. Each round idles the
        // main looper so the result posted from the background analysis can start the next screen.
        for (int i = 0; i < 400 && result == null; i++) {
            Thread.sleep(25); // the cut image is analysed on a background thread
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the capture was not analysed", result);
        assertEquals(OvulationAnalyzeResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the analysis as a Serializable extra under "EXTRA_DATA".
        AnalyzeResponse response = (AnalyzeResponse) result.getSerializableExtra("EXTRA_DATA");
        assertTrue(response.getControlRegionValue() > response.getTestRegionValue());
        assertTrue(response.getTestRegionValue() > 0);
    }
}

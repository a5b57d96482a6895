/*
 * Three tests of OvulationAnalyzeResultActivity. Each one opens the stores, points the server at a
 * port where nothing answers, and writes a blank strip picture through cutStrip with chosen line
 * readings. Each then calls the static start from a plain activity and builds the page from the
 * Intent that activity's shadow recorded. The tests cover the tip popup and the editor, a save
 * that outlives the page's stop, and the value shown for a reading compared with the previous
 * strip.
 */
package com.taltedex.ovulation.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.widget.index.NetworkStatusView;
import com.taltedex.ovulation.analyze.widget.result.LHResultView;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/** The result page of an analysed LH strip: its reading, the tip on a T line that reads far above C, and the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OvulationAnalyzeResultActivityTest {

    @Test
    public void anLhResultShowsItsTipAndOpensItsEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        TestSetup.useServer("http://localhost:1"); // the odd reading's picture goes to the server; nothing answers here

        // T is 90 against C at 30, a ratio of 3, which is above the threshold of two times C that
        // the tip is shown for.
        AnalyzeResponse response = cutStrip(app, 100, 30f, 160, 90f); // three times C
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        OvulationAnalyzeResultActivity.start(camera, response, TestType.EASY.value, new Date(), "Automatic", null);

        // The page is built from the recorded Intent, so it receives exactly the extras that start
        // put in.
        OvulationAnalyzeResultActivity page = Robolectric.buildActivity(OvulationAnalyzeResultActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().visible().get();
        // Runs posted main-thread work; the tip popup is looked for only after this.
        shadowOf(Looper.getMainLooper()).idle();

        // a T line more than twice C gets the tip over the strip
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        // The tip's text is the first child of the popup's content view and must equal the
        // tests_c_line_error string.
        assertEquals(page.getString(com.taltedex.taltedex.common.biz.R.string.tests_c_line_error),
                ((TextView) ((ViewGroup) tip.getContentView()).getChildAt(0)).getText().toString());

        // the pencil opens the reading's editor in the page, which stays on screen
        LHResultView result = (LHResultView) ((ViewGroup) page.findViewById(AppResourceIds.id.resultContainer)).getChildAt(0);
        // After the pencil is clicked and posted work has run, the edit view must be shown and the
        // tip text hidden.
        result.findViewById(AppResourceIds.id.editButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.findViewById(AppResourceIds.id.lhResultEditView).isShown());
        assertFalse(result.findViewById(AppResourceIds.id.tipTextView).isShown());
    }

    @Test
    public void aSaveGoesOnWhenThePageStopsMeanwhile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        TestSetup.useServer("http://localhost:1");
        // C at 60 and T at 30, a ratio of 0.5, so this reading does not trigger the C-line tip.
        AnalyzeResponse response = cutStrip(app, 200, 60f, 100, 30f);
        response.setControlRegionLineWidth(6);
        response.setTestRegionLineWidth(6);
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        OvulationAnalyzeResultActivity.start(camera, response, TestType.EASY.value, new Date(), "Automatic", null);
        ActivityController<OvulationAnalyzeResultActivity> controller = Robolectric.buildActivity(
                OvulationAnalyzeResultActivity.class, shadowOf(camera).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // the user taps OK and leaves the page while the strip is being saved
        controller.get().findViewById(AppResourceIds.id.okButton).performClick();
        // Pause and stop run right after OK, before the save can finish. The request goes to the
        // port with no listener, so loading has to end from the save's failing answer even though
        // the page has stopped.
        controller.pause().stop();
        // the save's answer still reaches the page, which ends its loading
        NetworkStatusView loading = controller.get().findViewById(AppResourceIds.id.networkStatusView);
        // Polls until the status view stops loading; TestSetup.await decides how long it waits.
        TestSetup.await(() -> !loading.isLoading());
    }

    /** A reading a tenth above the strip taken ten minutes before is not taken for that strip's: it shows as read. */
    @Test
    public void aReadingATenthAboveTheLastStripShowsAsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        TestSetup.useServer("http://localhost:1");
        // The measured time is two days back, and the stored strip's time is ten minutes before
        // it, formatted as "yyyy-MM-dd HH:mm:ss" in DateUtil's default locale.
        Date measured = new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        TestStrip last = new TestStrip();
        last.setUser_id(MemData.userId);
        last.setStrip_id("lh-before");
        last.setType(TestType.EASY.value);
        last.setTest_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE).format(measured.getTime() - 10 * 60 * 1000L));
        // The stored strip reads 55 over 100, or 0.55; the new reading at 65 over 100 is 0.65,
        // 0.10 higher.
        last.setAutoT(55f);
        last.setAutoC(100f);
        DBManager.getDaoInstance().getTestStripDao().insert(last);

        AnalyzeResponse response = cutStrip(app, 200, 100f, 100, 65f);
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        OvulationAnalyzeResultActivity.start(camera, response, TestType.EASY.value, measured, "Automatic", null);
        OvulationAnalyzeResultActivity page = Robolectric.buildActivity(OvulationAnalyzeResultActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The value is shown with two decimals as T over C: 65 / 100 gives "0.65".
        assertEquals("0.65", ((TextView) page.findViewById(AppResourceIds.id.resultValueTextView)).getText().toString());
    }

    /** Writes a plain cut strip picture and returns the analysis of it with the given lines. */
    private static AnalyzeResponse cutStrip(Application app, int controlPosition, float control, int testPosition, float test) throws IOException {
        // Every call writes the same file name in the cache directory, so each test overwrites the
        // previous picture.
        File strip = new File(app.getCacheDir(), "cut_strip.png");
        // A 300x60 all-white bitmap stored as PNG; PNG is lossless, so the quality value of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(strip)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the cut path and the two lines' positions and values are set, and every other field
        // keeps its default. The test that needs line widths sets them afterwards.
        AnalyzeResponse response = new AnalyzeResponse();
        response.setCutStrip(strip.getAbsolutePath());
        response.setControlRegionPosition(controlPosition);
        response.setControlRegionValue(control);
        response.setTestRegionPosition(testPosition);
        response.setTestRegionValue(test);
        return response;
    }
}

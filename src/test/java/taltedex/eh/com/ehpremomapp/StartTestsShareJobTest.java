package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.eventBusMsg.OPKShareMsg;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ovulation.view.OvulationActivity;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * A signed-in user with LH results shares them from the tests page: the share popup's range (answered as the
 * Flutter popup does, with an OPKShareMsg) is drawn into one image, which the share dialog shows on a light
 * background, so the grey dates and values can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTestsShareJobTest extends StartJobSupport {

    @Test
    public void sharingLhResultsReachesTheShareDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        for (String day : new String[] {"2026-11-10", "2026-11-12"}) {
            TestStrip strip = new TestStrip();
            strip.setUser_id(4242L);
            strip.setStrip_id("lh-" + day);
            strip.setTest_date(day + " 08:00:00");
            strip.setType(1);
            strip.setAutoT(0.5f);
            strip.setAutoC(1.0f);
            strip.setImg_path("strips/lh-" + day + ".jpg");
            DBManager.getDaoInstance().getTestStripDao().insert(strip);
        }
        MainActivity main = openHome(app).get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        main.gotoScanTest();
        OvulationActivity tests = Robolectric.buildActivity(OvulationActivity.class, awaitStartedActivity(app, 5)).setup().get();
        ListView list = tests.findViewById(R.id.lh_list_view);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 30);

        // the toolbar's more menu, its share row
        shadowOf(tests).clickMenuItem(R.id.menu_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share).performClick();
        Intent popup = awaitStartedActivity(app, 5);
        assertEquals("opk/share/popup", popup.getStringExtra("url"));
        // the popup answers with the range picked, as the Flutter page does
        EventBus.getDefault().post(new OPKShareMsg(DateUtil.stringDateToLong("2026-11-01 00:00:00"),
                DateUtil.stringDateToLong("2026-11-30 23:59:59")));

        runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_review) != null, 30);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull("no share dialog", share.findViewById(R.id.iv_review));
        // it shows the image drawn from the rows
        ImageView review = share.findViewById(R.id.iv_review);
        assertEquals(View.VISIBLE, review.getVisibility());
        runUntil(() -> review.getDrawable() instanceof BitmapDrawable, 30);
        Bitmap picture = ((BitmapDrawable) review.getDrawable()).getBitmap();
        // its background is light (a transparent one turns black in the JPEG): much of it is light, not a few spots
        int light = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int pixel = picture.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) light++;
            }
        }
        assertTrue("the picture's background is dark", light > picture.getWidth() * picture.getHeight() / 4);
    }
}

/*
 * One Robolectric test walks MedicationActivity through adding a custom pill on
 * MedicationPillActivity and removing it through a swipe menu. A MockWebServer keeps the bodies
 * posted to the gallery update path and answers 404 elsewhere. The activity started by the add row
 * is rebuilt from the intent Robolectric captured. After each step the test waits on the list's
 * item count and then checks the stored MedicineInfo rows, where a delete leaves the row in place
 * with deleted set to 1.
 */
package taltedex.eh.com.home.view;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.shop2.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class MedicationActivityTest {

    @Test
    public void addedPillIsListedAndSwipeDeleteRemovesIt() throws Exception {
        // the server takes the custom medicine; every other call is answered 404
        MockWebServer server = new MockWebServer();
        // A copy-on-write list, because the dispatcher adds to it on the server's thread while the
        // test reads it on its own.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean update = request.getPath().equals("/core/medicine/gallery/update");
                // The body is read only for the update path, and each update's body is kept in
                // order of arrival.
                if (update) sent.add(request.getBody().readUtf8());
                return update ? new MockResponse().setBody("{}") : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7;
        LocalApplication.getInstance().setInitSplash(true);

        ActivityController<MedicationActivity> screen = Robolectric.buildActivity(MedicationActivity.class).setup();
        MedicationActivity medication = screen.get();
        RecyclerView list = medication.findViewById(AppResources.id.swipe_recycler_view);
        // The user has no pills yet, so the list starts empty.
        assertEquals(0, list.getAdapter().getItemCount());

        // the add row opens the pill screen; the user names the pill and saves
        medication.findViewById(AppResources.id.ll_add_time).performClick();
        // Robolectric records the started intent instead of launching it; the pill screen is built
        // from it so its extras carry over.
        Intent add = shadowOf(medication).getNextStartedActivity();
        MedicationPillActivity pill = Robolectric.buildActivity(MedicationPillActivity.class, add).setup().get();
        ((EditText) pill.findViewById(AppResources.id.et_name)).setText("Folic acid");
        pill.findViewById(AppResources.id.tv_save).performClick();
        await(pill::isFinishing);
        // The medication list updates after the pill screen closes, so the test waits for its
        // single row.
        await(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        List<MedicineInfo> stored = DBManager.getDaoInstance().getMedicineInfoDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("Folic acid", stored.get(0).getName());
        // the pill is kept under the id the server was given, which its intakes then carry
        assertTrue(sent.toString(), sent.get(0).contains("\"" + stored.get(0).getMedicineId() + "\""));
        View row = list.getChildAt(0);
        assertEquals("Folic acid", ((TextView) row.findViewById(AppResources.id.tv_pill)).getText().toString());

        // swiping the row leftwards shows Edit and Delete; Delete asks, and the user confirms
        swipeLeft(list, row);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
        // btn_pos is the confirming button of the dialog Delete opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);

        // Although the list is empty, the row is still in the store: loadAll returns it with
        // deleted set to 1.
        MedicineInfo deleted = DBManager.getDaoInstance().getMedicineInfoDao().loadAll().get(0);
        assertEquals(1, deleted.getDeleted());
        screen.destroy(); // leaves the app's event bus, as a closed screen does
        server.shutdown();
    }

    private static void swipeLeft(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // Down at 80% of the row's width, then a move half that width to the left: on a 1000 px
        // row, from 800 to 300.
        float x = row.getWidth() * 0.8f;
        // The middle of the row in the list's own coordinates, since the events are sent to the
        // list.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x - row.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Binds the adapter in details mode to a bare RecyclerView inside a plain Activity, showing two
 * stored medicines. It deletes rows through each row's delete button and the confirm dialog. It
 * then checks that the list shrinks and that both stored records are marked deleted. The server
 * answers every request with 404, so the upload fails, yet the local delete must still go through.
 * delete() clicks, confirms, waits for the loading dialog to close and drains the main looper, in
 * that order.
 */
package taltedex.eh.com.home.adapter.medication;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class MedicationNewAdapterTest {

    @Test
    public void deletingAMedicineInTheDetailsListDropsItsRowAndTheNextDeleteTakesTheRightOne() throws Exception {
        // every upload is answered 404
        HttpServer server = TestSetup.startServer(exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        // User 7 matches the user id given to both seeded medicines.
        MemData.userId = 7;
        MedicineInfo folic = medicine("m1", "Folic acid");
        MedicineInfo iron = medicine("m2", "Iron");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MedicationNewAdapter adapter = new MedicationNewAdapter(activity, MedicationNewAdapter.TYPE_MED_DETAILS);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setNewData(Arrays.asList(folic, iron), null, "2024-03-05");
        // Draining the main looper lets the RecyclerView lay out both rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());

        // the user deletes the first medicine and confirms: only the second is listed
        delete(list, 0);
        assertEquals(1, list.getChildCount());
        // The remaining row must be Iron; if the adapter kept stale positions, the next delete at
        // row 0 would hit the wrong medicine.
        assertEquals("Iron", ((TextView) list.getChildAt(0).findViewById(AppResources.id.tv_name)).getText().toString());

        // then deletes the one left
        delete(list, 0);
        assertEquals(0, adapter.getItemCount());
        // loadAll returns both records: a delete sets the deleted flag to 1 and leaves the row in
        // the store.
        List<MedicineInfo> stored = DBManager.getDaoInstance().getMedicineInfoDao().loadAll();
        assertEquals(1, stored.get(0).getDeleted());
        assertEquals(1, stored.get(1).getDeleted());
        server.stop(0);
    }

    /**
     * Each medicine is stored before it is bound, so a delete has a stored record to mark.
     */
    private static MedicineInfo medicine(String id, String name) {
        MedicineInfo info = new MedicineInfo();
        info.setUserId(7);
        info.setMedicineId(id);
        info.setName(name);
        DBManager.getDaoInstance().getMedicineInfoDao().insert(info);
        return info;
    }

    private static void delete(RecyclerView list, int row) throws Exception {
        list.getChildAt(row).findViewById(AppResources.id.iv_delete).performClick();
        // The latest dialog is the confirm prompt; its positive button starts the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // the loading dialog stays until the delete is stored
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is captured right after confirming, and the wait polls until it
        // hides, which marks the stored delete as done.
        await(() -> !loading.isShowing());
        // Draining the main looper then applies the row removal to the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks that the doctor list screen fills its RecyclerView from the server. A local HTTP server
 * answers the doctors-by-user path with the two entries in DOCTORS, and every other path with an
 * empty JSON object and 404. The test waits with TestSetup.await until the adapter holds two
 * items, lays the list out so item views exist, and then looks for one doctor's name and the
 * other's email among all the TextViews.
 */
package taltedex.eh.com.consultation;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.view.activity.DoctorListActivity;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class DoctorListActivityTest {

    /** The server's list of the doctors the user shares data with. */
    private static final String DOCTORS = "[{\"userId\":\"d1\",\"name\":\"Dr. Ada Lin\",\"email\":\"ada@clinic.example\","
            + "\"dataStatus\":\"CAN_ACCESS\"},{\"userId\":\"d2\",\"name\":\"Dr. Ben Ortiz\",\"email\":\"ben@clinic.example\","
            + "\"dataStatus\":\"CAN_NOT_ACCESS\"}]";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void showsTheDoctorsTheServerAnswers() throws Exception {
        server = TestSetup.startServer(exchange -> {
            // The path must match exactly; a trailing slash or a different prefix falls through to
            // the 404 answer.
            boolean doctors = exchange.getRequestURI().getPath().equals("/consultation/invite/user/doctors/byUser");
            byte[] bytes = (doctors ? DOCTORS : "{}").getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written below.
            exchange.sendResponseHeaders(doctors ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });

        LocalApplication.getInstance().setInitSplash(true);
        DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ConsultationResources.id.rv_data);
        // The request runs off the main thread, so the test polls until both entries have reached
        // the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list only creates item views after a measure and layout pass; without this
        // collectTexts would find no TextViews.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertFalse(activity.isFinishing());
        // The data container must be visible once the list has items.
        assertEquals(View.VISIBLE, activity.findViewById(ConsultationResources.id.ll_data).getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Dr. Ada Lin"));
        // An email taken from the CAN_NOT_ACCESS entry shows that its details are rendered too.
        assertTrue(texts.toString(), texts.contains("ben@clinic.example"));
    }

    /**
     * Depth-first walk that adds the text of every TextView under the given view.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

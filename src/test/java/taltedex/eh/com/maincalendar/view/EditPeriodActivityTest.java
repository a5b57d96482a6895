package taltedex.eh.com.maincalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.common.flutter.FlutterStarter;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.http.newClient.FamServerApi;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Logging a period on the edit-period screen: a tap on a day of last month marks the period's days, which
 * the month draws as period days; saving stores the period and, once the loading dialog completes, closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPeriodActivityTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MemData.clear();
    }

    @Test
    public void aTappedDayRangeIsDrawnSavedAsAPeriodAndTheScreenCloses() throws Exception {
        ResourceRequestUtil.getInstance(); // sets the bundled server addresses up, as at start; the test's server replaces them
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body = "{}";
            if (path.equals("/core/fam/predictCycleLen")) {
                // the cycle-length prediction answers each period sent with a 28-day cycle
                body = sent.substring(sent.indexOf('['), sent.lastIndexOf(']') + 1).replace("}", ",\"predictCycleLen\":28}");
            } else if (path.equals("/core/fam/inputAl")) {
                body = cycleOf(sent);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        FamServerApi.changeServerApi();
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        FlutterStarter.INSTANCE.setup(app); // the Flutter engine MainApplication starts, told of period changes
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        MemData.userId = 7L;
        MemData.isFamRequest = true; // the start's algorithm run is done
        MemData.cycleLen = 28;

        EditPeriodActivity activity = Robolectric.buildActivity(EditPeriodActivity.class).setup().get();
        View save = activity.findViewById(R.id.btn_save);
        run(save::isEnabled);

        // last month, whose days all lie in the past
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        RecyclerView months = activity.findViewById(R.id.rv_calendar);
        View thisMonth = months.getChildAt(0);
        months.scrollToPosition(months.getChildAdapterPosition(thisMonth) - 1);
        run(() -> monthView(activity, month) != null);
        EditPeriodMonthView view = monthView(activity, month);

        tap(view, month, 10);

        // the tapped day and the period days after it are drawn with the period fill, a later day is not
        int period = activity.getColor(R.color.color_ffe0e7);
        Bitmap drawn = draw(monthView(activity, month));
        for (int day = 10; day < 10 + MemData.periodLen; day++) {
            assertEquals("day " + day, period, pixelBeside(drawn, view, month, day));
        }
        assertNotEquals(period, pixelBeside(drawn, view, month, 10 + MemData.periodLen + 2));

        save.performClick();
        run(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<AlgCycle> periods = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(7L))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1)).list();
        String start = String.format(Locale.US, "%tY-%<tm-10", month);
        assertEquals(1, periods.size());
        assertTrue(periods.get(0).getCyc_menstruation_start_confirm(), periods.get(0).getCyc_menstruation_start_confirm().startsWith(start));
    }

    /**
     * The server's cycle algorithm for one logged period: the period's days (those the app sends with a
     * menstruation record) are the cycle's confirmed period, a 28-day cycle with ovulation on its day 14.
     */
    private static String cycleOf(String sent) {
        long first = Long.MAX_VALUE, last = 0, day = 86400;
        for (JsonElement input : JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("famInputReq").getAsJsonArray("daysInput")) {
            JsonObject record = input.getAsJsonObject();
            if (record.get("menstruationRecord").getAsInt() > 0) {
                first = Math.min(first, record.get("timestamp").getAsLong());
                last = Math.max(last, record.get("timestamp").getAsLong());
            }
        }
        return String.format(Locale.US, "{\"code\":200,\"data\":{\"famCode\":0,\"cyclesCode\":0,\"cycles\":[{\"cycleNumber\":1,\"type\":1,"
                + "\"menstruationStartConfirm\":%d,\"menstruationEndConfirm\":%d,\"fertileWindowStartForecast\":%d,"
                + "\"fertileWindowEndForecast\":%d,\"ovulationDayForecast\":%d,\"cycleEnd\":%d}]}}",
                first, last, first + 8 * day, first + 14 * day, first + 13 * day, first + 27 * day);
    }

    /** Lets the screen and its background work run, in steps of virtual time, until condition holds. */
    private static void run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            TestSetup.step();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The month view of the given month among the screen's laid-out months, or null. */
    private static EditPeriodMonthView monthView(EditPeriodActivity activity, Calendar month) {
        RecyclerView months = activity.findViewById(R.id.rv_calendar);
        String name = CommonDateUtil.getMonthFull(activity, month.get(Calendar.MONTH));
        for (int i = 0; i < months.getChildCount(); i++) {
            View item = months.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_month)).getText().toString())
                    && String.valueOf(month.get(Calendar.YEAR)).equals(((TextView) item.findViewById(R.id.tv_year)).getText().toString())) {
                return find(item);
            }
        }
        return null;
    }

    private static EditPeriodMonthView find(View view) {
        if (view instanceof EditPeriodMonthView && view.getWidth() > 0) {
            return (EditPeriodMonthView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditPeriodMonthView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The centre of a day's cell: seven columns from the week's first day, one row a week. */
    private static float[] cell(View view, Calendar month, int day) {
        int weekStart = UserInfoSp.getInstance().getCalenderSettingStartSunday() ? Calendar.SUNDAY : Calendar.MONDAY;
        int index = (month.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7 + day - 1;
        float width = view.getWidth() / 7f;
        float height = 56 * view.getResources().getDisplayMetrics().density;
        return new float[] {(index % 7 + 0.5f) * width, (index / 7 + 0.5f) * height};
    }

    private static void tap(View view, Calendar month, int day) {
        float[] at = cell(view, month, day);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A pixel inside the day's circle, left of its number. */
    private static int pixelBeside(Bitmap drawn, View view, Calendar month, int day) {
        float[] at = cell(view, month, day);
        return drawn.getPixel((int) (at[0] - 13 * view.getResources().getDisplayMetrics().density), (int) at[1]);
    }
}

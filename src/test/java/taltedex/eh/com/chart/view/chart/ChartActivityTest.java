package taltedex.eh.com.chart.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.chart.custom.EHCombinedChart;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ChartActivityTest {

    private static String day(int daysAgo, String time) {
        return new SimpleDateFormat("yyyy-MM-dd ", Locale.US)
                .format(System.currentTimeMillis() - daysAgo * 24L * 60 * 60 * 1000) + time;
    }

    private static void logTemperature(int daysAgo, String fahrenheit) {
        Btrecord record = new Btrecord();
        record.setUser_id(7);
        record.setRecord_id("r" + daysAgo);
        record.setRecord_date(day(daysAgo, "12:00:00"));
        DBManager.getDaoInstance().getBtrecordDao().insert(record);
        Temperature temperature = new Temperature();
        temperature.setUser_id(7);
        temperature.setRecord_id("r" + daysAgo);
        temperature.setTemperature(fahrenheit);
        temperature.setMeasure_date(day(daysAgo, "06:30:00"));
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
    }

    private static EHCombinedChart findChart(View view) {
        if (view instanceof EHCombinedChart) return (EHCombinedChart) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EHCombinedChart chart = findChart(((ViewGroup) view).getChildAt(i));
                if (chart != null) return chart;
            }
        }
        return null;
    }

    @Test
    public void bbtLineHoldsTheTemperaturesInTheDatabase() throws Exception {
        // the app's backend has nothing for this screen: every call is answered 404
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());

        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7;
        // a premium member: the chart's history is open (no paywall, so no gate lookup)
        MemData.setUserBaseInfo(new Gson().fromJson("{\"memberEntranceInfo\":{\"memberType\":\"PREMIUM_3M\"}}", UserBaseInfo.class));
        logTemperature(3, "97.30");
        logTemperature(2, "97.50");
        logTemperature(1, "98.00");
        MemData.refresh();

        LocalApplication.getInstance().setInitSplash(true);
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class).setup();
        ChartActivity activity = controller.get();
        EHCombinedChart chart = findChart(activity.getWindow().getDecorView());
        assertNotNull(chart);
        ILineDataSet bbt = null;
        for (int i = 0; i < 200 && bbt == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            LineData lines = chart.getLineData();
            if (lines != null) bbt = lines.getDataSetByLabel("bbt", false);
        }
        assertNotNull(bbt);
        assertEquals(3, bbt.getEntryCount());
        // one point a day, in logging order, at the chart's height for each temperature (°F: (t - 95) / 0.25 + 1)
        float[] fahrenheit = {97.30f, 97.50f, 98.00f};
        for (int i = 0; i < 3; i++) {
            assertEquals(bbt.getEntryForIndex(0).getX() + i, bbt.getEntryForIndex(i).getX(), 0.001f);
            assertEquals((fahrenheit[i] - 95f) / 0.25f + 1f, bbt.getEntryForIndex(i).getY(), 0.01f);
        }
        // turning the phone recreates the screen: it keeps one chart, not a second over the first
        activity = controller.recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChartFragment).count());
        server.shutdown();
    }
}

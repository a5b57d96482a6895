package com.taltedex.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.main.DataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class MyWidgetProviderTest {

    private static String daysFromToday(int days) {
        return new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US)
                .format(System.currentTimeMillis() + days * 24L * 60 * 60 * 1000);
    }

    @Test
    public void widgetShowsTodaysCycleDayFromTheStoredCycle() {
        Application app = RuntimeEnvironment.getApplication();
        DBManager.setupDatabase(app);
        AppSp.getInstance().init(app);
        UserInfoSp.getInstance().init(app);
        DataManager.saveUserPref(app, "user_id", 7L);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.new_app_widget);
        TextView date = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.tv_date);
        // no cycle stored yet: only the date
        assertFalse(date.getText().toString().contains(" · "));

        AlgCycle cycle = new AlgCycle();
        cycle.setCyc_user_id(7);
        cycle.setCyc_number(1);
        cycle.setCyc_type(1);
        cycle.setCyc_ovulation_user_record_basis("0");
        cycle.setCyc_menstruation_start_confirm(daysFromToday(-3));
        cycle.setCyc_end(daysFromToday(24));
        DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);

        // the launcher's periodic refresh of this widget
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, MyWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        shadowOf(Looper.getMainLooper()).idle();

        View view = shadowOf(manager).getViewFor(widgetId);
        String shown = ((TextView) view.findViewById(R.id.tv_date)).getText().toString();
        String cycleDay = app.getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + " 4";
        assertTrue(shown, shown.endsWith(" · " + cycleDay));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_ttc).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_pregnancy).getVisibility());
    }
}

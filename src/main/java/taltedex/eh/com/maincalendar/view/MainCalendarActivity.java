/*
 * Opens through the ARouter path and hosts a MainCalendarFragment in the fl_content container of
 * its layout. The fragment is added only on a fresh start; after recreation the fragment manager
 * restores the earlier fragment.
 */
package taltedex.eh.com.maincalendar.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;

@Deprecated
@Route(path = "/maincalendar/MainCalendarActivity")
public class MainCalendarActivity extends RootBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_calendar);

        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Replacing keeps exactly one fragment in fl_content; a recreated activity keeps its restored fragment.
            ft.replace(R.id.fl_content, new MainCalendarFragment());
            ft.commit();
        }
    }
}

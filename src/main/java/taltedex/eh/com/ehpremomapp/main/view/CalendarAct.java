/*
 * Hosts a calendar screen by placing a CalendarFragment in the content container, with an optional
 * preselected time taken from the launching intent. The toolbar's back arrow finishes the
 * activity. The options menu opens either a Flutter settings page or a help web page.
 * showCalendarFilterDialog builds a filter dialog only when none is open; the dialog forwards the
 * chosen type to the fragment and is dropped on dismissal.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.maincalendar.view.CalendarFilterDialog;
import taltedex.eh.com.maincalendar.view.CalendarFragment;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

@Route(path = "/app/CalendarAct")
public class CalendarAct extends BaseActivity{

  /**
   * Set in onCreate, either from the fragment manager after recreation or as a new instance.
   */
  private CalendarFragment calendarFragment;

  private CalendarFilterDialog calendarFilterDialog;

  private void showCalendarFilterDialog() {
    // The dismiss listener nulls the field, so the next call builds a fresh dialog instead of
    // reusing the dismissed one.
    if(calendarFilterDialog == null){
      calendarFilterDialog = CalendarFilterDialog.create(this, type-> calendarFragment.setCalendarFilterType(type));
      calendarFilterDialog.setOnDismissListener((dialog)-> calendarFilterDialog = null);
    }
    calendarFilterDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_calendar);

    StatusbarColorUtils.setStatusBarBgColor(this, 0xffffffff, true);
    // After recreation the fragment manager restores the fragment itself, so looking it up first
    // avoids adding a second copy.
    calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
    if (calendarFragment == null) {
      calendarFragment = new CalendarFragment();
      // A missing "data" extra yields 0, which means no preselection: the bundle then stays empty
      // and the fragment gets no "selectData".
      long defaultSelectTime = getIntent().getLongExtra("data",0);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

      Bundle bundle = new Bundle();
      if(defaultSelectTime != 0){
        bundle.putLong("selectData", defaultSelectTime);
      }
      calendarFragment.setArguments(bundle);
      fragmentTransaction.add(R.id.fl_content, calendarFragment);
      fragmentTransaction.commit();
    }

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    toolbar.setNavigationIcon(R.drawable.ic_back_black);
    // An empty title stops the toolbar from showing the activity label.
    toolbar.setTitle("");

    toolbar.setNavigationOnClickListener(v -> finish());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.calendar_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int menuItemId = item.getItemId();
    if(menuItemId == R.id.menu_calendar_setting){
      FlutterPage.openFlutterPage("calendar/setting").navigation(this);
      // The settings page is opened, and the base result is still returned.
      return super.onOptionsItemSelected(item);
    }
    if(menuItemId == R.id.menu_calendar_qa){
      TrackerUtils.trackEvent("Calendar/QA");
      String url= UrlUtil.getUrl("app/webview/calendar-key");
      // Appends the locale and a fixed modulePhone=1, giving base +
      // "?locale=<language>&modulePhone=1".
      url=url+String.format("?locale=%s&modulePhone=%s", LocaleUtil.getLanguageOutType(),1);
      // Opens the web view route with the built URL and a fixed page title.
      ARouter.getInstance().build("/biz/WebViewActivity").withString("WEB_URL", url).withString("WEB_TITLE", "Key").navigation();

    }
    // Any other item, and the help item after its page is opened, falls through to the base
    // handling.
    return super.onOptionsItemSelected(item);
  }
}

/*
 * Connects BookAppointmentActivity's declared fields to the views in its layout and routes three
 * taps to its handler methods, using ButterKnife's Unbinder contract. The constructor looks up
 * each view by id, stores it in the activity, and attaches click listeners. unbind() reverses
 * this. It must run at most once and only after construction has succeeded.
 */
package taltedex.eh.com.consultation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.view.views.CalendarLinearLayout;

public class BookAppointmentActivity_ViewBinding implements Unbinder {
  private BookAppointmentActivity target;

  /**
   * These three fields hold the views that received click listeners, so unbind() can detach them.
   * The back button has no field on the activity, so this is its only reference.
   */
  private View view2131756142;

  private View view2131755334;

  private View view2131755229;

  @UiThread
  public BookAppointmentActivity_ViewBinding(BookAppointmentActivity target) {
    // The decor view is the lookup root, so the activity must have set its content view first.
    // Otherwise the required lookups below throw because the ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookAppointmentActivity_ViewBinding(final BookAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    target.bottomContentLayout = Utils.findRequiredViewAsType(source, R.id.lay_bottom_content, "field 'layBottomContent'", CalendarLinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // One lookup supplies both the pullArrow field and the tap handler. The description string
    // names both so a missing view reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_pull_arrow, "field 'ivPullArrow' and method 'onPullClicked'");
    target.pullArrow = Utils.castView(view, R.id.iv_pull_arrow, "field 'ivPullArrow'", ImageView.class);
    view2131756142 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps, so a double tap calls
    // onPullClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullClicked();
      }
    });
    // bookLayout is bound as a plain View, so no type check is applied to it.
    target.bookLayout = Utils.findRequiredView(source, R.id.lay_book, "field 'layBook'");
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onBtnBookClicked'");
    target.bookButton = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
    view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAppointmentActivity target = this.target;
    // The null target marks a cleared binding, so a second unbind() call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.calendarLayout = null;
    target.bottomContentLayout = null;
    target.calendarView = null;
    target.dataRecyclerView = null;
    target.pullArrow = null;
    target.bookLayout = null;
    target.bookButton = null;

    // Clearing each listener releases the anonymous listener's captured reference to the activity.
    // Without this, the views would keep the activity reachable after unbinding.
    view2131756142.setOnClickListener(null);
    view2131756142 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755229.setOnClickListener(null);
    view2131755229 = null;
  }
}

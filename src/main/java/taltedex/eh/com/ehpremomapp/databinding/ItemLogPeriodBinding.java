/*
 * Binds the item_log_period layout, a LinearLayout row of seven PeriodDayView children with one
 * field per weekday id. bind looks them up in the order Fri, Mon, Sat, Sun, Thu, Tue, Wed and
 * stops at the first missing one, reporting its resource name in a NullPointerException. Only a
 * complete set reaches the private constructor, and the fields keep that alphabetical order rather
 * than calendar order.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.PeriodDayView;

public final class ItemLogPeriodBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PeriodDayView vFri;

  public final PeriodDayView vMon;

  public final PeriodDayView vSat;

  public final PeriodDayView vSun;

  public final PeriodDayView vThu;

  public final PeriodDayView vTue;

  public final PeriodDayView vWed;

  /**
   * All seven parameters share the PeriodDayView type, so the compiler cannot catch a swapped
   * argument. The call in bind must list them in exactly this alphabetical order; swapping the
   * first two, for example, would leave vMon holding the v_fri view.
   */
  private ItemLogPeriodBinding(LinearLayout rootView, PeriodDayView vFri,
      PeriodDayView vMon, PeriodDayView vSat, PeriodDayView vSun,
      PeriodDayView vThu, PeriodDayView vTue, PeriodDayView vWed) {
    this.rootView = rootView;
    this.vFri = vFri;
    this.vMon = vMon;
    this.vSat = vSat;
    this.vSun = vSun;
    this.vThu = vThu;
    this.vTue = vTue;
    this.vWed = vWed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLogPeriodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLogPeriodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout root that bind casts; the parent
    // only lends its LayoutParams.
    View root = inflater.inflate(AppResources.layout.item_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLogPeriodBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because lookups run in field order, a layout missing both v_mon and v_wed reports only
    // v_mon; once that is fixed, v_wed surfaces on the next bind.
    missingId: {
      id = AppResources.id.v_fri;
      PeriodDayView vFri = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vFri == null) {
        break missingId;
      }

      id = AppResources.id.v_mon;
      PeriodDayView vMon = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vMon == null) {
        break missingId;
      }

      id = AppResources.id.v_sat;
      PeriodDayView vSat = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vSat == null) {
        break missingId;
      }

      id = AppResources.id.v_sun;
      PeriodDayView vSun = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vSun == null) {
        break missingId;
      }

      id = AppResources.id.v_thu;
      PeriodDayView vThu = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vThu == null) {
        break missingId;
      }

      id = AppResources.id.v_tue;
      PeriodDayView vTue = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vTue == null) {
        break missingId;
      }

      id = AppResources.id.v_wed;
      PeriodDayView vWed = (PeriodDayView) ViewBindings.findChildViewById(rootView, id);
      if (vWed == null) {
        break missingId;
      }

      return new ItemLogPeriodBinding((LinearLayout) rootView, vFri, vMon, vSat, vSun, vThu, vTue,
          vWed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a ViewHolderOthers to its inflated layout. The constructor looks up the modified-state
 * image and six HomeFlexView toggles by resource id and stores each on the holder. It sends each
 * toggle's click to its own holder method through a debouncing listener. The six views are also
 * kept here, so unbind can still detach their listeners after the holder's fields are cleared.
 * Construction must come before unbind, and unbind throws once the target has been cleared.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

/**
 * Binds ViewHolderOthers' image and six toggle views, and wires each to its own click handler.
 * It must be built on the UI thread and unbound at most once.
 */
public class ViewHolderOthers_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value here is how a second
   * unbind is detected.
   */
  private ViewHolderOthers target;

  /**
   * These copies let unbind reach each view to remove its listener after the holder's typed fields
   * have been nulled.
   */
  private View cbTravelView;
  private View cbStressView;
  private View cbInjuryView;
  private View cbIllnessView;
  private View cbAthleticEventView;
  private View cbAlcoholView;

  @UiThread
  public ViewHolderOthers_ViewBinding(final ViewHolderOthers target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming 'ivModified' if the layout lacks
    // this id or the view is not an ImageView, so a layout mismatch fails at bind time.
    target.modifiedIcon = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    // One lookup serves both the typed field and the click source; the description string only
    // feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.cb_travel, "field 'cbTravel' and method 'onCbTravelCheckedChanged'");
    target.travelCheckBox = Utils.castView(view, R.id.cb_travel, "field 'cbTravel'", HomeFlexView.class);
    cbTravelView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // reaches onCbTravelCheckedChanged only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbTravelCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_stress, "field 'cbStress' and method 'onCbStressCheckedChanged'");
    target.stressCheckBox = Utils.castView(view, R.id.cb_stress, "field 'cbStress'", HomeFlexView.class);
    cbStressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbStressCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_injury, "field 'cbInjury' and method 'onCbInjuryCheckedChanged'");
    target.injuryCheckBox = Utils.castView(view, R.id.cb_injury, "field 'cbInjury'", HomeFlexView.class);
    cbInjuryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbInjuryCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_illness, "field 'cbIllness' and method 'onCbIllnessCheckedChanged'");
    target.illnessCheckBox = Utils.castView(view, R.id.cb_illness, "field 'cbIllness'", HomeFlexView.class);
    cbIllnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbIllnessCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_athletic_event, "field 'cbAthleticEvent' and method 'onCbAthleticEventCheckedChanged'");
    target.athleticEventCheckBox = Utils.castView(view, R.id.cb_athletic_event, "field 'cbAthleticEvent'", HomeFlexView.class);
    cbAthleticEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbAthleticEventCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alcohol, "field 'cbAlcohol' and method 'onCbAlcoholCheckedChanged'");
    target.alcoholCheckBox = Utils.castView(view, R.id.cb_alcohol, "field 'cbAlcohol'", HomeFlexView.class);
    cbAlcoholView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbAlcoholCheckedChanged(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any other step, so a repeated
    // call hits the check and throws instead of clearing twice.
    ViewHolderOthers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifiedIcon = null;
    target.travelCheckBox = null;
    target.stressCheckBox = null;
    target.injuryCheckBox = null;
    target.illnessCheckBox = null;
    target.athleticEventCheckBox = null;
    target.alcoholCheckBox = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to the
    // holder; the stored view is dropped right after.
    cbTravelView.setOnClickListener(null);
    cbTravelView = null;
    cbStressView.setOnClickListener(null);
    cbStressView = null;
    cbInjuryView.setOnClickListener(null);
    cbInjuryView = null;
    cbIllnessView.setOnClickListener(null);
    cbIllnessView = null;
    cbAthleticEventView.setOnClickListener(null);
    cbAthleticEventView = null;
    cbAlcoholView.setOnClickListener(null);
    cbAlcoholView = null;
  }
}

package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

/**
 * Binds ViewHolderOthers' image and six check boxes, and wires each box to its own change handler.
 * It must be built on the UI thread and unbound at most once.
 */
public class ViewHolderOthers_ViewBinding implements Unbinder {
  private ViewHolderOthers target;

  /**
   * These views are kept here as well as on the target because unbind clears the target's fields
   * before it detaches the listeners.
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

    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error. castView throws when the view is not the expected type.
    target.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_travel, "field 'cbTravel' and method 'onCbTravelCheckedChanged'");
    target.cbTravel = Utils.castView(view, R.id.cb_travel, "field 'cbTravel'", CheckBox.class);
    cbTravelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbTravelCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_stress, "field 'cbStress' and method 'onCbStressCheckedChanged'");
    target.cbStress = Utils.castView(view, R.id.cb_stress, "field 'cbStress'", CheckBox.class);
    cbStressView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbStressCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_injury, "field 'cbInjury' and method 'onCbInjuryCheckedChanged'");
    target.cbInjury = Utils.castView(view, R.id.cb_injury, "field 'cbInjury'", CheckBox.class);
    cbInjuryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbInjuryCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_illness, "field 'cbIllness' and method 'onCbIllnessCheckedChanged'");
    target.cbIllness = Utils.castView(view, R.id.cb_illness, "field 'cbIllness'", CheckBox.class);
    cbIllnessView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbIllnessCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_athletic_event, "field 'cbAthleticEvent' and method 'onCbAthleticEventCheckedChanged'");
    target.cbAthleticEvent = Utils.castView(view, R.id.cb_athletic_event, "field 'cbAthleticEvent'", CheckBox.class);
    cbAthleticEventView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbAthleticEventCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alcohol, "field 'cbAlcohol' and method 'onCbAlcoholCheckedChanged'");
    target.cbAlcohol = Utils.castView(view, R.id.cb_alcohol, "field 'cbAlcohol'", CheckBox.class);
    cbAlcoholView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbAlcoholCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderOthers target = this.target;
    // A second unbind throws here, because the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModified = null;
    target.cbTravel = null;
    target.cbStress = null;
    target.cbInjury = null;
    target.cbIllness = null;
    target.cbAthleticEvent = null;
    target.cbAlcohol = null;

    ((CompoundButton) cbTravelView).setOnCheckedChangeListener(null);
    cbTravelView = null;
    ((CompoundButton) cbStressView).setOnCheckedChangeListener(null);
    cbStressView = null;
    ((CompoundButton) cbInjuryView).setOnCheckedChangeListener(null);
    cbInjuryView = null;
    ((CompoundButton) cbIllnessView).setOnCheckedChangeListener(null);
    cbIllnessView = null;
    ((CompoundButton) cbAthleticEventView).setOnCheckedChangeListener(null);
    cbAthleticEventView = null;
    ((CompoundButton) cbAlcoholView).setOnCheckedChangeListener(null);
    cbAlcoholView = null;
  }
}

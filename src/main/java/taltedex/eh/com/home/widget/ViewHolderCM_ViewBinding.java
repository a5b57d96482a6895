/*
 * Connects a ViewHolderCM to its layout. The constructor finds the iv_modified image and eight
 * checkboxes in source, stores them in the target's fields and attaches a debouncing click
 * listener to each box. Five boxes (dry, sticky, watery, creamy, raw eggwhite) route to
 * target.onCMClicked and three (light, medium, heavy) route to target.onCervicalAmountClicked, and
 * each handler gets the clicked view. The binding keeps its own reference to every listened view,
 * so unbind can remove the listeners after the target's fields are nulled. unbind may be called
 * only once.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderCM_ViewBinding implements Unbinder {
  private ViewHolderCM target;

  /**
   * These are separate references to the listened views, and unbind needs them to remove the
   * listeners because it nulls the target's matching fields first.
   */
  private View cbDryClickView;
  private View cbStickyClickView;
  private View cbWateryClickView;
  private View cbCreamyClickView;
  private View cbRawEggwhiteClickView;
  private View cbCmLightClickView;
  private View cbCmMediumClickView;
  private View cbCmHeavyClickView;

  @UiThread
  public ViewHolderCM_ViewBinding(final ViewHolderCM target, View source) {
    this.target = target;

    // Throws IllegalStateException when iv_modified is missing or is not an ImageView, so the
    // layout must contain every id bound here with the expected type.
    target.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    // Each view is looked up once and reused for both the cast and the listener, and the message
    // names both the field and the handler so that a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.cb_dry, "field 'cbDry' and method 'onCMClicked'");
    target.cbDry = Utils.castView(view, R.id.cb_dry, "field 'cbDry'", CheckBox.class);
    cbDryClickView = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling the view holder until unbind removes it, and the debouncing base drops a further
    // click until clicks are re-enabled on the main thread after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCMClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_sticky, "field 'cbSticky' and method 'onCMClicked'");
    target.cbSticky = Utils.castView(view, R.id.cb_sticky, "field 'cbSticky'", CheckBox.class);
    cbStickyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCMClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_watery, "field 'cbWatery' and method 'onCMClicked'");
    target.cbWatery = Utils.castView(view, R.id.cb_watery, "field 'cbWatery'", CheckBox.class);
    cbWateryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCMClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_creamy, "field 'cbCreamy' and method 'onCMClicked'");
    target.cbCreamy = Utils.castView(view, R.id.cb_creamy, "field 'cbCreamy'", CheckBox.class);
    cbCreamyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCMClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_raw_eggwhite, "field 'cbRawEggwhite' and method 'onCMClicked'");
    target.cbRawEggwhite = Utils.castView(view, R.id.cb_raw_eggwhite, "field 'cbRawEggwhite'", CheckBox.class);
    cbRawEggwhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCMClicked(p0);
      }
    });
    // From here the three amount boxes share onCervicalAmountClicked instead of onCMClicked, and
    // the view passed in is the only way the handler can tell which box was clicked.
    view = Utils.findRequiredView(source, R.id.cb_cm_light, "field 'cbCmLight' and method 'onCervicalAmountClicked'");
    target.cbCmLight = Utils.castView(view, R.id.cb_cm_light, "field 'cbCmLight'", CheckBox.class);
    cbCmLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalAmountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cm_medium, "field 'cbCmMedium' and method 'onCervicalAmountClicked'");
    target.cbCmMedium = Utils.castView(view, R.id.cb_cm_medium, "field 'cbCmMedium'", CheckBox.class);
    cbCmMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalAmountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cm_heavy, "field 'cbCmHeavy' and method 'onCervicalAmountClicked'");
    target.cbCmHeavy = Utils.castView(view, R.id.cb_cm_heavy, "field 'cbCmHeavy'", CheckBox.class);
    cbCmHeavyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalAmountClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderCM target = this.target;
    // Clearing this.target before anything else makes any second call throw here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModified = null;
    target.cbDry = null;
    target.cbSticky = null;
    target.cbWatery = null;
    target.cbCreamy = null;
    target.cbRawEggwhite = null;
    target.cbCmLight = null;
    target.cbCmMedium = null;
    target.cbCmHeavy = null;

    // Removing each listener stops the captured target from receiving clicks after unbind, and
    // only then is the stored view reference dropped.
    cbDryClickView.setOnClickListener(null);
    cbDryClickView = null;
    cbStickyClickView.setOnClickListener(null);
    cbStickyClickView = null;
    cbWateryClickView.setOnClickListener(null);
    cbWateryClickView = null;
    cbCreamyClickView.setOnClickListener(null);
    cbCreamyClickView = null;
    cbRawEggwhiteClickView.setOnClickListener(null);
    cbRawEggwhiteClickView = null;
    cbCmLightClickView.setOnClickListener(null);
    cbCmLightClickView = null;
    cbCmMediumClickView.setOnClickListener(null);
    cbCmMediumClickView = null;
    cbCmHeavyClickView.setOnClickListener(null);
    cbCmHeavyClickView = null;
  }
}

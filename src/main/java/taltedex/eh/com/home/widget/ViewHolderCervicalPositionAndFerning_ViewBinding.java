/*
 * Connects a ViewHolderCervicalPositionAndFerning to its layout. The constructor finds the
 * iv_modified image and nine checkboxes in source, stores each one in the target's fields and
 * gives each box a debouncing click listener. The boxes form three groups of three: height (low,
 * middle, high), openness (close, slightly open, open) and texture (soft, medium, firm). Each
 * group routes to its own target handler, which receives the clicked view as its argument. The
 * binding holds its own reference to each listened view, so unbind can detach the listeners after
 * it clears the target's fields, and unbind may run only once.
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

public class ViewHolderCervicalPositionAndFerning_ViewBinding implements Unbinder {
  private ViewHolderCervicalPositionAndFerning target;

  /**
   * These are kept apart from the target's fields, which unbind nulls first, so the listeners can
   * still be removed afterward.
   */
  private View cbHeightLowClickView;
  private View cbHeightMiddleClickView;
  private View cbHeightHighClickView;
  private View cbOpennessCloseClickView;
  private View cbOpennessSlightlyOpenClickView;
  private View cbOpennessOpenClickView;
  private View cbTextureSoftClickView;
  private View cbTextureMediumClickView;
  private View cbTextureFirmClickView;

  @UiThread
  public ViewHolderCervicalPositionAndFerning_ViewBinding(
      final ViewHolderCervicalPositionAndFerning target, View source) {
    this.target = target;

    // A missing id or a wrong view type here or below throws IllegalStateException with the field
    // named in the message, and any fields and listeners set before the failure stay on the
    // target.
    target.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    // In the height group all three boxes call onCervicalPositionCheckBoxClicked, so that handler
    // tells low, middle and high apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.cb_height_low, "field 'cbHeightLow' and method 'onCervicalPositionCheckBoxClicked'");
    target.cbHeightLow = Utils.castView(view, R.id.cb_height_low, "field 'cbHeightLow'", CheckBox.class);
    cbHeightLowClickView = view;
    // The anonymous listener captures the final target parameter, so it does not depend on
    // this.target and keeps working until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalPositionCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_height_middle, "field 'cbHeightMiddle' and method 'onCervicalPositionCheckBoxClicked'");
    target.cbHeightMiddle = Utils.castView(view, R.id.cb_height_middle, "field 'cbHeightMiddle'", CheckBox.class);
    cbHeightMiddleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalPositionCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_height_high, "field 'cbHeightHigh' and method 'onCervicalPositionCheckBoxClicked'");
    target.cbHeightHigh = Utils.castView(view, R.id.cb_height_high, "field 'cbHeightHigh'", CheckBox.class);
    cbHeightHighClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalPositionCheckBoxClicked(p0);
      }
    });
    // In the openness group, close, slightly open and open all go to
    // onCervicalOpennessCheckBoxClicked.
    view = Utils.findRequiredView(source, R.id.cb_openness_close, "field 'cbOpennessClose' and method 'onCervicalOpennessCheckBoxClicked'");
    target.cbOpennessClose = Utils.castView(view, R.id.cb_openness_close, "field 'cbOpennessClose'", CheckBox.class);
    cbOpennessCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalOpennessCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_openness_slightly_open, "field 'cbOpennessSlightlyOpen' and method 'onCervicalOpennessCheckBoxClicked'");
    target.cbOpennessSlightlyOpen = Utils.castView(view, R.id.cb_openness_slightly_open, "field 'cbOpennessSlightlyOpen'", CheckBox.class);
    cbOpennessSlightlyOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalOpennessCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_openness_open, "field 'cbOpennessOpen' and method 'onCervicalOpennessCheckBoxClicked'");
    target.cbOpennessOpen = Utils.castView(view, R.id.cb_openness_open, "field 'cbOpennessOpen'", CheckBox.class);
    cbOpennessOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalOpennessCheckBoxClicked(p0);
      }
    });
    // In the texture group, soft, medium and firm all go to onCervicalTextureCheckBoxClicked.
    view = Utils.findRequiredView(source, R.id.cb_texture_soft, "field 'cbTextureSoft' and method 'onCervicalTextureCheckBoxClicked'");
    target.cbTextureSoft = Utils.castView(view, R.id.cb_texture_soft, "field 'cbTextureSoft'", CheckBox.class);
    cbTextureSoftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalTextureCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_texture_medium, "field 'cbTextureMedium' and method 'onCervicalTextureCheckBoxClicked'");
    target.cbTextureMedium = Utils.castView(view, R.id.cb_texture_medium, "field 'cbTextureMedium'", CheckBox.class);
    cbTextureMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalTextureCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_texture_firm, "field 'cbTextureFirm' and method 'onCervicalTextureCheckBoxClicked'");
    target.cbTextureFirm = Utils.castView(view, R.id.cb_texture_firm, "field 'cbTextureFirm'", CheckBox.class);
    cbTextureFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCervicalTextureCheckBoxClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderCervicalPositionAndFerning target = this.target;
    // A second call throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled through the local copy, since this.target is already cleared.
    target.ivModified = null;
    target.cbHeightLow = null;
    target.cbHeightMiddle = null;
    target.cbHeightHigh = null;
    target.cbOpennessClose = null;
    target.cbOpennessSlightlyOpen = null;
    target.cbOpennessOpen = null;
    target.cbTextureSoft = null;
    target.cbTextureMedium = null;
    target.cbTextureFirm = null;

    // Each listener is removed before its view reference is dropped, and without this a click on a
    // box that is still attached would reach the unbound view holder.
    cbHeightLowClickView.setOnClickListener(null);
    cbHeightLowClickView = null;
    cbHeightMiddleClickView.setOnClickListener(null);
    cbHeightMiddleClickView = null;
    cbHeightHighClickView.setOnClickListener(null);
    cbHeightHighClickView = null;
    cbOpennessCloseClickView.setOnClickListener(null);
    cbOpennessCloseClickView = null;
    cbOpennessSlightlyOpenClickView.setOnClickListener(null);
    cbOpennessSlightlyOpenClickView = null;
    cbOpennessOpenClickView.setOnClickListener(null);
    cbOpennessOpenClickView = null;
    cbTextureSoftClickView.setOnClickListener(null);
    cbTextureSoftClickView = null;
    cbTextureMediumClickView.setOnClickListener(null);
    cbTextureMediumClickView = null;
    cbTextureFirmClickView.setOnClickListener(null);
    cbTextureFirmClickView = null;
  }
}
